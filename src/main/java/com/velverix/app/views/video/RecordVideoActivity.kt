/*
 * Runs a video capture screen on a CameraView: it asks for storage, camera and microphone
 * permissions, records to a new file, and then hands that file to the editing screen. onCreate
 * binds the layout and view model, reads the launch extras and calls onBaseReady, which attaches
 * the camera listener and requests any missing permissions. The camera is configured from onResume
 * or from the permission result once all three permissions are granted. The shared isRecording
 * flag, flipped by onRecordClicked, drives the one-second timer, the stop on pause and the stop
 * before a camera switch. When the library reports the finished video, the retake dialog or a 2000
 * ms delayed step opens the editor, and onActivityResult decides from the returned extras whether
 * to stay, finish or pass a result back.
 */
package com.velverix.app.views.video

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.challenge.model.Challenge
import app.db.UsersDatabase
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.CameraScreenBinding
import com.velverix.app.constants.Constants
import com.velverix.app.selectvideo.RecordVideoViewModel
import com.velverix.app.views.editvideo.EditVideoActivity
import java.io.File
import androidx.core.content.ContextCompat

/**
 * Passes itself to RecordVideoViewModel in onCreate as the VideoActionListener whose callbacks
 * handle record, flash, camera switch and cancel.
 */
class RecordVideoActivity : BaseActivity(), VideoActionListener {
    /**
     * Assigned in onRecordClicked's start branch and read by onVideoTaken and openEditVideo, so
     * both rely on a recording having been started first; each new recording replaces it with a
     * fresh file.
     */
    private lateinit var recordedFile: File

    /**
     * Passed to CameraView.setVideoMaxDuration in setUpCamera, which reads it as milliseconds, so
     * 2,700,000 allows 2,700 seconds.
     */
    private var maxVideoDuration: Int? = 2700000

    /**
     * Set to true when the rationale dialog is shown and back to false by either of its buttons,
     * so only one rationale dialog is up at a time.
     */
    private var rationaleShown: Boolean? = false

    /**
     * Nullable but always compared with == true or == false; true from the start call in
     * onRecordClicked until a stop in onRecordClicked or onVideoTaken.
     */
    private var isRecording: Boolean? = false

    /**
     * Comes from the launch extras and is forwarded to the editor only when present.
     */
    private var challengeResponse: Challenge? = null

    /**
     * Stays 0 when the launch intent has no UPLOAD_VIDEO_FLOW_ID and is passed on unchanged to the
     * editor.
     */
    private var uploadFlowId: Int = 0
    /**
     * Becomes true on the first configuration change and is never set back to false, after which
     * onPause skips handlePause.
     */
    private var orientationChanged: Boolean? = false
    private var cameraView: CameraView? = null
    private var presenter: RecordVideoViewModel? = null
    private lateinit var binding: CameraScreenBinding
    private var isPostWithChallenge: Boolean? = false
    /**
     * Defaults to true; a false SHOW_RETAKE_POPUP extra sends each finished video straight to the
     * editor without the dialog.
     */
    private var showRetakePopup: Boolean? = true
    /**
     * Holds only the delayed editor launch posted by scheduleDone.
     */
    private val doneHandler = Handler()

    /**
     * Finishes without setting a result; onCancel, onActivityResult and handleResultExtras all
     * leave the screen through this path.
     */
    override fun onBackPressed() {
        AppLogger.log("=====> onBackPressed")
        finish()
    }

