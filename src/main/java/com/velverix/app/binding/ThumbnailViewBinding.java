/*
 * Shows a GalleryDirVideoViewModel's title and subtitle in two text views and forwards container
 * taps to the item's onClick. setItem registers the item in observable slot 0 and marks it dirty,
 * and field notifications add per-property bits. executeBindings snapshots and clears the bits,
 * then updates only the views whose masks match.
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
import com.velverix.app.gallery.binding.GalleryDirVideoViewModel;
import com.velverix.app.listeners.PositionClickListener;

public class ThumbnailViewBinding extends SummaryBinding2 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids img_thumbnail and view are found by id and placed in slots 3 and 4 of the views
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 new item, 0x2 field id 218, 0x4 field id 134, 0x8 full rebind set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;

    public ThumbnailViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ThumbnailViewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (AppCompatImageView) views[3],
            (ConstraintLayout) views[0], (AppCompatTextView) views[2],
            (AppCompatTextView) views[1], (View) views[4]);
        container.setTag(null);
        titleText.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        // The initial full rebind makes the first pass attach the click listener and fill both
        // texts.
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
                return onChangeViewModel((GalleryDirVideoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GalleryDirVideoViewModel viewModel, int fieldId) {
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
    public void setItem(GalleryDirVideoViewModel viewModel) {
        // Registering in slot 0 sends the item's property notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        item = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes that arrive during this
            // pass for the next one.
            mDirtyFlags = 0;
        }

        String viewModelTitle = null;
        GalleryDirVideoViewModel viewModel = this.item;
        String viewModelSubtitle = null;
        if ((dirtyFlags & 0xfL) != 0L) {


                // 11 (0x8|0x2|0x1) links the title to field id 218; the title is written to
                // valueText below.
                if ((dirtyFlags&11l)!=0l && viewModel != null) {
                    // read GalleryDirVideoViewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // 13 (0x8|0x4|0x1) links the subtitle to field id 134, and the subtitle is written
                // to titleText.
                if ((dirtyFlags&13l)!=0l && viewModel != null) {
                    // read GalleryDirVideoViewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
        }
        // binding target code goes here
        if ((dirtyFlags&8l)!=0l) {
            // The listener does not depend on the item, so it is set only on a full rebind.
            this.container.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags&13l)!=0l) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
        }
        if ((dirtyFlags&11l)!=0l) {
            TextViewBindingAdapter.setText(this.valueText, viewModelTitle);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The item is read at tap time; with no item set the tap does nothing.
        GalleryDirVideoViewModel viewModel = item;
        boolean viewModelNotNull_1 = false;
        viewModelNotNull_1 = viewModel != null;
        if (viewModelNotNull_1) {
            viewModel.onClick();
        }
    }
    static {
        // These slot numbers must match the constructor's casts: slot 3 is the AppCompatImageView
        // and slot 4 the plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_thumbnail, 3);
        sViewsWithIds.put(R.id.view, 4);
    }
}
