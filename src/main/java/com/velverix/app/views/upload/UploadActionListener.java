package com.velverix.app.views.upload;

/**
 * Upload action callbacks. showError carries display text, loadThumbnail an image URL or marker.
 */
public interface UploadActionListener {

    void openGallery();

    void showDeleteConfirmation();

    void saveVideo();

    void showError(String error);

    void closeScreen();

    void showSaveSuccess();

    void hideProgress();

    void showProgress();

    void loadThumbnail(String thumbUrl);

}
