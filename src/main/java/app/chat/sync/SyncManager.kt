/*
 * Starts the chat sync services and handles the chat socket client. The sync entry points and
 * connectSocketIfLoggedIn first check that the device is online and that the stored user has a
 * non-empty chat user id. Sync requests become Intents for started services: the group variants
 * pass the group id as the "groupId" extra, and the chat sync picks its service from what the
 * local group cache holds. The object keeps no state of its own, and every call reads the user
 * record and socket client fresh from their singletons.
 */
package app.chat.sync

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.chat.cache.ChatGroupDao
import app.chat.events.WebSocketManager
import app.db.UsersDatabase
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.time.TimeFormatter
import com.telrilio.chat.syncservice.ChatBackwardSyncService
import com.telrilio.chat.syncservice.ChatForwardSyncService
import com.telrilio.chat.syncservice.GroupBackwardSyncService
import com.telrilio.chat.syncservice.GroupForwardSyncService
import java.util.Date

object SyncManager {

    /** Java callers reach the object through this field. */
    @JvmField
    val instance = this

    /**
     * Does nothing when offline or when chatUserId is null or empty, and otherwise acts only if
     * the client reports it is not connected. The user database and socket client are asserted
     * non-null with !!, so a missing singleton throws here.
     */
    fun connectSocketIfLoggedIn(context: Context) {
        if (NetworkUtils.isConnected(context)) {
            val user = UsersDatabase.getInstance(context)!!.user
            if (user.chatUserId != null && !TextUtils.isEmpty(user.chatUserId)) {
                val socketClient = WebSocketManager.instance.getClient(context)!!
                if (!socketClient.isConnected) {
                    AppLogger.log("======== Socket Initiated ========")
                    socketClient.shutdownDispatcher()
                }
            }
        }
    }

    /**
     * Asks the group backward sync service to run for one group, and the service reads the id from
     * the "groupId" extra. Because startService is used, the call returns at once and the work
     * happens in the service.
     */
    fun startGroupBackwardSync(context: Context, groupId: String) {
        if (NetworkUtils.isConnected(context)) {
            val user = UsersDatabase.getInstance(context)!!.user
            if (user.chatUserId != null && !TextUtils.isEmpty(user.chatUserId)) {
                AppLogger.log("======== Chat Group BackwardSync Initiated ========")
                val intent = Intent(context, GroupBackwardSyncService::class.java)
                intent.putExtra("groupId", groupId)
                context.startService(intent)
            }
        }
    }

    /**
     * Makes the same checks and passes the same extra as startGroupBackwardSync, but targets the
     * forward service; the class started is the only difference.
     */
    fun startGroupForwardSync(
        context: Context, groupId: String
    ) {
        if (NetworkUtils.isConnected(context)) {
            val user = UsersDatabase.getInstance(context)!!.user
            if (user.chatUserId != null && !TextUtils.isEmpty(user.chatUserId)) {
                AppLogger.log("======== Chat Group Forward Sync Initiated ========")
                val intent = Intent(context, GroupForwardSyncService::class.java)
                intent.putExtra("groupId", groupId)
                context.startService(intent)
            }
        }
    }

    fun startChatSync(context: Context) {
        if (NetworkUtils.isConnected(context)) {
            val user = UsersDatabase.getInstance(context)!!.user
            if (user.chatUserId != null && !TextUtils.isEmpty(user.chatUserId)) {
                AppLogger.log("======== Chat Sync Initiated ========")
                val dao = ChatGroupDao.getInstance(context)!!
                // Queries groups updated before the current time in millis, with "1" as the third
                // argument. Only whether the result is empty is used, so a single stored group is
                // enough to choose the forward service.
                val list = dao.getUpdatedBeforeLimited(
                    context,
                    TimeFormatter.companion.dateToMillis(Date()),
                    "1",
                )
                // Groups already stored locally: sync forward, otherwise fetch history backwards
                if (list.isNotEmpty()) {
                    val intent = Intent(context, ChatForwardSyncService::class.java)
                    context.startService(intent)
                } else {
                    val intent = Intent(context, ChatBackwardSyncService::class.java)
                    context.startService(intent)
                }
            }
        }
    }

    /**
     * Checks isConnected before calling stopWebSocket, so on an already closed client it does
     * nothing. Unlike the start methods, it runs whether or not the device is online.
     */
    fun closeSocket(context: Context) {
        val socketClient = WebSocketManager.instance.getClient(context)!!
        if (socketClient.isConnected) {
            AppLogger.log("======== Socket Closed ========")
            WebSocketManager.instance.getClient(context)!!.stopWebSocket()
        }
    }

    /**
     * Matches the fully qualified class name against the component class name of each service the
     * ActivityManager reports, and returns false if none match. Int.MAX_VALUE asks for the list
     * without a size cap.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
