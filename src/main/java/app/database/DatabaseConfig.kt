package app.database

import android.content.Context
import app.logging.AppLogger
import net.sqlcipher.database.SQLiteDatabase

/**
 * The app's one SQLCipher database. DbManager.initDatabase sets its name, file prefix and schema
 * version; getDatabase opens it once per process with the key DbManager keeps, creating the
 * tables the stores read and write. Without a key nothing is opened and null is returned.
 */
object DatabaseConfig {

    private var name = "YouRipApp"
    private var fileNamePrefix = "DB_v"
    private var schemaVersion = 1
    private var database: SQLiteDatabase? = null

    private val tables = arrayOf(
        "DbPreference (key TEXT PRIMARY KEY, value TEXT)",
        "Users (id TEXT PRIMARY KEY, created_by, updated_by, created_at INTEGER, updated_at INTEGER, first_name, last_name, email, email_verified INTEGER, facebook_id, google_id, apple_id, account_type, open_to_sponsor INTEGER, bio, video_auto_eligible INTEGER, wifi_upload INTEGER, country_id, city_id, paypal_account_email, time_zone, active INTEGER, blocked_by_user_id, profile_image_file_id, cover_image_file_id, chat_user_id, session_token, firebase_token, chat_auth_key)",
        "PhoneContacts (id TEXT PRIMARY KEY, created_by, updated_by, created_at INTEGER, updated_at INTEGER, name, number, photo, invited INTEGER)",
        "ChatUser (user_id TEXT PRIMARY KEY, client_system_id, tenant_id, username, profile_image_url, profile_image_thumb_url, extra_data, is_active INTEGER, is_online INTEGER, last_seen_online_at INTEGER, created_at INTEGER, created_by, updated_at INTEGER, updated_by)",
        "ChatGroup (group_id TEXT PRIMARY KEY, tenant_id, group_name, group_image_path, group_image_thumbnail_path, admins, other_user_id, deleted_by, last_updated_at INTEGER, created_at INTEGER, created_by, updated_at INTEGER, updated_by)",
        "ChatGroupUser (chat_group_user_id TEXT PRIMARY KEY, chat_user_id, user_group_id, user_tenant_id, added_at INTEGER, left_at INTEGER, last_clear_at INTEGER, blocked_by, notification_status, user_created_at INTEGER, user_created_by, user_updated_at INTEGER, user_updated_by)"
    )

    private val messageTables = arrayOf(
        "ChatGroupMessages", "PendingChatGroupImageMessages", "PendingChatGroupVideoMessages",
        "CancelledChatGroupImageMessages", "CancelledChatGroupVideoMessages"
    )

    private const val MESSAGE_COLUMNS =
        "(message_id TEXT PRIMARY KEY, message_group_id, message_tenant_id, message_type INTEGER, message, extra_data, is_read INTEGER, read_by, delivered_to, deleted_by, received_at_server INTEGER, send_by_client_at INTEGER, message_created_at INTEGER, message_created_by, message_updated_at INTEGER, message_updated_by)"

    @JvmStatic
    fun setDbName(dbName: String) {
        name = dbName
    }

    @JvmStatic
    fun setDbFileNamePrefix(dbFileNamePrefix: String) {
        fileNamePrefix = dbFileNamePrefix
    }

    @JvmStatic
    fun setVersion(version: Int) {
        schemaVersion = version
    }

    @JvmStatic
    @Synchronized
    fun getDatabase(context: Context): SQLiteDatabase? {
        database?.let { return it }
        val key = try {
            DbManager.getInstance().getKey(context)
        } catch (e: Exception) {
            AppLogger.error(e.message.toString())
            null
        }
        if (key.isNullOrEmpty()) return null
        val db = SQLiteDatabase.openOrCreateDatabase(
            context.getDatabasePath(fileNamePrefix + "_" + name + ".db"), key, null
        )
        if (db.version < schemaVersion) {
            db.beginTransaction()
            try {
                for (table in tables) db.execSQL("CREATE TABLE IF NOT EXISTS $table")
                for (table in messageTables) db.execSQL("CREATE TABLE IF NOT EXISTS $table $MESSAGE_COLUMNS")
                db.version = schemaVersion
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        database = db
        return db
    }
}
