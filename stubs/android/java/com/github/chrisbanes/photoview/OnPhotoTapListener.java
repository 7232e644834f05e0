package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView library, not served
 * on Maven Central): a tap on the photo, at x and y as fractions of the drawable's size.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
