/*
 * Drives the watch screen: it plays highlight reels in an ExoPlayer, mirrors the progress of a
 * background video upload, and routes toolbar, feed and challenge callbacks to other screens.
 * onReelsLoaded turns the view model's reel list into media items keyed by videoId, then starts a
 * fresh player and the ReelsProgressView. The player listener maps the playing media id back to a
 * reel to set currentReel and the owner avatar. Swipes step the player and the progress view
 * together. Upload state is read from DbPreferences in onCreateView and onResume, and onResume
 * registers uploadStatusReceiver while an upload is pending. onStop unregisters the receiver, and
 * onPause and onStop release the player.
 */
package com.velverix.app.adapter2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DbPreferences
import app.challenge.model.Challenge
import app.challenge.model.ChallengeSummary
import com.app.core.data.remote.video.model.response.VideoAsset
import app.video.model3.ChannelMetadata
import app.video.model3.FeatureVideo
import app.highlight.reel.HighlightReelsVideo
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.ChannelDetailsLauncher
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.SessionGuard
import com.telrilio.uiutils.UserProfileLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import app.dimens.Dimens
import app.files.FileUtils
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.util.WatchGridLayout
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.WatchPlayerBinding
import com.velverix.app.constants.Constants
import com.velverix.app.feed.items.WatchViewModel
import com.velverix.app.challenge.adapter.ChallengeDetailsActions
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.leaderboard.ChannelLeaderBoardActivity
import com.velverix.app.views.notification.InAppNotificationListActivity
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity
import com.velverix.app.views.search.SearchActivity
import com.velverix.app.views.upload.VideoProcessingActivity
import com.velverix.app.views.watch.dummy.ReelsListener
import com.velverix.app.views.watch.dummy.ReelsProgressView
import com.velverix.app.views.watch.dummy.SwipeGestureListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import java.util.Calendar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.network.calls.Hosts

// The Java launcher's nested class is also named Companion, so Kotlin reaches its static field only with the type given.
private val channelDetailsLauncher: ChannelDetailsLauncher.Companion = ChannelDetailsLauncher.Companion

/**
 * Implements several callback interfaces. Many of their methods only log; the working ones
 * navigate elsewhere or act on currentReel.
 */
