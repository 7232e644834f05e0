/*
 * Hosts a step-by-step video editor. The steps trim a clip to a range, re-encode it with one of
 * three colour filters, pick a playback speed and attach a playlist. setVisibilityType chooses the
 * panel, and the Next button moves from one panel to the next. The first Uri passed to setVideoURI
 * stays in videoUri as the source. originalPath holds the file that filters start from (the source
 * or a trimmed copy), and filteredPath holds the latest filter output. startMs and endMs, with
 * their saved copies, decide whether a trim or filter must be redone. Trimming runs VideoCutter on
 * a background task, and filtering runs GPUMp4Composer, whose callbacks move to the UI thread and
 * load the result into the player. During playback a TrimHandler message loop polls the player
 * every 10 ms and feeds the progress listeners, which move the playhead and pause at endMs.
 */
package com.velverix.app.views.utils.videotrimmer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.velverix.app.R;
import com.velverix.app.constants.TrimVideoConstants;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.utils.slomovideoplayer.SloMoPlayer;
import com.velverix.app.views.utils.slomovideoplayer.VideoView;
import com.velverix.app.views.utils.videotrimmer.filter.FilterFactory;
import com.velverix.app.views.utils.videotrimmer.listener.EditCallback;
import com.velverix.app.views.utils.videotrimmer.listener.OnTrimVideoListener;
import com.velverix.app.views.utils.videotrimmer.listener.ProgressListener;
import com.velverix.app.views.utils.videotrimmer.listener.RangeSeekListener;
import com.velverix.app.views.utils.videotrimmer.utils.BackgroundTasks;
import com.velverix.app.views.utils.videotrimmer.utils.VideoCutter;
import com.velverix.app.views.utils.videotrimmer.utils.VideoUtils;
import com.velverix.app.views.utils.videotrimmer.view.ProgressBarView;
import com.velverix.app.views.utils.videotrimmer.view.RangeSeekBarView;
import com.velverix.app.views.utils.videotrimmer.view.TimeLineView;

import com.daasuu.gpuv.composer.FillMode;
import com.daasuu.gpuv.composer.GPUMp4Composer;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.filter.GlFilterGroup;
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter;
import com.daasuu.gpuv.egl.filter.GlMonochromeFilter;
import com.daasuu.gpuv.egl.filter.GlRGBFilter;
import com.daasuu.gpuv.egl.filter.GlVignetteFilter;
import app.spotify.model.Playlist;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * <h1>K4LVideoTrimmer</h1>
 * <p>
 * View for trimming, filtering and slowing down a video and choosing a playlist for it.
 */

public class K4LVideoTrimmer extends FrameLayout implements SloMoPlayer.OnPreparedListener, SloMoPlayer.OnCompletionListener, SloMoPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener, RangeSeekListener, ProgressListener, ThumbnailListener {

    private static final String TAG = K4LVideoTrimmer.class.getSimpleName();

