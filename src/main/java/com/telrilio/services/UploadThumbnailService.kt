/*
 * Grabs two thumbnail frames from a video, plus an optional custom bitmap passed in the intent,
 * signs in to Firebase with a stored custom token, uploads each image under a fresh random id and
 * reports the outcome by broadcast. onStartCommand hands the intent to a new thread, which
 * extracts frames, resets the per-run flags, starts a one-second poll on the handler and then
 * signs in. Sign-in completion starts the uploads, and each upload listener either sets its own
 * flag or sends an error broadcast that sets uploadFailed. The poll reads those flags and either
 * sends the success broadcast with the file ids or reposts itself until a failure stops it.
 */
package com.telrilio.services

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.util.Log
import app.database.DbPreferences
import app.logging.AppLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.telrilio.uiutils.ImageUploader
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import java.util.UUID

class UploadThumbnailService : Service() {
    /**
     * Created in onCreate, so the poll runs on that thread's looper rather than on the worker
     * thread that starts it.
     */
    var handler: Handler? = null
        private set
    /**
     * The same instance is posted, reposted and removed each time, so removeCallbacks clears any
     * pending copy.
     */
    var checkRunnable: Runnable? = null
        private set

    private var auth: FirebaseAuth? = null

    /**
     * Each is set to a new random UUID string just before its upload starts; these are the ids the
     * success broadcast carries.
     */
    private var firstThumbFileId: String? = null
    private var secondThumbFileId: String? = null
    private var customThumbFileId: String? = null
    private var firstBitmap: Bitmap? = null
    private var secondBitmap: Bitmap? = null
    private var customBitmap: Bitmap? = null

    /**
     * Each is set only by its upload's success listener, read by the poll, and reset to false at
     * the start of every run in processStartIntent.
     */
    private var firstUploaded = false
    private var secondUploaded = false
    private var customUploaded = false
    /**
     * The internet error broadcast can set this on the worker thread while the poll reads it on
     * the handler thread; once it is true the poll stops reposting.
     */
    @Volatile
    private var uploadFailed = false

    /**
     * Declared nullable, but every assignment here gives a non-null value, which the !! reads rely
     * on; true makes the custom upload a requirement for success.
     */
    private var hasCustomBitmap: Boolean? = false
    /**
     * A value of 1, 2 or 3 picks the first, second or custom file id for the success broadcast;
     * the default -1 picks none.
     */
    private var selectedBitmapIndex: Int? = -1

    val downloadUrlLabel = "ThumbService downloadUrl"

