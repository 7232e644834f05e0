/*
 * Adds the player's own control overlay on top of VideoPlayer. It binds the views, then maps each
 * playback state and the screen mode in currentScreen (0 to 3) to a set of visibilities through
 * the apply*Layout methods and setControlVisibilities. Seek, volume and brightness gestures show
 * dialogs that are built once and then reused. Taps and seek-bar touches call
 * showControlsAndScheduleHide, which starts a 2.5 second Timer; when it fires, HideControlsTask
 * moves to the UI thread and hides the controls. An orientation sensor switches screen 2 between
 * portrait and landscape, and a one-shot battery receiver sets the battery icon. Many fields are
 * static, so every instance shares the listener, title, owner, portrait flag and hide timer.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.views.customviews.videocustomview.JZUtils;
import com.velverix.app.views.customviews.videocustomview.PlayerWeightListener;
import com.velverix.app.views.customviews.videocustomview.VideoPlayerListener;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import app.logging.AppLogger;
import core.common.util.orientation.OrientationManager;
import app.timer.TimerCallback;
import app.video.model.ChannelVideo;
import app.video.model.UserProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.network.calls.Hosts;

/**
 * Implements three callback interfaces. Many of their methods only log, while the ones that matter
 * forward to the static videoListener or redraw the controls.
 */
public class FullscreenVideoPlayerStandard extends VideoPlayer implements PlayerWeightListener, OrientationManager.OrientationListener, TimerCallback {
    /**
     * Static, so the last orientation chosen by onOrientationChange is shared by all instances.
     * setControlVisibilities and applyPreparedLayout read it to choose between the two seek bars.
     */
    private static boolean portrait;
    /**
     * Static and replaced on each showControlsAndScheduleHide call. A Timer cannot be rescheduled
     * once cancelled, so a new one is built each time.
     */
    protected static Timer hideTimer;
    /**
     * Static listener set by setVideoCompleteListener. Most callers check it for null, but
     * playNextVideo calls it directly, so it must be set before that path runs.
     */
    private static VideoPlayerListener videoListener;
    private static String videoTitle;
    private static UserProfile videoOwner;
    protected HideControlsTask hideControlsTask;
    private static Boolean orientationFlag;
    /**
     * Static with a default of false. It is set through setDownloadOptionAvailability, and
     * bindViews and applyStartedLayout apply it again.
     */
    private static Boolean downloadOptionAvailable = false;
    private static boolean hideControlsFlag;
    protected Dialog volumeDialog;
    protected Dialog progressDialog;
    protected Dialog brightnessDialog;
    protected ProgressBar volumeProgress, brightnessProgress;
    /**
     * Prevents batteryReceiver from being registered twice. The receiver clears it once it has
     * handled a broadcast.
     */
    private boolean receiverRegistered = false;
    protected ProgressBar durationProgress;

    protected TextView currentText, durationText, volumeText, brightnessText;
    protected ImageView durationImage;
    protected ImageView volumeImage;
    private ImageView thumbImage;
    private SeekBar landscapeSeekBar;
    private SeekBar portraitSeekBar;
    private View progressBackground;
    private ConstraintLayout bottomLayout;
    private ProgressBar bottomProgress;
    private TextView titleText;
    private ImageView backButton;
    private ProgressBar loadingProgress;
    private ImageView backTinyButton;
    private ImageView batteryLevel;
    private TextView currentTimeText;
    private AppCompatImageView closeScreenButton;
    private TextView videoTitleView;
    private AppCompatTextView ownerNameText;
    private CircleImageView ownerImage;
    private LinearLayout batteryTimeLayout;
    /**
     * Sets the battery icon from a single ACTION_BATTERY_CHANGED broadcast and then unregisters
     * itself. Each showClockAndBattery call therefore gives one fresh reading rather than a
     * running subscription.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percentage of level over scale. Level 37 with scale 100 gives 37, which
                // is under 40 and picks the 30 icon. Level 189 with scale 200 truncates to 94 and
                // picks the 90 icon.
                int percentage = battery * 100 / scale;
                if (percentage < 15) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
                } else if (percentage < 40) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
                } else if (percentage < 60) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
                } else if (percentage < 80) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
                } else if (percentage < 95) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
                } else if (percentage <= 100) {
                    batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
                }
                // Unregistering here makes the receiver one-shot. Resetting the flag lets the next
                // showClockAndBattery call register it again.
                getContext().unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
        }
    };

    public FullscreenVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on ACTION_UP over the surface. It restarts the auto-hide countdown, updates the thin
     * bottom bar after a seek gesture, and treats a release with neither a seek nor a volume
     * gesture as a tap on blank space.
     */
    private void handleTouchRelease() {
        showControlsAndScheduleHide();
        if (changePosition) {
            long duration = getDuration();
            long currentPosition = seekTimePosition;
            // Turns the seek target into a percentage, dividing by 1 when the duration is 0.
            // Seeking to 50000 ms in a 200000 ms video gives 25.
            int progress = (int) (currentPosition * 100 / (duration == 0 ? 1 : duration));
            bottomProgress.setProgress(progress);
        }
        if (!changePosition && !changeVolume) {
            setState(ON_CLICK_BLANK);
            showControlsForState();
        }
    }

