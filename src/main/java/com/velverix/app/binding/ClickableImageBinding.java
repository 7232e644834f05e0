/*
 * Binds an image item layout to a GalleryImageItemViewModel, and the only thing it wires is a
 * click listener on the image that forwards taps to the model's onImageClick. setImageItem and
 * model change notifications set bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2.
 * executeBindings, scheduled through requestRebind, acts only on 0x2. onItemClick reads viewModel
 * when the tap happens, so swapping models needs no rebind for clicks to reach the new one.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.gallery.binding.GalleryImageItemViewModel;

public class ClickableImageBinding extends ImageItemBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final ConstraintLayout container;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ClickableImageBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // image view, which the private constructor passes on to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, ClickableImageBinding.sIncludes, ClickableImageBinding.sViewsWithIds));
    }

    private ClickableImageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (AppCompatImageView) array[1]);
        // -1 marks everything dirty, but invalidateAll below overwrites it with 0x2, so the first
        // pass only attaches the listener.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        (this.container = (ConstraintLayout) array[0]).setTag(null);
        setRootTag(view);
        // Source id 1 comes back to onItemClick, which ignores it because this binding has a
        // single clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelField(final GalleryImageItemViewModel galleryImageItemViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that lands during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the 0x2 bit from invalidateAll reaches a view; a 0x1 from setImageItem is cleared
        // here without touching any view.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return localFieldId == 0 && this.onChangeViewModelField((GalleryImageItemViewModel) object, fieldId);
    }

    @Override
    public void setImageItem(final GalleryImageItemViewModel viewModel) {
        // Registers the model in local field slot 0, so its change notifications arrive at
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        final GalleryImageItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onImageClick();
        }
    }
}
