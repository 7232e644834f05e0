/*
 * Signs the user out and returns the app to a fresh state. It closes the sync socket, wipes all
 * preferences and the shown user, chat, group, pending, cancelled and contact stores, then
 * relaunches the login screen as a new task. A few preference values survive the wipe because they
 * are read into locals first and written back after the clear, so the read, clear and restore
 * steps must stay in that order. Firebase sign-out, notification cancellation and the
 * MixpanelTracker reset run after the data wipe.
 */
package com.telrilio.uiutils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.MixpanelTracker
import app.chat.cache.CancelledImageMessageStore
import app.chat.cache.CancelledVideoMessageStore
import app.chat.cache.ChatGroupDao
import app.chat.cache.ChatGroupUserDao
import app.chat.cache.ChatUserDatabase
import app.chat.cache.GroupMessageStore
import app.chat.cache.PendingGroupMessageDao
import app.chat.cache.PendingVideoMessageStore
import app.chat.sync.SyncManager
import app.database.DbPreferences
import app.db.ContactsDatabase
import app.db.UsersDatabase
import com.google.firebase.auth.FirebaseAuth

class LogoutHelper {
    companion object {

        fun logout(context: Context) {
            val dbPreferences = DbPreferences.getInstance()
            // Read before the clear so the push token survives logout. If none was saved, the
            // default given here is what gets written back.
            val fcmToken = dbPreferences.getString(context,
                "FCM_TOKEN", "")
            // The socket is closed first, before any stored session data is removed.
            SyncManager.closeSocket(context)

            val connected = dbPreferences.getBoolean(context, "spotify.connected", false)
            val accessToken = dbPreferences.getString(context, "spotify.access.token", "")
            val expiryTime = dbPreferences.getLong(context, "spotify.access.token.expiry.time", 0L)

            // This also wipes the values just copied into locals; they are restored after the
            // database wipe.
            dbPreferences.clear(context)

            UsersDatabase.getInstance(context)!!.deleteAll()
            ChatUserDatabase.getInstance(context)!!.clearUsers()
            ChatGroupDao.getInstance(context)!!.deleteAll()
            ChatGroupUserDao.getInstance(context)!!.clearAll()
            GroupMessageStore.getInstance(context)!!.deleteAll()
            PendingVideoMessageStore.getInstance(context)!!.clearAll()
            PendingGroupMessageDao.getInstance(context)!!.clearAll()
            CancelledVideoMessageStore.getInstance(context)!!.clearAll()
            CancelledImageMessageStore.getInstance(context)!!.clearAll()
            ContactsDatabase.getInstance(context)!!.deleteAll()

            // Writes back the four saved values. Moving these writes above the clear would lose
            // them.
            dbPreferences.putString(context, "FCM_TOKEN", fcmToken)
            dbPreferences.putBoolean(context, "spotify.connected", connected)
            dbPreferences.putString(context, "spotify.access.token", accessToken)
            dbPreferences.putLong(context, "spotify.access.token.expiry.time", expiryTime)

            FirebaseAuth.getInstance().signOut()
            val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()

            val mixpanelTracker = MixpanelTracker.getInstance()!!
            mixpanelTracker.reset(context)

            val mBundle = Bundle()
            mBundle.putBoolean("KEY_LOGIN_SCREEN_AFTER_LOGOUT", true)
            // Named rather than referenced: ApiCall logs out through here, so the network layer
            // does not need the login screen to build.
            val intent = Intent().setClassName(context, "com.velverix.app.views.login.LoginActivity")
            intent.putExtras(mBundle)
            // NEW_TASK lets a non-Activity context start the screen. Combined with CLEAR_TASK, it
            // discards the existing task so Back cannot return to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
