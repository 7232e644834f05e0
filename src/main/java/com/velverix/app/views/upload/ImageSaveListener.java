package com.velverix.app.views.upload;

import android.graphics.Bitmap;

/**
 * What the thumbnail picker's view model (ThumbnailUploadViewModel) asks of its screen. The
 * signatures of onImagesProcessed, showError and onImageReady match ImageEditListener's.
 */
public interface ImageSaveListener {

    /** Opens the gallery to pick a custom thumbnail. */
    void openGallery();

    void onImagesProcessed(Bitmap degradedBitmap, Bitmap enhancedBitmap, Bitmap originalEnlargedBitmap, int ip);

    void showProgress();

    void showError(String error);

    void onImageReady(Bitmap originalRS, Bitmap enhancedRS, int ip);

    void hideProgress();
}
