/*
 * Extracts two frames from a video given by path, optionally takes a bitmap the caller supplies,
 * signs in to Firebase with a stored custom token, then uploads each image under a new random id
 * and broadcasts either the ids or an error. onStartCommand does this work on a background thread:
 * it resets the upload flags and starts a runnable on the Handler that checks once a second. That
 * runnable stops once every needed flag is true or once an error broadcast has set uploadFailed.
 * Upload callbacks write the ids and flags that the runnable and the success broadcast read.
 */
package com.pelraro.services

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
import android.os.Parcelable
import android.util.Log
import appcore.common.helpers.logging.Logger
import appcore.common.prefs.Preferences
import com.google.firebase.auth.FirebaseAuth
import com.pelraro.uiutils.BroadcastActions
import com.pelraro.uiutils.ImageUploader
import com.velverix.app.R
import java.util.UUID

class UploadThumbnailService : Service() {
    /**
     * Filled by the background thread in onStartCommand and read later in the sign-in completion
     * callback.
     */
    private var firstFrame: Bitmap? = null
    private var secondFrame: Bitmap? = null
    private var customBitmap: Bitmap? = null
    var handler: Handler? = null
        private set
    var postRunnable: Runnable? = null
        private set
    /**
     * Set to true only by upload success callbacks and reset to false at the start of each run;
     * postRunnable reads them to decide when to report success.
     */
    private var firstUploaded = false
    private var secondUploaded = false
    private var customUploaded = false
    /**
     * Set by both error broadcasts; while true, postRunnable stops posting itself again, so a
     * failed run never reaches the success broadcast.
     */
    private var uploadFailed = false
    /**
     * Each id is a new random UUID made just before its upload starts, so it is set even while the
     * upload is still running.
     */
    private var firstThumbId: String? = null
    private var secondThumbId: String? = null
    private var customThumbId: String? = null
    private var hasCustomBitmap = false
    /**
     * The caller's pick of thumbnail: 1 means the first frame, 2 the second frame, 3 the custom
     * bitmap; -1 is used when the extra is missing.
     */
    private var selectedBitmapIndex = -1
    private var firebaseAuth: FirebaseAuth? = null
    val downloadUrlTag = "ThumbService downloadUrl"

