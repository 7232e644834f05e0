/*
 * Runs a single-video screen that plays a video with rating, comments, hashtag labels, up-next
 * navigation, storage-gated download and optional Spotify playback kept in step with the video. In
 * onViewCreated the fragment builds a RatingVideoViewModel, used as the presenter, from its views
 * and then reads the fragment arguments through setupVideo and initVideoArguments. The presenter
 * calls back through the RatingCommentView methods. onVideoDetailsLoaded leads to bindVideoPlayer,
 * which configures the player and the rating views. Player events such as play, pause, seek,
 * complete and error are mirrored to SpotifyManager, but only while isSpotifyActive is true, and
 * the flags shouldShowResume and isResumeCalled decide when the resume-music view appears. Spotify
 * is connected in onStart and disconnected in onStop, and onActivityResult routes the tutorial,
 * editor, Spotify login and connect-account results by their request codes.
 */
package com.velverix.app.views.ratingcommentvideo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.database.DbPreferences
import app.video.model2.VideoCreateResponse
import app.video.model.ChannelVideo
import app.video.model.Video
import app.ui.toast.ToastUtils
import app.net.connectivity.NetworkUtils
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.common.utils.playlist.PlaylistNavigator
import app.common.utils.video.VideoSessionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.spotify.protocol.types.Track
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import com.telrilio.uiutils.ChannelDetailsLauncher
import com.telrilio.uiutils.SessionGuard
import com.telrilio.uiutils.SpotifyManager
import com.telrilio.uiutils.UserProfileLauncher
import com.telrilio.uiutils.VideoActivityLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.VideoDetailBinding2
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.ratingcards.RatingVideoViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsCallbacks
import com.velverix.app.views.customviews.adddetails.AddDetailsOptions
import com.velverix.app.views.customviews.ratingview.RatingBarListener
import com.velverix.app.views.customviews.ratingview.RatingLandscapeCustomView
import com.velverix.app.views.customviews.tagview.TagItem
import com.velverix.app.views.customviews.tagview.TagView
import com.velverix.app.views.customviews.videocustomview.JZExoPlayer
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayer
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayerStandard
import com.velverix.app.views.customviews.videocustomview.OnSwipeUpTouchListener
import com.velverix.app.views.customviews.videocustomview.VideoPlayerListener
import com.velverix.app.views.report.ReportActivity
import com.velverix.app.views.spotify.ConnectSpotifyAccountActivity
import com.velverix.app.views.videotutorial.VideoTutorialActivity
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import app.network.calls.Hosts

/**
 * The fragment passes itself as the listener to the presenter, the player, the rating views, the
 * toolbar and SpotifyManager, so most of its public methods are entry points called from those
 * objects. Several fields are declared near the bottom of the class, but Kotlin initialises them
 * in declaration order during construction, before any lifecycle method runs.
 */
