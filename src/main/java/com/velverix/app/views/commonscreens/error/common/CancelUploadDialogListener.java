package com.velverix.app.views.commonscreens.error.common;

/**
 * The cancel-upload confirmation's two buttons (CommonErrorViewModel): cancel the upload, or just
 * close the screen.
 */
public interface CancelUploadDialogListener {
    void cancelUpload();

    void finishScreen();
}
