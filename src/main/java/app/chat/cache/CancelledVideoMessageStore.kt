/*
 * Keeps a local SQLCipher table of group chat video messages and maps ChatGroupMessage objects to
 * rows and back. Writes go insertMessage → hasRequiredFields → toContentValues, which flattens the
 * id lists to comma text, stores extraData as Gson JSON and works out is_read for the current
 * user. Reads go getMessage → fromCursor, using the columns projection and filtering the result
 * through the same required-field check. The single instance from getInstance owns the table
 * access.
 */
package app.chat.cache

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import app.db.DatabaseHolder
import app.db.UsersDatabase
import app.logging.AppLogger
import com.google.gson.Gson
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatMessageExtraData
import java.util.ArrayList
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

/**
 * The context is passed to DatabaseHolder and also read by toContentValues to find the current
 * user.
 */
class CancelledVideoMessageStore(private val context: Context?) : DatabaseHolder(context) {
    companion object {
        private var instance: CancelledVideoMessageStore? = null

        /**
         * This is the projection for getMessage. fromCursor looks up every column by name, so any
         * column it reads must also be listed here.
         */
        private val columns = arrayOf(
            "message_id",
            "message_tenant_id",
            "message_created_at",
            "message_updated_at",
            "message_created_by",
            "message_updated_by",
            "message_group_id",
            "message_type",
            "deleted_by",
            "message",
            "received_at_server",
            "send_by_client_at",
            "delivered_to",
            "read_by",
            "extra_data",
            "is_read"
        )

        /**
         * Synchronized so concurrent first calls share one store. Only the first context passed in
         * is kept, and a non-null store is always returned.
         */
        @Synchronized
        fun getInstance(context: Context?): CancelledVideoMessageStore? {
            if (instance == null) {
                instance = CancelledVideoMessageStore(context)
            }

            return instance
        }
    }

    /**
     * The same check guards writes and reads: insertMessage skips a message that fails it, and getMessage
     * returns null for one.
     */
    private fun hasRequiredFields(chatGroupMessage: ChatGroupMessage?): Boolean {
        return chatGroupMessage != null
                && chatGroupMessage.messageId != null
                && chatGroupMessage.createdAt != null
                && chatGroupMessage.updatedAt != null
                && chatGroupMessage.groupId != null
                && chatGroupMessage.messageType != null
                && chatGroupMessage.receivedAtServer != null
                && chatGroupMessage.sendByClientAt != null
    }

    /**
     * Empties the whole table in one statement.
     */
    fun clearAll() {
        database.delete("CancelledChatGroupVideoMessages", null, null)
    }

    /**
     * The context is only written to the log. A missing id deletes nothing and raises no error.
     */
    fun deleteMessage(context: Context?, chatGroupMessageId: String) {
        AppLogger.log(context.toString())
        database.delete(
            "CancelledChatGroupVideoMessages",
            "message_id = ? ",
            arrayOf(chatGroupMessageId)
        )
    }

