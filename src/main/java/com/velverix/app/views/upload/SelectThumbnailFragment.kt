/*
 * Shows thumbnail choices for a video being uploaded, follows a background upload service through
 * app-local broadcasts, and sends the user on to the add-details screen. onViewCreated reads the
 * launch arguments and pulls two frames from the video with MediaMetadataRetriever for
 * ThumbnailUploadViewModel to show. A receiver registered in onResume updates the progress and
 * muxData, and stops the service when a step fails. When the view model reports a processed or
 * ready thumbnail, the fragment uploads it and opens AddVideoDetailsActivity with the flow state.
 * onActivityResult routes each returning screen by request code, and most paths set result 2 on
 * the host activity and finish it.
 */
package com.velverix.app.views.upload

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.telrilio.common.bitmap.BitmapProcessor
import app.dialog.DialogHelper
import app.dimens.Dimens
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.challenge.model.Challenge
import com.app.core.data.remote.video.model.response.VideoAsset
import com.app.core.data.remote.video.model.response.VideoSource
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ContentStatusBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch2.ThumbnailUploadViewModel
import com.velverix.app.views.gallery.image.GalleryImageActivity
import com.google.gson.Gson

/**
 * Serves as the view for ThumbnailUploadViewModel, which receives `this`, as the ImageSaveListener
 * that gets thumbnail callbacks, and as the toolbar listener.
 */
class SelectThumbnailFragment : VideoUploadFragment(), ImageSaveListener, ToolbarEventListener {

    private lateinit var binding: ContentStatusBinding
    /**
     * Created in onCreateView. Most uses dereference it with !!, so those paths must not run
     * before the view is created.
     */
    private var presenter: ThumbnailUploadViewModel? = null
    /**
     * Built in onCreateView and dereferenced with !! in registerUploadReceiver5, so it must exist
     * before the first onResume.
     */
    private var filter: IntentFilter? = null
    /**
     * Comes from EDIT_VIDEO_PATH. It is the data source for both frame grabs and the path passed
     * to every thumbnail upload, and it stays "" when the key is absent.
     */
    private var videoPath = ""
    private var spotifyPlaybackId = ""
    private var isSpotifyEditAudio = false
    /**
     * Tells the gallery result apart from the other results in onActivityResult.
     */
    private val galleryRequestCode = 1030
    private var profileBitmap: Bitmap? = null
    private var screenWidth = 0
    /**
     * Latest upload percentage, taken either from a service broadcast or from the add-details
     * screen when the user returns from it.
     */
    var uploadProgress: Int? = 0
    /**
     * Stays 0 unless UPLOAD_VIDEO_FLOW_ID is present; it is forwarded unchanged to the add-details
     * screen.
     */
    private var flowId = 0
    private var challengeResponse: Challenge? = null
    private var isPostWithCreateChallenge = false

    companion object {
        /**
         * The bundle becomes the fragment arguments, and onViewCreated reads each supported key
         * from it only if that key is present.
         */
        fun newInstance(args: Bundle?): SelectThumbnailFragment {
            val fragment = SelectThumbnailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set either by the Get.MuxData success broadcast or by a back result from add-details. A
     * non-null value is what makes openAddVideoDetails report MUX_UPLOAD_COMPLETED as true.
     */
    var muxData: VideoAsset? = null
    /**
     * Only stored and logged here.
     */
    private var signedUrlResponse: VideoSource? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_thumbnail, container, false
        )
        // The view model takes the activity, the toolbar width as it is at inflation time, and
        // this fragment as its callback target.
        presenter = ThumbnailUploadViewModel(requireActivity(), binding.toolbar.width, this)
        binding.viewModel = presenter
        binding.toolbar.setToolbarListener(this)
        // Applies the viewModel binding immediately instead of waiting for the next frame.
        binding.executePendingBindings()

        // The filter must be built here so that it exists when onResume registers the receiver.
        createIntentFilter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //get the flow id from the bundle
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID"))
            flowId = requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")

        //get the is spotify edit audio flag from bundle, passed on to the add detail screen.
        if (arguments != null && requireArguments().containsKey("IS_SPOTIFY_EDIT_AUDIO"))
            isSpotifyEditAudio = requireArguments().getBoolean("IS_SPOTIFY_EDIT_AUDIO")

        //get selected spotify playback id from bundle, passed on to the add detail screen.
        if (arguments != null && requireArguments().containsKey(
                "SPOTIFY_SELECTED_PLAYBACK_ID"
            )
        )
            // A key that is present but holds a null value throws here because of the !!.
            spotifyPlaybackId = requireArguments().getString("SPOTIFY_SELECTED_PLAYBACK_ID")!!

        //get the post-and-create-a-challenge flag, passed on to the add detail screen.
        if (arguments != null && requireArguments().containsKey("IS_POST_WITH_CREATE_CHALLENGE"))
            isPostWithCreateChallenge = requireArguments().getBoolean("IS_POST_WITH_CREATE_CHALLENGE")

        //get the challenge response model from intent for challenge flow.
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA"))
            challengeResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge?

        //get video path and set two thumbnails taken from it
        if (arguments != null && requireArguments().containsKey("EDIT_VIDEO_PATH")) {
            videoPath = requireArguments().getString("EDIT_VIDEO_PATH")!!
            val uri = videoPath

            val thumb1 = retrieveFirstVideoFrame(uri)
            val thumb2 = retrieveSecondVideoFrame(uri)

            presenter!!.setThumbnails(thumb1, thumb2)

            AppLogger.log("$thumb1 $thumb2")
        }


        //get signed url from mux and store locally
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA")) {
            signedUrlResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA") as VideoSource?
            AppLogger.log("" + signedUrlResponse)
        }