    /**
     * Stores the flag in the shared static, then asks JZUtils to lock the activity to
     * sensor-driven portrait or landscape.
     */
    private void applyOrientation(boolean isPortrait, int orientation) {
        portrait = isPortrait;
        JZUtils.setRequestedOrientation(getContext(), orientation);
    }


    /**
     * Starts playback from the thumbnail only in the normal state, and only when the source at
     * index getCurrentUrlMapIndex (always 0) starts with neither "file" nor "/". Sources with
     * those prefixes do nothing here. In the auto-complete state a tap only redraws the controls.
     */
    private void onThumbClicked() {
        if (dataSourceObjects != null && JZUtils.getCurrentFromDataSource(dataSourceObjects, getCurrentUrlMapIndex()) != null) {
            if (currentState == CURRENT_STATE_NORMAL) {
                if (!JZUtils.getCurrentFromDataSource(this.dataSourceObjects, getCurrentUrlMapIndex()).toString().startsWith("file") &&
                        !JZUtils.getCurrentFromDataSource(this.dataSourceObjects, getCurrentUrlMapIndex()).toString().startsWith("/")) {
                    setState(ON_CLICK_START_THUMB);
                    startVideo();
                }
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                showControlsForState();
            }

        }
    }

    /**
     * Replaced whenever bindViews runs. The attach and detach hooks below act on whichever
     * instance is current.
     */
    private OrientationManager orientationSensor;

    /**
     * Creates and enables a new sensor each time, reporting to onOrientationChange. It is disabled
     * while the view is detached from its window.
     */
    private void enableOrientationListener() {
        orientationSensor = new OrientationManager(getContext(),
                SensorManager.SENSOR_DELAY_NORMAL, this);
        orientationSensor.enable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Still null if bindViews has not yet created a sensor.
        if (orientationSensor != null) {
            orientationSensor.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (orientationSensor != null) {
            orientationSensor.disable();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Target of the auto-hide. It hides the top bar, play button, bottom row and close button but
     * leaves bottomContainer visible. The thin bottom bar is hidden except in screen 3, and the
     * seek thumb is swapped for the disabled drawable.
     */
    private void hideAllControls() {
        logConnectViewState(true);
        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
        closeScreenButton.setVisibility(INVISIBLE);
        setVideoRatingLandscapeMode(false);
        if (currentScreen != 3) bottomProgress.setVisibility(INVISIBLE);
        progressBackground.setVisibility(GONE);
        portraitSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.thumb_progress_disable));
    }

    /**
     * Shows the bottom row and play button without touching the hide timer. Used for
     * previous-video clicks and onStopTimerAndPlay.
     */
    private void showBottomControls() {
        bottomLayout.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);

    }

    /**
     * Only logs. With true it logs the mode (portrait or landscape in screen 2, inline otherwise)
     * and then the show message; with false it logs only the hide message.
     */
    private void logConnectViewState(boolean isConnectViewVisible) {
        String flow;
        if (isConnectViewVisible) {
            String mode;
            if (currentScreen == 2) {
                mode = portrait ? "portrait" : "Landscape";


            } else {
                mode = "inline mode";
            }
            Log.e("", mode);


            flow = "Show Specify Connect View";

        } else {
            flow = "Hide Specify Connect View";
        }
        Log.e("", flow);
    }

    /**
     * Collapses the bottom row with GONE, where hideAllControls uses INVISIBLE. The play button
     * stays visible and carries the replay icon at completion.
     */
    private void hideBottomLayout() {
        bottomLayout.setVisibility(GONE);
        startButton.setVisibility(View.VISIBLE);
    }

    public static boolean getIsPortrait() {
        return portrait;
    }

    public static void setIsPortrait(boolean isPortrait) {
        FullscreenVideoPlayerStandard.portrait = isPortrait;
    }

