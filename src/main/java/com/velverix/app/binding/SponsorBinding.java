/*
 * Binds a ChallengeSponsorViewModel to a sponsor card. The sponsor image, three text labels and
 * the action button's visibility follow the model, and clicks on the icon, the second label and
 * the action button are routed back to the model. Each observed property has its own bit in
 * mDirtyFlags, set by setViewModel or onChangeSponsor, and executeBindings reads and applies only
 * the values whose bits are set. The three click listeners are created once in the constructor and
 * attached only on a full invalidation.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeSponsorViewModel;

public class SponsorBinding extends CardActionBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts four views at slots 6 to 9 of the 10-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sponsor_container, 6);
        sViewsWithIds.put(R.id.tv_sponsored_by_label, 7);
        sViewsWithIds.put(R.id.sponsor_price_container, 8);
        sViewsWithIds.put(R.id.sponsor_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListenerTwo;
    @Nullable
    private final android.view.View.OnClickListener mClickListenerOne;
    @Nullable
    private final android.view.View.OnClickListener mClickListenerThree;

    public SponsorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SponsorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives the slots in its own parameter order, not in slot order;
        // slot 0 stays here as mboundView0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        setRootTag(root);
        // listeners
        mClickListenerTwo = new com.velverix.app.listeners.PositionClickListener(this, 2);
        mClickListenerOne = new com.velverix.app.listeners.PositionClickListener(this, 1);
        mClickListenerThree = new com.velverix.app.listeners.PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40. This bit alone attaches the click listeners, and every read
                // mask in executeBindings includes it, so all values are reapplied.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable ChallengeSponsorViewModel ViewModel) {
        // Registers the model as observed field 0, so its property callbacks reach onChangeSponsor
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(774);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSponsor((com.velverix.app.adapter.ChallengeSponsorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSponsor(ChallengeSponsorViewModel Sponsor, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.imageUrl
        else if (fieldId == 776) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.amount
        else if (fieldId == 769) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.x
        else if (fieldId == 957) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.purseText
        else if (fieldId == 778) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.firstPriceText
        else if (fieldId == 775) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that lands mid-binding raises new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        com.velverix.app.adapter.ChallengeSponsorViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelWebsiteVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelWebsiteVisible = false;
        java.lang.String viewModelFirstPriceText = null;
        java.lang.String viewModelAmount = null;
        java.lang.String viewModelPurseText = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x49 is the full-invalidate, website-visibility and view-model bits;
            // getWebsiteVisible is the getter read for the property the comments call viewModel.x.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.x
                    viewModelWebsiteVisible = viewModel.getWebsiteVisible();
                }
                if(viewModelWebsiteVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                    // read viewModel.x ? android.view.View.VISIBLE : android.view.View.INVISIBLE
                    viewModelWebsiteVisibleViewVISIBLEViewINVISIBLE = ((viewModelWebsiteVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x61 is the full-invalidate, firstPriceText and view-model bits; 0x43 and 0x51 below
            // pair the same two bits with imageUrl and purseText.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstPriceText
                    viewModelFirstPriceText = viewModel.getFirstPriceText();
                }
            }
            // 0x45 is the full-invalidate, amount and view-model bits, and the value shown in
            // text2 for them comes from getSponsorName.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getSponsorName();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.purseText
                    viewModelPurseText = viewModel.getPurseText();
                }
            }
        }
        // Only a full invalidation sets 0x40, so setting a new model leaves the already attached
        // listeners in place.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(this.mClickListenerThree);
            this.icon.setOnClickListener(this.mClickListenerOne);
            this.text2.setOnClickListener(this.mClickListenerTwo);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.actionButton.setVisibility(viewModelWebsiteVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Example: a change with property id 776 sets 0x2. Since 0x2 & 0x43 is nonzero, the
            // image is reloaded, and every other mask, such as 0x61 or 0x49, misses it.
            com.velverix.app.adapter.ChallengeDetailsViewModel.loadImage(this.icon, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, viewModelFirstPriceText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, viewModelAmount);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Example: a change with id 778 sets 0x10, which only 0x51 contains, so text3 alone is
            // updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, viewModelPurseText);
        }
    }

    /**
     * Reads mViewModel when the click happens, not when the views were bound. A click after the
     * view model is cleared does nothing. Positions 1 and 2 both lead to onSponsorClick, 3 leads
     * to openSponsorWebsite, and any other position is ignored.
     */
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        com.velverix.app.adapter.ChallengeSponsorViewModel callbackViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.velverix.app.adapter.ChallengeSponsorViewModel viewModel = mViewModel;

        switch(position) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSponsorClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSponsorClick();
                }
                break;
            }
            case 3: {
                // Position 3 reads mViewModel again into its own variable; the null check on it
                // guards openSponsorWebsite in the same way as positions 1 and 2.
                callbackViewModel = mViewModel;
                // callbackViewModel != null
                boolean callbackViewModelJavaLangObjectNull = false;
                callbackViewModelJavaLangObjectNull = (callbackViewModel) != (null);
                if (callbackViewModelJavaLangObjectNull) {
                    callbackViewModel.openSponsorWebsite();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.amount
        flag 3 (0x8L): viewModel.x
        flag 4 (0x10L): viewModel.purseText
        flag 5 (0x20L): viewModel.firstPriceText
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.x ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.x ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
