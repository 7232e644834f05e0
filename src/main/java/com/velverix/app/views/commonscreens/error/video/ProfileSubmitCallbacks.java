package com.velverix.app.views.commonscreens.error.video;

/**
 * The two buttons of the "video submitted to a challenge" screen: view the challenge (confirm)
 * or go to the profile (cancel).
 */
public interface ProfileSubmitCallbacks {
    void onConfirm();

    void onCancel();
}