    /**
     * Reads binding.cameraView, so it must run after onCreate has set the binding; the listener is
     * added before permissions are requested so it is in place before any recording can start.
     */
    override fun onBaseReady() {
        super.onBaseReady()
        cameraView = binding.cameraView
        cameraView!!.addCameraListener(
            object : CameraListener() {


                // Runs once the library has written the video, whether the user stopped it or the
                // maximum duration ended it.
                override fun onVideoTaken(result: VideoResult) {
                    super.onVideoTaken(result)
                    AppLogger.log("=====> onVideoTaken")
                    // Still true only when the recording ended without going through
                    // onRecordClicked's stop branch, so the view model is told here; otherwise it
                    // was already told and no second call is made.
                    if (isRecording == true) {
                        isRecording = false
                        presenter!!.onRecordingStopped()
                    }

                    // The media scanner broadcast makes the new mp4 at recordedFile's path visible
                    // to other apps.
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(recordedFile)
                    mediaScanIntent.data = contentUri
                    sendBroadcast(mediaScanIntent)

                    // The progress shown by the stop branch stays up until the dialog's close or
                    // retake button, or onStop, hides it.
                    showRetakeDialog()
                }

                // Hides the progress so a failed recording does not leave the spinner on screen.
                override fun onCameraError(exception: CameraException) {
                    super.onCameraError(exception)
                    AppLogger.log("=====> onCameraError" + exception.message)
                    ToastUtils.showShortToast(
                        currentActivity,
                        "onCameraError" + exception.message
                    )
                    hideProgress()
                }
            })

        // Requests only what is missing; the camera itself is configured later in handleResume or
        // onRequestPermissionsResult.
        checkAndRequestPermissions()
    }

    /**
     * Both progress helpers go through currentActivity cast to BaseActivity rather than this.
     */
    private fun hideProgress() {
        ProgressDialogFragment.hide(currentActivity as BaseActivity?)
    }

    private fun showProgress() {
        ProgressDialogFragment.show(currentActivity as BaseActivity?)
    }

    override fun onCancel() {
        onBackPressed()
    }

    override fun onFlashClicked() {
        AppLogger.log("=====>  onFlashButtonClicked")
        toggleFlash()
    }

    /**
     * Stopping through onRecordClicked first finishes the current file, tells the view model and
     * shows progress, so the camera never switches mid-recording; that video still arrives in
     * onVideoTaken.
     */
    override fun onSwitchCameraClicked() {
        AppLogger.log("=====>  onSwitchCameraButtonClicked")
        if (isRecording == true) {
            onRecordClicked()
        }
        cameraView!!.toggleFacing()
    }

    /**
     * Toggles on isRecording: the first branch starts a new file, the second stops and leaves the
     * rest to onVideoTaken.
     */
    override fun onRecordClicked() {
        AppLogger.log("=====>  onRecordButtonClicked")

        if (isRecording == false) {
            // Locks orientation while recording; openEditVideo returns it to
            // SCREEN_ORIENTATION_SENSOR.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            val storageDir = applicationContext.getExternalFilesDir("")
            // The file name is the current time in milliseconds, so a storage dir of /x and a time
            // of 12345 give /x/12345.mp4.
            val recordedPath = storageDir!!.absolutePath + "/" + System.currentTimeMillis() + ".mp4"

            recordedFile = File(recordedPath)
            recordedFile.createNewFile()

            AppLogger.log("=====> file Path " + recordedFile.absolutePath)
            AppLogger.log("=====>  startVideo ")
            cameraView!!.takeVideo(recordedFile)

            // Set only after the start call. onPause and onSwitchCameraClicked read this flag to
            // decide whether a stop is needed.
            isRecording = true

            presenter!!.onRecordingStarted()

            // Each timer tick reposts only while isRecording reads true, so the flag must already
            // be set by this point.
            startVideoTimer()
        } else {

            AppLogger.log("=====>  stopVideo ")

            // The finished file is reported later through onVideoTaken, which shows the retake
            // dialog.
            cameraView!!.stopVideo()

            isRecording = false

            presenter!!.onRecordingStopped()

            // Stays visible until the retake dialog is closed or onStop runs.
            showProgress()
        }
    }