    /**
     * Only Wi-Fi and mobile count as available, so having no active network or a network of any
     * other type gives false.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo?.let {
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return true
                } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    return true
                }
                return false
            }
            return false
        }

    private fun sendInternetErrorBroadcast() {
        AppLogger.log("###=> ThumbService In sendInternetErrorBroadcast")
        // The poll sees this at its next check and stops, so no success broadcast follows.
        uploadFailed = true
        val intent = Intent()
        intent.action = "Action.Get.Internet.Error"
        intent.putExtra(
            "VIDEO_SERVICE_INTERNET_ERROR",
            this.getString(R.string.no_internet_connection)
        )
        this.sendBroadcast(intent)
    }

    private fun sendThumbUploadErrorBroadcast() {
        AppLogger.log("###=> ThumbService In sendThumbUploadErrorBroadcast")
        // This is the same stop signal used for a failed sign-in or any single failed upload; one
        // failure ends the run.
        uploadFailed = true
        val intent = Intent()
        intent.action = VideoUploadFragment.thumbUploadErrorAction
        this.sendBroadcast(intent)
    }

    private fun sendThumbUploadSuccessBroadcast() {
        AppLogger.log("###=> ThumbService In sendThumbUploadSuccessBroadcast")
        val intent = Intent()
        intent.action = VideoUploadFragment.thumbUploadSuccessAction
        var selectedBitmapFileId: String? = ""
        // For example, index 2 sends secondThumbFileId, while any other index, -1 included, leaves
        // the initial value in place.
        when (selectedBitmapIndex) {
            1 -> {
                selectedBitmapFileId = firstThumbFileId!!
            }
            2 -> {
                selectedBitmapFileId = secondThumbFileId!!
            }
            3 -> {
                selectedBitmapFileId = customThumbFileId!!
            }
        }
        intent.putExtra("SELECTED_BITMAP_FILE_ID", selectedBitmapFileId)
        intent.putExtra("FIRST_DEFAULT_BITMAP_FILE_ID", firstThumbFileId)
        intent.putExtra("SECOND_DEFAULT_BITMAP_FILE_ID", secondThumbFileId)
        intent.putExtra("WITH_CUSTOM_BITMAP_FLAG", hasCustomBitmap)
        // The custom id extra is added only when the run included a custom bitmap.
        if (hasCustomBitmap!!) {
            intent.putExtra("CUSTOM_BITMAP_FILE_ID", customThumbFileId)
        }
        this.sendBroadcast(intent)
    }

    override fun onBind(intent: Intent): IBinder? {
        AppLogger.log("###=> ThumbService In onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.log("###=> ThumbService In onCreate")
        // Handler() binds to the looper of the thread running onCreate, which for a service is the
        // main thread.
        handler = Handler()
        checkRunnable = Runnable { UploadThumbnailService.checkUploadResult(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending poll so it cannot run after the service is destroyed.
        if (handler != null && checkRunnable != null) {
            handler!!.removeCallbacks(checkRunnable!!)
        }
        AppLogger.log("###=> ThumbService In onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLogger.log("###=> ThumbService In onStartCommand")
        // The work sleeps and blocks on frame extraction, so it runs off the main thread; every
        // start command gets its own thread.
        Thread(Runnable {
            UploadThumbnailService.processStartIntent(this, intent)
        }).start()
        // If the process is killed, the system does not recreate the service to redeliver this
        // intent.
        return START_NOT_STICKY
    }

    @TargetApi(14)
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        AppLogger.log("###=> ThumbService In onTaskRemoved")
    }

    fun signInWithCustomToken() {
        AppLogger.log("###=> ThumbService In signinWithCustomToken")
        // Without a network no sign-in is tried; the error broadcast also stops the poll that was
        // already started.
        if (isNetworkAvailable) {
            val preference = DbPreferences.getInstance()
            // auth must already be set by processStartIntent; the given default is used when no
            // token is stored.
            val firebaseToken = preference.getString(
                this.applicationContext!!,
                "USER_FIREBASE_AUTH_TOKEN",
                ""
            )
            AppLogger.log("###=> ThumbService User firebaseToken loaded")
            // The result is passed to onSignInComplete, which decides whether the uploads begin.
            auth!!.signInWithCustomToken(firebaseToken).addOnCompleteListener { task ->
                UploadThumbnailService.onSignInComplete(this, task)
            }
        } else {
            sendInternetErrorBroadcast()
        }
    }

    private fun signOutFirebaseAuth() {
        AppLogger.log("###=> ThumbService In signOutFirebaseAuth")
        auth!!.signOut()
    }

    private fun uploadCustomThumbImage(bitmap: Bitmap?) {
        AppLogger.log("###=> ThumbService In uploadCustomThumbImage$bitmap")
        // A new id is made on each call, and it is assigned before the upload starts because the
        // success broadcast reads it later.
        customThumbFileId = UUID.randomUUID().toString()
        ImageUploader.getInstance().uploadBitmap(
            customThumbFileId!!,
            bitmap!!,
            object : ImageUploader.ImageUploadListener {
                override fun onFailure(error: String) {
                    AppLogger.log("###=> ThumbService In uploadCustomThumbImage onImageUploadFailure $error")
                    sendThumbUploadErrorBroadcast()
                }

                override fun onSuccess(downloadUrl: String) {
                    AppLogger.log("###=> ThumbService In uploadCustomThumbImage onImageUploadSuccess")
                    AppLogger.log("$downloadUrlLabel$downloadUrl")
                    // Only the flag changes here; the next poll notices that this upload is
                    // complete.
                    customUploaded = true
                }
            })
    }

    /**
     * Follows the custom upload pattern, with firstUploaded as its flag.
     */
    private fun uploadFirstThumbImage(bitmap: Bitmap?) {
        AppLogger.log("###=> ThumbService In uploadFirstThumbImage")
        firstThumbFileId = UUID.randomUUID().toString()
        ImageUploader.getInstance().uploadBitmap(
            firstThumbFileId!!,
            bitmap!!,
            object : ImageUploader.ImageUploadListener {
                override fun onFailure(error: String) {
                    AppLogger.log("###=> ThumbService In uploadFirstThumbImage onImageUploadFailure $error")
                    sendThumbUploadErrorBroadcast()
                }

                override fun onSuccess(downloadUrl: String) {
                    AppLogger.log("###=> ThumbService In uploadFirstThumbImage onImageUploadSuccess")
                    AppLogger.log("$downloadUrlLabel$downloadUrl")
                    firstUploaded = true
                }
            })
    }

