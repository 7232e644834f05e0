package com.velverix.app.views.utils.videotrimmer.listener;

/**
 * Told once the editor's video is prepared and its range is set.
 */
public interface EditCallback {
    void onReady();
}
