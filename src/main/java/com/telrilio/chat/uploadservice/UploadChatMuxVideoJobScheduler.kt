/*
 * Uploads queued chat videos to Mux one at a time and then posts each one as a chat message.
 * onStartJob hands off to startUploading, which starts a thread for runUploadInBackground. That
 * method takes the head of the pending-video store and goes through requestSignedUploadUrl,
 * uploadToMuxApi, pollUploadStatus, pollPlaybackStatus and finally postVideoAttachmentMessage,
 * which restarts the cycle for the next video. The fields pendingMessage and uploadInfo carry
 * state from earlier steps to later ones, and every step first rechecks isStillPending. Each API
 * error, an unreadable video or an empty queue ends the job through finishJob.
 */
package com.telrilio.chat.uploadservice

import android.app.ActivityManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import app.chat.cache.GroupMessageStore
import app.chat.cache.PendingVideoMessageStore
import app.chat.events.WebSocketEventSender
import app.database.DbPreferences
import network.proxy.mux.MuxApiProxy
import com.telrilio.network.retrofit.proxy.mux.models.request.MuxUploadRequest
import app.core.network.calls.api.mux.model.request.UploadRequest
import com.app.core.data.remote.video.model.response.VideoAsset
import com.app.core.data.remote.video.model.response.VideoSource
import app.muxupload.MuxUploadApiProxy
import app.network.calls.DataCallback
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.broadcast.BroadcastSender
import app.logging.AppLogger
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatMessageExtraData
import com.google.gson.Gson
import okhttp3.ResponseBody
import java.io.File
import java.util.concurrent.TimeUnit

class UploadChatMuxVideoJobScheduler : JobService() {

    /**
     * The queued message being processed: runUploadInBackground sets it from the store's first
     * entry, and postVideoAttachmentMessage rewrites its content before sending it.
     */
    private var pendingMessage: ChatGroupMessage? = null
    /**
     * Must be non-null before uploadToMuxApi and either poll run, because they dereference it and
     * its fields with !!.
     */
    private var uploadInfo: VideoSource? = null
    /**
     * The session token and userId below are only used for the login check in
     * runUploadInBackground; if either is empty, the job finishes without uploading.
     */
    private var sessionToken: String = ""
    private var userId: String = ""

