package com.velverix.app.views.report;

import app.core.network.api.proxy.metadata.data.model.ReportItem;

/**
 * Callbacks from report options and screen actions to the hosting view.
 */
public interface ReportVideoViewListener {
   void onClose();

   void onReasonSelected(String message);

   void onBack();

   void onSubmit();

   void onShowLoading();

   void onReportItemSelected(ReportItem reportItem);
}