    /**
     * Only VIDEO_EDIT results with extras are handled; any other request code, or a result without
     * extras, leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.log("=====> onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            VIDEO_EDIT -> if (data?.extras != null) {
                // The two confirmation flags are checked in order: true finishes this screen
                // through onBackPressed, false keeps it open, and when neither key is present the
                // extras go to handleResultExtras. For example, extras holding the discard flag as
                // false return at once and the camera stays open.
                if (data.extras!!.containsKey("EDIT_VIDEO_DISCARD_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                    if (!data.extras!!.getBoolean("EDIT_VIDEO_DISCARD_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                        return
                    }
                } else {
                    if (data.extras!!.containsKey("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                        if (!data.extras!!.getBoolean("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                            return
                        }
                    } else {
                        handleResultExtras(data)
                        return
                    }
                }
                onBackPressed()
            }
            else -> {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogger.log("=====> onConfigurationChanged")
        // Landscape and portrait are passed to the view model's setMaxDuration; any other value
        // only sets orientationChanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> presenter!!.setMaxDuration(
                newConfig.orientation
            )
        }
        orientationChanged = true
    }

    /**
     * onBaseReady is called directly at the end, once the binding, view model and extras are
     * ready, because it reads the binding and starts the permission request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log("=====> onCreate")

        binding = DataBindingUtil.setContentView(
            this@RecordVideoActivity,
            R.layout.activity_record_video
        )
        // Receives the starting orientation and this activity as its listener.
        presenter =
            RecordVideoViewModel(
                currentActivity!!,
                resources.configuration.orientation,
                this
            )
        binding.setViewModel(presenter)

        // Applies the view model to the views right away instead of on the next frame.
        binding.executePendingBindings()

        // Sensor orientation lets the screen rotate freely until recording locks it.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        // Must run before any video is taken, since showRetakeDialog and openEditVideo read the
        // fields it sets.
        readIntentExtras()

        this.onBaseReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log("=====>  onDestroy")
        doneHandler.removeCallbacksAndMessages(null)
        handleDestroy()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.log("=====>  onPause")
        // A recording still running when the screen pauses is stopped through onRecordClicked, so
        // its file is finished and reported by onVideoTaken.
        if (isRecording == true) {
            onRecordClicked()
        }

        // Once a configuration change has happened, handlePause is no longer reached from here.
        if (orientationChanged == false) {
            handlePause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.log("=====>  onRequestPermissionsResult")
        when (requestCode) {
            REQUEST_PERMISSION_CODE, REQUEST_PERMISSION_CODE_2 -> {
                // The map starts with all three permissions granted, and the results overwrite
                // only the requested ones, because checkAndRequestPermissions asks only for
                // missing permissions. For example, if only CAMERA was requested and granted, the
                // other two keep their preset value and setUpCamera runs.
                val perms = HashMap<String, Int>()
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.RECORD_AUDIO] = PackageManager.PERMISSION_GRANTED
                // An empty grantResults array, which Android sends when the request is
                // interrupted, leads to neither setup nor the denial path.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]
                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.CAMERA] != null && perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.RECORD_AUDIO] != null && perms[Manifest.permission.RECORD_AUDIO] == PackageManager.PERMISSION_GRANTED
                    ) {
                        setUpCamera()
                    } else {
                        handlePermissionDenied()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("=====> onResume")
        handleResume()
    }

    override fun onStop() {
        super.onStop()
        hideProgress()
    }

    /**
     * Checks the three permissions and, when all are granted, writes a log line.
     */
    private fun handleDestroy() {
        AppLogger.log("=====>  handleDestroy")
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && micPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            AppLogger.log("=====> cameraView!!.destroy()")
        }
    }

    /**
     * Same check as handleDestroy, reached from onPause only while orientationChanged is false.
     */
    private fun handlePause() {
        AppLogger.log("=====>  handlePause")
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && micPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            AppLogger.log("=====> cameraView!!.close()")
        }
    }

    private fun handlePermissionDenied() {

        // When rationale is off for all three permissions, the rationale dialog is shown once.
        // rationaleShown blocks repeats until either button resets it. Otherwise the rationale
        // dialog is shown once too, instead of requesting again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
            && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
        ) {
            //show rational dialog
            if (rationaleShown == false) {
                rationaleShown = true
                showRationaleDialog()
            }
        } else if (rationaleShown == false) {
            rationaleShown = true
            showRationaleDialog()
        }
    }

    /**
     * Runs on every resume, including the return from the system permission dialog or from the app
     * settings opened by the rationale dialog, so the camera is set up as soon as all three
     * permissions are granted.
     */
    private fun handleResume() {
        AppLogger.log("=====>  handleResume")
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

        if (cameraPermission == PackageManager.PERMISSION_GRANTED && micPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {

            setUpCamera()
        }
    }

    /**
     * Can run from both onResume and the permission result; each call applies the same settings
     * again.
     */
    private fun setUpCamera() {
        AppLogger.log("=====>  setUpCamera")
        // setLifecycleOwner lets CameraView open and close the camera along with the activity's
        // lifecycle.
        cameraView!!.setLifecycleOwner(currentActivity!! as LifecycleOwner)
        cameraView!!.setMode(Mode.VIDEO)
        cameraView!!.setVideoMaxDuration(maxVideoDuration!!)
        cameraView!!.setFlash(Flash.OFF)
        AppLogger.log("=====> cameraView!!.open()")
    }

    /**
     * Collects only the missing permissions and requests them together under
     * REQUEST_PERMISSION_CODE; returns true when nothing is missing and false after sending a
     * request, whose answer arrives in onRequestPermissionsResult.
     */
    private fun checkAndRequestPermissions(): Boolean {
        AppLogger.log("=====>  checkAndRequestPermissions")
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val micPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        val listPermissionsNeeded = ArrayList<String>()

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (micPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            (currentActivity as BaseActivity).requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                REQUEST_PERMISSION_CODE
            )
            return false
        } else
            return true

    }

    /**
     * Cycles OFF to ON to AUTO and back to OFF, starting from the mode stored in the view model;
     * any other mode becomes OFF.
     */
    private fun toggleFlash() {
        AppLogger.log("=====>  setCameraFlashIcon")
        val flash: Flash = when (presenter!!.getFlashMode()) {
            Flash.OFF -> Flash.ON
            Flash.ON -> Flash.AUTO
            else -> Flash.OFF
        }
        cameraView!!.setFlash(flash)
        // Reading getFlash back stores the mode the camera actually took, not just the one
        // requested.
        presenter!!.setFlashMode(cameraView!!.getFlash())
        AppLogger.log("=====>  Flash changed status " + presenter!!.getFlashMode())
    }

    /**
     * When showRetakePopup is false the dialog is skipped and the video is posted without a
     * challenge.
     */
    private fun showRetakeDialog() {
        if (showRetakePopup!!) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // Not cancelable, so only its four controls close it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_select_post_category)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window!!.attributes = lp

            val btnRetake = dialog.findViewById<Button>(R.id.btn_retake)
            val btnPost = dialog.findViewById<Button>(R.id.btn_post)
            val btnPostPlusChallenge = dialog.findViewById<Button>(R.id.btn_post_plus_challenge)
            val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)

            val db =
                UsersDatabase.getInstance(
                    this@RecordVideoActivity
                )!!
            val accountType = db.getUser().accountType
            // Accounts whose type contains Constants.typeB get no post-with-challenge button.
            if (accountType.contains(
                    Constants.typeB
                )
            ) {
                btnPostPlusChallenge.visibility = View.GONE
            }

            // Close and retake both only dismiss and hide progress; the recorded file stays, and
            // the next record press creates a new one.
            ivClose.setOnClickListener {
                dialog.dismiss()
                hideProgress()
            }

            btnRetake.setOnClickListener {
                dialog.dismiss()
                hideProgress()
            }

            // Both post buttons set the challenge flag that openEditVideo reads, then wait 2000 ms
            // for the editor while the progress stays up.
            btnPost.setOnClickListener {
                dialog.dismiss()
                setPostWithChallenge(false)
                scheduleDone()
            }

            btnPostPlusChallenge.setOnClickListener {
                dialog.dismiss()
                setPostWithChallenge(true)
                scheduleDone()
            }

            dialog.show()
        } else {
            isPostWithChallenge = false
            scheduleDone()
        }
    }

    fun scheduleDone() {
        // The 2000 ms task is removed in onDestroy, so it doesn't open the editor once this screen
        // is gone.
        doneHandler.postDelayed({
            AppLogger.log("=====>  onDoneButtonClicked")
            presenter!!.setPaused(false)
            // Refreshes the data binding for property id 611 before the editor opens.
            presenter!!.notifyPropertyChanged(611)
            openEditVideo()
        }, 2000)
    }


    /**
     * Sends the recorded path, flow id, challenge flag and, when present, the challenge model; the
     * result comes back to onActivityResult under VIDEO_EDIT.
     */
    private fun openEditVideo() {
        val intent = Intent(this@RecordVideoActivity, EditVideoActivity::class.java)
        val extras = Bundle()
        extras.putString(
            "GALLERY_OR_RECORDED_VIDEO_PATH_DATA",
            recordedFile.absolutePath
        )
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", uploadFlowId)
        // Every path into scheduleDone sets isPostWithChallenge first, so it is non-null here.
        extras.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", isPostWithChallenge!!)
        if (challengeResponse != null) {
            extras.putSerializable(
                "UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA",
                challengeResponse
            )
        }
        intent.putExtras(extras)
        startActivityForResult(intent, VIDEO_EDIT)
        // Releases the orientation lock set when recording started.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Counts whole seconds with a counter local to this call: each tick passes the current value
     * to updateTime and then increments it, so the view model sees 0, 1, 2 and so on. Once
     * isRecording reads false the tick does not repost, which ends the chain; the next recording
     * starts a new chain from 0.
     */
    private fun startVideoTimer() {
        AppLogger.log("=====>  startVideoTimer")
        var recordingSecs = 0L
        val handler = android.os.Handler()

        handler.post(object : Runnable {
            override fun run() {
                if (isRecording() == true) {
                    presenter!!.updateTime(recordingSecs++)
                    handler.postDelayed(this, 1000)
                }
            }
        })
    }

    /**
     * Checks three result flags in order, and the first key present decides: true finishes this
     * screen, false keeps it open. When none is present, a challenge-back flag goes to
     * handleChallengeBackResult and every other case returns without leaving.
     */
    private fun handleResultExtras(data: Intent) {
        if (data.extras!!.containsKey("UPLOAD_VIDEO_FAILED_OK_CLICKED")) {
            if (!data.extras!!.getBoolean("UPLOAD_VIDEO_FAILED_OK_CLICKED")) {
                return
            }
        } else {
            if (data.extras!!.containsKey("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                if (!data.extras!!.getBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                    return
                }
            } else {
                if (data.extras!!.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
                    if (!data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
                        return
                    }
                } else {
                    if (data.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
                        handleChallengeBackResult(data)
                    }
                    return
                }
            }
        }
        onBackPressed()
    }

    private fun handleChallengeBackResult(data: Intent) {
        // Only a true flag acts: it is copied into a new result with code 2 and this screen
        // finishes; false does nothing.
        if (data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED",
                data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
            )
            intent.putExtras(bundle)
            setResult(2, intent)
            finish()
        }
    }

    fun setPostWithChallenge(value: Boolean?) {
        isPostWithChallenge = value
    }

    /**
     * Each key is optional; a missing key or a null bundle leaves the field at its default.
     */
    private fun readIntentExtras() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            uploadFlowId = bundle.getInt("UPLOAD_VIDEO_FLOW_ID")
        }
        if (bundle != null && bundle.containsKey("SHOW_RETAKE_POPUP")) {
            showRetakePopup = bundle.getBoolean("SHOW_RETAKE_POPUP")
        }
        if (bundle != null && bundle.containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")) {
            challengeResponse = bundle.getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge
        }
    }

    /**
     * Called by both rationale dialog buttons so a later denial can show the dialog again.
     */
    fun setRationaleShown(value: Boolean?) {
        rationaleShown = value
    }

    /**
     * The positive button opens the app settings; on return, handleResume sets up the camera if
     * the permissions are now granted.
     */
    private fun showRationaleDialog() {
        AppLogger.log("=====>  showRationalAlertDialog")
        DialogHelper.showRationaleDialog(
            this@RecordVideoActivity,
            getString(R.string.rational_dialog_title),
            getString(R.string.rational_dialog_message),
            getString(R.string.rational_dialog_positive_button_text),
            getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    setRationaleShown(false)
                    PermissionUtils.openAppSettings(currentActivity as BaseActivity)
                }

                override fun onNegative() {
                    setRationaleShown(false)
                }
            })
    }

    /**
     * Read by the timer runnable on each tick.
     */
    fun isRecording(): Boolean? {
        return isRecording
    }

    companion object {

        /**
         * Request code for the editor, matched in onActivityResult.
         */
        private const val VIDEO_EDIT = 4009
        /**
         * Used for the request in checkAndRequestPermissions and matched in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_PERMISSION_CODE = 119
        private const val REQUEST_PERMISSION_CODE_2 = 16
    }

}
