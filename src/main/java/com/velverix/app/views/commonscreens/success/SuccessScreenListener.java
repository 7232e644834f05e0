package com.velverix.app.views.commonscreens.success;

/**
 * Passes the user actions on the success screen back to its host.
 */
public interface SuccessScreenListener {

    /**
     * Each host action has its own method so the host can tell the user's choices apart.
     */
    void onDismiss();

    void onContinue();
}
