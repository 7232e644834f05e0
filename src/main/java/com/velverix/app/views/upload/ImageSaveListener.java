package com.velverix.app.views.upload;

import android.graphics.Bitmap;

/**
 * Signatures match the same-named ImageEditListener methods, so one class can implement both
 * interfaces.
 */
public interface ImageSaveListener {

    void onComplete();

    void onImagesProcessed(Bitmap degradedBitmap, Bitmap enhancedBitmap, Bitmap originalEnlargedBitmap, int ip);

    void onConfirm();

    void showError(String error);

    void onImageReady(Bitmap originalRS, Bitmap enhancedRS, int ip);

    void onDismiss();
}
