/*
 * Caches chat groups in a local "ChatGroup" table, mapping each group to column values and back.
 * Writes go through save for one group or saveAll, which splits the list into pages of 50 and
 * upserts each page in its own transaction, skipping any incoming group whose updatedAt is not
 * newer than the stored copy. Reads select by group id, by other user id, or by last_updated_at
 * against a timestamp. Each row is rebuilt by fromCursor, which loads the other user through
 * ChatUserDatabase, and rows failing isValid are dropped. One shared instance is handed out by
 * getInstance.
 */
package app.chat.cache

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import app.db.DatabaseHolder
import app.logging.AppLogger
import com.google.common.collect.Lists
import com.telrilio.chat.proxy.model.ChatGroup
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

class ChatGroupDao(private val context: Context?) : DatabaseHolder(context) {

    /**
     * Writes one page inside a single transaction; if any step throws, the error is logged and
     * endTransaction runs without setTransactionSuccessful, so none of the page's rows are
     * committed.
     */
    private fun upsertBatch(chatGroups: List<ChatGroup>) {
        val db = database
        db.beginTransaction()
        try {
            chatGroups.forEach { chatGroup ->
                if (isValid(chatGroup)) {
                    // Check for existing Group
                    val existingGroup = getByGroupId(context, chatGroup.groupId)
                    // A stored valid copy means the incoming group is written only when its
                    // updatedAt is strictly greater: incoming 2000 over stored 1500 is written,
                    // while 1500 over 1500 is skipped. Both updatedAt values have already passed
                    // isValid's non-null check.
                    val contentValues = if (isValid(existingGroup)) {
                        val updatedAtNew = chatGroup.updatedAt!!
                        val updatedAtExisting = existingGroup!!.updatedAt!!
                        if (updatedAtNew > updatedAtExisting) {
                            chatGroup.toContentValues()
                        } else {
                            // This return leaves only the lambda for this group, so the loop
                            // carries on with the next group and the transaction still commits.
                            return@forEach
                        }
                    } else {
                        chatGroup.toContentValues()
                    }

                    // CONFLICT_REPLACE turns a conflicting insert into a replacement of the
                    // existing row instead of an error.
                    db.insertWithOnConflict(
                        "ChatGroup", null, contentValues,
                        SQLiteDatabase.CONFLICT_REPLACE
                    )
                }
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            AppLogger.error(e.message ?: e.toString())
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A group is valid only when it is non-null and groupId, createdAt, updatedAt, otherUser with
     * its userId, lastUpdatedAt and admins are all non-null; tenantId, names, image paths and
     * deletedBy may be null.
     */
    private fun isValid(chatGroup: ChatGroup?): Boolean {
        return chatGroup?.groupId != null && chatGroup.createdAt != null
                && chatGroup.updatedAt != null && chatGroup.otherUser != null && chatGroup.otherUser!!.userId != null
                && chatGroup.lastUpdatedAt != null && chatGroup.admins != null
    }

    /**
     * Only the other user's id is stored, not the user itself; other_user_id, admins and
     * deleted_by are left out of the values when null rather than put as null.
     */
    private fun ChatGroup.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("group_id", groupId)
        values.put("tenant_id", tenantId)
        values.put("created_at", createdAt)
        values.put("updated_at", updatedAt)
        values.put("created_by", createdBy)
        values.put("updated_by", updatedBy)
        values.put("group_name", groupName)
        if (otherUser != null && otherUser!!.userId != null) {
            values.put("other_user_id", otherUser!!.userId)
        }
        values.put("group_image_path", groupImagePath)
        values.put("group_image_thumbnail_path", groupImageThumbnailPath)
        values.put("last_updated_at", lastUpdatedAt)
        // Stored comma-separated, as read back in fromCursor
        if (admins != null) {
            values.put("admins", admins?.joinToString(","))
        }
        if (deletedBy != null) {
            // Joined the same way as admins, so ["a","b"] is stored as "a,b".
            values.put("deleted_by", deletedBy?.joinToString(","))
        }
        return values
    }

    /**
     * Rebuilds a group from the cursor's current row, so the cursor must include all thirteen
     * columns listed in the query methods.
     */
    private fun fromCursor(context: Context?, cursor: Cursor): ChatGroup {
        val chatGroup = ChatGroup()
        chatGroup.groupId = cursor.getString(cursor.getColumnIndex("group_id"))
        chatGroup.tenantId =
            cursor.getString(cursor.getColumnIndex("tenant_id"))
        chatGroup.createdAt =
            cursor.getLong(cursor.getColumnIndex("created_at"))
        chatGroup.updatedAt =
            cursor.getLong(cursor.getColumnIndex("updated_at"))
        chatGroup.createdBy =
            cursor.getString(cursor.getColumnIndex("created_by"))
        chatGroup.updatedBy =
            cursor.getString(cursor.getColumnIndex("updated_by"))
        chatGroup.groupName =
            cursor.getString(cursor.getColumnIndex("group_name"))
        // The other user is loaded by id from ChatUserDatabase; when the column is null, otherUser
        // stays unset and the group will fail isValid.
        if (cursor.getString(cursor.getColumnIndex("other_user_id")) != null) {
            val chatUserDatabase = ChatUserDatabase.getInstance(context)!!
            chatGroup.otherUser =
                chatUserDatabase.getUserById(cursor.getString(cursor.getColumnIndex("other_user_id")))
        }
        chatGroup.groupImagePath =
            cursor.getString(cursor.getColumnIndex("group_image_path"))
        chatGroup.groupImageThumbnailPath =
            cursor.getString(cursor.getColumnIndex("group_image_thumbnail_path"))
        chatGroup.lastUpdatedAt =
            cursor.getLong(cursor.getColumnIndex("last_updated_at"))
        val admins = cursor.getString(cursor.getColumnIndex("admins"))
        // A null or empty admins column yields null admins, which makes isValid reject the group;
        // "a,b" yields ["a","b"].
        chatGroup.admins = admins.takeUnless { TextUtils.isEmpty(it) }?.split(",")?.toTypedArray()?.asList()
        val deletedBy =
            cursor.getString(cursor.getColumnIndex("deleted_by"))
        // Unlike admins, a null or empty deleted_by column yields an empty list, not null.
        chatGroup.deletedBy =
            if (!TextUtils.isEmpty(deletedBy)) deletedBy.split(",").toTypedArray().asList() else ArrayList()

        return chatGroup
    }

    fun deleteAll() {
        // Null where clause and arguments delete every row in the table.
        database.delete("ChatGroup", null, null)
    }

    /**
     * Only the first matching row is read, and the group is returned only if it passes isValid,
     * otherwise null; a query error is logged before that check.
     */
    fun getByGroupId(context: Context?, groupId: String?): ChatGroup? {
        val db = database
        var chatGroup: ChatGroup? = ChatGroup()
        val columns = arrayOf(
            "group_id", "tenant_id",
            "created_at", "updated_at",
            "created_by", "updated_by",
            "group_name", "other_user_id",
            "group_image_path", "group_image_thumbnail_path",
            "last_updated_at", "admins",
            "deleted_by"
        )
        val selections = "group_id= ?"
        val selectionArgs = arrayOf<String?>(groupId)
        try {
            val cursor = db.query(
                "ChatGroup", columns, selections, selectionArgs,
                null, null, null
            )
            if (cursor.moveToNext()) {
                chatGroup = fromCursor(context, cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return if (!isValid(chatGroup)) {
            null
        } else chatGroup
    }

    /**
     * Several groups may share the same other user id; the first row the query yields is used,
     * with no ordering applied.
     */
    fun getByOtherUserId(context: Context?, otherUserId: String): ChatGroup? {
        val db = database
        var chatGroup: ChatGroup? = ChatGroup()
        val columns = arrayOf(
            "group_id", "tenant_id",
            "created_at", "updated_at",
            "created_by", "updated_by",
            "group_name", "other_user_id",
            "group_image_path", "group_image_thumbnail_path",
            "last_updated_at", "admins",
            "deleted_by"
        )
        val selections = "other_user_id= ?"
        val selectionArgs = arrayOf<String?>(otherUserId)
        try {
            val cursor = db.query(
                "ChatGroup", columns, selections, selectionArgs,
                null, null, null
            )
            if (cursor.moveToNext()) {
                chatGroup = fromCursor(context, cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return if (!isValid(chatGroup)) {
            null
        } else chatGroup
    }

    /**
     * Returns valid groups whose last_updated_at is strictly greater than the given value, newest
     * first; with 1000 a row at 1001 is included and one at 1000 is not.
     */
    fun getUpdatedAfter(context: Context?, lastUpdatedAt: Long): List<ChatGroup> {
        val db = database
        val groups: MutableList<ChatGroup> = ArrayList()
        val columns = arrayOf(
            "group_id", "tenant_id",
            "created_at", "updated_at",
            "created_by", "updated_by",
            "group_name", "other_user_id",
            "group_image_path", "group_image_thumbnail_path",
            "last_updated_at", "admins",
            "deleted_by"
        )
        // The timestamp is bound as a string argument through the placeholder.
        val selections = "last_updated_at > ?"
        val selectionArgs = arrayOf(lastUpdatedAt.toString())
        val orderBy = "last_updated_at DESC"
        try {
            val cursor = db.query(
                "ChatGroup", columns, selections, selectionArgs,
                null, null, orderBy
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val chatGroup = fromCursor(context, cursor)
                    if (isValid(chatGroup)) {
                        groups.add(chatGroup)
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return groups

    }

    /**
     * Strictly earlier rows only, newest first; with 1000 a row at 999 is included, so a row at
     * exactly 1000 is returned by neither this nor getUpdatedAfter.
     */
    fun getUpdatedBefore(context: Context?, lastUpdatedAt: Long): List<ChatGroup> {
        val db = database
        val groups: MutableList<ChatGroup> = ArrayList()
        val columns = arrayOf(
            "group_id", "tenant_id",
            "created_at", "updated_at",
            "created_by", "updated_by",
            "group_name", "other_user_id",
            "group_image_path", "group_image_thumbnail_path",
            "last_updated_at", "admins",
            "deleted_by"
        )
        val selections = "last_updated_at < ?"
        val selectionArgs = arrayOf(lastUpdatedAt.toString())
        val orderBy = "last_updated_at DESC"
        try {
            val cursor = db.query(
                "ChatGroup", columns, selections, selectionArgs,
                null, null, orderBy
            )
            // Invalid rows are skipped without a log entry, so the list can be shorter than the
            // number of matching rows.
            while (cursor.moveToNext()) {
                val chatGroup = fromCursor(context, cursor)
                if (isValid(chatGroup)) {
                    groups.add(chatGroup)
                }
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return groups
    }

    /**
     * The limit string is passed as the query's LIMIT and applies before the isValid filter, so a
     * limit of "20" can return fewer than 20 groups even when more valid rows exist further back.
     */
    fun getUpdatedBeforeLimited(
        context: Context?,
        lastUpdatedAt: Long,
        limit: String?
    ): List<ChatGroup> {
        val db = database
        val groups: MutableList<ChatGroup> = ArrayList()
        val columns = arrayOf(
            "group_id", "tenant_id",
            "created_at", "updated_at",
            "created_by", "updated_by",
            "group_name", "other_user_id",
            "group_image_path", "group_image_thumbnail_path",
            "last_updated_at", "admins",
            "deleted_by"
        )
        val selections = "last_updated_at < ?"
        val selectionArgs = arrayOf(lastUpdatedAt.toString())
        val orderBy = "last_updated_at DESC"
        try {
            val cursor = db.query(
                "ChatGroup", columns, selections, selectionArgs,
                null, null, orderBy, limit
            )
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val chatGroup = fromCursor(context, cursor)
                    if (isValid(chatGroup)) {
                        groups.add(chatGroup)
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            AppLogger.error(e.message!!)
        }
        return groups
    }

    /**
     * Lists of 1 to 50 groups go straight to upsertBatch; longer lists are split by
     * Lists.partition, so 120 groups become pages of 50, 50 and 20, each committed separately, and
     * a failing page does not undo earlier ones. An empty list gives no pages and writes nothing.
     */
    fun saveAll(chatGroups: List<ChatGroup>) {
        val pageSize = 50
        if (chatGroups.isNotEmpty() && chatGroups.size <= pageSize) {
            upsertBatch(chatGroups)
        } else {
            val batches: List<List<ChatGroup>> =
                Lists.partition(chatGroups, pageSize)
            batches.forEach { upsertBatch(it) }
        }
    }

    /**
     * Unlike saveAll, there is no updatedAt comparison and no explicit transaction, so a valid
     * older copy replaces a newer stored one.
     */
    fun save(chatGroup: ChatGroup) {
        if (isValid(chatGroup)) {
            database.insertWithOnConflict(
                "ChatGroup", null,
                chatGroup.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    companion object {

        /**
         * Created once and then reused, so the context passed on the first getInstance call is the
         * one kept; later contexts are ignored.
         */
        private var instance: ChatGroupDao? = null

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(context: Context?): ChatGroupDao? {
            if (instance == null) {
                instance = ChatGroupDao(context)
            }
            return instance
        }
    }
}
