/*
 * Drives one video view over a shared playback engine: startVideo releases every player, registers
 * this one as the main player, attaches a fresh texture view and hands the engine the data source.
 * Engine callbacks move currentState through the CURRENT_STATE_* values, and the playing and pause
 * hooks run a 300 ms timer that mirrors position and duration into the seek bar and time labels.
 * The start button toggles play and pause, and the seek bar and horizontal drags on the video
 * seek. Vertical drags on the right half change the music volume, and subclasses draw controls and
 * gesture dialogs by overriding the empty hooks.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velverix.app.R;
import com.velverix.app.views.customviews.videocustomview.JZUtils;
import com.velverix.app.views.customviews.videocustomview.PlayerWeightListener;
import com.velverix.app.views.customviews.videocustomview.VideoPlayerListener;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import app.network.calls.Hosts;

/**
 * The base of the full-screen message video player (FullscreenVideoPlayerStandard): it holds the
 * data source and the play state, drives the shared engine (VideoPlayerManager) through the
 * texture view, follows the progress, and handles taps, seeking and horizontal drags. The
 * subclass lays out the controls for each state.
 */
public abstract class VideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Values of currentState; the field holds -1 until setUp calls onStateNormal.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Values of currentScreen; here only SCREEN_WINDOW_FULLSCREEN changes behaviour, enabling drag
     * gestures and making backPress release the videos.
     */
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /** User actions reported through setState: the start icon, and a tap on the blank video. */
    public static final int ON_CLICK_START_THUMB = 101;
    public static final int ON_CLICK_BLANK = 102;

    /**
     * Pixels a drag must travel on one axis before it counts as a seek (horizontal) or volume
     * (vertical) gesture.
     */
    private static final int THRESHOLD = 80;

    /** Mux playback id of the video shown; the subclass builds its thumbnail from it. */
    public static String playbackId = "";
    /**
     * Static, so they are shared by every instance and the last setter call wins for all players.
     */
    protected static PlayerWeightListener playerVideoListener;
    protected static PlayerEventListener playerEventListener;

    /**
     * Read by the progress timer on its own thread as well as on the UI thread.
     */
    public int currentState = -1;
    public int currentScreen = -1;
    /**
     * Holds the url map built by setUpVideo; while null, onClick and setState do nothing.
     */
    public Object[] dataSourceObjects;
    public Object[] objects;
    /**
     * Position to seek to once the engine is prepared; onPrepared applies it and resets it to 0,
     * which means no seek.
     */
    public long seekToInAdvance = 0;

    public ImageView startButton;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public ImageView downloadButton;

    /**
     * Which gesture the current drag chose; at most one is set per drag, on the first move past
     * THRESHOLD.
     */
    protected boolean changePosition;
    protected boolean changeVolume;
    /**
     * Target of a horizontal drag, clamped to [0, duration] and applied on ACTION_UP.
     */
    protected long seekTimePosition;
    protected VideoPlayerListener videoListener;

    /**
     * Ticks every 300 ms; it is replaced on each start and set to null on cancel, so at most one
     * runs.
     */
    private Timer progressTimer;
    /**
     * Set during seek-bar tracking and during any touch on the video, so timer ticks don't move
     * the bar under the finger.
     */
    private boolean touchingProgressBar;
    private float downX;
    private float downY;
    private long gestureDownPosition;
    /**
     * Read once in init; a drag across this whole width spans the whole duration.
     */
    private int screenWidth;
    private AudioManager audioManager;

    public VideoPlayer(Context context) {
        super(context);
        // init calls the abstract getLayoutId during construction, before the subclass's own
        // fields are set, so it must not depend on them.
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public static void setPlayerVideoListener(PlayerWeightListener listener) {
        playerVideoListener = listener;
    }

    public static void setPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    /** Stops whatever plays and resets every player. */
    public static void releaseAllVideos() {
        // PlayerHolder resets its players before the shared engine stops playback.
        PlayerHolder.releaseAll();
        VideoPlayerManager.getInstance().stopPlayback();
    }

    /** Leaves full screen if a player is there; true when the back press was used up. */
    public static boolean backPress() {
        // A pending player takes priority: it is cleared, and the main player returns to
        // SCREEN_WINDOW_NORMAL with a fresh texture view, which uses up the press.
        VideoPlayer pending = PlayerHolder.getPendingPlayer();
        if (pending != null) {
            PlayerHolder.setPendingPlayer(null);
            VideoPlayer main = PlayerHolder.getMainPlayer();
            if (main != null) {
                main.currentScreen = SCREEN_WINDOW_NORMAL;
                main.addTextureView();
            }
            return true;
        }
        // Otherwise a main player in full screen stops everything; any other case leaves the press
        // to the caller.
        VideoPlayer main = PlayerHolder.getMainPlayer();
        if (main != null && main.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            releaseAllVideos();
            return true;
        }
        return false;
    }

    public void init(Context context) {
        // Inflates the subclass layout into this view; any looked-up view may be absent, hence the
        // null checks.
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        downloadButton = findViewById(R.id.img_share);
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
        if (bottomContainer != null) {
            bottomContainer.setOnClickListener(this);
        }
        if (downloadButton != null) {
            downloadButton.setOnClickListener(this);
        }
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            // onTouch returns false, so the container's click listener still fires after a touch.
            textureViewContainer.setOnTouchListener(this);
        }
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentUrlMapIndex() {
        // The data source holds a single url, so the index is fixed at 0.
        return 0;
    }

    public void setVideoListener(VideoPlayerListener listener) {
        this.videoListener = listener;
    }

    /** Plays the video at this url (the message's file); screen is one of SCREEN_WINDOW_*. */
    public void setUpVideo(String url, int screen, long lengthSeconds, Object... objects) {
        // Wraps the url in a one-entry map, the form setUp stores as the data source.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("", url);
        // For a url under the stream host, playbackId is the rest up to the first dot: host +
        // "abc123.m3u8" gives "abc123", and with no dot the whole rest is kept. Other urls leave
        // playbackId as it was.
        if (url != null && url.startsWith(Hosts.muxStream())) {
            String id = url.substring(Hosts.muxStream().length());
            int dot = id.indexOf('.');
            playbackId = dot < 0 ? id : id.substring(0, dot);
        }
        setUp(new Object[]{map}, 0, screen, objects);
    }

    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // Only stores the source and screen mode and resets to the normal state; nothing plays
        // until startVideo.
        this.dataSourceObjects = dataSourceObjects;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    /** Reports a user action (ON_CLICK_*) to the player event listener. */
    public void setState(int action) {
        // Needs both a listener and a source; objects are the extras given to setUp.
        if (playerEventListener != null && dataSourceObjects != null) {
            playerEventListener.onEvent(action, this, currentScreen, objects);
        }
    }

    public void startVideo() {
        // Releases every player first, so only one player at a time holds the shared engine and
        // texture view.
        releaseAllVideos();
        PlayerHolder.setMainPlayer(this);
        addTextureView();
        // Keeps the screen on while this player is active; release clears the flag.
        if (getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        Object url = JZUtils.getCurrentFromDataSource(dataSourceObjects, getCurrentUrlMapIndex());
        // The engine receives the source and its url as tag before the state moves to preparing.
        VideoPlayerManager.setPlayerArgs(dataSourceObjects);
        VideoPlayerManager.setPlayerTag(url);
        onStatePreparing();
    }

    /** A fresh texture in the container; its surface starts preparing the engine. */
    protected void addTextureView() {
        // A view can have only one parent, so the previous texture view is detached from wherever
        // it sits before a new one replaces it.
        AspectRatioTextureView old = VideoPlayerManager.getVideoView();
        if (old != null && old.getParent() != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        // Clears the stored surface before the new view, whose surface listener is the engine,
        // takes its place.
        VideoPlayerManager.setSurfaceTexture(null);
        // Built on the application context, so the texture view does not keep the activity.
        AspectRatioTextureView textureView = new AspectRatioTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(VideoPlayerManager.getInstance());
        VideoPlayerManager.setVideoView(textureView);
        if (textureViewContainer != null) {
            textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    // ---- engine callbacks --------------------------------------------------------------------

    public void onPrepared() {
        // A pending seek is applied once and cleared, so the next prepare starts without it.
        if (seekToInAdvance != 0) {
            VideoPlayerManager.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        onStatePlaying();
    }

    public void onInfo(int what, int extra) {
        // Buffering start only calls the hook, which is empty here; buffering end re-enters
        // onStatePlaying, which restarts the timer and calls videoPlay again.
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            onStatePlaybackBufferingStart();
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            onStatePlaying();
        }
    }

    public void onError(int what, int extra) {
        // Codes on this list, in either what or extra, are ignored; any other error sets the error
        // state and stops the engine.
        if (what != 38 && extra != -38 && what != -38 && extra != 38 && extra != -19) {
            onStateError();
            VideoPlayerManager.getInstance().stopPlayback();
        }
    }

    /** The engine reached the end of the video. */
    public void onCompletion() {
        onAutoCompletion();
    }

    public void onAutoCompletion() {
        // The timer stops before the state change, so no late tick overwrites the full bar set by
        // onStateAutoComplete.
        cancelProgressTimer();
        onStateAutoComplete();
        if (videoListener != null) {
            videoListener.videoCompleted();
        }
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged() {
        // Forwards the engine's reported video width and height to the current texture view.
        AspectRatioTextureView textureView = VideoPlayerManager.getVideoView();
        if (textureView != null) {
            textureView.setVideoSize(VideoPlayerManager.getInstance().getVideoWidth(), VideoPlayerManager.getInstance().getVideoHeight());
        }
    }

    /** Scales the video surface (1 is the view's own size). */
    public void updateVideoScale(float scale) {
        // Scales about the view's pivot, its centre by default; 1.5 enlarges the surface by half.
        AspectRatioTextureView textureView = VideoPlayerManager.getVideoView();
        if (textureView != null) {
            textureView.setScaleX(scale);
            textureView.setScaleY(scale);
        }
    }

    /** Puts this player back to its idle state and lets go of the engine. */
    public void release() {
        // Resets only this player: timer, state, its texture view and the keep-screen-on flag.
        cancelProgressTimer();
        onStateNormal();
        AspectRatioTextureView textureView = VideoPlayerManager.getVideoView();
        if (textureView != null && textureViewContainer != null) {
            textureViewContainer.removeView(textureView);
        }
        if (getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // ---- states ------------------------------------------------------------------------------

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    public void onStatePreparing() {
        // Zeroes bar and labels so the previous video's progress isn't shown while preparing.
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        // Also reached on resume and at buffering end, so videoPlay can fire more than once per
        // video.
        currentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
        if (videoListener != null) {
            videoListener.videoPlay();
        }
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        // The timer keeps ticking while paused, so a seek made while paused shows on the bar and
        // label.
        startProgressTimer();
        if (videoListener != null) {
            videoListener.videoPause();
        }
    }

    public void onStatePlaybackBufferingStart() {
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        // Stops the timer, so bar and labels keep their last values.
        cancelProgressTimer();
        if (videoListener != null) {
            videoListener.videoError();
        }
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        // Fills the bar and copies the total into the current label, since the last tick may have
        // stopped short of the end.
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        if (currentTimeText != null && totalTimeText != null) {
            currentTimeText.setText(totalTimeText.getText());
        }
    }

    // ---- progress ----------------------------------------------------------------------------

    public long getCurrentPositionWhenPlaying() {
        // The engine is asked only while playing or paused; other states, or an
        // IllegalStateException, give 0.
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            try {
                return VideoPlayerManager.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public long getDuration() {
        try {
            // 0 when the engine throws IllegalStateException.
            return VideoPlayerManager.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void setProgressAndText(int progress, long position, long duration) {
        // A progress or position of 0 counts as no data and leaves the bar or current label as it
        // was; the total label is always written.
        if (!touchingProgressBar && progressBar != null && progress != 0) {
            progressBar.setProgress(progress);
        }
        if (position != 0 && currentTimeText != null) {
            currentTimeText.setText(JZUtils.stringForTime(position));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(JZUtils.stringForTime(duration));
        }
    }

    public void setBufferProgress(int bufferProgress) {
        // Buffered share on the same percent scale as the main bar; 0 is skipped.
        if (bufferProgress != 0 && progressBar != null) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeText != null) {
            currentTimeText.setText(JZUtils.stringForTime(0));
        }
        if (totalTimeText != null) {
            totalTimeText.setText(JZUtils.stringForTime(0));
        }
    }

    private void startProgressTimer() {
        // Cancels any running timer first, so repeated starts never leave two running.
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread checks the state and posts the work, because views may be
                // touched only on the UI thread.
                if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                    post(() -> {
                        long position = getCurrentPositionWhenPlaying();
                        long duration = getDuration();
                        // Percent of the duration, with 0 replaced by 1 to avoid dividing by zero:
                        // position 45000 of 180000 gives 25.
                        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        setProgressAndText(progress, position, duration);
                    });
                }
            }
        }, 0, 300);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    // ---- input -------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Only the start button acts here; clicks on the other views registered in init return at
        // once.
        if (v.getId() != R.id.start) {
            return;
        }
        if (dataSourceObjects == null || JZUtils.getCurrentFromDataSource(dataSourceObjects, getCurrentUrlMapIndex()) == null) {
            return;
        }
        // Normal and error states start from scratch after reporting ON_CLICK_START_THUMB; playing
        // pauses, paused resumes, a finished video restarts without the event, and preparing does
        // nothing.
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
            setState(ON_CLICK_START_THUMB);
            startVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            VideoPlayerManager.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            VideoPlayerManager.start();
            onStatePlaying();
            if (videoListener != null) {
                videoListener.videoResume();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startVideo();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && currentTimeText != null) {
            // The label previews the target while dragging: 50 on a duration of 120000 shows the
            // time for 60000.
            currentTimeText.setText(JZUtils.stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops ticks so the bar stays where the finger holds it.
        touchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        startProgressTimer();
        // No seek is sent unless the player is playing or paused.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        // Percent back to time: the bar at 25 of a duration of 200000 seeks to 50000.
        long time = seekBar.getProgress() * getDuration() / 100;
        VideoPlayerManager.seekTo(time);
        if (videoListener != null) {
            videoListener.videoSeekChanges(time);
        }
    }

    /** A horizontal drag on the video seeks; the release applies it. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() != R.id.surface_container) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks tick updates of the bar during the gesture and records the point and
                // playback position the drag is measured from.
                touchingProgressBar = true;
                downX = x;
                downY = y;
                changePosition = false;
                changeVolume = false;
                gestureDownPosition = getCurrentPositionWhenPlaying();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                // The gesture is chosen once per drag and only in full screen: horizontal past
                // THRESHOLD seeks unless in error; else vertical past THRESHOLD, starting on the
                // right half, sets volume.
                if (!changePosition && !changeVolume && currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    if (Math.abs(deltaX) > THRESHOLD && currentState != CURRENT_STATE_ERROR) {
                        changePosition = true;
                    } else if (Math.abs(deltaY) > THRESHOLD && downX > screenWidth * 0.5f) {
                        changeVolume = true;
                    }
                }
                if (changePosition) {
                    long duration = getDuration();
                    // The full screen width spans the whole duration: width 1080, duration 60000,
                    // dragging 270 px from 10000 gives 25000, then clamped to [0, duration].
                    seekTimePosition = (long) (gestureDownPosition + deltaX * duration / Math.max(1, screenWidth));
                    seekTimePosition = Math.max(0, Math.min(seekTimePosition, duration));
                    showProgressDialog(deltaX, JZUtils.stringForTime(seekTimePosition), seekTimePosition,
                            JZUtils.stringForTime(duration), duration);
                }
                if (changeVolume && audioManager != null) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Dragging up raises the volume, and a third of the view height spans the full
                    // range: max 15, height 900, 60 px up gives step -3, so volume rises by 3.
                    int step = Math.round(deltaY * 3 * max / Math.max(1, getHeight()));
                    int next = Math.max(0, Math.min(max, current - step));
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, next, 0);
                    showVolumeDialog(-deltaY, max == 0 ? 0 : next * 100 / max);
                    // downY moves only after a step is applied, so small moves add up instead of
                    // rounding to nothing, and the next step counts from here.
                    if (step != 0) {
                        downY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Hides every gesture dialog, then applies a chosen seek once; volume was already
                // set during the moves.
                touchingProgressBar = false;
                dismissProgressDialog();
                dismissVolumeDialog();
                dismissBrightnessDialog();
                if (changePosition) {
                    VideoPlayerManager.seekTo(seekTimePosition);
                    if (videoListener != null) {
                        videoListener.videoSeekChanges(seekTimePosition);
                    }
                }
                break;
            default:
                break;
        }
        // Returns false so the container's own click handling still runs.
        return false;
    }

    // ---- gesture dialogs the subclass draws ----------------------------------------------------

    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    /**
     * Empty here, like the other gesture hooks; onTouch calls them, so a subclass that overrides
     * none keeps the gestures without any dialog.
     */
    public void dismissProgressDialog() {
    }

    public void showVolumeDialog(float deltaY, int volumePercent) {
    }

    public void dismissVolumeDialog() {
    }

    public void showBrightnessDialog(int brightnessPercent) {
    }

    public void dismissBrightnessDialog() {
    }
}
