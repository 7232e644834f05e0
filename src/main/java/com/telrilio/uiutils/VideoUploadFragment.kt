/*
 * Serves as a base Fragment that screens extend to start the video and thumbnail upload services
 * and to react to the broadcasts those services send. onCreateView builds the navigator, records
 * the host activity and builds the intent filter. onResume registers uploadReceiver and onDestroy
 * unregisters it, so the receiver must not be used before the first view is created. The receiver
 * switches to the UI thread and acts on the broadcast's action. A success push is tracked in
 * analytics when its models are present and then shown as a notification. An error push only shows
 * a notification, and a progress update is stored as a percentage in DbPreferences. Navigation
 * calls are forwarded to an ActivityNavigator.
 */
package com.telrilio.uiutils

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.analytics.events.SportLabels
import app.event.model.SubmitVideoForChallengeEventModel
import app.database.DbPreferences
import com.app.core.data.remote.video.model.response.VideoAsset
import com.app.core.data.remote.video.model.response.VideoSource
import com.app.core.data.remote.notification.model.response.NotificationPayload
import app.video.model2.VideoCreateResponse
import com.telrilio.services.UploadThumbnailService
import com.telrilio.services.UploadVideoService
import app.logging.AppLogger
import com.velverix.app.R
import com.velverix.app.constants.Constants

open class VideoUploadFragment : Fragment(), Navigator {
    /**
     * Set in onCreateView to the fragment's current activity. Subclasses can read it, but only
     * this class can set it.
     */
    protected var hostActivity: Activity? = null
        private set

    private var receiverFilter: IntentFilter? = null
    /**
     * Pairs registration with unregistration. A repeated onResume does not register the receiver
     * twice, and unregistering happens only when the receiver is registered.
     */
    private var receiverRegistered: Boolean = false

    /**
     * The actions uploadReceiver handles. The filter is built in onCreateView, so it exists before
     * onResume registers it.
     */
    private fun createReceiverFilter() {
        receiverFilter = IntentFilter()
        receiverFilter?.addAction("Action.Get.Upload.Service.Push.Notification")
        receiverFilter?.addAction("Action.Get.Upload.Service.Push.Notification.Error.Upload")
        receiverFilter?.addAction("Action.Get.Upload.Service.Progress.Update")
    }