class WatchFragment : VideoUploadFragment(),
    ToolbarEventListener,
    WatchViewModelListener, ChallengeDetailsActions, ReelsListener, ReelsProgressView.StoriesListener {

    companion object Factory {
        /**
         * Set to the hosting activity in every onCreateView. Because it is lateinit, reading it
         * before the first onCreateView throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
        fun newInstance(): WatchFragment = WatchFragment()

        init {
            SparseIntArray()
        }
    }

    /**
     * Inflated in onCreateView. Every view access below, including those in the receiver and
     * player callbacks, needs onCreateView to have run first.
     */
    private lateinit var fragmentWatchBinding: WatchPlayerBinding
    /**
     * Cached in onCreateView before setupReelsView runs, because the swipe listener and
     * startPlayer dereference it with !!.
     */
    private var activity: Activity? = null
    private var watchViewModel: WatchViewModel? = null
    /**
     * Last known upload percentage. It comes from DbPreferences on create and resume, or from
     * service broadcasts; 100 marks completion.
     */
    var uploadProgress: Int? = 0
    /**
     * Assigned only in onReelsLoaded. The swipe handlers check isInitialized first, but
     * findReelById reads it directly, so it needs a prior load.
     */
    private lateinit var reelsResponseList: List<HighlightReelsVideo>
    /**
     * Reel of the media item the player last reached READY on. It stays null until then, and while
     * it is null the open, report and profile actions do nothing.
     */
    private var currentReel: HighlightReelsVideo? = null
    val creationTimeMillis = Calendar.getInstance().timeInMillis
    /**
     * Null until buildUploadFilter runs, either from onCreateView for a pending upload or lazily
     * from registerUploadReceiver2.
     */
    private var uploadIntentFilter: IntentFilter? = null
    /**
     * Asset carried by the service's get-by-upload-id success broadcast; the receiver stores it
     * and logs it.
     */
    var muxVideoData: VideoAsset? = null
    /**
     * True while DbPreferences holds the pending upload status. onResume registers the receiver
     * only when it is true.
     */
    private var isUploading: Boolean = false
    /**
     * Keeps onStop from unregistering a receiver that was never registered, which Android rejects
     * with IllegalArgumentException.
     */
    private var isReceiverRegistered = false
    /**
     * Stays true until the first onReelsLoaded with tab 1 selected. Until then onResume does not
     * ask the view model to reload reels.
     */
    private var isInitialLoad = true

    /**
     * Receives upload-service broadcasts while an upload is pending. onResume registers it under
     * the isUploading check, and onStop unregisters it while it is registered.
     */
    private val uploadStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Dispatches on the action string. Most success steps only log, the progress and
        // map-success actions update the view model, and failure actions end the upload. Extras
        // are read with !! and cast to String, so each handled failure action must carry its error
        // string.
        private fun handleBroadcast(intent: Intent, watch: WatchFragment) {
            val extras = intent.extras
            when (intent.action) {
                "Action.Map.MuxData.By.VideoId.Successful" -> {
                    AppLogger.log(" =====> Broadcast From Service: MAP MUX Video Upload API Completed ")
                    // This action stops the service and switches the title and image to the posted
                    // state, so progress is forced to 100 here whatever the last progress
                    // broadcast said.
                    watch.uploadProgress = 100
                    watch.watchViewModel!!.setUploadProgress(watch.uploadProgress!!)
                    watch.stopVideoUploadService()
                    watch.fragmentWatchBinding.titleText.setText(R.string.posted_successfully)
                    watch.fragmentWatchBinding.imageView.setVisibility(8)
                }

                "Action.Upload.To.Mux.Successful" -> AppLogger.log(
                    " =====> Broadcast From Service: MUX Video Upload API Completed "
                )

                "Action.Update.Video.Upload.Status.Successful" -> AppLogger.log(
                    " =====> Broadcast From Service: Update video status by Upload Id API Completed "
                )

                "Action.Get.MuxData.By.UploadId.Successful" -> {
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Completed ")
                    val muxData =
                        extras!!.getSerializable("VIDEO_SERVICE_GET_MUX_DATA_RESPONSE")
                    watch.muxVideoData = muxData as VideoAsset
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API response is " + Gson().toJson(watch.muxVideoData))
                }

                "Action.Upload.To.Mux.Failed" -> {
                    AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Failed ")
                    val error = extras!!.getString("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR") as String
                    handleFailure(watch, " =====> Broadcast From Service: MUX Video Upload API Failed with Error $error")
                }

                "Action.Update.Video.Upload.Status.Failed" -> {
                    AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Failed ")
                    val error =
                        extras!!.getString("VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR") as String
                    handleFailure(watch, " =====> Broadcast From Service: Update video status by Upload Id API Failed with Error $error")
                }

                "Action.Get.MuxData.By.UploadId.Failed" -> {
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed ")
                    val error =
                        extras!!.getString("VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR") as String
                    handleFailure(watch, " =====> Broadcast From Service: Get Mux data by Upload Id API Failed $error")
                }

                "Action.Get.Internet.Error" -> {
                    AppLogger.log(" =====> Broadcast From Service: Internet Error occurred")
                    val error = extras!!.getString("VIDEO_SERVICE_INTERNET_ERROR") as String
                    handleFailure(watch, " =====> Broadcast From Service: Internet Error occurred with error$error")
                }

                "Action.Get.Upload.Service.Progress.Update" -> {
                    // Progress arrives as an int extra, for example 40, which the view model shows
                    // while the service keeps running. At 100 the service is stopped here as well,
                    // so either this action or the map-success action can end it.
                    watch.uploadProgress = extras!!.getInt("VIDEO_SERVICE_PROGRESS")
                    watch.watchViewModel!!.setUploadProgress(watch.uploadProgress!!)
                    if (watch.uploadProgress == 100) {
                        watch.stopVideoUploadService()
                    }
                }
            }
        }

        // Shared by every failure action. It logs the message, hides the upload progress through
        // setVisibleToUser(false) and stops the service; the saved DbPreferences status is left as
        // it is.
        private fun handleFailure(watch: WatchFragment, message: String) {
            AppLogger.log(message)
            watch.watchViewModel!!.setVisibleToUser(false)
            watch.stopVideoUploadService()
        }

        // Runs handleBroadcast on the UI thread through requireActivity. If the fragment is no
        // longer attached, requireActivity throws IllegalStateException, which is caught and
        // logged, so the broadcast is dropped.
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                requireActivity().runOnUiThread { handleBroadcast(intent, this@WatchFragment) }
            } catch (e2: Exception) {
                AppLogger.log("Exception" + e2.message)
            }
        }
    }

    /**
     * Taken from the binding in setupReelsView. The player listener pauses and resumes it, and
     * onDestroy releases it.
     */
    private lateinit var reelsProgressView: ReelsProgressView
    /**
     * Current ExoPlayer, or null. releasePlayer clears it and onReelsLoaded builds a new one.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Used in startPlayer as the item index to seek to. Nothing in this class reassigns it, so
     * playback starts at item 0.
     */
    private var videoWidth = 0

    /**
     * Created once per fragment and attached to each new player, so removeListener in
     * releasePlayer detaches the same instance.
     */
    private val playerListener = createPlayerListener()
    /**
     * Start position passed to seekTo together with videoWidth; it stays 0 in this class.
     */
    private var playbackPosition = 0L
    /**
     * Never changed in this class. startPlayer starts playback when ready only if this is true and
     * the reels are in view.
     */
    private var autoPlayEnabled = true

    /**
     * Links player state to the progress view and the toolbar avatar.
     */
    private fun createPlayerListener(): Player.EventListener {
        return object : Player.EventListener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                AppLogger.log("Watch Fragment onPlayWhenReadyChanged playWhenReady =======> $playWhenReady")
                AppLogger.log("Watch Fragment onPlayWhenReadyChanged reason =======> $reason")
                // Only reason 1 moves the progress view. Play and pause changes reported with any
                // other reason leave the progress bars where they are.
                if (reason == 1) {
                    if (playWhenReady) {
                        reelsProgressView.resume()
                    } else {
                        reelsProgressView.pause()
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                Log.d("TAG", "Watch Fragment onPlaybackStateChanged =======> $playbackState")

                val stateString = when (playbackState) {
                    1 -> "ExoPlayer.STATE_IDLE      -"
                    2 -> "ExoPlayer.STATE_BUFFERING -"
                    3 -> "ExoPlayer.STATE_READY     -"
                    4 -> "ExoPlayer.STATE_ENDED     -"
                    else -> "UNKNOWN_STATE             -"
                }

                // On READY, the player's current media id, which buildMediaItems set to the reel's
                // videoId, is mapped back to a reel. An id not found in reelsResponseList gives
                // null, and loadThumbnail then keeps the old reel.
                if (playbackState == 3) {
                    val currentMediaId = player?.currentMediaItem!!.mediaId
                    loadThumbnail(findReelById(currentMediaId))
                } else if (playbackState == 4) {
                    // When the playlist ends, the view model is asked for reels again.
                    watchViewModel!!.loadReels()
                }
                AppLogger.log("Watch Fragment changed state to =======>  $stateString")
            }
        }
    }

    /**
     * Builds the filter here when onCreateView has not built it. RECEIVER_NOT_EXPORTED limits
     * delivery to this app's broadcasts.
     */
    private fun registerUploadReceiver2() {
        if (uploadIntentFilter == null) {
            buildUploadFilter()
        }
        if (Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(uploadStatusReceiver, uploadIntentFilter!!, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(uploadStatusReceiver, uploadIntentFilter!!)
        }
        // Set only after the register call returns, so onStop's unregister stays paired with it.
        isReceiverRegistered = true
    }

    /**
     * Sends the link as plain text through the system chooser, with no chooser title.
     */
    override fun shareLink(shareLink: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun openHashtagChannel(channelName: String, channelId: String) {
        // Passes the id before the name, which is the reverse of this method's parameter order.
        channelDetailsLauncher.navigateToChannelById(requireActivity(), channelId, channelName)
    }

    override fun openExtremeChannel() {
        // openExtremeChannel, openSurfChannel, openSkateChannel and openSnowChannel each open a
        // fixed sports channel id with its label string.
        channelDetailsLauncher.navigateToSportsChannel(
            requireActivity(),
            "4",
            requireActivity().getString(R.string.extreme_label)
        )
    }

    /**
     * The root layout stays unclickable until onResume sets it clickable again. Both casts require
     * the fragment's context to be a BaseActivity.
     */
    override fun openFeatureVideo(featuresVideoData: FeatureVideo, integer: Int?) {
        fragmentWatchBinding.playerView.rootLayout.setClickable(false)
        val extras = Bundle()
        extras.putString("FEATURE_VIDEO_ID", featuresVideoData.videoId)
        (context as BaseActivity).navigateReplacing(
            context as BaseActivity,
            RatingCommentVideoActivity::class.java,
            extras
        )
    }

    override fun openSurfChannel() {
        channelDetailsLauncher.navigateToSportsChannel(
            requireActivity(),
            "1",
            requireActivity().getString(R.string.surf_label)
        )
    }

    override fun openSkateChannel() {
        channelDetailsLauncher.navigateToSportsChannel(
           requireActivity(),
            "2",
            requireActivity().getString(R.string.skate_label)
        )
    }

    override fun openSnowChannel() {
        channelDetailsLauncher.navigateToSportsChannel(
            requireActivity(),
            "3",
            requireActivity().getString(R.string.snow_label)
        )
    }

    /**
     * Does nothing when no player exists. The listener is removed before release and the field is
     * cleared, so onReelsLoaded's null check sees that no player exists.
     */
    private fun releasePlayer() {
        val exoPlayer = player ?: return
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        player = null
    }

    /**
     * Copies Constants.isSoundOn into the view model's playerVisible flag and applies it to the
     * player attached to the reels PlayerView: volume 10.0f when on, 0.0f when off. With no player
     * attached, nothing is applied.
     */
    private fun updatePlayerVolume() {
        watchViewModel?.playerVisible = Constants.isSoundOn
        val isEnabled: Boolean = watchViewModel?.playerVisible == true
        val audioComponent = fragmentWatchBinding.contentReelsSection.playerView.player ?: return
        audioComponent.setVolume(if (isEnabled) 10.0f else 0.0f)
    }

    /**
     * Both branches flip playerVisible and store the result back in Constants.isSoundOn; only the
     * volume differs, and it is chosen from the state before the flip. For example, true becomes
     * false, isSoundOn becomes false and the volume becomes 0.0f.
     */
    private fun toggleMute() {
        val volume: Float
        if (watchViewModel?.playerVisible == true) {
            watchViewModel?.let { it.playerVisible = !it.playerVisible!! }
            Constants.isSoundOn = watchViewModel?.playerVisible!!
            volume = 0.0f
        } else {
            watchViewModel?.let { it.playerVisible = !it.playerVisible!! }
            Constants.isSoundOn = watchViewModel?.playerVisible!!
            volume = 10.0f
        }
        val audioComponent = fragmentWatchBinding.contentReelsSection.playerView.player ?: return
        audioComponent.setVolume(volume)
    }

    override fun onToggleMute() {
        toggleMute()
    }

    /**
     * Turns each reel into an MP4 item, in list order. The media id is the reel's videoId, which
     * the player listener and the swipe handlers compare against. The playback id comes from
     * highlight.video when highlight is set, and from muxVideoData otherwise, which must then be
     * non-null. Example: playback id "p1" gives Hosts.muxStream() + "p1/low.mp4".
     */
    private fun buildMediaItems(list: List<HighlightReelsVideo>): ArrayList<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()
        for (reel in list) {
            val mediaId = reel.videoId
            val muxId = if (reel.highlight != null) reel.highlight!!.video.playbackId else reel.muxVideoData!!.playbackId
            val muxUrl = "${Hosts.muxStream()}$muxId/low.mp4"
            val mediaItem = MediaItem.Builder()
            mediaItem.setMediaId(mediaId)
            mediaItem.setUri(muxUrl)
            mediaItem.setMimeType("application/mp4")
            mediaItems.add(mediaItem.build())
            AppLogger.log("Watch Fragment MediaItem from list===>$mediaId")
        }
        return mediaItems
    }

    /**
     * A null reel changes nothing and keeps the previous currentReel. An empty or null imageId
     * shows the default drawable.
     */
    private fun loadThumbnail(reel: HighlightReelsVideo?) {
        if (reel != null) {
            currentReel = reel
            var thumbUrl = ""
            if (!reel.ownerUser.imageId.isNullOrEmpty()) {
                // Example: imageId "u7" gives Hosts.storage() + "o/images%2Fu7?alt=media". Glide
                // crops the image to a circle and shows the default drawable while it loads.
                thumbUrl = "${Hosts.storage()}o/images%2F${reel.ownerUser.imageId}?alt=media"
            }
            if (thumbUrl.isNotEmpty()) {
                Glide.with(fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar.getContext())
                    .load(thumbUrl)
                    .apply(RequestOptions().circleCrop())
                    .placeholder(R.drawable.user_default_image)
                    .into(fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar)
            } else {
                val view = fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image))
            }
        }
    }

    /**
     * Lists the nine actions that handleBroadcast handles. An action added there must also be
     * added here, or the receiver never gets it. Each call replaces any earlier filter object.
     */
    private fun buildUploadFilter() {
        val intentFilter = IntentFilter()
        uploadIntentFilter = intentFilter
        intentFilter.addAction("Action.Map.MuxData.By.VideoId.Successful")
        intentFilter.addAction("Action.Upload.To.Mux.Successful")
        intentFilter.addAction("Action.Update.Video.Upload.Status.Successful")
        intentFilter.addAction("Action.Get.MuxData.By.UploadId.Successful")
        intentFilter.addAction("Action.Upload.To.Mux.Failed")
        intentFilter.addAction("Action.Update.Video.Upload.Status.Failed")
        intentFilter.addAction("Action.Get.MuxData.By.UploadId.Failed")
        intentFilter.addAction("Action.Get.Internet.Error")
        intentFilter.addAction("Action.Get.Upload.Service.Progress.Update")
    }

    /**
     * Opens the current reel in the rating and comment screen as an athlete channel of its owner,
     * sorted most-recent at position 1. It is labelled with the stored USER_NAME value, which is
     * empty if unset.
     */
    override fun openCurrentReelVideo() {
        val reel = currentReel ?: return
        val videoId = reel.videoId
        val athleteId = reel.ownerUser.userId
        val username = DbPreferences.getInstance().getString(requireActivity(), "USER_NAME", "")
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(videoId, "athlete", athleteId, username, "most-recent", 1, "")
        )
    }

    override fun onFollowingClicked() {
        // Opens the channel found by the text of the following label.
        channelDetailsLauncher.navigateToChannelByName(
            requireActivity(),
            requireActivity().getString(R.string.following_label)
        )
    }

    override fun onStatusChanged() {
        AppLogger.log("")
    }

    override fun onReportReel() {
        // Reports the current reel's videoId; nothing happens before a reel has reached READY.
        currentReel?.let { watchViewModel!!.reportReel(it.videoId) }
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun refresh() {
        // Like several other callbacks in this class, refresh only logs.
        AppLogger.log("")
    }

    override fun onChallengeListEmpty() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun showEmptyState() {}

    override fun onPageLoaded() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun hideLoading() {
        AppLogger.log("")
    }

    override fun hideDialog() {
        AppLogger.log("")
    }

    override fun openLocationChannel(channelId: String, channelName: String, countryFlag: String) {
        channelDetailsLauncher.navigateToChannelWithCountry(
            requireActivity(),
            channelId,
            channelName,
            countryFlag
        )
    }

    override fun onToolbarBackClicked() {
        AppLogger.log("TODO")
    }

    override fun onCloseClicked() {
        requireActivity().finish()
    }

    override fun showJudgeInvitations(challengeInviteModels: ArrayList<ChallengeSummary>) {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun onInvitationClicked(invitationModel: ChallengeSummary) {
        AppLogger.log("")
    }

    fun setSwiping(isSwiping: Boolean) {

    }

    override fun onNotificationsClicked() {
        // Opens the notification list only when SessionGuard.checkLoginOrSignUp returns true for
        // the activity.
        if (SessionGuard.checkLoginOrSignUp(requireActivity())
        ) {
            navigateReplacing(requireActivity(), InAppNotificationListActivity::class.java, null)
        }
    }

    override fun onSearchClicked() {
        navigateReplacing(requireActivity(), SearchActivity::class.java, null)

    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(getActivity(), message)
    }

    override fun openLearnMorePage(learnMore: String, learnMoreUrl: String) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun showLoading() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun showInvitations(invitations: ArrayList<ChallengeSummary>) {
        AppLogger.log("")
    }

    override fun onChallengePicked(challenge: Challenge?) {
        AppLogger.log("")
    }

    override fun onLocationMatched(challenge: Challenge) {
        AppLogger.log("")
    }

    override fun onLocationNotMatched(challenge: Challenge?) {
        AppLogger.log("")
    }

    /**
     * A null imageId becomes an empty string, but name must be non-null. userId is passed as text,
     * and navigateBack runs before the profile is opened.
     */
    override fun openProfile(userId: Long, name: String?, imageId: String?) {
        val image = imageId ?: ""
        NavigationHelper.navigateBack(requireActivity())
        UserProfileLauncher.openProfile(requireContext(), userId.toString(), name!!, image)

    }

    /**
     * An empty list leaves the progress view as it was. Otherwise the view is reset before the
     * count and per-reel durations are set, then restarted at the first segment, matching
     * startPlayer's start at item 0.
     */
    private fun showReels(list: List<HighlightReelsVideo>) {
        if (list.isNotEmpty()) {
            reelsProgressView.reset()
            reelsProgressView.setStoriesCount(list.size)
            reelsProgressView.setStoriesCountWithDurations(list)
            reelsProgressView.setStoriesListener(this)
            reelsProgressView.startAt(0)
        }
    }

    /**
     * Ignored unless the host is HomeActivity with tab 1 selected; any other host counts as not
     * selected. An empty list still replaces the stored list, clears the refreshing flag and goes
     * through the player branch, while showReels skips it.
     */
    override fun onReelsLoaded(reels: List<HighlightReelsVideo>) {
        val tabBar = (getActivity() as? HomeActivity)?.binding?.tabBar
        val isTab1Selected = tabBar?.tabBarViewModel?.tab1Selected ?: false

        if (isTab1Selected) {
            reelsResponseList = reels
            isInitialLoad = false
            if (reelsResponseList.isEmpty()) {
                watchViewModel!!.clearRefreshingFlag()
            }
            showReels(reelsResponseList)

            // A new player is built when Util.SDK_INT is at least 23 or when none exists. Otherwise the
            // current player keeps its old media list.
            if (Util.SDK_INT >= 23 || player == null) {
                val mediaList = buildMediaItems(reelsResponseList)
                releasePlayer()
                startPlayer(mediaList)
            }
        }
    }

    override fun onBackClicked() {
        requireActivity().finish()
    }

    override fun onHelpDismissed() {
        AppLogger.log("TODO")
    }

    /**
     * Uses the current reel's owner, and a null or empty imageId is sent as an empty string. With
     * no current reel, nothing happens.
     */
    override fun onProfileClicked() {
        val reel = currentReel ?: return
        val profileUrl = if (!reel.ownerUser.imageId.isNullOrEmpty()) reel.ownerUser.imageId!! else ""
        UserProfileLauncher.openProfile(
            requireContext(),
            reel.ownerUser.userId,
            reel.ownerUser.name,
            profileUrl
        )
    }

    /**
     * Requires the host to be HomeActivity; with any other host, or none, this line throws.
     */
    override fun openChallengesTab() {
        (getActivity() as HomeActivity?)!!.selectChallengeTab()
    }

    /**
     * Posts to the UI thread before starting the details screen, so callers on any thread can use
     * it.
     */
    override fun onChallengeClicked(challengeResponseModel: Challenge) {
        requireActivity().runOnUiThread {
            openChallengeDetails(challengeResponseModel)
        }
    }

    /**
     * The challenge travels as a Serializable extra under challenge.response.model, with request
     * code 4030.
     */
    private fun openChallengeDetails(challengeResponseModel: Challenge) {
        val detailsIntent =
            Intent(requireActivity(), ChallengeDetailsActivity::class.java)
        val bundle2 = Bundle()
        bundle2.putSerializable(
            "challenge.response.model",
            challengeResponseModel
        )
        detailsIntent.putExtras(bundle2)
        startActivityForResult(
            detailsIntent,
            4030
        )
    }

    override fun onComplete() {
        // Opens upload processing on the UI thread.
        requireActivity().runOnUiThread {
            openUploadProcessing()
        }
    }

    /**
     * Opens VideoProcessingActivity only when all the saved values show an unfinished upload:
     * status pending, a file id that is non-empty and not RESET_STATE, and a percentage other than
     * 100. Example: pending, "f1" and 60 open it with 60; the same values with 100 do nothing.
     * Because the host activity starts it, the 4018 result goes to that activity.
     */
    private fun openUploadProcessing() {
        val dbPreferences = DbPreferences.getInstance()

        val savedUploadStatus = dbPreferences.getString(
            requireActivity(),
            "user.upload.video.status",
            ""
        )
        val savedVideoUploadFileId = dbPreferences.getString(
            requireActivity(),
            "user.upload.to.video.thumb.fileId",
            ""
        )
        val percentageKey = "upload.progress.status.percentage"
        val savedPercentage = dbPreferences.getInt(
            requireActivity(),
            percentageKey,
            0
        )

        if ((savedUploadStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING"
                    && savedVideoUploadFileId.isNotEmpty()
                    && savedVideoUploadFileId != "RESET_STATE") && savedPercentage != 100
        ) {
            val uploadProcessingIntent =
                Intent(
                    context,
                    VideoProcessingActivity::class.java
                )
            val bundle = Bundle()
            bundle.putInt("CURRENT_UPLOAD_PROGRESS", savedPercentage)
            bundle.putString(
                "UPLOADED_SELECTED_THUMB_FILE_ID",
                savedVideoUploadFileId
            )
            uploadProcessingIntent.putExtras(bundle)
            (context as BaseActivity).startActivityForResult(
                uploadProcessingIntent,
                4018
            )
        }
    }

    /**
     * openHashtagLeaderboard and openLocationLeaderboard open the same leaderboard screen; only
     * the key of the int extra differs.
     */
    override fun openHashtagLeaderboard(position: Int) {
        val extras = Bundle()
        extras.putInt("HASHTAG_CHANNEL_TYPE", position)
        navigateReplacing(requireActivity(), ChannelLeaderBoardActivity::class.java, extras)
    }

    override fun onItemSelected(metadata: ChannelMetadata) {
        // Opens the selected channel through the sports-channel route, using its id and name.
        channelDetailsLauncher.navigateToSportsChannel(requireActivity(), metadata.channelId, metadata.channelName)
    }

    override fun openLocationLeaderboard(position: Int) {
        val extras = Bundle()
        extras.putInt("LOCATIONS_CHANNEL_TYPE", position)
        navigateReplacing(requireActivity(), ChannelLeaderBoardActivity::class.java, extras)
    }

    override fun openChannelVideo(
        videoId: String,
        channelType: String,
        channelId: String,
        channelName: String,
        sortingType: String,
        position: Int
    ) {
        // Passes position unchanged, unlike openRecommendedVideo.
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(videoId, channelType, channelId, channelName, sortingType, position, "")
        )
    }

    override fun openRecommendedVideo(
        videoId: String,
        channelType: String,
        channelId: String,
        channelName: String,
        sortingType: String,
        position: Int
    ) {
        NavigationHelper.navigateBack(requireActivity())
        // Shifts position by one and tags the flow, so position 0 is sent as 1 with
        // RECOMMENDED_TYPE_FLOW.
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                videoId, channelType,
                channelId, channelName, sortingType, 1 + position, "RECOMMENDED_TYPE_FLOW"
            )
        )
    }

    override fun showUploadProgress(progress: Int) {
        // Given one target value, ObjectAnimator starts from the bar's current progress. For
        // example, 30 to 70 animates over 500 ms, slowing toward the end.
        ObjectAnimator.ofInt(fragmentWatchBinding.loadingBar, "progress", progress).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver comes off first, so no upload broadcasts arrive while the fragment is
        // stopped. onResume registers it again if the upload is still pending.
        if (isReceiverRegistered) {
            unregisterUploadReceiver2()
        }
        // The player is released here only when Util.SDK_INT is above 23. onPause releases it in every
        // case.
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    /**
     * Linear scan that returns the first reel whose videoId equals the media id, or null.
     * Duplicate ids resolve to the earliest reel.
     */
    fun findReelById(mediaId: String): HighlightReelsVideo? {
        for (reel in reelsResponseList) {
            if (reel.videoId == mediaId) {
                AppLogger.log("Watch Fragment ===> Current reel==>" + reel.videoId)
                return reel
            }
        }
        return null
    }

    private fun unregisterUploadReceiver2() {
        // Called only while isReceiverRegistered is true. It clears the flag, so a second onStop
        // skips this.
        requireActivity().unregisterReceiver(uploadStatusReceiver)
        isReceiverRegistered = false
    }

    /**
     * Order matters: the binding and activity must exist before setupReelsView, and the view model
     * must exist before the upload branch uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentWatchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch, container, false)
        activity = getActivity()
        AppLogger.log("onCreateView")
        appContext = requireActivity()
        setupReelsView()

        watchViewModel = WatchViewModel(
            requireActivity(),
            this,
            fragmentWatchBinding.timerView.recycler.width,
            fragmentWatchBinding,
            this,
            this
        )

        fragmentWatchBinding.viewModel = watchViewModel

        fragmentWatchBinding.toolbarView.setToolbarListener(this)
        fragmentWatchBinding.toolbarView.refresh()
        // Applies the viewModel binding and other pending bindings at once rather than on the next
        // frame.
        fragmentWatchBinding.executePendingBindings()
        fragmentWatchBinding.toolbarView.contentToolbarViewBinding.searchIcon.setOnClickListener { v2: View? ->
            openSearch(v2)
        }
        val dbPreferences = DbPreferences.getInstance()
        val savedStatus = dbPreferences.getString(
            requireActivity(),
            "user.upload.video.status",
            ""
        )

        // A pending upload restores the saved percentage into the progress UI and builds the
        // filter for onResume. Otherwise showingProgress is turned off and the app's external
        // files directory is made to exist.
        if (savedStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING") {
            buildUploadFilter()
            isUploading = true
            watchViewModel!!.setVisibleToUser(true)
            uploadProgress = DbPreferences.getInstance().getInt(
                requireActivity(),
                "upload.progress.status.percentage", 0
            )
            watchViewModel!!.setUploadProgress(uploadProgress!!)

        } else {
            isUploading = false
            watchViewModel!!.showingProgress = false
            val outputDir = requireContext().getExternalFilesDir("")
            FileUtils.ensureDirectory(outputDir)
        }
        WatchGridLayout.reset()
        return fragmentWatchBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the progress view set up in setupReelsView.
        reelsProgressView.release()
    }

    override fun onPause() {
        super.onPause()
        // Releases the player on every pause, so a resumed fragment has no player until
        // onReelsLoaded builds one.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // After the first load, each resume asks for reels again. It also re-enables the root
        // clicks turned off by openFeatureVideo, and repeats the upload check from onCreateView,
        // registering the receiver when an upload is pending.
        if (!isInitialLoad) {
            watchViewModel!!.loadReels()
        }

        fragmentWatchBinding.playerView.rootLayout.setClickable(true)
        val dbPreferences = DbPreferences.getInstance()
        val savedStatus = dbPreferences.getString(
            requireActivity(),
            "user.upload.video.status",
            ""
        )

        if (savedStatus == "UPLOADED_AND_UPDATE_TO_DB_PENDING") {
            isUploading = true
            uploadProgress = DbPreferences.getInstance().getInt(
                requireActivity(),
                "upload.progress.status.percentage", 0
            )
            watchViewModel!!.setUploadProgress(uploadProgress!!)
            watchViewModel!!.setVisibleToUser(true)
        } else {
            isUploading = false
            watchViewModel!!.showingProgress = false
        }
        if (isUploading) {
            registerUploadReceiver2()
        }
        fragmentWatchBinding.toolbarView.refresh()

        // This is a View.OnScrollChangeListener, a different type from the NestedScrollView
        // listener set in onViewCreated, and it goes through a separate setter.
        fragmentWatchBinding.scrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                handleFeedScroll(
                    scrollView,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            })
    }


    /**
     * Pauses once the scroll reaches the reels player's height minus a 28 dp toolbar, and resumes
     * otherwise. Example: player 1842 px at density 3 gives 1842 - 84 = 1758, so scrollY 1758
     * pauses and 1757 resumes. startPlayer uses the same threshold for autoplay.
     */
    private fun handleFeedScroll(scrollView: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val toolbarHeight = 28
        val screenHeight = (fragmentWatchBinding.contentReelsSection.playerView.measuredHeight - (toolbarHeight * resources.displayMetrics.density).toInt())
        val viewModel = watchViewModel!!

        if (scrollY >= screenHeight) {
            viewModel.pausePager()
        } else {
            viewModel.resumePlayer()
        }
    }

    /**
     * Calls onRefresh when the content's bottom is within the visible area. Example: child bottom
     * 3000 and view height 1800 refresh at scrollY 1200, since 3000 <= 3000, but not at 1199. The
     * call repeats on each scroll event while at the bottom.
     */
    private fun handleNestedScroll(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val nestedScrollViewHeight = nestedScrollView.getChildAt(0).bottom

        if (nestedScrollViewHeight <= (fragmentWatchBinding.scrollView.height + scrollY)) {
            watchViewModel?.onRefresh()
        }
    }


    // Swipes are ignored during the first two seconds after the fragment is created.
    @SuppressLint("ClickableViewAccessibility")
    private fun setupReelsView() {
        // The reels container is the display height minus Dimens.dpToPx(166). If that returns
        // 498, a 2340 px display gives a 1842 px container. A zero height leaves the layout size
        // unchanged.
        val displayMetrics = DisplayMetrics()
        (context as BaseActivity).windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)

        val height = displayMetrics.heightPixels
        if (height != 0) {
            val totalHeight = (height - Dimens.companion.dpToPx(
                requireContext(),
                166
            )).toFloat()
            fragmentWatchBinding.contentReelsSection.contentLayout
                .layoutParams.height = totalHeight.toInt()
        }
        reelsProgressView = fragmentWatchBinding.contentReelsSection.progressView
        val playerView = fragmentWatchBinding.contentReelsSection.playerView
        // Each horizontal swipe steps the progress view and the player together, so the
        // highlighted segment and the playing item stay in step.
        playerView.setOnTouchListener(object : SwipeGestureListener(activity!!) {
            override fun onSwipeLeft() {
                if (Calendar.getInstance().timeInMillis - creationTimeMillis < 2000L) {
                    return
                }

                fragmentWatchBinding.contentReelsSection.playerView.animate()
                // The swipe is ignored until reels exist and while the player is on the last reel.
                // Comparing media ids works because buildMediaItems used each reel's videoId.
                if (::reelsResponseList.isInitialized && reelsResponseList.isNotEmpty() && player?.currentMediaItem?.mediaId != reelsResponseList[reelsResponseList.size - 1].videoId) {
                    AppLogger.log("onSwipeLeft")
                    setSwiping(isSwiping = true)
                    reelsProgressView.next()
                    player?.next()
                    setSwiping(isSwiping = false)
                    fadeThumbnail(R.anim.anim_slide_right)
                }
            }

            override fun onSwipeRight() {
                if (Calendar.getInstance().timeInMillis - creationTimeMillis < 2000L) {
                    return
                }

                // Same guard as a left swipe, checked against the first reel.
                if (::reelsResponseList.isInitialized && reelsResponseList.isNotEmpty() && player?.currentMediaItem?.mediaId != reelsResponseList[0].videoId) {
                    setSwiping(isSwiping = true)
                    reelsProgressView.previous()
                    player?.previous()
                    setSwiping(isSwiping = false)
                    fadeThumbnail(R.anim.anim_slide_left)
                }
            }

            override fun onSwipeTop() {
                // Vertical swipes only log, after the same two-second check.
                if (Calendar.getInstance().timeInMillis - creationTimeMillis < 2000L) {
                    return
                }

                AppLogger.log("onSwipeTop")
            }

            override fun onSwipeBottom() {
                if (Calendar.getInstance().timeInMillis - creationTimeMillis < 2000L) {
                    return
                }

                AppLogger.log("onSwipeBottom")
            }
        })
    }

    /**
     * Fades the avatar and the badge out over 500 ms, then back in. When the avatar's fade-out
     * ends, its image is swapped to skull_overlay before it fades in; the badge is chained through
     * ChainAnimatorListener. The next READY state calls loadThumbnail, which sets the avatar again
     * when a reel is found.
     */
    private fun fadeThumbnail(animation: Int) {
        val fadeInThumbnail =
            ObjectAnimator.ofFloat(fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar, "alpha", 0.0f, 1.0f)
        fadeInThumbnail.setDuration(500)
        val fadeInOverlay =
            ObjectAnimator.ofFloat(fragmentWatchBinding.contentReelsSection.toolbarBinding.badge, "alpha", 0.0f, 1.0f)
        fadeInOverlay.setDuration(500)
        val fadeOutThumbnail =
            ObjectAnimator.ofFloat(fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar, "alpha", 1.0f, 0.0f)
        fadeOutThumbnail.setDuration(500)
        val fadeOutOverlay =
            ObjectAnimator.ofFloat(fragmentWatchBinding.contentReelsSection.toolbarBinding.badge, "alpha", 1.0f, 0.0f)
        fadeOutOverlay.setDuration(500)
        fadeOutThumbnail.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                fragmentWatchBinding.contentReelsSection.toolbarBinding.avatar.setImageResource(R.drawable.skull_overlay)
                fadeInThumbnail.start()
            }
        })
        fadeOutThumbnail.start()
        fadeOutOverlay.addListener(ChainAnimatorListener(fadeInOverlay))
        fadeOutOverlay.start()
    }

    /**
     * Sets the layout managers: vertical for the main list, horizontal for the timer strip, a
     * plain two-column grid for the controls, and a two-column grid with per-position spans for
     * the seek list. The NestedScrollView listener drives refresh at the bottom.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LinearLayoutManager(getActivity())
        fragmentWatchBinding.recyclerView.layoutManager =
            LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        LinearLayoutManager(getActivity())
        fragmentWatchBinding.timerView.recycler.layoutManager =
            LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        val gridLayoutManager = GridLayoutManager(getActivity(), 2)
        fragmentWatchBinding.controlsView.recyclerView.layoutManager = gridLayoutManager
        val mGridLayoutManager = GridLayoutManager(getContext(), 2)
        mGridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return getSpanSizeForPosition(position)
            }
        })

        fragmentWatchBinding.seekView.recyclerView.layoutManager = mGridLayoutManager
        fragmentWatchBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                handleNestedScroll(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
            })
    }

    /**
     * Positions in either WatchGridLayout list take one of the two columns, and the rest fill a
     * whole row. Example: if 3 is in firstIdList, item 3 is half width, and item 4, in neither
     * list, is full width.
     */
    private fun getSpanSizeForPosition(position: Int): Int {
        return if (isInSecondIdList(position) || isInFirstIdList(position)) 1 else 2
    }

    private fun isInFirstIdList(id: Int): Boolean {
        val firstIds = WatchGridLayout.firstIdList()
        return firstIds.any { it == id }
    }

    private fun isInSecondIdList(id: Int): Boolean {
        val secondIds = WatchGridLayout.secondIdList()
        return secondIds.any { it == id }
    }

    /**
     * Builds a player with a track selector capped at SD video size and attaches it to the
     * PlayerView. It loads the items in order with shuffle off and repeat mode 0, then sets
     * autoplay from the scroll position. The listener is added before prepare so the first state
     * changes reach it. updatePlayerVolume reads the player from the PlayerView, so it works
     * before the field is assigned at the end.
     */
    private fun startPlayer(list: java.util.ArrayList<MediaItem>) {
        val audioAttributes = DefaultTrackSelector(activity!!)
        val builder = audioAttributes.buildUponParameters()
        builder.setMaxVideoSizeSd()
        audioAttributes.setParameters(builder)
        val playerBuilder = SimpleExoPlayer.Builder(activity!!)
        playerBuilder.setTrackSelector(audioAttributes)
        val exoPlayer = playerBuilder.build()
        fragmentWatchBinding.contentReelsSection.playerView.setPlayer(exoPlayer)
        exoPlayer.clearMediaItems()
        exoPlayer.setMediaItems(list)
        exoPlayer.setShuffleModeEnabled(false)
        exoPlayer.setRepeatMode(0)
        fragmentWatchBinding.contentReelsSection.playerView.setResizeMode(4)
        val toolbarHeight = 28

        val screenHeight = (fragmentWatchBinding.contentReelsSection.playerView.measuredHeight - (toolbarHeight * resources.displayMetrics.density).toInt())

        // Plays when ready only while the reels are not scrolled past, using handleFeedScroll's
        // threshold.
        val isPlaying = fragmentWatchBinding.scrollView.scrollY < screenHeight && autoPlayEnabled

        exoPlayer.setPlayWhenReady(isPlaying)

        exoPlayer.seekTo(videoWidth, playbackPosition)
        exoPlayer.addListener(playerListener)
        exoPlayer.prepare()
        updatePlayerVolume()

        player = exoPlayer
    }

    /**
     * Used by the toolbar search icon; it opens the same screen as onSearchClicked.
     */
    private fun openSearch(view: View?) {
        navigateReplacing(requireActivity(), SearchActivity::class.java, null)
    }
}
