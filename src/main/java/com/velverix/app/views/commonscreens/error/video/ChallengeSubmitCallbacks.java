package com.velverix.app.views.commonscreens.error.video;

/**
 * What the face-to-face submit screen's view model (ChallengeResponseViewModel) asks of its
 * screen: confirm posting with the selected challenge's location, or cancel to change it.
 */
public interface ChallengeSubmitCallbacks {
    void onConfirm();

    void onCancel();
}
