package com.velverix.app.views.commonscreens.success.reportuser;

/**
 * Passes the user actions on the report screen back to its host.
 */
public interface ReportUserListener {

    /**
     * The primary action: asks the user to confirm blocking the reported user.
     */
    void showBlockConfirmation();

    void closeOnSuccess();
}
