/*
 * Uploads a local video file to a signed upload URL in the background, then runs a chain of server
 * calls and reports progress and results through broadcasts. A worker thread started by
 * onStartCommand reads the file path and VideoSource from the intent and calls uploadVideoFile.
 * When the upload succeeds, updateUploadStatus runs. After that, fetchMuxData polls every 10
 * seconds until the asset has a playback id, and mapVideoToMuxData then links the upload to the
 * video id stored in preferences. Each network step is gated by isNetworkAvailable, and
 * DbPreferences keys shared across the steps carry the pending-upload state until resetUploadPrefs
 * overwrites them.
 */
package com.telrilio.services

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
import app.database.DbPreferences
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.network.calls.DataCallback
import network.proxy.mux.MuxApiProxy
import com.telrilio.network.retrofit.proxy.mux.models.request.MuxUploadRequest
import com.app.core.data.remote.video.model.response.VideoSource
import com.app.core.data.remote.video.model.response.VideoAsset
import app.muxupload.MuxUploadApiProxy
import app.videos.VideosApiProxy
import app.video.request.VideoUpdateRequest
import app.video.model2.VideoCreateResponse
import app.logging.AppLogger
import com.velverix.app.R
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File

/**
 * onBind returns null, so the service is driven only by start intents, and it reports back only
 * through sendBroadcast intents.
 */
class UploadVideoService : Service() {


    /**
     * Together with progressRunnable this forms a loop that re-posts a 90 percent update every
     * second. After 90 has been sent once, the repeats broadcast nothing, because updateProgress
     * drops values that are not strictly greater.
     */
    var progressHandler: Handler? = null
    /**
     * Starts at -1 so that the first update, even 0 from the first onProgress call, passes the
     * strictly-greater check in updateProgress.
     */
    private var progress: Int = -1

    /**
     * Replaced in onStartCommand by the extra from the intent. Its url is the upload target in
     * callUploadToMuxAPI, and its id is passed to fetchMuxData and updateUploadStatus.
     */
    var muxSignedUrl = VideoSource()
    var videoPath: String? = null


    /**
     * pollHandler and pollRunnable re-run fetchMuxDataIfOnline. They are first posted 10 seconds
     * after the status update succeeds, and posted again each time the fetched asset still has an
     * empty playback id.
     */
    var pollHandler: Handler? = null
    var pollRunnable: Runnable? = null


    var progressRunnable: Runnable? = null


