/*
 * Turns Firebase data messages into tapped-to-open notifications and forwards refreshed FCM tokens
 * to the backend. onMessageReceived only acts for a logged-in user with a non-empty data map: it
 * parses the "extraParams" JSON into the pushNotification field, then, if the parsed action is
 * non-empty, builds a notification on an API 26+ channel or with the older builder. Both builders
 * read pushNotification with !!, so parsePushPayload must run first. The payload is attached to
 * the launch intent as a serializable extra. onNewToken stores the token in Preferences and sends
 * it through ApiService only when a user is logged in.
 */
package com.pelraro.services

import android.app.Notification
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
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pelraro.uiutils.AppUtils
import com.velverix.app.R
import com.velverix.app.common.constants.AppConstant
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.splash.SplashActivity
import core.app.network.api.callback.ApiCallback
import core.app.network.api.data.notification.model.response.NotificationPayloadResponseModel
import core.app.network.api.data.service.ApiService
import core.app.network.api.request.push.token.FcmTokenRequest
import core.app.network.model.common.BaseResponseModel
import core.app.network.model.common.ErrorModel
import core.app.prefs.Preferences
import core.app.utils.device.DeviceUtils
import core.app.utils.log.Logger
import java.util.Random

/**
 *
 * This class is responsible to get the Push notifications sent through Firebase for the application.
 *
 * MyFireBaseMessagingService
 *
 */
class MyFireBaseMessagingService : FirebaseMessagingService() {

    /**
     * Only logs the outcome of the token upload; the token itself stays stored under "FCM_TOKEN"
     * whichever branch runs.
     */
    internal class TokenSendCallback : ApiCallback<BaseResponseModel> {
        override fun onSuccess(response: BaseResponseModel) {
            Logger.log("PushNotification=====> Refreshed token sent to backend successfully using API.")
        }

        override fun onFailure(error: List<ErrorModel>) {
            Logger.log("PushNotification=====> Refreshed token sending to backend Failed.")
        }
    }

    /**
     * Kept between messages. When a later message has no "extraParams", it is cleared to null.
     */
    private var pushNotification: NotificationPayloadResponseModel? = null

    /**
     * Messages whose data map is empty, or that arrive while no user is logged in, produce no
     * notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.data.isNotEmpty()) {
            if (AppUtils.isUserLoggedIn(applicationContext)) {
                Logger.log("PushNotification=====> Message data payload: " + remoteMessage.data["extraParams"])
                // data["extraParams"] is null when the key is absent, which clears
                // pushNotification inside parsePushPayload.
                parsePushPayload(remoteMessage.data["extraParams"])

                // The action value is only tested for emptiness here, so a payload with a title
                // and message but an empty action is dropped.
                if (pushNotification != null) {
                    val action = pushNotification!!.action
                    if (!TextUtils.isEmpty(action)) {
                        // Notification channels exist only from Android O (API 26), so that branch
                        // creates one before posting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Logger.log("PushNotification=====> showNotificationPostAndroidO() ")
                            showNotificationPostAndroidO2()
                        } else {
                            Logger.log("PushNotification=====> showNotification() ")
                            showNotification2()
                        }
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("PushNotification=====> New FireBase token is ===>$token")
        // The token is stored whether or not anyone is logged in; the backend call below happens
        // only for a logged-in user.
        Preferences.getInstance().putString(applicationContext, "FCM_TOKEN", token)

        if (AppUtils.isUserLoggedIn(applicationContext)) {
            sendTokenToBackend(token)
        }
    }

    /**
     * Parses the "extraParams" JSON string into pushNotification. A null payload sets the field
     * to null.
     */
    private fun parsePushPayload(payload: String?) {
        // The field is reset first so that a message without "extraParams" cannot reuse the
        // payload of an earlier message.
        pushNotification = null
        if (payload != null) {
            // Gson throws on malformed JSON, and nothing here catches it, so the exception leaves
            // onMessageReceived.
            pushNotification = Gson().fromJson(payload.toString(), NotificationPayloadResponseModel::class.java)
        }

        if (pushNotification != null) {
            // The parsed model is serialized again only to log what Gson actually mapped.
            val pInfo = Gson().toJson(pushNotification)
            Logger.log("PushNotification=====> After parsing data pushNotification data payload: $pInfo")
        }
    }

