/*
 * Keeps a layout in step with a ChallengeViewModel. It restyles and enables the action button from
 * isSelectionMade, hands the model's adapter to the RecyclerView, and routes button taps to
 * onChallengeClicked. setViewModel and property-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits under the lock and
 * writes just the views whose masks match. The click listener is attached only in a full rebind,
 * which invalidateAll starts and the constructor triggers.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.search.ChallengeViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.videographer.ChallengeListAdapter;

public class ChallengeDoneBinding extends com.velverix.app.binding.ToolbarLayoutBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_toolbar_container, 3);
        sViewsWithIds.put(R.id.top_container, 4);
        sViewsWithIds.put(R.id.tv_challenge_label, 5);
        sViewsWithIds.put(R.id.constraint_done_container, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback;

    public ChallengeDoneBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChallengeDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding to track one observable local field, the view model that
        // setViewModel registers under id 0.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (ToolbarView) bindings[3]
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Schedules the first full bind with bit 0x4, the only path that attaches the button's
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask executeBindings tests
                // (0x7, 0x5, 0x4) contains 0x4.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable ChallengeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(959);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChallengeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a change on the registered model into one dirty bit and returns true so the base
     * binding schedules a rebind; field id 0 means the whole object changed, field 56 sets only
     * 0x2, and any other id returns false.
     */
    private boolean onChangeViewModel(ChallengeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeViewModel viewModel = this.viewModel;
        long selectionFlags = dirtyFlags & 0x7L;
        ChallengeListAdapter viewModelAdapter = null;
        Drawable viewModelIsSelectionMadeRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled = null;
        boolean viewModelIsSelectionMade = false;
        int viewModelIsSelectionMadeColorWhiteOneColorWhiteThree;

        if (selectionFlags != 0) {
            // The adapter is fetched only for a model change or full rebind (mask 0x5); a change
            // of bit 0x2 alone leaves it null, and the RecyclerView is bound under the same 0x5
            // mask, so it is left untouched.
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
            // With no model, isSelectionMade stays false, so the button comes out disabled with
            // the disabled background and whiteThree text.
            if (viewModel != null) {
                viewModelIsSelectionMade = viewModel.isSelectionMade();
            }
            if (selectionFlags != 0) {
                if (viewModelIsSelectionMade) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
            }
            viewModelIsSelectionMadeRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled = AppCompatResources.getDrawable(actionButton.getContext(),
                    viewModelIsSelectionMade ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                    : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            viewModelIsSelectionMadeColorWhiteOneColorWhiteThree = getColorFromResource(actionButton, viewModelIsSelectionMade ? R.color.whiteOne : R.color.whiteThree);
        } else {
            viewModelAdapter = null;
            viewModelIsSelectionMadeColorWhiteOneColorWhiteThree = 0;
        }
        // Example: field 56 sets 0x2; 0x2 & 0x7 is nonzero, so background, enabled state and text
        // colour are all rewritten from a freshly read isSelectionMade.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, viewModelIsSelectionMadeRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled);
            this.actionButton.setEnabled(viewModelIsSelectionMade);
            this.actionButton.setTextColor(viewModelIsSelectionMadeColorWhiteOneColorWhiteThree);
        }
        // The listener reads this.viewModel at tap time, so swapping the model needs no new
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ChallengeViewModel.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        ChallengeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onChallengeClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.isSelectionMade
        0x4L: rebind everything
    */
}