    /**
     * Holds the in-flight file upload. Both upload callbacks set it back to null, so a non-null
     * value in onDestroy means the transfer is still running.
     */
    var muxUploadCall: Call<ResponseBody>? = null
    override fun onBind(intent: Intent): IBinder? {
        AppLogger.log("=====> Service In onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.log("=====> Service In onCreate")


        // A Handler created without arguments uses the looper of the creating thread, here the
        // main thread in onCreate, so both runnables run on the main thread.
        pollHandler = Handler()
        pollRunnable = Runnable {
            fetchMuxDataIfOnline()
        }


        progressHandler = Handler()
        // Each run posts itself again after 1000 ms, so the loop keeps going until removeCallbacks
        // is called on progressHandler.
        progressRunnable = Runnable {
            updateProgress(90)
            AppLogger.log("=====> posted 90")
            progressHandler!!.postDelayed(progressRunnable!!, 1000)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing both runnables ends the self-rescheduling loops; without this they would keep
        // firing on the main looper after the service is gone.
        pollHandler!!.removeCallbacks(pollRunnable!!)
        progressHandler!!.removeCallbacks(progressRunnable!!)
        if (muxUploadCall != null) {
            AppLogger.log("=====> Service MUX UPLOAD CANCELLED ON STOP SERVICE")
            muxUploadCall!!.cancel()
            // The stored upload state is cleared only when a transfer was cancelled mid-way;
            // finished uploads reset it in sendUploadBroadcast instead.
            resetUploadPrefs()
        }
        AppLogger.log("=====> Service In onDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLogger.log("=====> Service In onStartCommand")

        // Each start command spawns its own thread, which sleeps 5 seconds before starting the
        // upload and 5 seconds after the call returns.
        val worker = Thread(Runnable {
            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d("UploadVideoService", "#===> Exception in onStartCommand" + e.message)
            }

            // With no extras nothing is uploaded, and the thread just finishes its sleeps.
            val extras = intent.extras
            if (extras != null) {
                // Both extras must be present, because the non-null casts fail on a missing path
                // or model.
                videoPath = extras.getString("VIDEO_PATH_FOR_UPLOAD_SERVICE") as String
                muxSignedUrl =
                    extras.getSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE") as VideoSource
                uploadVideoFile(videoPath!!, muxSignedUrl)
            }


            try {
                Thread.sleep(5000)
            } catch (e: InterruptedException) {
                Log.d("UploadVideoService", "#===> Exception in onStartCommand" + e.message)
            }
        })
        worker.start()


        // START_NOT_STICKY means the system does not recreate the service with this intent if the
        // process is killed, so an interrupted upload is not restarted automatically.
        return Service.START_NOT_STICKY
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        AppLogger.log("=====> Service In onTaskRemoved")
        // Removing the app's task discards the stored upload state, even if a transfer or poll is
        // still active.
        resetUploadPrefs()

    }


    /**
     * Only strictly increasing values are broadcast. For example, after 80 has been sent, a late
     * onProgress value of 79 is dropped, and the 90 loop's repeats send nothing once 90 went out.
     */
    private fun updateProgress(progress: Int) {
        if (progress > this.progress) {
            this.progress = progress
            val progressIntent = Intent()
            progressIntent.action = "Action.Get.Upload.Service.Progress.Update"
            progressIntent.putExtra("VIDEO_SERVICE_PROGRESS", progress)
            sendBroadcast(progressIntent)
            AppLogger.log("==============> progress" + progress)
        }


    }


    /**
     * Only an active Wi-Fi or mobile network counts as available. Any other network type, or no
     * active network, returns false, and the callers then broadcast the no-internet error instead
     * of calling the API.
     */
    fun isNetworkAvailable(): Boolean {
        val connManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        if (networkInfo != null) {

            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) return true

            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) return true
        }
        return false
    }


    /**
     * The error text comes from a string resource, so it follows the device locale.
     */
    private fun broadcastNoInternet() {
        val progressIntent = Intent()
        progressIntent.action = "Action.Get.Internet.Error"
        val noInternetMessage = getString(R.string.no_internet_connection)
        progressIntent.putExtra(
            "VIDEO_SERVICE_INTERNET_ERROR", noInternetMessage
        )
        sendBroadcast(progressIntent)
    }


    /**
     * The status, video id and thumbnail keys get "RESET_STATE", and the challenge id gets an
     * empty string. fetchMuxData and notifyPendingUploadFailure treat "RESET_STATE" or an empty
     * video id as no pending upload.
     */
    private fun resetUploadPrefs() {
        val prefs = DbPreferences.getInstance()
        prefs.putString(
            applicationContext,
            "user.upload.video.status",
            "RESET_STATE"
        )
        prefs.putString(
            applicationContext,
            "user.upload.to.video.id",
            "RESET_STATE"
        )

        prefs.putString(
            applicationContext,
            "user.upload.to.video.thumb.fileId",
            "RESET_STATE"
        )
        prefs.putString(
            applicationContext,
            "user.upload.to.challenge.id",
            ""
        )

    }

    /**
     * In the error case only MESSAGE_TEXT is sent, and the ids and models are ignored. In both
     * cases the stored state is reset afterwards, so a later notifyPendingUploadFailure finds no
     * pending upload and stays silent.
     */
    private fun sendUploadBroadcast(
        videoId: String,
        userId: String,
        message: String,
        withError: Boolean,
        videoResponseModel: VideoCreateResponse,
        muxDataModel: VideoAsset
    ) {
        if (withError) {
            val progressIntent = Intent()
            progressIntent.action = "Action.Get.Upload.Service.Push.Notification.Error.Upload"
            progressIntent.putExtra(
                "MESSAGE_TEXT", message
            )
            sendBroadcast(progressIntent)
        } else {
            val progressIntent = Intent()
            progressIntent.action = "Action.Get.Upload.Service.Push.Notification"
            progressIntent.putExtra("VIDEO_ID", videoId)
            progressIntent.putExtra("USER_ID", userId)
            progressIntent.putExtra(
                "MESSAGE_TEXT",
                message
            )
            progressIntent.putExtra("VIDEO_RESPONSE", videoResponseModel)
            progressIntent.putExtra("MUX_DATA_MODEL", muxDataModel)

            sendBroadcast(progressIntent)
        }

        //Done with the upload process, clear the stored upload state
        resetUploadPrefs()
    }


