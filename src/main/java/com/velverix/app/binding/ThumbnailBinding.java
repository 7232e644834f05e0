/*
 * Binds a VideoThumbnailViewModel to a tile that shows either a bitmap or an image loaded from a
 * URL, with a background that marks selection, and forwards a tap on the tile to the item.
 * setImageItem observes the item in slot 0, onChangeModel turns its notifications into dirty bits,
 * and executeBindings reads the photo and selected flags, bitmap and thumbnail URL only when their
 * masks are hit. The photo flag decides which of the two image views is visible.
 */
package com.velverix.app.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.VideoThumbnailViewModel;

public class ThumbnailBinding extends ImageRowBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root view at index 0 and the URL image view at index 2 are kept as fields of this class,
     * while the superclass receives indices 1 and 3.
     */
    private final ConstraintLayout container;

    private final AppCompatImageView thumbnail;

    private final View.OnClickListener callback;

    /**
     * Bits: 0x1 item swap or all properties, 0x2 property 280, 0x4 property 281, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ThumbnailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4,
                includes, sViewsWithIds
        ));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[3]
        );

        rootLayout.setTag(null);
        imageView.setTag(null);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        thumbnail = (AppCompatImageView) bindings[2];
        thumbnail.setTag(null);

        setRootTag(view);
        callback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 appears in every mask executeBindings tests, so this one bit refreshes all views
            // and sets the click listener.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setImageItem(VideoThumbnailViewModel imageItem) {
        // Moving slot 0 to the new item ends notifications from the previous one.
        updateRegistration(0, imageItem);
        this.imageItem = imageItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((VideoThumbnailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(VideoThumbnailViewModel imageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock, so a change during this pass leaves new bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VideoThumbnailViewModel imageItem = this.imageItem;

        Drawable container3String = null;
        Bitmap imageItemBitmap = null;
        int BR_photo = 0;
        int BR_thumb = 0;
        String imageItemThumbUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Photo and selected are read only on an item swap, a field-id 0 change or a full
            // rebind, since no property bit feeds this 0x9 mask.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean imageItemPhoto = false;
                boolean imageItemSelected = false;
                if (imageItem != null) {
                    imageItemPhoto = imageItem.isPhoto();
                    imageItemSelected = imageItem.isSelected();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (imageItemPhoto) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (imageItemSelected) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: a photo shows imageView and hides
                // thumbnail, anything else the reverse; a null item counts as not a photo.
                if (imageItemPhoto) {
                    BR_photo = 0;
                    BR_thumb = 8;
                } else {
                    BR_photo = 8;
                    BR_thumb = 0;
                }
                // The selected background drawable is used when selected, the plain grey one
                // otherwise, resolved from rootLayout's context.
                container3String = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), imageItemSelected ? R.drawable.rounded_thumbnail_fill_grey_selected : R.drawable.rounded_thumbnail_fill_background_grey);
            }
            // Example: property 281 sets 0x4; 0x4 & 0xd is nonzero so the bitmap is reread and
            // rebound, while 0x4 & 0xb and 0x4 & 0x9 are zero, so the URL image and visibility
            // stay as they are.
            if ((dirtyFlags & 0xdL) != 0) {
                if (imageItem != null) {
                    imageItemBitmap = imageItem.getBitmap();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (imageItem != null) {
                    imageItemThumbUrl = imageItem.getThumbUrl();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, container3String);
            this.imageView.setVisibility(BR_photo);
            this.thumbnail.setVisibility(BR_thumb);
        }
        // Only a full rebind sets the listener; it reads the item at tap time, so an item swap
        // needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            VideoThumbnailViewModel.bindBitmap(this.imageView, imageItemBitmap);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            VideoThumbnailViewModel.bindImageUrl(this.thumbnail, imageItemThumbUrl);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // imageItem
        VideoThumbnailViewModel imageItem = this.imageItem;

        boolean imageItemJavaLangObjectNull = false;
        // imageItem != null
        imageItemJavaLangObjectNull = (imageItem) != (null);
        // A tap with no item bound is ignored, and the position is not checked since only id 1
        // exists.
        if (imageItemJavaLangObjectNull) {

            imageItem.onThumbnailClick();
        }
    }
}