    private fun addPayloadExtras(intent: Intent) {
        val extras = Bundle()
        // putSerializable requires NotificationPayloadResponseModel to be Serializable; the opened
        // activity reads the payload back under AppConstant.NOTIFICATION_PAYLOAD_KEY.
        extras.putSerializable(AppConstant.NOTIFICATION_PAYLOAD_KEY, pushNotification)
        intent.putExtras(extras)
    }

    private fun showNotification2() {

        // nextInt(1000) gives 0..999 and serves as both the PendingIntent request code and the
        // notification id. Distinct codes keep intents with different extras apart. If two
        // messages both draw 42, the second notification replaces the first.
        val mRequestCode = Random().nextInt(1000)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        val intent: Intent
        if (AppUtils.isUserLoggedIn(applicationContext)) {
            intent = Intent(applicationContext, HomeActivity::class.java)
        } else {
            intent = Intent(applicationContext, SplashActivity::class.java)
        }

        // CLEAR_TOP with SINGLE_TOP makes an existing instance of the target activity receive the
        // intent instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK

        addPayloadExtras(intent)

        // FLAG_ONE_SHOT lets the PendingIntent fire once, so the tap is consumed with the
        // notification.
        val pendingIntent = PendingIntent.getActivity(applicationContext, mRequestCode /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT)

        // The channel id is ignored by NotificationCompat below API 26 and matches the channel
        // created in showNotificationPostAndroidO2.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "com.velverix.app")

        // An empty title falls back to the app name, and an empty message falls back to
        // AppConstant.BLANK_STRING. For example, {"title":"","message":"Hi"} shows the app name
        // over "Hi".
        notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
                .setContentTitle(if (!TextUtils.isEmpty(pushNotification!!.title)) pushNotification!!.title else resources.getString(R.string.app_name))
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(if (!TextUtils.isEmpty(pushNotification!!.message)) pushNotification!!.message else AppConstant.BLANK_STRING))
                .setAutoCancel(true)
                .setContentText(if (!TextUtils.isEmpty(pushNotification!!.message)) pushNotification!!.message else AppConstant.BLANK_STRING)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(applicationContext, R.color.headerGrey))
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification is posted under the same random number used as its request code.
        notificationManager.notify(mRequestCode /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Unlike showNotification2, this builder sets no content text, so the message appears only
     * through BigTextStyle.
     */
    private fun showNotificationPostAndroidO2() {

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        val mRequestCode = Random().nextInt(1000)

        val intent: Intent
        if (AppUtils.isUserLoggedIn(applicationContext)) {
            intent = Intent(applicationContext, HomeActivity::class.java)
        } else {
            intent = Intent(applicationContext, SplashActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK

        addPayloadExtras(intent)

        val pendingIntent = PendingIntent.getActivity(applicationContext, mRequestCode /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT)

        val channelName = applicationContext.getString(R.string.app_name)
        // Creating a channel that already exists keeps its original importance and light settings,
        // so these values take effect only on the first message after install.
        val notificationChannel = NotificationChannel("com.velverix.app", channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.run {
            lightColor = ContextCompat.getColor(applicationContext, R.color.headerGrey)
            // VISIBILITY_PUBLIC shows the full message on the lock screen.
            setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            setShowBadge(false)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val notificationBuilder = NotificationCompat.Builder(applicationContext, "com.velverix.app")

        notificationBuilder.setSmallIcon(R.drawable.notification_small_icon)
                .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(if (!TextUtils.isEmpty(pushNotification!!.message)) pushNotification!!.message else AppConstant.BLANK_STRING))
                .setContentTitle(if (!TextUtils.isEmpty(pushNotification!!.title)) pushNotification!!.title else resources.getString(R.string.app_name))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(applicationContext, R.color.headerGrey))
                .setContentIntent(pendingIntent)

        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(mRequestCode /* ID of notification */, notificationBuilder.build())
    }

    /**
     * This method will send the refreshed firebase token to server.
     *
     * @param refreshedToken string value of refreshed FCM token.
     * @see ApiService
     * @see ApiCallback
     */
    private fun sendTokenToBackend(refreshedToken: String) {
        // The request carries the device id from DeviceUtils, the fixed type "android" and the new
        // token, and TokenSendCallback receives the result.
        val nVTokenRequest = FcmTokenRequest()
        nVTokenRequest.setDeviceId(DeviceUtils.getDeviceId(applicationContext))
        nVTokenRequest.setDeviceType("android")
        nVTokenRequest.setFcmToken(refreshedToken)

        val tokenSendInterface = ApiService.getInstance()
        tokenSendInterface.sendFcmToken(applicationContext, TokenSendCallback(), nVTokenRequest)
    }

}
