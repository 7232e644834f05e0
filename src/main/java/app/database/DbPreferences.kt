/*
 * Stores typed preferences as key and value string rows in a DbPreference table of the database
 * that DatabaseConfig provides. Each typed getter reads the raw string through queryValue and
 * parses it, falling back to the default when the value is empty. Each putter turns its value into
 * a string and writes it with replace-on-conflict. A null context or a missing database makes
 * reads return an empty string and makes writes and clear do nothing.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import net.sqlcipher.database.SQLiteDatabase

class DbPreferences {

    companion object {

        private var instance: DbPreferences? = null

        @Synchronized
        fun getInstance(): DbPreferences {
            if (DbPreferences.instance == null) {
                DbPreferences.instance = DbPreferences()
            }
            return DbPreferences.instance as DbPreferences
        }

        private val columns = arrayOf("key", "value")
    }

    /**
     * Returns "" rather than null for a null context, no database or no matching row, so callers
     * test with isEmpty. Only the first matching row is read.
     */
    private fun queryValue(context: Context?, key: String): String? {
        if (context == null) return ""

        var value = ""
        val database = DatabaseConfig.getDatabase(context)

        if (database != null) {
            val cursor = database.query(
                "DbPreference",
                columns,
                "key =?",
                arrayOf(key),
                null,
                null,
                null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex("value"))
                }
                cursor.close()
            }
        }

        return value
    }

    private fun putValue(context: Context?, key: String, value: String) {
        if (context == null) return
        val db = DatabaseConfig.getDatabase(context)

        val values = ContentValues()
        values.put("key", key)
        values.put("value", value)
        // CONFLICT_REPLACE makes a write that breaks a uniqueness constraint delete the clashing
        // row and insert this one.
        if (db != null) db.insertWithOnConflict(
            "DbPreference",
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    fun clear(context: Context?) {
        if (context == null) return
        val database = DatabaseConfig.getDatabase(context)
        if (database != null) {
            // A where clause of "1" matches every row, so all preferences are deleted.
            database.delete("DbPreference", "1", null)
        }
    }

    /**
     * parseBoolean gives true only for "true" in any letter case, so any other stored text reads
     * as false, not as the default.
     */
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val value = queryValue(context, key)
        return if (!TextUtils.isEmpty(value)) {
            java.lang.Boolean.parseBoolean(value)
        } else defaultValue
    }

    /**
     * A stored value that is not a valid int throws NumberFormatException; only an empty value
     * falls back to the default.
     */
    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        val value = queryValue(context, key)
        return if (!TextUtils.isEmpty(value)) {
            Integer.parseInt(value)
        } else defaultValue
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        val value = queryValue(context, key)
        return if (!TextUtils.isEmpty(value)) {
            java.lang.Long.parseLong(value)
        } else defaultValue
    }

    /**
     * An empty string saved with putString reads back as defaultValue, since an empty value and a
     * missing one look alike.
     */
    fun getString(context: Context, key: String, defaultValue: String): String {
        val value = queryValue(context, key)
        return if (!TextUtils.isEmpty(value)) {
            value!!
        } else defaultValue
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        putValue(context, key, value.toString())
    }

    fun putInt(context: Context, key: String, value: Int) {
        putValue(context, key, value.toString())
    }

    fun putLong(context: Context, key: String, value: Long) {
        putValue(context, key, value.toString())
    }

    fun putString(context: Context, key: String, value: String) {
        putValue(context, key, value)
    }
}
