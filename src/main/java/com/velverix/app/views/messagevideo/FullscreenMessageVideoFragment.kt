/*
 * Shows one message's image or video full screen, choosing the mode from the MESSAGE_TYPE
 * argument. Images get a photo view sized to the screen, and the root layout is rotated to follow
 * the device's physical orientation. Controls reappear and are hidden again by a timer after each
 * tap, rotation or pause. Videos are handed to the fullscreen player along with a thumbnail, and
 * downloads pass through a storage-permission check whose result either starts the presenter's
 * download or falls back to another request or a settings dialog. The presenter built in
 * onCreateView is used by every later step, so onCreateView must run first.
 */
package com.velverix.app.views.messagevideo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.PhotoBinding
import com.velverix.app.constants.Constants
import com.velverix.app.messagefullscreen.MessageFullscreenViewModel
import com.velverix.app.views.customviews.fullscreenvideoview.FullscreenVideoPlayerStandard
import com.velverix.app.views.customviews.fullscreenvideoview.VideoPlayer
import com.velverix.app.views.customviews.videocustomview.VideoPlayerListener
import app.dialog.DialogHelper
import app.logging.AppLogger
import core.common.util.orientation.OrientationManager
import app.permission.PermissionUtils
import app.video.model.ChannelVideo
import java.util.Timer
import java.util.TimerTask
import app.network.calls.Hosts

/**
 * Many of the listener overrides below only write a log line; the ones that act are
 * ensureStorageAccess, downloadVideo, pausePlayback, onCloseClick, closeVideo and
 * onOrientationChange.
 */
