/*
 * Uploads one video file to a Mux signed URL from a started service, then drives the follow-up
 * server calls and reports each stage as a broadcast limited to the app's own package. A start
 * command reads the file path and signed-URL model from the intent and uploads the file. It then
 * updates the upload status and polls every 10 seconds for the Mux data until a playback id
 * appears. When preferences mark an upload as pending for a video id, it maps that data to the
 * video. Progress never decreases: 0 to 80 during the byte transfer, 80 when it ends, 90 after the
 * status update and 100 when the Mux data or the mapping succeeds. Upload state shared with the
 * rest of the app lives in CustomPreferences and is reset after any notification broadcast, on
 * task removal, or when the service is destroyed mid-upload.
 */
package com.pelraro.services

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import com.google.gson.Gson
import app.network.errors.ApiError
import app.network.errors.ApiError2
import com.pelraro.network.retrofit.callback.ApiCallback
import com.pelraro.network.retrofit.proxy.mux.MuxRepository
import com.pelraro.network.retrofit.proxy.mux.models.request.MuxUploadRequest
import com.pelraro.network.retrofit.proxy.mux.models.response.MuxDataModel
import com.pelraro.network.retrofit.proxy.mux.models.response.MuxSignedUrlResponseModel
import com.pelraro.network.retrofit.proxy.upload.MuxUploadRepository
import com.pelraro.network.retrofit.proxy.video.VideoRepository
import com.pelraro.network.retrofit.proxy.video.models.request.MuxMappingRequest
import com.pelraro.network.retrofit.proxy.video.models.response.VideoResponseModel
import com.pelraro.preferences.CustomPreferences
import com.pelraro.utils.logging.Logger
import com.velverix.app.R
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File

class UploadVideoService : Service() {

    /**
     * Holds the transfer while it is in flight; both upload callbacks set it back to null, so
     * onDestroy finds it non-null only when an upload is still running.
     */
    var uploadCall: Call<ResponseBody>? = null
    /**
     * Both handlers are created in onCreate with no Looper argument, so they post to the main
     * thread's looper and their runnables run there.
     */
    var timeoutHandler: Handler? = null
    var timeoutRunnable: Runnable? = null
    /**
     * Last percentage broadcast; starting at -1 lets the first report, even 0, pass the
     * strictly-higher check in updateProgress.
     */
    private var progress = -1
    var progressHandler: Handler? = null
    var progressRunnable: Runnable? = null
    /**
     * Replaced from the intent in onStartCommand; its url is the upload target and its uploadId
     * keys the status-update and Mux-data calls, so it must be filled in before those run.
     */
    var muxSignedUrlModel = MuxSignedUrlResponseModel()
    var videoPath: String? = null