class RatingCommentVideoFragment : VideoUploadFragment(), RatingCommentView, ToolbarEventListener,
    VideoPlayerListener, RatingBarListener, ChallengeDetailsCallbacks, TagView.OnTagClickListener,
    SpotifyManager.ConnectionCallback, SpotifyManager.PlayerStateListener {

    /**
     * The presenter is null until onViewCreated, so every presenter!! call made before that point,
     * including one from setupVideo or a lifecycle callback, throws.
     */
    private var presenter: RatingVideoViewModel? = null
    /**
     * Set to true only in onSpotifyConnected and to false in onSpotifyConnectionFailed. Every
     * Spotify playback call in playVideo, videoResume, videoPause, videoCompleted, videoError and
     * videoSeekChanges is gated on it. Other classes can read it but cannot change it.
     */
    var isSpotifyActive = false
        private set

    /**
     * Copied from onVideoDetailsLoaded's isOwnVideo and passed to bindVideoPlayer, which uses it
     * to decide how the rating views treat the viewer.
     */
    private var isUserItself = false

    /**
     * Any touch on ratingLayout also clears this flag, which cancels the setPlayVideo that the
     * layout listener would otherwise run when the keyboard next closes.
     */
    private var keyboardOpen = false

    /**
     * The super call's return value is discarded, and this layout is used instead. The lateinit
     * binding has to be assigned here, because onViewCreated and all later callbacks read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentRatingCommentVideoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_rating_comment_video, container, false)
        return fragmentRatingCommentVideoBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter must be built before setupVideo runs, because initVideoArguments calls
        // presenter!! straight away.
        super.onViewCreated(view, savedInstanceState)

        // The resume-music view starts hidden, and onPlayerPaused is the only code path in this
        // class that shows it.
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)

        // The presenter receives the views it drives and this fragment as its RatingCommentView
        // callback.
        presenter = RatingVideoViewModel(
            requireActivity(),
            fragmentRatingCommentVideoBinding.includedBinding.smallAvatarImage,
            fragmentRatingCommentVideoBinding.videoContainer,
            this,
            fragmentRatingCommentVideoBinding.divider,
            fragmentRatingCommentVideoBinding.overlayView,
            fragmentRatingCommentVideoBinding.infoLayout
        )

        // The four lists of the included layout scroll vertically, and the tag list below scrolls
        // horizontally.
        fragmentRatingCommentVideoBinding.includedBinding.firstList.layoutManager = LinearLayoutManager(context)
        fragmentRatingCommentVideoBinding.includedBinding.secondList.layoutManager = LinearLayoutManager(context)
        fragmentRatingCommentVideoBinding.includedBinding.thirdList.layoutManager = LinearLayoutManager(context)
        fragmentRatingCommentVideoBinding.includedBinding.fourthList.layoutManager = LinearLayoutManager(context)
        fragmentRatingCommentVideoBinding.tagList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // On ACTION_DOWN the cursor is hidden, and the event is then passed to the view's own
        // onTouchEvent so that focus and click handling still happen. If the view is null, the
        // event is reported as consumed.
        fragmentRatingCommentVideoBinding.includedBinding.searchEdit.setOnTouchListener { touchedView, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                fragmentRatingCommentVideoBinding.includedBinding.searchEdit.isCursorVisible = false
            }
            touchedView?.onTouchEvent(event) ?: true
        }

        fragmentRatingCommentVideoBinding.includedBinding.searchEdit.setOnClickListener {
            fragmentRatingCommentVideoBinding.includedBinding.searchEdit.isCursorVisible = true
            // The post defers fullScroll until the pending layout pass has finished, so the scroll
            // reaches the bottom of the content once it has been resized.
            fragmentRatingCommentVideoBinding.scrollView.post {
                fragmentRatingCommentVideoBinding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }

        // The labels are configured as checkable but not closable, so the viewer can select a tag
        // but cannot remove one.
        val tagDetailsBuilder = AddDetailsOptions.Builder()
        tagDetailsBuilder.checkable(true)
        tagDetailsBuilder.closable(false)
        tagDetailsBuilder.borderColor(R.drawable.tag_background)
        tagDetailsBuilder.fillColor(requireActivity().getColor(R.color.whiteThree))
        tagDetailsBuilder.titleSize(R.dimen.sp_12)
        val tagDetails = tagDetailsBuilder.build()

        fragmentRatingCommentVideoBinding.labelView.setSettings(tagDetails)

        fragmentRatingCommentVideoBinding.labelView.setOnLabelClickListener {
            // A label click passes the label's text to the presenter as the selected hashtag.
            presenter!!.selectHashtag(it.text)
        }

        setupVideo()
        setupSwipeGestures()

        presenter!!.updateFullScreenUi(true)

        // This listener runs on every layout pass. keyboardOpen works as a latch: it is set while
        // the keyboard is open, so setPlayVideo runs only once, on the first pass after the
        // keyboard closes.
        fragmentRatingCommentVideoBinding.overlayView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // For example, if the root view is 2000 px tall and the visible frame is 1200 px,
            // heightDiff is 800, which is above 500, so the keyboard is taken to be open.
            val heightDiff = view.rootView.height - (rect.bottom - rect.top)
            // A visible frame that shrank by more than 500px means the soft keyboard is open
            if (heightDiff > 500) {
                AppLogger.log(">500")
                keyboardOpen = true
                // Each layout pass that happens while the keyboard is open schedules another
                // delayed focus request on nameEdit and pauses the video again.
                scheduleLayoutRefresh()
                fragmentRatingCommentVideoBinding.videoContainer.setPauseVideo()
            } else if (keyboardOpen) {
                keyboardOpen = false
                fragmentRatingCommentVideoBinding.videoContainer.setPlayVideo()
            }
        }

        // Returning true consumes the touch on ratingLayout itself.
        fragmentRatingCommentVideoBinding.ratingLayout.setOnTouchListener { _, _ ->
            keyboardOpen = false
            true
        }

        fragmentRatingCommentVideoBinding.bottomBar.topLayout.setOnTouchListener { _, _ ->
            hideCommentKeyboard()
            fragmentRatingCommentVideoBinding.videoContainer.startButton.performClick()
            true
        }

        fragmentRatingCommentVideoBinding.shareImage.setOnClickListener {
            presenter!!.onShareImageClick(it)
        }
    }

    /**
     * Called on a swipe down: hides the player's bottom bar, clears the presenter's full-screen
     * flag and refreshes the full-screen UI with false. showVideoControls reverses each of these
     * steps.
     */
    private fun hideVideoControls() {
        val toolbar: ConstraintLayout =
            fragmentRatingCommentVideoBinding.videoContainer.findViewById(R.id.layout_bottom)
        toolbar.visibility = View.GONE
        presenter!!.setFullScreenFlag(false)
        presenter!!.updateFullScreenUi(false)
    }

    private fun showVideoControls() {
        val toolbar: ConstraintLayout =
            fragmentRatingCommentVideoBinding.videoContainer.findViewById(R.id.layout_bottom)
        toolbar.visibility = View.VISIBLE
        presenter!!.setFullScreenFlag(true)
        presenter!!.updateFullScreenUi(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSwipeGestures() {
        // Only swipe down and swipe up on infoLayout change the UI, while click, left and right
        // swipes only log.
        fragmentRatingCommentVideoBinding.infoLayout.setOnTouchListener(object : OnSwipeUpTouchListener(context) {
            override fun onClick() {
                super.onClick()
                AppLogger.log("")
            }

            override fun onSwipeDown() {
                super.onSwipeDown()
                hideVideoControls()
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                AppLogger.log("")
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                AppLogger.log("")
            }

            override fun onSwipeUp() {
                super.onSwipeUp()
                showVideoControls()
            }
        })
    }

    /**
     * Track text appears only while Spotify is connected and the presenter's commentsEnabled is
     * true, and commentsEnabled must then be non-null. If Spotify is disconnected, the text is
     * cleared with empty strings. If Spotify is connected but commentsEnabled is false, the text
     * is left unchanged.
     */
    fun updateTrackInfo(trackName: String, artistName: String) {
        if (isSpotifyActive) {
            if (presenter!!.commentsEnabled!!)
                fragmentRatingCommentVideoBinding.videoContainer.setPlaylistTrackInfo(trackName, artistName)
        } else {
            fragmentRatingCommentVideoBinding.videoContainer.setPlaylistTrackInfo("", "")
        }
    }

    override fun onVideoLoaded(videoDetailsModel: VideoCreateResponse?) {
        // Running setupVideo again with the response lets resolveChallengeParams adjust the
        // channel id, type and name to match the loaded video.
        setupVideo(videoDetailsModel)
    }

    /**
     * The player is bound only when the host is RatingCommentVideoActivity and the video has a
     * playback id. isOwnVideo is stored as isUserItself.
     */
    override fun onVideoDetailsLoaded(video: Video?, isOwnVideo: Boolean) {
        if (hostActivity is RatingCommentVideoActivity) {
            // Any playing video is released before the state flags are replaced for the new video.
            JZVideoPlayer.releaseAllVideos()
            // For this host, video, participantVideo and deviceRated must all be non-null.
            isLiked = video!!.participantVideo!!
            isFollowedFlag = video.deviceRated!!
            // The judge score stays enabled only while the current user judges this challenge and
            // no judge rating exists yet. If the user is not a judge, the previous value is kept.
            if (video.challenge != null && video.challenge!!.isAJudge) {
                isJudgeScoreEnabled = video.judgeRating == null
            }
            fragmentRatingCommentVideoBinding.ratingView.setJudgeRatingEnableFlag(isJudgeScoreEnabled)
            fragmentRatingCommentVideoBinding.ratingView.setRatingClickable(isOwnVideo, presenter!!.followedFlag, isLiked, isFollowedFlag)
            this.isUserItself = isOwnVideo
            fragmentRatingCommentVideoBinding.videoContainer.setPlaylistTrackInfo("", "")
            // muxVideoData must be non-null here. Without a playback id, the flags above are set
            // but no player is bound.
            if (video.muxVideoData!!.playbackId.isNullOrEmpty().not()) {
                bindVideoPlayer(video, this.isUserItself, isLiked, isFollowedFlag)
            }
        }
        if (video?.ownerUser != null) {
            // The comparison is case-sensitive, and owner.name must be non-null when the account
            // type matches.
            if (video.ownerUser!!.accountType.equals(Constants.typeB, ignoreCase = false)) {
                fragmentRatingCommentVideoBinding.toolbar.setLeftSideTitle(video.ownerUser!!.name!!)
            }
        }
    }

    private fun bindVideoPlayer(
        video: Video,
        isUserItself: Boolean,
        isVideoLiked: Boolean,
        isUserFollowedFlag: Boolean
    ) {
        // currentVideoModel is stored here, and updateFavorite, onVideoFullScreenClick and
        // onVideoFullScreened later read it with !!, so those calls need this method to have run
        // first.
        JZVideoPlayer.releaseAllVideos()
        currentVideoModel = video
        JZVideoPlayerStandard.setIsPortrait(true)
        // The ExoPlayer media interface is installed only when a playback id exists, and setUp
        // below still needs muxVideoData and its duration to be non-null.
        if (video.muxVideoData?.playbackId.isNullOrEmpty().not()) {
            JZVideoPlayer.setMediaInterface(JZExoPlayer())
        }
        fragmentRatingCommentVideoBinding.videoContainer.setUp(
            video.muxVideoData!!.playbackId,
            0,
            video.muxVideoData!!.duration!!,
            ""
        )
        // isAJudge is true only for a panel-judged challenge in which the current user is a judge,
        // and isJudgeRatingNull can be true only in that case.
        var isAJudge = false
        var isJudgeRatingNull = false

        if (video.challenge != null) {
            if (video.challenge!!.isPanelJudging && video.challenge!!.isAJudge) {
                isAJudge = true
                isJudgeRatingNull = video.judgeRating == null
            }
        }

        // The judge rating is preferred, then the user rating, then 0. For example, a panel judge
        // with judgeRating 4 and userRating 2 sees 4, a non-judge with userRating 2 sees 2, and a
        // video with neither sees 0.
        val score = if (video.challenge != null && video.challenge!!.isPanelJudging && video.challenge!!.isAJudge && video.judgeRating != null) {
            video.judgeRating
        } else if (video.userRating != null) {
            video.userRating
        } else {
            0
        }

        fragmentRatingCommentVideoBinding.ratingView.setRatingFlags(isAJudge, isJudgeRatingNull)
        fragmentRatingCommentVideoBinding.videoContainer.setJudgeScoreDetails(isAJudge, isJudgeRatingNull)

        // Unlike isAJudge above, this check does not require panel judging. Only the user being a
        // judge with no judge rating yet enables it.
        if (currentVideoModel!!.challenge != null && currentVideoModel!!.challenge!!.isAJudge) {
            isJudgeScoreEnabled = currentVideoModel!!.judgeRating == null
        }

        fragmentRatingCommentVideoBinding.videoContainer.setJudgeRatingEnableFlag(isJudgeScoreEnabled)
        fragmentRatingCommentVideoBinding.videoContainer.setUserItself(
            isUserItself,
            score,
            presenter!!.followedFlag,
            isVideoLiked,
            isUserFollowedFlag
        )
        fragmentRatingCommentVideoBinding.ratingView.applyRating(
            score!!,
            isUserItself,
            isVideoLiked,
            isUserFollowedFlag
        )

        // The stream URL is the muxStream host, then the playback id, then the HLS extension.
        // detectVideoOrientation can change the portrait flag that was set earlier in this method.
        detectVideoOrientation(Hosts.muxStream() + video.muxVideoData!!.playbackId + Constants.hlsExtension)
        fragmentRatingCommentVideoBinding.videoContainer.setFavorite(currentVideoModel!!.favorite)
        // The playback id must be non-null here.
        loadThumbnail(video.muxVideoData!!.playbackId!!)
        if (video.title.isNullOrEmpty().not()) {
            fragmentRatingCommentVideoBinding.videoContainer.setVideoTitleText(video.title.toString())
        }
        if (video.ownerUser != null) {
            fragmentRatingCommentVideoBinding.videoContainer.setVideoOwner(video.ownerUser!!)
        }
        // This fragment is registered as the listener for player events, completion, the portrait
        // rating view and the landscape rating view, so their callbacks arrive in the methods
        // below.
        fragmentRatingCommentVideoBinding.videoContainer.setVideoListener(this)
        fragmentRatingCommentVideoBinding.ratingView.setRatingListener(this)
        fragmentRatingCommentVideoBinding.videoContainer.setVideoCompleteListener(this)
        fragmentRatingCommentVideoBinding.videoContainer
            .findViewById<RatingLandscapeCustomView>(R.id.rating_custom_landscape_view_v1).setRatingListener(this)
        presenter!!.requestFavorite(false)

        // The default is true, so when no value is stored, autoplay is left to the tutorial's 3005
        // result.
        if (!DbPreferences.getInstance()
                .getBoolean(requireContext(), "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", true)
        ) {
            fragmentRatingCommentVideoBinding.videoContainer.startButton.performClick()
            fragmentRatingCommentVideoBinding.videoContainer.startVideo()
        }
    }

    /**
     * Called once from onViewCreated with null and again from onVideoLoaded with the loaded
     * response. Each call re-reads the arguments and checks the tutorial flag again.
     */
    private fun setupVideo(videoDetailsModel: VideoCreateResponse? = null) {
        val orientation = resources.configuration.orientation
        initVideoArguments(orientation)

        // presenter.initialize runs only when initVideoArguments found a video id in the
        // arguments.
        videoId?.let { presenter!!.initialize(requireActivity(), orientation, it, fragmentRatingCommentVideoBinding, this) }

        fragmentRatingCommentVideoBinding.viewModel = presenter

        // Executing the pending bindings immediately makes the layout reflect the presenter before
        // the calls below read or change views.
        fragmentRatingCommentVideoBinding.executePendingBindings()

        fragmentRatingCommentVideoBinding.toolbar.setToolbarListener(this)

        // equals on a nullable String returns false for null, so when RECENT_TYPE_FLOW is missing
        // this branch is simply skipped.
        if (arguments != null && requireArguments()
                .getString("RECENT_TYPE_FLOW").equals("RECOMMENDED_TYPE_FLOW", ignoreCase = false)
        ) {
            presenter!!.useJudgeScore = true
            fragmentRatingCommentVideoBinding.videoContainer.setRecommencedTitle(context?.getString(R.string.video_recommended_label))
        }

        if (arguments != null && requireArguments().containsKey("VIDEO_ID")) {
            val videoId = requireArguments().getString("VIDEO_ID")
            var channelId: String? = requireArguments().getString("VIDEO_SCREEN_CHANNEL_ID")
            var channelType: String? = requireArguments().getString("VIDEO_SCREEN_CHANNEL_TYPE")
            channelName = requireArguments().getString("VIDEO_SCREEN_CHANNEL_NAME")
            val sortType: String? = requireArguments().getString("VIDEO_SCREEN_UP_NEXT_VIDEO_SORTING_TYPE")
            AppLogger.log(videoId + " " + channelId + " " + channelType + " " + channelName + " " + sortType)
            // Without a loaded response, the channel id and type from the arguments are passed on
            // unchanged.
            if (videoDetailsModel != null) {
                val channelParams = resolveChallengeParams(channelType, channelId, videoDetailsModel)
                channelId = channelParams.first
                channelType = channelParams.second
            }
            presenter!!.setVideoArgs(videoId, channelId, channelType, sortType)
            // recentFlowType is non-null here, because it starts as an empty string and is only
            // assigned non-null values. In any flow other than RECENT_TYPE_FLOW, channelName must
            // be present in the arguments or the !! throws.
            if (recentFlowType!! == "RECENT_TYPE_FLOW")
                setToolbarTitle(getString(R.string.recent_videos_label))
            else
                setToolbarTitle(channelName!!)
            fragmentRatingCommentVideoBinding.toolbar.contentToolbarViewBinding.clearIcon.setOnClickListener {
                presenter!!.onBackClick()
            }
        }

        // A first-time viewer gets the tutorial (3005). The flag stays true until the tutorial
        // stores it false when finished, so bindVideoPlayer does not auto-start playback behind
        // it; its result (3005 in onActivityResult) starts playback instead.
        if (DbPreferences.getInstance().getBoolean(
            requireActivity(),
            "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL",
            true
        )) startActivityForResult(Intent(activity, VideoTutorialActivity::class.java), 3005)
    }

    /**
     * The parameter i is the screen orientation passed in from setupVideo. recentFlowType keeps
     * its empty default unless the arguments carry RECENT_TYPE_FLOW.
     */
    private fun initVideoArguments(i: Int) {
        if (arguments != null && requireArguments().containsKey("RECENT_TYPE_FLOW")) {
            recentFlowType = requireArguments().getString("RECENT_TYPE_FLOW")!!
        }

        presenter!!.setRecentVideoFlow(recentFlowType!!)

        // VIDEO_ID takes precedence over FEATURE_VIDEO_ID. getInt returns 0 when the up-next
        // offset key is absent.
        if (arguments != null && requireArguments().containsKey("VIDEO_ID")) {
            videoId = requireArguments().getString("VIDEO_ID")
            PlaylistNavigator.setOffset(
                requireArguments().getInt(
                    "video-upnext-offset"
                )
            )
        } else if (arguments != null
            && requireArguments().containsKey("FEATURE_VIDEO_ID")
        ) {
            videoId = requireArguments().getString("FEATURE_VIDEO_ID")
            // In the feature-video path the presenter is initialised directly, and the close icon
            // is wired here instead of in setupVideo.
            presenter!!.initializeForVideo(i, videoId!!, true, this)
            fragmentRatingCommentVideoBinding.toolbar.contentToolbarViewBinding.clearIcon.setOnClickListener {
                presenter!!.onBackClick()
            }
        } else {
            // With neither id present, videoId stays null, so setupVideo skips
            // presenter.initialize.
            ToastUtils.showShortToast(context, getString(R.string.no_details_found))
        }

        if (arguments != null &&
            requireArguments().containsKey("VIDEO_SCREEN_SCROLL_TO_COMMENTS")
        ) {
            requireArguments().getBoolean("VIDEO_SCREEN_SCROLL_TO_COMMENTS")
        }
    }

    /**
     * The orientation is read from a decoded frame. For example, 1920x1080 switches the player to
     * landscape and 1080x1920 to portrait, while a square frame keeps the current setting. A null
     * frame, an unreadable source or any other RuntimeException is only logged. The finally block
     * releases the retriever on every path.
     */
    private fun detectVideoOrientation(url: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.parse(url))
            val frameAtTime = retriever.frameAtTime!!
            val width = frameAtTime.width
            val height = frameAtTime.height
            if (width > height) {
                JZVideoPlayerStandard.setIsPortrait(false)
            }
            if (width < height) {
                JZVideoPlayerStandard.setIsPortrait(true)
            }
        } catch (e: RuntimeException) {
            AppLogger.log("MediaMetadataRetriever")
        } finally {
            retriever.release()
        }
    }

    fun hideCommentKeyboard() {
        // hideKeyboard is inherited from the base fragment, and it is given the comment search
        // field.
        hideKeyboard(fragmentRatingCommentVideoBinding.includedBinding.searchEdit)
    }

    /**
     * The video session is released before the activity's back handling, so playback state is
     * dropped whether the back press pops this fragment or closes the activity.
     */
    override fun handleBack() {
        VideoSessionManager.release()
        hideCommentKeyboard()
        requireActivity().onBackPressed()
    }

    override fun onToolbarBackClick() {
        handleBack()
    }

    override fun onToolbarBackClicked() {
        handleBack()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onCloseClicked() {
        onCloseClick()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onToolbarTextChanged(s: Editable) {
        AppLogger.log("")
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onLoadStarted() {}

    override fun onLoadCompleted() {}

    /**
     * While the presenter's full-screen flag is set, close leaves the expanded state and restores
     * the normal full-screen UI. Otherwise it finishes the activity.
     */
    override fun onCloseClick() {
        if (presenter!!.isFullScreenFlag()) {
            presenter!!.setFullScreenEnabled(true)
            presenter!!.setVideoExpanded(false)
            presenter!!.updateFullScreenUi(true)
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Outside the flagged state, the full-screen setting is toggled. For example, if it is
     * enabled, it becomes false and the UI is refreshed with false. isFullScreenEnabled must be
     * non-null.
     */
    override fun onFullScreenClick() {
        if (presenter!!.isFullScreenFlag()) {
            presenter!!.setFullScreenEnabled(true)
            presenter!!.setVideoExpanded(false)
            presenter!!.updateFullScreenUi(true)
        } else {
            presenter!!.setFullScreenEnabled(!presenter!!.isFullScreenEnabled()!!)
            presenter!!.updateFullScreenUi(presenter!!.isFullScreenEnabled()!!)
        }
    }

    /**
     * The request codes come from this class: 4005 and 4006 from openVideoEditor, 4039 from
     * initiateConnectSpotifyFlow, 3005 from the tutorial launch in setupVideo, and
     * SpotifyManager.requestCodeValue for the Spotify login result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4005) {
            AppLogger.log("#====> onActivityResult REQUEST_CODE_EDIT_CHALLENGE_VIDEO_FLOW_ID")
        } else if (requestCode == 4006) {
            AppLogger.log("#====> onActivityResult REQUEST_CODE_EDIT_PROFILE_VIDEO_FLOW_ID")
        } else if (requestCode == SpotifyManager.requestCodeValue) {
            val response = AuthenticationClient.getResponse(resultCode, data)
            AppLogger.log("#===> onActivityResult => response type = > " + response.type)
            AppLogger.log("#===> onActivityResult => response CODE= > " + response.code)
            when (response.type) {
                // On a token response, the app-remote connection is started and the token is
                // stored. Any other response type clears the stored Spotify state through the null
                // branch.
                AuthenticationResponse.Type.TOKEN -> {
                    SpotifyManager.connectSpotify(activity as AppCompatActivity, this)
                    handleSpotifyAuthResponse(response)
                }
                AuthenticationResponse.Type.ERROR -> {
                    handleSpotifyAuthResponse(null)
                    AppLogger.log("#===>auth response Error= > " + response.error)
                    // The Spotify error text is also shown to the viewer as a toast.
                    ToastUtils.showShortToast(activity, response.error)
                }
                else -> {
                    handleSpotifyAuthResponse(null)
                    AppLogger.log("#===> auth response Unknown Error= > " + response.error)
                }
            }
        } else if (requestCode == 4039 && data?.extras != null) {
            // The extra must hold a Boolean, or the cast throws. Reauthorisation happens only when
            // the connect button was pressed.
            data.extras?.let {
                if (it.containsKey("CONNECT_SPOTIFY_CLICKED")) {
                    if (it["CONNECT_SPOTIFY_CLICKED"] as Boolean) {
                        SpotifyManager.reauthorize(activity as AppCompatActivity)
                    }
                }
            }
        } else if (requestCode == 3005) {
            // The tutorial result starts playback whatever the result code, which stands in for
            // the autoplay that bindVideoPlayer skipped while the tutorial flag was still true.
            fragmentRatingCommentVideoBinding.videoContainer.startButton.performClick()
            fragmentRatingCommentVideoBinding.videoContainer.startVideo()
        } else {
            AppLogger.log("#====> onActivityResult else case")
        }
        // 4005 and 4006 are the codes openVideoEditor starts the editors with, so the details are
        // reloaded after either editor returns, whatever the result code.
        if (requestCode == 4005 || requestCode == 4006) {
            presenter!!.loadVideoDetailsSafe(videoId!!, false)
        }
    }

    /**
     * Handle spotify login and access token
     * @param response Response
     */
    private fun handleSpotifyAuthResponse(response: AuthenticationResponse?) {
        // The connected flag is written on both paths, so failure also records the account as
        // disconnected.
        DbPreferences.getInstance().putBoolean(requireActivity(), "spotify.connected", response != null)
        if (response != null) {
            DbPreferences.getInstance().putString(requireActivity(), "spotify.access.token", response.accessToken)
            // The token is given an expiry of now plus 3300000 ms, which is 55 minutes.
            DbPreferences.getInstance().putLong(requireActivity(), "spotify.access.token.expiry.time", Calendar.getInstance().timeInMillis + 3300000)
            presenter!!.setSpotifyAccessToken(response.accessToken)
            presenter!!.loadSpotifyState()
            AppLogger.log("#===> Spotify connetion successfully done")
            // The video score is reloaded only when the presenter's subtitle is non-null and
            // non-empty.
            if (presenter!!.subtitle != null && presenter!!.subtitle!!.isNotEmpty()) {
                presenter!!.loadVideoScore(presenter!!.subtitle!!)
            }
            // The connect prompt is hidden before playback resumes after a successful connection.
            fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyConnectView(false)
            fragmentRatingCommentVideoBinding.videoContainer.playVideoAfterSpotifyConnect()
        } else {
            // On failure the stored token and its expiry are reset, and the connect prompt is
            // shown again.
            DbPreferences.getInstance().putString(requireActivity(), "spotify.access.token", "")
            DbPreferences.getInstance().putLong(requireActivity(), "spotify.access.token.expiry.time", 0L)
            presenter!!.loadSpotifyState()
            fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyConnectView(true)
            AppLogger.log("#===> Spotify connetion failed")
        }
    }

    fun swipeDownExit(exit: Boolean) {
        // The fragment forces full-screen enabled and refreshes the UI with true.
        presenter!!.setFullScreenEnabled(true)
        presenter!!.updateFullScreenUi(true)
    }

    override fun onTagClicked(tagItem: TagItem?, pos: Int) {
        presenter!!.onTagSelected(tagItem, pos)
    }

    override fun onChannelVideoClick(channelVideoData: ChannelVideo, pos: Int) {
        // shouldShowResume set to true stops onPlayerPaused from showing the resume view when the
        // music pauses during the switch to the new video.
        shouldShowResume = true
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
        val now = Calendar.getInstance().timeInMillis

        // The navigator index is one past the clicked position. For example, a click on the item
        // at position 0 moves to index 1, and that index is then passed to the presenter together
        // with the clicked video's id.
        PlaylistNavigator.setIndex(pos + 1)
        presenter!!.loadVideoForId(PlaylistNavigator.currentIndex()!!, true, true, channelVideoData.videoId)
        // The screen scrolls back to the top so the new video is visible.
        fragmentRatingCommentVideoBinding.scrollView.scrollTo(0, 0)
    }

    override fun deleteComment(commentId: String) {
        presenter!!.deleteComment(videoId, commentId)
    }

    override fun showMessage(msg: String) {
        ToastUtils.showShortToast(activity, msg)
    }

    override fun clearTags() {
        fragmentRatingCommentVideoBinding.labelView.clear()
    }

    override fun setTags(tagString: String) {
        fragmentRatingCommentVideoBinding.labelView.addTag(tagString)
    }

    override fun openChannel(id: String) {
        // A leading '#' is dropped from the stored channel name, so "#surf" is opened as "surf",
        // while an empty name passes through unchanged. If no channel name is stored, nothing
        // opens.
        channelName?.let {
            val slugName =
                if (it.isNotEmpty() && it[0] == '#') it.substring(1, it.length) else it
            ChannelDetailsLauncher.startChannelById(requireActivity(), id, slugName)
        }
    }

    override fun activityStarted() {
        AppLogger.log("")
    }

    override fun openChannelInfo(name: String, id: String) {
        ChannelDetailsLauncher.startChannelById(requireActivity(), id, name)
    }

    override fun openChannelDetails(channelId: String, channelName: String, countryFlag: String) {
        ChannelDetailsLauncher.startChannelWithCountry(requireActivity(), channelId, channelName, countryFlag)
    }

    override fun openUserProfile(ownerName: String, userId: String, imgProfileId: String) {
        UserProfileLauncher.openProfile(requireContext(), userId, ownerName, imgProfileId)
    }

    override fun setNextEnabled(enabled: Boolean) {
        fragmentRatingCommentVideoBinding.videoContainer.updateNextButton(enabled)
    }

    override fun setPreviousEnabled(enabled: Boolean) {
        fragmentRatingCommentVideoBinding.videoContainer.updatePreviousButton(enabled)
    }

    override fun onSpotifyConnected() {
        // The flag gates all later Spotify calls, and the retry loop in playRunnable waits for it.
        isSpotifyActive = true
    }

    override fun onSpotifyConnectionFailed() {
        // The stored connection state is cleared in the same way as a failed login, and exceptions
        // from the preference writes or from requireActivity are only logged.
        try {
            isSpotifyActive = false
            DbPreferences.getInstance().putBoolean(requireActivity(), "spotify.connected", false)
            DbPreferences.getInstance().putString(requireActivity(), "spotify.access.token", "")
            DbPreferences.getInstance().putLong(requireActivity(), "spotify.access.token.expiry.time", 0L)
        } catch (e: Exception) {
            AppLogger.log("Exception" + e.message)
        }
    }

    override fun onTrackInfoReceived(track: Track) {
        AppLogger.log("#===> onTrackInfoReceived()=> Track name =>" + track.name + ", Artist Name=> " + track.artist.name)
        // The track and artist text reach the player only through updateTrackInfo's connection and
        // commentsEnabled checks.
        updateTrackInfo(track.name.toString(), track.artist.name)
    }

    override fun showSpotifyConnect() {
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyConnectView(true)
    }

    override fun hideSpotifyConnect() {
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyConnectView(false)
    }

    override fun initiateConnectSpotifyFlow() {
        // The result arrives in onActivityResult under 4039, where a CONNECT_SPOTIFY_CLICKED extra
        // set to true starts reauthorisation.
        startActivityForResult(Intent(activity, ConnectSpotifyAccountActivity::class.java), 4039)
    }

    override fun initiateResumeSpotifyMusic() {
        // Resuming the music goes through videoResume, so it needs Spotify to be connected and
        // comments to be enabled.
        videoResume()
    }

    override fun setLandscape(isLandscape: Boolean) {
        JZVideoPlayerStandard.setLandscape(isLandscape)
    }

    override fun updateFavorite(favorite: Boolean) {
        // currentVideoModel must already be set by bindVideoPlayer. The landscape rating view is
        // updated only if its view model exists.
        currentVideoModel!!.favorite = favorite
        fragmentRatingCommentVideoBinding.videoContainer.setFavorite(currentVideoModel!!.favorite)

        val updatedView =
            fragmentRatingCommentVideoBinding.videoContainer.findViewById<RatingLandscapeCustomView>(R.id.rating_custom_landscape_view_v1)
        val customView = updatedView.ratingCustomViewModel
        customView?.setFavoriteValue(currentVideoModel!!.favorite)
    }

    override fun setLandScapeFullScreen() {
        // Landscape full screen enables the full-screen setting and uses the presenter's second UI
        // update method, while portrait full screen clears the full-screen flag instead.
        presenter!!.setFullScreenEnabled(true)
        presenter!!.updateFullScreenUi2()
    }

    override fun setPortraitFullScreen() {
        presenter!!.setFullScreenFlag(false)
        presenter!!.applyPortraitFullScreen()
    }

    override fun openReportVideo(videoId: String) {
        // Flow 1 reports a video and flow 2 below reports a comment. ReportActivity is started
        // from the host activity.
        val bundle = Bundle()
        bundle.putInt("REPORT_FEATURE_FLOW", 1)
        bundle.putString("REPORT_VIDEO_ID", videoId)
        val intent = Intent(requireActivity(), ReportActivity::class.java)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
    }

    override fun openReportComment(commentId: String) {
        val bundle = Bundle()
        bundle.putInt("REPORT_FEATURE_FLOW", 2)
        bundle.putString("REPORT_COMMENT_ID", commentId)
        val intent = Intent(requireActivity(), ReportActivity::class.java)
        intent.putExtras(bundle)
        requireActivity().startActivity(intent)
    }

    override fun shareLink(link: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showProgress() {
        // Only one dialog exists at a time, and a second call while one is held does nothing. The
        // dialog is shown before its content is set and cannot be cancelled by the viewer.
        if (progressDialog == null) {
            progressDialog =
                Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    .apply {
                        setCancelable(false)
                        show()
                        setContentView(R.layout.custom_progress)
                    }
        }
    }

    override fun dismissProgress() {
        // The reference is cleared even when the dialog was not showing, so the next showProgress
        // builds a new dialog.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    fun setConnectAttempted(attempted: Boolean?) {
        // The rationale dialog's buttons use this setter to reset permissionRequested to false,
        // which allows the dialog to appear again later.
        permissionRequested = attempted
    }

    override fun setUpnextVideo(isUpnextVideo: Boolean) {
        fragmentRatingCommentVideoBinding.videoContainer.setIsUpnextVideo(isUpnextVideo)
    }

    /**
     * Recommended and recent flows always show their own labels, so title is used only in other
     * flows. For example, in RECENT_TYPE_FLOW the recent-videos label appears whatever title is
     * passed.
     */
    override fun setToolbarTitle(title: String) {
        if (recentFlowType.equals("RECOMMENDED_TYPE_FLOW", ignoreCase = false))
            fragmentRatingCommentVideoBinding.videoContainer.setRecommencedTitle(context?.getString(R.string.video_recommended_label))
        else
            if (recentFlowType.equals("RECENT_TYPE_FLOW", ignoreCase = false))
                fragmentRatingCommentVideoBinding.videoContainer.setRecommencedTitle(getString(R.string.recent_videos_label))
            else
                fragmentRatingCommentVideoBinding.videoContainer.setRecommencedTitle(title)
    }

    override fun downloadVideo() {
        AppLogger.log("")
    }

    override fun saveToDownload() {
        AppLogger.log("")
    }

    override fun onVideoShareClickFromPlayer() {
        AppLogger.log("")
    }

    override fun onVideoComplete(completed: Boolean) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onVideoFevClick(isFavourite: Boolean) {
        AppLogger.log("")
        // The binding's viewModel is the presenter assigned in setupVideo, so it is non-null after
        // setupVideo has run.
        fragmentRatingCommentVideoBinding.viewModel!!.setVideoFavorite(isFavourite)
    }

    override fun onFavoriteChanged(favorite: Boolean) {
        fragmentRatingCommentVideoBinding.viewModel!!.setVideoFavorite(favorite)
    }

    override fun onVideoFullScreenClick() {
        // The judge details are recomputed from currentVideoModel with the same rule as in
        // bindVideoPlayer, so the full-screen player shows the current state.
        AppLogger.log("")
        var isAJudge = false
        var isJudgeRatingNull = false
        if (currentVideoModel!!.challenge != null) {
            if (currentVideoModel!!.challenge!!.isPanelJudging && currentVideoModel!!.challenge!!.isAJudge) {
                isAJudge = true
                isJudgeRatingNull = currentVideoModel!!.judgeRating == null
            }
        }
        fragmentRatingCommentVideoBinding.videoContainer.setJudgeScoreDetails(isAJudge, isJudgeRatingNull)
    }

    override fun onVideoFullScreened() {
        // The favourite state is copied to the player again, because the player's view changes
        // when it enters full screen.
        fragmentRatingCommentVideoBinding.videoContainer.setFavorite(currentVideoModel!!.favorite)
    }

    override fun onVideoPlayStarted() {
        // hasPlayStarted is not reset anywhere in this class, so only the first playback start in
        // the fragment's life calls trackVideoView. That call requires videoId to be non-null.
        if (!hasPlayStarted) {
            JZVideoPlayer.setAudioStateChanges()
            hasPlayStarted = true
            presenter!!.trackVideoView(videoId!!)
        }
    }

    override fun onVideoShareClick() {
        // Playback is paused before sharing starts, and onShareClick below does the same.
        fragmentRatingCommentVideoBinding.videoContainer.setPauseState()
        presenter!!.shareChallenge("video", videoId)
    }

    override fun onShareClick() {
        fragmentRatingCommentVideoBinding.videoContainer.setPauseState()
        presenter!!.shareChallenge("video", videoId)
    }

    override fun showPauseState() {
        fragmentRatingCommentVideoBinding.videoContainer.setPauseState()
    }

    override fun showPlayState() {
        fragmentRatingCommentVideoBinding.videoContainer.setPlayState()
    }

    override fun onStopRatingAnimation() {
        fragmentRatingCommentVideoBinding.ratingView.stopTranslateAnimation()
    }

    override fun startArrowAnimation() {
        fragmentRatingCommentVideoBinding.ratingView.startTranslateAnimation()
    }

    override fun applyJudgeRating(rating: Int) {
        // Once a judge rating is applied, judge rating is turned off on both views, and the score
        // is shown as it would be to a viewer who does not own the video.
        fragmentRatingCommentVideoBinding.ratingView.setJudgeRatingEnableFlag(false)
        fragmentRatingCommentVideoBinding.ratingView.applyRating(rating, false, isLiked, isFollowedFlag)
        fragmentRatingCommentVideoBinding.videoContainer.setJudgeRatingEnableFlag(false)
        fragmentRatingCommentVideoBinding.videoContainer.setUserItself(false, rating, presenter!!.followedFlag, isLiked, isFollowedFlag)
    }

    override fun showOverlay() {
        presenter!!.setOverlayVisible(true)
    }

    override fun onVideoListLoaded(videoModelList: ArrayList<ChannelVideo>) {
        // Players are released before the player receives the new list.
        JZVideoPlayer.releaseAllVideos()
        fragmentRatingCommentVideoBinding.videoContainer.setVideoListData(videoModelList)
    }

    override fun onVideoViewed(videoId: String) {
        // The map works as a set of video ids. For example, viewing a, then b, then a again leaves
        // two entries, which is the count that logPlaybackSession reports.
        if (!viewedVideos.containsKey(videoId)) {
            viewedVideos[videoId] = ""
        }
    }

    override fun reportFullscreenVideoClick(view: View) {
        presenter?.reportClick()
    }

    /** The player's download asks for storage access first; once granted, the result (119) starts it. */
    override fun downloadFullscreenVideoClick() {
        // If access is missing, the request is made instead of the download, and the download
        // starts only from handlePermissionResult.
        if (checkStoragePermissions()) {
            presenter?.downloadVideoClick()
        }
    }

    override fun editFullscreenVideoClick() {
        presenter?.editVideoDetails()
    }

    override fun onBackPressedClosing() {
        hideCommentKeyboard()
        requireActivity().onBackPressed()
    }

    override fun ensureStorageAccess(): Boolean {
        return checkStoragePermissions()
    }

    /**
     * Missing read and write permissions are requested together through the host activity under
     * code 119, and the method returns false in that case. It returns true only when both
     * permissions are already granted.
     */
    private fun checkStoragePermissions(): Boolean {
        val readStoragePermission = ContextCompat.checkSelfPermission(context as Activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeStoragePermission = ContextCompat.checkSelfPermission(context as Activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val listPermissionsNeeded = ArrayList<String>()
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            (hostActivity as Activity).requestPermissions(listPermissionsNeeded.toTypedArray(), 119)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            119 -> {
                // WRITE starts as granted and is replaced only if it appears in the results, so
                // when only READ was requested, the WRITE entry stays granted. An empty result,
                // for example after the request is interrupted, is ignored.
                val perms = HashMap<String, Int>()
                perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                if (grantResults.isNotEmpty()) {
                    handlePermissionResult(permissions, perms, grantResults)
                }
            }
        }
    }

    /**
     * A granted WRITE starts the download. If not, and the system still allows a rationale, the
     * permissions are requested again. If neither applies and the dialog has not been shown, the
     * dialog sends the viewer to app settings. Both of the dialog's buttons reset
     * permissionRequested.
     */
    private fun handlePermissionResult(permissions: Array<out String>, perms: HashMap<String, Int>, grantResults: IntArray) {
        for (i in permissions.indices) {
            perms[permissions[i]] = grantResults[i]
        }
        if (perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
            && perms[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
            presenter!!.downloadVideoClick()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkStoragePermissions()
        } else if (permissionRequested == false) {
            permissionRequested = true
            DialogHelper.showRationaleDialog(context as Activity, requireContext().getString(R.string.rational_dialog_title),
                requireContext().getString(R.string.rational_dialog_message),
                requireContext().getString(R.string.rational_dialog_positive_button_text),
                requireContext().getString(R.string.rational_dialog_negative_button_text),
                object : DialogHelper.RationaleListener {
                    override fun onPositive() {
                        setConnectAttempted(false)
                        PermissionUtils.openAppSettings(context as Activity)
                    }

                    override fun onNegative() {
                        setConnectAttempted(false)
                    }
                })
        }
    }

    override fun setSelectedRating(rating: Int) {
        fragmentRatingCommentVideoBinding.viewModel!!.setSelectedRating(rating)
    }

    override fun onNextVideo(upNextVideoModel: ChannelVideo) {
        // The next up-next video is shown only while this fragment, and every enclosing
        // RatingCommentVideoFragment, is visible. The offset rises by one each time, for example
        // from 0 to 1 on the first call.
        if (isFragmentVisible()) {
            upNextOffset += 1
            presenter!!.showVideoAt(upNextVideoModel.videoId, upNextOffset)
        }
    }

    private fun isFragmentVisible(): Boolean {
        // Visibility is checked up the chain of enclosing fragments of this same type, and the
        // chain stops at the first parent of another type or at no parent.
        if (parentFragment != null && parentFragment is RatingCommentVideoFragment) {
            return isVisible && (parentFragment as RatingCommentVideoFragment).isFragmentVisible()
        }
        return isVisible
    }

    override fun onPreviousVideoClick() {
        // The navigator is moved before the load, so the presenter receives the new index. The
        // previous button passes false and the next button passes true as the second argument.
        PlaylistNavigator.previous()
        shouldShowResume = true
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
        val now = Calendar.getInstance().timeInMillis
        presenter!!.loadVideoForId(PlaylistNavigator.currentIndex()!!, false, false, "")
        fragmentRatingCommentVideoBinding.scrollView.scrollTo(0, 0)
    }

    override fun onNextVideoClick() {
        PlaylistNavigator.next()
        shouldShowResume = true
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
        val now = Calendar.getInstance().timeInMillis
        presenter!!.loadVideoForId(PlaylistNavigator.currentIndex()!!, true, false, "")
        fragmentRatingCommentVideoBinding.scrollView.scrollTo(0, 0)
    }

    override fun followUser(userId: String?, isFollowed: Boolean?) {
        // The follow request is sent only when the session check passes and the network is
        // connected. isFollowed must be non-null.
        if (SessionGuard.checkLoginOrSignUp(requireActivity()) && NetworkUtils.isConnected(
                context as Activity
            )
        ) {
            presenter!!.followUser(userId.toString(), "UF", isFollowed!!)
        }
    }

    override fun onPlayerUpDetailsClick() {
        presenter?.toggleFullScreen()
    }

    override fun onPlayerPaused() {
        // The check reads the old value before the reset below. As a result, the pause that
        // directly follows a resume shows the view only if shouldShowResume was already false, and
        // every later pause shows it.
        if (!shouldShowResume) {
            AppLogger.log("#===#> spotifyMusicPaused show resume UI TRUE")
            fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(true)
        }
        if (isResumeCalled) {
            AppLogger.log("#===#> spotifyMusicPaused isResumeCalled")
            isResumeCalled = false
            this.shouldShowResume = false
        }
    }

    override fun onPlayerResumed() {
        fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
    }

    /**
     * Incremented by onNextVideo and passed to the presenter's showVideoAt. It is not reset
     * anywhere in this class.
     */
    private var upNextOffset = 0
    /**
     * Empty means neither the recent nor the recommended flow, so setToolbarTitle then uses the
     * title it is given.
     */
    private var recentFlowType: String? = ""
    override fun openVideoEditor(
        videoDetailsModel: VideoCreateResponse,
        channelId: String,
        channelType: String,
        sortingType: String,
        currentVideoId: String,
        upnextPosition: Int?
    ) {
        // Editing a challenge video always uses the add-details editor with 4005. For other videos
        // the presenter's followedFlag, which must be non-null, chooses between the brand editor
        // and the add-details editor, both with 4006.
        if (videoDetailsModel.challengeId != null && videoDetailsModel.challengeId!!.isNotEmpty()) {
            VideoActivityLauncher.openAddVideoDetails(requireActivity(), 5, videoDetailsModel, 4005)
            return
        }
        if (presenter!!.followedFlag!!) {
            VideoActivityLauncher.openBrandEditVideo(requireActivity(), 6, videoDetailsModel, 4006)
        } else {
            VideoActivityLauncher.openAddVideoDetails(requireActivity(), 6, videoDetailsModel, 4006)
        }
    }

    override fun onResume() {
        super.onResume()
        // The seek bar and the landscape listener are set up again on every resume, because views
        // can change while the fragment is paused.
        fragmentRatingCommentVideoBinding.ratingView.refreshSeekBar()
        fragmentRatingCommentVideoBinding.videoContainer.setLandScapeListener()
    }

    override fun onPause() {
        super.onPause()
        // On every pause the playlist offset is reset to 1 and all players are released, so
        // playback does not continue in the background.
        PlaylistNavigator.setOffset(1)
        presenter!!.onScreenPaused()
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onStart() {
        super.onStart()
        // The Spotify connection spans onStart to onStop, and its result arrives in
        // onSpotifyConnected or onSpotifyConnectionFailed.
        SpotifyManager.connectSpotify(activity as AppCompatActivity, this)
    }

    override fun onStop() {
        super.onStop()
        // Spotify playback is paused, and the resume flags are reset before the connection is
        // dropped.
        resetSpotifyState()
        SpotifyManager.disconnect(activity as AppCompatActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending callbacks stops the 500 ms retry loop of playRunnable. Player release
        // failures are only logged.
        handler.removeCallbacks(playRunnable)
        try {
            fragmentRatingCommentVideoBinding.videoContainer.release()
        } catch (e: Exception) {
            AppLogger.log("" + e)
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): RatingCommentVideoFragment {
            val fragment = RatingCommentVideoFragment()
            // The bundle becomes the arguments that initVideoArguments and setupVideo read.
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Replaced by setupVideo and by the resolve methods when they switch channels. openChannel and
     * setToolbarTitle both read it.
     */
    private var channelName: String? = ""
    /**
     * When true, onPlayerPaused does not show the resume-music view. It is set by video switches,
     * playVideo and resetSpotifyState.
     */
    private var shouldShowResume = false

    private fun sportLabelFor(videoDetailsModel: VideoCreateResponse): String {
        // sportId must be non-null. Values 1 to 4 map to their label strings, and every other
        // value gives an empty string.
        return when (videoDetailsModel.sportId!!.toInt()) {
            1 -> {
                (getString(R.string.surf_label))
            }
            2 -> {
                (getString(R.string.skate_label))
            }
            3 -> {
                (getString(R.string.snow_label))
            }
            4 -> {
                (getString(R.string.extreme_label))
            }
            else -> ""
        }
    }

    private fun sportIdToCode(videoDetailsModel: VideoCreateResponse): String {
        // Each of the values 1 to 4 maps to the same digit as a string. For example, 2 gives "2"
        // and 7 gives "".
        return when (videoDetailsModel.sportId!!.toInt()) {
            1 -> {
                ("1")
            }
            2 -> {
                ("2")
            }
            3 -> {
                ("3")
            }
            4 -> {
                ("4")
            }
            else -> ""
        }
    }

    override fun playVideo() {
        // When connected and comments are enabled, the playlist from scoreDetails is started,
        // which must be non-null, and this fragment subscribes to the player state so that pauses
        // and resumes reach onPlayerPaused and onPlayerResumed. When connected but comments are
        // disabled, nothing happens. When not connected, playRunnable retries every 500 ms.
        if (isSpotifyActive) {
            Log.d("", "-------on play")
            if (presenter!!.commentsEnabled!!) {
                JZVideoPlayer.setAudioStateChanges()
                Log.d("", "-------on play")
                fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
                val now = Calendar.getInstance().timeInMillis
                SpotifyManager.playPlaylist(presenter!!.scoreDetails!!)
                SpotifyManager.setRepeatMode(2)
                SpotifyManager.subscribePlayerState(this)
                // Setting shouldShowResume keeps a pause that happens while the playlist is
                // starting from showing the resume view.
                shouldShowResume = true
            }
        } else {
            handler.postDelayed(playRunnable, 500)
        }
    }

    override fun videoResume() {
        if (isSpotifyActive) {
            if (presenter!!.commentsEnabled!!) {
                JZVideoPlayer.setAudioStateChanges()
                // isResumeCalled marks this resume so that the next Spotify pause resets both
                // resume flags in onPlayerPaused.
                isResumeCalled = true
                SpotifyManager.resumePlayback()
                fragmentRatingCommentVideoBinding.videoContainer.showHideSpotifyResumePlayingView(false)
            }
            Log.e("", "-----on Resume")
        }
    }

    override fun videoPlay() {
        videoResume()
    }

    override fun videoPause() {
        if (isSpotifyActive) {
            if (presenter!!.commentsEnabled!!) {
                JZVideoPlayer.setAudioStateChanges()
                // Pausing the video pauses Spotify through resetSpotifyState, and completion and
                // error below do the same.
                resetSpotifyState()
            }
            Log.e("", "-----on pause ")
        }
    }

    override fun videoCompleted() {
        if (isSpotifyActive) {
            if (presenter!!.commentsEnabled!!) {
                resetSpotifyState()
            }
            Log.e("", "on compelted")
        }
    }

    override fun videoError() {
        if (isSpotifyActive) {
            if (presenter!!.commentsEnabled!!) {
                resetSpotifyState()
            }
        }
    }

    /**
     * The resume view is suppressed and a pending resume mark is dropped before Spotify is paused.
     */
    private fun resetSpotifyState() {
        shouldShowResume = true
        isResumeCalled = false
        SpotifyManager.pausePlayback()
    }

    override fun videoSeekChanges(progress: Long) {
        if (isSpotifyActive) {
            Log.e("", "----seek changes")
            // The audio state is updated on every seek while connected, but Spotify follows the
            // seek only when comments are enabled.
            JZVideoPlayer.setAudioStateChanges()
            if (presenter!!.commentsEnabled!!) {
                SpotifyManager.seekTo(progress)
            }
        }
    }

    private var isResumeCalled = false

    private var hasPlayStarted = false

    /**
     * A nullable Boolean that is compared with == false, so only an explicit false allows the
     * rationale dialog.
     */
    private var permissionRequested: Boolean? = false

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentRatingCommentVideoBinding: VideoDetailBinding2

    init {
        Calendar.getInstance().timeInMillis
    }

    /**
     * A Handler created without arguments uses the looper of the thread that constructs the
     * fragment. Both playVideo and playRunnable post to it.
     */
    val handler = Handler()
    // Retries playback every 500ms until the Spotify connection is ready
    private val playRunnable = object : Runnable {
        override fun run() {
            // The runnable reposts itself until Spotify connects, and then calls playVideo once.
            // Only onDestroy's removeCallbacks stops it before that.
            if (isSpotifyActive) {
                AppLogger.log("#===> on play from handler")
                playVideo()
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }
    private var currentVideoModel: Video? = null
    /**
     * Set from the judge checks in onVideoDetailsLoaded and bindVideoPlayer, and applied to the
     * rating view and the player.
     */
    private var isJudgeScoreEnabled: Boolean = false

    private var videoId: String? = null
    private var progressDialog: Dialog? = null

    /**
     * isLiked and isFollowedFlag are filled from the loaded video in onVideoDetailsLoaded and
     * reused by applyJudgeRating when it refreshes both rating views.
     */
    private var isLiked: Boolean = false
    private var isFollowedFlag: Boolean = false

    private val viewedVideos = HashMap<String, String>()
    fun logPlaybackSession() {
        // Reports the number of distinct video ids seen through onVideoViewed. The tracker
        // instance must be non-null.
        MixpanelTracker.getInstance()!!.trackForUser(
            context,
            "Playback Session",
            AnalyticsPayloads.playbackSession(viewedVideos.size)
        )
    }
    private fun scheduleLayoutRefresh() {
        // After 300 ms the bottom bar's name field is made focusable with a visible cursor and is
        // given focus. A new Handler is created on each call.
        Handler().postDelayed({
            fragmentRatingCommentVideoBinding.bottomBar.nameEdit.isCursorVisible = true
            fragmentRatingCommentVideoBinding.bottomBar.nameEdit.isFocusableInTouchMode = true
            fragmentRatingCommentVideoBinding.bottomBar.nameEdit.setFocusable(View.FOCUSABLE)
            fragmentRatingCommentVideoBinding.bottomBar.nameEdit.requestFocus()
        }, 300)
    }

    private fun loadThumbnail(url: String) {
        // The old image is cleared first, so a previous video's thumbnail does not stay visible
        // while the new one loads. Glide is skipped when the fragment has no context.
        fragmentRatingCommentVideoBinding.videoContainer.thumbImageView.setImageResource(0)
        if (context != null) {
            Glide.with(this)
                .load(Hosts.muxImage() + url + Constants.thumbnailPathPrefix + Constants.zeroOne)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(fragmentRatingCommentVideoBinding.videoContainer.thumbImageView)
        }
    }
    /**
     * Autoplay is always enabled. A sport channel takes the video's sport code and label. A
     * location channel is handled by resolveLocationParams. A hashtag channel keeps its id when
     * the video carries that tag, compared case-sensitively, otherwise switches to the video's
     * first tag, and falls back to the sport channel when the video has no tags. videoHashTags
     * must be non-null for hashtag channels. Any other type is returned unchanged.
     */
    private fun resolveChallengeParams(type: String?, channelId: String?, video: VideoCreateResponse): Pair<String?, String?> {

        var resolvedId = channelId
        var resolvedType = type
        presenter!!.setAutoplay(true)
        when (type) {
            "sport" -> {
                resolvedId = sportIdToCode(video)
                channelName = sportLabelFor(video)
            }
            "location" -> {
                val locationParams: Pair<String?, String?> = resolveLocationParams(video, resolvedId, resolvedType)
                resolvedId = locationParams.first
                resolvedType = locationParams.second
            }
            "hashtag" -> {
                if (video.videoHashTags!!.size > 0) {
                    var isDataMatched: Boolean = false
                    for (hashtag in video.videoHashTags!!) {
                        if (hashtag.tagName.equals(resolvedId, ignoreCase = false)) {
                            isDataMatched = true
                            break
                        }
                    }
                    if (!isDataMatched) {
                        // For example, with channel "kickflip" and tags ["ollie"], both the id and
                        // channelName become "ollie", and the type stays "hashtag".
                        resolvedId = video.videoHashTags!![0].tagName
                        channelName = video.videoHashTags!![0].tagName
                    }
                } else {
                    resolvedId = sportIdToCode(video)
                    channelName = sportLabelFor(video)
                    resolvedType = "sport"
                }
            }
        }

        return Pair(resolvedId, resolvedType)
    }

    private fun resolveLocationParams(
        video: VideoCreateResponse,
        channelId: String?,
        type: String?
    ): Pair<String?, String?> {
        // If the video has a different location, the channel id and name switch to that location.
        // If it has the same location, nothing changes. If it has no location, the sport code,
        // sport label and type "sport" are used.
        var resolvedId = channelId
        var resolvedType = type
        if (video.location != null) {
            if (video.location!!.locationId.equals(channelId, ignoreCase = false).not()) {
                resolvedId = video.location!!.locationId
                channelName = video.location!!.locationName
            }
        } else {
            resolvedId = sportIdToCode(video)
            channelName = sportLabelFor(video)
            resolvedType = "sport"
        }
        return Pair(resolvedId, resolvedType)
    }
    override fun swipeDownExitFullscreen(portraitModeActive: Boolean?) {
        // portraitModeActive must be non-null, or the !! throws before swipeDownExit runs.
        swipeDownExit(portraitModeActive!!)
    }
}