    fun markUploadSuccessful(finish: Boolean?) {
    }

    // fetch Mux data

    fun fetchMuxDataIfOnline() {
        if (isNetworkAvailable())
            fetchMuxData()
        else
            broadcastNoInternet()

    }

    // Upload to Server Api
    fun mapMuxDataIfOnline(
        videoId: String,
        muxVideoDataModel: VideoAsset,
        challengeId: String
    ) {
        if (isNetworkAvailable())
            mapVideoToMuxData(videoId, muxVideoDataModel, challengeId)
        else
            broadcastNoInternet()

    }

    // upload to mux
    fun uploadVideoFile(videoPath: String, muxData: VideoSource) {
        // Called from the worker thread in onStartCommand; this is the entry point of the whole
        // upload chain.
        if (isNetworkAvailable())
            callUploadToMuxAPI(videoPath, muxData)
        else
            broadcastNoInternet()

    }

    // update Upload Status Api
    fun updateUploadStatusIfOnline() {
        if (isNetworkAvailable())
            updateUploadStatus()
        else
            broadcastNoInternet()
    }


    /**
     * Sends the error broadcast only when the stored status is "UPLOADED_AND_UPDATE_TO_DB_PENDING"
     * and a real video id is stored; otherwise it sends nothing.
     */
    fun notifyPendingUploadFailure() {
        val prefs = DbPreferences.getInstance()

        val uploadVideoStatus = prefs.getString(
            applicationContext,
            "user.upload.video.status",
            ""
        )
        val uploadingVideoId = prefs.getString(
            applicationContext,
            "user.upload.to.video.id",
            ""
        )

        var videoResponseModel: VideoCreateResponse
        val videoData = prefs.getString(
            applicationContext,
            "VIDEO_RESPONSE_MODEL",
            ""
        )
        // The stored VIDEO_RESPONSE_MODEL JSON is parsed before the status check, and the !!
        // requires it to yield a non-null object.
        videoResponseModel = Gson().fromJson(videoData, VideoCreateResponse::class.java)!!

        if (uploadVideoStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING"
            && uploadingVideoId != "RESET_STATE"
            && uploadingVideoId.isNotEmpty()
        )
            sendUploadBroadcast(
                "",
                "",
                "Something went wrong while uploading your video. Try posting your video again.",
                true,
                videoResponseModel,
                VideoAsset()
            )
    }



