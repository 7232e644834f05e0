/*
 * Stores chat group messages in the ChatGroupMessages table of the SQLCipher database and reads
 * them back. Writes turn a ChatGroupMessage into a row through toContentValues, reads rebuild it
 * through fromCursor, and both sides apply isValid, so a message missing its id, group, timestamps
 * or type is neither written nor returned. Every read goes through query, which logs database
 * errors and returns whatever it had collected. The read flag is worked out at write time from the
 * signed-in user's chat user id, so UsersDatabase must hold a user before any insert.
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
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

/**
 * Every message of every chat group, one row per message in the ChatGroupMessages table (the
 * columns of the pending and cancelled stores). Lists come back newest first.
 */
class GroupMessageStore(private val context: Context?) : DatabaseHolder(context) {

    /**
     * A null message is invalid; createdAt must be present because it orders every list.
     */
    private fun isValid(message: ChatGroupMessage?): Boolean {
        return message?.messageId != null && message.groupId != null && message.createdAt != null &&
                message.updatedAt != null && message.messageType != null
    }

    /**
     * deletedBy, deliveredTo and readBy are stored as comma-joined text and split on commas when
     * read, so an id containing a comma comes back as two ids; a null list stores NULL. The
     * UsersDatabase lookup uses !!, so a store built with a null context throws
     * NullPointerException on every write.
     */
    private fun toContentValues(message: ChatGroupMessage): ContentValues {
        val values = ContentValues()
        values.put("message_id", message.messageId)
        values.put("message_tenant_id", message.tenantId)
        values.put("message_created_at", message.createdAt)
        values.put("message_updated_at", message.updatedAt)
        values.put("message_created_by", message.createdBy)
        values.put("message_updated_by", message.updatedBy)
        values.put("message_group_id", message.groupId)
        values.put("message_type", message.messageType)
        values.put("deleted_by", message.deletedBy?.joinToString(","))
        values.put("message", message.message)
        // A missing server time is stored as 0, which getUnreceivedMessages and
        // getLatestReceivedMessage treat as not yet received.
        values.put("received_at_server", message.receivedAtServer ?: 0L)
        values.put("send_by_client_at", message.sendByClientAt)
        values.put("delivered_to", message.deliveredTo?.joinToString(","))
        values.put("read_by", message.readBy?.joinToString(","))
        // readBy holds chat user ids, so the message is read when the own chat user id is in it
        val chatUserId = UsersDatabase.getInstance(context!!)!!.getUser().getChatUserId()
        // Either the model's own flag or the user's presence in readBy marks the row read; with no
        // chat user id only the flag counts.
        val read = message.isRead || (chatUserId != null && message.readBy?.contains(chatUserId) == true)
        values.put("is_read", if (read) 1 else 0)
        // A null extraData leaves the column NULL, which fromCursor reads back as an empty
        // ChatMessageExtraData rather than null.
        message.extraData?.let { values.put("extra_data", Gson().toJson(it)) }
        return values
    }

    /**
     * Reverses joinToString(","): NULL and "" both give an empty list, so a list saved as null or
     * as empty reads back empty, never null.
     */
    private fun split(value: String?): List<String> =
        if (!TextUtils.isEmpty(value)) value!!.split(",") else ArrayList()

    /**
     * Reads by column name, so every name it asks for must be in the columns array passed to the
     * query.
     */
    private fun fromCursor(cursor: Cursor): ChatGroupMessage {
        val message = ChatGroupMessage()
        message.messageId = cursor.getString(cursor.getColumnIndex("message_id"))
        message.tenantId = cursor.getString(cursor.getColumnIndex("message_tenant_id"))
        message.createdAt = cursor.getLong(cursor.getColumnIndex("message_created_at"))
        message.updatedAt = cursor.getLong(cursor.getColumnIndex("message_updated_at"))
        message.createdBy = cursor.getString(cursor.getColumnIndex("message_created_by"))
        message.updatedBy = cursor.getString(cursor.getColumnIndex("message_updated_by"))
        message.groupId = cursor.getString(cursor.getColumnIndex("message_group_id"))
        message.messageType = cursor.getInt(cursor.getColumnIndex("message_type"))
        message.deletedBy = split(cursor.getString(cursor.getColumnIndex("deleted_by")))
        message.message = cursor.getString(cursor.getColumnIndex("message"))
        message.receivedAtServer = cursor.getLong(cursor.getColumnIndex("received_at_server"))
        message.sendByClientAt = cursor.getLong(cursor.getColumnIndex("send_by_client_at"))
        message.deliveredTo = split(cursor.getString(cursor.getColumnIndex("delivered_to")))
        message.readBy = split(cursor.getString(cursor.getColumnIndex("read_by")))
        val extraData = cursor.getString(cursor.getColumnIndex("extra_data"))
        message.extraData = if (!TextUtils.isEmpty(extraData))
            Gson().fromJson(extraData, ChatMessageExtraData::class.java) else ChatMessageExtraData()
        // Only the value 1 reads as read; 0 and any other value read as unread.
        message.isRead = cursor.getInt(cursor.getColumnIndex("is_read")) == 1
        return message
    }