class FullscreenMessageVideoFragment : VideoUploadFragment(), MessageVideoView, VideoPlayerListener,
        OrientationManager.OrientationListener {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentMessageVideoFullscreenBinding: PhotoBinding
    private var presenter: MessageFullscreenViewModel? = null
    /**
     * Pixel size read by readScreenSize, which only setupPhotoView calls, so both stay 0 for video
     * messages and updateVideoLayout then returns early.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Replaced on every scheduleDismissControls call; the isInitialized checks guard cancel before
     * the first schedule.
     */
    private lateinit var dismissTimer: Timer
    private lateinit var dismissControlViewTimerTask: DismissControlViewTimerTask
    /**
     * Keeps the rationale dialog from opening twice; it is set when the dialog opens and cleared
     * by either dialog button.
     */
    private var permissionRequested: Boolean? = false
    /**
     * Starts true and is updated only by onOrientationChange; it picks whether updateVideoLayout
     * swaps width and height.
     */
    private var isPortrait: Boolean? = true
    /**
     * Created only for image messages and kept here so onDestroyView can disable it.
     */
    private var orientationHelper: OrientationManager? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view from super is discarded; this fragment returns its own inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentMessageVideoFullscreenBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_message_video_fullscreen, container, false
        )

        // The presenter receives the photo view and this fragment as its view, and it must exist
        // before setPhotoItem binds it to the layout.
        presenter = MessageFullscreenViewModel(requireActivity(), fragmentMessageVideoFullscreenBinding.photoView, this)
        fragmentMessageVideoFullscreenBinding.run {
            setPhotoItem(presenter)
            executePendingBindings()
        }
        requireActivity().run {
            // This changes the soft input mode on the host activity's whole window, not just this
            // fragment's view.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return fragmentMessageVideoFullscreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys are required; without them neither the photo view nor the player is configured
        // and the screen stays empty.
        if (arguments != null && requireArguments().containsKey("MESSAGE_FULL_SCREEN_URL") &&
                arguments != null && requireArguments().containsKey("MESSAGE_TYPE")) {
            var downLoadImageId: String? = null
            // 2: image message, 3: video message
            if (requireArguments().getInt("MESSAGE_TYPE") == 2) {
                downLoadImageId = requireArguments().getString("MESSAGE_FULL_SCREEN_URL")
                presenter!!.setDownloadImageId(downLoadImageId)
                presenter!!.setMediaType(requireArguments().getInt("MESSAGE_TYPE"))
                // Image messages start with controls off, though setupPhotoView's first
                // scheduleDismissControls shows them briefly.
                presenter!!.setShowControls(false)
                setupPhotoView()
            } else if (requireArguments().getInt("MESSAGE_TYPE") == 3) {
                downLoadImageId = requireArguments().getString("MESSAGE_FULL_SCREEN_URL")
                // The URL is passed to setupVideoPlayer before the presenter gets it, and a null
                // URL under the key throws NullPointerException there.
                presenter!!.setShowControls(true)
                setupVideoPlayer(downLoadImageId)
                presenter!!.setDownloadVideoIdUrl(downLoadImageId!!)
                presenter!!.setMediaType(requireArguments().getInt("MESSAGE_TYPE"))
            }
            // This is checked for both message types, and when the key is absent the player keeps
            // its own default.
            if (requireArguments().containsKey("VIDEO_DOWNLOAD_OPTION_HIDE")) {
                fragmentMessageVideoFullscreenBinding.fullscreenVideo.setDownloadOptionAvailability(requireArguments().getBoolean("VIDEO_DOWNLOAD_OPTION_HIDE"))
            }
        }
    }

    private fun setupPhotoView() {
        // The screen size must be read before updateVideoLayout, or the zero values make it return
        // without sizing the photo view.
        readScreenSize(requireContext())
        updateVideoLayout()
        val helper = OrientationManager(context, 3, this)
        orientationHelper = helper
        helper.enable()
        scheduleDismissControls()
        // Every tap restarts the hide countdown, so controls stay visible while the user keeps
        // tapping.
        fragmentMessageVideoFullscreenBinding.photoView.setOnPhotoTapListener { view, _, _ ->
            scheduleDismissControls()
        }
    }

    private fun setupVideoPlayer(videoUrl: String?) {
        // Clears any videos held by VideoPlayer before this player is set up, and onPause repeats
        // the call.
        VideoPlayer.releaseAllVideos()
        FullscreenVideoPlayerStandard.setIsPortrait(true)
        fragmentMessageVideoFullscreenBinding.fullscreenVideo.setUpVideo(
                videoUrl,
                2,
                0,
                ""
        )
        fragmentMessageVideoFullscreenBinding.fullscreenVideo.setVideoCompleteListener(this)
        fragmentMessageVideoFullscreenBinding.fullscreenVideo.setVideoListener(this)
        fragmentMessageVideoFullscreenBinding.fullscreenVideo.setOrientationFlag(
                false
        )
        // Throws if videoUrl is null, and it runs only after the player is set up so the thumbnail
        // view already exists.
        loadThumbnail(videoUrl!!)
    }

    /**
     * Returns true only when read and write are both granted; otherwise it requests just the
     * missing ones under code 119 and returns false, leaving the result to
     * onRequestPermissionsResult. For example, with read granted and write denied, the list holds
     * only WRITE_EXTERNAL_STORAGE.
     */
    private fun requestStoragePermissions(): Boolean {
        val readPermission = ContextCompat.checkSelfPermission(
                context as Activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writePermission = ContextCompat.checkSelfPermission(
                context as Activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            (hostActivity as Activity).requestPermissions(listPermissionsNeeded.toTypedArray(), 119)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        // 119 is the same code used in requestStoragePermissions, which ties this callback to that
        // request.
        if (requestCode == 119) {
            val perms: MutableMap<String, Int> = HashMap()
            // Initial
            perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED

            // Fill with actual results from user
            if (grantResults.size != 0) {
                var i = 0
                val len = permissions.size
                while (i < len) {
                    // The two arrays share one order, and i advances inside the index expression.
                    perms[permissions[i]] = grantResults[i++]
                }
                // Only the write result decides the outcome, so a denied read alone does not block
                // the download.
                if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
                    presenter!!.onDownloadClick()
                } else {
                    handleStoragePermissionDenied()
                }
            }
        }
    }

    private fun readScreenSize(context: Context) {
        // The metrics describe the display in its orientation at call time and are not read again
        // when the device rotates.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    private fun handleStoragePermissionDenied() {

        // When a rationale is expected, the permissions are asked for again directly. When the
        // platform returns false, for example after a permanent denial, a dialog is shown instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context as Activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        ) {
            requestStoragePermissions()
        } else {
            if (permissionRequested == false) {
                permissionRequested = true
                showPermissionRationale()
            }
        }
    }

    private fun loadThumbnail(videoId: String) {
        // Resource 0 clears the previous image so a stale thumbnail is not shown while Glide
        // loads.
        fragmentMessageVideoFullscreenBinding.fullscreenVideo.thumbImageView.setImageResource(0)
        if (context != null) {
            // The URL is built as host, then video id, then the two path constants.
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(this).load(
                    Hosts.muxImage() + videoId +
                            Constants.thumbnailPathPrefix + Constants.zeroOne
            )
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(fragmentMessageVideoFullscreenBinding.fullscreenVideo.thumbImageView)
        }
    }

    private fun updateVideoLayout() {
        // The root layout is rotated rather than the activity, so in landscape the view is sized
        // with swapped dimensions. For example, a 1080×2340 screen gives a 2340-wide, 1080-high
        // view that fills the screen after a 90° turn.
        if (isPortrait!!) {
            if (screenWidth == 0 || screenHeight == 0) return
            fragmentMessageVideoFullscreenBinding.photoView.layoutParams.width = screenWidth
            fragmentMessageVideoFullscreenBinding.photoView.layoutParams.height = screenHeight
        } else {
            if (screenWidth == 0 || screenHeight == 0) return
            fragmentMessageVideoFullscreenBinding.photoView.layoutParams.width = screenHeight
            fragmentMessageVideoFullscreenBinding.photoView.layoutParams.height = screenWidth
        }
    }

    private fun showPermissionRationale() {
        DialogHelper.showRationaleDialog(context as Activity,
                requireContext().getString(R.string.rational_dialog_title),
                requireContext().getString(R.string.rational_dialog_message),
                requireContext().getString(R.string.rational_dialog_positive_button_text),
                requireContext().getString(R.string.rational_dialog_negative_button_text),
                object : DialogHelper.RationaleListener {
                    override fun onPositive() {
                        // Both buttons clear the flag so a later denial can show the dialog again;
                        // only the positive button opens app settings.
                        permissionRequested = false
                        PermissionUtils.openAppSettings(context as Activity)
                    }

                    override fun onNegative() {
                        permissionRequested = false
                    }
                }
        )
    }

    override fun onOrientationChange(orientation: OrientationManager.ScreenOrientation?) {
        // A null or unlisted orientation leaves both rotation and isPortrait unchanged, but the
        // controls and layout are still refreshed below.
        when (orientation) {
            OrientationManager.ScreenOrientation.PORTRAIT -> {
                isPortrait = true
                fragmentMessageVideoFullscreenBinding.rootLayout.rotation = 0f
            }
            OrientationManager.ScreenOrientation.REVERSED_PORTRAIT -> {
                isPortrait = true
                fragmentMessageVideoFullscreenBinding.rootLayout.rotation = 180f
            }
            OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE -> {
                isPortrait = false
                fragmentMessageVideoFullscreenBinding.rootLayout.rotation = 270f
            }
            OrientationManager.ScreenOrientation.LANDSCAPE -> {
                isPortrait = false
                fragmentMessageVideoFullscreenBinding.rootLayout.rotation = 90f
            }
            else -> {
            }
        }
        // Rescheduling here also gives the new hide task the updated isPortrait value.
        scheduleDismissControls()
        updateVideoLayout()
    }

    override fun ensureStorageAccess(): Boolean {
        // A false result means a permission request is now pending.
        return requestStoragePermissions()
    }

    override fun setLandScapeFullScreen() {
        AppLogger.log("")
    }

    override fun setPortraitFullScreen() {
        AppLogger.log("")
    }

    override fun onVideoFullScreened() {
        AppLogger.log("")
    }

    override fun onVideoShareClick() {
        AppLogger.log("")
    }

    override fun startArrowAnimation() {
        AppLogger.log("")
    }

    override fun onStopRatingAnimation() {
        AppLogger.log("")
    }

    override fun videoError() {
        AppLogger.log("")
    }

    override fun videoPlay() {
        AppLogger.log("")
    }

    override fun videoPause() {
        AppLogger.log("")
    }

    override fun videoResume() {
        AppLogger.log("")
    }

    override fun videoCompleted() {
        AppLogger.log("")
    }

    override fun downloadFullscreenVideoClick() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun editFullscreenVideoClick() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun reportFullscreenVideoClick(view: View) {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun downloadVideo() {
        // This goes straight to the presenter's download, without the permission check in
        // ensureStorageAccess.
        presenter!!.onDownloadClick()
    }

    override fun initiateResumeSpotifyMusic() {
        AppLogger.log("")
    }

    override fun initiateConnectSpotifyFlow() {
        AppLogger.log("")
    }

    override fun onFullScreenClick() {}
    override fun onVideoFevClick(isFavourite: Boolean) {
        AppLogger.log("")
    }

    fun exitFullscreen(exit: Boolean) {
        AppLogger.log("")
    }

    override fun swipeDownExitFullscreen(portraitModeActive: Boolean?) {
        // A null flag throws here, and exitFullscreen itself only logs.
        exitFullscreen(portraitModeActive!!)
    }

    override fun onPlayerUpDetailsClick() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun pausePlayback() {
        // Pausing shows the controls and restarts the hide countdown.
        scheduleDismissControls()
    }

    override fun onVideoPlayStarted() {
        AppLogger.log("")
    }

    override fun onVideoComplete(completed: Boolean) {
        AppLogger.log("")
    }

    override fun videoSeekChanges(position: Long) {
        AppLogger.log("")
    }

    override fun onPreviousVideoClick() {
        AppLogger.log("")
    }

    override fun onNextVideoClick() {
        AppLogger.log("")
    }

    override fun onCloseClick() {
        closeVideo()
    }

    override fun onVideoFullScreenClick() {
        AppLogger.log("")
    }

    override fun onNextVideo(video: ChannelVideo?) {
        AppLogger.log("")
    }

    override fun closeVideo() {
        // This finishes the host activity rather than just removing this fragment.
        requireActivity().finish()
    }

    // Shows the controls now and hides them again after 2.5 seconds
    private fun scheduleDismissControls() {
        presenter!!.updateVisibility(true, isPortrait)
        // Each call cancels the previous Timer, then makes a new Timer and task. For example, taps
        // at 0 ms and 1000 ms hide the controls once, at 3500 ms.
        if (::dismissTimer.isInitialized) dismissTimer.cancel()
        dismissTimer = Timer()
        // The task keeps the isPortrait value from when it was scheduled.
        dismissControlViewTimerTask = DismissControlViewTimerTask(presenter, isPortrait)
        // The delay is in milliseconds.
        dismissTimer.schedule(dismissControlViewTimerTask, 2500.toLong())
    }

    /**
     * Nested, not inner, so it holds only the presenter and flag, not the fragment.
     * java.util.Timer calls run on its own background thread, not the main thread.
     */
    class DismissControlViewTimerTask(private val presenter: MessageFullscreenViewModel?, private val isPortrait: Boolean?) : TimerTask() {
        private fun hideControls() {
            presenter!!.updateVisibility(false, isPortrait)
        }

        override fun run() {
            hideControls()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases all players whenever the fragment pauses, not only when it closes.
        VideoPlayer.releaseAllVideos()
    }

    override fun onDestroyView() {
        // Stops orientation callbacks and pending hide tasks before the view is torn down.
        orientationHelper?.disable()
        orientationHelper = null
        if (::dismissTimer.isInitialized) dismissTimer.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle becomes the arguments as given; a null bundle or missing keys means
         * onViewCreated configures nothing.
         */
        fun newInstance(bundle: Bundle?): FullscreenMessageVideoFragment {
            val fragment = FullscreenMessageVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
