/*
 * Keeps a two-field dialog form in step with a ConnectPayPalPopupViewModel and passes edits and
 * taps back to it. Changes from the registered view model set bits in mDirtyFlags, and
 * executeBindings takes a snapshot of those bits and clears them. It then reads buttonEnabled
 * again to style cancelButton and, on a new view model or a full rebind, installs
 * after-text-changed watchers on both edit texts. Taps on saveButton and cancelButton go through
 * onItemClick by source id. mDirtyFlags is shared by these paths and only touched while holding
 * the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.paypal.ConnectPayPalPopupViewModel;

public class SignInDialogBinding extends EditFormBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Slots 5 to 8 hold views with plain ids; the root is at 0 and the views with bindings at 1 to
     * 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_google_logo, 5);
        sViewsWithIds.put(R.id.dialog_title, 6);
        sViewsWithIds.put(R.id.tv_dialog_subtitle_title, 7);
        sViewsWithIds.put(R.id.cl_email, 8);
    }

    @Nullable
    private final View.OnClickListener mClickListener1;
    @Nullable
    private final View.OnClickListener mClickListener2;
    /**
     * Starts with every bit set, then invalidateAll in the constructor narrows it to 0x4. Bit 0x1
     * means a new view model or a change with id 0, 0x2 marks one property, and 0x4 forces a full
     * rebind that also attaches the click listeners.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Both watchers are created lazily and rebound rather than recreated when the view model
     * changes.
     */
    private SecondTextWatcher mSecondWatcher;
    private FirstTextWatcher mFirstWatcher;

    public SignInDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SignInDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[3],
                (androidx.appcompat.widget.AppCompatButton) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatEditText) bindings[1],
                (androidx.appcompat.widget.AppCompatEditText) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    // Field ids are the generated ids of the view model's bindable properties.
    private boolean onChangeViewModel(ConnectPayPalPopupViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and resetting under the lock means a change that arrives during
            // the pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonTextColor = 0;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged firstEditTextAfterTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged secondEditTextAfterTextChanged = null;
        ConnectPayPalPopupViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabled = false;
        android.graphics.drawable.Drawable cancelButtonAndroidBgCancelButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectCancelButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;

        // 0x7 covers every bit, so buttonEnabled is read again on any change; with no view model
        // it stays false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.buttonEnabled
                viewModelButtonEnabled = viewModel.getButtonEnabled();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelButtonEnabled) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.buttonEnabled ? @color/whiteOne : @color/whiteThree
            buttonTextColor = viewModelButtonEnabled ? getColorFromResource(this.cancelButton, R.color.whiteOne) : getColorFromResource(this.cancelButton, R.color.whiteThree);
            // read viewModel.buttonEnabled ? @drawable/rounded_corner_brand_blue_btn_ripple_effect : @drawable/rounded_corner_btn_ripple_effect_disabled
            cancelButtonAndroidBgCancelButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectCancelButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cancelButton.getContext(), viewModelButtonEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            // 0x5 means a new view model or a full rebind; a change that only sets 0x2 keeps the
            // installed watchers.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onReEnteredEmailChanged
                    firstEditTextAfterTextChanged = (((mFirstWatcher == null) ? (mFirstWatcher = new FirstTextWatcher()) : mFirstWatcher).bindViewModel(viewModel));
                    // read viewModel::onEmailChanged
                    secondEditTextAfterTextChanged = (((mSecondWatcher == null) ? (mSecondWatcher = new SecondTextWatcher()) : mSecondWatcher).bindViewModel(viewModel));
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cancelButton, cancelButtonAndroidBgCancelButtonAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectCancelButtonAndroidDrawableRoundedCornerBtnRippleEffectDisabled);
            this.cancelButton.setEnabled(viewModelButtonEnabled);
            this.cancelButton.setTextColor(buttonTextColor);
        }
        // Only a full rebind sets these; the listener objects are fixed in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveButton.setOnClickListener(mClickListener1);
            this.cancelButton.setOnClickListener(mClickListener2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both watchers go into the after-text-changed slot; with no view model both are null,
            // so no after-text watcher remains.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, secondEditTextAfterTextChanged, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, firstEditTextAfterTextChanged, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which every apply mask includes, so the next pass
            // restyles the button, installs the watchers again and attaches the click listeners
            // again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model registered in setViewModel, and no other slot is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ConnectPayPalPopupViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ConnectPayPalPopupViewModel ViewModel) {
        // Registers before storing, so later changes of the new view model arrive through slot 0;
        // passing null stops observing the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // generated id of the view model variable
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // A tap does nothing when there is no view model or when sourceId is neither 1 nor 2.
        // Otherwise 1, the saveButton listener, calls onEmailClicked, and 2, the cancelButton
        // listener, calls onConnectClicked.
        ConnectPayPalPopupViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case (2): {
                    viewModel.onConnectClicked();
                    break;
                }
                case (1): {
                    viewModel.onEmailClicked();
                    break;
                }
            }
        }
    }

    /**
     * Hands the edited text to onReEnteredEmailChanged; bindViewModel returns null for a null view
     * model, so the caller installs no watcher.
     */
    public static class FirstTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private ConnectPayPalPopupViewModel mViewModel;

        public FirstTextWatcher bindViewModel(ConnectPayPalPopupViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(android.text.Editable p0) {
            mViewModel.onReEnteredEmailChanged(p0);
        }
    }

    /**
     * Built the same way as FirstTextWatcher, but hands the edited text to onEmailChanged.
     */
    public static class SecondTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private ConnectPayPalPopupViewModel mViewModel;

        public SecondTextWatcher bindViewModel(ConnectPayPalPopupViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(android.text.Editable p0) {
            mViewModel.onEmailChanged(p0);
        }
    }
}