    /**
     * receiverFilter must already be built by onCreateView, or the !! throws. On API 33 and above
     * the receiver is registered as not exported, so only broadcasts from inside the app reach it.
     */
    private fun registerUploadReceiver() {
        if (receiverRegistered) return
        receiverRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity!!.registerReceiver(uploadReceiver, receiverFilter!!, Context.RECEIVER_NOT_EXPORTED)
        } else {
            activity!!.registerReceiver(uploadReceiver, receiverFilter!!)
        }
    }

    private fun unregisterUploadReceiver() {
        if (receiverRegistered) {
            activity!!.unregisterReceiver(uploadReceiver)
            receiverRegistered = false
        }
    }

    /**
     * Every branch runs through runOnUiThread, so the notification and preference work happens on
     * the main thread. The fragment must still be attached to an activity when a broadcast
     * arrives.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            activity!!.runOnUiThread {
                val extras = intent.extras
                if (intent.action == "Action.Get.Upload.Service.Push.Notification") {
                    handlePushBundle(extras!!)
                } else if (intent.action == "Action.Get.Upload.Service.Push.Notification.Error.Upload") {
                    // The error broadcast must carry MESSAGE_TEXT, or the !! throws.
                    val messageText: String = extras!!.getString("MESSAGE_TEXT")!!

                    AppLogger.log(" =====> showErrorNotification")
                    // Empty ids plus isError make showNotification skip the payload, so tapping
                    // the notification opens Home with no video attached.
                    showNotification("", "", messageText, true)
                } else if (intent.action == "Action.Get.Upload.Service.Progress.Update") {
                    val videoServiceProgress = extras!!.getInt("VIDEO_SERVICE_PROGRESS")
                    // Each update overwrites the last stored percentage; nothing in this class
                    // reads the value back.
                    DbPreferences.getInstance().putInt(activity!!, "upload.progress.status.percentage", videoServiceProgress)
                }
            }
        }
    }

    // Tracks the upload when both models are present, then shows the notification.
    private fun handlePushBundle(extras: Bundle) {
        // All three strings are required, and a missing key throws through the !!.
        val videoId: String = extras.getString("VIDEO_ID")!!
        val userId: String = extras.getString("USER_ID")!!
        val messageText: String = extras.getString("MESSAGE_TEXT")!!

        var video: VideoCreateResponse? = null
        if (extras.containsKey("VIDEO_RESPONSE")) {
            video = extras.getSerializable("VIDEO_RESPONSE") as VideoCreateResponse
        }

        var videoMux: VideoAsset? = null
        if (extras.containsKey("MUX_DATA_MODEL")) {
            videoMux = extras.getSerializable("MUX_DATA_MODEL") as VideoAsset
        }

        // Tracking happens only when both serialized models arrived. A null asset duration is
        // passed on as 0.
        if (video != null && videoMux != null) {
            trackVideoUpload(video, if (videoMux!!.duration != null) videoMux!!.duration!! else 0)
        }

        AppLogger.log(" =====> showNotification")
        showNotification(videoId, userId, messageText, false)
    }

    private fun showNotification(videoId: String, userId: String, messageText: String, isError: Boolean): Unit {
        // The channel id given here applies below API 26. On API 26 and above it is replaced by
        // setChannelId further down.
        val builder: androidx.core.app.NotificationCompat.Builder = androidx.core.app.NotificationCompat.Builder(activity!!, "notify_001")
        // Home is named rather than referenced, so this base of every screen does not need Home to
        // build.
        val notificationIntent = Intent().setClassName(activity!!, "com.velverix.app.views.home.HomeActivity")
        // A payload is attached only for a success with both ids non-empty. For example, the error
        // path passes "" and "", so Home starts without extras.
        if (!isError && videoId.isNotEmpty() && userId.isNotEmpty()) {
            val dataToSend = Bundle()
            val notificationPayloadModel = NotificationPayload()
            notificationPayloadModel.videoId = videoId
            notificationPayloadModel.userId = userId
            notificationPayloadModel.type = "VN"

            dataToSend.putSerializable(
                    Constants.pushNotificationModelKey,
                    notificationPayloadModel)
            notificationIntent.putExtras(dataToSend)
        }
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent and replaces its extras. With FLAG_ONE_SHOT it can be fired once.
        val pendingIntent = PendingIntent.getActivity(activity!!, 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle("")
        bigTextStyle.setSummaryText("Clip Arena")
        bigTextStyle.bigText("")
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.notification_small_icon)
        builder.setContentTitle("Clip Arena")
        builder.setContentText(messageText)
        // The priority is set only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        }
        builder.setStyle(bigTextStyle)
        builder.setAutoCancel(true)
        val notificationManager = activity!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and above a notification needs an existing channel. Creating a channel again
        // with the same id is allowed, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("Your_channel_id", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
            builder.setChannelId("Your_channel_id")
        }
        // The notification id is always 0, so each new notification replaces the one still
        // showing.
        notificationManager.notify(0, builder.build())
    }


    /**
     * The thread only builds the intent and starts UploadVideoService, which does the upload. The
     * fragment must still have an activity when the thread runs, or the !! throws.
     */
    fun uploadVideo(path: String, muxSignedUrlResponseModel: VideoSource) {
        val uploadVideoServiceThread = object : Thread() {
            override fun run() {
                val service = Intent(activity!!, UploadVideoService::class.java)
                val dataToSend = Bundle()
                dataToSend.putString("VIDEO_PATH_FOR_UPLOAD_SERVICE", path)
                dataToSend.putSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE",
                        muxSignedUrlResponseModel)
                service.putExtras(dataToSend)
                activity!!.startService(service)
            }
        }
        uploadVideoServiceThread.start()
    }

    /**
     * Sends only a server path and a frame index. WITH_CUSTOM_BITMAP_FLAG is false, which
     * separates this request from uploadCustomThumbnail in the shared UploadThumbnailService.
     */
    fun uploadThumbnail(serverPath: String?, bitmapIndex: Int) {
        val uploadThumbnailServiceThread = object : Thread() {
            override fun run() {
                val service = Intent(activity!!, UploadThumbnailService::class.java)
                val dataToSend = Bundle()
                dataToSend.putString("EDIT_VIDEO_PATH", serverPath)
                dataToSend.putInt("SELECTED_BITMAP_INDEX", bitmapIndex)
                dataToSend.putBoolean("WITH_CUSTOM_BITMAP_FLAG", false)
                service.putExtras(dataToSend)
                activity!!.startService(service)
            }
        }
        uploadThumbnailServiceThread.start()
    }

    fun uploadCustomThumbnail(serverPath: String?, bitmap: Bitmap?, bitmapIndex: Int, isBitmapIsNull: Boolean) {
        val uploadCustomThumbnailServiceThread = object : Thread() {
            override fun run() {
                val service = Intent(activity!!, UploadThumbnailService::class.java)
                val dataToSend = Bundle()
                dataToSend.putString("EDIT_VIDEO_PATH", serverPath)
                // The bitmap is added only when isBitmapIsNull is true. Otherwise the service gets
                // just the path, the index and the true flag.
                if (isBitmapIsNull) {
                    dataToSend.putParcelable("CUSTOM_BITMAP", bitmap)
                }
                dataToSend.putInt("SELECTED_BITMAP_INDEX", bitmapIndex)
                dataToSend.putBoolean("WITH_CUSTOM_BITMAP_FLAG", true)
                service.putExtras(dataToSend)
                activity!!.startService(service)
            }
        }
        uploadCustomThumbnailServiceThread.start()
    }

    /**
     * Joins the tag names with commas and drops the trailing comma, so tags "run" and "jump" give
     * "run,jump". An empty list gives "", and a null videoHashTags throws.
     */
    fun trackVideoUpload(video: VideoCreateResponse, duration: Long) {
        var hashTagsText = ""
        if (video.videoHashTags!!.size > 0) {
            var tags = ""
            for (hashTagModel in video.videoHashTags!!) {
                tags = tags + hashTagModel.tagName + ","
            }
            hashTagsText = tags.subSequence(0, tags.length - 1).toString()
        }

        // The response's own duration wins. The duration argument is used when it is null, or when
        // the response was stored before its file was mapped (no muxVideoData yet).
        val overAllDuration = video.muxVideoData?.duration ?: duration

        MixpanelTracker.getInstance()!!.trackForUser(context, "Video Upload",
                AnalyticsPayloads.videoUploadJson(
                        video.id!!,
                        SportLabels.sportLabel(if (video.sportId == null) 0 else video.sportId!!.toInt()),
                        video.title!!,
                        hashTagsText,
                        overAllDuration
                ))

        // A video tied to a challenge is logged as a challenge submission. Any other video is
        // logged as a profile upload, and both follow the general "Video Upload" event. A null
        // sportId is labelled as sport 0.
        if (video.challengeId != null) {
            val challengeType = SportLabels.sessionTypeLabel(video.challenge!!.challengeType!!)
            // The scoring period is read from preferences and falls back to "" when unset.
            val scoringPeriod = DbPreferences.getInstance().getString(context!!, "SCORING_PERIOD", "")

            MixpanelTracker.getInstance()!!.trackForUser(context, "Submit Video for Challenge",
                    AnalyticsPayloads.submitVideoEventJson(SubmitVideoForChallengeEventModel(
                            video.id!!,
                            SportLabels.sportLabel(if (video.sportId == null) 0 else video.sportId!!.toInt()),
                            video.challengeId!!,
                            video.challenge!!.challenger!!.name!!,
                            challengeType,
                            video.title!!,
                            (video.location?.locationName ?: ""),
                            scoringPeriod
                    )))
        } else {
            MixpanelTracker.getInstance()!!.trackForUser(context, "Profile Video Upload",
                    AnalyticsPayloads.videoUploadEventJson(
                            video.id!!,
                            SportLabels.sportLabel(if (video.sportId == null) 0 else video.sportId!!.toInt()),
                            video.title!!,
                            video.location?.locationName ?: "",
                            hashTagsText,
                            overAllDuration, video.getPublic()!!)
            )
        }
    }

    /**
     * Stops the video service through the fragment's activity, so it must still be attached.
     */
    fun stopVideoUploadService() {
        AppLogger.log(" =====> Stop the UPLOAD SERVICE from Fragment...")
        val videoService = Intent(activity!!, UploadVideoService::class.java)
        activity!!.stopService(videoService)
    }

    fun stopThumbnailUploadService() {
        AppLogger.log(" =====> Stop the UPLOAD THUMBNAIL SERVICE from Fragment...")
        val thumbnailService = Intent(activity!!, UploadThumbnailService::class.java)
        activity!!.stopService(thumbnailService)
    }

    /**
     * Created in onCreateView. Any Navigator call made before that throws through the !!.
     */
    private var navigator: Navigator? = null

    override fun navigateTo(current: Activity, otherActivityClass: Class<out Activity>, bundle: Bundle?) {
        navigator!!.navigateTo(current, otherActivityClass, bundle)
    }

    override fun navigateReplacing(current: Activity, otherActivityClass: Class<out Activity>, bundle: Bundle?) {
        navigator!!.navigateReplacing(current, otherActivityClass, bundle)
    }

    override fun hideKeyboard(view: View) {
        navigator!!.hideKeyboard(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The navigator, host activity and filter are set up on every view creation. The view
        // itself is whatever Fragment's default onCreateView gives.
        navigator = ActivityNavigator(activity!!)
        hostActivity = activity
        createReceiverFilter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log("onStop of abstract")
    }

    /**
     * The receiver is unregistered here and not in onStop, so it keeps receiving broadcasts while
     * the fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("onDestroy of abstract")
        // onResume registers only when not already registered, and it is undone only here. The flag makes this
        // safe when onResume never ran.
        unregisterUploadReceiver()
    }

    /**
     * Registers on every resume; the flag turns later calls into no-ops until onDestroy
     * unregisters.
     */
    override fun onResume() {
        super.onResume()
        registerUploadReceiver()
    }

    companion object {
        /**
         * The actions of the thumbnail upload's result broadcasts, shared by the upload service
         * that sends them and the screens that receive them.
         */
        const val thumbUploadSuccessAction = "Action.Thumb.upload.success"
        const val thumbUploadErrorAction = "Action.Thumb.upload.Failed.Error"
    }
}