    /**
     * Looks only at the first entry of runningAppProcesses; true only when that process name
     * equals the package name, ignoring case, and its importance is IMPORTANCE_FOREGROUND.
     */
    private fun isAppInForeground(): Boolean {
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val task = am.runningAppProcesses
        return task[0].processName.equals(
            packageName,
            ignoreCase = true
        ) && task[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /**
     * The upload chain blocks (MediaPlayer probing and Thread.sleep pauses), so it runs on its own
     * thread and onStartJob returns at once. If the app is not in the foreground, the job finishes
     * and asks to be rescheduled.
     */
    private fun startUploading(jobParameters: JobParameters) {
        if (isAppInForeground()) {
            AppLogger.log("###=> VideoJob* =  executeVideoMessageUploading started")
            val thread = Thread { runUploadInBackground(jobParameters) }
            thread.start()
        } else {
            AppLogger.log("###=> VideoJob* = executeVideoMessageUploading => App in background = > finishJob")
            finishJob(jobParameters)
        }
    }

    /**
     * The request carries the video's length in whole seconds, as measured in
     * runUploadInBackground.
     */
    private fun requestSignedUploadUrl(durationSeconds: Long, jobParams: JobParameters) {
        AppLogger.log("###=> VideoJob* =  callGenerateVideoUploadSignedUrl started")
        val uploadRequest = UploadRequest()
        uploadRequest.passthrough = ""
        uploadRequest.duration = durationSeconds

        MuxApiProxy.getInstance().requestMuxSignedUrl(applicationContext, object :
            DataCallback<VideoSource> {
            override fun onSuccess(item: VideoSource?) {
                AppLogger.log("###=> VideoJob* =  callGenerateVideoUploadSignedUrl API => onSuccess")
                // Kept for later steps: `url` is the upload target, and `id` names the upload in
                // the status and playback polls.
                uploadInfo = item
                uploadToMuxApi(jobParams)
            }

            override fun onError(errors: List<ApiError>?) {
                AppLogger.log("###=> VideoJob* =  callGenerateVideoUploadSignedUrl API = > onError => finishJob")
                finishJob(jobParams)
            }
        }, uploadRequest)
    }

    /**
     * Logs the upload progress as an integer percent using integer division, e.g. 512 of 2048
     * bytes gives 25.
     */
    internal class UploadProgressListener : MuxUploadRequest.ProgressListener {
        override fun onProgress(alreadySent: Long, length: Long) {
            val progress = (alreadySent * 100 / length).toInt()
            AppLogger.log("###=> VideoJob* =  callUploadToMuxAPI API progress $progress")
        }
    }

    /**
     * Makes one status call for the upload id. On success it waits 5000 ms and then moves on to
     * asking for the asset. If the message has left the pending store, it restarts with
     * startUploading, which picks up whatever is now first in the queue.
     */
    private fun pollUploadStatus(jobParams: JobParameters) {
        AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId started")
        if (isStillPending()) {
            val cb: DataCallback<ApiError2> = object : DataCallback<ApiError2> {
                override fun onSuccess(item: ApiError2?) {
                    AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId =>onSuccess")
                    Thread.sleep(5000)
                    pollPlaybackStatus(jobParams)
                }

                override fun onError(errors: List<ApiError>?) {
                    AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId = > onError => finishJob")
                    finishJob(jobParams)
                }
            }
            MuxApiProxy.getInstance().updateMuxUploadStatus(this, cb, uploadInfo!!.id!!)
        } else {
            startUploading(jobParams)
        }
    }

    /**
     * Keeps asking for the asset until a playbackId other than the empty string comes back,
     * waiting 5000 ms and calling itself again after each empty answer. An error or the message
     * leaving the pending store ends the loop. A successful response is assumed non-null (item!!).
     */
    private fun pollPlaybackStatus(jobParams: JobParameters) {
        AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId started")
        if (isStillPending()) {
            val cb: DataCallback<VideoAsset> = object : DataCallback<VideoAsset> {
                override fun onSuccess(item: VideoAsset?) {
                    AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId =>onSuccess")
                    if (!item!!.playbackId.equals("")) {
                        AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId =>onSuccess=>playback ${item.playbackId}")
                        AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId =>onSuccess=>MuxResponse ${Gson().toJson(item)}")
                        postVideoAttachmentMessage(jobParams, item.playbackId)
                    } else {
                        // no playback id yet, ask again after a pause
                        AppLogger.log("###=> VideoJob* =  callUpdateVideoUploadStatusByUploadId =>onSuccess =>playback EMPTY")
                        Thread.sleep(5000)
                        pollPlaybackStatus(jobParams)
                    }
                }

                override fun onError(errors: List<ApiError>?) {
                    AppLogger.log("###=> VideoJob* =  callUploadToMux = > onError => finishJob")
                    finishJob(jobParams)
                }
            }
            MuxApiProxy.getInstance().fetchMuxUploadAsset(this, cb, uploadInfo!!.id!!)
        } else {
            startUploading(jobParams)
        }
    }

    /**
     * Here the pending message's text is read as a local file path. Its length goes to the upload
     * builder, and the body is sent to the signed url. Only a successful upload moves on to the
     * status poll.
     */
    fun uploadToMuxApi(jobParams: JobParameters) {
        AppLogger.log("###=> VideoJob* =  callUploadToMuxAPI started")
        if (isStillPending()) {
            val localFile = File(pendingMessage!!.message!!)

            val options: MuxUploadRequest.Builder = MuxUploadRequest.Builder()
            options.fileUri = Uri.fromFile(localFile)
            options.fileLength = localFile.length()

            localFile.length()
            val muxUploader = MuxUploadRequest(this, options, UploadProgressListener())

            val cb: DataCallback<ResponseBody> = object : DataCallback<ResponseBody> {
                override fun onSuccess(item: ResponseBody?) {
                    AppLogger.log("###=> VideoJob* =  callUploadToMuxAPI =>onSuccess")
                    pollUploadStatus(jobParams)
                }

                override fun onError(errors: List<ApiError>?) {
                    AppLogger.log("###=> VideoJob* =  callUploadToMuxAPI = > onError => finishJob")
                    finishJob(jobParams)
                }
            }
            // Logs whatever the upload call returns; the result of the upload itself arrives in
            // cb.
            AppLogger.log(MuxUploadApiProxy.getInstance().upload(this, cb, uploadInfo!!.url!!, muxUploader).toString())
        } else {
            startUploading(jobParams)
        }
    }

    /**
     * Always passes needsReschedule = true, so every ending, including an empty queue, asks the
     * scheduler to run the job again.
     */
    private fun finishJob(jobParams: JobParameters) {
        AppLogger.log("###=> VideoJob =  jobFinished")
        jobFinished(jobParams, true)
    }

    /**
     * Scans the whole pending store for an entry with the same messageId. Returns false when no
     * message has been picked yet. The checks between steps let a message removed from the store
     * stop its own upload chain.
     */
    private fun isStillPending(): Boolean {
        AppLogger.log("###=> VideoJob =  checkStillInPending")
        var isPending = false
        if (pendingMessage != null) {
            val pending =
                PendingVideoMessageStore.getInstance(applicationContext)!!.getAll()
            for (item in pending) {
                if (item.messageId.equals(pendingMessage!!.messageId)) {
                    isPending = true
                }
            }
        }
        return isPending
    }

    /**
     * Turns the pending entry into a type-3 message whose text is the playback id, with empty
     * extra data and an empty readBy list, then copies it into a new ChatGroupMessage. Foreground
     * state and pending status are checked again because the polling may have taken a long time.
     */
    fun postVideoAttachmentMessage(jobParams: JobParameters, playbackId: String?) {
        AppLogger.log("###=> VideoJob* =  postVideoAttachmentMessage started")
        if (isStillPending()) {
            pendingMessage!!.message = playbackId
            pendingMessage!!.messageType = 3
            val extraData = ChatMessageExtraData()
            pendingMessage!!.extraData = extraData
            pendingMessage!!.readBy = ArrayList<String>()
            val msgToSend = ChatGroupMessage(
                pendingMessage!!.messageId,
                pendingMessage!!.tenantId,
                pendingMessage!!.createdAt,
                pendingMessage!!.updatedAt,
                pendingMessage!!.createdBy,
                pendingMessage!!.updatedBy,
                pendingMessage!!.groupId,
                pendingMessage!!.messageType,
                null,
                pendingMessage!!.message,
                0,
                pendingMessage!!.createdAt,
                null,
                null,
                pendingMessage!!.extraData
            )

            if (isAppInForeground()) {
                if (isStillPending()) {
                    GroupMessageStore.getInstance(applicationContext)!!.insertMessage(
                        applicationContext,
                        msgToSend
                    )
                    val extras = Bundle()
                    extras.putSerializable("chat_message_model", msgToSend)
                    BroadcastSender.instance.sendBroadcast(applicationContext, "group_message_updated", extras)
                    // The message is deleted from the pending store before the cycle restarts.
                    // Without this, runUploadInBackground would take the same first entry again
                    // and upload it a second time.
                    PendingVideoMessageStore.getInstance(applicationContext)!!
                        .deleteMessage(msgToSend.messageId!!)

                    AppLogger.log("###=> VideoJob* =  postVideoAttachmentMessage posting socket")
                    AppLogger.log("###=> VideoJob* =  postMessage")
                    // messageId must be numeric, because toLong throws otherwise. The createdAt
                    // and messageType values are dereferenced with !!.
                    WebSocketEventSender.instance.sendMessage(
                        applicationContext!!,
                        msgToSend.messageId!!.toLong(),
                        msgToSend.groupId,
                        msgToSend.message,
                        msgToSend.messageType!!,
                        msgToSend.createdAt!!,
                        extraData
                    )
                    AppLogger.log("###=> VideoJob =  postVideoAttachmentMessage  Message Posted")
                    // Starts the next round on a new thread. The loop ends when the queue is empty
                    // or a check fails, and the job then finishes.
                    startUploading(jobParams)
                } else {
                    startUploading(jobParams)
                }
            } else {
                AppLogger.log("###=> VideoJob* = postVideoAttachmentMessage => App in background = > finishJob")
                finishJob(jobParams)
            }
        } else {
            startUploading(jobParams)
        }
    }

    /**
     * Runs on the worker thread. The user counts as logged in only when both stored values are
     * non-empty.
     */
    private fun runUploadInBackground(jobParams: JobParameters) {
        sessionToken = DbPreferences.getInstance().getString(applicationContext, "SESSION_TOKEN", "")
        userId = DbPreferences.getInstance().getString(applicationContext, "USER_ID", "")
        if (sessionToken != "" && userId != "") {
            AppLogger.log("###=> VideoJob =  executeVideoMessageUploading = > user LoggedIn")
            val pendingVideos =
                PendingVideoMessageStore.getInstance(applicationContext)!!.getAll()
            AppLogger.log("###=> VideoJob* Loggedin  list size => " + pendingVideos.size)
            if (pendingVideos.size > 0) {
                pendingMessage = pendingVideos[0] //Take the first message from the pending queue
                // The same message string is parsed as a Uri here and opened as a File path in
                // uploadToMuxApi. MediaPlayer.create returns null when it cannot prepare the
                // source, which is treated as an unreadable video.
                val mp = MediaPlayer.create(applicationContext, Uri.parse(pendingMessage!!.message))
                if (mp == null) {
                    AppLogger.log("###=> VideoJob* =  executeVideoMessageUploading = > video not readable ==> finishJob")
                    finishJob(jobParams)
                    return
                }
                val duration = mp.duration
                // The conversion truncates, so 95,800 ms becomes 95 s. The player is released
                // before the network calls begin.
                val mDurationSec = TimeUnit.MILLISECONDS.toSeconds(duration.toLong())
                mp.release()
                requestSignedUploadUrl(mDurationSec, jobParams)

            } else {
                AppLogger.log("###=> VideoJob* =  executeVideoMessageUploading = > NO PENDING Videos TO UPLOAD ==> finishJob")
                finishJob(jobParams)
            }
        } else {
            AppLogger.log("###=> VideoJob =  executeVideoMessageUploading = > user NOT LoggedIn")
            AppLogger.log("###=> VideoJob* =  executeVideoMessageUploading = >  user NOT LoggedIn =>finishJob")
            finishJob(jobParams)
        }
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        AppLogger.log("###=> VideoJob* =>  onStartJob")
        startUploading(jobParameters)
        // Returning true keeps the job active after this method returns, until finishJob calls
        // jobFinished.
        return true
    }

    /**
     * Returning true asks the scheduler to reschedule the stopped job. Nothing here interrupts a
     * worker thread that is already running.
     */
    override fun onStopJob(jobParameters: JobParameters): Boolean {
        AppLogger.log("###=> VideoJob* UploadFirebaseImageJobScheduler onStopJob")
        return true
    }
}
