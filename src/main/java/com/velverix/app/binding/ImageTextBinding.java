/*
 * Shows a gallery video's duration next to its image and turns image clicks into onVideoClick
 * calls on the model. setItem registers the model as local field 0 and requests a rebind.
 * onFieldChange and onChangeImageText mark dirty bits, and executeBindings reads and clears them
 * under the lock. The PositionClickListener created in the constructor routes clicks back to
 * onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.gallery.GalleryVideoViewModel;

/**
 * Binds a GalleryVideoViewModel's duration and forwards image clicks to it. Dirty bits: 1 is the
 * item, 2 is property id 169, 4 is a full invalidate.
 */
public class ImageTextBinding extends ImageTitleBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;
    private final ConstraintLayout mRoot;

    public ImageTextBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills three slots: the root layout, the image and the text view. All three
        // are found by binding tag, since sViewsWithIds is null.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (AppCompatImageView) objArr[1], (AppCompatTextView) objArr[2]);
        // -1 marks everything dirty, but only until invalidateAll below sets the single bit 4.
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Source id 1 comes back as sourceId in onItemClick. The listener is attached to the image
        // only during a full invalidate.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // com.velverix.app.binding.ImageTitleBinding
    public void setItem(GalleryVideoViewModel videoItem) {
        // Registering the model as local field 0 lets its changes reach onFieldChange. After
        // storing it, bit 1 is set, observers are told property 253 changed, and a rebind is
        // scheduled.
        updateRegistration(0, videoItem);
        this.item = videoItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    private boolean onChangeImageText(GalleryVideoViewModel videoItem, int fieldId) {
        // Field id 0 comes with a whole-object change, and id 169 is the only single property
        // handled. Both lead to the duration being re-read.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId != 169) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 both attaches the click listener and, through mask 7, refreshes the duration
            // text. Replacing any pending bits therefore loses no update.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeImageText((GalleryVideoViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String duration;
        synchronized (this) {
            // Copying and resetting under one lock means a change that arrives during binding is
            // kept for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GalleryVideoViewModel videoItem = this.item;
        // Mask 7 covers all three bits, so any change re-reads the duration. A null item clears the
        // text.
        if ((7 & j) == 0 || videoItem == null) {
            duration = null;
        } else {
            duration = videoItem.getDuration();
        }
        // The listener never changes, so it is set only on a full invalidate, which the
        // constructor always triggers.
        if ((j & 4) != 0) {
            this.imageView.setOnClickListener(this.mCallback);
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleText, duration);
        }
    }

    @Override // com.velverix.app.listeners.PositionClickListener.ClickCallback
    public final void onItemClick(int sourceId, View view) {
        // There is only one callback, so sourceId is not checked. With a null item a click does
        // nothing.
        GalleryVideoViewModel videoItem = this.item;
        boolean videoItemNotNull = videoItem != null;
        if (videoItemNotNull) {
            videoItem.onVideoClick();
        }
    }
}
