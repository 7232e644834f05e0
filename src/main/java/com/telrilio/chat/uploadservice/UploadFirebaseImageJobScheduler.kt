/*
 * Uploads queued group-chat images one at a time as a background job, and only while the app is in
 * the foreground. The job reads the login values and takes the first pending message into
 * currentMessage. It then refreshes the Firebase token, decodes and rotates the image file, signs
 * in, uploads the bitmap, and finally stores and sends the finished message before looping back
 * for the next one. Each step first checks that currentMessage is still pending and restarts from
 * executeImageMessageUploading if not. Every failure or empty queue ends in finishJob, which asks
 * the scheduler to run the job again.
 */
package com.telrilio.chat.uploadservice

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import app.broadcast.BroadcastSender
import app.chat.cache.GroupMessageStore
import app.chat.cache.PendingGroupMessageDao
import app.chat.events.WebSocketEventSender
import app.database.DbPreferences
import app.logging.AppLogger
import app.network.calls.DataCallback
import app.network.errors.ApiError
import auth.proxy.AuthenticationApiProxy
import com.google.firebase.auth.FirebaseAuth
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatMessageExtraData
import com.telrilio.uiutils.ImageUploader
import app.core.utils.media.bitmap.BitmapResizer
import java.io.File
import java.util.UUID
import androidx.exifinterface.media.ExifInterface

class UploadFirebaseImageJobScheduler : JobService() {
    private var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Filled from DbPreferences on each pass; the default "" is used when nothing is stored, and
     * in that case the job finishes without uploading.
     */
    private var sessionToken = ""
    private var userId = ""
    /**
     * The pending message this pass works on; it is shared by every step of the chain and changed
     * in place before posting. While it is null, checkStillInPending returns false.
     */
    private var currentMessage : ChatGroupMessage? = null

    @SuppressLint("LongLogTag")
    override fun onStartJob(params: JobParameters?): Boolean {
        AppLogger.log("###=> ImageJob =>  onStartJob")
        executeImageMessageUploading(params)
        // Returning true keeps the job running after onStartJob returns, because the work
        // continues on another thread and in callbacks until jobFinished is called.
        return true
    }