        //set recycler view to display item list
        binding.itemsList.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The registered flag keeps the receiver from being registered a
        // second time.
        registerUploadReceiver5()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration happens only here, so the receiver keeps receiving broadcasts while the
        // fragment is paused or stopped.
        unregisterUploadReceiver5()
    }

    /**
     * Lists exactly the actions that uploadStatusReceiver handles. A new service action must be
     * added both here and in onReceive.
     */
    private fun createIntentFilter() {
        filter = IntentFilter()
        filter!!.addAction("Action.Upload.To.Mux.Successful")
        filter!!.addAction("Action.Update.Video.Upload.Status.Successful")
        filter!!.addAction("Action.Get.MuxData.By.UploadId.Successful")
        filter!!.addAction("Action.Upload.To.Mux.Failed")
        filter!!.addAction("Action.Update.Video.Upload.Status.Failed")
        filter!!.addAction("Action.Get.MuxData.By.UploadId.Failed")
        filter!!.addAction("Action.Get.Internet.Error")
        filter!!.addAction("Action.Get.Upload.Service.Progress.Update")
    }

    private fun unregisterUploadReceiver5() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag check avoids.
        if (!uploadReceiverRegistered) return
        requireActivity().unregisterReceiver(uploadStatusReceiver)
    }

    /**
     * Set once, on the first registration.
     */
    private var uploadReceiverRegistered = false

    private fun registerUploadReceiver5() {
        if (uploadReceiverRegistered) return
        uploadReceiverRegistered = true
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        this.requireActivity().registerReceiver(
            uploadStatusReceiver,
            filter!!,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private val uploadStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Work is posted to the UI thread because it touches the view model and dialogs.
            // requireActivity throws if the fragment has been detached by then.
            requireActivity().runOnUiThread {
                // Every branch that reads extras dereferences this with !!, so those broadcasts
                // must carry extras.
                val bundle = intent.extras

                if (intent.action == "Action.Upload.To.Mux.Successful") {
                    AppLogger
                        .log(" =====> Broadcast From Service: MUX Video Upload API Completed ")
                } else if (intent.action == "Action.Update.Video.Upload.Status.Successful") {
                    AppLogger
                        .log(" =====> Broadcast From Service: Update video status by Upload Id API Completed ")
                } else if (intent.action == "Action.Get.MuxData.By.UploadId.Successful") {
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Completed ")

                    // Storing the asset here is what lets openAddVideoDetails mark the upload as
                    // completed.
                    muxData = bundle!!.getSerializable("VIDEO_SERVICE_GET_MUX_DATA_RESPONSE") as VideoAsset
                    AppLogger.log(
                        " =====> Broadcast From Service: Get Mux data by Upload Id API response is " + Gson().toJson(
                            muxData
                        )
                    )
                } else if (intent.action == "Action.Upload.To.Mux.Failed") {
                    AppLogger
                        .log(" =====> Broadcast From Service: MUX Video Upload API Failed ")
                    // A missing error string throws at the `as String` cast. The same holds for
                    // the other failure branches.
                    val muxUploadApiFailedError =
                        bundle!!.getString("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR") as String
                    AppLogger
                        .log(" =====> Broadcast From Service: MUX Video Upload API Failed with Error $muxUploadApiFailedError")
                    // All three API failures show the error screen and then stop the service.
                    showUploadErrorDialog()
                    stopVideoUploadService()
                } else if (intent.action == "Action.Update.Video.Upload.Status.Failed") {
                    AppLogger
                        .log(" =====> Broadcast From Service: Update video status by Upload Id API Failed ")
                    val updateVideoUploadStatusApiFailedError =
                        bundle!!.getString(
                            "VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR"
                        ) as String
                    AppLogger.log(
                        " =====> Broadcast From Service: Update video status by Upload Id API Failed with Error $updateVideoUploadStatusApiFailedError"
                    )
                    showUploadErrorDialog()
                    stopVideoUploadService()
                } else if (intent.action == "Action.Get.MuxData.By.UploadId.Failed") {
                    AppLogger
                        .log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed ")
                    val getMuxDataApiFailedError =
                        bundle!!.getString("VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR") as String
                    AppLogger
                        .log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed $getMuxDataApiFailedError")
                    showUploadErrorDialog()
                    stopVideoUploadService()
                } else if (intent.action == "Action.Get.Internet.Error") {
                    AppLogger
                        .log(" =====> Broadcast From Service: Internet Error occurred")
                    val internetError = bundle!!.getString("VIDEO_SERVICE_INTERNET_ERROR") as String
                    AppLogger.log(
                        " =====> Broadcast From Service: Internet Error occurred with error$internetError"
                    )
                    // Unlike the API failures, an internet error only stops the service and shows
                    // no error screen.
                    stopVideoUploadService()
                } else if (intent.action == "Action.Get.Upload.Service.Progress.Update") {
                    // getInt returns 0 when the key is missing.
                    uploadProgress = bundle!!.getInt("VIDEO_SERVICE_PROGRESS")

                    presenter!!.setProgress(uploadProgress!!)

                    //upload finished: stop the service
                    if (uploadProgress == 100) {
                        stopVideoUploadService()
                    }
                }
            }
        }
    }

    //show the video upload error screen
    private fun showUploadErrorDialog() {
        // The error screen is shown over the host activity, not inside this fragment.
        CommonErrorScreenUtils.instance.showVideoUploadError(
            requireActivity()
        )
    }

    //permissions check
    private fun checkStoragePermissions(): Boolean {
        val writeExternalStorage = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readExternalStorage = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Only permissions not yet granted go into the request, so the callback may report just
        // one of the two.
        val listPermissionsNeeded: MutableList<String> = ArrayList()

        //if permission is not granted add it to the request list
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        //if permission is not granted add it to the request list
        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                1
            )
            return false
        }

        return true
    }

    //handling of permissions
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        // Both entries are pre-filled as granted, so a permission left out of the request because
        // it was already granted still counts as granted. Example: only READ is requested and
        // denied, so WRITE stays granted, deniedCount is 1, and requestStoragePermissions runs.
        val permissionsResult: MutableMap<String, Int> =
            HashMap()
        var deniedCount = 0
        when (requestCode) {
            1 -> {
                permissionsResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED
                permissionsResult[Manifest.permission.READ_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED

                // An empty grantResults array, as on a cancelled request, leaves the flow without
                // any action.
                if (grantResults.isNotEmpty()) {

                    for (x in permissions.indices) {
                        permissionsResult[permissions[x]] =
                            grantResults[x]
                    }

                    if (permissionsResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] != PackageManager.PERMISSION_GRANTED) {
                        deniedCount++
                    }
                    if (permissionsResult[Manifest.permission.READ_EXTERNAL_STORAGE] != PackageManager.PERMISSION_GRANTED) {
                        deniedCount++
                    }
                    // Once both are granted, the gallery opens the same way as in openGallery,
                    // except that the keyboard is not hidden.
                    if (deniedCount == 0) {
                        val intent = Intent(activity, GalleryImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("GALLERY_FLOW_KEY", 2)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, galleryRequestCode)
                    } else {
                        requestStoragePermissions()
                    }
                }
            }
        }
    }

    //rationale dialogs handling
    private fun requestStoragePermissions() {

        //no rationale to show for either permission: offer the app settings
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            showPermissionRationale()
        } else {
            checkStoragePermissions()
        }
    }

    //shows a dialog offering to open the app settings
    private fun showPermissionRationale() {
        // Uses the shared rationale dialog. Only the positive button does anything, and it opens
        // this app's system settings.
        DialogHelper.showRationaleDialog(
            context as BaseActivity,
            requireContext().getString(R.string.rational_dialog_title),
            requireContext().getString(R.string.rational_dialog_message),
            requireContext().getString(R.string.rational_dialog_positive_button_text),
            requireContext().getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {

                //go to settings
                override fun onPositive() {
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                //not implemented
                override fun onNegative() {
                    AppLogger.log(Constants.emptyImplementationText)
                }
            }
        )
    }

    /**
     * Returns a frame near the start of the video, or null if the source cannot be read. The
     * retriever is released in finally on both paths.
     */
    private fun retrieveFirstVideoFrame(uri: String): Bitmap? {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null

        try {

            mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(context, Uri.parse(uri))
            //get bitmap at time
            bitmap = mediaMetadataRetriever.getFrameAtTime(1000)
        } catch (ex: Exception) {
            Log.d(
                "SelectThumbFrag",
                "#===> Exception in retrieveFirstVideoFrameFromVideo" + ex.message
            )
        } finally {
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }


    /**
     * Returns a frame from about the middle of the video, or null on any failure. The retriever is
     * released in finally.
     */
    private fun retrieveSecondVideoFrame(uri: String): Bitmap? {
        var mediaMetadataRetriever: MediaMetadataRetriever? = null
        var bitmap: Bitmap? = null

        try {

            mediaMetadataRetriever = MediaMetadataRetriever()
                .apply {
                    setDataSource(context, Uri.parse(uri))
                }
            // The duration is reported in milliseconds as a string and may be missing.
            val time = mediaMetadataRetriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)

            // Set a default duration value if the time is null or empty
            val duration = if (time == null || time == "" || time.equals("null", ignoreCase = true)) {
                // The fallback is already in microseconds and is used without scaling.
                1000L
            } else {
                // Converts milliseconds to microseconds. A non-numeric value throws
                // NumberFormatException, which the catch turns into a null result.
                time.toInt().toLong() * 1000
            }

            // The duration is split into six steps. Example: 12000 ms becomes 12,000,000 µs with a
            // step of 2,000,000, so i = 3 lands on 6,000,000 µs, or 6 s. With the 1000 fallback,
            // integer division gives 166 × 3 = 498 µs.
            val framesCount=6
            var i = 0
            while (i < framesCount) {
                // Dividing before multiplying truncates the step.
                val frame = duration / framesCount * i
                val bitmapObj = mediaMetadataRetriever
                    .getFrameAtTime(frame, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)

                //to take 4th image
                 if( i==3 && bitmapObj!=null) {
                    bitmap = bitmapObj
                }
                 i++
            }
        } catch (ex: Exception) {
            Log.d(
                "SelectThumbFrag",
                "#===> Exception in retrieveSecondVideoFrameFromVideo" + ex.message
            )
        } finally {
            mediaMetadataRetriever?.release()
        }
        return bitmap
    }

    /**
     * Most toolbar callbacks here do nothing or only log.
     */
    override fun onToolbarBackClicked() {}
    override fun onSearchClicked() {}
    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onCloseClicked() {
        // Close is delegated to the host activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    /**
     * These view callbacks come from the view model. Errors appear as a toast and loading as a
     * progress dialog on the host activity.
     */
    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showProgress() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    /**
     * The enlarged original is uploaded as a custom thumbnail under its index. The add-details
     * screen opens only for indexes 1 to 3; other indexes upload without navigating.
     */
    override fun onImagesProcessed(
        degradedBitmap: Bitmap?,
        enhancedBitmap: Bitmap?,
        originalEnlargedBitmap: Bitmap?,
        index: Int
    ) {
        uploadCustomThumbnail(videoPath, originalEnlargedBitmap, index, true)

        if (index == 1 || index == 2 || index == 3) {
            openAddVideoDetails()
        }
    }

    /**
     * Uploads the thumbnail for the given index without passing a bitmap, then opens add-details
     * only for index 1 or 2.
     */
    override fun onImageReady(originalRS: Bitmap?, enhancedRS: Bitmap?, index: Int) {
        uploadThumbnail(videoPath, index)

        if (index == 1 || index == 2)
            openAddVideoDetails()
    }


    /**
     * Stops the upload service and finishes the host activity with result code 2, passing the
     * error flag back under KEY_SCREEN_VIDEO_UPLOAD_ERROR.
     */
    fun finishWithUploadError(isError: Boolean) {
        val intent = Intent()
        val bundle = Bundle()
        stopVideoUploadService()
        bundle.putBoolean("KEY_SCREEN_VIDEO_UPLOAD_ERROR", isError)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    /**
     * Forwards this screen's launch state and the current upload state to AddVideoDetailsActivity.
     * Request code 4012 routes its answer to handleAddDetailsResult.
     */
    fun openAddVideoDetails() {
        val intent = Intent(activity, AddVideoDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)

        if (challengeResponse != null)
            bundle.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challengeResponse)

        //if null then send false to ADD_DETAILS screen else send true to it
        bundle.putBoolean("MUX_UPLOAD_COMPLETED", muxData != null)
        //if null then don't send MuxData to ADD_DETAILS screen else send it
        if (muxData != null) {
            bundle.putSerializable("MUX_DATA_RESPONSE_MODEL", muxData)
        }
        bundle.putBoolean("IS_SPOTIFY_EDIT_AUDIO", isSpotifyEditAudio)
        // Sends "" when no playback id was passed in.
        bundle.putString("SPOTIFY_SELECTED_PLAYBACK_ID", spotifyPlaybackId)
        bundle.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", isPostWithCreateChallenge)
        intent.putExtras(bundle)
        startActivityForResult(intent, 4012)
    }

    override fun openGallery() {
        // Opens the gallery only if permission is already held. Otherwise the request flow reopens
        // it from onRequestPermissionsResult.
        if (checkStoragePermissions()) {
            hideKeyboard(requireView())
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("GALLERY_FLOW_KEY", 2)
            intent.putExtras(bundle)
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    /**
     * Maps request codes to handlers: 4010 leave confirmation, 4011 failed-OK, 4012 add details,
     * 1007 upload error, and galleryRequestCode for the picked image. resultCode is not checked,
     * and each handler decides from the extras alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 4010) {
            handleSelectThumbLeaveResult(intent)
        } else if (requestCode == 4011) {
            handleUploadFailedOkResult(intent)
        } else if (requestCode == 4012) {
            handleAddDetailsResult(intent)
        } else if (requestCode == 1007) {
            handleUploadErrorResult(intent)
        } else if (requestCode == galleryRequestCode) {
            handleProfilePicResult(intent)
        }
    }

    /**
     * The presence of the key alone stops the service and finishes, whatever its boolean value.
     * That value is copied into the result for the caller.
     */
    private fun handleSelectThumbLeaveResult(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                val resultIntent = Intent()
                val bundle = Bundle()
                stopVideoUploadService()
                bundle.putBoolean(
                    "SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED",
                    intent.extras!!.getBoolean("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED")
                )
                resultIntent.putExtras(bundle)
                activity?.setResult(2, resultIntent)
                activity?.finish()
            }
        }
    }

    /**
     * Same pattern as the leave result: the key's presence finishes with result 2 and passes its
     * value on.
     */
    private fun handleUploadFailedOkResult(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("UPLOAD_VIDEO_FAILED_OK_CLICKED")) {
                val resultIntent = Intent()
                val bundle = Bundle()
                stopVideoUploadService()
                bundle.putBoolean(
                    "UPLOAD_VIDEO_FAILED_OK_CLICKED",
                    intent.extras!!.getBoolean("UPLOAD_VIDEO_FAILED_OK_CLICKED")
                )
                resultIntent.putExtras(bundle)
                activity?.setResult(2, resultIntent)
                activity?.finish()
            }
        }
    }

    /**
     * Passes the returned flag through to finishWithUploadError.
     */
    private fun handleUploadErrorResult(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("KEY_SCREEN_VIDEO_UPLOAD_ERROR")) {
                finishWithUploadError(intent.extras!!.getBoolean("KEY_SCREEN_VIDEO_UPLOAD_ERROR"))
            }
        }
    }

    /**
     * Takes the picked bitmap, processes it with a 2 dp value, hands it to the view model as the
     * custom thumbnail, and shows it.
     */
    private fun handleProfilePicResult(
        intent: Intent?
    ) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("PROFILE_PIC_KEY")) {
                // The `as Bitmap` cast throws if the key holds null.
                profileBitmap = intent.extras
                    ?.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                profileBitmap =
                    BitmapProcessor.process(
                        profileBitmap!!,
                        DialogHelper.dpToPx(context as BaseActivity, 2)
                    )
                presenter?.setCustomThumbnail(profileBitmap!!)

                val displayMetrics = DisplayMetrics()
                (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Width in pixels of the default display.
                screenWidth = displayMetrics.widthPixels
                if (screenWidth != 0){
                    // Calculate the width based on the screen width and margins
                    val width = (screenWidth - Dimens.companion.dpToPx((context as BaseActivity), 56)).toFloat() /2

                    // Set the custom thumbnail width and height for when an image is selected from gallery
                    // Calculate the height based on the aspect ratio
                    val height = (width * 0.61).toInt()

                    // Resize the thumbnail container
                    val layoutParams = binding.emptyLayout.layoutParams
                    // The new height and width are written directly into the container's existing
                    // layout params.
                    layoutParams.height = height
                    binding.emptyLayout.layoutParams.width = width.toInt()
                    binding.logoImage.setImageBitmap(profileBitmap)
                }

                // The image is set whether or not the container was resized.
                binding.logoImage.setImageBitmap(profileBitmap)
            }
        }
    }

    /**
     * Keys are tested in this order, and only the first one present is handled.
     */
    private fun handleAddDetailsResult(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                handleLeaveConfirmation(intent)
            } else if (intent.extras!!.containsKey("UPLOAD_VIDEO_FAILED_OK_CLICKED")) {
                val resultIntent = Intent()
                val bundle = Bundle()
                stopVideoUploadService()
                bundle.putBoolean(
                    "UPLOAD_VIDEO_FAILED_OK_CLICKED",
                    intent.extras!!.getBoolean("UPLOAD_VIDEO_FAILED_OK_CLICKED")
                )
                resultIntent.putExtras(bundle)
                activity?.setResult(2, resultIntent)
                activity?.finish()
            } else if (intent.extras!!.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
                val resultIntent = Intent()
                val bundle = Bundle()
                stopVideoUploadService()
                bundle.putBoolean(
                    "VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED",
                    intent.extras!!.getBoolean(
                        "VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED"
                    )
                )
                resultIntent.putExtras(bundle)
                activity?.setResult(2, resultIntent)
                activity?.finish()
            } else if (intent.extras!!.containsKey("ADD_DETAILS_SCREEN_BACK_BUTTON_CLICKED")) {
                handleBackButtonResult(intent)
            } else if (intent.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
                handleChallengeBackResult(intent)
            }
        }
    }

    /**
     * Finishes only when the flag is true; a false value keeps the user on this screen.
     */
    private fun handleChallengeBackResult(intent: Intent) {
        if (intent.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED",
                intent.extras!!.getBoolean(
                    "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED"
                )
            )
            resultIntent.putExtras(bundle)
            activity?.setResult(2, resultIntent)
            activity?.finish()
        }
    }

    /**
     * The user came back from add-details, so the upload state reported there is restored here
     * without finishing.
     */
    private fun handleBackButtonResult(intent: Intent) {
        if (intent.extras!!.getBoolean("ADD_DETAILS_SCREEN_BACK_BUTTON_CLICKED")) {
            val progress: Int
            if (intent.extras!!.containsKey("MUX_UPLOAD_COMPLETED")) {
                // A completed upload brings back muxData and shows 100%. A reported incomplete
                // upload returns without touching the progress.
                if (intent.extras!!.getBoolean("MUX_UPLOAD_COMPLETED")) {
                    // A missing model throws at the cast.
                    muxData = intent.extras!!.get("MUX_DATA_RESPONSE_MODEL") as VideoAsset
                    progress = 100
                } else {
                    return
                }
            } else if (intent.extras!!.containsKey("MUX_UPLOAD_CURRENT_PROGRESS")) {
                uploadProgress = intent.extras!!.getInt("MUX_UPLOAD_CURRENT_PROGRESS")
                progress = uploadProgress!!
            } else {
                return
            }

            presenter!!.setProgress(progress)

        }
    }

    /**
     * Only a true value finishes the host activity, and the result always carries true.
     */
    private fun handleLeaveConfirmation(intent: Intent) {
        if (intent.extras!!.getBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putBoolean(
                "ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED",
                true
            )
            resultIntent.putExtras(bundle)
            activity?.setResult(2, resultIntent)
            activity?.finish()
        }
    }
}
