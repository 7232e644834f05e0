/*
 * Callback with the path of a clicked gallery image.
 */
package com.velverix.app.views.gallery.image;

public interface GalleryImageListener {

    public void onImageClicked(String path);
}
