package com.velverix.app.views.upload;

/**
 * What the upload-processing screen is asked to do: show the progress, close, offer to cancel.
 */
public interface VideoUploadListener {

    /** Closes the processing screen (upload finished, or closed by the user). */
    void closeScreen();
    void updateProgressAnimation(int progress);
    /** Asks whether to cancel the upload. */
    void launchCancelDialog();

}
