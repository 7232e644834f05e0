package com.velverix.app.views.upload;

/**
 * Upload action callbacks. showError and showHint carry display text as plain strings.
 */
public interface UploadActionListener {

    void onComplete();

    void onClose();

    void onLoad();

    void showError(String error);

    void onBack();

    void onCancel();

    void onConfirm();

    void onDismiss();

    void showHint(String message);

}
