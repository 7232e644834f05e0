package com.velverix.app.viewmodel.screens.error.common;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.commonscreens.error.common.CancelUploadDialogListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error screen model. Cancel-upload and keep-uploading both go to the upload-dialog listener.
 */
public final class CommonErrorViewModel extends BaseObservable {
    private final CancelUploadDialogListener listener;

    public CommonErrorViewModel(CancelUploadDialogListener cancelUploadDialogListener, Context context) {
        this.listener = cancelUploadDialogListener;
    }

    public final void onCancelUploadClicked() {
        CancelUploadDialogListener cancelUploadDialogListener = this.listener;
        if (cancelUploadDialogListener != null) {
            cancelUploadDialogListener.cancelUpload();
        }
    }

    /**
     * Unlike cancel-upload, keep-uploading needs a listener. It throws NullPointerException when
     * the listener is null instead of doing nothing.
     */
    public final void onKeepUploadingClicked() {
        CancelUploadDialogListener cancelUploadDialogListener = this.listener;
        Intrinsics.checkNotNull(cancelUploadDialogListener);
        cancelUploadDialogListener.finishScreen();
    }
}
