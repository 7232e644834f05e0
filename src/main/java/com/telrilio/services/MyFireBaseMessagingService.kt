/*
 * Handles Firebase Cloud Messaging events. A data message that arrives while a session is logged
 * in has its "extraParams" JSON parsed into a NotificationPayload, which is held in a field. That
 * payload is then posted as a system notification, and tapping it opens the home or splash screen
 * with the payload attached as an extra. Android O and later take a path that also creates the
 * notification channel, while older versions only use the builder. Because both show methods read
 * the shared field with !!, parsePayload must run first and the type check in onMessageReceived
 * must pass. New tokens are saved to preferences and, when logged in, registered with the backend,
 * with the outcome only logged.
 */
package com.telrilio.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.database.DbPreferences
import app.network.calls.DataCallback
import app.model.device.DeviceInfo
import com.app.core.data.remote.notification.model.response.NotificationPayload
import profile.proxy.ProfileApiProxy
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.deviceid.DeviceId
import app.logging.AppLogger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telrilio.uiutils.SessionGuard
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.splash.SplashActivity
import com.google.gson.Gson
import java.util.Random
import androidx.core.content.ContextCompat

class MyFireBaseMessagingService : FirebaseMessagingService() {

    /**
     * Shared by parsePayload, attachPayload and both show methods; it is null until a message is
     * parsed, and it is overwritten by each later message.
     */
    private var mNotificationPayload: NotificationPayload? = null

    /**
     * A null string skips parsing and clears any payload held from an earlier message.
     */
    private fun parsePayload(str: String?) {
        val dataPayLoad : String? = str
        // Gson fills only the fields present in the JSON, so a payload without "title" or
        // "message" leaves them null. Malformed JSON makes Gson throw out of onMessageReceived.
        mNotificationPayload = dataPayLoad?.let {
            Gson().fromJson(it, NotificationPayload::class.java)
        }
        mNotificationPayload?.let {
            AppLogger.log("PushNotification=====> After parsing data pushNotification data payload: ${Gson().toJson(it)}")
        }
    }

    private fun attachPayload(intent: Intent){
        val bundle = Bundle()
        // The receiving activity reads the payload under this key; a null payload is stored as a
        // null extra.
        bundle.putSerializable(Constants.pushNotificationModelKey, mNotificationPayload)
        intent.putExtras(bundle)
    }

