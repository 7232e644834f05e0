/*
 * Concrete data binding that puts a SponsorViewModel's image URL, purse, first price and
 * participants into the views held by SummaryBinding. setSummaryItem observes the item as local
 * field 0, and onFieldChange turns each property change into one bit of mDirtyFlags.
 * executeBindings snapshots and clears those bits, calls only the getters whose bits are set and
 * updates only the matching views. Bit 32, set by invalidateAll, is part of every mask and forces
 * a full refresh.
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
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.sponsor.SponsorViewModel;

public class SponsorBindingImpl extends SummaryBinding {

    // =================================================================================================================
    // Static Resources
    // =================================================================================================================
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 5 to 7 of the bindings array are found by view id. mapBindings fills slot 0 with the
     * root and slots 1 to 4 from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sponsor_container, 5);
        sViewsWithIds.put(R.id.sponsor_img_border, 6);
        sViewsWithIds.put(R.id.tv_sponsored_by_label, 7);
    }

    /**
     * The root in slot 0 is not passed to SummaryBinding, so it is held here, where its tag can be
     * cleared.
     */
    private final ConstraintLayout mRoot;
    // Bits of the bound properties that still need rebinding
    private long mDirtyFlags = -1;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    public SponsorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an 8-slot array for this layout, which the private constructor casts
        // into SummaryBinding's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SponsorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed SponsorViewModel.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
        );
        this.iconImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.setRootTag(root);
        // Runs after every field is assigned, so the first executeBindings sees all views.
        this.invalidateAll();
    }

    // =================================================================================================================
    // Binding Overrides
    // =================================================================================================================
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is the full-rebind bit that every mask in executeBindings includes.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the SponsorViewModel, is observed; other local field ids return
        // false.
        switch (localFieldId) {
            case 0: {
                return this.onFieldChange((SponsorViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Property id 0 sets bit 1, which every mask includes, so a whole-object change refreshes all
     * views. Ids 776, 778, 775 and 769 set bits 2, 4, 8 and 16, which executeBindings pairs with
     * iconImage, titleText, subtitleText and valueText. Unrecognised ids return false.
     */
    private boolean onFieldChange(SponsorViewModel summaryItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 776) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 778) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 775) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 769) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Locals start at null, so a view whose bit is set while no item is bound receives null.
        String value = null;
        String title = null;
        String participants = null;
        String imageUrl = null;

        // Snapshot and clear under the lock, so a change arriving mid-pass sets a new bit and
        // triggers a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SponsorViewModel summaryItem = this.summaryItem;

        // Mask 0x3F covers every tracked bit. Example: a change to property 778 gives dirtyFlags
        // 4; only mask 0x25 matches, so only getPurse runs and only titleText is reset.
        if ((0x3FL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x25L) != 0L && summaryItem != null) {
                title = summaryItem.getPurse();
            }
            if ((dirtyFlags & 0x29L) != 0L && summaryItem != null) {
                value = summaryItem.getFirstPrice();
            }
            if ((dirtyFlags & 0x31L) != 0L && summaryItem != null) {
                participants = summaryItem.getParticipants();
            }
            if ((dirtyFlags & 0x23L) != 0L && summaryItem != null) {
                imageUrl = summaryItem.getImageUrl();
            }
        }
        if ((0x23L & dirtyFlags) != 0L) {
            // The URL is passed to ChallengeDetailsViewModel.loadImage for iconImage; with no item
            // bound it receives null.
            ChallengeDetailsViewModel.loadImage(this.iconImage, imageUrl);
        }
        if ((0x25L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            // subtitleText shows getFirstPrice and valueText shows getParticipants, so the view
            // names do not follow the getter names.
            TextViewBindingAdapter.setText(this.subtitleText, value);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, participants);
        }
    }

    @Override
    public void setSummaryItem(SponsorViewModel summaryItem) {
        // Observation moves from the previous item to this one before the field is replaced. Bit 1
        // marks every view dirty, property id 782 is reported to this binding's observers, and
        // requestRebind schedules executeBindings.
        this.updateRegistration(0, summaryItem);
        this.summaryItem = summaryItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(782);
        super.requestRebind();
    }

}
