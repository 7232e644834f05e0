/*
 * Exposes an image row's root layout and image view as public fields and holds the
 * VideoThumbnailViewModel bound to the row; a concrete subclass implements setImageItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.VideoThumbnailViewModel;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    protected VideoThumbnailViewModel imageItem;

    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = image;
    }

    /**
     * The model type comes from the athletesearch2 package, per the import.
     */
    public abstract void setImageItem(VideoThumbnailViewModel imageItem);
}
