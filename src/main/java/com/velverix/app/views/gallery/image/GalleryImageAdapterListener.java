/*
 * Callback carrying the path of a selected gallery image.
 */
package com.velverix.app.views.gallery.image;

public interface GalleryImageAdapterListener {

    public void onImageSelected(String path);
}
