package com.velverix.app.views.upload;

/**
 * Callbacks for the start, progress and failure of a video upload.
 */
public interface VideoUploadListener {

    void onUploadFailed();
    void onProgressChanged(int percent);
    void onUploadStarted();

}