    /**
     * Drives the playback polling loop. TrimHandler holds this view only through a weak reference,
     * so queued poll messages do not keep a detached trimmer reachable.
     */
    private final TrimHandler handler = new TrimHandler(this);
    /**
     * Name of the filter in effect. Empty means none, and the apply methods set "bnw", "sunny" or
     * "cloudy". applyTrim and getEditedVideoPath test it for emptiness to choose between
     * filteredPath and the unfiltered base file.
     */
    String filterType = "";
    /**
     * Player handed to onVideoPrepared. It is null until the first prepare, so setPlaybackSpeed
     * only stores the speed before then and the first prepare applies it.
     */
    SloMoPlayer player=null;
    /**
     * Time of the last accepted Next click. It is set when the view is constructed, so a Next tap
     * within one second of construction is ignored as well.
     */
    Long lastClickTime = Calendar.getInstance().getTimeInMillis();
    /**
     * Filled by setupListeners with a lambda that forwards to onProgressUpdate, and with
     * progressBarView. notifyProgressListeners iterates this list on every poll tick.
     */
    private List<ProgressListener> progressListeners;
    private TimeLineView timeLineView;
    private TextView startTimeText;
    private TextView endTimeText;
    private VideoView videoView;
    private Button nextButton;
    private SeekBar topSeekBar;
    private RangeSeekBarView rangeSeekBar;
    private ProgressBarView progressBarView;
    private RelativeLayout trimLayout;
    private RelativeLayout selectedAreaLayout;
    private ConstraintLayout playlistButton;
    private ConstraintLayout playlistSectionLayout;
    private ConstraintLayout filterSelectLayout;
    private ConstraintLayout speedLayout;
    private ConstraintLayout halfSpeedLayout;
    private ConstraintLayout quarterSpeedLayout;
    private ConstraintLayout trimContentLayout;
    public ConstraintLayout filterOptionsLayout;
    private ConstraintLayout selectedPlaylistLayout;
    private ConstraintLayout playlistNoteLayout;
    private ConstraintLayout surfaceLayout;
    private ImageView playIcon;
    private View roundedView;
    private FrameLayout startTimeLayout;
    private FrameLayout endTimeLayout;
    private AppCompatImageView thumbnailImage;
    private AppCompatImageView lastFilterThumb;
    private AppCompatImageView selectedFilter1Icon;
    private AppCompatImageView selectedFilter2Icon;
    private AppCompatImageView selectedFilter3Icon;
    private AppCompatImageView trimTabIcon;
    private AppCompatImageView filterTabIcon;
    private AppCompatImageView sloMoTabIcon;
    private AppCompatImageView filter1Image;
    private AppCompatImageView filter2Image;
    private AppCompatImageView filter3Image;
    private AppCompatTextView undoTrimText;
    private AppCompatTextView undoFilterText;
    private AppCompatTextView skipText;
    private AppCompatTextView trimTabText;
    private AppCompatTextView filterTabText;
    private AppCompatTextView sloMoTabText;
    private AppCompatTextView timer1Text;
    private AppCompatTextView timer2Text;
    private AppCompatTextView playlistNameText;
    private AppCompatTextView playlistNoteText;
    private EditVideoActivity activity;
    private AppCompatToggleButton playlistToggle;
    private Typeface bookTypeface;
    private Typeface boldTypeface;
    private Bitmap thumbnailBitmap;
    /**
     * The step now on screen, recorded by setVisibilityType; NextClickListener dispatches on it.
     */
    private int currentMode;
    /**
     * Output file of the latest filter render. createOutputPath gives it a fresh timestamped name
     * on every render, so earlier outputs are never overwritten.
     */
    private String filteredPath;
    /**
     * A single tap on the video only reveals the play icon for two seconds. Play and pause are
     * driven by tapping the icon itself, through onPlayClick.
     */
    final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            showPlayIconBriefly();
            return true;
        }
    };
    private int seekIndex;
    /**
     * When true, finishing the filter step or pressing skip calls returnToEditVideo instead of
     * opening the playlist step.
     */
    private boolean fromEditVideo = false;
    /**
     * Length of the loaded video in ms, read only on the first prepare. While it is 0, progress
     * ticks and seek bar positioning are skipped so that nothing divides by zero.
     */
    private int durationMs = 0;
    /**
     * Longest range selected at first load, in ms. setMaxDuration converts from seconds, so 15
     * becomes 15000.
     */
    private int maxDurationMs;
    /**
     * Length of the chosen range, recomputed as endMs - startMs when a thumb is released.
     * applyTrim widens any range shorter than 3000 ms before cutting.
     */
    private int selectedDurationMs = 0;
    /**
     * Range bounds in ms on the source timeline. Playback pauses once the position reaches endMs,
     * and a fresh play seeks back to startMs.
     */
    private int startMs = 0;
    private int endMs = 0;
    /**
     * Range of the last finished trim or filter render, saved by setTrimmedVideoPath and
     * setDestinationPath. applyTrim compares the live range with it to skip cutting the same range
     * twice and to decide whether a filter still matches.
     */
    private int savedStartMs = 0;
    private int savedEndMs = 0;
    /**
     * Source video. The first setVideoURI call fixes it, and later calls load other files without
     * changing it; sourceLoaded compares against it.
     */
    private Uri videoUri;
    /**
     * When true, the next play seeks to the range start first.
     */
    private boolean needsSeekToStart = true;
    /**
     * True while the source video is loaded. A trimmed or filtered file starts at the trim start,
     * so its range begins at 0 instead of startMs.
     */
    private boolean sourceLoaded = true;
    /**
     * Sends every touch on the video to the gesture detector. setupListeners later installs
     * onVideoTouch, which does the same thing.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;  // Consume all touch events
        }
    };
    /**
     * Base file for filter renders: the source path after an untrimmed Next, or the trimmed copy
     * passed to setTrimmedVideoPath. It stays null until one of those runs, and showTrimTab uses
     * that to tell whether anything other than the source was loaded.
     */
    private String originalPath;
    /**
     * Created in initViews before any touch can reach the touch listeners that use it.
     */
    private GestureDetector gestureDetector;
    private EditCallback editCallback;
    /**
     * GL filter for the next render. Each render method replaces this starting group with its own
     * filter before handing it to the composer.
     */
    private GlFilter glFilter = new GlFilterGroup(new GlMonochromeFilter(), new GlVignetteFilter());
    private boolean halfSpeedOn = true;
    private boolean quarterSpeedOn = true;
    /**
     * Receives progress, results and errors. setVideoEdited, the playlist button and the return
     * paths call it without a null check, so it must be set before the user starts editing.
     */
    private OnTrimVideoListener trimListener;
    /**
     * Whether the playlist plays together with the original audio (true) or replaces it. The
     * toggle sets it and the final Next passes it to applyPlaylist.
     */
    private boolean playlistWithOriginal = true;
    /**
     * Id of the picked playlist, sent on the final Next. It stays empty until
     * setSelectedPlaylistData receives a playlist.
     */
    private String playlistId = "";
    private String playlistNote = "";
    /**
     * Starts as an empty Playlist rather than null. onPlaylistToggle therefore checks the name to
     * tell whether anything was picked.
     */
    private Playlist selectedPlaylist = new Playlist();
    /**
     * Cache for getDestinationPath, built on first use.
     */
    private String destinationPath;

    /**
     * True while a filtered file is what the user sees. The filter step's Next reports
     * filteredPath when it is set and originalPath otherwise.
     */
    boolean filterApplied = false;
    /**
     * Only the first prepare reads the duration and resets the range. Later prepares, for trimmed
     * or filtered files, keep the range that was chosen on the source.
     */
    boolean firstLoad = true;
    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Builds and wires the view. The video itself is loaded later through setVideoURI, which the
     * first prepare then reads.
     */
    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void onCancelClick(View v) {
        onCancelEdit();
    }

    private void onSaveClick(View v) {
        onStub();
    }

    /**
     * Handles video player errors.
     */
    private boolean onPlayerError(SloMoPlayer sloMoPlayer, int what, int extra) {
        // Only the what code reaches the listener; the extra code is not reported.
        if (trimListener != null) {
            trimListener.logError("Something went wrong reason : " + what);
        }
        return false;
    }

    /**
     * Feeds the touch to the gesture detector and consumes it, so the single-tap handler sees the
     * whole gesture.
     */
    private boolean onVideoTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Instead of leaving playback at the end of the file, this shows the replay state at the range
     * start.
     */
    private void onPlaybackComplete(SloMoPlayer sloMoPlayer) {
        showReplayState();
    }

    private void hidePlayIcon() {
        playIcon.setVisibility(View.GONE);
    }

    /**
     * Commits the trim step. Next on the trim panel calls it, and so does the filter tab. A
     * narrowed range that differs from the last trim is cut to a new file in the background. A
     * narrowed range equal to the last trim reuses the earlier files and opens the filter step.
     * The full range uses the source file and keeps a filter only if that filter was rendered for
     * the same range.
     */
    private void applyTrim() {

        // The undo link is hidden because the range is being committed.
        undoTrimText.setVisibility(INVISIBLE);
        // The range counts as a trim if it starts after 0 or ends before the end of the video.
        if (startMs > 0 || endMs < durationMs) {


            // The cut is skipped when the range matches the one saved by the last
            // setTrimmedVideoPath or setDestinationPath.
            if (startMs != savedStartMs || endMs != savedEndMs) {

                if (trimListener != null) {
                    trimListener.showProgress();
                }

                playIcon.setVisibility(View.VISIBLE);

                // Playback is paused so the player does not move while the cut runs.
                videoView.pause();
                playIcon.setImageResource(R.drawable.video_play);

                // Reads the file's own duration from the container metadata for the widening check
                // below. parseLong throws if the key is missing, and the finally block still
                // releases the retriever.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long duration;
                try {
                    retriever.setDataSource(getContext(), videoUri);
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        Log.e(TAG, "retriever release failed", e);
                    }
                }
                // VideoCutter takes a File built from the Uri path, so the source has to be a
                // file-path Uri.
                File fileSource = new File(videoUri.getPath());

                // Selections shorter than 3 s are widened to 3 s, at the end if there is room, else at the start
                if (selectedDurationMs < 3000) {
                    // Example: a 1000 ms selection from 5000 to 6000 ms in a 20000 ms file has
                    // 14000 ms after it, which is more than the 2000 ms needed, so endMs becomes
                    // 8000. If neither side has room, the range is cut as chosen.
                    if (duration - endMs > 3000 - selectedDurationMs) {
                        endMs = endMs + (3000 - selectedDurationMs);
                    }
                    else {
                        // Example: the same selection in a 6500 ms file has only 500 ms after it,
                        // so startMs moves back by 2000 ms to 3000.
                        if (startMs > (3000 - selectedDurationMs)) {
                            startMs = (startMs - (3000 - selectedDurationMs));
                        }
                    }
                }
                if (trimListener != null) {
                    trimListener.onTrimStart();
                }
                // The cut runs off the UI thread. startMs and endMs are fields, so their values
                // are read when the task runs, not when it is queued.
                BackgroundTasks.execute(new BackgroundTasks.Task("", 0L, "") {
                    @Override
                    public void run() {
                        try {
                            // The output goes under getDestinationPath, and trimListener is passed
                            // to the cutter so that it can report back.
                            VideoCutter.cut(fileSource, getDestinationPath(), startMs, endMs, trimListener);
                        } catch (Throwable t) {
                            // Any failure, Errors included, goes to the default uncaught-exception
                            // handler, so it is reported as a crash and not lost inside the
                            // background task.
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), t);
                        }
                    }
                });
            } else {
                // The range matches the last trim, so the trimmed copy in originalPath, or the
                // filtered file made from it, is reused and the filter step opens.
                applyFilterThumbnails();
                setVisibilityType(TrimVideoConstants.filterTwo);

                if (filterType.isEmpty()) {
                    setVideoURI(Uri.parse(originalPath));
                } else {
                    setVideoURI(Uri.parse(filteredPath));
                    undoFilterText.setVisibility(VISIBLE);
                    filterApplied = true;

                    // Marks the matching icon, so a second tap on that filter clears it.
                    setFilterTypeSelection(filterType);
                }
            }
        } else {

            // With the full range, the source path itself becomes the base for filter renders.
            originalPath = videoUri.getPath();
            setVideoURI(Uri.parse(originalPath));
            applyFilterThumbnails();
            setVisibilityType(TrimVideoConstants.filterTwo);

            // A filter survives only if it was rendered for this same range. Otherwise filterType
            // is cleared and every icon is unmarked.
            if (!filterType.isEmpty() && (startMs == savedStartMs && endMs == savedEndMs)) {

                setVideoURI(Uri.parse(filteredPath));
                undoFilterText.setVisibility(VISIBLE);
                filterApplied = true;

                setFilterTypeSelection(filterType);

            } else {
                filterType = "";
                filterApplied = false;

                setFilterTypeSelection(filterType);
            }

        }

    }
    /**
     * Each filter run writes to a new file, records its name before rendering and flags the video
     * as edited. The render reads originalPath, so the trim step must have set that first.
     */
    private void applyBnwFilter() {
        filteredPath = createOutputPath();
        filterType = "bnw";
        renderBnwFilter();
        setVideoEdited(true);
    }
    /**
     * Sends the current position to every progress listener. The percent uses integer arithmetic,
     * so position 7500 of 30000 gives 25. startTime is passed as 0 and endTime as endMs, and the
     * all flag only goes to the log.
     */
    private void notifyProgressListeners(boolean all) {
        Log.e("", all + "");
        // durationMs is 0 until the first prepare, and returning here avoids dividing by it.
        if (durationMs == 0) return;
        int position = videoView.getCurrentPosition();
        for (ProgressListener item : progressListeners) {
            item.onProgressTick(position, durationMs, position * 100 / durationMs, 0, endMs);
        }
    }

    /**
     * Same sequence as applyBnwFilter, but with the cloudy render.
     */
    private void applyCloudyFilter() {
        filteredPath = createOutputPath();
        filterType = "cloudy";
        renderCloudyFilter();
        setVideoEdited(true);
    }

    /**
     * Stops playback before telling the listener that editing was cancelled.
     */
    private void onCancelEdit() {
        videoView.stopPlayback();
        if (trimListener != null) {
            trimListener.onEditCancelled();
        }
    }

    /**
     * Chosen speed factor. It stays 0.0 until a speed button or the Slomo filter sets it, and
     * whatever it holds is what the final Next passes to applySpeed.
     */
    private Float playbackSpeed = 0.0f;
    /**
     * Set by any speed choice, so that the first prepare re-applies a speed chosen before a player
     * existed.
     */
    private boolean speedChanged = false;

    /**
     * Stores the speed and, if a player is already prepared, applies it at once.
     */
    private void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
        speedChanged = true;
    }

    /**
     * Flips between play and pause based on the player's own state. Starting playback posts
     * message 2, which begins the TrimHandler polling loop, and pausing removes any pending
     * message 2.
     */
    private void togglePlayPause() {

        if (videoView.isPlaying()) {

            playIcon.setImageResource(R.drawable.video_play);
            handler.removeMessages(2);
            videoView.pause();
        } else {
            playIcon.setImageResource(R.drawable.video_pause_portrait);
            // needsSeekToStart is true at first and again after playback reaches endMs. A play
            // started in either state begins at the range start, and a play after an ordinary
            // pause resumes where it stopped.
            if (needsSeekToStart) {
                needsSeekToStart = false;
                videoView.seekTo(sourceLoaded ? startMs : 0);
            }
            handler.sendEmptyMessage(2);
            videoView.start();
        }
        // The icon is shown for two seconds after each toggle, so the new state is visible.
        showPlayIconBriefly();
    }

    /**
     * Same sequence as applyBnwFilter, but with the sunny render.
     */
    private void applySunnyFilter() {
        filteredPath = createOutputPath();
        filterType = "sunny";
        renderSunnyFilter();
        setVideoEdited(true);
    }

    /**
     * Maps seek bar progress on its 0 to 1000 scale to ms as durationMs * progress / 1000, so
     * progress 250 in a 20000 ms video is 5000 ms. Only the label moves while dragging; the seek
     * itself happens on release.
     */
    private void onSeekProgress(int progress, boolean fromUser) {

        int newPositionMs = (int) (durationMs * progress / 1000L);


        // Programmatic changes come from setProgressBarPosition, which already uses in-range
        // positions, so only user drags are clamped.
        if (fromUser) {
            // Limit playback to current range
            if (newPositionMs < startMs) {
                // A drag before the range start puts the bar back on startMs. For example, with
                // startMs 5000 in 20000 ms, the bar is set to 250.
                newPositionMs = startMs;
                setProgressBarPosition(startMs);
            } else if (newPositionMs > endMs) {
                newPositionMs = endMs;
                setProgressBarPosition(endMs);
            }
            setTimeVideo(newPositionMs);
        }
    }

    /**
     * Pausing on touch down makes the polling loop stop at its next tick, so the loop does not
     * move the bar under the finger. One notify then brings the listeners in line with the paused
     * position.
     */
    private void pauseForSeek() {
        handler.removeMessages(2);
        videoView.pause();
        playIcon.setImageResource(R.drawable.video_play);
        playIcon.setVisibility(View.VISIBLE);
        notifyProgressListeners(false);
    }

    /**
     * Re-encodes originalPath into filteredPath through GPUMp4Composer with a grayscale filter.
     * The output is cropped to preserve the aspect ratio and the audio is kept. Completion and
     * failure run their work through runOnUiThread because they touch views and listeners.
     */
    private void renderBnwFilter() {
        glFilter = new GlGrayScaleFilter();
        if (trimListener != null) {
            trimListener.showProgress();
        }

        final GPUMp4Composer gpuMp4Composer = new GPUMp4Composer(originalPath, filteredPath);
        gpuMp4Composer.fillMode(FillMode.PRESERVE_ASPECT_CROP);
        gpuMp4Composer.filter(glFilter);
        gpuMp4Composer.mute(false);
        gpuMp4Composer.flipHorizontal(false);
        gpuMp4Composer.flipVertical(false);

        gpuMp4Composer.listener(new GPUMp4Composer.Listener() {
            @Override
            public void onProgress(final double progress) {

                // Progress is only posted to the UI thread and logged; nothing on screen shows it.
                activity.runOnUiThread(() -> {
                    Log.e("", "");
                });
            }

            @Override
            public void onCompleted() {
                // setDestinationPath saves the current range and switches playback to the new
                // file.
                activity.runOnUiThread(() -> {
                    if (trimListener != null) {
                        trimListener.onProcessingDone();
                    }
                    setDestinationPath(filteredPath);
                });


            }

            @Override
            public void onFailed(Exception exception) {

                Log.d(TAG, "onFailed() gpuMp4Composer");
                // reportRenderFailure sends both the end of processing and the error message to
                // the listener.
                reportRenderFailure(exception);
            }
        });
        gpuMp4Composer.start();
    }

    /**
     * On release, the player seeks to the bar's progress. onSeekProgress has already clamped that
     * progress to the range, so progress 400 in 20000 ms gives 8000 ms.
     */
    private void onSeekStopped(SeekBar seekBar) {
        handler.removeMessages(2);
        videoView.pause();
        playIcon.setImageResource(R.drawable.video_play);
        playIcon.setVisibility(View.VISIBLE);

        int newPositionMs = (int) (durationMs * seekBar.getProgress() / 1000L);
        videoView.seekTo(newPositionMs);
        setTimeVideo(newPositionMs);
        notifyProgressListeners(false);
    }

    /**
     * Same render path as renderBnwFilter, but with a GlRGBFilter whose three channel values are
     * set below in place of grayscale.
     */
    private void renderCloudyFilter() {

        GlRGBFilter filterGroup = new GlRGBFilter();
        filterGroup.setRed(0.09f);
        filterGroup.setGreen(0.74f);
        filterGroup.setBlue(1.0f);

        glFilter = filterGroup;

        if (trimListener != null) {
            trimListener.showProgress();
        }

        final GPUMp4Composer gpuMp4Composer = new GPUMp4Composer(originalPath, filteredPath);
        gpuMp4Composer.fillMode(FillMode.PRESERVE_ASPECT_CROP);
        gpuMp4Composer.filter(glFilter);
        gpuMp4Composer.mute(false);
        gpuMp4Composer.flipHorizontal(false);
        gpuMp4Composer.flipVertical(false);

        gpuMp4Composer.listener(new GPUMp4Composer.Listener() {
            @Override
            public void onProgress(final double progress) {

                activity.runOnUiThread(() -> {
                    Log.e("", "");
                });
            }

            @Override
            public void onCompleted() {
                activity.runOnUiThread(() -> {
                    if (trimListener != null) {
                        trimListener.onProcessingDone();
                    }
                    setDestinationPath(filteredPath);
                });


            }

            @Override
            public void onFailed(Exception exception) {

                Log.d(TAG, "onFailed()");
                reportRenderFailure(exception);
            }
        });
        gpuMp4Composer.start();
    }

    private void onStub() {
    }

    /**
     * Runs on the UI thread and sends the end of processing before the error message. Nothing is
     * sent when no listener is set.
     */
    private void reportRenderFailure(Exception exception) {
        activity.runOnUiThread(() -> {
            if (trimListener != null) {
                trimListener.onProcessingDone();
                trimListener.logError("Something went wrong reason : " + exception.getMessage());
            }
        });
    }

    /**
     * Same render path as renderBnwFilter, with a GlRGBFilter using the sunny channel values.
     */
    private void renderSunnyFilter() {

        GlRGBFilter filterGroup = new GlRGBFilter();
        filterGroup.setRed(1);
        filterGroup.setGreen(.65f);
        filterGroup.setBlue(0.14f);

        glFilter = filterGroup;

        if (trimListener != null) {
            trimListener.showProgress();
        }

        final GPUMp4Composer gpuMp4Composer = new GPUMp4Composer(originalPath, filteredPath);
        gpuMp4Composer.fillMode(FillMode.PRESERVE_ASPECT_CROP);
        gpuMp4Composer.filter(glFilter);
        gpuMp4Composer.mute(false);
        gpuMp4Composer.flipHorizontal(false);
        gpuMp4Composer.flipVertical(false);

        gpuMp4Composer.listener(new GPUMp4Composer.Listener() {
            @Override
            public void onProgress(final double progress) {

                activity.runOnUiThread(() -> {
                    Log.e("", "");
                });
            }

            @Override
            public void onCompleted() {
                activity.runOnUiThread(() -> {
                    if (trimListener != null) {
                        trimListener.onProcessingDone();
                    }
                    setDestinationPath(filteredPath);
                });


            }

            @Override
            public void onFailed(Exception exception) {

                Log.d(TAG, "gpuMp4Composer onFailed()");
                reportRenderFailure(exception);
            }
        });
        gpuMp4Composer.start();
    }

    /**
     * Handles a released range thumb. value is a percentage of the whole video, so with durationMs
     * 20000 a start thumb at 25 gives startMs 5000 and the player seeks there. An end thumb at 75
     * gives endMs 15000. Any release marks the video as edited and shows the undo link.
     */
    private void onRangeChanged(int index, float value) {
        if (index == 0) {
            startMs = (int) ((durationMs * value) / 100L);
            videoView.seekTo(startMs);
        } else if (index == 1) {
            endMs = (int) ((durationMs * value) / 100L);
        }
        setVideoEdited(true);
        // The playhead jumps to the range start even when only the end thumb moved.
        setProgressBarPosition(startMs);
        updateTimeLabels();
        // The length is recomputed after both bounds are current, so it is right whichever thumb
        // moved.
        selectedDurationMs = endMs - startMs;
        undoTrimText.setVisibility(VISIBLE);
    }

    /**
     * Inflates the editor layout into this FrameLayout, looks up every child view, and wires the
     * tabs, filter cards, speed buttons and undo links. It then sets up the progress and seek
     * listeners, aligns the seek bars, and schedules auto-play. The order matters: setupListeners
     * and adjustSeekBarMargins need the views that are found here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.video_edit_view, this, true);

        topSeekBar = findViewById(R.id.handlerTop);
        progressBarView = findViewById(R.id.timeVideoView);
        rangeSeekBar = findViewById(R.id.timeLineBar);
        surfaceLayout = findViewById(R.id.layout_surface_view);
        videoView = findViewById(R.id.video_loader);
        playIcon = findViewById(R.id.icon_video_play);
        startTimeText = findViewById(R.id.textSize);
        timeLineView = findViewById(R.id.timeLineView);
        roundedView = findViewById(R.id.rounded_view);
        endTimeText = findViewById(R.id.textTime1);  // end time view
        selectedAreaLayout = findViewById(R.id.rl_selected_area);
        nextButton = findViewById(R.id.button_next);
        // Next dispatches on currentMode; see NextClickListener.
        nextButton.setOnClickListener(new NextClickListener());
        playlistButton = findViewById(R.id.button_open_playlist);
        playlistButton.setOnClickListener(new PlaylistClickListener());
        filterSelectLayout = findViewById(R.id.cl_filter_select);
        trimLayout = findViewById(R.id.rl_trim_layout);

        ConstraintLayout trimTabLayout = findViewById(R.id.cl_trim_video);
        ConstraintLayout sloMoTabLayout = findViewById(R.id.cl_slo_mo);
        ConstraintLayout filterTabLayout = findViewById(R.id.cl_filter_video);

        undoTrimText = findViewById(R.id.tv_undo_trim);
        undoFilterText = findViewById(R.id.tv_undo_filter);
        skipText = findViewById(R.id.txt_skip);
        trimContentLayout = findViewById(R.id.cl_trim_layout);
        playlistSectionLayout = findViewById(R.id.constraint_playlist_section);
        filterOptionsLayout = findViewById(R.id.ll_video_filter_options);
        selectedPlaylistLayout = findViewById(R.id.constraint_playlist_selected);
        playlistNoteLayout = findViewById(R.id.const_playlist_note);
        thumbnailImage = findViewById(R.id.img_thumbnail);
        lastFilterThumb = findViewById(R.id.img_cancel);
        playlistNameText = findViewById(R.id.tv_name);
        playlistNoteText = findViewById(R.id.tv_note);
        playlistToggle = findViewById(R.id.toggle_active_playlist);
        startTimeLayout = findViewById(R.id.rl_time);
        endTimeLayout = findViewById(R.id.rl_end_time);

        playlistToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPlaylistToggle(buttonView, isChecked));

        // The image held in lastFilterThumb clears the picked playlist when tapped.
        lastFilterThumb.setOnClickListener(new CancelPlaylistListener());

        CardView filterOneLayout = findViewById(R.id.constraint_filter1);
        CardView filterTwoLayout = findViewById(R.id.constraint_filter2);
        CardView filterThreeLayout = findViewById(R.id.constraint_filter3);

        filter1Image = findViewById(R.id.img_filter1);
        filter2Image = findViewById(R.id.img_filter2);
        filter3Image = findViewById(R.id.img_filter3);

        selectedFilter1Icon = findViewById(R.id.selected_filter1);
        selectedFilter2Icon = findViewById(R.id.selected_filter2);
        selectedFilter3Icon = findViewById(R.id.selected_filter3);
        speedLayout = findViewById(R.id.cl_speed_video);
        halfSpeedLayout = findViewById(R.id.cl_x_1_2);
        quarterSpeedLayout = findViewById(R.id.cl_x_1_4);
        timer1Text = findViewById(R.id.tv_timer1);
        timer2Text = findViewById(R.id.tv_timer2);

        trimTabIcon = findViewById(R.id.img_trim_video);
        filterTabIcon = findViewById(R.id.img_filter_video);
        sloMoTabIcon = findViewById(R.id.img_slo_mo);

        trimTabText = findViewById(R.id.tv_trim);
        filterTabText = findViewById(R.id.tv_filter);
        sloMoTabText = findViewById(R.id.tv_slow_mo);

        // setupListeners, called further down, sets these three player listeners again with
        // lambdas. If the setters keep a single listener, the later ones are the ones in effect.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);

        rangeSeekBar.setSelectListerArea(this);

        // Setup gesture detector
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // Set touch listener on videoView
        videoView.setOnTouchListener(touchListener);
        // Both this view and progressBarView listen to range changes, and setupListeners adds
        // progressBarView a second time.
        rangeSeekBar.addListener(this);
        progressBarView.setTrimListener(this);
        rangeSeekBar.addListener(progressBarView);

        ProgressDialog progressDialog = new ProgressDialog(getContext());

        filterTabLayout.setOnClickListener(v ->
                onTrimClick(v));

        trimTabLayout.setOnClickListener(v ->
                onTrimTabClick(v));

        sloMoTabLayout.setOnClickListener(v ->
                onSloMoTabClick(v));

        undoTrimText.setOnClickListener(v ->
                onUndoTrimClick(v));

        undoFilterText.setOnClickListener(v ->
                onUndoFilterClick(v));

        skipText.setOnClickListener(v ->
                onSkipClick(v));

        // The editor opens on the trim step.
        setVisibilityType(TrimVideoConstants.filterOne);

        progressDialog.setTitle(getContext().getResources().getString(R.string.please_wait_while_we_are_converting_label));
        progressDialog.setCancelable(false);

        halfSpeedLayout.setOnClickListener(v ->
                onHalfSpeedClick(v));

        quarterSpeedLayout.setOnClickListener(v ->
                onQuarterSpeedClick(v));

        filterOneLayout.setOnClickListener(v ->
                onFilter1Click(v));

        filterTwoLayout.setOnClickListener(v ->
                onFilter2Click(v));

        filterThreeLayout.setOnClickListener(v ->
                onFilter3Click(v));

        // Runs after every view lookup above, because it attaches to those views.
        setupListeners();
        adjustSeekBarMargins();
        playIcon.setOnClickListener(v ->
                onPlayClick(v));

        // Playback starts automatically 4500 ms after the view is built, unless it is already
        // playing. The Handler uses the looper of the thread that builds the view.
        new Handler().postDelayed(() -> {
            if (!videoView.isPlaying()) {
                togglePlayPause();
            }
        },4500);

    }

    /**
     * Skip on the trim step. It drops any range and filter, reloads the source, and reports the
     * source path with an empty filter type to the activity. It then either leaves the trimmer or
     * moves to the playlist step. The saved range is zeroed so that a later trim is not taken as
     * unchanged.
     */
    private void resetTrim() {
        undoTrimText.setVisibility(INVISIBLE);
        undoFilterText.setVisibility(INVISIBLE);
        nextButton.setText(getResources()
                .getString(R.string.next_label));
        skipText.setVisibility(View.GONE);

        startMs = 0;
        endMs = (int) durationMs;

        savedStartMs = 0;
        savedEndMs = 0;

        setVideoURI(videoUri);

        activity.onFilterResult(videoUri.getPath(), "");

        if (fromEditVideo) {
            trimListener.returnToEditVideo();
        } else {
            setVisibilityType(TrimVideoConstants.filterFour);
        }
    }

    /**
     * Leaves the player paused at the range start with the replay icon, so the user has to press
     * play again.
     */
    private void showReplayState() {
        // The end of playback returns to the trim start, which is 0 in a trimmed or filtered file.
        videoView.seekTo(sourceLoaded ? startMs : 0);  // Go to trim start
        videoView.pause();          // Pause at start, require user to press play
        playIcon.setImageResource(R.drawable.replay_icon);  // Show replay icon
        playIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Fits the video into surfaceLayout while keeping its aspect ratio: a video wider than the
     * area fills the width, and a taller one fills the height. For example, 1920x1080 (ratio 1.78)
     * in a 1080x1500 area (ratio 0.72) becomes 1080x607.
     */
    private void onVideoPrepared(SloMoPlayer mediaPlayer) {
        // Adjust the size of the video
        // so it fits on the screen
        player = mediaPlayer;
        float videoWidth = mediaPlayer.getVideoWidth();
        float videoHeight = mediaPlayer.getVideoHeight();
        float videoProportion = videoWidth / videoHeight;

        int screenWidth = surfaceLayout.getWidth();
        int screenHeight = surfaceLayout.getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();

        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }
        videoView.setLayoutParams(lp);
        playIcon.setVisibility(View.VISIBLE);

        if (firstLoad) {
            firstLoad = false;
            // durationMs is taken only on the first prepare. Later prepares keep the current range
            // and just seek to its start, 0 in a trimmed or filtered file.
            durationMs = videoView.getDuration();
            // A speed picked before the first prepare was only stored, and it takes effect here.
            if (speedChanged) {
                player.setSpeed(playbackSpeed);
            }

            resetRange();
            updateTimeLabels();
            setTimeVideo(0); // Show 00:00 initially
            if (editCallback != null) {
                editCallback.onReady();
            }
        } else {
            // Later prepares only move the bar and the player to the start of the range that was
            // kept.
            setProgressBarPosition(startMs);
            videoView.seekTo(sourceLoaded ? startMs : 0);
        }
    }

    /**
     * Checked means the playlist plays with the original audio, and the note stays hidden.
     * Unchecked means the playlist replaces the original audio. In that case the note is shown
     * only when no named playlist has been picked.
     */
    private void onPlaylistToggle(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            playlistWithOriginal = true;
            playlistNote = activity.getString(R.string.this_playlist_will_play_together_with_original_video);
            playlistNoteLayout.setVisibility(View.GONE);
        } else {
            if (selectedPlaylist != null && selectedPlaylist.getName() != null) {
                playlistNoteLayout.setVisibility(View.GONE);
            } else {
                playlistNoteLayout.setVisibility(View.VISIBLE);
            }
            playlistNote = activity.getString(R.string.this_note_will_replace_original_video);
            playlistWithOriginal = false;
        }
        playlistNoteText.setText(playlistNote);
    }

    /**
     * Central filter switch. If a filter's icon is tagged selected, a tap on it toggles the filter
     * off and reloads the unfiltered originalPath. Any other tap marks the icon and renders a new
     * file. "Slomo" sets quarter speed instead, and an empty or unknown name clears the filter.
     * filterApplied is reset here and set again by setDestinationPath when a render finishes.
     */
    private void applyFilterType(String filterType) {

        filterApplied = false;
        undoFilterText.setVisibility(INVISIBLE);

        // The parameter hides the field of the same name; this.filterType below writes the field.
        if (filterType.equalsIgnoreCase("Slomo")) {

            setPlaybackSpeed(.25f);
        } else if (filterType.equalsIgnoreCase(TrimVideoConstants.bnwFilter)) {
            // String.valueOf turns an unset tag into "null", which never equals "selected".
            if (String.valueOf(selectedFilter1Icon.getTag()).equals("selected")) {
                this.filterType = "";
                setFilterTypeSelection("");
                setVideoURI(Uri.parse(originalPath));
            } else {
                setFilterTypeSelection(filterType);
                applyBnwFilter();
            }

        } else if (filterType.equalsIgnoreCase(TrimVideoConstants.sunnyFilter)) {
            if (String.valueOf(selectedFilter2Icon.getTag()).equals("selected")) {
                this.filterType = "";
                setFilterTypeSelection("");
                setVideoURI(Uri.parse(originalPath));
            } else {
                setFilterTypeSelection(filterType);
                applySunnyFilter();
            }

        } else if (filterType.equalsIgnoreCase(TrimVideoConstants.cloudyFilter)) {
            if (String.valueOf(selectedFilter3Icon.getTag()).equals("selected")) {
                this.filterType = "";
                setFilterTypeSelection("");
                setVideoURI(Uri.parse(originalPath));
            } else {
                setFilterTypeSelection(filterType);
                applyCloudyFilter();
            }

        } else {
            this.filterType = "";
            setFilterTypeSelection("");
            setVideoURI(Uri.parse(originalPath));
        }
    }

    /**
     * Builds the three filter previews from the stored thumbnail. The first is that bitmap greyed
     * by a zero-saturation color filter on its ImageView. The other two are new bitmaps rendered
     * through GPUImage. setThumbnailImage must have stored a bitmap before this runs.
     */
    private void applyFilterThumbnails() {

        // All three previews get the bitmap first, but the second and third are replaced below, so
        // only the first keeps the shared bitmap.
        filter1Image.setImageBitmap(thumbnailBitmap);
        filter2Image.setImageBitmap(thumbnailBitmap);
        filter3Image.setImageBitmap(thumbnailBitmap);

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);  // 0f fully desaturates the image

        // Apply the filter
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        filter1Image.setColorFilter(filter);

        filter2Image.setImageBitmap(createFilteredBitmap(getContext(), thumbnailBitmap, FilterFactory.FilterType.SEPIA));

        filter3Image.setImageBitmap(createFilteredBitmap(getContext(), thumbnailBitmap, FilterFactory.FilterType.CLOUDY));
    }


    private void onFilter1Click(View v) {
        applyFilterType(TrimVideoConstants.bnwFilter);
    }

    /**
     * Selects from 0 to the full length, or to maxDurationMs when the video is at least that long,
     * and places the thumbs as percentages. For example, maxDurationMs 15000 in a 60000 ms video
     * puts the end thumb at 25. The thumbs are moved only in that capped case.
     */
    private void resetRange() {
        if (durationMs >= maxDurationMs) {
            startMs = 0;
            endMs = maxDurationMs;
            rangeSeekBar.setThumbValue(0, (startMs * 100) / durationMs);
            rangeSeekBar.setThumbValue(1, (endMs * 100) / durationMs);
        } else {
            startMs = 0;
            endMs = (int) durationMs;
        }

        setProgressBarPosition(startMs);
        videoView.seekTo(startMs);

        selectedDurationMs = (int) durationMs;
        rangeSeekBar.refresh();
    }

    /**
     * startTimeText also serves as the current-position label. setTimeVideo overwrites it during
     * playback and seeking.
     */
    private void updateTimeLabels() {
        // Start of the selected range (left)
        startTimeText.setText(VideoUtils.formatTime(startMs));

        // End of the selected range (right)
        endTimeText.setText(VideoUtils.formatTime(endMs));
    }

    private void onFilter2Click(View v) {
        applyFilterType(TrimVideoConstants.sunnyFilter);
    }

    /**
     * Fits the selection frame between the two thumb coordinates using left and right margins. The
     * end label is placed 90 px before the frame's right edge, using the frame width from the last
     * layout pass.
     */
    public void setRangeMargins(float coordinateLeft, float coordinateRight) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins((int) coordinateLeft, 0, (int) coordinateRight, 0);//left,top,right,bottom
        selectedAreaLayout.setLayoutParams(lp);

        Rect rectf = new Rect();
        selectedAreaLayout.getLocalVisibleRect(rectf);
        progressBarView.setVideoEndCoordinate(1000.0f);

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp1.setMargins((int) coordinateLeft + selectedAreaLayout.getWidth() - 90, 0, 0, 0);//left,top,right,bottom
        endTimeText.setLayoutParams(lp1);
    }

    /**
     * Shows the trim panel and highlights its tab, using the typefaces that setVisibilityType
     * loads before calling this. If a trimmed or filtered file was loaded, the source is reloaded
     * so the range applies to the full timeline. Undo trim is shown when the range is narrowed.
     */
    private void showTrimTab() {
        playlistSectionLayout.setVisibility(View.GONE);
        speedLayout.setVisibility(View.GONE);
        filterSelectLayout.setVisibility(View.GONE);
        trimLayout.setVisibility(VISIBLE);
        trimLayout.setVisibility(View.VISIBLE);
        startTimeLayout.setVisibility(View.VISIBLE);
        endTimeLayout.setVisibility(VISIBLE);

        trimTabIcon.setImageResource(R.drawable.trim_video);
        filterTabIcon.setImageResource(R.drawable.filter_selector);
        sloMoTabIcon.setImageResource(R.drawable.slo_mo_selector);
        trimTabText.setTextColor(getContext().getColor(R.color.whiteOne));
        filterTabText.setTextColor(getContext().getColor(R.color.whiteThree));
        sloMoTabText.setTextColor(getContext().getColor(R.color.whiteThree));

        trimTabText.setTypeface(boldTypeface);
        filterTabText.setTypeface(bookTypeface);
        sloMoTabText.setTypeface(bookTypeface);

        undoFilterText.setVisibility(INVISIBLE);

        if (originalPath != null) {
            setVideoURI(videoUri);

            if (startMs != 0 || endMs < durationMs) {
                undoTrimText.setVisibility(VISIBLE);
            }
        }

    }

    private void onFilter3Click(View v) {
        applyFilterType(TrimVideoConstants.cloudyFilter);
    }


    /**
     * Registers the progress list, the cancel and save buttons, the player callbacks, the range
     * listener and the playhead seek bar. initViews calls it once the views are found.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {

        progressListeners = new ArrayList<>();
        // The first listener handles playback bookkeeping through onProgressUpdate, and
        // progressBarView draws the position.
        progressListeners.add((currentPosition, totalDuration, progressPercent, startTime, endTime) -> onProgressUpdate(currentPosition, totalDuration, progressPercent, startTime, endTime));
        progressListeners.add(progressBarView);

        // Setup cancel and save buttons
        findViewById(R.id.btCancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.btSave).setOnClickListener(v -> onSaveClick(v));

        // Setup video player listeners
        videoView.setOnErrorListener((mp, what, extra) -> {
            return onPlayerError(mp, what, extra);
        });

        videoView.setOnTouchListener((v, event) -> onVideoTouch(v, event));

        // Only onRangeReleased does work, so the range changes once a thumb is let go, not while
        // it is dragged.
        rangeSeekBar.addListener(new RangeSeekListener() {
            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
                Log.e(TAG, "onSeekStart: called value -- " + value + "% index -- " + index);

            }

            @Override
            public void onSeekEnd(RangeSeekBarView rangeSeekBarView, int index, float value) {
                seekIndex = 0;
            }

            @Override
            public void onRangeReleased(RangeSeekBarView rangeSeekBarView, int index, float value) {
                onRangeChanged(index, value);
            }

            @Override
            public void onRangeCompleted(RangeSeekBarView rangeSeekBarView, int index, float value) {
                Log.d("value", value+"");
            }
        });


        rangeSeekBar.addListener(progressBarView);

        // The top seek bar is the playhead. Pressing it pauses playback, dragging shows the
        // clamped time, and releasing seeks.
        topSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekProgress(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pauseForSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onSeekStopped(seekBar);
            }
        });


        videoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
        videoView.setOnCompletionListener(mp -> onPlaybackComplete(mp));
    }

    /**
     * Lines up the playhead bar, timeline strip, rounded frame and progress bar with the first
     * range thumb's offset. The seek bar's margins are smaller by half its thumb width, so its
     * thumb centre can reach the same edges; an offset of 48 and a thumb width of 40 give margins
     * of 28. timeLineView and roundedView are given the same LayoutParams object.
     */
    private void adjustSeekBarMargins() {
        int initialMarginLeft = rangeSeekBar.getThumbs().get(0).getOffset();
        int thumbWidth = topSeekBar.getThumb().getMinimumWidth() / 2; // Get thumb's half-width

        // Apply margins to the narrow touch area
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topSeekBar.getLayoutParams();
        int adjustedMargin = initialMarginLeft - thumbWidth;
        params.setMargins(adjustedMargin, 0, adjustedMargin, 0); // Left = border of rounded view
        topSeekBar.setLayoutParams(params);


        // Apply margins to thumb
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) timeLineView.getLayoutParams();
        params1.setMargins(initialMarginLeft, 0, initialMarginLeft, 0); // Left = border of rounded view
        timeLineView.setLayoutParams(params1);

        roundedView.setLayoutParams(params1);


        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();

        params2.setMargins(initialMarginLeft, 0, initialMarginLeft, 0); // Left = border of rounded view
        progressBarView.setLayoutParams(params2);
    }

    private void onPlayClick(View v) {
        togglePlayPause();
    }

    /**
     * Each call posts its own hide after 2000 ms on a new Handler for the current thread's looper,
     * and earlier posts are not cancelled.
     */
    private void showPlayIconBriefly() {
        playIcon.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            hidePlayIcon();
        },2000);
    }

    private void clearFilter() {
        applyFilterType("");
    }

    /**
     * The filter tab also goes through applyTrim, so switching to filters commits the current
     * range first.
     */
    private void onTrimClick(View v) {
        applyTrim();
    }

    /**
     * Undo trim puts the thumbs back at 0 and 100 percent, then resets the range, which is still
     * capped by maxDurationMs. It also shows 00:00 and puts the frame back at its 48 px insets.
     */
    private void resetAll() {
        rangeSeekBar.reset();
        rangeSeekBar.setThumbValue(0, 0f);
        rangeSeekBar.setThumbValue(1, 100f);

        resetRange();
        updateTimeLabels();
        setTimeVideo(0); // Show 00:00 initially

        setRangeMargins(48, 48);

        undoTrimText.setVisibility(INVISIBLE);
    }

    /**
     * Runs on every poll tick. Reaching endMs pauses playback, shows the replay icon and sets
     * needsSeekToStart, so the next play starts at the range start. Before that point, the bar and
     * time label follow the playhead.
     */
    private void onPlaybackPosition(int currentPositionMs) {
        if (videoView == null) {
            return;
        }

        if (currentPositionMs >= endMs) {
            handler.removeMessages(2);
            videoView.pause();
            playIcon.setImageResource(R.drawable.replay_icon);
            playIcon.setVisibility(View.VISIBLE); // Ensure visible
            needsSeekToStart = true;
            return;
        }

        if (topSeekBar != null) {
            setProgressBarPosition(currentPositionMs);
        }
        setTimeVideo(currentPositionMs);

    }

    private void onTrimTabClick(View v) {
        setVisibilityType(TrimVideoConstants.filterOne);
    }

    private void onSloMoTabClick(View v) {
        setVisibilityType(TrimVideoConstants.filterThree);
    }

    private void onUndoTrimClick(View v) {
        resetAll();
    }

    private void onUndoFilterClick(View v) {
        clearFilter();
    }

    /**
     * Skip discards the trim edits through resetTrim.
     */
    private void onSkipClick(View v) {
        resetTrim();
    }

    /**
     * Only stores the bitmap; applyFilterThumbnails builds the previews from it later.
     */
    private void setFilterImages(Bitmap thumbnail) {
        thumbnailBitmap = thumbnail;
    }

    /**
     * Marks at most one of the three filter icons with the selected drawable and the tag
     * "selected", which applyFilterType reads to decide whether a tap toggles the filter off. Any
     * other name, including an empty one, unmarks all three.
     */
    private void setFilterTypeSelection(String filter) {
        if (filter.equalsIgnoreCase(TrimVideoConstants.bnwFilter)) {
            selectedFilter1Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_selected));
            selectedFilter2Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter3Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter1Icon.setTag("selected");
            selectedFilter2Icon.setTag("");
            selectedFilter3Icon.setTag("");


        } else if (filter.equalsIgnoreCase(TrimVideoConstants.sunnyFilter)) {
            selectedFilter1Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter2Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_selected));
            selectedFilter3Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter1Icon.setTag("");
            selectedFilter2Icon.setTag("selected");
            selectedFilter3Icon.setTag("");

        } else if (filter.equalsIgnoreCase(TrimVideoConstants.cloudyFilter)) {
            selectedFilter1Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter2Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter3Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_selected));
            selectedFilter1Icon.setTag("");
            selectedFilter2Icon.setTag("");
            selectedFilter3Icon.setTag("selected");
            // Returning here skips the final statement, which would otherwise clear the tag just
            // set on the third icon.
            return;

        } else {
            selectedFilter1Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter2Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter3Icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.video_filter_unselected));
            selectedFilter1Icon.setTag("");
            selectedFilter2Icon.setTag("");
        }
        selectedFilter3Icon.setTag("");
    }

    /**
     * Converts ms to the seek bar's 0 to 1000 scale using long arithmetic, so 5000 of 20000 ms
     * gives 250. Nothing happens while durationMs is 0.
     */
    private void setProgressBarPosition(int position) {
        if (durationMs > 0) {
            topSeekBar.setProgress((int) (1000L * position / durationMs));
        }
    }

    /**
     * speedOne highlights the half-speed button and speedTwo the quarter-speed button; any other
     * value leaves both unhighlighted.
     */
    private void setSelectedSpeedButton(int speed) {
        if (speed == TrimVideoConstants.speedOne) {
            halfSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_sports_fill_grey_selected));
            quarterSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.slo_mo_button_selector));

            timer1Text.setTextColor(getContext().getColor(R.color.whiteOne));
            timer2Text.setTextColor(getContext().getColor(R.color.whiteThree));

        } else if (speed == TrimVideoConstants.speedTwo) {
            halfSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.slo_mo_button_selector));
            quarterSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_sports_fill_grey_selected));

            timer1Text.setTextColor(getContext().getColor(R.color.whiteThree));
            timer2Text.setTextColor(getContext().getColor(R.color.whiteOne));
        } else {
            halfSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.slo_mo_button_selector));
            quarterSpeedLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.slo_mo_button_selector));

            timer1Text.setTextColor(getContext().getColor(R.color.whiteThree));
            timer2Text.setTextColor(getContext().getColor(R.color.whiteThree));
        }
    }

    /**
     * Moves the start and current-time label to the left thumb's x coordinate.
     */
    private void setTimeText(float coordinateLeft) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins((int) coordinateLeft, 0, 0, 0);//left,top,right,bottom
        startTimeText.setLayoutParams(lp);
    }

    private void setTimeVideo(int position) {
        String seconds = String.format("%s", VideoUtils.formatTime(position));
        startTimeText.setText(seconds);
    }

    private void onHalfSpeedClick(View v) {
        // halfSpeedOn is true while half speed is off, and each tap flips it. quarterSpeedOn works
        // the same way, and turning half speed on marks quarter speed as off.
        if (halfSpeedOn) {
            halfSpeedOn = false;
            quarterSpeedOn = true;
            setSelectedSpeedButton(TrimVideoConstants.speedOne);
            setPlaybackSpeed(.5f);
            setVideoEdited(true);
        } else {
            halfSpeedOn = true;
            setPlaybackSpeed(1.0f);
            setSelectedSpeedButton(TrimVideoConstants.speedThree);
            setVideoEdited(false);
        }
    }

    /**
     * Mirrors onHalfSpeedClick: turning quarter speed on marks half speed as off. Turning either
     * speed off returns to 1.0 and reports the video as not edited.
     */
    private void onQuarterSpeedClick(View v) {
        if (quarterSpeedOn) {
            quarterSpeedOn = false;
            halfSpeedOn = true;
            setSelectedSpeedButton(TrimVideoConstants.speedTwo);
            setPlaybackSpeed(.25f);
            setVideoEdited(true);
        } else {
            quarterSpeedOn = true;
            setPlaybackSpeed(1.0f);
            setSelectedSpeedButton(TrimVideoConstants.speedThree);
            setVideoEdited(false);
        }
    }

    /**
     * Only the current position is used; the other values from the tick are ignored.
     */
    private void onProgressUpdate(int currentPositionMs, int totalDuration, float progressPercent,
                                  int startTime, int endTime) {
        onPlaybackPosition(currentPositionMs);

    }

    /**
     * Builds a new file name on every call from filter_video and the current time in ms, in the
     * output directory given by VideoUtils.
     */
    public String createOutputPath() {
        return new File(VideoUtils.getOutputDirectory(getContext()), "filter_video" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /**
     * Returns a new bitmap with the FilterFactory filter for the given type applied, and leaves
     * the input bitmap as it is.
     */
    public Bitmap createFilteredBitmap(Context context, Bitmap bitmap, FilterFactory.FilterType type) {
        jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(context);
        gpuImage.setFilter(FilterFactory.create(context, type));
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * callingActivity must be an EditVideoActivity, or the cast throws ClassCastException. The
     * other two arguments are only logged. The filter callbacks, skip, Next and the playlist code
     * all use the stored activity.
     */
    public void setActivity(boolean isProfileSection, Activity callingActivity, Integer flow) {
        Log.e("", flow + "");
        this.activity = (EditVideoActivity) callingActivity;
    }
    /**
     * This callback and onSeekEnd only log. The working range handling is in the listener added by
     * setupListeners.
     */
    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        Log.e("", "");
    }

    @Override
    public void onSeekEnd(RangeSeekBarView rangeSeekBarView, int index, float value) {
        Log.e("", "");
    }

    /**
     * Called while a thumb moves. The selection frame and start label follow the thumbs live,
     * while startMs and endMs change only on release.
     */
    @Override
    public void onRangeMoved(float coordinateLeft, float coordinateRight) {
        setRangeMargins(coordinateLeft, coordinateRight);
        setTimeText(coordinateLeft);
    }

    @Override
    public void onScrollPosition(float v) {
        Log.e("", "");

    }

    @Override
    public void onPlayerReady(SloMoPlayer sloMoPlayer) {
        Log.e("", "");

    }

    /**
     * Only logs; the released range is applied by the anonymous listener in setupListeners.
     */
    @Override
    public void onRangeReleased(RangeSeekBarView rangeSeekBarView, int i, float v) {
        Log.e("", "");
    }

    @Override
    public void setProgressBackground(int backgroundResource, int maxProgress) {
        Log.d(TAG, "setProgressBackgroundLayout empty impl");
    }

    /**
     * Builds the output directory path, ending in a separator, under the app's external files
     * directory, and caches it for later cuts.
     */
    public String getDestinationPath() {
        if (destinationPath == null) {
            File file = FacebookSdk.getApplicationContext().getExternalFilesDir("");
            destinationPath = file.getPath() + File.separator + "SampleApp" + File.separator + "Videos" + File.separator;
        }

        return destinationPath;
    }

    /**
     * Returns the file the edits produced: the filtered file when a filter name is set, and
     * otherwise the trimmed or source base. Before any step has set originalPath, it falls back to
     * the source Uri's path.
     */
    public String getEditedVideoPath() {

        if (!filterType.isEmpty()) {
            return filteredPath;
        }

        return originalPath == null ? videoUri.getPath() : originalPath;
    }

    @Override
    public void onProgressTick(int currentPositionMs, int totalDuration, float progressPercent,
                               int startTime, int endTime) {
        Log.e("", "");

    }

    @Override
    public void onPlayerStopped(SloMoPlayer sloMoPlayer) {
        Log.e("", "");
    }

    @Override
    public boolean onPlayerErrorListener(SloMoPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public void onRangeCompleted(RangeSeekBarView rangeSeekBarView, int i, float v) {
        Log.e("completed-->", "");
    }

    /**
     * topSeekBar uses the listener from setupListeners, so these three callbacks only log.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Log.e("", "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.e("", "");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e("", "");
    }

    /**
     * Runs when a filter render completes. Playback switches to the filteredPath field, and the
     * parameter is not read. The current range is saved so that applyTrim can later tell whether
     * the filter still matches.
     */
    public void setDestinationPath(String destinationPath) {
        filterApplied = true;
        savedStartMs = startMs;
        savedEndMs = endMs;
        setVideoURI(Uri.parse(filteredPath));
        undoFilterText.setVisibility(VISIBLE);
    }

    public void setFromEditVideo(boolean fromEditVideo) {
        this.fromEditVideo = fromEditVideo;
    }

    /**
     * Converts seconds to ms, so 30 becomes 30000; resetRange reads the result on the first
     * prepare.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDurationMs = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener trimListener) {
        this.trimListener = trimListener;
    }

    /**
     * Shows a picked playlist in place of the pick button. Its first image is loaded through
     * Glide, or a music placeholder is used when there are no images or the first URL is empty. A
     * null playlist is stored but leaves the UI unchanged. The note text follows the current
     * toggle mode and stays hidden.
     */
    public void setSelectedPlaylistData(Playlist selectedPlaylist) {
        this.selectedPlaylist = selectedPlaylist;
        if (selectedPlaylist != null) {
            playlistId = selectedPlaylist.getId();
            playlistButton.setVisibility(View.GONE);
            selectedPlaylistLayout.setVisibility(VISIBLE);
            playlistNameText.setText("" + this.selectedPlaylist.getName());
            if (selectedPlaylist.getImages().isEmpty() || selectedPlaylist.getImages().get(0).getUrl().isEmpty()) {
                thumbnailImage.setBackgroundResource(R.drawable.ic_music_big);
            } else {
                String imagePath = this.selectedPlaylist.getImages().get(0).getUrl();
                // Glide is bound to the activity from setActivity, so that must have been called
                // first.
                Glide.with(activity).load(imagePath).centerCrop().into(thumbnailImage);
            }

            playlistNote = playlistWithOriginal ? activity.getString(R.string.this_playlist_will_play_together_with_original_video) : activity.getString(R.string.this_note_will_replace_original_video);

            playlistNoteLayout.setVisibility(View.GONE);
            playlistNoteText.setText(playlistNote);
        }
    }

    public void setTempFilterVideoFilePath(String tempFilterVideoFilePath) {
        Log.d(TAG, "setTempFilterVideoFilePath empty impl" + tempFilterVideoFilePath);
    }

    /**
     * Callback from ThumbnailListener. It only stores the bitmap, and the previews are built when
     * the filter step opens.
     */
    @Override
    public void setThumbnailImage(Bitmap currentBitmap) {
        setFilterImages(currentBitmap);
    }

    /**
     * Takes the trimmed file as the new base for filters and saves the range that produced it. It
     * then opens the filter step. A filter that was already chosen is rendered again on the
     * trimmed file.
     */
    public void setTrimmedVideoPath(String trimmedPath) {

        originalPath = trimmedPath;
        savedStartMs = startMs;
        savedEndMs = endMs;

        if (trimListener != null) {
            trimListener.onProcessingDone();
        }
        applyFilterThumbnails();
        setVisibilityType(TrimVideoConstants.filterTwo);

        if (filterType.isEmpty()) {
            setVideoURI(Uri.parse(originalPath));
        } else {
            // The tags are cleared first, so applyFilterType renders the filter onto the new file
            // instead of treating the call as a toggle off.
            setFilterTypeSelection("");
            applyFilterType(filterType);
        }
    }

    /**
     * Calls trimListener without a null check, so a listener must already be set.
     */
    public void setVideoEdited(boolean isEdited) {
        trimListener.setEdited(isEdited);
    }

    public void setVideoInformationVisibility(boolean visible) {
        Log.d("K4LTrimmer", "Empty Impl" + visible);
    }

    /**
     * Loads a file into the player. The first call also fixes the source Uri, and sourceLoaded
     * records whether this file is that source.
     */
    public void setVideoURI(Uri videoURI) {

        if (videoUri == null) {
            videoUri = videoURI;
        }
        // Example: once the source is loaded, loading filteredPath gives false, so play and replay
        // seek to 0 instead of startMs.
        sourceLoaded = videoURI.equals(videoUri);

        // requireNonNull throws NullPointerException when the Uri has no path.
        long fileSize = new File(Objects.requireNonNull(videoURI.getPath())).length();
        long fileSizeInKB = fileSize / 1024;

        if (fileSizeInKB > 1000) {
            long fileSizeInMB = fileSizeInKB / 1024;

        }
        videoView.setVideoURI(videoURI);
        videoView.requestFocus();

        // The timeline strip gets a video only while it has none, so later trimmed or filtered
        // files do not replace its frames.
        if (timeLineView.getVideoUri() == null) {

            timeLineView.setVideo(videoURI);
            timeLineView.setListener(this);
        }
    }

    /**
     * Switches panels: 1 shows trim, 2 filters, 3 speed, 4 the playlist section, and any other
     * value trim. currentMode records the step for Next. The typefaces are loaded on every call
     * because the tab styling below and showTrimTab use them.
     */
    public void setVisibilityType(int type) {
        bookTypeface = ResourcesCompat.getFont(getContext(), R.font.circular_std_book);
        boldTypeface = ResourcesCompat.getFont(getContext(), R.font.circular_std_bold);

        if (type == 1) {
            currentMode = TrimVideoConstants.filterOne;
            showTrimTab();
        } else if (type == 2) {
            currentMode = TrimVideoConstants.filterTwo;
            playlistSectionLayout.setVisibility(View.GONE);
            filterSelectLayout.setVisibility(VISIBLE);
            trimLayout.setVisibility(View.GONE);
            trimLayout.setVisibility(View.GONE);
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            speedLayout.setVisibility(View.GONE);

            trimTabIcon.setImageResource(R.drawable.trim_selector);
            filterTabIcon.setImageResource(R.drawable.filters_video);
            sloMoTabIcon.setImageResource(R.drawable.slo_mo_selector);
            trimTabText.setTextColor(getContext().getColor(R.color.whiteThree));
            filterTabText.setTextColor(getContext().getColor(R.color.whiteOne));
            sloMoTabText.setTextColor(getContext().getColor(R.color.whiteThree));
            trimTabText.setTypeface(bookTypeface);
            filterTabText.setTypeface(boldTypeface);
            sloMoTabText.setTypeface(bookTypeface);
        } else if (type == 3) {
            currentMode = TrimVideoConstants.filterThree;
            playlistSectionLayout.setVisibility(View.GONE);
            filterSelectLayout.setVisibility(View.GONE);
            trimLayout.setVisibility(View.GONE);
            trimLayout.setVisibility(View.GONE);
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            speedLayout.setVisibility(View.VISIBLE);

            trimTabIcon.setImageResource(R.drawable.trim_selector);
            filterTabIcon.setImageResource(R.drawable.filter_selector);
            sloMoTabIcon.setImageResource(R.drawable.slo_mo_video);
            trimTabText.setTextColor(getContext().getColor(R.color.whiteThree));
            filterTabText.setTextColor(getContext().getColor(R.color.whiteThree));
            sloMoTabText.setTextColor(getContext().getColor(R.color.whiteOne));
            trimTabText.setTypeface(bookTypeface);
            filterTabText.setTypeface(bookTypeface);
            sloMoTabText.setTypeface(boldTypeface);
        } else if (type == 4) {
            // The playlist step hides the trim and filter content and leaves the tab styling as it
            // was.
            currentMode = TrimVideoConstants.filterFour;
            nextButton.setText(getResources().getString(R.string.next_label));
            skipText.setVisibility(View.GONE);
            trimContentLayout.setVisibility(View.GONE);
            filterOptionsLayout.setVisibility(View.GONE);
            playlistSectionLayout.setVisibility(VISIBLE);
        } else {
            showTrimTab();
        }
    }

    /**
     * Clears the picked playlist back to an empty one and shows the pick button again.
     */
    private class CancelPlaylistListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            selectedPlaylist = new Playlist();
            selectedPlaylistLayout.setVisibility(View.GONE);
            playlistButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the listener to open the playlist picker; the choice is expected back through
     * setSelectedPlaylistData.
     */
    private class PlaylistClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            trimListener.openPlaylistPicker();
        }
    }

    /**
     * Moves the flow forward one step per accepted click: trim commits the range, the filter step
     * reports its file to the activity, speed opens the playlist step, and the playlist step sends
     * the final results.
     */
    private class NextClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {

            long currentTime = Calendar.getInstance().getTimeInMillis();

            // Ignore clicks that follow the previous one within a second
            if ((currentTime - lastClickTime) > 1000L) {
                lastClickTime = currentTime;
                if (currentMode == TrimVideoConstants.filterOne) {
                    applyTrim();

                } else if (currentMode == TrimVideoConstants.filterTwo) {

                    undoFilterText.setVisibility(INVISIBLE);

                    // A finished render sets filterApplied, so the filtered file is reported.
                    // Otherwise the trimmed or source base is reported, together with the current
                    // filterType.
                    activity.onFilterResult(filterApplied ? filteredPath : originalPath, filterType);

                    if (fromEditVideo) {
                        trimListener.returnToEditVideo();
                    } else {
                        setVisibilityType(TrimVideoConstants.filterFour);
                    }

                } else if (currentMode == TrimVideoConstants.filterThree) {
                    // The speed is kept for the soundtrack step's Next, which reports it.
                    setVisibilityType(TrimVideoConstants.filterFour);
                } else if (currentMode == TrimVideoConstants.filterFour) {
                    // The final step sends the playlist, the speed and then the done signal, in
                    // that order. Without a listener nothing is sent.
                    if (trimListener != null) {
                        trimListener.applyPlaylist(playlistId, playlistWithOriginal);
                        trimListener.applySpeed(playbackSpeed);
                        trimListener.onEditsApplied();
                    }
                }
            }
        }
    }


    /**
     * Polling loop for playback progress. A message of any what code runs one tick, which notifies
     * the progress listeners and re-posts itself while the player is playing.
     */
    private static class TrimHandler extends Handler {
        private final WeakReference<K4LVideoTrimmer> trimmerRef;

        TrimHandler(K4LVideoTrimmer trimmer) {
            trimmerRef = new WeakReference<>(trimmer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Early return if weak reference is null
            K4LVideoTrimmer trimmer = trimmerRef.get();
            if (trimmer == null || trimmer.videoView == null) {
                return;
            }

            // Always notify listeners - let onPlaybackPosition handle the logic
            trimmer.notifyProgressListeners(true);

            // Keep polling while the video is playing
            if (trimmer.videoView.isPlaying()) {
                // The repeat is posted as message 0, so removeMessages(2) elsewhere does not
                // remove it. A paused player ends the chain at the next tick instead.
                sendEmptyMessageDelayed(0, 10);
            }
        }
    }

}
