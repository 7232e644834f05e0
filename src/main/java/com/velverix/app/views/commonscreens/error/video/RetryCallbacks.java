package com.velverix.app.views.commonscreens.error.video;

/**
 * The one button of the video-upload (or challenge-delete) error screen.
 */
public interface RetryCallbacks {
    void onRetry();
}
