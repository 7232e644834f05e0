/*
 * Wraps one gallery directory for a bound list row. The constructor starts loading its thumbnail
 * into the given image view and stores the directory's name and count as strings, and a click
 * passes the directory back to the listener.
 */
package com.velverix.app.gallery.binding;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;
import com.velverix.app.model.DirectoryItem;
import com.velverix.app.views.gallery.image.GalleryImageDirectoryListener;

public final class GalleryDirItemViewModel extends BaseObservable {
    private DirectoryItem directoryItem;
    private GalleryImageDirectoryListener listener;
    private String displayName;
    private String itemCount;

    public GalleryDirItemViewModel(ImageView imageView, DirectoryItem directoryItem, GalleryImageDirectoryListener galleryImageDirectoryListener) {
        this.directoryItem = directoryItem;
        this.listener = galleryImageDirectoryListener;
        this.displayName = "'";
        this.itemCount = "";
        // String.valueOf turns a null thumbnail into the text "null" rather than throwing, and the
        // same holds for the name below.
        new GlideImageLoader().load(imageView, String.valueOf(directoryItem.getThumbnail()));
        this.displayName = String.valueOf(this.directoryItem.getName());
        this.itemCount = String.valueOf(this.directoryItem.getCount());
    }

    public final String getItemCount() {
        return this.itemCount;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void onItemClick() {
        this.listener.onDirectorySelected(this.directoryItem);
    }

}
