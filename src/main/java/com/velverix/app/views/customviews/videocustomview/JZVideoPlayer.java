/*
 * Implements an abstract video player view that inflates a subclass layout, wires its start,
 * share, maximize and favorite controls and three seek bars, and drives playback through the
 * shared JZMediaManager and JZVideoPlayerManager. setUp stores a data source and resets to the
 * normal state. A start click then moves currentState through preparing, playing, pause,
 * completion or error, and the onState methods start or cancel a 300 ms progress timer that posts
 * position updates back onto the view. Fullscreen builds a second instance of the same subclass by
 * reflection, adds it to the activity content view and registers it as the second floor; backPress
 * and clearFloatScreen remove it again. Listeners, the favorite flag, the up-next list and the
 * progress Timer are static, so every instance shares them, and PlayerWeightListener must be set
 * before setUp(String...) or any swipe runs.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;

import app.database.DbPreferences;
import app.timer.CountdownTimerManager;
import app.video.model.ChannelVideo;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import app.network.calls.Hosts;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Screen modes compared against currentScreen; only fullscreen (2) and tiny (3) make backPress
     * treat this player as a floating window to be closed.
     */
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    /**
     * Distance in pixels that a finger must move on either axis in handleActionMove before a
     * fullscreen drag is classed as seek, brightness or volume.
     */
    public static final int THRESHOLD = 80;
    /**
     * Debounce window in milliseconds measured from clickQuitFullscreenTime; backPress,
     * releaseAllVideos and release do nothing if called within 300 ms of the last fullscreen entry
     * or exit.
     */
    public static final int FULL_SCREEN_NORMAL_DELAY = 300;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_TINY = 3;


    //Action bar constants
    public static final boolean ACTION_BAR_EXIST = true;
    /**
     * With this true, hideSupportActionBar and showSupportActionBar also set or clear the window
     * FLAG_FULLSCREEN, which hides or shows the status bar.
     */
    public static final boolean TOOL_BAR_EXIST = true;
    /**
     * Orientation requested by the data-source setUp when JZVideoPlayerStandard.portraitModeActive
     * is false.
     */
    public static final int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public static final int FULLSCREEN_PORTRAIT_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


    public static final String URL_KEY_DEFAULT = "";

    /**
     * Values held by currentState. No state uses 4, and setState throws IllegalStateException for
     * any value not listed here, including the initial -1.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final boolean SAVE_PROGRESS = true;
    public static final boolean WIFI_TIP_DIALOG_SHOWED = false;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE = 0;

    public static final int VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP = 2;
    public static final int VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3;
    /**
     * Time in ms of the last fullscreen entry or exit, set by backPress and startWindowFullscreen;
     * starting at 0, the first check always finds the window long expired.
     */
    static long clickQuitFullscreenTime = 0;

    /**
     * Static, so one Timer serves all instances: startProgressTimer on any player first cancels
     * whatever timer is stored here, stopping the task of the player that started it.
     */
    protected static Timer updateProgressTimer;
    /**
     * onEvent forwards user actions only while this is non-null.
     */
    protected static JZUserActionStandard jzUserEvent;

    /**
     * Filled in init from the hosting activity, only when the new view is the one currently
     * playing.
     */
    static int normalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Video length in ms, written by setUp(String...) as seconds times 1000; startWindowFullscreen
     * shows it again through setInitialDuration.
     */
    private static long duration;
    /**
     * Raw video id handed to setUp(String...), kept before the stream URL is built from it.
     */
    static String playBackId;

    /**
     * Static, so a fullscreen copy created in startWindowFullscreen shows the same star: its init
     * calls setFavorite with this value.
     */
    private static boolean isVideoFavorite;
    /**
     * Set by init on every inflate, so the most recently created instance, such as the fullscreen
     * copy, replaces the container of earlier ones.
     */
    private static ConstraintLayout recommendedContainer;
    private static VideoPlayerListener videoPlayerListener;

    private static PlayerWeightListener playerWeight;


    /**
     * Queue of follow-up videos; onAutoCompletion passes the entry at nextVideoCount to
     * playerWeight and then advances the counter.
     */
    private static ArrayList<ChannelVideo> upNextVideoList;


    /**
     * Audio focus callback shared by every player. Only a transient loss acts: if the manager's
     * current player is playing, its start button is clicked, which handleStartClick turns into a
     * pause. Gains, permanent losses and duckable losses are ignored, and unknown codes are only
     * logged.
     */
    public static final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // performClick runs the full click path; an IllegalStateException raised on the
                // way is logged so focus handling cannot crash the app.
                try {
                    JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                    if (player != null && player.currentState == CURRENT_STATE_PLAYING) {
                        player.startButton.performClick();
                    }
                } catch (IllegalStateException e) {
                    Log.e("logger", "" + e);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
            default:
                Log.e("empty impl", "");
                break;
        }
    };
    /**
     * Index into upNextVideoList of the next video to offer. It changes only through
     * setNextVideoCount, so callers must reset it when they supply a new list.
     */
    private static int nextVideoCount = 0;
    /**
     * Source descriptors for this view; setUp(String...) stores a one-element array holding a
     * LinkedHashMap of URLs, and every lookup goes through JZUtils.getCurrentFromDataSource with
     * currentUrlMapIndex.
     */
    protected Object[] dataSourceObjects;
    protected AudioManager audioManager;
    private ImageView startButton;
    /**
     * The three progress bars always receive the same progress value; the bottomSeekProgress pair
     * is used only after a null check on bottomSeekProgress.
     */
    private SeekBar progressBar, progressBar1, progressBar2, bottomSeekProgress, bottomSeekProgress1;
    /**
     * currentTextViewTime is optional and is null-checked before every write.
     */
    private TextView totalTimeTextView, currentTimeTextView, currentTextViewTime;
    private ConstraintLayout clVideoNext;
    protected ConstraintLayout bottomContainer;
    private ViewGroup textureViewContainer;
    protected ViewGroup topContainer;
    protected ProgressTimerTask mProgressTimerTask;
    /**
     * -1 until setUp calls onStateNormal; afterwards one of the CURRENT_STATE_* values.
     */
    protected int currentState = -1;
    protected int currentScreen = -1;
    /**
     * Position in ms to seek to once the player is prepared; onStatePrepared consumes it and
     * resets it to 0.
     */
    protected long seekToInAdvance = 0;
    /**
     * True while a finger is down on the surface; setProgressAndText then leaves the bars alone so
     * timer ticks do not move them during a gesture.
     */
    protected boolean mTouchingProgressBar;
    /**
     * Gesture state captured on ACTION_DOWN and in handleActionMove; at most one of the three
     * mChange flags becomes true per gesture, because classification runs only while all three are
     * false.
     */
    protected float mDownX;
    protected float mDownY;
    protected boolean mChangeVolume;
    protected boolean mChangePosition;
    protected boolean mChangeBrightness;
    protected long mGestureDownPosition;
    protected long mSeekTimePosition;
    protected float mGestureDownBrightness;
    protected int mGestureDownVolume;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Set by setUp when a new source is already playing in another player's tiny window.
     */
    boolean tmpTestBack = false;
    /**
     * Degrees applied to the shared texture view in onVideoSizeChanged; 0 leaves the view's
     * rotation untouched.
     */
    int videoRotation = 0;
    /**
     * Extra arguments given to setUp; they go to every jzUserEvent callback and are copied to the
     * fullscreen player.
     */
    private Object[] objects = null;
    private int currentUrlMapIndex = 0;
    private AppCompatImageView imgFev;
    private ConstraintLayout bottomLayoutVideoDetails;
    private View paddingFullView, paddingSmallView;
    private AppCompatImageView imgMaximizeVideo;
    /**
     * Assigned only after init returns, so init and anything it calls must use the context
     * parameter or getContext() rather than this field.
     */
    Context mContex;

    /**
     * startWindowFullscreen finds a (Context) constructor with Class.getConstructor, which sees
     * only public constructors, so every subclass must declare a public one.
     */
    protected JZVideoPlayer(Context context) {
        super(context);
        init(context);
        mContex = context;
    }

    protected JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        mContex = context;

    }

    /**
     * Called from init inside the constructor, before subclass fields are initialised, so
     * implementations must return a constant layout id.
     */
    public abstract int getLayoutId();

    public static void setAudioStateChanges() {
        JZMediaManager.changesVolumeState();
    }

    /**
     * The volume goes to both JZExoPlayer and JZMediaManager, whichever one is playing.
     */
    public static void setAudioVolume(float volume) {
        JZExoPlayer.setVolume(volume);
        JZMediaManager.setVolume(volume);
    }

    public static void setPlayerVideoListener(PlayerWeightListener playerVideoListener) {
        playerWeight = playerVideoListener;
    }

    public static void setVideoPlayerListener(VideoPlayerListener videoPlayerListener1) {
        videoPlayerListener = videoPlayerListener1;
    }

    public static void setUpNextVideoList(ArrayList<ChannelVideo> channels) {
        upNextVideoList = channels;
    }

    public static void setNextVideoCount(int videoCount) {
        nextVideoCount = videoCount;
    }

    public static void setUpdateProgressTimer(Timer timer) {
        updateProgressTimer = timer;
    }

    /**
     * Closes the floating player. Calls within 300 ms of the last fullscreen change are ignored.
     * With a second floor present, if the first floor's sources contain the playing source, the
     * second floor reports event 8 or 10 and playback moves back onto the first floor; otherwise
     * both windows are torn down. Without a second floor, teardown happens only when the first
     * floor itself is in fullscreen or tiny mode. The first floor must be set whenever a second
     * floor exists.
     */
    public static void backPress() {
        if ((System.currentTimeMillis() - clickQuitFullscreenTime) < FULL_SCREEN_NORMAL_DELAY)
            return;
        if (JZVideoPlayerManager.getSecondFloor() != null) {
            clickQuitFullscreenTime = System.currentTimeMillis();
            if (JZUtils.dataSourceObjectsContainsUri(JZVideoPlayerManager.getFirstFloor().dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                JZVideoPlayer jzVideoPlayer = JZVideoPlayerManager.getSecondFloor();
                // 8: quit fullscreen, 10: quit tiny window
                jzVideoPlayer.onEvent(jzVideoPlayer.currentScreen == SCREEN_WINDOW_FULLSCREEN ? 8 : 10);
                JZVideoPlayerManager.getFirstFloor().playOnThisJzvd();
            } else {
                quitFullscreenOrTinyWindow();
            }
        } else if (JZVideoPlayerManager.getFirstFloor() != null
                && (JZVideoPlayerManager.getFirstFloor().currentScreen == SCREEN_WINDOW_FULLSCREEN || JZVideoPlayerManager.getFirstFloor().currentScreen == SCREEN_WINDOW_TINY)) {
            clickQuitFullscreenTime = System.currentTimeMillis();
            quitFullscreenOrTinyWindow();
        }
    }

    /**
     * Order matters: the float views are removed while the first floor can still find them, then
     * the shared player is released and every registered player is completed. The first floor must
     * be non-null.
     */
    public static void quitFullscreenOrTinyWindow() {
        //直接退出全屏和小窗
        JZVideoPlayerManager.getFirstFloor().clearFloatScreen();
        JZMediaManager.instance().releaseMediaPlayer();
        JZVideoPlayerManager.completeAll();
    }

    /**
     * Skipped within 300 ms of a fullscreen change, so a release triggered by that change does not
     * stop the video; otherwise resets positionInList to -1 and frees the shared media player.
     */
    public static void releaseAllVideos() {
        if ((System.currentTimeMillis() - clickQuitFullscreenTime) > JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY) {
            JZVideoPlayerManager.completeAll();
            JZMediaManager.instance().positionInList = -1;
            JZMediaManager.instance().releaseMediaPlayer();
        }
    }

    public static void setClickQuitFullscreenTime(long clickQuitFullscreenTime) {
        JZVideoPlayer.clickQuitFullscreenTime = clickQuitFullscreenTime;
    }

    public static void setRecommendedContainer(ConstraintLayout recommendedContainer1) {
        recommendedContainer = recommendedContainer1;
    }

    public static ConstraintLayout getRecommendedContainer() {
        return recommendedContainer;
    }

    public static void setNormalOrientation(int requestedOrientation) {
        normalOrientation = requestedOrientation;
    }

    public static void setPlayBackId(String playBack) {
        playBackId = playBack;
    }

    public static void setDuration(long tmpDuration) {
        duration = tmpDuration;
    }

    public static void setIsVideoFavorite(boolean isFavorite) {
        isVideoFavorite = isFavorite;
    }

    /**
     * Replaces the backend on the single JZMediaManager instance, so it affects every player view.
     */
    public static void setMediaInterface(JZMediaInterface jzMediaInterface) {
        JZMediaManager.instance().jzMediaInterface = jzMediaInterface;
    }

    /**
     * Views must be found before setFavorite and the listeners below use them, which is why
     * inflation comes first. Every seek bar reports to this class, and screen size is captured
     * once for the gesture arithmetic in handleActionMove.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        clVideoNext = findViewById(R.id.cl_video_next);
        progressBar = findViewById(R.id.bottom_seek_progress);
        progressBar1 = findViewById(R.id.bottom_seek_progress1);
        progressBar2 = findViewById(R.id.bottom_seek_progress2);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        ImageView imgShare = findViewById(R.id.img_share);
        imgMaximizeVideo = findViewById(R.id.img_maximize_video);
        imgFev = findViewById(R.id.img_fev);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        setFavorite(isVideoFavorite);
        startButton.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgMaximizeVideo.setOnClickListener(this);
        imgFev.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar1.setOnSeekBarChangeListener(this);
        progressBar2.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // The cast fails with ClassCastException when the view is not hosted directly in an
        // AppCompatActivity; that is caught and logged, and normalOrientation keeps its previous
        // value.
        try {

            if (isCurrentPlay()) {
                setNormalOrientation(((AppCompatActivity) context).getRequestedOrientation());
            }
        } catch (Exception e) {
            Log.e("Tag", "" + e);
        }
        // Swipe handling on the video surface: a tap restarts the controls' dismiss timer; swipe
        // down leaves fullscreen only when both the fullscreen and portrait flags are set; swipe
        // left and right ask for the previous and next video. The swipe-left branch also calls
        // playerWeight, which must therefore be set whenever videoPlayerListener is.
        textureViewContainer.setOnTouchListener(new LoggingSwipeTouchListener(getContext()) {
            @Override
            public void onClick() {
                super.onClick();
                JZVideoPlayer.playerWeight.startAndDismissTimer();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();

                if (JZVideoPlayerStandard.fullScreenModeEnable && JZVideoPlayerStandard.portraitModeActive) {
                    backPress();
                    playerWeight.hideControls();
                    videoPlayerListener.swipeDownExitFullscreen(JZVideoPlayerStandard.portraitModeActive);
                } else {
                    Log.e("", "landscape mode");
                }
            }

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                if (videoPlayerListener != null) {
                    playerWeight.resetPlayingTimer();
                    videoPlayerListener.onPreviousVideoClick();
                }
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                if (videoPlayerListener != null) {
                    videoPlayerListener.onNextVideoClick();
                }
            }
        });
        bottomLayoutVideoDetails = findViewById(R.id.bottom_layout_video_details);
        // The details layout and the two padding views are stored through their setters so callers
        // can swap them later via the matching getters.
        setRecommendedContainer(findViewById(R.id.recommended_container));
        setBottomLayoutVideoDetails(bottomLayoutVideoDetails);


        paddingFullView = findViewById(R.id.padding_full_view);
        paddingSmallView = findViewById(R.id.padding_small_view);
        setPaddingFullView(paddingFullView);
        setPaddingSmallView(paddingSmallView);
        // Swipe up on the details panel exits the same way as swipe down on the surface; both
        // playerWeight and videoPlayerListener must be non-null here.
        getBottomLayoutVideoDetails().setOnTouchListener(new LoggingSwipeTouchListener(getContext()) {


            @Override
            public void onSwipeUp() {
                super.onSwipeUp();

                backPress();
                playerWeight.hideControls();
                videoPlayerListener.swipeDownExitFullscreen(JZVideoPlayerStandard.portraitModeActive);
            }
        });

    }

    /**
     * Entry point for a hosted video id: builds the stream URL, wraps it in a one-entry map under
     * the empty key and sets up index 0. videoLegth is in seconds, so 125 becomes 125000 ms for
     * the total-time label. The start button is hidden, and one second later playback starts by a
     * simulated click unless the first-time tutorial preference is still true.
     */
    public void setUp(String videoID, int screen, long videoLegth, Object... objects) {
        // The URL is host, then id, then the HLS extension joined with no separator, so the host
        // string must end with its own path separator.
        String url = String.format("%s%s%s", Hosts.muxStream(), videoID, Constants.hlsExtension);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("", url);
        setPlayBackId(videoID);
        setUp(new Object[]{map}, 0, screen, objects);
        // 80 by 80 here is in pixels, not dp, so the button's physical size varies with screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(80, 80);
        startButton.setLayoutParams(layoutParams);
        clVideoNext.setVisibility(GONE);
        setDuration(videoLegth * 1000);
        setInitialDuration(videoLegth * 1000);
        playerWeight.dismissAllView(true);
        playerWeight.updateRatingViewVisibility();
        startButton.setVisibility(View.INVISIBLE);

        // A Handler built with no Looper binds to the calling thread, so this setUp must be called
        // on the main thread for the delayed click to run.
        Handler handler = new Handler();
        boolean firstTime = DbPreferences.Companion.getInstance().getBoolean(mContex, "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", true);
        if (!firstTime) {
            handler.postDelayed(() -> performStartButtonClick(), 1000);
        }
    }

    /**
     * Does nothing when the new source equals the one already held, so calling setUp twice with
     * the same URL keeps state and progress. The comparison uses the index already stored, before
     * defaultUrlMapIndex replaces it. If this view is playing a URL contained in the new sources,
     * its position is saved and the shared player released before the switch. The requested
     * orientation follows portraitModeActive on every real change.
     */
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        if (this.dataSourceObjects == null || JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex) == null || !JZUtils.getCurrentFromDataSource(this.dataSourceObjects, currentUrlMapIndex).equals(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex))) {
            if (isCurrentJZVD() && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                long position = 0;
                try {
                    // getCurrentPosition may throw IllegalStateException when the player is not in
                    // a queryable state; position then stays 0 and no progress is saved.
                    position = JZMediaManager.getCurrentPosition();
                } catch (IllegalStateException e) {
                    Log.e("Tag", "" + e);
                }

                // A zero position is not saved, so a video stopped at its very start does not
                // overwrite an earlier saved position.
                if (position != 0) {
                    JZUtils.saveProgress(getContext(), JZMediaManager.getCurrentDataSource(), position);
                }
                JZMediaManager.instance().releaseMediaPlayer();
            } else if (!isCurrentJZVD()
                    && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())
                    && JZVideoPlayerManager.getCurrentJzvd() != null
                    && JZVideoPlayerManager.getCurrentJzvd().currentScreen == SCREEN_WINDOW_TINY) {
                tmpTestBack = true;
            }
            this.dataSourceObjects = dataSourceObjects;
            this.currentUrlMapIndex = defaultUrlMapIndex;
            currentScreen = screen;
            if (JZVideoPlayerStandard.portraitModeActive) {
                JZUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
            }
            this.objects = objects;
            onStateNormal();
        }
    }

    /**
     * Dispatches on view id; the landscape rating view id leads to the share action as well.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            handleStartClick();
        } else if (i == R.id.img_share) {
            handleShareClick();


        } else if (i == R.id.img_maximize_video) {
            handleFullScreenClick();
        } else if (i == R.id.img_fev) {
            handleFavoriteClick();
        } else if (i == R.id.rating_custom_landscape_view_v1) {
            handleShareClick();
        }
    }

    /**
     * Toggles the shared favorite flag only when a listener is set and SessionGuard reports a
     * logged-in user; otherwise the tap changes nothing. The star drawable is swapped before the
     * listener hears the new value.
     */
    private void handleFavoriteClick() {

        if (videoPlayerListener != null && SessionGuard.Companion.isLoggedIn(getContext())) {
            setIsVideoFavorite(!isVideoFavorite);
            if (isVideoFavorite) {
                imgFev.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_star_selected));
            } else {
                imgFev.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_star));
            }
            videoPlayerListener.onVideoFevClick(isVideoFavorite);
        }

    }

    private void performStartButtonClick() {
        startButton.performClick();
    }

    /**
     * videoPlayerListener is called without a null check, so it must be set before the maximize
     * icon can be tapped.
     */
    private void handleFullScreenClick() {
        videoPlayerListener.onFullScreenClick();
        imgMaximizeVideo.setVisibility(GONE);
    }

    private void handleShareClick() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoShareClick();
        }
    }

    /**
     * State machine behind the start button. No source shows a toast and stops. Normal starts
     * playback; playing pauses and shows the play icon; paused resumes and shows the pause icon.
     * Auto-complete replays and, if the screen mode is not normal, reopens fullscreen. Any other
     * state in fullscreen drops back to normal mode and restarts. Outside fullscreen, an error
     * restarts, and other states click again when this view is not the current player.
     */
    private void handleStartClick() {
        if (checkCurrentUrl()) return;
        if (currentState == CURRENT_STATE_NORMAL) {
            setCurrentVideoSource();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            // Event codes passed to onEvent are forwarded unchanged to jzUserEvent along with the
            // current source and screen mode.
            onEvent(3);
            JZMediaManager.pause();
            onStatePause();
            setPauseUI();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onEvent(4);
            JZMediaManager.start();
            callVideoResume();
            onStatePlaying();
            setPlayUI();
            onStateResume();
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            onEvent(2);
            Log.e("", currentScreen + "");
            Log.e("", currentState + "");
            playerWeight.onStopTimerAndPlay();
            startVideo();
            callStartVideo(!isCurrentPlay());


            callFullscreenWindow();
            if (videoPlayerListener != null) {
                videoPlayerListener.videoResume();
            }
            playerWeight.onShowLabelAndControl(true);
            setFavorite(isVideoFavorite);
            playerWeight.startDismissViewController();
        } else if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            playerWeight.onShowLabelAndControl(false);
            currentScreen = SCREEN_WINDOW_NORMAL;
            startVideo();
        } else {
            if (currentState == CURRENT_STATE_ERROR) {
                startVideo();
            } else {
                callStartVideo(!isCurrentPlay());
            }
            onEvent(7);
            playerWeight.onShowLabelAndControl(true);
            setFavorite(isVideoFavorite);

        }
    }

    /**
     * The simulated click re-enters handleStartClick with whatever state the preceding calls left
     * behind.
     */
    private void callStartVideo(boolean b) {
        if (b) {
            startButton.performClick();
        }
    }

    /**
     * After a replay, only a player that was not in normal mode goes back to fullscreen.
     */
    private void callFullscreenWindow() {
        if (currentScreen != SCREEN_WINDOW_NORMAL)
        {
            onEvent(7);
            startWindowFullscreen();
        }
    }

    private void callVideoResume() {
        if (videoPlayerListener != null) {
            videoPlayerListener.videoResume();
        }
    }

    /**
     * Returns true, after showing the no-URL toast, when there is no data source or no URL at
     * currentUrlMapIndex; callers then stop.
     */
    private boolean checkCurrentUrl() {
        if (dataSourceObjects == null || JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex) == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Local sources, those starting with "file" or "/", start without a network check; anything
     * else, such as the HLS URL built in setUp(String...), starts only when JZUtils reports a
     * network, otherwise showWifiDialog runs, which in this class only logs.
     */
    private void setCurrentVideoSource() {
        if (JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex).toString().startsWith("file") || JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex).toString().startsWith("/") ||
                JZUtils.isNetworkAvailable(getContext())) {
            startVideo();
            onEvent(0);
            setFavorite(isVideoFavorite);
            if (videoPlayerListener != null) {
                videoPlayerListener.videoPlay();
            }
        } else {
            showWifiDialog();
        }
    }

    /**
     * completeAll runs first so other players give up the shared texture view before a new one is
     * made; addTextureView must follow initTextureView because it attaches the view just created.
     * Audio focus is requested and the screen kept on until onCompletion clears the flag. The
     * source is handed to JZMediaManager, the state moves to preparing, and this view becomes the
     * first floor.
     */
    public void startVideo() {
        JZVideoPlayerManager.completeAll();
        initTextureView();
        addTextureView();
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(JZVideoPlayer.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mAudioManager.requestAudioFocus(JZVideoPlayer.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, 0);
        JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZMediaManager.setDataSource(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
        JZMediaManager.instance().positionInList = -1;
        onStatePreparing();
        JZVideoPlayerManager.setFirstFloor(this);
    }

    /**
     * Animations are turned off before hide so the action bar disappears at once instead of
     * sliding out while the fullscreen view is laid over it.
     */
    @SuppressLint("RestrictedApi")
    public static void hideSupportActionBar(Context context) {
        if (ACTION_BAR_EXIST) {
            AppCompatActivity appCompatActivity = JZUtils.getAppCompActivity(context);
            if (appCompatActivity != null) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.hide();
                }
            }
        }
        if (TOOL_BAR_EXIST) {
            JZUtils.getWindow(context).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void showSupportActionBar(Context context) {
        if (ACTION_BAR_EXIST) {
            AppCompatActivity appCompatActivity = JZUtils.getAppCompActivity(context);
            if (appCompatActivity != null) {
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.show();
                }
            }
        }
        if (TOOL_BAR_EXIST) {
            JZUtils.getWindow(context).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Builds the fullscreen player: a stale one is removed, the shared texture view is detached
     * because a View can have only one parent, and a new instance of the same subclass is
     * constructed by reflection and added over the whole content view in immersive mode. It gets
     * the same sources and state, receives the texture view and becomes the second floor. Any
     * exception is logged and the method stops where it failed.
     */
    public void startWindowFullscreen() {
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoFullScreenClick();
        }
        hideSupportActionBar(getContext());
        ViewGroup vp = JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        final View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            Constructor<? extends JZVideoPlayer> constructor = getClass().getConstructor(Context.class);
            JZVideoPlayer jzVideoPlayer = constructor.newInstance(getContext());
            jzVideoPlayer.setId(R.id.jz_fullscreen_id);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            vp.addView(jzVideoPlayer, lp);

            jzVideoPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            jzVideoPlayer.setUp(dataSourceObjects, currentUrlMapIndex, SCREEN_WINDOW_FULLSCREEN, objects);
            // Copies this player's state onto the new one; setState throws for a state such as -1,
            // which the catch below absorbs.
            jzVideoPlayer.setState(currentState);
            jzVideoPlayer.addTextureView();
            JZVideoPlayerManager.setSecondFloor(jzVideoPlayer);
            // Must run before the copy's startProgressTimer: onStateNormal cancels the shared
            // static Timer, and the copy then creates a fresh one.
            onStateNormal();
            jzVideoPlayer.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzVideoPlayer.progressBar1.setSecondaryProgress(progressBar1.getSecondaryProgress());
            jzVideoPlayer.progressBar2.setSecondaryProgress(progressBar1.getSecondaryProgress());
            if (bottomSeekProgress != null) {
                bottomSeekProgress.setSecondaryProgress(progressBar.getSecondaryProgress());
                bottomSeekProgress1.setSecondaryProgress(progressBar1.getSecondaryProgress());
            }
            jzVideoPlayer.startProgressTimer();
            // Starts the 300 ms debounce so a release or backPress arriving right after the switch
            // is ignored.
            setClickQuitFullscreenTime(System.currentTimeMillis());
            setFavorite(isVideoFavorite);
            setInitialDuration(duration);

        } catch (Exception e) {
            Log.e("Tag", "" + e);
        }
    }

    /**
     * Returning to normal stops progress updates; bars and texts keep their last values.
     */
    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    /**
     * Entering preparing clears the bars and shows a zero time, so an old position never shows
     * while a new video loads.
     */
    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
    }

    /**
     * Switches to another URL of the same data source: seekToInAdvance is kept for
     * onStatePrepared, the new URL goes to JZMediaManager, and prepare is started straight away.
     */
    public void onStatePreparingChangingUrl(int urlMapIndex, long seekToInAdvance) {
        currentState = CURRENT_STATE_PREPARING_CHANGING_URL;
        this.currentUrlMapIndex = urlMapIndex;
        this.seekToInAdvance = seekToInAdvance;
        JZMediaManager.setDataSource(dataSourceObjects);
        JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, this.currentUrlMapIndex));
        JZMediaManager.instance().prepare();
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
    }

    /**
     * Fills every bar to 100 and copies the total label into the current label with the slash
     * removed, so " / X" becomes "  X" with its leading spaces kept.
     */
    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        progressBar.setProgress(100);
        progressBar1.setProgress(100);
        progressBar2.setProgress(100);
        currentTimeTextView.setText(totalTimeTextView.getText().toString().replace("/", ""));
        if (bottomSeekProgress != null) {
            bottomSeekProgress.setProgress(100);
        }
        if (currentTextViewTime != null) {
            currentTextViewTime.setText(totalTimeTextView.getText());
        }
    }

    /**
     * The state must be read from the second floor before clearFloatScreen clears it; then the
     * state is replayed here and the shared texture view reattached to this view.
     */
    public void playOnThisJzvd() {
        //1.清空全屏的jzvd
        currentState = JZVideoPlayerManager.getSecondFloor().currentState;
        clearFloatScreen();
        //2.在本jzvd上播放
        setState(currentState);
        addTextureView();
    }

    /**
     * The initial seek is applied before switching to playing, so the first timer tick already
     * reports the resumed position.
     */
    public void onPrepared() {

        onStatePrepared();
        onStatePlaying();
    }

    /**
     * An explicit seekToInAdvance wins and is used only once; otherwise the progress saved for
     * this URL is applied if it is non-zero. For example, seekToInAdvance 5000 seeks to 5000 ms
     * and ignores any saved value.
     */
    public void onStatePrepared() {
        if (seekToInAdvance != 0) {
            JZMediaManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        } else {
            long position = JZUtils.getSavedProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
            if (position != 0) {
                JZMediaManager.seekTo(position);
            }
        }
    }

    /**
     * Only user drags act. Progress is a percentage, so 40 on a 250000 ms video shows and seeks to
     * 100000 ms; a seek is issued on every change during the drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            currentTimeTextView.setText(JZUtils.stringForTime((progress * duration / 100L)));
            JZMediaManager.seekTo(seekBar.getProgress() * getDuration() / 100);
            if (currentTextViewTime != null) {
                currentTextViewTime.setText(JZUtils.stringForTime(progress * duration / 100L));
            }
        }
    }

    /**
     * The timer is stopped so ticks do not pull the thumb back, and every ancestor is told not to
     * intercept touches, for example a scrolling list, for the rest of the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        ViewParent ancestor = getParent();
        while (ancestor != null) {
            ancestor.requestDisallowInterceptTouchEvent(true);
            ancestor = ancestor.getParent();
        }
    }

    /**
     * Restores ancestor interception and the timer, then performs a final seek and notifies the
     * listener of the target in ms, but only while playing or paused.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onEvent(5);
        startProgressTimer();
        ViewParent ancestor = getParent();
        while (ancestor != null) {
            ancestor.requestDisallowInterceptTouchEvent(false);
            ancestor = ancestor.getParent();
        }
        if (currentState != CURRENT_STATE_PLAYING &&
                currentState != CURRENT_STATE_PAUSE) return;
        long time = seekBar.getProgress() * getDuration() / 100;
        JZMediaManager.seekTo(time);
        if (videoPlayerListener != null) {
            videoPlayerListener.videoSeekChanges(time);
        }
    }

    /**
     * Frees the shared player and saves progress 0 so the next start of this URL begins at the
     * start. With a non-empty up-next list, the entry at nextVideoCount goes to playerWeight and
     * the counter advances; once the counter reaches the list size, null is passed instead. A null
     * or empty list passes nothing.
     */
    public void onAutoCompletion() {
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN ||
                currentScreen == SCREEN_WINDOW_TINY) {
            Log.e("", "backPress To exit video");
        }
        JZMediaManager.instance().releaseMediaPlayer();
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0);
        if (upNextVideoList != null && !upNextVideoList.isEmpty()) {
            if (nextVideoCount < upNextVideoList.size()) {
                playerWeight.setNextVideoData(upNextVideoList.get(nextVideoCount));
                setNextVideoCount(nextVideoCount + 1);

            } else {
                playerWeight.setNextVideoData(null);
            }
        }
    }

    /**
     * Saves the position only while playing or paused, then returns to normal and frees the shared
     * output: the texture view is detached, surface and surface texture are released and cleared
     * so the next startVideo builds fresh ones. Audio focus is abandoned and the keep-screen-on
     * flag cleared.
     */
    public void onCompletion() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            long position = getCurrentPositionWhenPlaying();
            JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), position);
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeView(JZMediaManager.textureView);
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;

        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (JZMediaManager.getSurface() != null) {
            JZMediaManager.getSurface().release();
        }


        if (JZMediaManager.savedSurfaceTexture != null) {
            JZMediaManager.savedSurfaceTexture.release();
        }
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
    }


    public void onSeekComplete() {
        Log.e("", "");
    }

    /**
     * Errors whose what or extra matches any of the listed codes are ignored and leave the state
     * unchanged; all other errors move to the error state, and the shared player is released only
     * if this view is the one playing.
     */
    public void onError(int what, int extra) {

        if (what != 38 && extra != -38 && what != -38 && extra != 38 && extra != -19) {
            onStateError();
            if (isCurrentPlay()) {
                JZMediaManager.instance().releaseMediaPlayer();
            }
        }
    }

    public void onInfo(int what, int extra) {
        Log.e("logger", "" + what + extra);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN && currentScreen != SCREEN_WINDOW_TINY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No effect without a texture view; the rotation is applied only when non-zero, and the size
     * comes from the dimensions stored on JZMediaManager.
     */
    public void onVideoSizeChanged() {
        if (JZMediaManager.textureView != null) {
            if (videoRotation != 0) {
                JZMediaManager.textureView.setRotation(videoRotation);
            }
            JZMediaManager.textureView.setVideoSize(JZMediaManager.instance().currentVideoWidth, JZMediaManager.instance().currentVideoHeight);
        }
    }

    /**
     * Any exception from addView is logged, for example when the shared texture view still has
     * another parent, so callers detach it first.
     */
    public void addTextureView() {
        try {
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            textureViewContainer.addView(JZMediaManager.textureView, layoutParams);
        } catch (Exception e) {
            Log.e("", "" + e);
        }
    }

    /**
     * Restores the action bar, then finds the fullscreen and tiny copies by id in the activity
     * content, removes them and detaches the shared texture view from them. Because lookup is by
     * id, any instance may call this, and the second floor is cleared in every case.
     */
    public void clearFloatScreen() {
        showSupportActionBar(getContext());
        ViewGroup vp = JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        JZVideoPlayer fullscreenPlayer = vp.findViewById(R.id.jz_fullscreen_id);
        JZVideoPlayer tinyPlayer = vp.findViewById(R.id.jz_tiny_id);
        if (fullscreenPlayer != null) {
            vp.removeView(fullscreenPlayer);
            if (fullscreenPlayer.textureViewContainer != null) {
                fullscreenPlayer.textureViewContainer.removeView(JZMediaManager.textureView);
            }
        }
        if (tinyPlayer != null) {
            vp.removeView(tinyPlayer);
            if (tinyPlayer.textureViewContainer != null) {
                tinyPlayer.textureViewContainer.removeView(JZMediaManager.textureView);
            }
        }
        JZVideoPlayerManager.setSecondFloor(null);
    }

    /**
     * Returns 0 outside playing and paused, and also when the player throws IllegalStateException.
     */
    public long getCurrentPositionWhenPlaying() {
        long position = 0;
        if (currentState == CURRENT_STATE_PLAYING ||
                currentState == CURRENT_STATE_PAUSE) {
            try {
                position = JZMediaManager.getCurrentPosition();
            } catch (IllegalStateException e) {
                Log.e("Tag", "" + e);
                return position;
            }
        }
        return position;
    }

    /**
     * Returns 0 when the player cannot report a duration; the percentage code below divides by 1
     * in that case.
     */
    public long getDuration() {
        long duration = 0;
        try {
            duration = JZMediaManager.getDuration();
        } catch (IllegalStateException e) {
            Log.e("Tag", "" + e);
            return duration;
        }
        return duration;
    }

    /**
     * Events are reported only by the view currently playing, with a data source and jzUserEvent
     * set.
     */
    public void onEvent(int type) {
        if (jzUserEvent != null && isCurrentPlay() && dataSourceObjects != null) {
            jzUserEvent.onEvent(type, JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), currentScreen, objects);
        }
    }

    /**
     * Dialog hooks for subclasses to override; in this class each of them only logs.
     */
    public void showWifiDialog() {
        Log.e("", "");
    }

    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        Log.e("", "");
    }

    public void dismissProgressDialog() {
        Log.e("", "");

    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
        Log.e("", "");

    }

    public void dismissVolumeDialog() {
        Log.e("", "");
    }

    public void showBrightnessDialog(int brightnessPercent) {
        Log.e("", "");
    }

    public void dismissBrightnessDialog() {
        Log.e("", "");
    }

    /**
     * Playing and pause both keep the timer running, since ProgressTimerTask refreshes the view in
     * both states.
     */
    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        startProgressTimer();
    }

    public void onStateResume() {
    }

    public void setState(int state) {
        setState(state, 0, 0);
    }

    /**
     * urlMapIndex and seekToInAdvance matter only for the changing-URL state; every other state
     * ignores them.
     */
    public void setState(int state, int urlMapIndex, int seekToInAdvance) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                onStateNormal();
                break;
            case CURRENT_STATE_PREPARING:
                onStatePreparing();
                break;
            case CURRENT_STATE_PREPARING_CHANGING_URL:
                this.onStatePreparingChangingUrl(urlMapIndex, seekToInAdvance);
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }

    /**
     * A new Timer is created on every start because a cancelled java.util.Timer rejects further
     * scheduling with IllegalStateException. The task first runs at once, then every 300 ms.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        updateProgressTimer = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        updateProgressTimer.schedule(mProgressTimerTask, 0, 300);
    }

    /**
     * Cancels the task as well as the shared Timer; both references stay set, and
     * startProgressTimer replaces them.
     */
    public void cancelProgressTimer() {
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }
    }

    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar1.setProgress(0);
        progressBar1.setSecondaryProgress(0);
        progressBar2.setProgress(0);
        progressBar2.setSecondaryProgress(0);

        if (bottomSeekProgress != null) {
            bottomSeekProgress.setProgress(0);
            bottomSeekProgress.setSecondaryProgress(0);

            bottomSeekProgress1.setProgress(0);
            bottomSeekProgress1.setSecondaryProgress(0);
        }

        currentTimeTextView.setText(JZUtils.stringForTime(0));
        if (currentTextViewTime != null) {
            currentTextViewTime.setText(JZUtils.stringForTime(0));
        }
    }

    /**
     * A buffer value of 0 is ignored, so bars keep their previous secondary progress; only
     * resetProgressAndTime clears it.
     */
    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            progressBar.setSecondaryProgress(bufferProgress);
            progressBar1.setSecondaryProgress(bufferProgress);
            progressBar2.setSecondaryProgress(bufferProgress);
        }
        if (bufferProgress != 0) {
            if (bottomSeekProgress != null) {
                bottomSeekProgress.setSecondaryProgress(bufferProgress);
                bottomSeekProgress1.setSecondaryProgress(bufferProgress);
            }
        }
    }

    /**
     * A progress or position of 0 leaves the previous bar value or time text in place, and bar
     * updates are skipped while a finger is on the surface. The total label is always rewritten as
     * " / " followed by the formatted duration.
     */
    public void setProgressAndText(int progress, long position, long duration) {
        if (!mTouchingProgressBar) {
            if (progress != 0) {
                progressBar.setProgress(progress);
                progressBar1.setProgress(progress);
                progressBar2.setProgress(progress);
            }
            if (progress != 0) {
                if (bottomSeekProgress != null) {
                    bottomSeekProgress.setProgress(progress);
                    bottomSeekProgress1.setProgress(progress);
                }
            }
        }
        if (position != 0) {
            currentTimeTextView.setText(JZUtils.stringForTime(position));
            if (currentTextViewTime != null) {
                currentTextViewTime.setText(JZUtils.stringForTime(position));
            }
        }
        totalTimeTextView.setText(String.format(" / %s", JZUtils.stringForTime(duration)));
    }

    /**
     * If formatting throws, the label shows a zero duration instead.
     */
    public void setInitialDuration(long duration) {
        try {
            totalTimeTextView.setText(String.format(" / %s", JZUtils.stringForTime(duration)));
        } catch (Exception e) {
            totalTimeTextView.setText(String.format(" / %s", JZUtils.stringForTime(0)));
            Log.e("", "" + e);
        }
    }

    /**
     * True when this instance is the manager's current player and its sources contain the URL the
     * shared player is using.
     */
    public boolean isCurrentPlay() {
        return isCurrentJZVD() && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource());
    }

    /**
     * Compares by reference, so a fullscreen copy with the same sources is a different player.
     */
    public boolean isCurrentJZVD() {
        return JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd() == this;
    }

    /**
     * Acts only when this view holds the playing URL and no fullscreen change happened in the last
     * 300 ms. It then leaves playback alone while a fullscreen second floor exists or the first
     * floor is itself fullscreen; in every other case all videos are released.
     */
    public void release() {
        if (Objects.equals(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), JZMediaManager.getCurrentDataSource()) && (System.currentTimeMillis() - clickQuitFullscreenTime) > FULL_SCREEN_NORMAL_DELAY) {
            if (JZVideoPlayerManager.getSecondFloor() != null && JZVideoPlayerManager.getSecondFloor().currentScreen == SCREEN_WINDOW_FULLSCREEN) {//点击全屏退出全屏
            } else if (JZVideoPlayerManager.getSecondFloor() == null && JZVideoPlayerManager.getFirstFloor() != null && JZVideoPlayerManager.getFirstFloor().currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                Log.e("", "");
            } else {//在当前页面退出全屏
                releaseAllVideos();
            }
        }
    }

    public ImageView getStartButton() {
        return startButton;
    }

    /**
     * Clears the saved surface texture and detaches the shared texture view from whatever parent
     * holds it, which may be another player.
     */
    public void removeTextureView() {
        JZMediaManager.savedSurfaceTexture = null;
        if (JZMediaManager.textureView != null && JZMediaManager.textureView.getParent() != null) {
            ((ViewGroup) JZMediaManager.textureView.getParent()).removeView(JZMediaManager.textureView);
        }
    }

    /**
     * A new texture view is made for each start, and the JZMediaManager instance listens for its
     * surface texture.
     */
    public void initTextureView() {
        removeTextureView();
        JZMediaManager.textureView = new JZResizeTextureView(getContext());
        JZMediaManager.textureView.setSurfaceTextureListener(JZMediaManager.instance());
    }

    /**
     * Returns false so the container's click handling still receives the touch. ACTION_DOWN
     * records the start point and clears the gesture flags; every other action other than move or
     * up is only logged.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    mChangeVolume = false;
                    mChangePosition = false;
                    mChangeBrightness = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleActionMove(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    handleActionUp();
                    break;
                default:
                    Log.d("JZVideoPlayer", "onTouch empty impl");

            }
        }
        return false;
    }

    /**
     * Commits a horizontal seek and sets every bar to its percentage: 60000 ms of 240000 gives 25;
     * a duration of 0 divides by 1 instead. Volume gestures only report event 11. The timer is
     * restarted in all cases.
     */
    private void handleActionUp() {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mChangePosition) {
            onEvent(12);
            JZMediaManager.seekTo(mSeekTimePosition);
            long duration = getDuration();
            int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
            progressBar.setProgress(progress);
            progressBar1.setProgress(progress);
            progressBar2.setProgress(progress);
            if (bottomSeekProgress != null) {
                bottomSeekProgress.setProgress(progress);
                bottomSeekProgress1.setProgress(progress);
            }
        }
        if (mChangeVolume) {
            onEvent(11);
        }
        startProgressTimer();
    }

    /**
     * Classification happens only in fullscreen, once either axis passes 80 px: horizontal travel
     * of 80 or more means seek, otherwise the down point chooses brightness on the left half or
     * volume on the right half. Seek maps screen width to the full duration: from 30000 ms, a 270
     * px drag on a 1080 px screen of a 600000 ms video gives 180000 ms; results above duration are
     * clamped to it.
     */
    private void handleActionMove(float x, float y) {
        float deltaX = x - mDownX;
        float deltaY = y - mDownY;
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness
                    && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                cancelProgressTimer();
                if (absDeltaX >= THRESHOLD) {
                    getGesturePlayingPosition();
                } else {
                    checkWindowBrightness();
                }
            }
        }
        if (mChangePosition) {
            long duration = getDuration();
            mSeekTimePosition = (int) (mGestureDownPosition + deltaX * duration / mScreenWidth);
            if (mSeekTimePosition > duration) {
                mSeekTimePosition = duration;
            }
        }
        if (mChangeVolume) {
            deltaY = -deltaY;
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Upward drag raises the value: volume 5 of 15 gives 33, and 200 px up on a 2000 px
            // screen adds 200*3*100/2000 = 30, so 63 is shown. The value is only passed to
            // showVolumeDialog.
            int volumePercent = (mGestureDownVolume * 100 / max + (int) deltaY * 3 * 100 / mScreenHeight);
            showVolumeDialog(-deltaY, volumePercent);
        }
        if (mChangeBrightness) {
            deltaY = -deltaY;
            // Brightness change on the 0–255 scale: 200 px up on a 2000 px screen gives
            // 255*200*3/2000 = 76.
            int deltaV = (int) (255 * deltaY * 3 / mScreenHeight);
            setScreenBrightnessAttribute(deltaV);
            int screenBrightness = (int) (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight);
            showBrightnessDialog(screenBrightness);
        }
    }

    /**
     * Clamps the new window brightness into 0.01 to 1: starting at 128 with deltaV 76 gives
     * 204/255 = 0.8, while sums at or below 0 give 0.01.
     */
    private void setScreenBrightnessAttribute(int deltaV) {
        WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
        if ((mGestureDownBrightness + deltaV) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
            lp.screenBrightness = 1f;
        } else if ((mGestureDownBrightness + deltaV) / 255 <= 0) {
            lp.screenBrightness = 0.01f;
        } else {
            lp.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
        }
        JZUtils.getWindow(getContext()).setAttributes(lp);
    }

    /**
     * A negative window brightness means the window follows the system setting, so the 0–255
     * system value is read instead; otherwise the window fraction is scaled to 0–255. Touches
     * starting on the right half record the current music volume instead.
     */
    private void checkWindowBrightness() {
        if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
            mChangeBrightness = true;
            WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
            if (lp.screenBrightness < 0) {
                try {
                    mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    Log.e("Tag", "" + e);
                }
            } else {
                mGestureDownBrightness = lp.screenBrightness * 255;
            }
        } else {//右侧改变声音
            mChangeVolume = true;
            mGestureDownVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * In the error state no seek gesture starts and the drag does nothing further.
     */
    private void getGesturePlayingPosition() {
        if (currentState != CURRENT_STATE_ERROR) {
            mChangePosition = true;
            mGestureDownPosition = getCurrentPositionWhenPlaying();
        }
    }

    /**
     * Outside auto-complete this only logs; after completion it pauses the shared
     * CountdownTimerManager if it is running.
     */
    public void setPauseState() {
        if (currentState != CURRENT_STATE_AUTO_COMPLETE &&
                currentState == CURRENT_STATE_PLAYING) {
            Log.e("", "play pause spotify implementation");
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            CountdownTimerManager.Companion timerManager = CountdownTimerManager.companion;
            if (timerManager.isRunning()) {
                timerManager.pause();
            }
        }
    }

    /**
     * Outside auto-complete this only logs; after completion it resumes the shared
     * CountdownTimerManager if it is stopped.
     */
    public void setPlayState() {
        if (currentState != CURRENT_STATE_AUTO_COMPLETE &&
                currentState == CURRENT_STATE_PAUSE) {
            Log.e("", "play pause spotify implementation");
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            CountdownTimerManager.Companion timerManager = CountdownTimerManager.companion;
            if (!timerManager.isRunning()) {
                timerManager.resume();
            }
        }
    }

    /**
     * Starts a video still in the normal state by clicking start; after completion it resumes the
     * countdown instead.
     */
    public void playVideoAfterSpotifyConnect() {

        if (currentState != CURRENT_STATE_AUTO_COMPLETE &&
                currentState == CURRENT_STATE_NORMAL) {
            startButton.performClick();
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            CountdownTimerManager.Companion timerManager = CountdownTimerManager.companion;
            if (!timerManager.isRunning()) {
                timerManager.resume();
            }
        }
    }

    /**
     * Resumes a paused video through the start button, which in the paused state resumes playback;
     * after completion it resumes the countdown.
     */
    public void setPlayVideo() {
        if (currentState != CURRENT_STATE_AUTO_COMPLETE &&
                currentState == CURRENT_STATE_PAUSE) {
            startButton.performClick();
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            CountdownTimerManager.Companion timerManager = CountdownTimerManager.companion;
            if (!timerManager.isRunning()) {
                timerManager.resume();
            }
        }
    }

    /**
     * Pauses a playing video through the start button; after completion it pauses the countdown if
     * it is running.
     */
    public void setPauseVideo() {
        if (currentState != CURRENT_STATE_AUTO_COMPLETE &&
                currentState == CURRENT_STATE_PLAYING) {
            startButton.performClick();
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            CountdownTimerManager.Companion timerManager = CountdownTimerManager.companion;
            if (timerManager.isRunning()) {
                timerManager.pause();
            }
        }
    }

    private void setPauseUI() {
        getStartButton().setImageResource(R.drawable.ic_video_play);
    }

    private void setPlayUI() {
        getStartButton().setImageResource(R.drawable.video_pause_portrait);
    }

    /**
     * Three paths: after completion, replay and open fullscreen; in fullscreen, leave through
     * backPress; otherwise click start if this view is not already playing, then open fullscreen.
     */
    public void handleFullscreenClick() {
        setFavorite(isVideoFavorite);
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.performClick();
            onEvent(7);
            playerWeight.onShowLabelAndControl(true);
            startWindowFullscreen();
        } else {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {//quit fullscreen
                backPress();
                playerWeight.onShowLabelAndControl(false);
            } else {
                if (!isCurrentPlay()) {
                    startButton.performClick();
                }
                playerWeight.onShowLabelAndControl(true);
                onEvent(7);
                startWindowFullscreen();
            }
        }
    }

    /**
     * Writes the shared flag, then updates this view's star and the rating view if one exists. The
     * Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setFavorite(Boolean isFav) {
        setIsVideoFavorite(isFav);


        if (isVideoFavorite) {
            imgFev.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_star_selected));
        } else {
            imgFev.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_star));
        }
        if (JZVideoPlayerStandard.getRatingCustomRatingView() != null) {
            JZVideoPlayerStandard.getRatingCustomRatingView().setFavVideo(isVideoFavorite);
        }
    }

    /**
     * Runs on the Timer's background thread and posts the refresh to the view's thread, since
     * views may only be changed on the main thread. The listener's onVideoPlayStarted is called on
     * every tick, about every 300 ms, while playing or paused.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                post(() -> updateProgress());

            }
        }

        private void updateProgress() {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            // Percentage of the video played: 45000 ms of 180000 gives 25; a duration of 0 divides
            // by 1 so the tick cannot throw.
            int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
            setProgressAndText(progress, position, duration);
            if (videoPlayerListener != null) {
                videoPlayerListener.onVideoPlayStarted();
            }
        }
    }

    public AppCompatImageView getImgMaximizeVideo() {
        return imgMaximizeVideo;
    }

    public void setImgMaximizeVideo(AppCompatImageView imgMaximizeVideo) {
        this.imgMaximizeVideo = imgMaximizeVideo;
    }

    public ConstraintLayout getBottomLayoutVideoDetails() {
        return bottomLayoutVideoDetails;
    }

    public void setBottomLayoutVideoDetails(ConstraintLayout bottomLayoutVideoDetails1) {
        this.bottomLayoutVideoDetails = bottomLayoutVideoDetails1;
    }

    public View getPaddingFullView() {
        return paddingFullView;
    }

    public void setPaddingFullView(View paddingFullView1) {
        this.paddingFullView = paddingFullView1;
    }

    public View getPaddingSmallView() {
        return paddingSmallView;
    }

    public void setPaddingSmallView(View paddingSmallView1) {
        this.paddingSmallView = paddingSmallView1;
    }

    /**
     * Delegates to the static setter, so the listener changes for every player instance, not just
     * this one.
     */
    public void setVideoListener(VideoPlayerListener videoPlayerListener1) {
        setVideoPlayerListener(videoPlayerListener1);
    }

    /**
     * Also static underneath: the list is shared by all players, and nextVideoCount is not reset
     * here.
     */
    public void setVideoListData(ArrayList<ChannelVideo> channelVideos) {
        setUpNextVideoList(channelVideos);
    }

}
