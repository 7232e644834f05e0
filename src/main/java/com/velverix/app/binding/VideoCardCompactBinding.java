/*
 * Binds a PopularVideoItemViewModel to a compact video card: the image URL goes into the icon
 * through ThumbnailViewModel.bindThumbnail, and the title goes into the label. Changes follow a
 * four-bit dirty scheme. setItem and onChangeItem set bits under the lock, executeBindings takes
 * and clears them and re-reads only the affected getters, and invalidateAll's bit 0x8 refreshes
 * both views.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class VideoCardCompactBinding extends com.velverix.app.binding.MenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill indexes 3 and 4 of a five-slot bindings array; index 0 is the container,
        // 1 the icon and 2 the label.
        sViewsWithIds.put(R.id.thumbnail_cardview, 3);
        sViewsWithIds.put(R.id.img_channel, 4);
    }

    private long mDirtyFlags = -1L;

    public VideoCardCompactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoCardCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, 0xb and 0xd, so a full invalidation rewrites the icon
                // and the label.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.velverix.app.bindings.PopularVideoItemViewModel Item) {
        // Registers the item as observable local field 0, and bit 0x1 hits both masks, so both
        // getters run again.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(850);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.velverix.app.bindings.PopularVideoItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.velverix.app.bindings.PopularVideoItemViewModel Item, int fieldId) {
        // Field id 0 sets the whole-item bit, 830 sets 0x2, 373 sets 0x4, and any other id returns
        // false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 830) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        com.velverix.app.bindings.PopularVideoItemViewModel item = mItem;

        // 0xf covers all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: field id 373 sets 0x4; 0x4 & 0xb is 0, so the image is skipped, while 0x4 &
            // 0xd is 0x4, so only the title is re-read.
            if (((dirtyFlags & 0xbL) != 0) && (item != null)) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
            }
            if (((dirtyFlags & 0xdL) != 0) && (item != null)) {
                    // read item.title
                    itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // When the item is null, bindThumbnail still runs and receives a null URL.
            com.velverix.app.feed.items.ThumbnailViewModel.bindThumbnail(this.icon, itemImageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item._all
        flag 1 (0x2L): item.imageUrl
        flag 2 (0x4L): item.title
        flag 3 (0x8L): null
    flag mapping end*/
}
