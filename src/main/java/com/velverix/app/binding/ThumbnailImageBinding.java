package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.ThumbnailItemViewModel;

/**
 * Binds one thumbnail tile. Its background follows mViewModel.selected, and a click on the container
 * goes to the mViewModel.
 */
public class ThumbnailImageBinding extends ItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;

    private final View.OnClickListener clickListener;
    // bit 0: mViewModel changed, bit 1: full rebind
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private static final SparseIntArray sViewsWithIds;
    public ThumbnailImageBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the view count: root at 0, container at 1 and img_thumbnail at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ThumbnailImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which setItem registers and d0 handles.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with only the full-rebind bit, so the first pass sets
                // the background and attaches the click listener.
                dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any change until the next M pass clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ThumbnailItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ThumbnailItemViewModel object, int fieldId) {
        // Only a whole-object notification marks the mViewModel dirty. A notification for a single field
        // returns false and leaves the tile unchanged, so a change to selected alone does not
        // redraw it.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ThumbnailItemViewModel Item) {
        updateRegistration(0, Item);
        this.mViewModel = Item;
        // Bit 0 is set directly so a new mViewModel rebinds even if it never notifies.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(831);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set while this pass runs are kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemSelected = false;
        ThumbnailItemViewModel mViewModel = this.mViewModel;
        android.graphics.drawable.Drawable containerContainerDrawableThumbnailFillGreySelectedContainerContextGetDrawableRInt1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null mViewModel leaves itemSelected false, so the tile gets the unselected
                // background.
                if (mViewModel != null) {
                    // read ThumbnailItemViewModel.selected
                    itemSelected = mViewModel.getSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Selected gives rounded_thumbnail_fill_grey_selected; otherwise
                // rounded_thumbnail_fill_background_grey.
                containerContainerDrawableThumbnailFillGreySelectedContainerContextGetDrawableRInt1 = itemSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), com.velverix.app.R.drawable.rounded_thumbnail_fill_grey_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rootLayout.getContext(), com.velverix.app.R.drawable.rounded_thumbnail_fill_background_grey);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, containerContainerDrawableThumbnailFillGreySelectedContainerContextGetDrawableRInt1);
        }
        // The listener is final, so it is attached only on a full rebind, not on mViewModel changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        // mViewModel
        ThumbnailItemViewModel mViewModel = this.mViewModel;
        // mViewModel != null
        boolean itemJavaLangObjectNull;



        itemJavaLangObjectNull = (mViewModel) != (null);
        // With no mViewModel bound the click does nothing. The position argument is never read.
        if (itemJavaLangObjectNull) {
            mViewModel.onItemClick();
        }
    }
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 2 must match the AppCompatImageView cast of bindings[2] in the constructor.
        sViewsWithIds.put(com.velverix.app.R.id.img_thumbnail, 2);
    }
}