    /**
     * Returning null means clients cannot bind; the service is only used through startService
     * intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        Logger.log("=====> Service In onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("=====> Service In onCreate")
        //Setting up Handler for timeout
        timeoutHandler = Handler()
        // Fetches the Mux data of the upload when posted
        timeoutRunnable = Runnable { getMuxDataIfOnline() }
        //Setting up Handler for progress
        progressHandler = Handler()
        // Reposts itself every second until removed in the success paths of the Mux data or
        // mapping calls, on a failed mapping or at destroy. Because updateProgress ignores values
        // that are not higher, only the first tick reaches listeners.
        progressRunnable = Runnable {
            updateProgress(90)
            Logger.log("=====> posted 90")
            // Reposting from inside the runnable keeps the loop alive; it stops only when
            // removeCallbacks is called with this same runnable instance or the handler is
            // cleared.
            progressHandler!!.postDelayed(progressRunnable!!, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both handlers stops the progress loop and any pending Mux-data poll, so neither
        // runs against a destroyed service.
        progressHandler?.removeCallbacksAndMessages(null)
        timeoutHandler?.removeCallbacksAndMessages(null)
        // Only an upload still in flight is cancelled and its stored state reset; a finished or
        // failed upload has already set uploadCall to null and skips this.
        if (uploadCall != null) {
            Logger.log("=====> Service MUX UPLOAD CANCELLED ON STOP SERVICE")
            uploadCall!!.cancel()
            resetUploadPreferences()
        }
        Logger.log("=====> Service In onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger.log("=====> Service In onStartCommand")
        // The work runs on a new thread so onStartCommand returns at once; the thread waits 5
        // seconds before reading the extras and another 5 after starting the upload.
        val th = Thread {
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d("UploadVideoService", "#===> Exception in onStartCommand" + e.message)
            }
            val extras = intent.extras
            // Without extras nothing is uploaded. With extras, both keys must be present: a
            // missing path fails the non-null String cast, and the model's url and uploadId are
            // dereferenced with !! later.
            if (extras != null) {
                //Getting Path of Video
                videoPath = extras.getString("VIDEO_PATH_FOR_UPLOAD_SERVICE") as String
                //Getting MuxSignedUrlResponseModel object
                muxSignedUrlModel = extras.getSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE") as MuxSignedUrlResponseModel
                startMuxUpload(videoPath!!, muxSignedUrlModel)
            }
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d("UploadVideoService", "#===> Exception in onStartCommand" + e.message)
            }
        }
        th.start()
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // intents are pending, so an interrupted upload is not resumed.
        return START_NOT_STICKY
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Logger.log("=====> Service In onTaskRemoved")
        // Clears the stored upload state when the user removes the task, but does not cancel
        // uploadCall; the transfer itself is only cancelled in onDestroy.
        resetUploadPreferences()
    }

    fun startMuxUpload(path: String, model: MuxSignedUrlResponseModel) {
        // Offline, nothing is retried; only the internet-error broadcast is sent.
        if (isNetworkAvailable) {
            Logger.log("==============> callUploadToMuxAPI")
            val videoFile = File(path)
            val builder = MuxUploadRequest.Builder()
            builder.setFileUri(Uri.fromFile(videoFile))
            // File.length() returns 0 for a file that does not exist, so the content length is
            // taken from the file as it is on disk.
            builder.setContentLength(videoFile.length())
            videoFile.length()
            //creating UploadRequest
            val request = MuxUploadRequest(this, builder, object : MuxUploadRequest.ProgressListener {
                override fun onProgress(currentWrittenBytes: Long, totalBytes: Long) {
                    // Maps transferred bytes onto 0–80, leaving the rest for the later calls. The
                    // multiply is done in Long before dividing, so 30 of 40 MB gives 80*30/40 =
                    // 60, and 1 of 3 bytes truncates to 26.
                    val percentage = (80 * currentWrittenBytes / totalBytes).toInt()
                    updateProgress(percentage)
                }
            })
            uploadToMux(request, model)
        } else getNoInternetError()
    }

    private fun uploadToMux(request: MuxUploadRequest, model: MuxSignedUrlResponseModel) {
        val muxUploadRepository = MuxUploadRepository.getInstance()
        // The repository's returned call is kept so onDestroy can cancel the transfer.
        uploadCall = muxUploadRepository.uploadVideo(this, object : ApiCallback<ResponseBody>() {
            override fun onFailure(errors: List<ApiError>?) {
                // Sends the error notification only when preferences still mark an upload as
                // pending; the failure broadcast below is sent either way.
                putExtraData()
                uploadCall = null
                Logger.log("=====> Upload Service ==>Mux Upload API Failed ")
                val intent = Intent()
                intent.action = "Action.Upload.To.Mux.Failed"
                intent.setPackage(packageName)
                intent.putExtra("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR", if (!errors.isNullOrEmpty()) errors[0].message.toString() else "Something went wrong")
                sendBroadcast(intent)
            }

            override fun onSuccess(body: ResponseBody?) {
                markUploadComplete(true)
                uploadCall = null
                Logger.log("=====> Upload Service ==>Mux Upload API Successful ")
                val intent = Intent()
                intent.action = "Action.Upload.To.Mux.Successful"
                intent.setPackage(packageName)
                sendBroadcast(intent)
                // Reports the end of the transfer stage before chaining to the status update.
                updateProgress(80)
                updateUploadStatusIfOnline()
            }


        }, model.url!!, request)
    }

    fun updateUploadStatusIfOnline() {
        // Same pattern as the other IfOnline methods: offline means one error broadcast and the
        // chain stops here.
        if (isNetworkAvailable) updateUploadStatus() else getNoInternetError()
    }

    private fun updateUploadStatus() {
        val muxDataRepository = MuxRepository.getInstance()
        muxDataRepository.updateUploadStatus(this, object : ApiCallback<ApiError2>() {
            override fun onFailure(errors: List<ApiError>?) {
                // No retry follows a failed status update, so progress stays at 80 and polling for
                // Mux data never starts.
                putExtraData()
                Logger.log("=====> Upload Service ==> Update Upload Status API Failed ")
                val intent = Intent()
                intent.action = "Action.Update.Video.Upload.Status.Failed"
                intent.setPackage(packageName)
                intent.putExtra("VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR", if (!errors.isNullOrEmpty()) errors[0].message.toString() else "Something went wrong")
                sendBroadcast(intent)
            }

            override fun onSuccess(response: ApiError2?) {
                val intent = Intent()
                intent.action = "Action.Update.Video.Upload.Status.Successful"
                intent.setPackage(packageName)
                sendBroadcast(intent)
                updateProgress(90)
                // Because 90 was just reported, the loop's ticks are dropped by updateProgress
                // until one of the removeCallbacks calls stops it.
                progressHandler!!.postDelayed(progressRunnable!!, 1000)
                // Fetch the Mux data of the upload after 10 seconds
                timeoutHandler!!.postDelayed(timeoutRunnable!!, 10000)
            }
        }, muxSignedUrlModel.uploadId!!)
    }

    fun getMuxDataIfOnline() {
        // Called from timeoutRunnable, so each poll rechecks connectivity; offline ends polling
        // with one error broadcast.
        if (isNetworkAvailable) getMuxDataBasedOnUploadId() else getNoInternetError()
    }

    private fun getMuxDataBasedOnUploadId() {
        val muxDataRepository = MuxRepository.getInstance()
        muxDataRepository.getMuxDataByUploadId(this, object : ApiCallback<MuxDataModel>() {
            override fun onFailure(errors: List<ApiError>?) {
                // A failed fetch ends polling, as nothing reposts timeoutRunnable, while the
                // progress loop keeps running until the service is destroyed.
                putExtraData()
                Logger.log("=====> Upload Service ==> Get Mux Data API Failed ")
                val intent = Intent()
                intent.action = "Action.Get.MuxData.By.UploadId.Failed"
                intent.setPackage(packageName)
                intent.putExtra("VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR", if (!errors.isNullOrEmpty()) errors[0].message.toString() else "Something went wrong")
                sendBroadcast(intent)
            }

            override fun onSuccess(muxData: MuxDataModel?) {
                // Polling continues only while playbackId equals the empty string; any other
                // value, null included, takes the ready branch.
                if (muxData!!.playbackId != "") {
                    //Preferences to get information about user upload status
                    val mCustomPreferences = CustomPreferences.getInstance()
                    val videoUploadStatus = mCustomPreferences.getString(applicationContext, "user.upload.video.status", "")
                    val videoId = mCustomPreferences.getString(applicationContext, "user.upload.to.video.id", "")
                    val challenge_id = mCustomPreferences.getString(applicationContext, "user.upload.to.challenge.id", "")
                    // Mapping happens only when preferences mark an upload as pending for a real
                    // video id. After resetUploadPreferences the status and id read RESET_STATE,
                    // so this falls through to broadcasting the Mux data directly.
                    if (videoUploadStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING" && videoId != "RESET_STATE" && videoId.length > 0) {
                        // Normally has no effect, as the status update already reported 90.
                        updateProgress(90)
                        mapVideoToMuxDataIfOnline(videoId, muxData, challenge_id)

                    } else {
                        // The loop is stopped before 100 is reported, so no later tick runs.
                        progressHandler!!.removeCallbacks(progressRunnable!!)
                        updateProgress(100)
                        val intent = Intent()
                        intent.action = "Action.Get.MuxData.By.UploadId.Successful"
                        intent.setPackage(packageName)
                        // Putting the model as an extra requires MuxDataModel to be Parcelable or
                        // Serializable.
                        intent.putExtra("VIDEO_SERVICE_GET_MUX_DATA_RESPONSE", muxData)
                        sendBroadcast(intent)
                    }
                } else {
                    // Mux data is not ready yet, try again after 10 seconds
                    timeoutHandler!!.postDelayed(timeoutRunnable!!, 10000)
                }
            }
        }, muxSignedUrlModel.uploadId!!)
    }

    /**
     * Only an active network of type Wi-Fi or mobile counts as online; any other type, or no
     * active network, reads as offline, and callers then broadcast the internet error instead of
     * calling the API.
     */
    val isNetworkAvailable: Boolean
        get() {
            var haveConnectedWifi = false
            var haveConnectedMobile = false
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null) {
                if (netInfo.type == ConnectivityManager.TYPE_WIFI) haveConnectedWifi = true
                if (netInfo.type == ConnectivityManager.TYPE_MOBILE) haveConnectedMobile = true
            }
            return haveConnectedWifi || haveConnectedMobile
        }

    fun mapVideoToMuxDataIfOnline(videoId: String, muxVideoDataModel: MuxDataModel, challengeId: String) {
        // Offline, the mapping is skipped and the progress loop is not stopped.
        if (isNetworkAvailable) mapVideoToMuxData(videoId, muxVideoDataModel, challengeId) else getNoInternetError()
    }

    fun mapVideoToMuxData(videoId: String, muxVideoDataModel: MuxDataModel, challengeId: String) {
        val request = MuxMappingRequest()
        request.muxId = muxVideoDataModel.muxId
        // An empty challenge id leaves challengeId unset on the request instead of sending it
        // empty.
        if (challengeId.length > 0) request.challengeId = challengeId
        VideoRepository.getInstance().mapMuxDataToVideo(this, object : ApiCallback<ApiError2>() {
            override fun onFailure(errors: List<ApiError>?) {
                Logger.log("=====> Upload Service ==> Get Mux Data API Failed ")
                // The loop is stopped but 100 is never reported, so listeners see progress end at
                // 90.
                progressHandler!!.removeCallbacks(progressRunnable!!)
                val intent = Intent()
                intent.action = "Action.Map.MuxData.By.VideoId.Failed"
                intent.setPackage(packageName)
                sendBroadcast(intent)
                putExtraData()
            }

            override fun onSuccess(response: ApiError2?) {
                progressHandler!!.removeCallbacks(progressRunnable!!)
                updateProgress(100)
                val intent = Intent()
                intent.action = "Action.Map.MuxData.By.VideoId.Successful"
                intent.setPackage(packageName)
                sendBroadcast(intent)
                val mCustomPreferences = CustomPreferences.getInstance()
                val mUserId = mCustomPreferences.getString(applicationContext, "USER_ID", "")
                val videoUploadResponse = mCustomPreferences.getString(applicationContext, "VIDEO_RESPONSE_MODEL", "")
                val mGson = Gson()
                // Requires VIDEO_RESPONSE_MODEL to hold JSON for a VideoResponseModel; a null
                // parse result throws at the !!.
                val mVideoResponse = mGson.fromJson(videoUploadResponse, VideoResponseModel::class.java)!!
                // The success notification carries the video id, user id, parsed response and Mux
                // data; sendPushNotification then resets the stored upload state.
                sendPushNotification(videoId, mUserId, "Your video was successfully uploaded.", false, mVideoResponse, muxVideoDataModel)
            }
        }, videoId, request)
    }

    /**
     * Both variants end by resetting the stored upload state, so after any notification the
     * pending checks in putExtraData and the Mux-data success path no longer match and no second
     * notification follows.
     */
    private fun sendPushNotification(videoId: String, userId: String, message: String, isError: Boolean, videoResponse: VideoResponseModel, muxDataModel: MuxDataModel) {
        if (isError) {
            val intent = Intent()
            intent.action = "Action.Get.Upload.Service.Push.Notification.Error.Upload"
            intent.setPackage(packageName)
            intent.putExtra("MESSAGE_TEXT", message)
            sendBroadcast(intent)
        } else {
            val intent = Intent()
            intent.action = "Action.Get.Upload.Service.Push.Notification"
            intent.setPackage(packageName)
            intent.putExtra("VIDEO_ID", videoId)
            intent.putExtra("USER_ID", userId)
            intent.putExtra("MESSAGE_TEXT", message)
            // Both model extras depend on VideoResponseModel and MuxDataModel being Parcelable or
            // Serializable for these putExtra overloads.
            intent.putExtra("VIDEO_RESPONSE", videoResponse)
            intent.putExtra("MUX_DATA_MODEL", muxDataModel)
            sendBroadcast(intent)
        }
        resetUploadPreferences()
    }

    /**
     * Sends the upload-error notification only when preferences still mark an upload as pending
     * for a video id. It parses VIDEO_RESPONSE_MODEL before that check, so the parse and its !!
     * run on every failure path that calls it.
     */
    fun putExtraData() {
        val mCustomPreferences = CustomPreferences.getInstance()
        val videoUploadStatus = mCustomPreferences.getString(applicationContext, "user.upload.video.status", "")
        val videoId = mCustomPreferences.getString(applicationContext, "user.upload.to.video.id", "")
        val videoUploadResponse = mCustomPreferences.getString(applicationContext, "VIDEO_RESPONSE_MODEL", "")
        val mVideoResponse = Gson().fromJson(videoUploadResponse, VideoResponseModel::class.java)!!
        if (videoUploadStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING" && videoId != "RESET_STATE" && videoId.length > 0) {
            // The empty ids and new MuxDataModel are not read, because the error branch of
            // sendPushNotification puts only the message.
            sendPushNotification("", "", "Something went wrong while uploading your video. Try posting your video again.", true, mVideoResponse, MuxDataModel())
        }
    }

    private fun resetUploadPreferences() {
        val mCustomPreferences = CustomPreferences.getInstance()
        // RESET_STATE in the status and video id makes both pending checks fail, and clearing the
        // challenge id means a later mapping request sends none.
        mCustomPreferences.putString(applicationContext, "user.upload.video.status", "RESET_STATE")
        mCustomPreferences.putString(applicationContext, "user.upload.to.video.id", "RESET_STATE")
        mCustomPreferences.putString(applicationContext, "user.upload.to.video.thumb.fileId", "RESET_STATE")
        mCustomPreferences.putString(applicationContext, "user.upload.to.challenge.id", "")
    }

    fun markUploadComplete(isCompleted: Boolean?) {
    }

    private fun getNoInternetError() {
        val intent = Intent()
        intent.action = "Action.Get.Internet.Error"
        intent.setPackage(packageName)
        // The message comes from a string resource so listeners can show it directly; nothing here
        // retries the failed step.
        intent.putExtra("VIDEO_SERVICE_INTERNET_ERROR", getString(R.string.no_internet_connection))
        sendBroadcast(intent)
    }

    private fun updateProgress(progress: Int) {
        // The parameter shadows the field, so this.progress is the stored value. Only strictly
        // higher values are broadcast: with 80 stored, calls of 80, 60 and 90 send only 90.
        if (progress > this.progress) {
            this.progress = progress
            val intent = Intent()
            intent.action = "Action.Get.Upload.Service.Progress.Update"
            intent.setPackage(packageName)
            intent.putExtra("VIDEO_SERVICE_PROGRESS", progress)
            sendBroadcast(intent)
            Logger.log("==============> progress$progress")
        }
    }
}