    /**
     * Only logs the flag. The layout methods pass true for screen 2 and false for screen 0.
     */
    private void setTitleAndRatingVisible(boolean isLandscape) {
        Log.d("FullScreenPlaStand", "" + isLandscape);
    }

    /**
     * Restores the bottom row and play button, then asks the listener to stop the rating animation
     * and move to the next video. videoListener must already be set.
     */
    public void playNextVideo() {
        bottomLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        videoListener.onStopRatingAnimation();
        videoListener.onNextVideoClick();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Cancels any pending auto-hide so a player that has been reset does not hide its controls
        // later.
        cancelHideTimer();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        cancelHideTimer();
        if (videoListener != null) {
            videoListener.videoCompleted();
        }
    }

    /**
     * Looks up the child views by id and wires the thumbnail and tiny back button to onClick.
     * Order matters: showClockAndBattery and the seek-bar setup use fields bound above. Each call
     * also registers this instance as the static player listener and builds a fresh orientation
     * sensor.
     */
    public void bindViews() {

        closeScreenButton = findViewById(R.id.image_close_screen);
        landscapeSeekBar = findViewById(R.id.bottom_seek_progress);
        portraitSeekBar = findViewById(R.id.bottom_seek_progress1);
        progressBackground = findViewById(R.id.progress_background);
        bottomLayout = findViewById(R.id.layout_bottom);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        bottomProgress = findViewById(R.id.bottom_progress);
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImage = findViewById(R.id.thumb);
        // Clears any old image before loadThumbnail fetches a new one.
        thumbImage.setImageResource(0);
        loadingProgress = findViewById(R.id.loading);
        backTinyButton = findViewById(R.id.back_tiny);
        batteryLevel = findViewById(R.id.battery_level);
        currentTimeText = findViewById(R.id.video_current_time);
        videoTitleView = findViewById(R.id.video_title);
        ownerNameText = findViewById(R.id.tv_owner_name);
        ownerImage = findViewById(R.id.img_owner);
        thumbImage.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);

