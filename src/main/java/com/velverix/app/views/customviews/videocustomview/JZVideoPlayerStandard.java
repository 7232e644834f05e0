/*
 * Extends the base player view with this app's control overlay. It binds the layout's views, picks
 * which controls are visible for each playback state and screen code, shows centred brightness,
 * volume and seek dialogs during gestures, and runs an end-of-video countdown to the next item.
 * Playback callbacks (onStatePreparing, onStatePlaying, onStatePause, onStateAutoComplete,
 * onStateError) drive the changeUiTo* methods, which mostly funnel into setAllControlsVisiblity
 * and setTitleAndRatingVisible. startDismissControlViewTimer shows the controls and schedules a
 * TimerTask that hides them 2500 ms later on the UI thread. Many flags, the listener and the
 * rating view are static, so every instance shares them and they outlive any one player.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;
import com.velverix.app.views.customviews.ratingview.RatingLandscapeCustomView;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.video.model.ChannelVideo;
import app.video.model.UserProfile;
import core.common.util.orientation.OrientationManager;
import app.timer.CountdownTimerManager;
import app.timer.TimerCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import app.network.calls.Hosts;

public class JZVideoPlayerStandard extends JZVideoPlayer implements PlayerWeightListener, OrientationManager.OrientationListener, TimerCallback {

    /**
     * Used only as the prefix of the IllegalStateException messages thrown for a screen code
     * outside 0 to 3.
     */
    private static final String TAG = "Unexpected value: ";

    /**
     * Static, so all player instances share one Timer. startDismissControlViewTimer replaces it
     * and cancelDismissControlViewTimer cancels whichever Timer is current.
     */
    protected static Timer dismissControlViewTimer;
    /**
     * The pending auto-hide task. It is cancelled together with the Timer so an old task cannot
     * hide controls that were just shown again.
     */
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * The gesture dialogs and their child views are created the first time the matching
     * show*Dialog method runs and are then reused, so they stay null until such a gesture has
     * happened.
     */
    protected Dialog mProgressDialog;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;
    protected ImageView mDialogIcon;
    protected Dialog mVolumeDialog;
    protected ProgressBar mDialogVolumeProgressBar;
    protected TextView mDialogVolumeTextView;
    protected ImageView mDialogVolumeImageView;
    protected Dialog mBrightnessDialog;
    protected ProgressBar mDialogBrightnessProgressBar;
    protected TextView mDialogBrightnessTextView;

    /**
     * Toggled by showPopUpMenu on each More tap. The first flag tracks the owner popup and the
     * second the report popup, so each menu keeps its own open or closed state.
     */
    private boolean loggedInUserPopupVisible = false;
    private boolean popupVisible = false;
    private boolean isUserItself = false;
    /**
     * Kept static so setTrackInfoWhenRotation can repaint the track label on another instance, for
     * example one created after rotation.
     */
    private static String trackName, trackArtist;
    /**
     * Rating shared by all players. setUserItself writes it, and startDismissControlViewTimer and
     * setVideoRatingLandscapeMode push it into the rating view only when it is non-null.
     */
    private static Integer ratings = 0;
    /**
     * isLandscape gates every rotation handled in onOrientationChange. isPortrait, written by
     * handleOrientation, picks which seek bar changeUiToNormal shows for screen code 2.
     */
    private static boolean isLandscape = false, isPortrait;
    private static boolean isTrackAvailable = false;
    /**
     * Public static mode flags read across the visibility logic. portraitModeActive picks portrait
     * or landscape layouts, and fullScreenModeEnable picks the full layout or the inline one.
     */
    public static Boolean portraitModeActive = true;
    public static Boolean fullScreenModeEnable = true;
    /**
     * Rating permission flags passed to the rating view through setClickableState and
     * setHeaderState. They are static, so the most recent setter call applies to every instance.
     */
    private static boolean isBrandVideo = false, participantVideo = false, enableJudgeRating = false, loggedinIsJudgeUser = false,
            showRequireScoreLabel = false, limitNumberOfLimitRating = false;

    private AppCompatTextView tvTrackName, tvRecommendedTitleName, tvOwnerName, tvNextVideo, tvPrevious, tvNext;
    /**
     * One listener shared by all instances. Some call sites null-check it, but the banner buttons,
     * the close button, the up button and finishNextCall call it directly, so it must be
     * registered before those paths run.
     */
    private static VideoPlayerListener videoPlayerListener;
    private SeekBar progressBar, progressBar1, progressBar2;
    private ProgressBar bottomProgressBar;
    private ConstraintLayout profileLayout, trackLayout, clVideoNext, layoutBottom, clRatingLandscape, nextPreviousLayout, constraintReportUser,
            constraintPortraitShare, constraintLoginUserPopup, batteryTimeLayout;
    private ImageView imgTrack, playNextVideo, playPreviousVideo;
    private static String videoTextTitle;
    /**
     * Static, so the rating view found by the most recently initialised instance is the one that
     * every instance and getRatingCustomRatingView use.
     */
    private static RatingLandscapeCustomView ratingCustomRatingView;
    private static UserProfile ownerUser;
    /**
     * Boxed flag: null means not yet known. updateNextButton and startTimerForNextVideo treat null
     * the same as false.
     */
    private static Boolean nextVideoAvailable;
    private static boolean previousVideoAvailable;
    private FrameLayout surface_container;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView tinyBackImageView;
    private ImageView batteryLevel;
    private AppCompatImageView imgTimerPlayPause;
    private TextView videoTitle;
    private ImageView thumbImageView;
    private CircleImageView imgOwner;
    private ProgressBar loadingProgressBar;

    /**
     * Last requested state of the connect banner. It is stored so that orientation changes and
     * inline control updates can apply it again.
     */
    private static boolean showConnectspotifyStatus = false;
    /**
     * Selector codes passed to setSpotifyConnectViewVisibility. Any other value leaves the banner
     * views unchanged.
     */
    private static int showPortraitConnectView = 2, showLandscapeConnectView = 3, hideConnectView = 4;
    ConstraintLayout portraitLandscapeSpotifyConnectView;
    ConstraintLayout portraitConnectSpotifyView;
    AppCompatButton portraitConnectSpotifyButton;
    AppCompatTextView portraitDismissConnectSpotifyUILabel;
    ConstraintLayout landscapeConnectSpotifyView;
    AppCompatButton landscapeConnectSpotifyButton;
    AppCompatTextView landscapeDismissConnectSpotifyUILabel;

    /**
     * The same selector scheme for the resume banner, handled by
     * setSpotifyResumePlayingViewVisibility.
     */
    private static int showPortraitResumeView = 2, showLandscapeResumeView = 3, hideResumeView = 4;
    /**
     * Public and static, so other code can set the resume-banner state that initVideo and later
     * visibility passes apply.
     */
    public static boolean showResumespotifyStatus = false;
    ConstraintLayout portraitLandscapeSpotifyResumePlayingView;
    ConstraintLayout portraitResumeSpotifyView;
    AppCompatButton portraitResumeSpotifyButton;
    AppCompatTextView portraitDismissResumeSpotifyUILabel;
    ConstraintLayout landscapeResumeSpotifyView;
    AppCompatButton landscapeResumeSpotifyButton;
    AppCompatTextView landscapeDismissResumeSpotifyUILabel;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base class inflates this layout, so every id looked up in initVideo and elsewhere here
     * must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.jzplayer_video_custom_layout;
    }

    /**
     * The base initialisation runs first, so the inflated layout and inherited views (top and
     * bottom containers, start button) exist before initVideo looks up this class's views.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        initVideo();
    }

    /**
     * Binds views and click handlers, registers this view with the base class, the orientation
     * manager and the countdown manager, and loads the thumbnail. Order matters: each banner's
     * show/hide call must follow the lookup of its views. The final resume-banner call also binds
     * constraintLoginUserPopup and the edit and download labels that showPopUpMenu depends on.
     */
    public void initVideo() {
        clVideoNext = findViewById(R.id.cl_video_next);
        surface_container = findViewById(R.id.surface_container);
        tvNextVideo = findViewById(R.id.tv_next_video);
        AppCompatButton btnVideoNext = findViewById(R.id.btn_next_video);
        imgTimerPlayPause = findViewById(R.id.img_timer_play_pause);

        nextPreviousLayout = findViewById(R.id.next_and_previous_layout);
        playNextVideo = findViewById(R.id.play_next);
        playPreviousVideo = findViewById(R.id.play_previous);
        tvPrevious = findViewById(R.id.tv_previous);
        tvNext = findViewById(R.id.tv_next);
        playNextVideo.setOnClickListener(this);
        playPreviousVideo.setOnClickListener(this);

        progressBar = findViewById(R.id.bottom_seek_progress);
        progressBar1 = findViewById(R.id.bottom_seek_progress1);
        progressBar2 = findViewById(R.id.bottom_seek_progress2);
        ratingCustomRatingView = findViewById(R.id.rating_custom_landscape_view_v1);
        // Writes the same static field again through its setter. Any instance reading the static
        // rating view from now on gets this one.
        setRatingCustomRatingView(ratingCustomRatingView);
        clRatingLandscape = findViewById(R.id.cl_rating_landscape_v1);
        layoutBottom = findViewById(R.id.layout_bottom);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImageView = findViewById(R.id.thumb);
        // The thumbnail starts empty; loadImagePath later fills it through Glide.
        thumbImageView.setImageResource(0);
        loadingProgressBar = findViewById(R.id.loading);
        tinyBackImageView = findViewById(R.id.back_tiny);
        batteryLevel = findViewById(R.id.battery_level);
        videoTitle = findViewById(R.id.video_title);
        tvOwnerName = findViewById(R.id.tv_owner_name);
        imgOwner = findViewById(R.id.img_owner);
        profileLayout = findViewById(R.id.profile_layout);
        trackLayout = findViewById(R.id.track_layout);
        imgTrack = findViewById(R.id.img_track);
        tvTrackName = findViewById(R.id.tv_track_name);

        thumbImageView.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        // Logs the current time and registers the one-shot battery receiver described at
        // batteryReceiver.
        setSystemTimeAndBattery();

        // Hands this view to the base class as its player listener, which is where overridden
        // callbacks such as hideControls and startAndDismissTimer come from.
        JZVideoPlayer.setPlayerVideoListener(this);

        btnVideoNext.setOnClickListener(this);
        imgTimerPlayPause.setOnClickListener(this);
        // 20 px of horizontal padding. changeUiToNormal and startDismissControlViewTimer later set
        // it to 15.
        progressBar1.setPadding(20, 0, 20, 0);

        initOrientation();
        // Registers this view as the countdown's TimerCallback, so startTimer, pauseTimer,
        // updateTimer and finishTimer below receive its events.
        CountdownTimerManager.companion.setup(this);
        loadImagePath();

        tvRecommendedTitleName = findViewById(R.id.tv_recommended_title_name);
        AppCompatImageView videoCloseButton = findViewById(R.id.video_close);
        videoCloseButton.setOnClickListener(this);
        constraintPortraitShare = findViewById(R.id.constraint_share);
        AppCompatImageView imgUpButton = findViewById(R.id.img_up_button);
        // exitFullscreenFromUpButton hides the controls, then asks the listener to leave
        // fullscreen and passes the current portraitModeActive value.
        imgUpButton.setOnClickListener(this::exitFullscreenFromUpButton);
        AppCompatImageView imgMore = findViewById(R.id.bottom_img_more);
        imgMore.setOnClickListener(this::onMoreButtonClick);

        constraintReportUser = findViewById(R.id.constraintReportUser);
        constraintReportUser.setOnClickListener(view -> {
            if (videoPlayerListener != null) {
                videoPlayerListener.reportFullscreenVideoClick(view);
            }
        });

        //connect spotify UI.
        portraitLandscapeSpotifyConnectView = findViewById(R.id.cl_connect_spotify_ui_container);
        portraitConnectSpotifyView = findViewById(R.id.cl_connect_spotify_portrait_view);
        portraitConnectSpotifyButton = findViewById(R.id.button_portrait_connect_spotify);
        portraitDismissConnectSpotifyUILabel = findViewById(R.id.tv_portrait_dismiss_label);
        landscapeConnectSpotifyView = findViewById(R.id.cl_connect_spotify_landscape_view);
        landscapeConnectSpotifyButton = findViewById(R.id.button_landscape_connect_spotify);
        landscapeDismissConnectSpotifyUILabel = findViewById(R.id.tv_landscape_dismiss_label);
        // Both dismiss labels hide the portrait and landscape variants together, and record false
        // as the stored connect state.
        portraitDismissConnectSpotifyUILabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //hide both the views.
                showHideSpotifyConnectView(false);
            }
        });

        landscapeDismissConnectSpotifyUILabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //hide both the views.
                showHideSpotifyConnectView(false);
            }
        });

        // The connect buttons start the listener's connect flow but leave the banner in place. It
        // stays until it is dismissed or showHideSpotifyConnectView(false) is called.
        portraitConnectSpotifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //trigger connect with spotify flow.
                videoPlayerListener.initiateConnectSpotifyFlow();
            }
        });

        landscapeConnectSpotifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //trigger connect with spotify flow.
                videoPlayerListener.initiateConnectSpotifyFlow();
            }
        });
        //set initial current spotify status.
        showHideSpotifyConnectView(showConnectspotifyStatus);

        //Resume music playing on spotify UI.
        portraitLandscapeSpotifyResumePlayingView = findViewById(R.id.cl_resume_spotify_ui_container);
        portraitResumeSpotifyView = findViewById(R.id.cl_resume_spotify_portrait_view);
        portraitResumeSpotifyButton = findViewById(R.id.button_resume_portrait_spotify);
        portraitDismissResumeSpotifyUILabel = findViewById(R.id.tv_resume_portrait_dismiss_label);
        landscapeResumeSpotifyView = findViewById(R.id.cl_resume_spotify_landscape_view);
        landscapeResumeSpotifyButton = findViewById(R.id.button_resume_landscape_spotify);
        landscapeDismissResumeSpotifyUILabel = findViewById(R.id.tv_resume_landscape_dismiss_label);

        portraitDismissResumeSpotifyUILabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                //hide both the views.
                showHideSpotifyResumePlayingView(false);
            }
        });

        landscapeDismissResumeSpotifyUILabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //hide both the views.
                showHideSpotifyResumePlayingView(false);
            }
        });

        // Unlike the connect buttons, each resume button also hides the resume banner after asking
        // the listener to resume.
        portraitResumeSpotifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //resume music on spotify and hide the views.
                videoPlayerListener.initiateResumeSpotifyMusic();
                showHideSpotifyResumePlayingView(false);
            }
        });

        landscapeResumeSpotifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //resume music on spotify and hide the views.

                videoPlayerListener.initiateResumeSpotifyMusic();
                showHideSpotifyResumePlayingView(false);
            }
        });
        //set initial resume spotify playing status.
        showHideSpotifyResumePlayingView(showResumespotifyStatus);
    }

    /**
     * Created in initOrientation. It is enabled on attach and disabled on detach, so sensor
     * callbacks reach this view only while it is in a window.
     */
    private OrientationManager orientationManager;

    private void initOrientation() {
        orientationManager = new OrientationManager(getContext(), 3, this);
        orientationManager.enable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (orientationManager != null) {
            orientationManager.enable();
        }
    }

    /**
     * The sensor listener is disabled before the base detach runs, so no orientation callback
     * touches the views of a detached player.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (orientationManager != null) {
            orientationManager.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds the thumbnail URL from the muxImage host, the base class's playBackId and a fixed
     * thumbnail suffix, then loads it with Glide, which keeps both source and transformed data in
     * its disk cache. It runs from initVideo and on every changeUiToPlayingShow, so the image is
     * loaded again each time the playing controls appear.
     */
    public void loadImagePath() {
        thumbImageView.setImageResource(0);
        String url = Hosts.muxImage() + playBackId + "/thumbnail.jpg?time=01";
        if (getContext() != null) {
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbImageView);
        }
    }

    /**
     * objects[0] becomes the title. With no extra objects only the base setup runs. In fullscreen
     * the back buttons and the battery/time row are hidden for every screen code. Inline, codes 0
     * and 1 hide the back buttons and resize the start button, code 3 shows the tiny back button
     * and hides the controls, and any other code returns before the battery row is hidden.
     */
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        if (objects.length == 0) {
            return;
        }
        titleTextView.setText(objects[0].toString());
        if (fullScreenModeEnable) {
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(INVISIBLE);
        } else {
            switch (currentScreen) {
                case 0:
                case 1:
                    backButton.setVisibility(View.GONE);
                    tinyBackImageView.setVisibility(INVISIBLE);
                    changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
                    break;
                case 3:
                    tinyBackImageView.setVisibility(View.VISIBLE);
                    setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                    break;
                default:
                    return;
            }
            batteryTimeLayout.setVisibility(View.GONE);
        }
    }

    public void setIsUpnextVideo(boolean upnextVideo) {
        Log.e("", "" + upnextVideo);
    }

    @Override
    public void setNextVideoData(ChannelVideo channelVideo) {
        Log.d("Empty", "Empty Impl");
    }

    /**
     * The HH:mm time is only logged. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering
     * delivers the latest level at once. The flag stops a second registration while one is
     * pending, so each call after the receiver has unregistered itself produces one fresh battery
     * reading.
     */
    public void setSystemTimeAndBattery() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        Log.e("", "" + formattedDate);
        if (!receiverRegistered) {
            getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            receiverRegistered = true;
        }
    }

    /**
     * True from registerReceiver until the receiver unregisters itself after its first battery
     * broadcast.
     */
    private boolean receiverRegistered = false;
    /**
     * percent = level * 100 / scale in integer division, with a default scale of 100. Example:
     * level 37 and scale 100 give 37, which falls in the under-40 band and shows
     * jz_battery_level_30. Level 14 shows the _10 icon, and 95 to 100 show the _100 icon. A
     * percent above 100 matches no band and keeps the previous icon.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int percent = current * 100 / total;
                if (percent < 15) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
                } else if (percent < 40) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
                } else if (percent < 60) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
                } else if (percent < 80) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
                } else if (percent < 95) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
                } else if (percent <= 100) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
                }
                // Unregistering after one matching broadcast means the icon changes only when
                // setSystemTimeAndBattery runs again, for example from onClickUiToggle while
                // controls are hidden, and not on every battery change.
                getContext().unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
        }
    };

    /**
     * Cleared by showNextPreviousButtonView while the next/previous view is up, and set again by
     * finishNextCall and resetTimerUi. While it is false, setPlaylistTrackInfo ignores new track
     * info.
     */
    private Boolean canShowTrack = true;

    /**
     * Stores the owner flag on this instance and the rating flags in static fields. It then
     * refreshes the owner row through setRatingViewVisible, but only when a rating is supplied.
     * isBrandVideo must not be null: the static setter takes a primitive, so unboxing null throws
     * NullPointerException.
     */
    public void setUserItself(boolean userItself, Integer ratings, Boolean isBrandVideo, boolean isParticipantVideo, boolean limitNumberOfJudgeRating) {
        this.isUserItself = userItself;
        setRatings(ratings);
        setIsBrandVideo(isBrandVideo);
        setParticipantVideo(isParticipantVideo);
        setLimitNumberOfLimitRating(limitNumberOfJudgeRating);
        if (ratings != null) {
            setRatingViewVisible(JZVideoPlayerStandard.ratings);
        }
    }

    /**
     * Registers the listener in two places: the static field that this class calls, and the base
     * class through setVideoListener.
     */
    public void setVideoCompleteListener(VideoPlayerListener videoPlayerListener) {
        setVideoPlayerListener(videoPlayerListener);
        setVideoListener(videoPlayerListener);
    }

    public void setRatingCustomRatingView(RatingLandscapeCustomView ratingCustomRatingView) {
        JZVideoPlayerStandard.ratingCustomRatingView = ratingCustomRatingView;
    }

    /**
     * Only refreshes the rating view's seek bar, and does nothing before a rating view has been
     * bound.
     */
    public void setLandScapeListener() {
        if (ratingCustomRatingView != null) {
            ratingCustomRatingView.refreshSeekBar();
        }
    }

    public void setRecommencedTitle(String recommencedTitle) {
        tvRecommendedTitleName.setText(recommencedTitle);
    }

    /**
     * The track row is shown, and name and artist are cached statically, only when the artist is
     * non-empty and canShowTrack is true. Otherwise the track is marked unavailable, and
     * startDismissControlViewTimer and hideNonPlaybackControls then leave the row hidden.
     * trackArtist must be non-null because isEmpty is called on it.
     */
    public void setPlaylistTrackInfo(String trackName, String trackArtist) {
        Log.e("", "----changes track name and artist");
        if (!trackArtist.isEmpty() && canShowTrack) {
            trackLayout.setVisibility(VISIBLE);
            isTrackAvailable = true;
            JZVideoPlayerStandard.trackName = trackName;
            JZVideoPlayerStandard.trackArtist = trackArtist;
            tvTrackName.setText(trackName + "\n" + trackArtist);
            fadeAnimationStart();
        } else {
            isTrackAvailable = false;
        }
    }

    /**
     * Plays fade_out on the label and icon right after they were made visible.
     * setTrackInfoWhenRotation plays fade_in when the controls reappear.
     */
    private void fadeAnimationStart() {
        Animation animFadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        tvTrackName.startAnimation(animFadeOut);
        imgTrack.startAnimation(animFadeOut);
    }

    private void fadeOutTrack() {
        trackLayout.setVisibility(GONE);
    }

    /**
     * Stores both flags statically and pushes them straight into the rating view header. It
     * requires initVideo to have bound the static rating view already.
     */
    public void setJudgeScoreDetails(boolean loggedInIsJudge, boolean requiredLabel) {
        setLoggedinIsJudgeUser(loggedInIsJudge);
        setShowRequireScoreLabel(requiredLabel);
        ratingCustomRatingView.setHeaderState(JZVideoPlayerStandard.loggedinIsJudgeUser, JZVideoPlayerStandard.showRequireScoreLabel);
    }

    public void setJudgeRatingEnableFlag(boolean enableFlag) {
        setEnableJudgeRating(enableFlag);
    }

    /**
     * The base handler sees every click first, then this class dispatches its own ids. Previous
     * clears the countdown UI before notifying the listener, while next notifies it directly.
     * btn_next_video goes through finishNextCall, which resets the countdown and then requests the
     * next video. A thumbnail tap starts playback only from the normal state (see
     * checkVideoState). video_close calls the listener without a null check.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_previous:
                resetTimerUi();
                if (videoPlayerListener != null) {
                    videoPlayerListener.onPreviousVideoClick();
                }
                break;
            case R.id.play_next:
                if (videoPlayerListener != null) {
                    videoPlayerListener.onNextVideoClick();
                }
                break;
            case R.id.back:
            case R.id.back_tiny:
                JZVideoPlayer.backPress();
                break;
            case R.id.btn_next_video:
                finishNextCall();
                break;
            case R.id.video_close:
                videoPlayerListener.onCloseClick();
                break;
            case R.id.surface_container:
                startDismissControlViewTimer();
                break;
            case R.id.thumb:
                checkVideoState(0);
                break;
            case R.id.img_timer_play_pause:
                CountdownTimerManager.companion.toggle();
                break;
        }
    }

    /**
     * For screen code 0, switches to progressBar1 with an active thumb, gives progressBar2 the
     * disabled thumb and shows only the thumbnail. For code 2, the static isPortrait flag picks
     * progressBar1 or progressBar. Code 3 changes nothing, and any other code throws.
     */
    public void changeUiToNormal() {
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(false);
                progressBar.setVisibility(GONE);
                progressBar1.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.jz_bottom_seek_thumb));
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setPadding(15, 0, 15, 0);
                progressBar2.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.thumb_progress_disable));
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();

                // Has to come after setAllControlsVisiblity, which always makes the start button
                // visible. updateStartImage has already set its icon.
                getStartButton().setVisibility(View.INVISIBLE);
                ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
                showHideProfileTitle();

                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                getStartButton().setVisibility(View.INVISIBLE);
                break;
            case 2:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        INVISIBLE);

                updateStartImage();
                showHideProfileTitle();
                if (isPortrait) {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar1.setVisibility(GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Shows the loading spinner and thumbnail. For screen code 0 in inline mode, the top bar and
     * rating are hidden and the method returns early. In fullscreen, and for code 2, the top bar
     * and rating are shown.
     */
    public void changeUiToPreparing() {
        switch (currentScreen) {
            case 0:
                if (!fullScreenModeEnable) {
                    setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                    setTitleAndRatingVisible(false);
                    return;
                }
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * The fullscreen block runs first, and the screen-code switch then applies its own settings on
     * top, so for codes 0 to 2 the switch decides the final state. For code 0 that means the
     * rating ends up hidden even in fullscreen. Each updateStartImage call here can also start the
     * next-video countdown once the state is auto-complete.
     */
    public void changeUiToComplete() {
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            updateStartImage();
        }
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(false);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Uses the same two-step pattern as changeUiToComplete. The error layout hides the thumbnail
     * and spinner, and the start button keeps the play icon. Screen code 2 also shows the title
     * and rating.
     */
    public void changeUiToError() {
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    INVISIBLE);
            updateStartImage();
        }
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(false);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Reloads the thumbnail, then shows the top bar. For screen code 0 the switch hides the top
     * bar again but keeps title and rating visible. While playing, updateStartImage sets the pause
     * icon.
     */
    public void changeUiToPlayingShow() {
        loadImagePath();
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            updateStartImage();
        }
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Uses the same visibility as changeUiToPlayingShow but does not reload the thumbnail. Because
     * the state is not playing, updateStartImage shows the play icon.
     */
    public void changeUiToPauseShow() {
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    INVISIBLE);
            updateStartImage();
        }
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                updateStartImage();
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Hides the top bar, spinner and thumbnail for every screen code. The switch runs after the
     * fullscreen block, so for code 0 the title and rating are hidden even in fullscreen.
     */
    public void changeUiToPlayingClear() {
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.VISIBLE);
        }
        switch (currentScreen) {
            case 0:

                setTitleAndRatingVisible(false);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE);
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE);
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }

    /**
     * Matches changeUiToPlayingClear, including code 0 hiding the rating after the fullscreen
     * block showed it.
     */
    public void changeUiToPauseClear() {
        if (fullScreenModeEnable) {
            setTitleAndRatingVisible(true);
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    INVISIBLE);
        }
        switch (currentScreen) {
            case 0:
                setTitleAndRatingVisible(false);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                break;
            case 2:
                setTitleAndRatingVisible(true);
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        INVISIBLE);
                break;
            case 3:
                break;
            default:
                throw new IllegalStateException(TAG + currentScreen);
        }
    }


    /**
     * Picks the start icon from currentState: pause while playing, replay after auto-completion,
     * and play for error and every other state. The auto-completion branch also starts the
     * next-video countdown, so any changeUiTo* method that reaches this after completion also
     * brings up the next/previous view.
     */
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            getStartButton().setImageResource(R.drawable.video_pause_portrait);
        } else if (currentState == CURRENT_STATE_ERROR) {
            getStartButton().setImageResource(R.drawable.ic_video_play);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            getStartButton().setImageResource(R.drawable.video_replay);
            startTimerForNextVideo();
        } else {
            getStartButton().setImageResource(R.drawable.ic_video_play);
        }
    }

    /**
     * Applies topCon, loadingPro and thumbImg to their views. The bottom container, start button
     * and bottom layout are always set visible, and the thin bottom progress bar and the details
     * row are always set gone. In fullscreen it refreshes rating clickability, the profile row,
     * the seek bar for the current orientation and the layout flags. Inline it hides both seek
     * bars and re-applies both banners from their stored states.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int videoProgress) {
        Log.e("", "" + bottomCon + startBtn + videoProgress);
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(View.VISIBLE);
        getStartButton().setVisibility(View.VISIBLE);

        setVideoRatingLandscapeMode(true);

        layoutBottom.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);

        bottomProgressBar.setVisibility(GONE);
        getBottomLayoutVideoDetails().setVisibility(GONE);

        if (fullScreenModeEnable) {
            ratingCustomRatingView.setClickableState(isUserItself, isBrandVideo, participantVideo, limitNumberOfLimitRating,
                    enableJudgeRating);
            showHideProfileTitle();
            if (portraitModeActive) {
                progressBar1.setVisibility(View.VISIBLE);
                progressBar.setVisibility(GONE);
            } else {
                progressBar1.setVisibility(GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
            ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
            setVideoRatingLandscapeMode(true);
        } else {
            progressBar1.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            setVideoRatingLandscapeMode(false);

            showHideSpotifyConnectView(showConnectspotifyStatus);
            showHideSpotifyResumePlayingView(showResumespotifyStatus);
        }
    }

    /**
     * Always refreshes the profile and title row. When showing, the header state is refreshed, but
     * the rating panels are made visible only in fullscreen; inline they keep their current
     * visibility. Hiding works in both modes.
     */
    private void setTitleAndRatingVisible(boolean visibleRating) {
        showHideProfileTitle();
        if (visibleRating) {
            ratingCustomRatingView.setHeaderState(loggedinIsJudgeUser, showRequireScoreLabel);
            if (!fullScreenModeEnable)
                return;
            clRatingLandscape.setVisibility(View.VISIBLE);
            ratingCustomRatingView.setVisibility(View.VISIBLE);
        } else {
            clRatingLandscape.setVisibility(GONE);
            ratingCustomRatingView.setVisibility(GONE);
        }
    }

    /**
     * Stops any pending auto-hide so the completion layout is not hidden by a timer scheduled
     * earlier.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        cancelDismissControlViewTimer();
    }

    /**
     * The listener hears videoCompleted only after the base completion handling and the timer
     * cancel have run.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        cancelDismissControlViewTimer();
        if (videoPlayerListener != null) {
            videoPlayerListener.videoCompleted();
        }
    }

    /**
     * Cancels both the static Timer and the task. A cancelled java.util.Timer cannot schedule
     * again, which is why startDismissControlViewTimer always creates a new one.
     */
    public void cancelDismissControlViewTimer() {
        if (dismissControlViewTimer != null) {
            dismissControlViewTimer.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }

    }

    @Override
    public void hideControls() {
        dissmissControlView();
    }

    /**
     * Keeps the controls up for as long as the user drags the seek bar.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelDismissControlViewTimer();
    }

    /**
     * After a seek drag the controls hide at once if playback is running. Otherwise they stay up
     * and a fresh 2500 ms auto-hide is scheduled.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (currentState == CURRENT_STATE_PLAYING) {
            dissmissControlView();
        } else {
            startDismissControlViewTimer();
        }
    }

    /**
     * The normal layout is applied only once the first playing event has happened. Before that,
     * ifFirstTimePlaying leaves the view as it is.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (!ifFirstTimePlaying) {
            changeUiToNormal();
        }
    }

    /**
     * The layout change waits for the first playing event, as in onStateNormal, but the spinner is
     * shown in every case.
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (!ifFirstTimePlaying) {
            changeUiToPreparing();
            getStartButton().setVisibility(View.INVISIBLE);
        }
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * True until the first onStatePlaying. Until then onStateNormal and onStatePreparing skip
     * their layout changes, and the first playing event applies the preparing and playing-show
     * layouts in that order and starts the auto-hide.
     */
    private boolean ifFirstTimePlaying = true;

    /**
     * Resuming hides the resume banner and stores false as its state, so later visibility passes
     * keep it hidden.
     */
    @Override
    public void onStateResume() {
        super.onStateResume();
        showHideSpotifyResumePlayingView(false);
    }

    /**
     * The spinner is hidden on every playing event. The layout set-up runs only once per instance.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (ifFirstTimePlaying) {
            ifFirstTimePlaying = false;
            changeUiToPreparing();
            changeUiToPlayingShow();
            startDismissControlViewTimer();
        }
        loadingProgressBar.setVisibility(GONE);
    }

    /**
     * A pause keeps the controls up: the pause layout is shown and the auto-hide is cancelled
     * before the listener is told.
     */
    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
        cancelDismissControlViewTimer();
        if (videoPlayerListener != null) {
            videoPlayerListener.videoPause();
        }
    }

    /**
     * The next card is hidden first. changeUiToComplete then calls updateStartImage, which shows
     * the card again and resumes the countdown when a next video is available. After that the
     * rating container is hidden and the thin progress bar set to 100.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        clVideoNext.setVisibility(View.GONE);
        changeUiToComplete();
        cancelDismissControlViewTimer();
        clRatingLandscape.setVisibility(GONE);
        bottomProgressBar.setProgress(100);

        if (videoPlayerListener != null)
            videoPlayerListener.videoCompleted();
    }

    /**
     * The error layout is applied before the listener is notified.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
        if (videoPlayerListener != null) {
            videoPlayerListener.videoError();
        }
    }

    /**
     * Called at the end of each gesture-dialog update. It switches visible controls to the clear
     * layout for playing and pause, and re-applies the preparing layout while preparing. In
     * auto-complete with the bottom container hidden, it calls finishNextCall, which requests the
     * next video.
     */
    public void onCLickUiToggleToClear() {
        if (currentState == CURRENT_STATE_PREPARING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparing();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToComplete();
            } else {
                finishNextCall();
            }
        }
    }

    /**
     * Refreshes the battery icon when the controls are hidden. It flips between the show and clear
     * layouts for playing and pause, and re-applies the preparing layout while preparing. Other
     * states change nothing.
     */
    public void onClickUiToggle() {
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
        }
        if (currentState == CURRENT_STATE_PREPARING) {
            changeUiToPreparing();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    /**
     * Hides the start button, then shows the other controls and schedules the 2500 ms auto-hide.
     */
    @Override
    public void startDismissViewController() {
        getStartButton().setVisibility(View.GONE);
        startDismissControlViewTimer();
    }

    /**
     * A zero progress is not copied to the thin bar, so it keeps its last value.
     * resetProgressAndTime is the path that sets it back to 0.
     */
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        if (progress != 0)
            bottomProgressBar.setProgress(progress);
    }

    /**
     * Same rule for the buffer: zero leaves the thin bar's secondary progress unchanged.
     */
    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        if (bufferProgress != 0)
            bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * Writes the same value into the existing layout params of the start button and the loading
     * spinner, so both become squares of that size.
     */
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams lp = getStartButton().getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = loadingProgressBar.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }

    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    /**
     * Inflates the dialog once and shows it if hidden. It clamps the value to 0 to 100 (130 shows
     * "100%", -10 shows "0%"), updates text and bar, and then clears the on-screen controls.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void showBrightnessDialog(int newBrightnessProgress) {
        super.showBrightnessDialog(newBrightnessProgress);
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
            mBrightnessDialog = createDialogWithView(localView);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (newBrightnessProgress > 100) {
            newBrightnessProgress = 100;
        } else if (newBrightnessProgress < 0) {
            newBrightnessProgress = 0;
        }
        mDialogBrightnessTextView.setText(String.format("%d%%", newBrightnessProgress));
        mDialogBrightnessProgressBar.setProgress(newBrightnessProgress);
        onCLickUiToggleToClear();
    }

    /**
     * A vertical delta above 100 calls JZVideoPlayer.backPress before the dialog is handled. The
     * icon is chosen from the unclamped value, so 0 or less shows the mute icon. The value is then
     * clamped, so -5 shows "0%".
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (deltaY > 100) {
            JZVideoPlayer.backPress();
        }
        if (mVolumeDialog == null) {
            View volumeView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            mDialogVolumeImageView = volumeView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = volumeView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = volumeView.findViewById(R.id.volume_progressbar);
            mVolumeDialog = createDialogWithView(volumeView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        mDialogVolumeImageView.setBackgroundResource(volumePercent <= 0 ? R.drawable.jz_close_volume : R.drawable.jz_add_volume);
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeTextView.setText(String.format("%d%%", volumePercent));
        mDialogVolumeProgressBar.setProgress(volumePercent);
        onCLickUiToggleToClear();
    }

    /**
     * The bar shows the seek target as a percentage, computed in long arithmetic: 30000 of 120000
     * ms gives 25. A duration of zero or less gives 0. The forward icon needs a positive deltaX,
     * so a zero delta shows the backward icon.
     */
    @Override
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar);
            mDialogSeekTime = localView.findViewById(R.id.tv_current);
            mDialogTotalTime = localView.findViewById(R.id.tv_duration);
            mDialogIcon = localView.findViewById(R.id.duration_image_tip);
            mProgressDialog = createDialogWithView(localView);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(String.format("%s%s", getContext().getString(R.string.prefix_slash), totalTime));
        int newPosition = totalTimeDuration > 0 ? (int) (seekTimePosition * 100 / totalTimeDuration) : 0;
        mDialogProgressBar.setProgress(newPosition);
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jz_backward_icon);
        }
        onCLickUiToggleToClear();
    }

    /**
     * The window flags make the dialog unfocusable and untouchable, and pass outside touches
     * through, so the drag gesture keeps reaching the player while the dialog is up. The dialog
     * wraps its content and is centred.
     */
    public Dialog createDialogWithView(View localView) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    } // This is to show Dialogs.

    /**
     * Dismisses only a dialog that exists, since each is created on first use.
     */
    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
    }

    /**
     * Starts the next-video countdown when a next video is available; otherwise it only swaps in
     * the next/previous buttons.
     */
    @Override
    public void onVideoComplete() {
        startTimerForNextVideo();
    }

    @Override
    public void resetTimer() {
        Log.e("", "");
    }

    /**
     * Both of these countdown callbacks clear the countdown UI through resetTimerUi, which also
     * resets the manager.
     */
    @Override
    public void resetPlayingTimer() {
        resetTimerUi();
    }

    @Override
    public void onStopTimerAndPlay() {
        resetTimerUi();
    }


    /**
     * When the countdown starts, the rating sections are hidden, the listener is asked to start
     * its arrow animation, and the toggle shows the pause icon.
     */
    @Override
    public void startTimer() {
        ratingCustomRatingView.hideRatingSections(true);
        if (videoPlayerListener != null)
            videoPlayerListener.startArrowAnimation();
        imgTimerPlayPause.setImageResource(R.drawable.pause_timer_selector);
    }

    /**
     * Switches the toggle back to the play icon. The countdown text keeps its last value.
     */
    @Override
    public void pauseTimer() {
        imgTimerPlayPause.setImageResource(R.drawable.play_timer_selector);
    }

    /**
     * Builds "<next_video_starts_in label> <time>...": a time of "5" gives the label followed by "
     * 5...".
     */
    @Override
    public void updateTimer(String time) {
        tvNextVideo.setText(String.format("%s %s...", getContext().getString(R.string.next_video_starts_in), time));
    }

    /**
     * When the countdown ends, finishNextCall runs, and that requests the next video from the
     * listener.
     */
    @Override
    public void finishTimer() {
        ratingCustomRatingView.hideRatingSections(true);
        if (videoPlayerListener != null)
            videoPlayerListener.onStopRatingAnimation();
        finishNextCall();
    }

    /**
     * In both branches the bottom controls make way for the next/previous buttons. Only when a
     * next video is available is the countdown card shown and the countdown resumed. With null or
     * false the card is invisible and no countdown runs.
     */
    private void startTimerForNextVideo() {
        if (getNextVideoAvailable() != null && getNextVideoAvailable()) {
            showNextPreviousButtonView();
            clVideoNext.setVisibility(View.VISIBLE);
            CountdownTimerManager.companion.resume();
        } else {
            showNextPreviousButtonView();
            clVideoNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also clears canShowTrack, so track info that arrives while this view is up is ignored until
     * finishNextCall or resetTimerUi restores it.
     */
    private void showNextPreviousButtonView() {
        layoutBottom.setVisibility(GONE);
        getStartButton().setVisibility(View.VISIBLE);
        nextPreviousLayout.setVisibility(View.VISIBLE);
        clRatingLandscape.setVisibility(GONE);
        ratingCustomRatingView.setVisibility(GONE);
        videoTitle.setVisibility(GONE);
        profileLayout.setVisibility(GONE);
        canShowTrack = false;
        trackLayout.setVisibility(GONE);
    }

    /**
     * Resets the countdown and restores the bottom controls before asking the listener for the
     * next video. The listener is called without a null check, so one must be registered before
     * the countdown can finish.
     */
    public void finishNextCall() {
        CountdownTimerManager.companion.reset();
        clRatingLandscape.setVisibility(View.GONE);
        ratingCustomRatingView.setVisibility(View.GONE);
        clVideoNext.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        getStartButton().setVisibility(View.VISIBLE);
        canShowTrack = true;
        videoPlayerListener.onStopRatingAnimation();
        videoPlayerListener.onNextVideoClick();
    }

    /**
     * Takes acos of element 8 of a rotation matrix and rounds it to whole degrees. The result is
     * true for any angle above or below 90 and false only at exactly 90. onOrientationChange
     * returns early whenever it is true.
     */
    private boolean faceUpEvent() {
        float faceUpRotationMatrix[] = new float[9];
        SensorManager.getRotationMatrix(faceUpRotationMatrix, new float[9], new float[9], new float[9]);
        int inclinationMatrixFaceUpDegree = (int) Math.round(Math.toDegrees(Math.acos(faceUpRotationMatrix[8])));
        if (inclinationMatrixFaceUpDegree < 90) {
            return true;
        } else return (inclinationMatrixFaceUpDegree > 90);
    }

    /**
     * Records the portrait flag statically and asks JZUtils to set the requested activity
     * orientation. The sensor variants let the device turn between both directions of the chosen
     * axis.
     */
    private void handleOrientation(boolean b, int sensorLandscape) {
        setIsPortrait(b);
        JZUtils.setRequestedOrientation(getContext(), sensorLandscape);

    }

    /**
     * Acts only in fullscreen, only when faceUpEvent is false, and rotates only while the static
     * isLandscape flag is true. In landscape the layout flags are applied before
     * portraitModeActive changes, and the flag changes only when a listener exists; the flags are
     * applied again at the end with the new value. A null orientation skips the switch but still
     * refreshes the header, the flags and both banners.
     */
    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation orientation) {
        if (!fullScreenModeEnable || faceUpEvent()) {
            getBottomLayoutVideoDetails().setVisibility(GONE);
            return;
        }
        ratingCustomRatingView.hideRatingSections(true);
        if (orientation != null) {
            switch (orientation) {
                case LANDSCAPE:
                case REVERSED_LANDSCAPE:
                    if (isLandscape) {
                        handleOrientation(false, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
                        if (videoPlayerListener != null) {
                            videoPlayerListener.setLandScapeFullScreen();
                            portraitModeActive = false;
                        }
                        getBottomLayoutVideoDetails().setVisibility(GONE);
                    }
                    break;
                case REVERSED_PORTRAIT:
                case PORTRAIT:
                    if (isLandscape) {
                        setPortraitMode();
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + orientation);
            }
        }

        ratingCustomRatingView.setHeaderState(loggedinIsJudgeUser, showRequireScoreLabel);
        ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
        showHideSpotifyConnectView(showConnectspotifyStatus);
        showHideSpotifyResumePlayingView(showResumespotifyStatus);
    }

    /**
     * Same order as the landscape branch: the layout flags are applied with the old mode, and
     * portraitModeActive becomes true only if a listener exists.
     */
    private void setPortraitMode() {
        handleOrientation(true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        ratingCustomRatingView.setLayoutFlags(portraitModeActive, fullScreenModeEnable);
        if (videoPlayerListener != null) {
            videoPlayerListener.setPortraitFullScreen();
            portraitModeActive = true;
        }
    }

    /**
     * From the normal state, playback starts only when the source at the given index, as a string,
     * does not start with "file" or "/". So local sources are not started by a thumbnail tap. In
     * auto-complete the tap toggles the controls instead.
     */
    private void checkVideoState(int position) {
        if (dataSourceObjects != null && JZUtils.getCurrentFromDataSource(dataSourceObjects, position) != null) {
            if (currentState == CURRENT_STATE_NORMAL) {
                if (!JZUtils.getCurrentFromDataSource(dataSourceObjects, position).toString().startsWith("file") &&
                        !JZUtils.getCurrentFromDataSource(dataSourceObjects, position).toString().startsWith("/")) {
                    onEvent(JZUserActionStandard.ON_CLICK_START_THUMB);
                    startVideo();
                }
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        }
    }


    /**
     * On the seek bar, finger down stops the auto-hide and finger up restarts it. On the surface,
     * finger up restarts the auto-hide, syncs the thin progress bar with the seek target and
     * toggles the controls for a plain tap. These steps run before super.onTouch, and its result
     * is always returned, so the base gesture handling still runs.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.bottom_seek_progress:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelDismissControlViewTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();
                        break;
                }
                break;
            case R.id.surface_container:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        startDismissControlViewTimer();
                        changeProgressCurrentPosition();
                        setTouchOnWindow();
                        break;
                    default:
                        Log.d("JZVideoStand", "Empty Impl");
                }
                break;
        }
        return super.onTouch(v, event);
    }

    /**
     * Only a plain tap toggles the controls; the seek and volume gesture flags from the base class
     * must both be clear.
     */
    private void setTouchOnWindow() {
        if (!mChangePosition && !mChangeVolume) {
            onEvent(JZUserActionStandard.ON_CLICK_BLANK);
            onClickUiToggle();
        }
    }

    /**
     * Used only while a seek gesture is active. The thin bar gets seek target * 100 / duration:
     * 45000 of 180000 ms gives 25. A zero duration is replaced by 1 to avoid dividing by zero.
     */
    private void changeProgressCurrentPosition() {
        if (mChangePosition) {
            long duration = getDuration();
            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
            bottomProgressBar.setProgress(progress);
        }
    }

    /**
     * Only true hides the controls; false leaves the view unchanged.
     */
    @Override
    public void dismissAllView(boolean dismissAllControls) {
        if (dismissAllControls) {
            dissmissControlView();
        }
    }

    @Override
    public void updateRatingViewVisibility() {
        ratingViewHide();
    }

    /**
     * Shows the rating container in fullscreen and hides it inline.
     */
    private void ratingViewHide() {
        if (!fullScreenModeEnable) {
            clRatingLandscape.setVisibility(GONE);
        } else {
            clRatingLandscape.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the same steps as a finger-up on the surface, after first refreshing the rating
     * container for the current mode.
     */
    @Override
    public void startAndDismissTimer() {
        ratingViewHide();
        startDismissControlViewTimer();
        changeProgressCurrentPosition();
        setTouchOnWindow();
    }

    /**
     * The listener is called without a null check after the controls are hidden.
     */
    private void exitFullscreenFromUpButton(View view) {
        hideControls();
        videoPlayerListener.swipeDownExitFullscreen(portraitModeActive);
    }

    private void onMoreButtonClick(View view) {
        showPopUpMenu();
    }

    @Override
    public void onShowLabelAndControl(Boolean show) {
        setVideoRatingLandscapeMode(show);
    }

    /**
     * Clears the countdown card and rating panels, restores the bottom controls and resets the
     * countdown. Unlike finishNextCall, it does not request another video.
     */
    private void resetTimerUi() {
        clRatingLandscape.setVisibility(View.GONE);
        ratingCustomRatingView.setVisibility(GONE);
        clVideoNext.setVisibility(GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        getStartButton().setVisibility(View.VISIBLE);

        CountdownTimerManager.companion.reset();
        canShowTrack = true;
        if (videoPlayerListener != null)
            videoPlayerListener.onStopRatingAnimation();
    }

    /**
     * In fullscreen it refreshes the owner row from the stored ownerUser. Inline it hides the
     * rating panels. The ratings argument is not read here.
     */
    private void setRatingViewVisible(Integer ratings) {
        if (fullScreenModeEnable) {
            setVideoOwner(ownerUser);
        } else {
            clRatingLandscape.setVisibility(GONE);
            ratingCustomRatingView.setVisibility(GONE);
        }
    }

    /**
     * Only when the view's context is RatingCommentVideoActivity does this re-apply the stored
     * title, owner and rating. In any other activity it only logs.
     */
    public void setVideoRatingLandscapeMode(Boolean b) {
        Log.e("", "" + b);

        if (getContext() instanceof RatingCommentVideoActivity) {
            setVideoTitleText(videoTextTitle);
            setVideoOwner(ownerUser);
            if (ratings != null) {
                ratingCustomRatingView.setRatingSelected(ratings);
            }
        }
    }


    /**
     * The title is also stored statically, so setVideoRatingLandscapeMode can repaint it later.
     */
    public void setVideoTitleText(String title) {
        setVideoTextTitle(title);
        videoTitle.setText(title);
    }

    @Override
    public void rotateToPortraitMode() {
        setPortraitMode();
    }

    /**
     * Fullscreen hides the maximise button and shows the title and profile row, with the details
     * row shown only in portrait. Inline does the reverse and keeps the details row hidden.
     */
    private void showHideProfileTitle() {
        if (fullScreenModeEnable) {
            getImgMaximizeVideo().setVisibility(GONE);
            videoTitle.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.VISIBLE);
            if (portraitModeActive) {
                getBottomLayoutVideoDetails().setVisibility(View.VISIBLE);
            } else {
                getBottomLayoutVideoDetails().setVisibility(View.GONE);
            }
        } else {
            getImgMaximizeVideo().setVisibility(View.VISIBLE);
            videoTitle.setVisibility(GONE);
            profileLayout.setVisibility(GONE);
            getBottomLayoutVideoDetails().setVisibility(View.GONE);
        }
    }

    /**
     * Stores the inverse of the argument: passing true leaves fullScreenModeEnable false and shows
     * the inline controls. The flag is static, so the change affects every instance.
     */
    public void setFullScreenModeEnable(Boolean fullScreenMode) {
        fullScreenModeEnable = !fullScreenMode;
        showSmallViewControl(fullScreenModeEnable);
    }

    /**
     * The share row is visible in both branches. Fullscreen uses progressBar1 and the full padding
     * view; inline uses progressBar2 and the small padding view.
     */
    private void showSmallViewControl(Boolean fullScreenModeEnable) {
        if (fullScreenModeEnable) {
            constraintPortraitShare.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(GONE);
            progressBar1.setVisibility(View.VISIBLE);
            getPaddingSmallView().setVisibility(GONE);
            getPaddingFullView().setVisibility(View.VISIBLE);
        } else {
            constraintPortraitShare.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.VISIBLE);
            progressBar1.setVisibility(GONE);
            getPaddingSmallView().setVisibility(View.VISIBLE);
            getPaddingFullView().setVisibility(GONE);
        }
    }

    /**
     * For the owner, the assignment inside the if flips loggedInUserPopupVisible and tests the new
     * value in one step, and the report popup is hidden. For other users popupVisible is flipped
     * and the owner popup hidden. constraintLoginUserPopup must already be bound by
     * setSpotifyResumePlayingViewVisibility.
     */
    private void showPopUpMenu() {
        if (isUserItself) {
            if (loggedInUserPopupVisible = !loggedInUserPopupVisible) {
                constraintLoginUserPopup.setVisibility(View.VISIBLE);
            } else {
                constraintLoginUserPopup.setVisibility(View.GONE);
            }
            constraintReportUser.setVisibility(GONE);
        } else {
            popupVisible = !popupVisible;
            constraintLoginUserPopup.setVisibility(GONE);
            if (popupVisible) {
                constraintReportUser.setVisibility(View.VISIBLE);
            } else {
                constraintReportUser.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the controls (title, next and previous, recommended container, track row, and in
     * fullscreen the rating panels), then replaces the static Timer and schedules the hide 2500 ms
     * later. Because it cancels first, repeated calls push the hide back instead of stacking
     * tasks.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        showHideProfileTitle();
        progressBar1.setPadding(15, 0, 15, 0);
        progressBar1.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.jz_bottom_seek_thumb));
        progressBar2.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.thumb_progress_disable));
        progressBar2.setPadding(5, 0, 0, 5);
        nextPreviousLayout.setVisibility(View.VISIBLE);
        JZVideoPlayer.getRecommendedContainer().setVisibility(VISIBLE);
        if (isTrackAvailable) {
            trackLayout.setVisibility(View.VISIBLE);
            setTrackInfoWhenRotation();
        } else {
            trackLayout.setVisibility(GONE);
        }
        updateNextButton(nextVideoAvailable);
        updatePreviousButton(previousVideoAvailable);
        if (fullScreenModeEnable) {
            ratingCustomRatingView.setHeaderState(loggedinIsJudgeUser, showRequireScoreLabel);
            if (ratings != null)
                ratingCustomRatingView.setRatingSelected(ratings);
            clRatingLandscape.setVisibility(View.VISIBLE);
            ratingCustomRatingView.setVisibility(View.VISIBLE);
        } else {
            clRatingLandscape.setVisibility(GONE);
            ratingCustomRatingView.setVisibility(GONE);
        }
        // A new Timer is needed because the previous one was cancelled above, and a cancelled
        // Timer rejects new tasks.
        setDismissControlViewTimer(new Timer());
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        dismissControlViewTimer.schedule(mDismissControlViewTimerTask, 2500);
    }

    /**
     * Reads the static cached name and artist, so the label can be repainted even when this
     * instance did not receive the track info itself.
     */
    private void setTrackInfoWhenRotation() {
        tvTrackName.setText(trackName + "\n" + trackArtist);
        Animation animFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        tvTrackName.startAnimation(animFadeIn);
        imgTrack.startAnimation(animFadeIn);
    }

    /**
     * The TimerTask runs on the Timer's own thread, so the hiding is posted to the UI thread. The
     * context must be an Activity or the cast throws ClassCastException.
     */
    public void dissmissControlView() {
        ((Activity) getContext()).runOnUiThread(this::hideNonPlaybackControls);
    }

    /**
     * Keeps the bottom container visible but hides its bottom layout, the rating, the title, the
     * profile and the track rows. The thin progress bar stays visible only for SCREEN_WINDOW_TINY.
     * Both seek bars get the disabled thumb; startDismissControlViewTimer restores progressBar1's
     * active thumb.
     */
    private void hideNonPlaybackControls() {
        JZVideoPlayer.getRecommendedContainer().setVisibility(GONE);
        nextPreviousLayout.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        getStartButton().setVisibility(View.INVISIBLE);

        layoutBottom.setVisibility(View.INVISIBLE);
        setVideoRatingLandscapeMode(false);
        clRatingLandscape.setVisibility(View.GONE);
        ratingCustomRatingView.setVisibility(GONE);
        videoTitle.setVisibility(View.GONE);
        profileLayout.setVisibility(GONE);
        if (isTrackAvailable) {
            fadeOutTrack();
        }

        if (currentScreen != SCREEN_WINDOW_TINY) {
            bottomProgressBar.setVisibility(View.INVISIBLE);
        }
        progressBar1.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.thumb_progress_disable));
        progressBar2.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.thumb_progress_disable));
        getBottomLayoutVideoDetails().setVisibility(GONE);
    }

    /**
     * Stores the flag statically, then enables the arrow and brightens its label only for true.
     * Null or false gives the disabled arrow and the dimmer colour.
     */
    public void updateNextButton(Boolean nextVideo) {
        setNextVideoAvailable(nextVideo);
        if (getNextVideoAvailable() != null && getNextVideoAvailable()) {
            playNextVideo.setImageResource(R.drawable.right_video_arrow);
            playNextVideo.setEnabled(true);
            tvNext.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteOne));
        } else {
            playNextVideo.setImageResource(R.drawable.right_video_arrow_disable);
            playNextVideo.setEnabled(false);
            tvNext.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteThree));
        }
    }

    /**
     * The Boolean is unboxed into a static primitive, so passing null throws NullPointerException.
     */
    public void updatePreviousButton(Boolean previousVideo) {
        setPreviousVideoAvailable(previousVideo);
        if (previousVideoAvailable) {
            playPreviousVideo.setImageResource(R.drawable.left_video_arrow);
            playPreviousVideo.setEnabled(true);
            tvPrevious.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteOne));
        } else {
            playPreviousVideo.setImageResource(R.drawable.left_video_arrow_disable);
            playPreviousVideo.setEnabled(false);
            tvPrevious.setTextColor(ContextCompat.getColor(getContext(), R.color.whiteThree));
        }
    }

    /**
     * Stores the owner statically even when it is null. The name is set only when it is non-empty,
     * so otherwise the previous name stays. The profile image URL is the storage host plus an
     * images%2F path and the image id. Glide shows the default image while loading and on error,
     * and any exception is logged rather than thrown.
     */
    public void setVideoOwner(UserProfile user) {
        setOwnerUser(user);
        if (ownerUser != null) {

            if (ownerUser.getName() != null && !ownerUser.getName().isEmpty())
                tvOwnerName.setText(ownerUser.getName());
            try {
                if (getContext() != null && ownerUser.getProfileImageId() != null && !ownerUser.getProfileImageId().isEmpty()) {
                    imgOwner.setImageResource(0);
                    String profileImage = Hosts.storage() + "o/images%2F" + ownerUser.getProfileImageId() + "?alt=media";
                    Glide.with(this)
                            .load(profileImage)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.user_default_image)
                            .placeholder(R.drawable.user_default_image)
                            .into(imgOwner);
                }
            } catch (Exception e) {
                Log.e("", "" + e);
            }
        }
    }

    public static void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public static void setIsPortrait(boolean isPortrait) {
        JZVideoPlayerStandard.isPortrait = isPortrait;
    }

    public static void setPreviousVideoAvailable(boolean previousVideoAvailable) {
        JZVideoPlayerStandard.previousVideoAvailable = previousVideoAvailable;
    }

    public static Boolean getNextVideoAvailable() {
        return nextVideoAvailable;
    }

    public static void setNextVideoAvailable(Boolean nextVideoAvailable) {
        JZVideoPlayerStandard.nextVideoAvailable = nextVideoAvailable;
    }

    public static void setOwnerUser(UserProfile ownerUser) {
        JZVideoPlayerStandard.ownerUser = ownerUser;
    }

    public static void setVideoTextTitle(String videoTextTitle) {
        JZVideoPlayerStandard.videoTextTitle = videoTextTitle;
    }

    /**
     * Runs on the Timer's background thread; dissmissControlView moves the actual view work onto
     * the UI thread.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            dissmissControlView();
        }
    }

    public static void setDismissControlViewTimer(Timer dismissControlViewTimer) {
        JZVideoPlayerStandard.dismissControlViewTimer = dismissControlViewTimer;
    }

    public static RatingLandscapeCustomView getRatingCustomRatingView() {
        return ratingCustomRatingView;
    }

    public static void setRatings(Integer ratings) {
        JZVideoPlayerStandard.ratings = ratings;
    }

    public static void setIsBrandVideo(boolean isBrandVideo) {
        JZVideoPlayerStandard.isBrandVideo = isBrandVideo;
    }

    public static void setParticipantVideo(boolean participantVideo) {
        JZVideoPlayerStandard.participantVideo = participantVideo;
    }

    public static void setEnableJudgeRating(boolean enableJudgeRating) {
        JZVideoPlayerStandard.enableJudgeRating = enableJudgeRating;
    }

    public static void setLoggedinIsJudgeUser(boolean loggedinIsJudgeUser) {
        JZVideoPlayerStandard.loggedinIsJudgeUser = loggedinIsJudgeUser;
    }

    public static void setShowRequireScoreLabel(boolean showRequireScoreLabel) {
        JZVideoPlayerStandard.showRequireScoreLabel = showRequireScoreLabel;
    }

    public static void setLimitNumberOfLimitRating(boolean limitNumberOfLimitRating) {
        JZVideoPlayerStandard.limitNumberOfLimitRating = limitNumberOfLimitRating;
    }

    public static void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        JZVideoPlayerStandard.videoPlayerListener = videoPlayerListener;
    }

/**
 * Records the state statically first, so later passes can re-apply it. When showing, fullscreen
 * picks the portrait or landscape variant from portraitModeActive, and inline always uses the
 * portrait variant. False hides the whole container.
 */