    private fun isAppInForeground(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = am.getRunningAppProcesses()
        // Only the first entry of the running-process list is inspected; it must have this
        // package's name (compared ignoring case) and foreground importance.
        return processes[0].processName.equals(packageName, true) && processes[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    @SuppressLint("LongLogTag")
    private fun checkStillInPending(): Boolean {
        AppLogger.log("###=> ImageJob =  checkStillInPending")
        var stillInPending = false
        if (currentMessage != null) {
            val messages = PendingGroupMessageDao.getInstance(applicationContext)!!.getAll()
            for (message in messages) {
                // Compares ids across the whole pending list with no early exit, so the result is
                // true if any entry matches.
                if (message.messageId.equals(currentMessage!!.messageId)) {
                    stillInPending = true
                }
            }
        }
        return stillInPending
    }

    @SuppressLint("LongLogTag")
    private fun executeImageMessageUploading(jobParameters: JobParameters?) {

        // Checked before any work, so a job started while the app is in the background only
        // reschedules itself.
        if (!isAppInForeground()) {
            AppLogger.log("###=> ImageJob* = executeImageMessageUploading => App in background = > finishJob")
            finishJob(jobParameters)
        } else {
            AppLogger.log("###=> ImageJob =  executeImageMessageUploading")
            // The preference and DAO reads run on this new thread, and the rest of the chain
            // starts from it.
            Thread {
                sessionToken =
                    DbPreferences.getInstance().getString(
                        applicationContext,
                        "SESSION_TOKEN",
                        ""
                    )
                userId =
                    DbPreferences.getInstance()
                        .getString(applicationContext, "USER_ID", "")
                if (sessionToken != "" && userId != "") {
                    AppLogger.log("###=> ImageJob =  executeImageMessageUploading = > user LoggedIn")
                    val messageList = PendingGroupMessageDao.getInstance(applicationContext)!!.getAll()
                    AppLogger.log("###=> ImageJob* Loggedin  list size => " + messageList.size)
                    if (messageList.isNotEmpty()) {
                        // Always takes the head of the list. This moves through the queue because
                        // postImageAttachmentMessage deletes the message from the pending store
                        // before calling back here.
                        currentMessage = messageList[0]
                        refreshFirebaseToken(jobParameters)

                    } else {
                        AppLogger.log("###=> ImageJob =  executeImageMessageUploading = > NO PENDING IMAGES TO UPLOAD ==> finishJob")
                        finishJob(jobParameters)
                    }
                } else {
                    AppLogger.log("###=> ImageJob* =  executeImageMessageUploading = > user NOT LoggedIn")
                    AppLogger.log("###=> ImageJob =  executeImageMessageUploading = > finishJob")
                    finishJob(jobParameters)
                }
            }.start()
        }
    }

    @SuppressLint("LongLogTag")
    override fun onStopJob(params: JobParameters?): Boolean {
        AppLogger.log("###=> ImageJob* UploadFirebaseImageJobScheduler onStopJob")
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true
    }

    @SuppressLint("LongLogTag")
    private fun finishJob(jobParameters: JobParameters?) {
        AppLogger.log("###=> ImageJob =  jobFinished")
        // wantsReschedule is true on every path, including the one where no pending images are
        // left.
        jobFinished(jobParameters, true)
    }

    // Maps an EXIF orientation value to the rotation in degrees
    private fun getExifRotationDegrees(orientation: Int): Int {
        // For example, tag 6 gives 90 degrees; 1 (normal) and the mirrored values 2, 4, 5 and 7
        // all give 0, so no rotation is applied.
        return when (orientation) {
            6 -> 90
            3 -> 180
            8 -> 270
            else -> 0
        }
    }

    @SuppressLint("LongLogTag")
    private fun getBitmapAndStartUpload(jobParameters: JobParameters) {
        AppLogger.log("###=> ImageJob =  getBitmapAndStartUpload")
        // Signing out here means the later sign-in uses the token that refreshFirebaseToken has
        // just stored.
        signOutFirebaseAuth()
        if (!checkStillInPending()){
            executeImageMessageUploading(jobParameters)
        }else {
            // While a message is pending, its message field holds a local file path;
            // postImageAttachmentMessage later replaces it with the uploaded image's UUID.
            val imgFile = File(currentMessage!!.message!!)

            if (imgFile!!.exists()) {
                AppLogger.log("###=> ImageJob =  getBitmapAndStartUpload imgFile exists")
                // The EXIF data is read only from a file that exists (reading a missing one throws).
                val exifWrapper = ExifInterface(currentMessage!!.message!!)
                // A missing orientation tag defaults to 1, which maps to 0 degrees.
                val rotate = getExifRotationDegrees(exifWrapper.getAttributeInt(
                    "Orientation",
                    1
                ))
                val matrix = Matrix()
                val bitmap: Bitmap? = BitmapFactory.decodeFile(imgFile.absolutePath)
                if (bitmap == null) {
                    AppLogger.log("###=> ImageJob =  getBitmapAndStartUpload Image not decodable = > finishJob")
                    finishJob(jobParameters)
                    return
                }

                // createBitmap fits the rotated bounds, so a 4000x3000 bitmap rotated 90 degrees
                // comes out as 3000x4000.
                matrix.postRotate(rotate.toFloat())

                var correctBmp: Bitmap = bitmap

                if (rotate == 90 || rotate == 180 || rotate == 270 || rotate == 180) {
                    correctBmp = Bitmap.createBitmap(
                        bitmap, 0, 0,
                        bitmap.width, bitmap.height, matrix, true
                    )
                }
                // The height tested is that of the decoded bitmap before rotation. For example, a
                // 3000x4000 bitmap with tag 6 becomes 4000x3000 but is still passed to the
                // resizer.
                if (bitmap.height > 3000) {
                    correctBmp = BitmapResizer.resize(correctBmp, 3000)
                }

                AppLogger.log("###=> ImageJob =  getBitmapAndStartUpload correctBmp not null")
                // true when the image is wider than it is high
                val orientationString =
                    if (correctBmp.width <= correctBmp.height) false else true
                signInFirebaseAuth(jobParameters, correctBmp, orientationString)
            } else {
                AppLogger.log("###=> ImageJob =  getBitmapAndStartUpload Image Not exist = > finishJob")
                finishJob(jobParameters)
            }
        }
    }

    @SuppressLint("LongLogTag", "CheckResult")
    private fun refreshFirebaseToken(jobParameters: JobParameters?) {
        AppLogger.log("###=> ImageJob =  refreshFirebaseTokenAPI")
        // Same guard as the other steps: if the message left the pending store meanwhile, the
        // chain starts over with the next one.
        if (!checkStillInPending()){
            executeImageMessageUploading(jobParameters)
        }else {
            AuthenticationApiProxy.getInstance()
                .refreshFirebaseToken(applicationContext, object : DataCallback<String> {
                    override fun onError(errors: List<ApiError>?) {
                        AppLogger.log("" + errors)
                        AppLogger.log("###=> ImageJob =  refreshFirebaseTokenAPI error = > finishJob")
                        finishJob(jobParameters)
                    }

                    override fun onSuccess(firebaseToken: String?) {
                        AppLogger.log("###=> ImageJob =  refreshFirebaseTokenAPI onSuccess")
                        // The value returned by refreshFirebaseToken is stored under this key, and
                        // signInFirebaseAuth reads it back. A null value throws here.
                        DbPreferences.getInstance().putString(
                            applicationContext,
                            "USER_FIREBASE_AUTH_TOKEN",
                            firebaseToken!!
                        )
                        // Throws if the job was started with null parameters; the decode and
                        // upload continue on whichever thread delivered this callback.
                        getBitmapAndStartUpload(jobParameters!!)
                    }
                })
        }
    }

    @SuppressLint("LongLogTag")
    private fun signInFirebaseAuth(jobParameters: JobParameters, bitmap: Bitmap, orientation: Boolean) {
        if (!checkStillInPending()){
            executeImageMessageUploading(jobParameters)
        }else {
            AppLogger.log("###=> ImageJob =  signInFirebaseAuth")

            // Reads back the value stored by refreshFirebaseToken's onSuccess; if nothing was
            // stored, "" is returned.
            val firebaseToken = DbPreferences.getInstance().getString(
                applicationContext,
                "USER_FIREBASE_AUTH_TOKEN",
                ""
            )
            AppLogger.log("User firebaseToken <redacted>")
            // Sign-in is asynchronous, and the listener decides between uploading and ending the
            // job.
            firebaseAuth.signInWithCustomToken(firebaseToken)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        AppLogger.log("###=> ImageJob =  signInFirebaseAuth task.isSuccessful")
                        callImageUpload(jobParameters, bitmap, orientation)
                    } else {
                        AppLogger.log("###=> ImageJob =  signInFirebaseAuth first Task Unsuccess= > finishJob")
                        finishJob(jobParameters)
                    }
                    if (!task.isSuccessful) {
                        AppLogger.log("###=> ImageJob =  signInFirebaseAuth second Task Unsuccess= > finishJob")
                        finishJob(jobParameters)
                    }
                }
        }
    }

