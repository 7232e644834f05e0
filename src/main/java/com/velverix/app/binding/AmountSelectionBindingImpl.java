/*
 * Binds an amount-picking layout to a SponsorshipPopupViewModel. When the view model reports a
 * change, a bit is set in mDirtyFlags and requestRebind schedules executeBindings. executeBindings
 * copies and clears those bits, re-reads only the getters whose bits are set, and pushes the
 * results into backgrounds, texts, colours, visibility and the enabled state. Clicks flow the
 * other way: seven PositionClickListener objects carry a position number back into onItemClick,
 * which calls the matching view-model action, and AmountTextWatcher forwards edits of inputEdit to
 * onAmountChanged. Until setViewModel supplies a model, every getter read is skipped and views
 * show default values.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.sponsorship.SponsorshipPopupViewModel;

/**
 * Implements ClickCallback so that every listener built in the constructor reports back to this
 * one object's onItemClick.
 */
public class AmountSelectionBindingImpl extends ProfileEditBinding implements PositionClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Finds the views at slots 15 to 21 by id. The constructor also reads slots 0 to 14, so the
     * size 22 passed to mapBindings must cover index 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_people, 15);
        sViewsWithIds.put(R.id.cardView2, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.tv_select_common_amount, 18);
        sViewsWithIds.put(R.id.tv_or_enter_a_custom_amount, 19);
        sViewsWithIds.put(R.id.tv_doller_label, 20);
        sViewsWithIds.put(R.id.tv_total_amount_label, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView10;
    /**
     * mboundView10 (slot 10) acts as the sponsor button, with its enabled state, background and
     * clickability set in executeBindings. mboundView13 (slot 13) is VISIBLE only while
     * getShowProgress() is true.
     */
    @NonNull
    private final ConstraintLayout mboundView13;
    /**
     * Callback field numbers differ from the positions they carry: mCallback1 has position 5,
     * mCallback2 has 6, mCallback3 has 7, mCallback4 has 3, mCallback5 has 4, mCallback6 has 1 and
     * mCallback7 has 2. onItemClick switches on the position, not on the field name.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Created lazily in executeBindings and then reused; each pass only swaps the view model it
     * points at.
     */
    @Nullable
    private AmountTextWatcher mViewModelAmountEntryAmountTextWatcher;

    /**
     * mapBindings walks the root layout into a 22-slot array, which the private constructor casts
     * and hands to the superclass.
     */
    public AmountSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private AmountSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[17]
            );
        // The tags are cleared only after mapBindings has used them to locate each view;
        // setRootTag then ties the root view to this binding.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.inputEdit.setTag(null);
        this.cameraIcon.setTag(null);
        this.editIcon.setTag(null);
        this.paypalIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 6);
        mCallback7 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 7);
        mCallback4 = new PositionClickListener(this, 3);
        // The final listener fields are assigned first. invalidateAll then schedules the first
        // pass with bit 0x400, the only bit that attaches those listeners to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces mDirtyFlags rather than ORing into it, which also overwrites its
                // all-ones starting value. Every mask tested in executeBindings includes 0x400, so
                // a full pass re-reads every getter and re-attaches the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit still waits for executeBindings. This layout has no
            // included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel. Any other slot returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeAmountViewModel((SponsorshipPopupViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one view-model property id into one dirty bit and returns true so that a rebind
     * follows. fieldId 0 sets 0x1, which every executeBindings mask contains, so it refreshes
     * everything except the listeners. Unrecognised ids return false and leave the flags
     * unchanged.
     */
    private boolean onChangeAmountViewModel(SponsorshipPopupViewModel AmountViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 872) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 557) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 559) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 560) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 554) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 398) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SponsorshipPopupViewModel ViewModel) {
        // Moves observation to the new object in local slot 0, so its later changes arrive in
        // onFieldChange. Passing null just stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every getter from the new model, or reset to
            // defaults if it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(789);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change reported while views are being
        // updated then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false, null or 0. With a null viewModel they stay that way: amount
        // boxes get the unselected background, texts become null, dependent views are GONE and
        // mboundView10 is disabled and not clickable.
        boolean viewModelAmount5Selected = false;
        android.graphics.drawable.Drawable viewModelAmount5SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount5SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = null;
        java.lang.String viewModelAmountText = null;
        boolean viewModelAmount20Selected = false;
        android.graphics.drawable.Drawable viewModelAmountValid0ViewAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectViewAndroidDrawableRoundedCornerBtnRippleEffectDisabled = null;
        android.graphics.drawable.Drawable viewModelAmountValid0ViewAndroidDrawablePaypalEnableViewAndroidDrawablePaypalDisable = null;
        android.graphics.drawable.Drawable viewModelAmount100SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount100SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = null;
        SponsorshipPopupViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelAmount20SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount20SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = null;
        int viewModelAmountValidViewAndroidColorWhiteOneViewModelAmountValidViewAndroidColorWhiteThree = 0;
        java.lang.String viewModelSponsorLabel = null;
        java.lang.String viewModelAmountHint = null;
        int viewModelAmountValidViewVISIBLEViewGONE = 0;
        boolean viewModelAmountValid = false;
        AmountTextWatcher viewModelAmountEntryAmountTextWatcher = null;
        boolean viewModelAmount100Selected = false;
        android.graphics.drawable.Drawable viewModelShowProgressViewAndroidDrawableSponsorshipInfoIconSelectedViewModelShowProgressViewAndroidDrawableSponsorshipInfoIcon = null;
        int viewModelShowProgressViewVISIBLEViewGONE = 0;
        boolean viewModelShowProgress = false;
        boolean viewModelShowPopup = false;

        // 0x7ff covers bits 0x1 through 0x400, and every later mask lies inside it. With none of
        // these bits set, no getter is read and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask below is 0x400 | 0x1 plus one property bit, so a block runs on a full
            // pass, on a new view model, or on that one property's change. Here the result picks
            // the selected or normal background for titleText.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmount5Selected()
                        viewModelAmount5Selected = viewModel.getAmount5Selected();
                    }
                if((dirtyFlags & 0x405L) != 0) {
                    if(viewModelAmount5Selected) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.getAmount5Selected() ? @android:drawable/rounded_corner_amount_fill_grey_selected : @android:drawable/rounded_thumbnail_fill_grey_normal
                    viewModelAmount5SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount5SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = viewModelAmount5Selected ? (AppCompatResources.getDrawable(titleText.getContext(), R.drawable.rounded_corner_amount_fill_grey_selected)) : (AppCompatResources.getDrawable(titleText.getContext(), R.drawable.rounded_thumbnail_fill_grey_normal));
            }
            if ((dirtyFlags & 0x421L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getAmountHint()
                        viewModelAmountHint = viewModel.getAmountHint();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmount100Selected()
                        viewModelAmount100Selected = viewModel.getAmount100Selected();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelAmount100Selected) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.getAmount100Selected() ? @android:drawable/rounded_corner_amount_fill_grey_selected : @android:drawable/rounded_thumbnail_fill_grey_normal
                    viewModelAmount100SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount100SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = viewModelAmount100Selected ? (AppCompatResources.getDrawable(dateText.getContext(), R.drawable.rounded_corner_amount_fill_grey_selected)) : (AppCompatResources.getDrawable(dateText.getContext(), R.drawable.rounded_thumbnail_fill_grey_normal));
            }
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // setValue returns the same watcher instance each pass, so one object
                        // stays installed on inputEdit. Only its target view model changes.
                        if (mViewModelAmountEntryAmountTextWatcher == null) {
                            mViewModelAmountEntryAmountTextWatcher = new AmountTextWatcher();
                        }
                        viewModelAmountEntryAmountTextWatcher = mViewModelAmountEntryAmountTextWatcher.setValue(viewModel);
                    }
            }
            // Runs on 0x2 (fieldId 872), on a new model, or on a full pass.
            if ((dirtyFlags & 0x403L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSponsorLabel()
                        viewModelSponsorLabel = viewModel.getSponsorLabel();
                    }
            }
            // One boolean drives two views. editIcon switches between the selected and the plain
            // info icon, and mboundView13 is VISIBLE only while the flag is true.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowProgress()
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(viewModelShowProgress) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.getShowProgress() ? @android:drawable/sponsorship_info_icon_selected : @android:drawable/sponsorship_info_icon
                    viewModelShowProgressViewAndroidDrawableSponsorshipInfoIconSelectedViewModelShowProgressViewAndroidDrawableSponsorshipInfoIcon = viewModelShowProgress ? (AppCompatResources.getDrawable(editIcon.getContext(), R.drawable.sponsorship_info_icon_selected)) : (AppCompatResources.getDrawable(editIcon.getContext(), R.drawable.sponsorship_info_icon));
                    // read viewModel.getShowProgress() ? View.VISIBLE : View.GONE
                    viewModelShowProgressViewVISIBLEViewGONE = viewModelShowProgress ? View.VISIBLE : View.GONE;
            }
            // Only the flag is read here; further down it decides whether mboundView10 accepts
            // clicks.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getShowPopup()
                    viewModelShowPopup = viewModel.getShowPopup();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelShowPopup) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // For example, getAmountValid() false gives paypal_disable, the disabled ripple
            // background on a disabled mboundView10, whiteThree text in countText, and editIcon,
            // statusText and submitText all GONE. True gives the enabled drawables, whiteOne and
            // VISIBLE.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmountValid()
                        viewModelAmountValid = viewModel.getAmountValid();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(viewModelAmountValid) {
                            dirtyFlags |= 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L;
                    }
                }


                // read viewModel.getAmountValid() ? @android:drawable/paypal_enable : @android:drawable/paypal_disable
                viewModelAmountValid0ViewAndroidDrawablePaypalEnableViewAndroidDrawablePaypalDisable = viewModelAmountValid ? (AppCompatResources.getDrawable(paypalIcon.getContext(), R.drawable.paypal_enable)) : (AppCompatResources.getDrawable(paypalIcon.getContext(), R.drawable.paypal_disable));
                // read viewModel.getAmountValid() ? @android:drawable/rounded_corner_brand_blue_btn_ripple_effect : @android:drawable/rounded_corner_btn_ripple_effect_disabled
                viewModelAmountValid0ViewAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectViewAndroidDrawableRoundedCornerBtnRippleEffectDisabled = viewModelAmountValid ? (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect)) : (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled));
                // read viewModel.getAmountValid() ? View.VISIBLE : View.GONE
                viewModelAmountValidViewVISIBLEViewGONE = viewModelAmountValid ? View.VISIBLE : View.GONE;
                // read viewModel.getAmountValid() ? @android:color/whiteOne : @android:color/whiteThree
                viewModelAmountValidViewAndroidColorWhiteOneViewModelAmountValidViewAndroidColorWhiteThree = viewModelAmountValid ? (getColorFromResource(countText, R.color.whiteOne)) : (getColorFromResource(countText, R.color.whiteThree));
            }
            // Chooses subtitleText's background from the 20 flag, in the same way as the 5 flag
            // above.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmount20Selected()
                        viewModelAmount20Selected = viewModel.getAmount20Selected();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    if(viewModelAmount20Selected) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read viewModel.getAmount20Selected() ? @android:drawable/rounded_corner_amount_fill_grey_selected : @android:drawable/rounded_thumbnail_fill_grey_normal
                    viewModelAmount20SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount20SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal = viewModelAmount20Selected ? (AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.rounded_corner_amount_fill_grey_selected)) : (AppCompatResources.getDrawable(subtitleText.getContext(), R.drawable.rounded_thumbnail_fill_grey_normal));
            }
            // Read only for submitText, on 0x40, a new model or a full pass.
            if ((dirtyFlags & 0x441L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getAmountText()
                        viewModelAmountText = viewModel.getAmountText();
                    }
            }
        }
        // Each view write below uses the same mask as the read that produced its value, so a view
        // is touched only when its source may have changed.
        if ((dirtyFlags & 0x405L) != 0) {

            ViewBindingAdapter.setBackground(this.titleText, viewModelAmount5SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount5SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal);
        }
        // Listeners are final, so they are attached only on a full pass. For example, tapping
        // dateText runs mCallback5 with position 4, and onItemClick calls
        // onPresetAmountSelected(100), matching the getAmount100Selected background set below.
        if ((dirtyFlags & 0x400L) != 0) {

            this.titleText.setOnClickListener(mCallback7);
            this.subtitleText.setOnClickListener(mCallback4);
            this.dateText.setOnClickListener(mCallback5);
            this.cameraIcon.setOnClickListener(mCallback6);
            this.editIcon.setOnClickListener(mCallback1);
            this.closeIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            ViewBindingAdapter.setBackground(this.subtitleText, viewModelAmount20SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount20SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            ViewBindingAdapter.setBackground(this.dateText, viewModelAmount100SelectedViewAndroidDrawableRoundedCornerAmountFillGreySelectedViewModelAmount100SelectedViewAndroidDrawableRoundedThumbnailFillGreyNormal);
        }
        // Text comes from getAmountHint, while user edits go out through the watcher below.
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.inputEdit, viewModelAmountHint);
        }
        // setTextWatcher replaces the watcher it installed on an earlier pass. Passing null, as
        // happens when there is no view model, leaves inputEdit without an after-change listener.
        if ((dirtyFlags & 0x401L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, viewModelAmountEntryAmountTextWatcher, null);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.editIcon, viewModelShowProgressViewAndroidDrawableSponsorshipInfoIconSelectedViewModelShowProgressViewAndroidDrawableSponsorshipInfoIcon);
            this.mboundView13.setVisibility(viewModelShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.editIcon.setVisibility(viewModelAmountValidViewVISIBLEViewGONE);
            ViewBindingAdapter.setBackground(this.paypalIcon, viewModelAmountValid0ViewAndroidDrawablePaypalEnableViewAndroidDrawablePaypalDisable);
            ViewBindingAdapter.setBackground(this.mboundView10, viewModelAmountValid0ViewAndroidDrawableRoundedCornerBrandBlueBtnRippleEffectViewAndroidDrawableRoundedCornerBtnRippleEffectDisabled);
            this.mboundView10.setEnabled(viewModelAmountValid);
            this.countText.setTextColor(viewModelAmountValidViewAndroidColorWhiteOneViewModelAmountValidViewAndroidColorWhiteThree);
            this.statusText.setVisibility(viewModelAmountValidViewVISIBLEViewGONE);
            this.submitText.setVisibility(viewModelAmountValidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Attaches mCallback2 (position 6, onSponsorClicked) and sets clickability from
            // getShowPopup(). setEnabled above follows getAmountValid instead, so the two
            // conditions are tracked by separate bits.
            ViewBindingAdapter.setOnClick(this.mboundView10, mCallback2, viewModelShowPopup);
        }
        // Follows getSponsorLabel (bit 0x2).
        if ((dirtyFlags & 0x403L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelSponsorLabel);
        }
        // submitText shows getAmountText here, while its visibility comes from getAmountValid
        // above.
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.submitText, viewModelAmountText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        SponsorshipPopupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is copied once into a local, and each case checks that copy for null. A click
        // that arrives before setViewModel, or after it is given null, therefore does nothing.
        switch(callbackArg_0) {
            // Position 1 comes from mCallback6 on cameraIcon.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.dismiss();
                }
                break;
            }
            // Cases 2 to 4 pass fixed amounts 5, 20 and 100. They must stay in line with the
            // getAmount...Selected flags that choose each box's background.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPresetAmountSelected(5);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPresetAmountSelected(20);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPresetAmountSelected(100);
                }
                break;
            }
            // Position 5 comes from mCallback1 on editIcon.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showProgress();
                }
                break;
            }
            // Position 6 comes from mCallback2 on mboundView10, whose clickable state follows
            // getShowPopup().
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSponsorClicked();
                }
                break;
            }
            // Position 7 comes from mCallback3 on closeIcon.
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideProgress();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class AmountTextWatcher implements TextViewBindingAdapter.AfterTextChanged{
        private SponsorshipPopupViewModel value;
        public AmountTextWatcher setValue(SponsorshipPopupViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable a) {
            // value is non-null whenever this watcher is installed. executeBindings calls setValue
            // only with a non-null view model and passes null to setTextWatcher otherwise.
            value.onAmountChanged(a);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