    private fun showNotification() {
        // nextInt(1000) yields 0 to 999. Two messages that draw the same ID share a slot, and the
        // later notify replaces the earlier notification.
        val notificationID = Random().nextInt(1000)

        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Login state is read when the notification is built, not when it is tapped.
        val intent: Intent = if (SessionGuard.isLoggedIn(applicationContext))
            Intent(applicationContext, HomeActivity::class.java)
        else
            Intent(applicationContext, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
        attachPayload(intent)

        // The random ID doubles as the request code, so each notification gets its own
        // PendingIntent and extras instead of reusing another's. FLAG_ONE_SHOT makes it fire at
        // most once; FLAG_IMMUTABLE is required from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(applicationContext, notificationID /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // Below Android O the channel ID passed here is ignored, so this path needs no channel.
        val mBuilder = NotificationCompat.Builder(applicationContext, "com.velverix.app")
                .setSmallIcon(R.drawable.notification_small_icon)

        // TextUtils.isEmpty treats null as empty, so a payload with a null or "" title shows the
        // app name.
        val title = if (!TextUtils.isEmpty(mNotificationPayload!!.title)) mNotificationPayload!!.title else resources.getString(R.string.app_name)
        mBuilder.setContentTitle(title)

        val bigTextStyle=NotificationCompat.BigTextStyle()
        // The message fills both the expanded big text and the collapsed content text below; a
        // null message gives Constants.emptyString in both.
        bigTextStyle.bigText(if(!TextUtils.isEmpty(mNotificationPayload!!.message))mNotificationPayload!!.message else Constants.emptyString)
        mBuilder.setStyle(bigTextStyle)

        mBuilder.setAutoCancel(true)
        mBuilder.setContentText(if(!TextUtils.isEmpty(mNotificationPayload!!.message))mNotificationPayload!!.message else Constants.emptyString)
        mBuilder.setSound(sound)

        mBuilder.color = ContextCompat.getColor(applicationContext, R.color.headerGrey)
        mBuilder.setContentIntent(pendingIntent)

        val mNotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotificationManager.notify(notificationID, mBuilder.build())
    }

    /**
     * Used from API 26, where posting to an unregistered channel fails. The channel is recreated
     * on every message; for an existing ID, createNotificationChannel does not reset settings the
     * user has changed. Unlike showNotification, it sets only the big-text style and no collapsed
     * content text.
     */
    private fun showNotificationPostAndroidO(){
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationID = Random().nextInt(1000)

        val intent : Intent = if (SessionGuard.isLoggedIn(applicationContext)) Intent(applicationContext, HomeActivity::class.java)
        else Intent(applicationContext, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
        attachPayload(intent)

        val pendingIntent = PendingIntent.getActivity(applicationContext, notificationID /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val name = applicationContext.getString(R.string.app_name)
        // The ID must match the one given to the builder below, or the notification lands on a
        // channel that was never created. IMPORTANCE_HIGH allows heads-up display.
        val channel = NotificationChannel("com.velverix.app", name, NotificationManager.IMPORTANCE_HIGH)
        // Configure the notification channel.
        channel.lightColor = ContextCompat.getColor(applicationContext, R.color.headerGrey)
        // Full notification content is shown on the lock screen.
        channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        channel.setShowBadge(false)

        val notificationManager : NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        val mBuilder = NotificationCompat.Builder(applicationContext, "com.velverix.app")
                .setSmallIcon(R.drawable.notification_small_icon)

        val bigTextStyle=NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(if(!TextUtils.isEmpty(mNotificationPayload!!.message)) mNotificationPayload!!.message else Constants.emptyString)
        mBuilder.setStyle(bigTextStyle)

        val title = if (!TextUtils.isEmpty(mNotificationPayload!!.title)) mNotificationPayload!!.title else resources.getString(R.string.app_name)
        mBuilder.setContentTitle(title)

        mBuilder.setAutoCancel(true)
        mBuilder.setSound(sound)
        mBuilder.color = ContextCompat.getColor(applicationContext, R.color.headerGrey)

        mBuilder.setContentIntent(pendingIntent)

        val mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotificationManager.notify(notificationID, mBuilder.build())
    }

    /**
     * The device is sent as type "android" with its name and the new token. The outcome only
     * reaches TokenSyncCallback, which logs it; nothing is retried.
     */
    private fun sendTokenToBackend(token: String) {
        val deviceInfo = DeviceInfo()
        deviceInfo.setDeviceName(DeviceId.getDeviceName(applicationContext))
        deviceInfo.setDeviceType("android")
        deviceInfo.setDeviceToken(token)

        val profileProxy : ProfileApiProxy = ProfileApiProxy.getInstance()
        profileProxy.registerDevice(applicationContext, TokenSyncCallback(), deviceInfo)
    }

    /**
     * Messages with an empty data map, and any message received while logged out, are dropped
     * without a notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        if (remoteMessage!!.data.isNotEmpty()) {
            if(SessionGuard.isLoggedIn(applicationContext)){
                AppLogger.log("PushNotification=====> Message data payload: ${remoteMessage!!.data["extraParams"]}")
                parsePayload(remoteMessage!!.data["extraParams"])
                // This check is what keeps the !! reads in the show methods from failing. For
                // example, a missing "extraParams" gives a null payload, so type is null, isEmpty
                // returns true and nothing is shown.
                if(TextUtils.isEmpty(mNotificationPayload?.type)!!.not()){
                    // NotificationChannel exists only from API 26, so older devices must take the
                    // channel-free path.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppLogger.log("PushNotification=====> showNotificationPostAndroidO() ")
                        showNotificationPostAndroidO()
                    }
                    else{
                        AppLogger.log("PushNotification=====> showNotification() ")
                        showNotification()
                    }
                }
            }
        }
    }

    /**
     * Stores the new token and sends it to the backend when a user is logged in.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogger.log("PushNotification=====> New FireBase token is ===>$token")
        val preferences = DbPreferences.getInstance()
        // The token is saved whether or not a user is logged in; it is sent to the backend only
        // when a session exists.
        preferences.putString(applicationContext, "FCM_TOKEN", token)

        if(SessionGuard.isLoggedIn(applicationContext)){
            sendTokenToBackend(token)
        }
    }

    /**
     * Logs the result of sending the refreshed token to the backend.
     */
    class TokenSyncCallback : DataCallback<ApiError2>{
        /**
         * The response body is not inspected; any success callback is logged as a successful sync.
         */
        override fun onSuccess(response: ApiError2) {
            AppLogger.log("PushNotification=====> Refreshed token sent to backend successfully using API.")
        }

        override fun onError(errors: MutableList<ApiError>) {
            AppLogger.log("PushNotification=====> Refreshed token sending to backend Failed.")
        }
    }
}
