/*
 * Caches group-membership records (ChatGroupUser) in the ChatGroupUser table of a SQLCipher
 * database and reads them back one at a time. Writes start at saveUsers, which batches the list.
 * insertUsers then runs one transaction per batch and turns each record into columns with
 * toContentValues. Reads go from a find method through a query to fromCursor, which rebuilds the
 * nested chat user by looking up its id in ChatUserDatabase. isValid guards both directions, so
 * records lacking a required field are neither written nor returned, and getInstance hands out one
 * shared instance.
 */
package app.chat.cache

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import app.db.DatabaseHolder
import app.logging.AppLogger
import com.google.common.collect.Lists
import com.telrilio.chat.proxy.model.ChatGroupUser
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class ChatGroupUserDao constructor(context: Context?) : DatabaseHolder(context) {
    /**
     * Runs one transaction for the batch. Users failing isValid are skipped, and the rest are
     * inserted with CONFLICT_REPLACE, so a row that clashes on a unique or primary key replaces
     * the old one.
     */
    private fun insertUsers(list: List<ChatGroupUser>) {
        val db = database!!
        db.beginTransaction()
        try {
            for (user in list) {
                if (isValid(user)) {
                    db.insertWithOnConflict(
                        "ChatGroupUser",
                        null,
                        toContentValues(user),
                        SQLiteDatabase.CONFLICT_REPLACE
                    )
                }
            }
            // Reached only if no insert threw; otherwise endTransaction rolls back the whole
            // batch, including rows already inserted in it.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The required fields are the record id, both timestamps, the group id, the chat user with its
     * user id, and the notification status; every other field may be null.
     */
    private fun isValid(user: ChatGroupUser?): Boolean {
        return user != null && user.chatGroupUserId != null && user.createdAt != null && user.updatedAt != null && user.groupId != null && user.chatUser != null && user.chatUser!!
            .userId != null && user.notificationStatus != null
    }

    private fun toContentValues(user: ChatGroupUser): ContentValues {
        val values = ContentValues()
        values.put(ChatGroupUserDao.Companion.COLUMN_CHAT_GROUP_USER_ID, user.chatGroupUserId)
        values.put(ChatGroupUserDao.Companion.COLUMN_USER_TENANT_ID, user.tenantId)
        values.put(ChatGroupUserDao.Companion.COLUMN_USER_CREATED_AT, user.createdAt)
        values.put(ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_AT, user.updatedAt)
        values.put(ChatGroupUserDao.Companion.COLUMN_USER_CREATED_BY, user.createdBy)
        values.put(ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_BY, user.updatedBy)
        values.put(ChatGroupUserDao.Companion.COLUMN_GROUP_ID, user.groupId)
        // Only the chat user's id is stored. A null id leaves the column out, and because
        // CONFLICT_REPLACE deletes the old row, an omitted column then takes the table default
        // rather than its former value.
        user.chatUser?.userId?.let {
            values.apply {
                put(ChatGroupUserDao.Companion.COLUMN_CHAT_USER_ID, it)
            }
        }
        values.put(ChatGroupUserDao.Companion.COLUMN_LAST_CLEAR_AT, user.lastClearAt)
        // A list is stored as its toString text without brackets, e.g. [100, 200] as 100, 200,
        // which fromCursor splits back into longs; an empty list becomes an empty string.
        if (user.addedAt != null) {
            values.apply {
                put(
                    ChatGroupUserDao.Companion.COLUMN_USER_ADDED_AT,
                    user.addedAt.toString().replace("[", "").replace("]", "")
                )
            }
        }
        if (user.leftAt != null) {
            values.apply {
                put(
                    ChatGroupUserDao.Companion.COLUMN_USER_LEFT_AT,
                    user.leftAt.toString().replace("[", "").replace("]", "")
                )
            }
        }
        values.put(
            ChatGroupUserDao.Companion.COLUMN_NOTIFICATION_STATUS,
            user.notificationStatus
        )
        // blockedBy keeps its brackets, e.g. [a, b]; fromCursor strips them when reading.
        user.blockedBy?.toString()?.let {
            values.apply {
                put(ChatGroupUserDao.Companion.COLUMN_BLOCKED_BY, it)
            }
        }
        return values
    }

    /**
     * Reads columns by name, so their order in the columns array does not matter. If the
     * ChatUserDatabase lookup yields no user, the record fails isValid and the find methods return
     * null.
     */
    private fun fromCursor(cursor: Cursor, context: Context?): ChatGroupUser {
        val user = ChatGroupUser()
        user.chatGroupUserId = cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_CHAT_GROUP_USER_ID))
        user.tenantId = cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_TENANT_ID))
        user.createdAt = cursor.getLong(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_CREATED_AT))
        user.updatedAt = cursor.getLong(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_AT))
        user.createdBy = cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_CREATED_BY))
        user.updatedBy = cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_BY))
        if (cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_CHAT_USER_ID)) != null) {
            user.chatUser = ChatUserDatabase.getInstance(context)!!.getUserById(
                cursor.getString(
                    cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_CHAT_USER_ID)
                )
            )
        }
        user.groupId = cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_GROUP_ID))
        user.lastClearAt = cursor.getLong(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_LAST_CLEAR_AT))
        val addedAt =
            cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_ADDED_AT))
        // E.g. 100, 200 gives [100, 200], and an empty or null column gives an empty list. A part
        // that is not a number makes toLong throw, which the find methods catch and log.
        user.addedAt = if (!TextUtils.isEmpty(addedAt)) addedAt.split(",")
            .map { it.trim().toLong() } else ArrayList<Long>()
        val leftAt =
            cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_USER_LEFT_AT))
        user.leftAt = if (!TextUtils.isEmpty(leftAt)) leftAt.split(",")
            .map { it.trim().toLong() } else ArrayList<Long>()
        user.notificationStatus =
            cursor.getInt(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_NOTIFICATION_STATUS))
        val blockedBy =
            cursor.getString(cursor.getColumnIndex(ChatGroupUserDao.Companion.COLUMN_BLOCKED_BY))
        // Strips the brackets written by toContentValues, then splits and trims, so [a, b] gives a
        // and b; an empty or null column gives an empty list.
        user.blockedBy =
            if (!TextUtils.isEmpty(blockedBy)) blockedBy.replace("[", "").replace("]", "").split(",")
                .map { it.trim() } else ArrayList<String>()
        return user
    }

    fun clearAll() {
        database!!.delete("ChatGroupUser", null, null)
    }

    /**
     * Returns null when no row matches, when the query or mapping throws (the error is logged), or
     * when the row fails isValid.
     */
    fun findByChatGroupUserId(context: Context?, chatGroupUserId: String?): ChatGroupUser? {
        val db = database!!
        var entity = ChatGroupUser()
        try {
            val cursor = db.query(
                "ChatGroupUser",
                ChatGroupUserDao.Companion.columns,
                ChatGroupUserDao.Companion.COLUMN_CHAT_GROUP_USER_ID + " = ?",
                arrayOf(chatGroupUserId),
                null, null, null
            )
            // Closes the cursor even when fromCursor throws.
            try {
                if (cursor.moveToNext()) {
                    entity = fromCursor(cursor, context)
                }
            } finally {
                cursor.close()
            }
        } catch (e: Exception) {
            AppLogger.error(e.message ?: e.toString())
        }
        return if (isValid(entity)) entity else null
    }

    /**
     * Uses only the first row if several match. user stays null on no match or on a logged error,
     * and isValid turns that into a null result.
     */
    fun findByChatUserAndGroup(context: Context?, userId: String?, groupId: String?): ChatGroupUser? {
        val db = database!!
        var user: ChatGroupUser? = null
        try {
            val cursor = db.query(
                "ChatGroupUser",
                ChatGroupUserDao.Companion.columns,
                ChatGroupUserDao.Companion.COLUMN_CHAT_USER_ID + " = ? AND " + ChatGroupUserDao.Companion.COLUMN_GROUP_ID + " = ?",
                arrayOf(userId, groupId),
                null, null, null
            )
            if (cursor.moveToNext()) {
                user = fromCursor(cursor, context)
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return if (isValid(user)) user else null
    }

    /**
     * One to 50 users go in one transaction. Larger lists are cut by Lists.partition into chunks
     * of at most 50, each in its own transaction, e.g. 120 users give 50, 50 and 20, and a failing
     * chunk rolls back only itself. An empty list also takes this branch, yields no chunks and
     * writes nothing.
     */
    fun saveUsers(users: List<ChatGroupUser>?) {
        if (users!!.isNotEmpty() && users.size <= 50) {
            insertUsers(users)
        } else {
            val chunks = Lists.partition(users, 50)
            for (chunk in chunks) {
                insertUsers(chunk)
            }
        }
    }

    companion object {
        private var instance: ChatGroupUserDao? = null

        private const val COLUMN_CHAT_GROUP_USER_ID = "chat_group_user_id"
        private const val COLUMN_USER_TENANT_ID = "user_tenant_id"
        private const val COLUMN_USER_CREATED_AT = "user_created_at"
        private const val COLUMN_USER_UPDATED_AT = "user_updated_at"
        private const val COLUMN_USER_CREATED_BY = "user_created_by"
        private const val COLUMN_USER_UPDATED_BY = "user_updated_by"
        private const val COLUMN_CHAT_USER_ID = "chat_user_id"
        private const val COLUMN_GROUP_ID = "user_group_id"
        private const val COLUMN_LAST_CLEAR_AT = "last_clear_at"
        private const val COLUMN_USER_ADDED_AT = "added_at"
        private const val COLUMN_USER_LEFT_AT = "left_at"
        private const val COLUMN_NOTIFICATION_STATUS = "notification_status"
        private const val COLUMN_BLOCKED_BY = "blocked_by"

        @Synchronized
        fun getInstance(context: Context?): ChatGroupUserDao? {
            if (instance == null) {
                instance = ChatGroupUserDao(context)
            }
            return instance
        }

        /**
         * Columns fetched by the find queries; a column must be listed here for fromCursor to read
         * it by name.
         */
        private val columns = arrayOf<String>(
            ChatGroupUserDao.Companion.COLUMN_CHAT_GROUP_USER_ID,
            ChatGroupUserDao.Companion.COLUMN_USER_TENANT_ID,
            ChatGroupUserDao.Companion.COLUMN_USER_CREATED_AT,
            ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_AT,
            ChatGroupUserDao.Companion.COLUMN_USER_CREATED_BY,
            ChatGroupUserDao.Companion.COLUMN_USER_UPDATED_BY,
            ChatGroupUserDao.Companion.COLUMN_CHAT_USER_ID,
            ChatGroupUserDao.Companion.COLUMN_GROUP_ID,
            ChatGroupUserDao.Companion.COLUMN_LAST_CLEAR_AT,
            ChatGroupUserDao.Companion.COLUMN_USER_ADDED_AT,
            ChatGroupUserDao.Companion.COLUMN_USER_LEFT_AT,
            ChatGroupUserDao.Companion.COLUMN_NOTIFICATION_STATUS,
            ChatGroupUserDao.Companion.COLUMN_BLOCKED_BY
        )
    }
}
