package com.velverix.app.views.commonscreens.error.video;

/**
 * The two buttons of the "video submitted to the profile" screen: confirm and cancel.
 */
public interface UploadCallbacks {
    void onConfirm();

    void onCancel();
}
