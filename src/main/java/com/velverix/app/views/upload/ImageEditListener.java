/*
 * Callbacks for an image-editing flow, all returning void; onImagesProcessed and onImageReady take
 * the same bitmaps and int as their namesakes in ImageSaveListener and AddUserDetailsListener.
 */
package com.velverix.app.views.upload;

import android.graphics.Bitmap;

public interface ImageEditListener {

    void onConfirm();

    void onComplete();

    void onImagesProcessed(Bitmap degradedBitmap, Bitmap enhancedBitmap, Bitmap originalEnlargedBitmap, int ip);

    void onPickFromGallery();

    void onThumbnailClick();

    void showError(String error);

    void onLoad();

    void onImageReady(Bitmap originalRS, Bitmap enhancedRS, int ip);

    void onRotate();

    void onDiscard();

    void onDismiss();
}
