/*
 * Fills a sponsor card from a SponsorInfo item: the logo URL goes to
 * ChallengeDetailsViewModel.loadImage, and the sponsor name, first-prize text and purse text go to
 * three text views. The item is observed in slot 0 and read from the inherited mItem field.
 * onChangeItem turns each property change into its own dirty bit, and executeBindings calls only
 * the getters and view setters whose mask overlaps the snapshot. invalidateAll sets bit 0x20,
 * which every mask includes.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.sponsor.SponsorInfo;

public class SponsoredByFragmentBinding extends ItemInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the label is found by id, at slot 5; slots 1 to 4 come from the layout's binding
        // tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_sponsored_by_label, 5);
    }
    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags = -1L;

    public SponsoredByFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexed 0 to 5, which the private constructor casts to the superclass's view
        // parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SponsoredByFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // The label at slot 5 is also passed to the superclass, but it has no binding tag to
        // clear; setRootTag then records this binding on the root view.
        this.iconImage.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x20 alone, which still meets every mask in
                // executeBindings, so the first pass binds all four views.
                mDirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so any other slot id returns false and
                // schedules nothing.
                return onChangeItem((SponsorInfo) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SponsorInfo Item, int fieldId) {
        // The bits are mapped as _all to 0x1, 776 to 0x2, 778 to 0x4, 775 to 0x8 and 769 to 0x10,
        // and an unknown id returns false. For example, id 775 sets 0x8, which only mask 0x29
        // contains, so only the logo is reloaded.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 776) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 778) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 775) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 769) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPurseText = null;
        java.lang.String itemSponsorName = null;
        java.lang.String itemLogoUrl = null;
        // mItem is read once into a local so that every getter below works on the same object.
        SponsorInfo Item = mItem;
        java.lang.String itemFirstPrizeText = null;

        // 0x3f covers every bit. Each inner mask is 0x1 (new item) plus 0x20 (full invalidation)
        // plus one property bit: 0x31 adds 0x10, 0x25 adds 0x4, 0x23 adds 0x2 and 0x29 adds 0x8.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // A null item leaves the value null, and that null is still passed to the view
                    // update below.
                    if (Item != null) {
                        // read Item.purseText
                        itemPurseText = Item.getPurseText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Item != null) {
                        // read Item.sponsorName
                        itemSponsorName = Item.getSponsorName();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (Item != null) {
                        // read Item.firstPrizeText
                        itemFirstPrizeText = Item.getFirstPrizeText();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Item != null) {
                        // read Item.logoUrl
                        itemLogoUrl = Item.getLogoUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            ChallengeDetailsViewModel.loadImage(this.iconImage, itemLogoUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The field names do not follow content: titleText gets the sponsor name, subtitleText
            // gets the first-prize text, and valueText (below) gets the purse text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSponsorName);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemFirstPrizeText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemPurseText);
        }
    }
}
