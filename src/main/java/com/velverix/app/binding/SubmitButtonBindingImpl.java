/*
 * Binds a single action button to a home view model. Whether the model reports ready sets the
 * button's background, its text color and whether it can be clicked, and a click asks the model to
 * refresh. Change notifications set dirty bits, and executeBindings applies them. Any of the three
 * bits leads to the same update, since the button is the only bound view.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.homebinding.HomeViewModel;

public class SubmitButtonBindingImpl extends ButtonOnlyBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 comes from a view model swap or field id 0, 0x2 from field id 182, and 0x4 from a
     * full pass. The mask starts with every bit set, and the constructor narrows it to 0x4 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ConstraintLayout mRoot;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SubmitButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 the action button; no view is looked
        // up through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubmitButtonBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[1]);
        actionButton.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // The only listener; onItemClick ignores the number it carries.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (HomeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HomeViewModel viewModel, int fieldId) {
        // Returning true makes the caller request a rebind; any other field id leaves the button
        // as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 182) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the mask and resets it under the lock, so a change arriving mid-pass is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelReady = false;
        int actionButtonTextColor = 0;
        Drawable actionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;
        HomeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // All three bits share mask 0x7, so any one of them rereads getReady. A null view
            // model counts as not ready and gets the whiteThree text color and the disabled
            // background.
            if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.getReady()
                viewModelReady = viewModel != null ? viewModel.getReady() : false;
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= viewModelReady ? 0x40L : 0x20L;
                    dirtyFlags |= viewModelReady ? 0x10L : 0x8L;
                }


                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= viewModelReady ? 0x100L : 0x80L;
                }
                actionButtonTextColor =
                        ViewDataBinding.getColorFromResource(actionButton, viewModelReady ? 
                                R.color.whiteOne : R.color.whiteThree);
                actionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled =
                        AppCompatResources.getDrawable(
                                actionButton.getContext(),
                                viewModelReady ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                                        : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(actionButton, actionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled);
            actionButton.setTextColor(actionButtonTextColor);
            // setOnClick also sets clickable to the ready flag, so clicks reach the listener only
            // while the model is ready. The listener is reattached on every pass.
            ViewBindingAdapter.setOnClick(actionButton, mCallback, viewModelReady);
        }
    }

    @Override
    public final void onItemClick(int sourceId, @NonNull View view) {
        // Reads the view model at click time; does nothing when none is set.
        final HomeViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.refresh();
        }
    }
}
