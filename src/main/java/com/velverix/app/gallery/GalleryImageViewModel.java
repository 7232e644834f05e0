/*
 * Exposes an image directory entry's name and size text to a bound layout. On a click, it hands
 * the stored entry to the directory listener, which picks what to open.
 */
package com.velverix.app.gallery;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.DirectoryItem;
import com.velverix.app.views.gallery.image.GalleryImageDirectoryListener;

public final class GalleryImageViewModel extends BaseObservable {
    private DirectoryItem imageFile;
    private GalleryImageDirectoryListener mGalleryImageDirectoryListener;
    private String name;
    private String size;

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public final void onDirectoryClick() {
        this.mGalleryImageDirectoryListener.onDirectorySelected(this.imageFile);
    }
}
