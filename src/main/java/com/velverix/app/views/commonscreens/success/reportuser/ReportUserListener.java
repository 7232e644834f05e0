package com.velverix.app.views.commonscreens.success.reportuser;

/**
 * Passes the user actions on the report screen back to its host.
 */
public interface ReportUserListener {

    /**
     * Cancel and submit are reported separately so the host can react to each one.
     */
    void onReportCancelled();

    void onReportSubmitted();
}
