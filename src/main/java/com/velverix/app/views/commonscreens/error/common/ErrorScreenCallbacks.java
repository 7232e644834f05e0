package com.velverix.app.views.commonscreens.error.common;

/**
 * What ConnectChatViewModel tells the two-button confirmation screen (CommonErrorFragment) while a
 * block or unblock request runs.
 */
public interface ErrorScreenCallbacks {
    /** The request is done; isBlock tells whether the user was blocked or unblocked. */
    void finishWithBlockResult(boolean isBlock);

    void showMessage(String message);

    /** Hides the progress dialog once a request has answered. */
    void hideProgress();

    /** Shows the progress dialog before a request is sent. */
    void showProgress();

    void onConfirm();

    void onCancel();
}
