/*
 * Binds a ChallengeSponsorViewModel to a row of two texts. titleText shows the amount text, and
 * valueText shows the reward text with a background and text colour chosen by whether getIsFirst
 * is true. The model is registered as field 0, and onChangePrizeModel turns reported field ids
 * into dirty bits. executeBindings clears those bits under the lock and updates only the texts
 * whose masks match. The divider view and the sponsor view go to the superclass and are not
 * changed here.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.challenge.binding.ChallengeSponsorViewModel;

public class SponsorBinding2 extends TwoLabelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was set or fully changed, 0x2, 0x4 and 0x8 stand for the field ids
     * 459, 309 and 433, and 0x10 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bottom_divider_line, 3);
        sViewsWithIds.put(R.id.sponsor_view, 4);
    }

    public SponsorBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: 0 is the root, 1 and 2 are the texts, and 3 and 4 are the
        // views located by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SponsorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (View) bindings[4]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrizeModel((ChallengeSponsorViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangePrizeModel(ChallengeSponsorViewModel PrizeModel, int fieldId) {
        // Field id 0 maps to 0x1, which every mask contains, so it refreshes all texts. Unknown
        // ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 459) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 309) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 433) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChallengeSponsorViewModel PrizeModel) {
        // The observer registration moves to the new model before it is stored, so its changes
        // reach onFieldChange with local id 0.
        updateRegistration(0, PrizeModel);
        this.mViewModel = PrizeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(438);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subtitleViewColorWhiteOneViewColorBackgroundBlack = 0;
        ChallengeSponsorViewModel PrizeModel = mViewModel;
        java.lang.String valuesString = null;
        Drawable subtitleViewColorWhiteOneViewColorBackgroundBlackViewContextgetDrawableR_drawable_prize_background_green = null;
        java.lang.String titleString;

        // Mask 0x1f covers all five stored bits. With none set, the texts and styling keep their
        // null or 0 defaults and no write below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            titleString = (dirtyFlags & 0x19L) != 0 && PrizeModel != null ? PrizeModel.getRewardText() : null;
            // Example: a change to field 459 sets 0x2. Mask 0x13 matches and the amount text is
            // re-read, while mask 0x19 misses and the reward text is left alone.
            valuesString = (dirtyFlags & 0x13L) != 0 && PrizeModel != null ? PrizeModel.getAmountText() : null;

            if ((dirtyFlags & 0x15L) != 0) {
                    // When getIsFirst is true, the text is backgroundBlack on
                    // prize_background_green. When it is false or null, the text is whiteOne on
                    // the transparent background. Both resources are loaded with valueText's
                    // context.
                    boolean subtitleInt0 = ViewDataBinding.safeUnbox(PrizeModel != null ? PrizeModel.getIsFirst() : null);
                    if((dirtyFlags & 0x15L) != 0) {
                            if(subtitleInt0) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                            if(subtitleInt0) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                    }
                    subtitleViewColorWhiteOneViewColorBackgroundBlack = subtitleInt0
                            ? ViewDataBinding.getColorFromResource(valueText, R.color.backgroundBlack)
                            : ViewDataBinding.getColorFromResource(valueText, R.color.whiteOne);
                    subtitleViewColorWhiteOneViewColorBackgroundBlackViewContextgetDrawableR_drawable_prize_background_green = subtitleInt0
                            ? AppCompatResources.getDrawable(valueText.getContext(), R.drawable.prize_background_green)
                            : AppCompatResources.getDrawable(valueText.getContext(), R.drawable.sponsor_winner_price_background_transperent);
            }
        } else {
            subtitleViewColorWhiteOneViewColorBackgroundBlackViewContextgetDrawableR_drawable_prize_background_green = null;
            titleString = null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // titleText receives the amount text, read under mask 0x13.
            TextViewBindingAdapter.setText(this.titleText, valuesString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The background and text colour share mask 0x15, so they always change together.
            ViewBindingAdapter.setBackground(this.valueText, subtitleViewColorWhiteOneViewColorBackgroundBlackViewContextgetDrawableR_drawable_prize_background_green);
            this.valueText.setTextColor(subtitleViewColorWhiteOneViewColorBackgroundBlack);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The reward text is written under its own mask, 0x19, so a reward change leaves the
            // background and colour as they were.
            TextViewBindingAdapter.setText(this.valueText, titleString);
        }
    }

}
