package com.velverix.app.views.editvideo;

import com.app.core.data.remote.video.model.response.VideoSource;

/**
 * Callbacks of the edit video upload: progress hidden or shown, an error message, and the signed
 * upload URL.
 */
public interface EditVideoListener {

    void hideUploadProgress();


    void showUploadProgress();

    void showUploadError(String message);

    void onUploadUrlReady(String videoPath, VideoSource videoSource);
}
