/*
 * Fills a tile of four cards from one FollowingItemViewModel. Each of the four avatars, thumbnail
 * badges and labels receives the same model value. Changes reported for local field 0 go through
 * onFieldChange to onChangeTile, which sets one dirty bit per property id. executeBindings reads
 * and clears the bits under the lock and rewrites only the view groups whose value changed.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.feed.items.FollowingItemViewModel;
import com.velverix.app.feed.items.ThumbnailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuadTileBinding extends AvatarGridBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is the item, 2 is property id 830, 4 is id 445, 8 is id 373, and 16 is a full
     * invalidate.
     */
    private long mDirtyFlags;

    public QuadTileBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 21 slots. Slots 13 to 20, the four cards and their four image views,
        // are found by resource id through sViewsWithIds, and the rest by binding tag.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private QuadTileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slot indexes passed here decide which view each superclass field holds. For example,
        // slot 0 is the root ConstraintLayout and slots 2, 11, 5 and 8 are the four circle
        // avatars, so a changed layout needs matching casts.
        super(dataBindingComponent, view, 1, (ConstraintLayout) objArr[0], (CardView) objArr[13], (CardView) objArr[19], (CardView) objArr[15], (CardView) objArr[17], (CircleImageView) objArr[2], (CircleImageView) objArr[11], (CircleImageView) objArr[5], (CircleImageView) objArr[8], (AppCompatImageView) objArr[1], (AppCompatImageView) objArr[10], (AppCompatImageView) objArr[4], (AppCompatImageView) objArr[7], (AppCompatImageView) objArr[14], (AppCompatImageView) objArr[16], (AppCompatImageView) objArr[20], (AppCompatImageView) objArr[18], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[9]);
        // -1 lasts only until invalidateAll below sets the single bit 16.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.topAvatar.setTag(null);
        this.leftAvatar.setTag(null);
        this.rightAvatar.setTag(null);
        this.bottomAvatar.setTag(null);
        this.badgeOne.setTag(null);
        this.badgeTwo.setTag(null);
        this.badgeThree.setTag(null);
        this.badgeFour.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeTile(FollowingItemViewModel tile, int fieldId) {
        // Field id 0, a whole-object change, sets the item bit that every mask below includes, so
        // all three values are re-read. Unknown ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 445) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 373) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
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
            // 16 is part of every view mask, so replacing the flags rather than OR-ing still
            // refreshes every view on the next pass.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTile((FollowingItemViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String name;
        String thumbnailUrl;
        String avatarUrl;
        synchronized (this) {
            // Copying and resetting in one locked step means a change arriving mid-bind keeps its
            // bit for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FollowingItemViewModel tile = this.item;
        // 31 is the union of the five bits. Each value mask is 16 + 1 + its own bit: 25 = 16 + 8 +
        // 1 for the name (id 373), 19 = 16 + 2 + 1 for the thumbnail (id 830) and 21 = 16 + 4 + 1
        // for the avatar (id 445). A value whose mask does not match, or whose model is null,
        // stays null.
        if ((31 & j) != 0) {
            if ((j & 25) == 0 || tile == null) {
                name = null;
            } else {
                name = tile.getName();
            }
            if ((j & 19) == 0 || tile == null) {
                thumbnailUrl = null;
            } else {
                thumbnailUrl = tile.getThumbnailUrl();
            }
            if ((j & 21) == 0 || tile == null) {
                avatarUrl = null;
            } else {
                avatarUrl = tile.getAvatarUrl();
            }
        } else {
            name = null;
            thumbnailUrl = null;
            avatarUrl = null;
        }
        // Each group of four views is rewritten only when its own mask matches, so a change to id
        // 830 touches only the badges.
        if ((j & 21) != 0) {
            FollowingItemViewModel.bindAvatar(this.topAvatar, avatarUrl);
            FollowingItemViewModel.bindAvatar(this.leftAvatar, avatarUrl);
            FollowingItemViewModel.bindAvatar(this.rightAvatar, avatarUrl);
            FollowingItemViewModel.bindAvatar(this.bottomAvatar, avatarUrl);
        }
        if ((j & 19) != 0) {
            ThumbnailViewModel.bindThumbnail(this.badgeOne, thumbnailUrl);
            ThumbnailViewModel.bindThumbnail(this.badgeTwo, thumbnailUrl);
            ThumbnailViewModel.bindThumbnail(this.badgeThree, thumbnailUrl);
            ThumbnailViewModel.bindThumbnail(this.badgeFour, thumbnailUrl);
        }
        // A matching mask with a null model writes null into all four labels.
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, name);
            TextViewBindingAdapter.setText(this.labelTwo, name);
            TextViewBindingAdapter.setText(this.labelThree, name);
            TextViewBindingAdapter.setText(this.labelFour, name);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each card and image-view id maps to the slot number cast in the private constructor. A
        // number changed here must be changed there too.
        sparseIntArray.put(R.id.constraint_first, 13);
        sViewsWithIds.put(R.id.img_tv, 14);
        sViewsWithIds.put(R.id.constraint_second, 15);
        sViewsWithIds.put(R.id.img_tv_second, 16);
        sViewsWithIds.put(R.id.constraint_third, 17);
        sViewsWithIds.put(R.id.img_tv_third, 18);
        sViewsWithIds.put(R.id.constraint_fourth, 19);
        sViewsWithIds.put(R.id.img_tv_second_fourth, 20);
    }
}
