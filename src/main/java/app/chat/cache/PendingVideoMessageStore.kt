/*
 * Keeps pending chat-group video messages in the SQLCipher table PendingChatGroupVideoMessages,
 * using the database provided by DatabaseHolder, with one shared instance from getInstance. Writes
 * go through isValid and then toContentValues, and reads go through fromCursor and then isValid,
 * so a row missing a required field is neither stored nor returned. List fields are saved as
 * comma-separated text, and extraData is saved as Gson JSON. is_read is worked out once, at insert
 * time, from the current user's chatUserId.
 */
package app.chat.cache

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import app.db.DatabaseHolder
import app.db.UsersDatabase
import app.logging.AppLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatMessageExtraData
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

/**
 * The context is kept so that toContentValues can reach UsersDatabase when it computes is_read.
 */
class PendingVideoMessageStore(private val context:Context?) : DatabaseHolder(context) {



    companion object{
        private var instance: PendingVideoMessageStore? = null

        @Synchronized
        fun getInstance(context: Context?): PendingVideoMessageStore? {
            // The first context passed in is the one kept. Later calls return the same store
            // whatever context they pass.
            if (instance==null){
                instance = PendingVideoMessageStore(context)
            }
            return instance
        }
        /**
         * These columns are the projection for both queries. fromCursor finds each column by name,
         * so the order here does not affect reading.
         */
        private val columns= arrayOf(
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

    }

     fun clearAll(){
        // A null where clause removes every row in the table.
        database.delete("PendingChatGroupVideoMessages", null,null)
     }
    fun deleteMessage( chatGroupMessageId: String){
        // Removes the row whose message_id matches, if there is one. When nothing matches, no rows
        // change.
        database.delete("PendingChatGroupVideoMessages",
            "message_id = ? " ,
            arrayOf(chatGroupMessageId))
     }
     /**
      * Returns valid messages sorted oldest first by message_created_at. If an exception occurs,
      * it is logged and the messages collected up to that point are still returned.
      */
     fun getAll(): MutableList<ChatGroupMessage> {
         val db: SQLiteDatabase =database
         var list: MutableList<ChatGroupMessage> = mutableListOf()
         var cursor: Cursor?=null
         try {
             cursor=db.query("PendingChatGroupVideoMessages",columns,
                 null,null,null,null,
                 "message_created_at ASC"
             )
             var message: ChatGroupMessage
             while (cursor.moveToNext()) {
                 message = fromCursor(cursor)
                 if (isValid(message)){
                     list.add(message)
                 }
             }
             cursor.close()
         }catch (e: Exception){
             AppLogger.error(e.message ?: e.toString())
         }finally {
             cursor?.close()
         }

         return list
     }
     fun getMessage(messageId:String?): ChatGroupMessage? {
         val db: SQLiteDatabase =database
         // Starts from a default message, so when no row matches, isValid judges that default
         // object and decides whether null is returned.
         var chatGroupMessage= ChatGroupMessage()
         var cursor: Cursor?=null
         try {
             cursor=db.query("PendingChatGroupVideoMessages",columns,
                 "message_id= ?",
                 arrayOf(messageId),null,null,null)


             // Only the first matching row is read.
             if (cursor.moveToNext()) {
                 chatGroupMessage = fromCursor(cursor)

             }
             cursor.close()
         }catch (e: Exception){
             AppLogger.error(e.message ?: e.toString())
         }finally {
             cursor?.close()
         }

         return if (isValid(chatGroupMessage)) chatGroupMessage else null
     }

     fun insertMessage(chatGroupMessage: ChatGroupMessage){
         // A message that fails isValid is dropped without notice, and nothing is written.
         if (isValid(chatGroupMessage)){
             // an existing row with the same message id is replaced
             database.insertWithOnConflict("PendingChatGroupVideoMessages",
                 null,
                 toContentValues(chatGroupMessage),
                 SQLiteDatabase.CONFLICT_REPLACE)
         }
     }
     /**
      * These seven fields are required. tenantId, createdBy, updatedBy, message and the list
      * fields may be null.
      */
     private fun isValid(message: ChatGroupMessage?): Boolean {
         return message?.messageId != null
                 && message.createdAt != null && message.updatedAt != null
                 && message.groupId != null && message.messageType != null
                 && message.receivedAtServer != null && message.sendByClientAt!=null
     }
     private fun toContentValues(message: ChatGroupMessage): ContentValues {
         val values = ContentValues()
         values.put("message_id",message.messageId)
         values.put("message_tenant_id",message.tenantId)
         values.put("message_created_at",message.createdAt)
         values.put("message_updated_at",message.updatedAt)
         values.put("message_created_by",message.createdBy)
         values.put("message_updated_by",message.updatedBy)
         values.put("message_group_id",message.groupId)
         values.put("message_type",message.messageType)
         // Lists are stored through toString, so deletedBy ["a","b"] becomes "[a, b]". The
         // brackets stay in the stored text and are stripped when the row is read.
         if (message.deletedBy!=null) values.put("deleted_by",message.deletedBy.toString())
         values.put("message",message.message)
         values.put("received_at_server",message.receivedAtServer)
         values.put("send_by_client_at",message.sendByClientAt)
         if (message.deliveredTo!=null) values.put("delivered_to",message.deliveredTo.toString())
         if (message.readBy!=null) {
             // The brackets are stripped before storing, so ["u1","u2"] is saved as "u1, u2".
             values.put("read_by",message.readBy.toString().replace("[","").replace("]",""))
             // the message counts as read when the current user is among its readers
             values.put("is_read",if (message.readBy!!.contains(UsersDatabase.getInstance(context!!)!!.getUser().chatUserId)) 1 else 0)
         }else{
             values.put("is_read",0)
         }

         // When extraData is null, the column is left unset, and fromCursor then supplies a
         // default ChatMessageExtraData.
         if (message.extraData != null) values.put("extra_data", Gson().toJson(message.extraData))
         return values
     }
     private fun fromCursor(cursor: Cursor): ChatGroupMessage {
         var message= ChatGroupMessage()
         message.messageId=cursor.getString(cursor.getColumnIndex("message_id"))
         message.tenantId=cursor.getString(cursor.getColumnIndex("message_tenant_id"))
         message.createdAt=cursor.getLong(cursor.getColumnIndex("message_created_at"))
         message.updatedAt=cursor.getLong(cursor.getColumnIndex("message_updated_at"))
         message.createdBy=cursor.getString(cursor.getColumnIndex("message_created_by"))
         message.updatedBy=cursor.getString(cursor.getColumnIndex("message_updated_by"))
         message.groupId=cursor.getString(cursor.getColumnIndex("message_group_id"))
         message.messageType=cursor.getInt(cursor.getColumnIndex("message_type"))
         // Stored lists lose their brackets and are split on commas and trimmed, so "[a, b]" becomes ["a", "b"].
         message.deletedBy=if(!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("deleted_by")))) cursor.getString(cursor.getColumnIndex("deleted_by")).replace("[","").replace("]","").split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList() else mutableListOf()
         message.message=cursor.getString(cursor.getColumnIndex("message"))
         message.receivedAtServer=cursor.getLong(cursor.getColumnIndex("received_at_server"))
         message.sendByClientAt=cursor.getLong(cursor.getColumnIndex("send_by_client_at"))

         message.deliveredTo=if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("delivered_to")))) mutableListOf() else cursor.getString(cursor.getColumnIndex("delivered_to")).replace("[","").replace("]","").split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
         // read_by is already stored without brackets, so it is only split on commas and trimmed:
         // "u1, u2" becomes ["u1","u2"]. Unlike the other lists, empty entries are not filtered
         // out here.
         message.readBy=if(TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("read_by")))) mutableListOf() else cursor.getString(cursor.getColumnIndex("read_by")).split(",").map { it.trim() }.toMutableList()
         message.extraData=if(!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex("extra_data")))) Gson().fromJson(cursor.getString(cursor.getColumnIndex("extra_data")), object : TypeToken<ChatMessageExtraData>() {}.type) else ChatMessageExtraData()
         // Any stored value other than 1 reads back as unread.
         message.isRead=cursor.getInt(cursor.getColumnIndex("is_read"))==1

         return message
     }
}