public void showHideSpotifyConnectView(boolean connectSpotifyBannerToShow) {
    JZVideoPlayerStandard.showConnectspotifyStatus = connectSpotifyBannerToShow;
    if (connectSpotifyBannerToShow) {
        //connectspotifyUIBanner (to connect spotify to be displayed)
        if (fullScreenModeEnable) {
            //in portrait and landscape mode
            if (portraitModeActive) {
                Log.e("", "portrait");
                setSpotifyConnectViewVisibility(showPortraitConnectView);
            } else {
                Log.e("", "Landscape");
                setSpotifyConnectViewVisibility(showLandscapeConnectView);
            }
        } else {
            setSpotifyConnectViewVisibility(showPortraitConnectView);
            Log.e("", "inline mode");
        }
        Log.e("", "Show Spotify Connect View");
    } else {
        //connect spotify UI not to be displayed
        setSpotifyConnectViewVisibility(hideConnectView);
        Log.e("", "Hide Spotify Connect View");
    }
}

    /**
     * When hidden the container is GONE and both variants are INVISIBLE. When showing, exactly one
     * variant is visible inside the visible container.
     */
    private void setSpotifyConnectViewVisibility(int whichViewToDisplay) {
        if (whichViewToDisplay == showPortraitConnectView) {
            portraitLandscapeSpotifyConnectView.setVisibility(View.VISIBLE);
            portraitConnectSpotifyView.setVisibility(VISIBLE);
            landscapeConnectSpotifyView.setVisibility(INVISIBLE);
        } else if (whichViewToDisplay == showLandscapeConnectView) {
            portraitLandscapeSpotifyConnectView.setVisibility(View.VISIBLE);
            portraitConnectSpotifyView.setVisibility(INVISIBLE);
            landscapeConnectSpotifyView.setVisibility(VISIBLE);
        } else if (whichViewToDisplay == hideConnectView) {
            portraitLandscapeSpotifyConnectView.setVisibility(View.GONE);
            portraitConnectSpotifyView.setVisibility(INVISIBLE);
            landscapeConnectSpotifyView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same selection rules as showHideSpotifyConnectView, applied to the resume banner and its
     * stored state.
     */
    public void showHideSpotifyResumePlayingView(boolean _ispasued) {
        JZVideoPlayerStandard.showResumespotifyStatus = _ispasued;
        if(_ispasued == true) {
            if (fullScreenModeEnable) {
                //mode fullscreen
                if (portraitModeActive) {
                    Log.e("", "portrait");
                    setSpotifyResumePlayingViewVisibility(showPortraitResumeView);
                } else {
                    Log.e("", "Landscape");
                    setSpotifyResumePlayingViewVisibility(showLandscapeResumeView);
                }
            } else {
                Log.e("", "inline mode");
                setSpotifyResumePlayingViewVisibility(showPortraitResumeView);
            }
            Log.e("", "Show Spotify resume View");
        } else {
            Log.e("", "Hide Spotify resume View");
            setSpotifyResumePlayingViewVisibility(hideResumeView);
        }
    }

    /**
     * The container and variant visibility follows the same scheme as
     * setSpotifyConnectViewVisibility.
     */
    private void setSpotifyResumePlayingViewVisibility(int whichViewToDisplay) {
        if (whichViewToDisplay == showPortraitResumeView) {
            portraitLandscapeSpotifyResumePlayingView.setVisibility(View.VISIBLE);
            portraitResumeSpotifyView.setVisibility(VISIBLE);
            landscapeResumeSpotifyView.setVisibility(INVISIBLE);
        } else if (whichViewToDisplay == showLandscapeResumeView) {
            portraitLandscapeSpotifyResumePlayingView.setVisibility(View.VISIBLE);
            portraitResumeSpotifyView.setVisibility(INVISIBLE);
            landscapeResumeSpotifyView.setVisibility(VISIBLE);
        } else if (whichViewToDisplay == hideResumeView) {
            portraitLandscapeSpotifyResumePlayingView.setVisibility(View.GONE);
            portraitResumeSpotifyView.setVisibility(INVISIBLE);
            landscapeResumeSpotifyView.setVisibility(INVISIBLE);
        }
        // The owner popup and the edit and download labels are looked up and their listeners set
        // again on every call. This is also where showPopUpMenu's popup view gets bound, and the
        // click lambdas call the static listener without a null check.
        constraintLoginUserPopup = findViewById(R.id.constraint_login_user_popup);
        AppCompatTextView txtEdit = findViewById(R.id.txt_edit_video_details_label);
        txtEdit.setOnClickListener(view -> videoPlayerListener.editFullscreenVideoClick());
        AppCompatTextView txtDownload = findViewById(R.id.txt_download_video_details_label);
        txtDownload.setOnClickListener(view -> videoPlayerListener.downloadFullscreenVideoClick());
    }
}
