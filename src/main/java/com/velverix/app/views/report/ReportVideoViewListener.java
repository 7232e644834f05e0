/*
 * Callbacks through which report logic drives its screen: progress, success or error messages,
 * closing, and item selection.
 */
package com.velverix.app.views.report;

import app.core.network.api.proxy.metadata.data.model.ReportItem;

public interface ReportVideoViewListener {
   void showReportSuccess();

   void showError(String message);

   void hideProgress();

   void showProgress();

   void finishScreen();

   void onReportItemSelected(ReportItem reportItem);
}
