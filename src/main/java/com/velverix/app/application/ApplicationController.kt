/*
 * Application subclass that sets up process-wide services at startup: a foreground tracker, the
 * logger, the database and a network callback. The callback connects the sync socket when internet
 * is available and closes it when a network is lost. On memory trim, every pending video and
 * pending group message is re-typed as cancelled and copied into its cancelled store and the group
 * message store, then its pending store is emptied. The companion holds shared process state: the
 * current instance, the connectivity objects registered in onCreate and released in onTerminate, a
 * lazily built ProxyCacheServer, and activity collections.
 */
package com.velverix.app.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.chat.cache.CancelledImageMessageStore
import app.chat.cache.CancelledVideoMessageStore
import app.chat.cache.GroupMessageStore
import app.chat.cache.PendingGroupMessageDao
import app.chat.cache.PendingVideoMessageStore
import app.chat.events.WebSocketEventSender
import app.chat.events.WebSocketManager
import app.chat.sync.AppForegroundTracker
import app.chat.sync.SyncManager
import app.database.DbManager
import app.broadcast.BroadcastSender
import app.logging.AppLogger
import app.core.utils.storage.StorageUtils
import app.media.proxy.ProxyCacheServer
import com.velverix.app.R
import com.velverix.app.constants.Constants
import java.util.ArrayDeque
import java.util.Deque
import java.util.Stack

class ApplicationController : Application() {
    override fun onCreate() {
        super.onCreate()
        val foregroundTracker = AppForegroundTracker()
        // One tracker is registered for both activity lifecycle and component callbacks, so it
        // sees activity transitions as well as process-level events such as memory trims.
        registerActivityLifecycleCallbacks(foregroundTracker)
        registerComponentCallbacks(foregroundTracker)
        instance = this
        val logLevel: Int
        // A releaseKey equal to "release" gives level 0; any other value gives 4.
        logLevel = if (Constants.releaseKey == "release") {
            0
        } else {
            4
        }
        AppLogger.init(
            resources.getString(R.string.app_name),
            packageName,
            logLevel, false
        )
        AppLogger.log("ApplicationController onCreate")
        // Runs before the network callback is registered, so the first onAvailable cannot arrive
        // before the database is initialized.
        DbManager.getInstance()
            .initDatabase(applicationContext, "YouRipApp", "DB_v", 4)
        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Fires for each network that gains the internet capability. Besides reconnecting, it
            // broadcasts NETWORK_STATE_CHANGED with no extras.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                SyncManager.connectSocketIfLoggedIn(applicationContext)
                BroadcastSender.instance.sendBroadcast(applicationContext, "NETWORK_STATE_CHANGED", null)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                SyncManager.closeSocket(applicationContext)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                SyncManager.closeSocket(applicationContext)
            }
        }
        // Only networks with the internet capability trigger these callbacks. The callback is kept
        // in the companion so onTerminate can unregister the same object.
        connectivityManager!!.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback!!
        )
    }

    override fun onTerminate() {
        super.onTerminate()
        // Announces the user offline, then stops the websocket client and drops the network
        // callback registered in onCreate.
        WebSocketEventSender.instance.userOffline(applicationContext)
        val webSocketClient = WebSocketManager.instance.getClient(applicationContext)!!
        webSocketClient.stopWebSocket()
        AppLogger.log("ApplicationController onTerminate")
        connectivityManager!!.unregisterNetworkCallback(networkCallback!!)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The level is not checked, so any trim level cancels all pending items and marks the user
        // offline.
        setAllPendingVideosCancelled()
        setAllPendingImagesCancelled()
        WebSocketEventSender.instance.userOffline(applicationContext)
        AppLogger.log("ApplicationController onTrimMemory")
    }

    /**
     * Each pending group message gets the cancelled-image type and is inserted into both stores.
     * With nothing pending, only the clear runs.
     */
    private fun setAllPendingImagesCancelled() {
        AppLogger.log("###=> ImageJob =  setAllPendingImageToCancelled")
        val pendingImages = PendingGroupMessageDao.getInstance(
            applicationContext
        )!!.getAll()
        for (groupMessageInfo in pendingImages) {
            // message type of a cancelled image
            groupMessageInfo.messageType = 12
            CancelledImageMessageStore.getInstance(applicationContext)!!
                .insertMessage(applicationContext, groupMessageInfo)
            GroupMessageStore.getInstance(applicationContext)!!
                .insertMessage(applicationContext, groupMessageInfo)
        }
        // Runs after the loop, so the pending store is emptied only once every message has been
        // copied into both stores.
        PendingGroupMessageDao.getInstance(applicationContext)!!.clearAll()
    }

    /**
     * Same move as for group messages, but it reads from the pending video store and writes to the
     * cancelled video store.
     */
    private fun setAllPendingVideosCancelled() {
        AppLogger.log("###=> VideoJob =  setAllPendingVideoToCancelled")
        val pendingVideos = PendingVideoMessageStore.getInstance(
            applicationContext
        )!!.getAll()
        for (groupMessageInfo in pendingVideos) {
            // message type of a cancelled video
            groupMessageInfo.messageType = 13
            CancelledVideoMessageStore.getInstance(applicationContext)!!
                .insertMessage(applicationContext, groupMessageInfo)
            GroupMessageStore.getInstance(applicationContext)!!
                .insertMessage(applicationContext, groupMessageInfo)
        }
        PendingVideoMessageStore.getInstance(applicationContext)!!.clearAll()
    }

    companion object {
        @get:Synchronized
        var instance: ApplicationController? = null
            private set
        private var connectivityManager: ConnectivityManager? = null
        private var networkCallback: ConnectivityManager.NetworkCallback? = null
        private var logging = false
        var imageLoader: ProxyCacheServer? = null
        val activityStack = Stack<Activity>()
        @get:Synchronized
        val activityQueue: Deque<Activity> = ArrayDeque()

        private fun newProxy(context: Context): ProxyCacheServer {
            val builder = ProxyCacheServer.Builder(context)
            builder.cacheDirectory(StorageUtils.getCacheDirectory(context))
            return builder.build()
        }

        fun finishAllActivities() {
            for (activity in activityStack) {
                activity.finish()
            }
        }

        /**
         * Creates the ProxyCacheServer on the first call and returns the cached one afterwards.
         * Later callers therefore get a server built from the first caller's context.
         */
        fun getProxyCache(context: Context): ProxyCacheServer? {
            // the application context has to be this class
            context.applicationContext as ApplicationController
            val proxy: ProxyCacheServer?
            if (imageLoader == null) {
                proxy = newProxy(context)
                imageLoader = proxy
            } else {
                proxy = imageLoader
            }
            return proxy
        }

        fun setLoggingEnabled(loggingEnabled: Boolean) {
            logging = loggingEnabled
        }
    }
}