    override fun onBind(intent: Intent): IBinder? {
        Logger.d("###=> ThumbService In onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("###=> ThumbService In onCreate")
        // The no-argument Handler uses the looper of the thread running onCreate, so postRunnable
        // runs there even when it is posted from the background thread.
        handler = Handler()
        // Re-checks every second until all required thumbnails have been uploaded or a failure
        // is reported
        postRunnable = Runnable {
            // With a custom bitmap all three flags must be true, otherwise only two; once success
            // is broadcast the runnable does not post itself again, so success is sent at most
            // once per run.
            if (hasCustomBitmap) {
                if (firstUploaded && secondUploaded && customUploaded) {
                    Logger.d("###=> ThumbService checking result TRUE")
                    sendThumbUploadSuccessBroadcast()
                } else {
                    Logger.d("###=> ThumbService checking result FALSE")
                    if (!uploadFailed) handler!!.postDelayed(postRunnable!!, 1000)
                }
            } else {
                if (firstUploaded && secondUploaded) {
                    Logger.d("###=> ThumbService checking result TRUE")
                    sendThumbUploadSuccessBroadcast()
                } else {
                    Logger.d("###=> ThumbService checking result FALSE")
                    if (!uploadFailed) handler!!.postDelayed(postRunnable!!, 1000)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending check so postRunnable does not run after the service is destroyed.
        if (handler != null && postRunnable != null) handler!!.removeCallbacks(postRunnable!!)
        Logger.d("###=> ThumbService In onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger.d("###=> ThumbService In onStartCommand")
        // The sleeps, frame extraction and sign-in setup run off the thread that called
        // onStartCommand, which returns at once.
        Thread {
            try {
                Thread.sleep(5000)
            } catch (ex: InterruptedException) {
                Log.d("UploadThumbnailService", "#===> Exception in onStartCommand" + ex.message)
            }

            firebaseAuth = FirebaseAuth.getInstance()
            // Signs out any current user so the custom-token sign-in below starts from a
            // signed-out state.
            if (firebaseAuth!!.currentUser != null) signOutFirebaseAuth()

            val extras = intent.extras
            // With no extras nothing is scheduled and no broadcast is sent.
            if (extras != null) {
                val editVideoPath = extras.getString("EDIT_VIDEO_PATH")
                firstFrame = retrieveFirstVideoFrame(editVideoPath)
                secondFrame = retrieveSecondVideoFrame(editVideoPath)
                selectedBitmapIndex = extras.getInt("SELECTED_BITMAP_INDEX", -1)
                hasCustomBitmap = extras.getBoolean("WITH_CUSTOM_BITMAP_FLAG", false)
                if (hasCustomBitmap) {
                    customBitmap = extras.getParcelable<Parcelable>("CUSTOM_BITMAP") as Bitmap
                }
                // Removing the pending check before resetting the flags keeps a check from an
                // earlier start from running alongside the new one.
                handler!!.removeCallbacks(postRunnable!!)
                firstUploaded = false
                secondUploaded = false
                customUploaded = false
                uploadFailed = false
                handler!!.postDelayed(postRunnable!!, 1000)
                // Sign-in starts only after the check is scheduled, so flags set by the upload
                // callbacks are always polled.
                signInWithCustomToken()
            }

            try {
                Thread.sleep(5000)
            } catch (ex: InterruptedException) {
                Log.d("UploadThumbnailService", "#===> Exception in onStartCommand" + ex.message)
            }
        }.start()
        // START_NOT_STICKY tells the system not to recreate the service with this intent if its
        // process is killed.
        return Service.START_NOT_STICKY
    }

    /**
     * getFrameAtTime takes microseconds, so 1000 asks for the frame near 1 ms; any exception
     * leaves null, and the retriever is released in every case.
     */
    fun retrieveFirstVideoFrame(videoPath: String?): Bitmap? {
        var bitmap: Bitmap? = null
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(applicationContext, Uri.parse(videoPath))
            bitmap = mediaMetadataRetriever.getFrameAtTime(1000)
        } catch (ex: Exception) {
            Log.d("UploadThumbnailService", "#===> Exception in retriveFirstVideoFrameFromVideo" + ex.message)
        } finally {
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }

    fun retrieveSecondVideoFrame(videoPath: String?): Bitmap? {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null
        try {
            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(applicationContext, Uri.parse(videoPath))
            val metaDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Duration metadata is in milliseconds, so it is multiplied by 1000 to get
            // microseconds and divided by 6 to get the step; for example 12000 ms gives 2,000,000
            // µs per step, and i = 3 lands at 6 s, the midpoint; without usable metadata the step
            // is 1000 / 6 = 166 µs.
            val duration = (if (!metaDuration.isNullOrEmpty() && !metaDuration.equals("null", true))
                metaDuration.toInt() * 1000L else 1000L) / 6

            // Keeps the frame at 3/6 of the duration
            for (i in 0..5) {
                // All six frames are fetched but only index 3 is kept, and only if it is not null;
                // OPTION_CLOSEST_SYNC returns the nearest sync frame, which may not be at the
                // exact time asked for.
                val currentFrame = mediaMetadataRetriever.getFrameAtTime(i * duration, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                if (i == 3 && currentFrame != null) bitmap = currentFrame
            }
        } catch (ex: Exception) {
            Log.d("UploadThumbnailService", "#===> Exception in retriveSecondVideoFrameFromVideo" + ex.message)
        } finally {
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile; any other network type, or no
     * active network, gives false.
     */
    fun isNetworkAvailable(): Boolean {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.activeNetworkInfo
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) return true
            else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) return true
        }
        return false
    }

    private fun sendInternetErrorBroadcast() {
        Logger.d("###=> ThumbService In sendInternetErrorBroadcast")
        // Set before broadcasting so that postRunnable's next check stops posting itself.
        uploadFailed = true
        val broadcastIntent = Intent()
        broadcastIntent.action = "Action.Get.Internet.Error"
        broadcastIntent.putExtra("VIDEO_SERVICE_INTERNET_ERROR", getString(R.string.no_internet_connection))
        sendBroadcast(broadcastIntent)
    }

    private fun sendThumbUploadErrorBroadcast() {
        Logger.d("###=> ThumbService In sendThumbUploadErrorBroadcast")
        uploadFailed = true
        val broadcastIntent = Intent()
        broadcastIntent.action = BroadcastActions.thumbUploadErrorAction()
        sendBroadcast(broadcastIntent)
    }

    private fun sendThumbUploadSuccessBroadcast() {
        Logger.d("###=> ThumbService In sendThumbUploadSuccessBroadcast")
        val broadcastIntent = Intent()
        broadcastIntent.action = BroadcastActions.thumbUploadSuccessAction()
        var videoBitmapId = ""
        // Any index other than 1, 2 or 3 keeps the initial value, and the matching id must already
        // be set, which the upload methods do before they upload.
        when (selectedBitmapIndex) {
            1 -> videoBitmapId = firstThumbId!!
            2 -> videoBitmapId = secondThumbId!!
            3 -> videoBitmapId = customThumbId!!
        }
        broadcastIntent.putExtra("SELECTED_BITMAP_FILE_ID", videoBitmapId)
        broadcastIntent.putExtra("FIRST_DEFAULT_BITMAP_FILE_ID", firstThumbId)
        broadcastIntent.putExtra("SECOND_DEFAULT_BITMAP_FILE_ID", secondThumbId)
        broadcastIntent.putExtra("WITH_CUSTOM_BITMAP_FLAG", hasCustomBitmap)
        // The custom id is added only when a custom bitmap was requested, matching the flag sent
        // just above.
        if (hasCustomBitmap) broadcastIntent.putExtra("CUSTOM_BITMAP_FILE_ID", customThumbId)
        sendBroadcast(broadcastIntent)
    }

    fun signInWithCustomToken() {
        Logger.d("###=> ThumbService In signinWithCustomToken")
        if (isNetworkAvailable()) {
            // The token is read from preferences with a default; only whether it is present is
            // logged, never its value.
            val firebaseToken = Preferences.getInstance().getStringPreference(applicationContext, "USER_FIREBASE_AUTH_TOKEN", "")
            Logger.d("###=> ThumbService User firebaseToken " + if (firebaseToken.isNullOrEmpty()) "missing" else "present")
            firebaseAuth!!.signInWithCustomToken(firebaseToken)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Logger.d("###=> ThumbService signInWithEmail:success")
                            // Both video frames must have been extracted; if either is null no
                            // upload starts and an error is broadcast, while the custom bitmap is
                            // not checked here.
                            if (firstFrame == null || secondFrame == null) {
                                sendThumbUploadErrorBroadcast()
                            } else {
                                uploadFirstThumbImage(firstFrame)
                                uploadSecondThumbImage(secondFrame)
                                if (hasCustomBitmap) uploadCustomThumbImage(customBitmap)
                            }
                        } else {
                            Logger.d("###=> ThumbService signInWithEmail:failure" + task.exception)
                        }
                        // A failed sign-in is reported as a thumbnail upload error, which also
                        // stops the once-a-second check.
                        if (!task.isSuccessful) {
                            sendThumbUploadErrorBroadcast()
                            Logger.d("###=> ThumbService signInWithEmail:Auth Failed")
                        }
                    }
        } else sendInternetErrorBroadcast()
    }

    private fun uploadFirstThumbImage(bitmap: Bitmap?) {
        Logger.d("###=> ThumbService In uploadFirstThumbImage")
        firstThumbId = UUID.randomUUID().toString()
        // The id is fixed before the upload so the success broadcast can report it.
        ImageUploader.getInstance().uploadImage(firstThumbId!!, bitmap!!, object : ImageUploader.OnImageUploadListener {
            override fun onImageUploadSuccess(downloadUrl: String) {
                Logger.d("###=> ThumbService In uploadFirstThumbImage onImageUploadSuccess")
                Logger.d("$downloadUrlTag$downloadUrl")
                // Only the flag changes here; postRunnable sees it on its next check, within about
                // a second.
                firstUploaded = true
            }

            override fun onImageUploadFailure(error: String) {
                Logger.d("###=> ThumbService In uploadFirstThumbImage onImageUploadFailure " + error)
                // One failed upload stops the whole run: the other uploads may still finish, but
                // success is never broadcast.
                sendThumbUploadErrorBroadcast()
            }
        })
    }

    private fun uploadSecondThumbImage(bitmap: Bitmap?) {
        Logger.d("###=> ThumbService In uploadSecondThumbImage")
        secondThumbId = UUID.randomUUID().toString()
        ImageUploader.getInstance().uploadImage(secondThumbId!!, bitmap!!, object : ImageUploader.OnImageUploadListener {
            override fun onImageUploadSuccess(downloadUrl: String) {
                Logger.d("###=> ThumbService In uploadSecondThumbImage onImageUploadSuccess")
                Logger.d("$downloadUrlTag$downloadUrl")
                // As with the first upload, this flag is read only by postRunnable's periodic
                // check.
                secondUploaded = true
            }

            override fun onImageUploadFailure(error: String) {
                Logger.d("###=> ThumbService In uploadSecondThumbImage onImageUploadFailure " + error)
                sendThumbUploadErrorBroadcast()
            }
        })
    }

    private fun uploadCustomThumbImage(bitmap: Bitmap?) {
        Logger.d("###=> ThumbService In uploadCustomThumbImage")
        customThumbId = UUID.randomUUID().toString()
        ImageUploader.getInstance().uploadImage(customThumbId!!, bitmap!!, object : ImageUploader.OnImageUploadListener {
            override fun onImageUploadSuccess(downloadUrl: String) {
                Logger.d("###=> ThumbService In uploadCustomThumbImage onImageUploadSuccess")
                Logger.d("$downloadUrlTag$downloadUrl")
                // Checked by postRunnable only when hasCustomBitmap is true.
                customUploaded = true
            }

            override fun onImageUploadFailure(error: String) {
                Logger.d("###=> ThumbService In uploadCustomThumbImage onImageUploadFailure " + error)
                sendThumbUploadErrorBroadcast()
            }
        })
    }

    private fun signOutFirebaseAuth() {
        Logger.d("###=> ThumbService In signOutFirebaseAuth")
        // Clears the current Firebase user before a new custom-token sign-in.
        firebaseAuth!!.signOut()
    }

    /**
     * onTaskRemoved exists from API 14 on; here it only logs, and any upload in progress keeps
     * running.
     */
    @TargetApi(14)
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Logger.d("###=> ThumbService In onTaskRemoved")
    }
}
