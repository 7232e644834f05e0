/*
 * Abstract binding for a gallery screen with a toolbar and a RecyclerView of images, typed to a
 * GalleryImageViewModel. A subclass implements setItem, and getItem reads the stored model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.gallery.binding.GalleryImageViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class GalleryBinding2 extends ViewDataBinding {

    @Bindable
    protected GalleryImageViewModel item;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final RecyclerView galleryList;

    protected GalleryBinding2(Object bindingComponent, View root, int localFieldCount
            , ToolbarView toolbar
            , RecyclerView galleryList

    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.galleryList = galleryList;

    }

    public abstract void setItem(@Nullable GalleryImageViewModel item);

    /**
     * Returns the protected item field directly; it is null until a subclass assigns it.
     */
    public GalleryImageViewModel getItem() {
        return item;
    }
}