    /**
     * A message missing a required field is silently skipped. CONFLICT_REPLACE deletes any row
     * clashing on a unique key before writing, so an omitted column ends up at its default, not
     * its old value.
     */
    fun insertMessage(context: Context?, chatGroupMessage: ChatGroupMessage) {
        AppLogger.log(context.toString())
        if (hasRequiredFields(chatGroupMessage)) {
            database.insertWithOnConflict(
                "CancelledChatGroupVideoMessages",
                null,
                toContentValues(chatGroupMessage),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    /**
     * Lists and extraData are added only when non-null, so none is saved as the literal text
     * "null".
     */
    private fun toContentValues(chatGroupMessage: ChatGroupMessage): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("message_id", chatGroupMessage.messageId)
        contentValues.put("message_tenant_id", chatGroupMessage.tenantId)
        contentValues.put("message_created_at", chatGroupMessage.createdAt)
        contentValues.put("message_updated_at", chatGroupMessage.updatedAt)
        contentValues.put("message_created_by", chatGroupMessage.createdBy)
        contentValues.put("message_updated_by", chatGroupMessage.updatedBy)
        contentValues.put("message_group_id", chatGroupMessage.groupId)
        contentValues.put("message_type", chatGroupMessage.messageType)
        // Saved in list toString form, e.g. "[u1, u2]", and fromCursor removes the brackets again.
        if (chatGroupMessage.deletedBy != null) {
            contentValues.put("deleted_by", chatGroupMessage.deletedBy.toString())
        }
        contentValues.put("message", chatGroupMessage.message)
        contentValues.put("received_at_server", chatGroupMessage.receivedAtServer)
        contentValues.put("send_by_client_at", chatGroupMessage.sendByClientAt)
        if (chatGroupMessage.deliveredTo != null) {
            contentValues.put("delivered_to", chatGroupMessage.deliveredTo.toString())
        }
        // Read when the current user's id is in the readBy list
        val isRead = if (chatGroupMessage.readBy != null) {
            // read_by loses its brackets here, so [u1, u2] is stored as "u1, u2".
            contentValues.put(
                "read_by",
                chatGroupMessage.readBy.toString().replace("[", "").replace("]", "")
            )
            // The store's own context is used here. It must be non-null and UsersDatabase must
            // yield an instance whenever readBy is present, or a !! throws.
            chatGroupMessage.readBy!!.contains(UsersDatabase.getInstance(context!!)!!.user.chatUserId)
        } else {
            false
        }

        // Written as 1 or 0; on reading, only 1 counts as read.
        contentValues.put("is_read", if (isRead) 1 else 0)
        if (chatGroupMessage.extraData != null) {
            // Read back by fromCursor using VideoExtraDataTypeToken.
            contentValues.put("extra_data", Gson().toJson(chatGroupMessage.extraData))
        }
        return contentValues
    }

    /**
     * Takes no context and logs nothing on success. Only the first matching row is used, and
     * exceptions are logged and swallowed.
     */
    fun getMessage(messageId: String?): ChatGroupMessage? {
        val db = database
        // A blank object stands in when no row matches or the query fails, so the final check runs
        // on it instead of on null.
        var chatGroupMessage = ChatGroupMessage()
        try {
            val query = db.query(
                "CancelledChatGroupVideoMessages", columns, "message_id= ?",
                arrayOf(messageId), null, null, null
            )
            if (query.moveToNext()) {
                chatGroupMessage = fromCursor(query)
            }
            query.close()
        } catch (e: java.lang.Exception) {
            AppLogger.error(e.message!!)
        }

        return if (hasRequiredFields(chatGroupMessage)) chatGroupMessage else null
    }

    /**
     * The cursor must already be on a row; getMessage moves it there with moveToNext. Each column
     * is found by name.
     */
    private fun fromCursor(cursor: Cursor): ChatGroupMessage {
        val chatGroupMessage =
            ChatGroupMessage()
        chatGroupMessage.messageId =
            cursor.getString(cursor.getColumnIndex("message_id"))
        chatGroupMessage.tenantId =
            cursor.getString(cursor.getColumnIndex("message_tenant_id"))
        chatGroupMessage.createdAt =
            cursor.getLong(cursor.getColumnIndex("message_created_at"))
        chatGroupMessage.updatedAt =
            cursor.getLong(cursor.getColumnIndex("message_updated_at"))
        chatGroupMessage.createdBy =
            cursor.getString(cursor.getColumnIndex("message_created_by"))
        chatGroupMessage.updatedBy =
            cursor.getString(cursor.getColumnIndex("message_updated_by"))
        chatGroupMessage.groupId =
            cursor.getString(cursor.getColumnIndex("message_group_id"))
        chatGroupMessage.messageType =
            cursor.getInt(cursor.getColumnIndex("message_type"))
        val deletedBy = cursor.getString(cursor.getColumnIndex("deleted_by"))
        // Strips brackets, splits on commas, trims and drops blanks: "[u1, u2]" gives "u1" and
        // "u2", and "[]", empty or NULL give an empty list.
        chatGroupMessage.deletedBy = if (!TextUtils.isEmpty(deletedBy)) mutableListOf(
            *deletedBy.replace("[", "").replace("]", "").split(
                ","
            ).map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        ) else ArrayList()
        chatGroupMessage.message =
            cursor.getString(cursor.getColumnIndex("message"))
        chatGroupMessage.receivedAtServer =
            cursor.getLong(cursor.getColumnIndex("received_at_server"))
        chatGroupMessage.sendByClientAt =
            cursor.getLong(cursor.getColumnIndex("send_by_client_at"))
        val deliveredTo = cursor.getString(cursor.getColumnIndex("delivered_to"))
        // Same parsing, so a NULL column becomes an empty list.
        chatGroupMessage.deliveredTo = if (!TextUtils.isEmpty(deliveredTo)) mutableListOf(
            *deliveredTo.replace("[", "").replace("]", "").split(
                ","
            ).map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray()
        ) else ArrayList()
        val readBy = cursor.getString(cursor.getColumnIndex("read_by"))
        // read_by is only split and trimmed, since it is stored without brackets. "u1, u2" gives
        // "u1" and "u2", but an empty piece such as in "u1, , u2" stays in the list.
        chatGroupMessage.readBy = if (!TextUtils.isEmpty(readBy)) mutableListOf(
            *readBy.split(
                ","
            ).map { it.trim() }.toTypedArray()
        ) else ArrayList()
        val extraData = cursor.getString(cursor.getColumnIndex("extra_data"))
        // A missing value gives a new ChatMessageExtraData, not null.
        chatGroupMessage.extraData = if (!TextUtils.isEmpty(extraData)) Gson().fromJson(
            extraData,
            VideoExtraDataTypeToken().type
        ) else ChatMessageExtraData()
        // Anything other than 1 is treated as unread.
        chatGroupMessage.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) == 1
        return chatGroupMessage
    }
}
