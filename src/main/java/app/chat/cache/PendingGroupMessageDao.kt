/*
 * Keeps chat group messages in the PendingChatGroupImageMessages table of a SQLCipher database.
 * insertMessage saves one message at a time, getMessage reads one by id, getAll reads every row,
 * and deleteMessage and clearAll remove rows. toContentValues turns a message into columns,
 * storing lists as comma-separated text, extraData as Gson JSON and an is_read flag derived from
 * whether the current user's chat id is in readBy; fromCursor reverses this mapping. isValid is
 * checked before writing and after reading, and getInstance hands out one shared instance whose
 * context is needed to look up the current user.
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
 * The constructor is internal, so callers in other modules go through getInstance. The context is
 * kept because toContentValues needs it to find the current user.
 */
class PendingGroupMessageDao internal constructor(private val context: Context?) :
    DatabaseHolder(context) {
    /**
     * Id, both timestamps, group id, type, server receive time and client send time must all be
     * set. insertMessage drops any other message and reads skip such rows.
     */
    private fun isValid(message: ChatGroupMessage?): Boolean {
        return message != null && message.messageId != null && message.createdAt != null && message.updatedAt != null && message.groupId != null && message.messageType != null && message.receivedAtServer != null && message.sendByClientAt != null
    }

    /**
     * List fields are stored as text. deletedBy and deliveredTo keep their toString brackets, e.g.
     * [a, b], while readBy is written without them, e.g. a, b, and fromCursor strips brackets
     * where present. Null lists and null extraData leave their columns out, so a replaced row gets
     * the table default for them.
     */
    private fun toContentValues(message: ChatGroupMessage): ContentValues {
        val values = ContentValues()
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_ID, message.messageId)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TENANT_ID, message.tenantId)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_AT, message.createdAt)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_AT, message.updatedAt)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_BY, message.createdBy)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_BY, message.updatedBy)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_GROUP_ID, message.groupId)
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TYPE, message.messageType)
        message.deletedBy?.toString()?.let {
            values.apply {
                put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_DELETED_BY, it)
            }
        }
        values.put(PendingGroupMessageDao.Companion.COLUMN_MESSAGE, message.message)
        values.put(
            PendingGroupMessageDao.Companion.COLUMN_RECEIVED_AT_SERVER,
            message.receivedAtServer
        )
        values.put(PendingGroupMessageDao.Companion.COLUMN_SEND_BY_CLIENT_AT, message.sendByClientAt)
        message.deliveredTo?.toString()?.let {
            values.apply {
                put(PendingGroupMessageDao.Companion.COLUMN_DELIVERED_TO, it)
            }
        }
        val readBy = message.readBy
        if (readBy != null) {
            values.apply {
                put(
                    PendingGroupMessageDao.Companion.COLUMN_READ_BY,
                    readBy.toString().replace("[", "").replace("]", "")
                )
            }
        }
        // Marked as read when the current user is among the readers
        var isRead = 0
        // context must be non-null here, and UsersDatabase supplies the current user's chat id.
        // The flag is fixed at write time from readBy as saved, and a null readBy gives 0.
        if (readBy?.contains(
                UsersDatabase.getInstance(context!!)!!.getUser().getChatUserId()
            ) == true
        ) {
            isRead = 1
        }
        values.put(PendingGroupMessageDao.Companion.COLUMN_IS_READ, isRead)
        // Saved as Gson JSON and parsed back in fromCursor with ExtraDataTypeToken.
        message.extraData?.let {
            values.apply {
                put(
                    PendingGroupMessageDao.Companion.COLUMN_EXTRA_DATA,
                    Gson().toJson(it)
                )
            }
        }
        return values
    }

    /**
     * Maps the current row by column name, so the order of the columns array does not matter.
     */
    private fun fromCursor(cursor: Cursor): ChatGroupMessage {
        val message = ChatGroupMessage()
        message.messageId = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_ID))
        message.tenantId = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TENANT_ID))
        message.createdAt = cursor.getLong(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_AT))
        message.updatedAt = cursor.getLong(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_AT))
        message.createdBy = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_BY))
        message.updatedBy = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_BY))
        message.groupId = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_GROUP_ID))
        message.messageType =
            cursor.getInt(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TYPE))
        val deletedBy =
            cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE_DELETED_BY))
        // Brackets are stripped, parts trimmed and empty parts dropped. [u1, u2] gives u1 and u2,
        // and an empty list saved as [] reads back as an empty list rather than as one empty
        // string.
        message.deletedBy =
            if (!TextUtils.isEmpty(deletedBy)) deletedBy.replace("[", "").replace("]", "").split(",").map { it.trim() }.filter { it.isNotEmpty() } else ArrayList<String>()
        message.message = cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_MESSAGE))
        message.receivedAtServer =
            cursor.getLong(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_RECEIVED_AT_SERVER))
        message.sendByClientAt =
            cursor.getLong(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_SEND_BY_CLIENT_AT))
        val deliveredTo =
            cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_DELIVERED_TO))
        message.deliveredTo =
            if (!TextUtils.isEmpty(deliveredTo)) deliveredTo.replace("[", "").replace("]", "").split(",").map { it.trim() }.filter { it.isNotEmpty() } else ArrayList<String>()
        val readBy =
            cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_READ_BY))
        // readBy is saved without brackets, so it is split directly: u1, u2 gives u1 and u2, and
        // an empty or null column gives an empty list.
        message.readBy = if (!TextUtils.isEmpty(readBy)) readBy.split(",").map { it.trim() }.filter { it.isNotEmpty() } else ArrayList<String>()
        val extraData =
            cursor.getString(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_EXTRA_DATA))
        // A null or empty column yields a new ChatMessageExtraData. Malformed JSON makes Gson
        // throw, which the reading methods catch and log.
        message.extraData =
            if (!TextUtils.isEmpty(extraData)) Gson().fromJson<Any>(
                extraData,
                ExtraDataTypeToken().type
            ) as ChatMessageExtraData? else ChatMessageExtraData()
        // Any stored value other than 1 reads as unread.
        message.isRead =
            cursor.getInt(cursor.getColumnIndex(PendingGroupMessageDao.Companion.COLUMN_IS_READ)) == 1
        return message
    }

    /**
     * Deletes every row, since a null where clause matches all rows.
     */
    fun clearAll() {
        database!!.delete(
            PendingGroupMessageDao.Companion.PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME,
            null,
            null
        )
    }

    /**
     * The context is only logged. Rows are matched by message id, and finding no match is not an
     * error.
     */
    fun deleteMessage(context: Context?, chatGroupMessageId: String) {
        AppLogger.log(context.toString())
        database!!.delete(
            PendingGroupMessageDao.Companion.PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_ID + " = ? ",
            arrayOf(chatGroupMessageId)
        )
    }

    /**
     * Returns all rows oldest first by creation time, skipping rows that fail isValid. If the
     * query or a mapping throws, the error is logged and the messages read so far are returned.
     */
    fun getAll(): List<ChatGroupMessage> {
        val db = database!!
        val messages: MutableList<ChatGroupMessage> = ArrayList()
        try {
            val cursor = db.query(
                PendingGroupMessageDao.Companion.PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME,
                PendingGroupMessageDao.Companion.columns,
                null, null, null, null,
                PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_AT + " ASC"
            )
            while (cursor.moveToNext()) {
                val message = fromCursor(cursor)
                if (isValid(message)) {
                    messages.add(message)
                }
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message ?: e.toString())
        }
        return messages
    }

    /**
     * Returns null when no row matches, when an error is logged, or when the row fails isValid;
     * the context is only logged.
     */
    fun getMessage(context: Context?, chatGroupMessageId: String?): ChatGroupMessage? {
        AppLogger.log(context.toString())
        val db = database!!
        var entity = ChatGroupMessage()
        try {
            val cursor = db.query(
                PendingGroupMessageDao.Companion.PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME,
                PendingGroupMessageDao.Companion.columns,
                PendingGroupMessageDao.Companion.COLUMN_MESSAGE_ID + "= ?",
                arrayOf(chatGroupMessageId),
                null, null, null
            )
            if (cursor.moveToNext()) {
                entity = fromCursor(cursor)
            }
            cursor.close()
        } catch (e: Exception) {
            AppLogger.error(e.message ?: e.toString())
        }
        return if (isValid(entity)) entity else null
    }

    /**
     * Writes outside any transaction with CONFLICT_REPLACE, so a message clashing with a stored
     * row on a unique or primary key replaces it. The context is only logged.
     */
    fun insertMessage(context: Context?, chatGroupMessage: ChatGroupMessage) {
        AppLogger.log(context.toString())
        if (isValid(chatGroupMessage)) {
            val db = database!!
            db.insertWithOnConflict(
                PendingGroupMessageDao.Companion.PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME,
                null,
                toContentValues(chatGroupMessage),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        }
    }

    companion object {
        private var instance: PendingGroupMessageDao? = null

        private const val PENDING_CHAT_GROUP_IMAGE_MESSAGE_TABLE_NAME = "PendingChatGroupImageMessages"
        private const val COLUMN_MESSAGE_ID = "message_id"
        private const val COLUMN_MESSAGE_TENANT_ID = "message_tenant_id"
        private const val COLUMN_MESSAGE_CREATED_AT = "message_created_at"
        private const val COLUMN_MESSAGE_UPDATED_AT = "message_updated_at"
        private const val COLUMN_MESSAGE_CREATED_BY = "message_created_by"
        private const val COLUMN_MESSAGE_UPDATED_BY = "message_updated_by"
        private const val COLUMN_MESSAGE_GROUP_ID = "message_group_id"
        private const val COLUMN_MESSAGE_TYPE = "message_type"
        private const val COLUMN_MESSAGE_DELETED_BY = "deleted_by"
        private const val COLUMN_MESSAGE = "message"
        private const val COLUMN_RECEIVED_AT_SERVER = "received_at_server"
        private const val COLUMN_SEND_BY_CLIENT_AT = "send_by_client_at"
        private const val COLUMN_DELIVERED_TO = "delivered_to"
        private const val COLUMN_READ_BY = "read_by"
        private const val COLUMN_EXTRA_DATA = "extra_data"
        private const val COLUMN_IS_READ = "is_read"

        @Synchronized
        fun getInstance(context: Context?): PendingGroupMessageDao? {
            if (instance == null) {
                instance = PendingGroupMessageDao(context)
            }
            return instance
        }

        /**
         * Columns fetched by getAll and getMessage; a column must be listed here for fromCursor to
         * read it by name.
         */
        private val columns = arrayOf<String>(
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_ID,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TENANT_ID,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_AT,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_AT,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_CREATED_BY,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_UPDATED_BY,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_GROUP_ID,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_TYPE,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE_DELETED_BY,
            PendingGroupMessageDao.Companion.COLUMN_MESSAGE,
            PendingGroupMessageDao.Companion.COLUMN_RECEIVED_AT_SERVER,
            PendingGroupMessageDao.Companion.COLUMN_SEND_BY_CLIENT_AT,
            PendingGroupMessageDao.Companion.COLUMN_DELIVERED_TO,
            PendingGroupMessageDao.Companion.COLUMN_READ_BY,
            PendingGroupMessageDao.Companion.COLUMN_EXTRA_DATA,
            PendingGroupMessageDao.Companion.COLUMN_IS_READ
        )
    }
}