    // Get data from mux and call map video api if the stored upload status is pending
    private fun fetchMuxData() {
        // Needs muxSignedUrl.id, set in onStartCommand; the !! throws if it is null.
        val muxApiProxy = MuxApiProxy.getInstance()
        muxApiProxy.fetchMuxUploadAsset(
            this,
            object : DataCallback<VideoAsset> {
                override fun onSuccess(muxVideoDataModel: VideoAsset?) {
                    // An empty playback id means the asset is not ready yet, so the poll is
                    // scheduled again in 10 seconds; any other value ends the polling.
                    if (!muxVideoDataModel!!.playbackId.equals("")) {
                        val prefs = DbPreferences.getInstance()
                        val videoStatus = prefs.getString(
                            applicationContext,
                            "user.upload.video.status",
                            ""
                        )
                        val videoId = prefs.getString(
                            applicationContext,
                            "user.upload.to.video.id",
                            ""
                        )

                        val challengeId =
                            prefs.getString(
                                applicationContext,
                                "user.upload.to.challenge.id",
                                ""
                            )

                        // A pending status with a real video id means the upload still has to be
                        // linked to the video record. Any other state skips the linking and
                        // broadcasts the asset directly with progress 100.
                        if (videoStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING"
                            && videoId != "RESET_STATE"
                            && videoId.isNotEmpty()
                        ) {
                            // The 90 loop started in updateUploadStatus keeps running until the
                            // callbacks of mapVideoToMuxData remove it.
                            updateProgress(90)

                            mapMuxDataIfOnline(
                                videoId,
                                muxVideoDataModel,
                                challengeId
                            )
                        } else {
                            // The loop is stopped before 100 is sent, so no further 90 posts are
                            // scheduled.
                            progressHandler!!.removeCallbacks(progressRunnable!!)
                            updateProgress(100)


                            val progressIntent = Intent()
                            progressIntent.action =
                                "Action.Get.MuxData.By.UploadId.Successful"
                            progressIntent.putExtra(
                                "VIDEO_SERVICE_GET_MUX_DATA_RESPONSE",
                                muxVideoDataModel
                            )
                            sendBroadcast(progressIntent)


                        }
                    } else {
                        pollHandler!!.postDelayed(pollRunnable!!, 10000L)
                    }
                }

                override fun onError(errors: List<ApiError>?) {
                    // A failed fetch does not re-post pollRunnable, so polling stops here. The
                    // pending-failure notification goes out in addition to the failed-fetch
                    // broadcast.
                    notifyPendingUploadFailure()
                    AppLogger.log("=====> Upload Service ==> Get Mux Data API Failed ")
                    val progressIntent = Intent()
                    progressIntent.action =
                        "Action.Get.MuxData.By.UploadId.Failed"

                    // Uses the first error's message when one exists, and otherwise a fixed
                    // fallback text.
                    val errorMessage =
                        if (errors != null && errors.isNotEmpty()) errors[0].message.toString() else "Something went wrong"
                    progressIntent.putExtra(
                        "VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR", errorMessage
                    )
                    sendBroadcast(progressIntent)

                }
            },
            muxSignedUrl.id!!
        )
    }

    fun mapVideoToMuxData(
        videoId: String,
        muxVideoDataModel: VideoAsset,
        challengeId: String
    ) {
        val videoProxy = VideosApiProxy.getInstance()
        val videoUpdateRequest = VideoUpdateRequest()
        // The video record is linked through the asset's uploadId. A challenge id is added only
        // when one is stored, and the reset value is an empty string.
        videoUpdateRequest.setVideoFileId(muxVideoDataModel.uploadId)

        if (challengeId.isNotEmpty()) {
            videoUpdateRequest.setChallengeId(challengeId)
        }
        videoProxy.mapUploadToVideo(
            this,
            object : DataCallback<ApiError2> {
                override fun onSuccess(response: ApiError2?) {
                    // On success the progress loop is stopped, then 100, the map-success action
                    // and the completion notification are sent, in that order.
                    progressHandler!!.removeCallbacks(progressRunnable!!)

                    updateProgress(100)

                    val progressIntent = Intent()
                    progressIntent.action = "Action.Map.MuxData.By.VideoId.Successful"
                    sendBroadcast(progressIntent)

                    val prefs = DbPreferences.getInstance()
                    val userId = prefs.getString(
                        applicationContext,
                        "USER_ID",
                        ""
                    )

                    val videoData = prefs.getString(
                        applicationContext,
                        "VIDEO_RESPONSE_MODEL",
                        ""
                    )

                    // The completion broadcast carries both the stored video model and the fetched
                    // asset, and sendUploadBroadcast then resets the stored state.
                    val videoResponseModel =
                        Gson().fromJson(videoData, VideoCreateResponse::class.java)!!
                    sendUploadBroadcast(
                        videoId,
                        userId,
                        "Your video was successfully uploaded.",
                        false,
                        videoResponseModel,
                        muxVideoDataModel
                    )


                }

                override fun onError(errors: List<ApiError>?) {
                    AppLogger.log("=====> Upload Service ==> Get Mux Data API Failed ")

                    // On failure the loop stops without sending 100. The prefs have not been reset
                    // at this point, so notifyPendingUploadFailure still sees the pending status
                    // and sends its error broadcast.
                    progressHandler!!.removeCallbacks(progressRunnable!!)
                    //Notifying failure
                    val progressIntent = Intent()
                    progressIntent.action = "Action.Map.MuxData.By.VideoId.Failed"
                    sendBroadcast(progressIntent)
                    notifyPendingUploadFailure()

                }

            },
            videoId,
            videoUpdateRequest
        )
    }


