/*
 * Connects a SponsorshipAccountConnectedPopupViewModel to a dialog layout with a caption, an
 * action button and three views that take no expressions. Model property changes arrive through
 * onFieldChange and set bits in mDirtyFlags. executeBindings later takes and clears those bits and
 * updates only the views they cover. The caption follows the model's message, and the button's
 * background and enabled state follow isEnabled. A click on the button goes through
 * PositionClickListener to onItemClick, which calls the model's onContinue.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.sponsorshipconnected.SponsorshipAccountConnectedPopupViewModel;

public class GoogleSignInDialogBinding extends ItemActionBinding
        implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists the view ids that carry no binding expression, with their slots in the bindings array.
     * Slots 3 to 5 become the logo and the two title views passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_google_logo, 3);
        sViewsWithIds.put(R.id.tv_dialog_title, 4);
        sViewsWithIds.put(R.id.tv_dialog_subtitle_title, 5);
    }

    // views
    private final ConstraintLayout mRootView;
    /**
     * Created once with callback id 1. It is the only listener, so onItemClick does not need to
     * look at the id.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit 1 is the whole model, bit 2 is model field 862, bit 4 is field 56 and bit 8 is a full
     * invalidation. The constructor's invalidateAll replaces the starting -1 with 8.
     */
    private long mDirtyFlags = -1L;

    public GoogleSignInDialogBinding(DataBindingComponent DataBindingComponent, View View) {
        // Fills 6 slots: 0 is the root, 1 the caption, 2 the button, and 3 to 5 come from
        // sViewsWithIds.
        this(DataBindingComponent, View, ViewDataBinding.mapBindings(DataBindingComponent, View, 6, includes, sViewsWithIds));
    }

    private GoogleSignInDialogBinding(DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field id 0, which setViewModel fills with the
        // model.
        super(DataBindingComponent, root, 1, (AppCompatButton) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        this.actionButton.setTag(null);
        this.captionText.setTag(null);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 falls inside every mask tested in executeBindings
            // (0xb, 0xd and 0x8), so the next pass rebinds every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has cleared the flags, including between a change
            // and its scheduled rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the slot registered in setViewModel. Changes from any other
                // slot are ignored and schedule no rebind.
                return onChangeModel((SponsorshipAccountConnectedPopupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SponsorshipAccountConnectedPopupViewModel Model, int fieldId) {
        // Field 0 means the whole object changed and sets bit 1, which both later masks include.
        // Field 862 sets bit 2, which only the caption mask 0xb covers. Field 56 sets bit 4, which
        // only the button mask 0xd covers. Returning true asks the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 862) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SponsorshipAccountConnectedPopupViewModel Model) {
        // Moves the slot-0 observer from the previous model to this one, so changes to a replaced
        // model no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports that property 787 of this binding object changed, for anything observing the
        // binding itself.
        notifyPropertyChanged(787);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String captionTextMessage = null;
        boolean viewModelGetIsEnabled = false;
        android.graphics.drawable.Drawable actionButtonJavaLangObjectNullActionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;
        SponsorshipAccountConnectedPopupViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                // read viewModel.message
                captionTextMessage = ((viewModel != null) ? viewModel.getMessage() : null);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.isEnabled
                viewModelGetIsEnabled = ((viewModel != null) ? viewModel.getIsEnabled() : false);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelGetIsEnabled) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 64L;
                    }
                }


                // read viewModel.isEnabled ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
                actionButtonJavaLangObjectNullActionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = ((viewModelGetIsEnabled) ? AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, actionButtonJavaLangObjectNullActionButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectActionButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled);


            this.actionButton.setEnabled(viewModelGetIsEnabled);
        }
        // Only a full invalidation re-attaches the listener. Model changes never touch it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.captionText, captionTextMessage);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg0) {
        // The model is read at click time, so the click goes to whichever model is bound now. With
        // no model the click does nothing.
        SponsorshipAccountConnectedPopupViewModel Model = viewModel;
        boolean ModelJavaLangObjectNull = (Model != null);
        if (ModelJavaLangObjectNull) {

            Model.onContinue();

        }
    }
}
