/*
 * Binds one gallery directory entry to its list row. The constructor starts loading the entry's
 * thumbnail into the given view and fixes the name and item-count texts once. A click passes the
 * stored entry back to the listener.
 */
package com.velverix.app.gallery;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;

import com.velverix.app.model.DirectoryItem;
import com.velverix.app.views.gallery.video.GalleryVideoListener;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryDirectoryViewModel extends BaseObservable {
    private DirectoryItem directoryItem;
    private GalleryVideoListener listener;
    private String name;
    private String size;

    public GalleryDirectoryViewModel(ImageView imageView, DirectoryItem directoryItem, GalleryVideoListener galleryDirectoryViewModelListener) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(directoryItem, "directoryItem");
        Intrinsics.checkNotNullParameter(galleryDirectoryViewModelListener, "galleryDirectoryViewModelListener");
        this.directoryItem = directoryItem;
        this.listener = galleryDirectoryViewModelListener;
        // Both texts get placeholder values here, and these are replaced a few lines below before
        // the constructor returns.
        this.size = "'";
        this.name = "";
        // The thumbnail is passed in its string form, so the loader gets a text path or address,
        // not the item object.
        new GlideImageLoader().load(imageView, String.valueOf(directoryItem.getThumbnail()));
        this.name = String.valueOf(this.directoryItem.getName());
        this.size = String.valueOf(this.directoryItem.getCount());
    }

    public final String getName() {
        return this.name;
    }

    public final String getItemCount() {
        return this.size;
    }

    /**
     * The whole entry is sent, so the listener can read more than the name and count shown in the
     * row.
     */
    public final void onDirectoryClick() {
        this.listener.onDirectorySelected(this.directoryItem);
    }
}
