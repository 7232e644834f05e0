/*
 * Binds a PopularTagsViewModel to a row made of an avatar image and three text views. setItem
 * stores the model, registers it as local field 0 and requests a rebind. Later property changes go
 * through onFieldChange to onChangeFollow, which sets one dirty bit per property id.
 * executeBindings then reads and clears those bits and updates only the views whose values depend
 * on them. Every read or write of the dirty flags happens under the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.bindings.PopularTagsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowButtonBinding3 extends ContactBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is the item itself, 2 is property id 136, 4 is id 373, 8 is id 944, 16 is id
     * 224, and 32 means a full invalidate.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRoot;

    public FollowButtonBinding3(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a six-slot array with the layout's views. Slot 5, the follow button,
        // is found by resource id through sViewsWithIds, and the other slots come from the views'
        // binding tags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding3(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (AppCompatButton) objArr[5], (CircleImageView) objArr[1], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[3]);
        // -1 sets every bit, but only until invalidateAll below replaces it with the single
        // invalidate bit 32.
        this.mDirtyFlags = -1;
        // The binding tags were needed only by mapBindings to locate these views, so they are
        // cleared here.
        this.avatarImage.setTag(null);
        this.mRoot = (ConstraintLayout) objArr[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeFollow(PopularTagsViewModel followViewModel, int fieldId) {
        // Field id 0 comes with a whole-object change and sets the item bit, which every mask in
        // executeBindings includes, so all four values are re-read. Returning false for an unknown
        // id tells the caller that nothing was marked.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 944) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 224) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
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
            // Assigning rather than OR-ing is enough, because 32 is part of every view mask and
            // the next executeBindings refreshes all views anyway.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFollow((PopularTagsViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String videosText;
        String imageUrl;
        String name;
        String followersText;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a change that lands while
            // views are being set marks a bit for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PopularTagsViewModel followViewModel = this.item;
        // 63 is the union of all six bits. Each value mask is 32 + 1 + its own bit. For example,
        // 41 = 32 + 8 + 1, so videosText is re-read after an invalidate, a new item or a change to
        // id 944, and stays null otherwise. A null model also leaves every value null.
        if ((63 & j) != 0) {
            if ((j & 41) == 0 || followViewModel == null) {
                videosText = null;
            } else {
                videosText = followViewModel.getVideosText();
            }
            if ((j & 35) == 0 || followViewModel == null) {
                imageUrl = null;
            } else {
                imageUrl = followViewModel.getImageUrl();
            }
            if ((j & 37) == 0 || followViewModel == null) {
                name = null;
            } else {
                name = followViewModel.getName();
            }
            if ((j & 49) == 0 || followViewModel == null) {
                followersText = null;
            } else {
                followersText = followViewModel.getFollowersText();
            }
        } else {
            videosText = null;
            imageUrl = null;
            name = null;
            followersText = null;
        }
        // Each view is written only when its value's mask matches, so a change to one property
        // leaves the other views untouched. A matching mask with a null model writes null into
        // that view.
        if ((35 & j) != 0) {
            PopularTagsViewModel.bindImage(this.avatarImage, imageUrl);
        }
        if ((49 & j) != 0) {
            TextViewBindingAdapter.setText(this.nameText, followersText);
        }
        if ((37 & j) != 0) {
            TextViewBindingAdapter.setText(this.detailText, name);
        }
        if ((j & 41) != 0) {
            TextViewBindingAdapter.setText(this.priceText, videosText);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the follow button's resource id to slot 5, which the constructor casts to the
        // AppCompatButton passed to the superclass.
        sparseIntArray.put(R.id.button_follow, 5);
    }

    @Override // com.velverix.app.binding.ContactBinding2
    public void setItem(PopularTagsViewModel item) {
        // Registering under local field id 0 lets later property changes of this model reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that its property 528 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(528);
        super.requestRebind();
    }
}
