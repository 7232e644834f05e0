/*
 * Fills a two-card layout from one FollowingItemViewModel. Both avatars show the same avatar URL,
 * both thumbnails show the same thumbnail URL, and the name goes to nameText and roleText alike.
 * The item is watched in slot 0. onChangeTvChannelModel turns its field changes into bits, and
 * executeBindings refreshes each pair of views only when that pair's mask matches. The card views
 * and the two other image views are passed to the base binding but not written here, and no click
 * listener is attached.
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

public class TvChannelBinding extends UserBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the two card containers and their two image views in slots 7 to 10; mapBindings
        // locates slots 0 to 6 without this table.
        sViewsWithIds.put(R.id.constraint_first, 7);
        sViewsWithIds.put(R.id.img_tv, 8);
        sViewsWithIds.put(R.id.constraint_second, 9);
        sViewsWithIds.put(R.id.img_tv_second, 10);
    }

    private long dirtyFlags = -1;

    public TvChannelBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10 passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TvChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CardView) bindings[7]
                , (CardView) bindings[9]
                , (CircleImageView) bindings[2]
                , (CircleImageView) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
        );
        this.rootLayout.setTag(null);
        this.avatarFirst.setTag(null);
        this.avatarSecond.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.nameText.setTag(null);
        this.roleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the 0x10 full-refresh bit, and all three pair masks contain it.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTvChannelModel((FollowingItemViewModel) object, fieldId);
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeTvChannelModel(FollowingItemViewModel TvChannelModel, int fieldId) {
        // fieldId 0 sets 0x1 and refreshes all three pairs; 830 sets 0x2 for the thumbnails, 445
        // sets 0x4 for the avatars and 373 sets 0x8 for the names; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 445) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String TvChannelModelThumbnailUrl = null;
        String TvChannelModelName = null;
        String TvChannelModelImageUrl = null;

        // Taking and clearing the flags together under the lock keeps a change that arrives
        // mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FollowingItemViewModel TvChannelModel = mItem;
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a change to field 445 sets only 0x4: 0x4 & 0x13 and 0x4 & 0x19 are both
            // 0, so only getAvatarUrl is read again and only the two avatars are rebound.
            if (((dirtyFlags & 0x13L) != 0)) {
                if ((TvChannelModel) != (null)) {
                    TvChannelModelThumbnailUrl = TvChannelModel.getThumbnailUrl();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                if ((TvChannelModel) != (null)) {
                    TvChannelModelName = TvChannelModel.getName();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                if ((TvChannelModel) != (null)) {
                    TvChannelModelImageUrl = TvChannelModel.getAvatarUrl();
                }
            }
        }
        // Each pair is fed from one local value, so the two cards always show the same image; with
        // no item, the static helpers receive a null URL.
        if ((dirtyFlags & 0x15L) != 0) {
            FollowingItemViewModel.bindAvatar(this.avatarFirst, TvChannelModelImageUrl);
            FollowingItemViewModel.bindAvatar(this.avatarSecond, TvChannelModelImageUrl);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ThumbnailViewModel.bindThumbnail(this.iconFirst, TvChannelModelThumbnailUrl);
            ThumbnailViewModel.bindThumbnail(this.iconSecond, TvChannelModelThumbnailUrl);
        }
        // Both text views take the same name under mask 0x19, and both are set to null when there
        // is no item.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, TvChannelModelName);
            TextViewBindingAdapter.setText(this.roleText, TvChannelModelName);
        }
    }
}
