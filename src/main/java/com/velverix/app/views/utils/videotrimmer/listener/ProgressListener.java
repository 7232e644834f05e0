package com.velverix.app.views.utils.videotrimmer.listener;

/**
 * Polled playback position of the trimmer's video.
 */
public interface ProgressListener {

    void onProgressTick(int currentPositionMs, int totalDuration, float progressPercent, int startTime, int endTime);

    /** The progress bar reports the background it draws and its width once it is laid out. */
    default void setProgressBackground(int backgroundResource, int maxProgress) {
    }
}
