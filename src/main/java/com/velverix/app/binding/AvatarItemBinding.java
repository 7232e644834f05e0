/*
 * Binds a UserProfileViewModel to a row made of a circular avatar image and two text views, and
 * redraws only the views whose source properties changed. setItem and the observable callback path
 * (onFieldChange, then onChangeItem) set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits in one locked step, calls only the
 * getters the bits require, and pushes the values to the views. invalidateAll sets bit 0x10, which
 * appears in every view mask, so the first pass after construction refreshes all three views.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class AvatarItemBinding extends UserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, and its index 4 matches the bindings[4] passed to the
        // superclass as the divider View.
        sViewsWithIds.put(R.id.divider_view, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starting at -1L sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public AvatarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the length of the bindings array, indexes 0 through 4, and index 0 is the root
        // ConstraintLayout stored in mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AvatarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces a complete first bind, so the views do not keep layout defaults until some item
        // property happens to fire.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is synchronized on this, so a bit set while
        // executeBindings runs is either seen by that pass or kept for the next one.
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setItem(@Nullable com.velverix.app.review.UserProfileViewModel Item) {
        // Registers the item as observable local field 0, which is why onFieldChange casts the
        // object in case 0 to UserProfileViewModel; bit 0x1 then hits every mask, so all three
        // getters are re-read.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(498);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.velverix.app.review.UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.velverix.app.review.UserProfileViewModel Item, int fieldId) {
        // Field id 0 marks the whole item changed, each of the other three ids sets one bit, and
        // any other id returns false so no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 280) {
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
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String itemName = null;
        java.lang.String itemFollowerText = null;
        com.velverix.app.review.UserProfileViewModel item = mItem;
        java.lang.String itemAvatarUrl = null;

        // 0x1f covers all five bits, so nothing at all is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only field id 373 fires, setting 0x4; 0x4 & 0x13 and 0x4 & 0x19 are 0, and
            // 0x4 & 0x15 is 0x4, so only getName runs and only titleText is written.
            if (((dirtyFlags & 0x13L) != 0) && (item != null)) {
                    // read item.avatarUrl
                    itemAvatarUrl = item.getAvatarUrl();
            }
            if (((dirtyFlags & 0x15L) != 0) && (item != null)) {
                    // read item.name
                    itemName = item.getName();
            }
            if (((dirtyFlags & 0x19L) != 0) && (item != null)) {
                    // read item.followerText
                    itemFollowerText = item.getFollowerText();
            }
        }
        // When the item is null the URL stays null and is still handed to loadAvatar, so that
        // method sees the null rather than being skipped.
        if ((dirtyFlags & 0x13L) != 0) {
            com.velverix.app.athletesearch2.UserDetailsViewModel.loadAvatar(this.avatar, itemAvatarUrl);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemFollowerText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item._all
        flag 1 (0x2L): item.avatarUrl
        flag 2 (0x4L): item.name
        flag 3 (0x8L): item.followerText
        flag 4 (0x10L): null
    flag mapping end*/
}