    /**
     * Follows the custom upload pattern, with secondUploaded as its flag.
     */
    private fun uploadSecondThumbImage(bitmap: Bitmap?) {
        AppLogger.log("###=> ThumbService In uploadSecondThumbImage")
        secondThumbFileId = UUID.randomUUID().toString()
        ImageUploader.getInstance().uploadBitmap(
            secondThumbFileId!!,
            bitmap!!,
            object : ImageUploader.ImageUploadListener {
                override fun onFailure(error: String) {
                    AppLogger.log("###=> ThumbService In uploadSecondThumbImage onImageUploadFailure $error")
                    sendThumbUploadErrorBroadcast()
                }

                override fun onSuccess(downloadUrl: String) {
                    AppLogger.log("###=> ThumbService In uploadSecondThumbImage onImageUploadSuccess")
                    AppLogger.log("$downloadUrlLabel$downloadUrl")
                    secondUploaded = true
                }
            })
    }

    fun retrieveFirstVideoFrame(videoPath: String?): Bitmap? {
        var frame1: Bitmap? = null
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(
                applicationContext,
                Uri.parse(videoPath)
            )
            // getFrameAtTime takes microseconds, so 1000 is one millisecond into the video; any
            // exception leaves the result null.
            frame1 = mediaMetadataRetriever.getFrameAtTime(1000)
        } catch (exception: Exception) {
            Log.d(
                TAG,
                "#===> Exception in retriveFirstVideoFrameFromVideo" + exception.message
            )
        } finally {
            // The retriever is released on every path, including after an exception.
            mediaMetadataRetriever?.release()
        }
        return frame1
    }

    fun retrieveSecondVideoFrame(videoPath: String?): Bitmap? {
        var frame4: Bitmap? = null
        var mmMediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mmMediaMetadataRetriever = MediaMetadataRetriever()
            mmMediaMetadataRetriever.setDataSource(
                applicationContext,
                Uri.parse(videoPath)
            )
            // The duration comes back as a string of milliseconds, or null when unknown.
            val time =
                mmMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            var timeInMillisec = 1000L
            if (time != null && time != "" && !time.equals(
                    "null",
                    ignoreCase = true
                )
            ) {
                // Multiplying by 1000 turns it into microseconds, so a duration of "12000" gives
                // 12,000,000, an interval of 2,000,000 and a kept frame (i=3) at 6,000,000, which
                // is halfway through. A non-numeric string throws here, is caught, and returns
                // null.
                timeInMillisec = time.toInt() * 1000L
            }
            // Six evenly spaced frames are read; the fourth one is kept.
            val interval = timeInMillisec / 6
            for (i in 0..5) {
                val frame = mmMediaMetadataRetriever.getFrameAtTime(
                    i * interval,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
                // If no frame comes back at i=3 the result stays null, and onSignInComplete then
                // fails the run.
                if (i == 3 && frame != null) {
                    frame4 = frame
                }
            }
        } catch (exception: Exception) {
            Log.d(
                TAG,
                "#===> Exception in retriveSecondVideoFrameFromVideo" + exception.message
            )
        } finally {
            mmMediaMetadataRetriever?.release()
        }
        return frame4
    }

    companion object {
        private const val TAG = "UploadThumbnailService"

        // Re-checks every second until all required thumbnails are uploaded or a failure is
        // reported.
        private fun checkUploadResult(service: UploadThumbnailService) {
            // With a custom bitmap all three flags must be true; otherwise the first two are
            // enough.
            val result = if (service.hasCustomBitmap!!) {
                service.firstUploaded && service.secondUploaded && service.customUploaded
            } else {
                service.firstUploaded && service.secondUploaded
            }
            if (result) {
                AppLogger.log("###=> ThumbService checking result TRUE")
                // Nothing is reposted here, so polling ends after one success broadcast.
                service.sendThumbUploadSuccessBroadcast()
            } else {
                AppLogger.log("###=> ThumbService checking result FALSE")
                // Posts itself again, so polling continues for as long as any required flag stays
                // false and no failure has been reported.
                if (!service.uploadFailed) {
                    service.handler!!.postDelayed(service.checkRunnable!!, 1000)
                }
            }
        }

        private fun processStartIntent(service: UploadThumbnailService, intent: Intent) {
            try {
                // Fixed five-second pause before any work begins.
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d(TAG, "#===> Exception in onStartCommand" + e.message)
            }
            service.auth = FirebaseAuth.getInstance()
            // Signs out any existing user so the custom-token sign-in starts from a signed-out
            // state.
            if (service.auth!!.currentUser != null) {
                service.signOutFirebaseAuth()
            }
            val bundle = intent.extras
            // With no extras nothing starts: no poll runs and no broadcast of either kind is sent.
            if (bundle != null) {
                val videoPath = bundle.getString("EDIT_VIDEO_PATH")
                service.firstBitmap = service.retrieveFirstVideoFrame(videoPath)
                service.secondBitmap = service.retrieveSecondVideoFrame(videoPath)
                service.selectedBitmapIndex = bundle.getInt("SELECTED_BITMAP_INDEX", -1)
                service.hasCustomBitmap =
                    bundle.getBoolean("WITH_CUSTOM_BITMAP_FLAG", false)
                if (service.hasCustomBitmap!!) {
                    // A missing extra assigns null, which onSignInComplete treats as a failure.
                    service.customBitmap =
                        bundle.getParcelable<Bitmap>("CUSTOM_BITMAP")
                }
                // Polling starts before sign-in; it keeps running until every upload flag is set
                // or a failure is reported. Flags and checks left from an earlier run are cleared.
                service.handler!!.removeCallbacks(service.checkRunnable!!)
                service.firstUploaded = false
                service.secondUploaded = false
                service.customUploaded = false
                service.uploadFailed = false
                service.handler!!.postDelayed(service.checkRunnable!!, 1000)
                service.signInWithCustomToken()
            }
            try {
                // A second five-second pause after sign-in is requested, after which the thread
                // ends.
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d(TAG, "#===> Exception in onStartCommand" + e.message)
            }
        }

        private fun onSignInComplete(
            service: UploadThumbnailService,
            task: Task<AuthResult>
        ) {
            if (task.isSuccessful) {
                AppLogger.log("###=> ThumbService signInWithEmail:success")
                // The uploads start only after sign-in succeeds. A missing frame or custom bitmap
                // fails the run with one error broadcast.
                if (service.firstBitmap == null || service.secondBitmap == null || (service.hasCustomBitmap!! && service.customBitmap == null)) {
                    service.sendThumbUploadErrorBroadcast()
                } else {
                    // The uploads are started back to back without waiting, so they may finish in
                    // any order, and each sets only its own flag.
                    service.uploadFirstThumbImage(service.firstBitmap)
                    service.uploadSecondThumbImage(service.secondBitmap)
                    if (service.hasCustomBitmap!!) {
                        service.uploadCustomThumbImage(service.customBitmap)
                    }
                }
            } else {
                // This broadcast sets uploadFailed, so the poll started earlier stops.
                service.sendThumbUploadErrorBroadcast()
                AppLogger.log("###=> ThumbService signInWithEmail:failure" + task.exception)
            }
            // On failure, this block logs the auth failure; the error broadcast is sent above.
            if (!task.isSuccessful) {
                AppLogger.log("###=> ThumbService signInWithEmail:Auth Failed")
            }
        }
    }
}
