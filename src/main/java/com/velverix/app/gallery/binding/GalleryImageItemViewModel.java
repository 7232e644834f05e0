/*
 * Wraps one image record for a bound grid cell: its name serves as the image path, which is loaded
 * into the view at construction and passed to the listener on click.
 */
package com.velverix.app.gallery.binding;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;
import com.velverix.app.model.RecordsItem;
import com.velverix.app.views.gallery.image.GalleryImageAdapterListener;

public final class GalleryImageItemViewModel extends BaseObservable {
    private GalleryImageAdapterListener listener;
    private RecordsItem recordsItem;

    public GalleryImageItemViewModel(GalleryImageAdapterListener galleryImageAdapterListener, ImageView imageView, RecordsItem recordsItem) {
        this.listener = galleryImageAdapterListener;
        this.recordsItem = recordsItem;
        // The record's name is used as the load path, and a null name becomes the text "null".
        new GlideImageLoader().load(imageView, String.valueOf(recordsItem.getName()));
    }

    public final void onImageClick() {
        this.listener.onImageSelected(String.valueOf(this.recordsItem.getName()));
    }

}
