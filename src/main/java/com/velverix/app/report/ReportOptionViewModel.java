/*
 * Wraps one ReportItem for a list row. The constructor keeps the item and exposes its message as
 * an observable property. onSubmitClick hands the whole item back to the ReportVideoViewListener
 * when one was given. The context argument is only null-checked and is not kept.
 */
package com.velverix.app.report;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.report.ReportVideoViewListener;

import app.core.network.api.proxy.metadata.data.model.ReportItem;

import kotlin.jvm.internal.Intrinsics;

public final class ReportOptionViewModel extends BaseObservable {
    private String message;
    private ReportVideoViewListener listener;
    private ReportItem reportOption;

    public ReportOptionViewModel(Context context, ReportVideoViewListener reportVideoViewListener, ReportItem reportingOptionMessagesResponseModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(reportingOptionMessagesResponseModel, "reportingOptionMessagesResponseModel");
        this.listener = reportVideoViewListener;
        this.reportOption = reportingOptionMessagesResponseModel;
        setMessage(reportingOptionMessagesResponseModel.getMessage());
    }

    public final String getMessage() {
        return this.message;
    }

    public final void onSubmitClick() {
        ReportVideoViewListener reportVideoViewListener = this.listener;
        if (reportVideoViewListener != null) {
            reportVideoViewListener.onReportItemSelected(this.reportOption);
        }
    }

    public final void setMessage(String message) {
        this.message = message;
        // Raises a data-binding change notification; the constructor relies on it to publish the
        // item's initial message.
        notifyPropertyChanged(373);
    }
}