    /**
     * Runs one SELECT over the fixed column list; limit is SQL LIMIT text such as "1". Invalid
     * rows are dropped after the limit applies, so a LIMIT 1 query whose single row is invalid
     * returns nothing rather than the next row.
     */
    private fun query(selection: String?, args: Array<String>?, orderBy: String?, limit: String? = null): List<ChatGroupMessage> {
        val messages: MutableList<ChatGroupMessage> = ArrayList()
        try {
            val cursor = database.query(TABLE, columns, selection, args, null, null, orderBy, limit)
            while (cursor.moveToNext()) {
                val message = fromCursor(cursor)
                if (isValid(message)) messages.add(message)
            }
            cursor.close()
        } catch (e: Exception) {
            // A failure partway through keeps the messages already read, so callers cannot tell a
            // short list from a failed read.
            AppLogger.error(e.message.toString())
        }
        return messages
    }

    /**
     * Null when no valid row has this id.
     */
    fun getMessageById(messageId: String): ChatGroupMessage? =
        query("message_id = ?", arrayOf(messageId), null, "1").firstOrNull()

    /**
     * The newest message by creation time, whether or not the server has acknowledged it.
     */
    fun getLatestMessage(groupId: String): ChatGroupMessage? =
        query("message_group_id = ?", arrayOf(groupId), "message_created_at DESC", "1").firstOrNull()

    /** The newest message of the group that the server has acknowledged. */
    fun getLatestReceivedMessage(groupId: String?): ChatGroupMessage? =
        query(
            "message_group_id = ? AND received_at_server > 0", arrayOf(groupId.toString()),
            "message_created_at DESC", "1"
        ).firstOrNull()

    /** Messages of others in the group that the given chat user has not read yet. */
    fun getUnreadMessages(groupId: String, chatUserId: String): List<ChatGroupMessage> =
        query(
            "message_group_id = ? AND is_read = 0 AND IFNULL(message_updated_by, '') != ?",
            arrayOf(groupId, chatUserId), "message_created_at DESC"
        )

    /** Messages not yet acknowledged by the server, oldest first so they are posted in order. */
    fun getUnreceivedMessages(): List<ChatGroupMessage> =
        query("IFNULL(received_at_server, 0) = 0", null, "message_created_at ASC")

    /**
     * Pages backwards with an exclusive bound: time 1000 and limit "20" give up to 20 messages
     * created before 1000, newest first.
     */
    fun getMessagesBefore(groupId: String, time: Long, limit: String): List<ChatGroupMessage> =
        query(
            "message_group_id = ? AND message_created_at < ?", arrayOf(groupId, time.toString()),
            "message_created_at DESC", limit
        )

    /**
     * Unlimited: every message newer than time, newest first.
     */
    fun getMessagesAfter(groupId: String, time: Long): List<ChatGroupMessage> =
        query(
            "message_group_id = ? AND message_created_at > ?", arrayOf(groupId, time.toString()),
            "message_created_at DESC"
        )

    /** Messages created from oldest to newest, both included. */
    fun getMessagesBetween(groupId: String, newest: Long, oldest: Long): List<ChatGroupMessage> =
        query(
            "message_group_id = ? AND message_created_at >= ? AND message_created_at <= ?",
            arrayOf(groupId, oldest.toString(), newest.toString()), "message_created_at DESC"
        )

    /** Writes the message, replacing a stored one with the same id. */
    fun insertMessage(context: Context?, message: ChatGroupMessage) {
        // An invalid message is skipped silently; CONFLICT_REPLACE removes any row clashing on a
        // unique key before inserting.
        if (isValid(message)) {
            database.insertWithOnConflict(TABLE, null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** Writes a page of synced messages in one transaction. */
    fun saveMessages(context: Context?, messages: List<ChatGroupMessage>) {
        val db = database
        // The whole page shares one transaction: if any insert throws, the error is logged and
        // endTransaction rolls back every row of the page, not only the failing one.
        db.beginTransaction()
        try {
            for (message in messages) {
                if (isValid(message)) {
                    db.insertWithOnConflict(TABLE, null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE)
                }
            }
            // Must follow the last insert; without it endTransaction discards all the writes.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Sets every message of the group read, the user's own included, whatever their readBy lists
     * say.
     */
    fun markGroupRead(groupId: String) {
        val values = ContentValues()
        values.put("is_read", 1)
        database.updateWithOnConflict(
            TABLE, values, "message_group_id = ?", arrayOf(groupId), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Empties the table for every group; the singleton stays usable afterwards.
     */
    fun deleteAll() {
        database.delete(TABLE, null, null)
    }

    companion object {
        private const val TABLE = "ChatGroupMessages"
        /**
         * Shared by the whole process once created; getInstance is synchronized so two threads
         * cannot each build a store.
         */
        private var instance: GroupMessageStore? = null

        /**
         * fromCursor looks columns up by name, so the order here does not matter, but each name
         * must exist in the table.
         */
        private val columns = arrayOf(
            "message_id", "message_tenant_id", "message_created_at", "message_updated_at",
            "message_created_by", "message_updated_by", "message_group_id", "message_type",
            "deleted_by", "message", "received_at_server", "send_by_client_at", "delivered_to",
            "read_by", "extra_data", "is_read"
        )

        /** Lazy singleton: only the first call's context is kept. */
        @Synchronized
        fun getInstance(context: Context?): GroupMessageStore? {
            // A first call with a null context still creates the store, and every later write
            // through it then fails in toContentValues.
            if (instance == null) {
                instance = GroupMessageStore(context)
            }
            return instance
        }
    }
}
