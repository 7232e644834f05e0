/*
 * Tracks video upload processing progress for a screen. The starting progress is read from the
 * "upload.progress.status.percentage" preference, defaulting to 0, and pushed to the listener's
 * animation. setProgress updates the animation and marks completion at exactly 100. On completion,
 * and also whenever setProcessingFlag is set true while a model is present, a delayed callback
 * closes the screen through the listener after 2000 ms.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.os.Handler;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.upload.VideoUploadListener;
import com.app.core.data.remote.video.model.response.VideoAsset;
import app.database.DbPreferences;

public final class VideoProcessingViewModel extends BaseObservable {
    private Context context;
    private VideoUploadListener listener;
    private int progress;
    private boolean complete;

    private Boolean processingFlag;
    private VideoAsset model;

    // Polling management
    private final Handler handler = new Handler();
    private final int pollIntervalMs = 2000;

    public VideoProcessingViewModel(Context context, VideoUploadListener videoProcessingViewModelListener) {
        this.context = context;
        this.listener = videoProcessingViewModelListener;
        this.progress = DbPreferences.Companion.getInstance().getInt(this.context, "upload.progress.status.percentage", 0);
        listener.updateProgressAnimation(progress);
    }

    private void schedulePoll() {
        handler.postDelayed(() -> pollProgress(VideoProcessingViewModel.this), pollIntervalMs);
    }

    /**
     * The delayed callback reads no progress; it only asks the listener to close the screen.
     */
    private static void pollProgress(VideoProcessingViewModel viewModel) {
        viewModel.listener.closeScreen();
    }

    public boolean isProgressCompleted() {
        return complete;
    }

    public void openCancelDialog() {
        listener.launchCancelDialog();
    }

    public void closeScreen() {
        listener.closeScreen();
    }

    public void setModel(VideoAsset model) {
        this.model = model;
    }

    public void setProcessingFlag(boolean processingFlag) {
        this.processingFlag = processingFlag;
        if (this.processingFlag && model != null) {
            schedulePoll();
        }
    }

    public void setProgress(int percentage) {
        this.progress = percentage;
        // Only exactly 100 counts as complete; 99 or 101 leave complete false and schedule
        // nothing.
        if (percentage == 100) {
            complete = true;
        } else {
            complete = false;
        }
        listener.updateProgressAnimation(progress);
        if (complete) {
            schedulePoll();
        }
        notifyPropertyChanged(856);
        notifyPropertyChanged(857);
    }
}