    private fun updateUploadStatus() {

        val muxApiProxy = MuxApiProxy.getInstance()
        muxApiProxy.updateMuxUploadStatus(
            this,
            object : DataCallback<ApiError2> {
                override fun onSuccess(response: ApiError2?) {
                    val progressIntent = Intent()
                    progressIntent.action = "Action.Update.Video.Upload.Status.Successful"
                    sendBroadcast(progressIntent)

                    // Sends 90, restarts the one-second 90 loop, and schedules the first asset
                    // poll 10 seconds later. The polling then continues through fetchMuxData.
                    updateProgress(90)

                    progressHandler!!.postDelayed(progressRunnable!!, 1000)
                    //add 10 seconds poll for the actual data when status update is received
                    pollHandler!!.postDelayed(pollRunnable!!, 10000L)
                }

                override fun onError(errors: List<ApiError>?) {
                    notifyPendingUploadFailure()
                    AppLogger.log("=====> Upload Service ==> Update Upload Status API Failed ")
                    //Notifying failure
                    val progressIntent = Intent()
                    progressIntent.action = "Action.Update.Video.Upload.Status.Failed"

                    val errorMessage =
                        if (errors != null && errors.isNotEmpty()) errors[0].message.toString() else "Something went wrong"
                    progressIntent.putExtra(
                        "VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR", errorMessage
                    )
                    sendBroadcast(progressIntent)

                }

            },
            muxSignedUrl.id!!
        )
    }


    /**
     * The request is built from the file on disk; its Uri and byte length go into the builder that
     * MuxUploadRequest receives.
     */
    private fun callUploadToMuxAPI(videoPath: String, muxData: VideoSource) {

        val context = this
        AppLogger.log("==============> callUploadToMuxAPI")

        val video = File(videoPath)
        val options =
            MuxUploadRequest.Builder()
        options.fileUri = Uri.fromFile(video)
        options.fileLength = video.length()
        val size = video.length()


        val muxUploadApiProxy = MuxUploadApiProxy.getInstance()

        muxUploadCall = muxUploadApiProxy.upload(
            context,
            object : DataCallback<ResponseBody> {
                // Clearing muxUploadCall first means a later onDestroy will not cancel or reset a
                // finished transfer. Progress then moves to 80 and the status update follows.
                override fun onSuccess(unused: ResponseBody?) {
                    markUploadSuccessful(true)
                    muxUploadCall = null
                    AppLogger.log("=====> Upload Service ==>Mux Upload API Successful ")
                    //Notifying success
                    val progressIntent = Intent()
                    progressIntent.action = "Action.Upload.To.Mux.Successful"
                    sendBroadcast(progressIntent)
                    updateProgress(80)
                    updateUploadStatusIfOnline()
                }

                override fun onError(errors: List<ApiError>?) {

                    // The failure notification depends on the stored status; the failure broadcast
                    // then carries the first error message or the fallback text.
                    notifyPendingUploadFailure()
                    muxUploadCall = null
                    AppLogger.log("=====> Upload Service ==>Mux Upload API Failed ")
                    //Notifying failure
                    val progressIntent = Intent()
                    progressIntent.action = "Action.Upload.To.Mux.Failed"

                    val errorMessage =
                        if (errors != null && errors.isNotEmpty()) errors[0].message.toString() else "Something went wrong"
                    progressIntent.putExtra(
                        "VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR", errorMessage
                    )
                    sendBroadcast(progressIntent)

                }

            },
            muxData.url!!,
            MuxUploadRequest(context, options, object : MuxUploadRequest.ProgressListener {
                // Bytes sent are scaled to 0–80, with the multiplication done on Long before the
                // division. For example, 5,000,000 of 10,000,000 bytes gives
                // 5,000,000*80/10,000,000 = 40.
                override fun onProgress(alreadySent: Long, length: Long) {
                    // the file upload covers the first 80 percent of the overall progress
                    updateProgress(((alreadySent * 80) / length).toInt())
                }

            })
        )
    }


}
