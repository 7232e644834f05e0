/*
 * Supplies the adapter for an image gallery grid. It reads the device image paths once at
 * construction, builds the adapter over that list, and acts as the adapter's listener, forwarding
 * each selected path to the GalleryImageListener passed in.
 */
package com.velverix.app.gallery.binding;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.gallery.GalleryUtils;
import com.velverix.app.model.RecordsItem;
import com.velverix.app.views.gallery.image.GalleryImageAdapter;
import com.velverix.app.views.gallery.image.GalleryImageAdapterListener;
import com.velverix.app.views.gallery.image.GalleryImageListener;

import java.util.ArrayList;

public final class GalleryImageViewModel extends BaseObservable implements GalleryImageAdapterListener {
    private final GalleryImageAdapter adapter;
    private final Context context;
    private ArrayList<RecordsItem> images;
    private GalleryImageListener listener;

    public GalleryImageViewModel(Context context, GalleryImageListener galleryImageListener) {
        this.context = context;
        this.listener = galleryImageListener;
        this.images = new ArrayList<>();
        // Read once here; nothing in this class reloads them.
        this.images = GalleryUtils.Companion.getImagePaths(context);
        this.adapter = new GalleryImageAdapter(this.images, this);

    }

    public final GalleryImageAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Called by the adapter, since this object is passed to it as its listener.
     */
    @Override
    public void onImageSelected(String path) {
        this.listener.onImageClicked(path);
    }

}
