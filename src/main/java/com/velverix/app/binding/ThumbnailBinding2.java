/*
 * Shows a GalleryImageViewModel's name and size in two text views and forwards taps on the
 * container to onDirectoryClick. onChangeViewModel turns field ids into dirty bits.
 * executeBindings takes a snapshot of them and rewrites only the texts whose bits are set. The
 * click listener is attached on the full pass that the constructor requests.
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

import com.velverix.app.R;
import com.velverix.app.gallery.GalleryImageViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class ThumbnailBinding2 extends InfoCardBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids img_thumbnail and view are mapped to slots 3 and 4, which the constructor casts
     * to AppCompatImageView and View.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 new item, 0x2 field id 218, 0x4 field id 134, 0x8 full rebind set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public ThumbnailBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ThumbnailBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (AppCompatImageView) views[3],
            (ConstraintLayout) views[0], (AppCompatTextView) views[2],
            (AppCompatTextView) views[1], (View) views[4]);
        container.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        // Starting with a full rebind makes the first executeBindings attach the click listener
        // and fill both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((GalleryImageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GalleryImageViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 218) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelSize = null;
        GalleryImageViewModel viewModel = this.item;
        String viewModelName = null;
        if ((dirtyFlags & 0xfL) != 0L) {


                // 11 is 0x8|0x2|0x1, so the size is re-read on a full rebind, a new item or field
                // id 218; with a null item it stays null and subtitleText receives null.
                if ((dirtyFlags&11l)!=0l && viewModel != null) {
                    // read GalleryImageViewModel.size
                    viewModelSize = viewModel.getSize();
                }
                // 13 is 0x8|0x4|0x1, tying the name to field id 134.
                if ((dirtyFlags&13l)!=0l && viewModel != null) {
                    // read GalleryImageViewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // binding target code goes here
        if ((dirtyFlags&8l)!=0l) {
            // The listener does not depend on the item, so only the full-rebind bit attaches it.
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags&13l)!=0l) {
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }
        if ((dirtyFlags&11l)!=0l) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSize);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The item is read at tap time, so a tap with no item does nothing.
        GalleryImageViewModel viewModel = item;
        boolean viewModelNotNull_1 = false;
        viewModelNotNull_1 = viewModel != null;
        if (viewModelNotNull_1) {
            viewModel.onDirectoryClick();
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_thumbnail, 3);
        sViewsWithIds.put(R.id.view, 4);
    }
}
