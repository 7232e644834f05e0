/*
 * Shows a gallery folder's display name and item count from a GalleryDirItemViewModel and forwards
 * row taps to it. setViewModel and whole-object notifications set bit 0x1, and invalidateAll sets
 * 0x8. executeBindings takes the bits, rewrites both texts when either bit is set, and attaches
 * the row click listener only on an 0x8 pass. Taps come back through onItemClick with source id 1.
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
import com.velverix.app.gallery.binding.GalleryDirItemViewModel;
import com.velverix.app.listeners.PositionClickListener;

/**
 * Binds a GalleryDirItemViewModel to a folder row of item_recyclerview_gallery_list_images: the
 * folder name and its item count; a tap on the row selects the folder. The view model loads the
 * folder thumbnail into iconImage itself. Bits: 0x1 model replaced or changed, 0x2 full rebind.
 */
public class ItemRecyclerviewGalleryListImagesBinding extends ItemImageBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ItemRecyclerviewGalleryListImagesBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the icon, two texts and a plain view in slot 4. Only the first
        // four have their tags cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRecyclerviewGalleryListImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[4]);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings tests 0x8, so this value makes the next pass set both texts and the
            // row listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((GalleryDirItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GalleryDirItemViewModel viewModel, int fieldId) {
        long bit;
        // Only whole-object notifications (field 0) are tracked. A notification for a single
        // property returns false and leaves both texts as they are until setViewModel runs or the
        // whole object changes.
        if (fieldId == 0) {
            bit = 0x1L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setViewModel(GalleryDirItemViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryDirItemViewModel viewModel = mViewModel;
        // 0x9 is the full-rebind bit 0x8 plus the model bit 0x1. Both texts share this mask, so
        // they are always refreshed together, and with no model both become null.
        if ((dirtyFlags & 0x9L) != 0) {
            String value0 = viewModel != null ? viewModel.getDisplayName() : null;
            TextViewBindingAdapter.setText(this.titleText, value0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            String value1 = viewModel != null ? viewModel.getItemCount() : null;
            TextViewBindingAdapter.setText(this.subtitleText, value1);
        }
        // The listener holds only a source id, not the model, so it is attached once; onItemClick
        // looks up the model that is current at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        GalleryDirItemViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source id 1, the row, is the only id handled; any other id falls through with no action.
        switch (sourceId) {
            case 1:
                viewModel.onItemClick();
                break;
        }
    }
}
