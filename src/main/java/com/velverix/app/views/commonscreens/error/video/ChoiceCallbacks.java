package com.velverix.app.views.commonscreens.error.video;

/**
 * The choices after a profile upload when the user has active challenges: submit it to a
 * challenge (confirm), go to the profile (cancel) or skip.
 */
public interface ChoiceCallbacks {
    void onConfirm();

    void onCancel();

    void onSkip();
}
