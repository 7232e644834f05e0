/*
 * Binds a StatusItemViewModel to a card. Its title and subtitle go into two text views, and its
 * footer string is handed to ThumbnailViewModel.bindThumbnail for the icon. The model observed in
 * slot 0 reports property changes through onFieldChange, which sets bits in mDirtyFlags.
 * executeBindings takes and clears those bits and updates only the matching views.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.feed.items.StatusItemViewModel;
import com.velverix.app.feed.items.ThumbnailViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFollowingBinding extends CardTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views listed here are located by id and stored at the given indexes:
        // constraint_following at 4 and img_profile at 5. The constructor resets tags only on the
        // other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_following, 4);
        sViewsWithIds.put(R.id.img_profile, 5);
    }
    /**
     * 0x1 means the item was replaced or all its properties changed, 0x2 to 0x8 each stand for one
     * property, and 0x10 is a full invalidation. -1 marks everything dirty until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ProfileFollowingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, two of them (indexes 4 and 5) from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileFollowingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (CardView) bindings[4],
                (CircleImageView) bindings[5],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because every mask in executeBindings contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((StatusItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true for the three known property ids and BR._all, so ViewDataBinding schedules a
     * rebind; any other id is ignored.
     */
    private boolean onChangeViewModelState(StatusItemViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that changes made during this pass set fresh bits
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String rateViewModelHeader = null;
        String rateViewModelFooter = null;
        String rateViewModelSubtitle = null;
        StatusItemViewModel rateViewModel = this.item;
        // Each inner mask is 0x10 and 0x1 plus one property bit: 0x15 is the title through 0x4,
        // 0x13 the footer through 0x2, and 0x19 the subtitle through 0x8. For example, a change to
        // property 160 sets 0x4, so only the title is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read item.getTitle()
                rateViewModelHeader = (rateViewModel != null) ? rateViewModel.getTitle() : null;

            }
            if ((dirtyFlags & 0x13L) != 0) {
                // read item.getFooter()
                rateViewModelFooter = (rateViewModel != null) ? rateViewModel.getFooter() : null;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read item.getSubtitle()
                rateViewModelSubtitle = (rateViewModel != null) ? rateViewModel.getSubtitle() : null;
            }
        }
        // The footer string, which is null when there is no item, goes to bindThumbnail for
        // iconImage rather than into a text view.
        if ((dirtyFlags & 0x13L) != 0) {
            ThumbnailViewModel.bindThumbnail(this.iconImage, rateViewModelFooter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, rateViewModelHeader);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, rateViewModelSubtitle);
        }
    }

}