    @SuppressLint("LongLogTag")
    private fun signOutFirebaseAuth() {
        firebaseAuth.signOut()
        AppLogger.log("###=> ImageJob =  signOutFirebaseAuth")
    }

    @SuppressLint("LongLogTag")
    fun callImageUpload(jobParameters: JobParameters?, bitmap: Bitmap, orientation: Boolean ){
        AppLogger.log("###=> ImageJob =  callImageUpload")
        if (!checkStillInPending()){
            executeImageMessageUploading(jobParameters)
        }else {
            // The random UUID names the upload, and this same string, not the imagePath reported
            // by the uploader, becomes the message content.
            val generatedUUID: String = UUID.randomUUID().toString()

            ImageUploader.getInstance().uploadBitmap(
                generatedUUID,
                bitmap,
                object : ImageUploader.ImageUploadListener {
                    override fun onFailure(exception: String) {
                        // Both outcomes sign out, so each pass signs in again with a fresh token.
                        signOutFirebaseAuth()
                        AppLogger.log("###=> ImageJob =  callImageUpload onImageUploadFailure= > finishJob")
                        finishJob(jobParameters)
                    }

                    override fun onSuccess(imagePath: String) {
                        AppLogger.log("###=> ImageJob =  callImageUpload onImageUploadSuccess $imagePath")
                        signOutFirebaseAuth()
                        // generatedUUID is passed as the imagePath argument.
                        postImageAttachmentMessage(jobParameters, generatedUUID, orientation)
                    }
                })
        }
    }

