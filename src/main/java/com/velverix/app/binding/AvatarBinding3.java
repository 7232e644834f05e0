/*
 * Keeps a circular avatar image in step with a CompetitorItemViewModel's image URL. setItem and
 * the item's property notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then reloads the image through
 * CompetitorItemViewModel.setImage. The constructor ends with invalidateAll, so the first pass
 * binds the view even before any item is set.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBinding3 extends AvatarBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new or wholly changed item, 0x2 a change to field id 280, and 0x4 a full
     * rebind; the constructor's invalidateAll replaces the starting value of -1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public AvatarBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private AvatarBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 reserves a single observable slot, slot 0, which setItem fills through
        // updateRegistration.
        super(bindingComponent, root, 1, (CircleImageView) views[1]);
        avatar.setTag(null);
        mRootLayout = (ConstraintLayout) views[0];
        mRootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CompetitorItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CompetitorItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(CompetitorItemViewModel viewModel) {
        // Registering the item in slot 0 routes its later property notifications to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        item = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelImageUrl = null;
        CompetitorItemViewModel viewModel = this.item;
        // Mask 0x7 covers all three bits, so a new item, a change to field 280 or a full rebind
        // all reload the image; with a null item the URL stays null and setImage receives null.
        if ((dirtyFlags & 0x7L) != 0L) {


                if (viewModel != null) {
                    // read CompetitorItemViewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        // binding target code goes here
        if ((dirtyFlags&7l)!=0l) {
            CompetitorItemViewModel.setImage(this.avatar, viewModelImageUrl);
        }
    }
}
