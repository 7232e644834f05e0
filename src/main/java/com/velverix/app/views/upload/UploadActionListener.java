package com.velverix.app.views.upload;

/**
 * Upload action callbacks. showError carries display text, loadThumbnail an image URL or marker.
 */
public interface UploadActionListener {

    void openGallery();

    void showDeleteConfirmation();

    void saveVideo();

    void showError(String error);

    void onBack();

    void showSaveSuccess();

    void onConfirm();

    void onDismiss();

    void loadThumbnail(String thumbUrl);

}