        showClockAndBattery();
        // Static registration, so the most recently bound instance receives the callbacks.
        VideoPlayer.setPlayerVideoListener(this);
        // showControlsAndScheduleHide and applyPreparedLayout apply the same 18 px padding and -1
        // thumb offset again after each thumb drawable swap.
        portraitSeekBar.setPadding(18, 0, 18, 0);
        portraitSeekBar.setThumbOffset(-1);
        enableOrientationListener();
        progressBackground.setVisibility(VISIBLE);
        loadThumbnail();
        setDownloadButtonVisibility(downloadOptionAvailable);

    }

    /**
     * Builds the thumbnail URL from Hosts.muxImage(), the static playbackId and a fixed path and
     * query, and lets Glide cache it on disk. The view is cleared first so an older frame is not
     * shown while the new one loads.
     */
    public void loadThumbnail() {
        thumbImage.setImageResource(0);
        if (getContext() != null) {

            Glide.with(this)
                    .load(Hosts.muxImage() + VideoPlayer.playbackId + "/thumbnail.jpg?time=01")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(thumbImage);
        }
    }

    /**
     * Redraws the controls after a volume, brightness or seek dialog update, but only while
     * bottomContainer is visible. Playing maps to the completed layout and paused to the dismissed
     * layout. Auto-complete with bottomContainer hidden plays the next video instead.
     */
    public void updateControlsForState() {
        if (currentState == CURRENT_STATE_PREPARING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyBufferingLayout();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyCompletedLayout();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyDismissedLayout();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyPlayingLayout();
            } else {
                playNextVideo();
            }
        }
    }


    /**
     * Toggles the overlay on a tap. For the playing and paused states it uses the completed or
     * dismissed layout when bottomContainer is visible, and the started or paused layout when it
     * is not. Preparing always gets the buffering layout, and other states draw nothing.
     */
    public void showControlsForState() {
        // Within this class bottomContainer is only ever set VISIBLE, by setControlVisibilities
        // and hideAllControls. Once either has run, these checks take the visible branch.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            // Refreshes the clock and battery icon just before a hidden overlay is shown.
            showClockAndBattery();
        }
        if (currentState == CURRENT_STATE_PREPARING) {
            applyBufferingLayout();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                showClockAndBattery();
            }
        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyCompletedLayout();
            } else {
                applyStartedLayout();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                applyDismissedLayout();
            } else {
                applyPausedLayout();
            }
        }
    }

    /**
     * Draws the end-of-video overlay: the playing layout with the replay icon, the bar filled to
     * 100, and a videoCompleted callback. The explicit VISIBLE calls after the layout call
     * override any container it hid, including bottomLayout, which the replay branch sets GONE.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        applyPlayingLayout();
        // Keeps the end overlay up by stopping any pending hide.
        cancelHideTimer();
        bottomProgress.setProgress(100);
        if (videoListener != null) {
            videoListener.videoCompleted();
        }
        bottomContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        closeScreenButton.setVisibility(View.VISIBLE);

        // The total comes from VideoPlayerManager, is formatted by JZUtils.stringForTime, and is
        // prefixed with " / " so it follows the current time.
        if (totalTimeText != null)
            totalTimeText.setText(String.format(" / %s",
                    JZUtils.stringForTime(VideoPlayerManager.getDuration())));

    }

    @Override
    public void onStateError() {
        super.onStateError();
        applyErrorLayout();
        if (videoListener != null) {
            videoListener.videoError();
        }
    }

    /**
     * Shared sink for the apply*Layout methods. Of its six arguments, only topVisibility,
     * loadingVisibility and thumbVisibility reach views; the other three are only logged.
     * bottomContainer, the play button, the bottom row and the close button are made visible and
     * the thin bottom bar is set GONE. In screen 2 the seek bar that matches the static portrait
     * flag is shown.
     */
    public void setControlVisibilities(int topVisibility, int videoFullscreen, int bottomVisibility, int loadingVisibility, int thumbVisibility, int progressBottom) {
        Log.e("", videoFullscreen + "" + bottomVisibility + progressBottom + "");
        topContainer.setVisibility(topVisibility);
        bottomContainer.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        // setVideoRatingLandscapeMode uses its argument only for logging, so its true and false
        // calls in this method differ only in what is logged.
        setVideoRatingLandscapeMode(true);
        bottomLayout.setVisibility(View.VISIBLE);
        closeScreenButton.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(loadingVisibility);
        thumbImage.setVisibility(thumbVisibility);
        bottomProgress.setVisibility(View.GONE);
        if (currentScreen == 2) {
            if (portrait) {
                portraitSeekBar.setVisibility(View.VISIBLE);
                landscapeSeekBar.setVisibility(View.GONE);
                setVideoRatingLandscapeMode(true);
            } else {
                portraitSeekBar.setVisibility(View.GONE);
                landscapeSeekBar.setVisibility(View.VISIBLE);
                setVideoRatingLandscapeMode(true);

            }
        } else {
            setVideoRatingLandscapeMode(false);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Playing is drawn by applyPreparedLayout, which also restores the portrait seek thumb in
        // screen 0.
        applyPreparedLayout();
    }

    /**
     * Writes the current time once in 24-hour HH:mm form, so 2:05 PM shows as 14:05, and does not
     * update it afterwards. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally
     * delivers the latest battery state at once, and the receiver then unregisters itself.
     */
    public void showClockAndBattery() {
        String currentTime_24 = "HH:mm";
        SimpleDateFormat dateFormat = new SimpleDateFormat(currentTime_24);
        Date date = new Date();
        currentTimeText.setText(dateFormat.format(date));
        if (!receiverRegistered) {
            getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            receiverRegistered = true;
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pausing shows the paused layout and cancels the auto-hide, so the controls stay up until
        // the user acts.
        applyPausedLayout();
        cancelHideTimer();
        if (videoListener != null) {
            videoListener.videoPause();
        }
    }


    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The started layout also reloads the thumbnail; the hide countdown then begins.
        applyStartedLayout();
        showControlsAndScheduleHide();
    }

    /**
     * Does not set overlay visibilities itself. It restores the enabled seek thumb and progress
     * background that hideAllControls swapped out, then restarts the countdown. Cancelling the
     * earlier timer and task first means repeated taps push the hide back instead of stacking
     * hides.
     */
    public void showControlsAndScheduleHide() {
        cancelHideTimer();
        portraitSeekBar.setPadding(18, 0, 18, 0);
        portraitSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.jz_bottom_seek_thumb));
        portraitSeekBar.setThumbOffset(-1);
        progressBackground.setVisibility(VISIBLE);
        setOrientationFlag(orientationFlag);
        setHideControlsFlag(hideControlsFlag);
        logConnectViewState(false);
        hideTimer = new Timer();
        hideControlsTask = new HideControlsTask();
        // After 2500 ms, HideControlsTask runs on the Timer's background thread and calls
        // hideControlsOnUiThread.
        hideTimer.schedule(hideControlsTask, 2500);

    }

    @Override
    public void onStatePlaybackBufferingStart() {
        super.onStatePlaybackBufferingStart();
        // setControlVisibilities makes the play button visible, so the two lines below hide it
        // again and show the spinner. They also cover screen 3, where the buffering layout returns
        // without drawing.
        applyBufferingLayout();
        startButton.setVisibility(INVISIBLE);
        loadingProgress.setVisibility(VISIBLE);
    }


    public void setOrientationFlag(Boolean bool) {
        orientationFlag = bool;
    }

    public void setHideControlsFlag(Boolean bool) {
        hideControlsFlag = bool;
    }


    /**
     * Shows the pause icon only while playing, the replay icon after completion, and the play icon
     * for error and every other state. The completion branch also collapses the bottom row.
     */
    public void updatePlayPauseIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.video_pause_portrait);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.ic_video_play);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.video_replay);
            hideBottomLayout();
        } else {
            startButton.setImageResource(R.drawable.ic_video_play);
        }
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        // Also zeroes the played and buffered parts of the thin bottom bar, because
        // setProgressAndText and setBufferProgress skip zero values.
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // A progress of 0 is skipped, so the bar keeps its last value until resetProgressAndTime
        // clears it.
        if (progress != 0) bottomProgress.setProgress(progress);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // With no extra objects, the method returns here and the title and buttons stay as they
        // were. Otherwise objects[0].toString() becomes the title.
        if (objects.length == 0) return;
        titleText.setText(objects[0].toString());
        // Screen 2 and screens 0/1 differ only in two ways: batteryTimeLayout is INVISIBLE rather
        // than GONE, and 0/1 resize the start button. Screen 3 shows the tiny back button and
        // draws the reduced overlay.
        if (currentScreen == 2) {
            downloadButton.setImageResource(R.drawable.video_download_icon);
            backButton.setVisibility(GONE);
            backTinyButton.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(INVISIBLE);

        } else if (currentScreen == 0 || currentScreen == 1) {
            downloadButton.setImageResource(R.drawable.video_download_icon);
            backButton.setVisibility(GONE);
            backTinyButton.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(GONE);
            setButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
        } else if (currentScreen == 3) {
            backTinyButton.setVisibility(VISIBLE);
            setControlVisibilities(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            batteryTimeLayout.setVisibility(GONE);
        }
    }

    @Override
    public void hideControls() {
        Log.e("", "");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showBrightnessDialog(int slideProgress) {
        super.showBrightnessDialog(slideProgress);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            brightnessText = localView.findViewById(R.id.tv_brightness);
            brightnessProgress = localView.findViewById(R.id.brightness_progressbar);
            brightnessDialog = createDialog(localView);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (slideProgress > 100) {
            slideProgress = 100;
        } else if (slideProgress < 0) {
            slideProgress = 0;
        }
        brightnessText.setText(String.format("%d%%", slideProgress));
        brightnessProgress.setProgress(slideProgress);
        // Each dialog update ends by redrawing the controls through updateControlsForState.
        updateControlsForState();
    }

    @Override
    public void dismissAllView(boolean bool) {
        AppLogger.Companion.log(bool + "");
    }

    @Override
    public void showProgressDialog(float percent, String seekTime, long seekLeftTime, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(percent, seekTime, seekLeftTime, totalTime, totalTimeDuration);
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            durationProgress = localView.findViewById(R.id.duration_progressbar);
            currentText = localView.findViewById(R.id.tv_current);
            durationText = localView.findViewById(R.id.tv_duration);
            durationImage = localView.findViewById(R.id.duration_image_tip);
            progressDialog = createDialog(localView);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        currentText.setText(seekTime);
        durationText.setText(String.format(" / %s", totalTime));
        durationProgress.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekLeftTime * 100 / totalTimeDuration));
        // A positive percent picks the forward icon; zero or a negative value picks the backward
        // icon.
        if (percent > 0) {
            durationImage.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            durationImage.setBackgroundResource(R.drawable.jz_backward_icon);
        }
        updateControlsForState();
    }

    @Override
    public void finishTimer() {
        if (videoListener != null)
            videoListener.onStopRatingAnimation();
        playNextVideo();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        if (deltaY > 100) {
            VideoPlayer.backPress();
        }
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            volumeImage = localView.findViewById(R.id.volume_image_tip);
            volumeText = localView.findViewById(R.id.tv_volume);
            volumeProgress = localView.findViewById(R.id.volume_progressbar);
            volumeDialog = createDialog(localView);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        // The icon is picked before clamping, so any value at or below 0 shows the muted icon. The
        // number is then clamped, so 120 reads 100%.
        if (volumePercent <= 0) {
            volumeImage.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            volumeImage.setBackgroundResource(R.drawable.jz_add_volume);
        }
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        volumeText.setText(String.format("%d%%", volumePercent));
        volumeProgress.setProgress(volumePercent);
        updateControlsForState();
    }

    /**
     * Fixed at 0, so every lookup into dataSourceObjects uses the first entry.
     */
    public int getCurrentUrlMapIndex() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fullscreen_video_custom_layout;
    }

    public ImageView getThumbImageView() {
        return thumbImage;
    }

    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) brightnessDialog.dismiss();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) volumeDialog.dismiss();
    }

    /**
     * Cancels both the shared Timer and the current task; either may be null before the first
     * showControlsAndScheduleHide. Because hideTimer is static, this also stops a countdown
     * started by another instance.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideControlsTask != null) {
            hideControlsTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.thumb) {
            onThumbClicked();
        } else if (id == R.id.surface_container) {
            showControlsAndScheduleHide();
        } else if (id == R.id.back || id == R.id.back_tiny) {
            VideoPlayer.backPress();
        } else if (id == R.id.btn_next_video) {
            playNextVideo();
        } else if (id == R.id.img_timer_play_pause) {
            Log.d("FullScreenVideoStandard", "Empty Impl");
        } else if (id == R.id.play_next) {
            if (videoListener != null) {
                videoListener.onNextVideoClick();
            }
        } else if (id == R.id.play_previous) {
            showBottomControls();
            if (videoListener != null) {
                videoListener.onPreviousVideoClick();
            }
        } else if (id == R.id.img_share) {
            if (videoListener != null) {
                videoListener.downloadVideo();
            }
        }
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation orientation) {
        if (currentScreen == 2) {
            if (orientation != null) {
                switch (orientation) {
                    case REVERSED_PORTRAIT:
                    case PORTRAIT:
                        applyOrientation(true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        break;
                    case REVERSED_LANDSCAPE:
                    case LANDSCAPE:
                        applyOrientation(false, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        break;
                    default:
                        throw new IllegalStateException("" + orientation);

                }
            }
            updateVideoScale(1.0F);
        }
    }

    @Override
    public void onShowLabelAndControl(Boolean show) {
        setVideoRatingLandscapeMode(show);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        // Keeps the controls up while the seek thumb is being dragged.
        cancelHideTimer();
    }

    @Override
    public void onStopTimerAndPlay() {
        showBottomControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (currentState == CURRENT_STATE_PLAYING) {
            hideControlsOnUiThread();
            return;
        }
        showControlsAndScheduleHide();
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (motionEvent.getAction()) {
                // On the surface only the release matters; down and move fall through to the base
                // handling.
                case MotionEvent.ACTION_UP:
                    handleTouchRelease();
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    Log.d("FullScreenPlayerStand", "Empty Impl");
            }

        } else if (id == R.id.bottom_seek_progress) {
            // Pressing the seek bar cancels the auto-hide and releasing it restarts the countdown.
            // Any other action, such as ACTION_CANCEL, throws IllegalStateException.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    showControlsAndScheduleHide();
                    break;
                default:
                    throw new IllegalStateException("" + motionEvent.getAction());

            }
        }

        return super.onTouch(v, motionEvent);
    }

    @Override
    public void onVideoComplete() {
        hideBottomLayout();
    }

    @Override
    public void pauseTimer() {
        Log.d("FullScreeVideoPlayS", "Empty Impl");
    }

    /**
     * Makes the start button and the loading spinner squares of the given pixel size by writing
     * into their existing LayoutParams.
     */
    public void setButtonSize(int size) {
        ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        ViewGroup.LayoutParams lp_center = loadingProgress.getLayoutParams();
        lp_center.height = size;
        lp_center.width = size;

    }

    /**
     * Runs on the Timer thread, which must not touch views, so it only forwards to
     * hideControlsOnUiThread.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            hideControlsOnUiThread();
        }
    }

    /**
     * The apply*Layout methods share one shape. Screens 0 and 2 call setTitleAndRatingVisible,
     * screen 1 keeps the defaults, screen 3 returns without drawing, and any other value throws.
     * Here every argument is INVISIBLE, so the top bar, spinner and thumbnail are hidden.
     */
    public void applyDismissedLayout() {
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }
        setControlVisibilities(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }


    @Override
    public void resetPlayingTimer() {
        Log.e("", "");
    }

    @Override
    public void resetTimer() {
        Log.e("", "");
    }

    /**
     * Shows the thumbnail, plus the top bar in screen 2, then refreshes the play icon. In
     * auto-complete that refresh also collapses the bottom row.
     */
    public void applyPlayingLayout() {
        int topVisibility = INVISIBLE;
        int bottomVisibility = INVISIBLE;
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
            topVisibility = VISIBLE;
            bottomVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }

        setControlVisibilities(topVisibility, INVISIBLE, bottomVisibility, INVISIBLE, VISIBLE, INVISIBLE);
        updatePlayPauseIcon();
    }

    @Override
    public void rotateToPortraitMode() {
        Log.e("", "");
    }

    /**
     * In screen 0 it shows the portrait seek bar with the enabled thumb and hides the landscape
     * one. In screen 2 it shows the top bar and, after drawing, again picks the seek bar from the
     * portrait flag.
     */
    public void applyPreparedLayout() {
        int topVisibility = INVISIBLE;
        int bottomVisibility = INVISIBLE;
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
            landscapeSeekBar.setVisibility(View.GONE);
            portraitSeekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.jz_bottom_seek_thumb));
            portraitSeekBar.setVisibility(View.VISIBLE);
            portraitSeekBar.setPadding(18, 0, 18, 0);
            portraitSeekBar.setThumbOffset(-1);

        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            topVisibility = VISIBLE;
            bottomVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }

        setControlVisibilities(topVisibility, INVISIBLE, bottomVisibility, INVISIBLE, VISIBLE, INVISIBLE);
        updatePlayPauseIcon();
        if (currentScreen == 2) {
            if (portrait) {
                portraitSeekBar.setVisibility(View.VISIBLE);
                landscapeSeekBar.setVisibility(View.GONE);
            } else {
                portraitSeekBar.setVisibility(View.GONE);
                landscapeSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // Buffered progress goes to the secondary track of the thin bar; a value of 0 is skipped.
        if (bufferProgress != 0) bottomProgress.setSecondaryProgress(bufferProgress);
    }

    /**
     * True hides the button with GONE and false shows it. A null Boolean fails when it is unboxed.
     */
    public void setDownloadButtonVisibility(Boolean visibility) {
        int downloadButtonVisibility = visibility ? GONE : VISIBLE;
        downloadButton.setVisibility(downloadButtonVisibility);
    }

    /**
     * Stores the choice in the static field so later bindViews and applyStartedLayout calls apply
     * it again, then applies it at once.
     */
    public final void setDownloadOptionAvailability(Boolean availability) {
        downloadOptionAvailable = availability;
        setDownloadButtonVisibility(availability);
    }

    @Override
    public void setNextVideoData(ChannelVideo nextVideo) {
        Log.d("FullScreeVideoPlayStan", "Empty Impl");
    }

    public void setVideoCompleteListener(VideoPlayerListener listener) {
        FullscreenVideoPlayerStandard.videoListener = listener;
    }

    /**
     * Stores the owner in the shared static. The name is shown only when it is non-empty, so an
     * empty name leaves the previous text. The avatar loads only for a non-empty image id, with
     * the default image as placeholder and on error. Any exception while building the request is
     * logged and ignored.
     */
    public void setVideoOwner(UserProfile owner) {
        videoOwner = owner;
        if (videoOwner != null) {
            if (videoOwner.getName() != null && !videoOwner.getName().isEmpty()) {
                ownerNameText.setText(videoOwner.getName());
            }
            try {
                if (getContext() != null) {
                    if (videoOwner.getProfileImageId() != null && !videoOwner.getProfileImageId().isEmpty()) {

                        ownerImage.setImageResource(0);
                        // %2F is the URL-encoded slash, so the object path images/<id> travels as
                        // one encoded segment, followed by alt=media.
                        String downloadUrl = Hosts.storage() + "o/"
                                + "images"
                                + "%2F"
                                + videoOwner.getProfileImageId()
                                + "?alt=media";
                        Glide.with(this)
                                .load(downloadUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.user_default_image)
                                .placeholder(R.drawable.user_default_image)
                                .into(ownerImage);
                    }
                }
            } catch (Exception e) {
                Log.e("", e + "");
            }
        }

    }

    /**
     * The argument is only logged. Inside a RatingCommentVideoActivity it rewrites the title and
     * owner views from the static copies, which another instance may have set.
     */
    public void setVideoRatingLandscapeMode(Boolean landscape) {
        Log.e("", landscape + "");
        Context context = getContext();
        if (context instanceof RatingCommentVideoActivity) {
            setVideoTitleText(videoTitle);
            setVideoOwner(videoOwner);
        }
    }

    /**
     * Kept static so setVideoRatingLandscapeMode can draw it again later.
     */
    public void setVideoTitleText(String title) {
        videoTitle = title;
        videoTitleView.setText(title);
    }

    @Override
    public void updateRatingViewVisibility() {
        Log.e("", "Rating hide");
    }

    @Override
    public void startAndDismissTimer() {
        Log.e("", "");
    }

    @Override
    public void startDismissViewController() {
        AppLogger.Companion.log("");
    }

    @Override
    public void startTimer() {
        // The timer start is forwarded to the listener as an arrow animation, if a listener is
        // set.
        if (videoListener != null) {
            videoListener.startArrowAnimation();
        }
    }

    /**
     * Hides the thumbnail and spinner and sets the icon to play. Screen 2 passes a visible bottom
     * value that setControlVisibilities only logs.
     */
    public void applyErrorLayout() {
        int bottomVisibility = INVISIBLE;
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
            bottomVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }
        setControlVisibilities(INVISIBLE, INVISIBLE, bottomVisibility, INVISIBLE, INVISIBLE, INVISIBLE);
        updatePlayPauseIcon();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bindViews();
    }

    /**
     * The thumbnail and spinner are hidden, and the top bar is visible only in screen 2; the icon
     * then shows play.
     */
    public void applyPausedLayout() {
        int topVisibility = INVISIBLE;
        int fullscreenVisibility = INVISIBLE;
        int bottomVisibility = INVISIBLE;
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
            topVisibility = VISIBLE;
            fullscreenVisibility = VISIBLE;
            bottomVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }
        setControlVisibilities(topVisibility, fullscreenVisibility, bottomVisibility, INVISIBLE, INVISIBLE, INVISIBLE);
        updatePlayPauseIcon();
    }

    @Override
    public void updateTimer(String leftTime) {
        Log.d("FullScreeVideoPlaySta", "Empty Impl");

    }

    /**
     * Called for the playing state while the overlay is up. Every argument except the last is
     * INVISIBLE, which hides the top bar, spinner and thumbnail; the last is only logged.
     */
    public void applyCompletedLayout() {
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }
        setControlVisibilities(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void applyStartedLayout() {
        int topVisibility = INVISIBLE;
        int fullscreenVisibility = INVISIBLE;
        int bottomVisibility = INVISIBLE;

        // These two calls come before the screen check, so they run in every screen, including
        // screen 3 and an unknown value that then throws.
        loadThumbnail();
        setDownloadButtonVisibility(downloadOptionAvailable);
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
            topVisibility = VISIBLE;
            fullscreenVisibility = VISIBLE;
            bottomVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }
        setControlVisibilities(topVisibility, fullscreenVisibility, bottomVisibility, INVISIBLE, INVISIBLE, INVISIBLE);
        updatePlayPauseIcon();
    }

    /**
     * The only layout that shows the loading spinner; the thumbnail stays visible beneath it.
     */
    public void applyBufferingLayout() {
        int topVisibility = INVISIBLE;
        if (currentScreen == 0) {
            setTitleAndRatingVisible(false);
        } else if (currentScreen == 1) {
        } else if (currentScreen == 2) {
            setTitleAndRatingVisible(true);
            topVisibility = VISIBLE;
        } else if (currentScreen == 3) {
            return;
        } else {
            throw new IllegalStateException("" + currentScreen);
        }

        setControlVisibilities(topVisibility, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
    }

    /**
     * Builds a centred, wrap-content dialog (-2 is WRAP_CONTENT) whose window is neither focusable
     * nor touchable. Touches therefore pass through to the player and the gesture in progress
     * keeps driving it.
     */
    public Dialog createDialog(View view) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(-2, -2);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(localLayoutParams);
        return dialog;
    }


    /**
     * Called from the Timer thread and from onStopTrackingTouch. It does nothing in the normal,
     * error and auto-complete states, so those overlays stay up. It also does nothing when the
     * context is not an Activity, since runOnUiThread is reached through one.
     */
    public void hideControlsOnUiThread() {
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext())
                        .runOnUiThread(() -> hideAllControls());
            }
        }
    }

}