    @SuppressLint("LongLogTag")
    fun postImageAttachmentMessage(jobParameters: JobParameters?, imagePath: String?, orientation: Boolean?){
        AppLogger.log("###=> ImageJob =  callImageUpload onImageUploadSuccess $imagePath")
        if (!checkStillInPending()){
            executeImageMessageUploading(jobParameters)
        }else {
            currentMessage!!.message = imagePath
            currentMessage!!.messageType = 2
            val chatMessageExtraData = ChatMessageExtraData()
            // A null orientation is treated as portrait.
            chatMessageExtraData.imgOrientation =
                if (orientation != null && orientation) "LANDSCAPE" else "PORTRAIT"
            currentMessage!!.extraData = chatMessageExtraData
            val rb: ArrayList<String> = ArrayList()
            currentMessage!!.readBy = rb
            // Builds a new ChatGroupMessage from the changed currentMessage, passing createdAt
            // twice; the constructor is positional, so the argument order must match its
            // declaration.
            val groupMessage = ChatGroupMessage(
                currentMessage!!.messageId,
                currentMessage!!.tenantId,
                currentMessage!!.createdAt,
                currentMessage!!.updatedAt,
                currentMessage!!.createdBy,
                currentMessage!!.updatedBy,
                currentMessage!!.groupId,
                currentMessage!!.messageType,
                null,
                currentMessage!!.message,
                0L,
                currentMessage!!.createdAt,
                null, null, currentMessage!!.extraData
            )
            // Checked again just before the side effects. If the app went to the background after
            // the upload, the message stays pending, and a later run uploads it again under a new
            // UUID.
            if (!isAppInForeground()){
                AppLogger.log("###=> ImageJob* = postImageAttachmentMessage => App in background = > finishJob")
                finishJob(jobParameters)
            }else{
                if (!checkStillInPending()) {
                    executeImageMessageUploading(jobParameters)
                } else {
                    // Order of effects: save to the local message store, broadcast the updated
                    // message, remove it from the pending store, then send over the web socket.
                    GroupMessageStore.getInstance(applicationContext)!!.insertMessage(applicationContext, groupMessage)
                    val arguments = Bundle()
                    arguments.putSerializable("chat_message_model", groupMessage)
                    BroadcastSender.instance.sendBroadcast(applicationContext, "group_message_updated", arguments)
                    PendingGroupMessageDao.getInstance(applicationContext)!!.deleteMessage(
                        applicationContext,
                        groupMessage.messageId!!
                    )
                    AppLogger.log("###=> ImageJob =  postImageAttachmentMessage posting socket")
                    AppLogger.log("###=> ImageJob* =  postMessage")
                    WebSocketEventSender.instance.sendMessage(
                        applicationContext,
                        java.lang.Long.parseLong(groupMessage.messageId!!),
                        groupMessage.groupId, groupMessage.message,
                        groupMessage.messageType!!, groupMessage.createdAt!!, chatMessageExtraData
                    )
                    AppLogger.log("###=> ImageJob =  postImageAttachmentMessage  Message Posted")
                    // Moves on to the next pending message; the loop ends through finishJob when
                    // the queue is empty or the app is no longer in the foreground.
                    executeImageMessageUploading(jobParameters)
                }
            }
        }
    }
}
