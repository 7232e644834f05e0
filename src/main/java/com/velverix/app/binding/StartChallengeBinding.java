/*
 * Binds the start-challenge form to a StartChallengeViewModel. Boolean flags from the view model
 * decide which sections are visible, whether the proceed button is enabled, and which of the
 * virtual and face-to-face tiles looks selected. Clicks, focus changes and text edits are
 * forwarded back to the view model. onChangeViewModel turns each recognised field id into one
 * dirty bit, setViewModel sets bit 0x1 and invalidateAll sets bit 0x200. executeBindings snapshots
 * those bits and recomputes and applies only the groups whose masks they hit. Clicks go through
 * four PositionClickListener instances into onItemClick, and focus and text callbacks go through
 * four reusable holder classes wrapping the current view model.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.StartChallengeViewModel;

public class StartChallengeBinding extends AccountFormBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views listed here have ids but no bound expressions. mapBindings puts them at slots 13
        // to 26, after the tagged views at 0 to 12, which is why 27 slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 13);
        sViewsWithIds.put(R.id.tv_select_the_sport_label, 14);
        sViewsWithIds.put(R.id.tv_select_the_challenge_label, 15);
        sViewsWithIds.put(R.id.tv_virtual_label, 16);
        sViewsWithIds.put(R.id.tv_virtual_text, 17);
        sViewsWithIds.put(R.id.tv_face_to_face_label, 18);
        sViewsWithIds.put(R.id.tv_face_to_face_text, 19);
        sViewsWithIds.put(R.id.tv_location_label, 20);
        sViewsWithIds.put(R.id.constraint_view, 21);
        sViewsWithIds.put(R.id.img_location, 22);
        sViewsWithIds.put(R.id.et_date, 23);
        sViewsWithIds.put(R.id.et_time, 24);
        sViewsWithIds.put(R.id.tv_name_challenge_label, 25);
        sViewsWithIds.put(R.id.tv_add_details_label, 26);
    }

    private final ConstraintLayout mRootView;
    /**
     * The holders are created lazily on the first pass and afterwards only re-pointed at the
     * current view model, so a rebind does not allocate new listeners.
     */
    private TimeTextWatcher mTimeTextWatcher;
    private TimeFocusListener mTimeFocusListener;
    private DateFocusListener mDateFocusListener;
    private DateTextWatcher mDateTextWatcher;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    /**
     * Bits 0x1 to 0x100 each mark one observed change, and 0x200 marks a full refresh that also
     * attaches the click listeners. Starting at -1 keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public StartChallengeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private StartChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's field order, not the slot numbers.
        // Each cast must match the view type found in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatButton) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.appcompat.widget.AppCompatEditText) bindings[11], (androidx.appcompat.widget.AppCompatEditText) bindings[23], (androidx.appcompat.widget.AppCompatEditText) bindings[24], (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[13], (androidx.appcompat.widget.AppCompatImageView) bindings[22], (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26], (androidx.appcompat.widget.AppCompatTextView) bindings[18], (androidx.appcompat.widget.AppCompatTextView) bindings[19], (androidx.appcompat.widget.AppCompatTextView) bindings[20], (androidx.appcompat.widget.AppCompatTextView) bindings[25], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[17]);
        this.btnProceed.setTag(null);
        this.layoutLocation.setTag(null);
        this.layoutSubmit.setTag(null);
        this.layoutAllSports.setTag(null);
        this.layoutFaceToFace.setTag(null);
        this.layoutSearch.setTag(null);
        this.layoutVirtual.setTag(null);
        this.etName.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.avatarList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // onItemClick receives position 2 from mCallback1, 3 from mCallback2, 4 from mCallback3
        // and 1 from mCallback4, and maps each position to a view model action.
        mCallback1 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        mCallback2 = new com.velverix.app.listeners.PositionClickListener(this, 3);
        mCallback3 = new com.velverix.app.listeners.PositionClickListener(this, 4);
        mCallback4 = new com.velverix.app.listeners.PositionClickListener(this, 1);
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
            // This overwrites rather than ORs. Every group mask in executeBindings includes 0x200,
            // so this lone bit redraws everything, and it is the only bit that reattaches the
            // click listeners.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((StartChallengeViewModel) object, fieldId);
            }
        }
        return false;
    }

    // field ids come from the generated BR class
    private boolean onChangeViewModel(StartChallengeViewModel ViewModel, int fieldId) {
        // Ids map to bits as follows: 0 (whole object) to 0x1, 587 to 0x2, 949 to 0x4, 353 to 0x8,
        // 585 to 0x10, 756 to 0x20, 675 to 0x40, 56 to 0x80 and 598 to 0x100. Unrecognised ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 587) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 949) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 353) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 585) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 756) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 675) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 598) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model every flag reads false. Each section then defaults to GONE, the
        // proceed button is disabled, and the face-to-face tile gets the selected drawable.
        int viewModelIsAllSportsOnFlagViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreyNormalRoundedFillGreySelectedAndroidDrawableRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormal = null;
        com.velverix.app.challenge.viewmodel.StartChallengeViewModel viewModel = mViewModel;
        int viewModelIsSubmitEnabledFlagViewVISIBLEViewGONE = 0;
        boolean viewModelIsProceedable = false;
        int viewModelIsSearchValidFlagViewVISIBLEViewGONE = 0;
        com.velverix.app.views.startchallenge.SportsAdapter viewModelAdapter = null;
        android.graphics.drawable.Drawable viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormalRoundedFillGreyNormalAndroidDrawableRoundedFillGreySelected = null;
        int viewModelIsLocationLoadedFlagViewVISIBLEViewGONE = 0;
        int viewModelHasValidTextFlagViewVISIBLEViewGONE = 0;
        int viewModelIsButtonEnabledFlagViewVISIBLEViewGONE = 0;

        // Each group below recomputes one value when its mask hits. The mask is 0x201 plus that
        // value's change bit: 0x2 isAllSportsOnFlag, 0x4 isVirtualMode, 0x8 isSearchValidFlag,
        // 0x10 isSubmitEnabledFlag, 0x20 isLocationLoadedFlag, 0x40 hasValidTextFlag, 0x80
        // isProceedable, 0x100 isButtonEnabledFlag. For example, a lone field 949 change gives
        // dirtyFlags 0x4, which matches only 0x205, so only the two tile backgrounds are
        // refreshed.
        if ((dirtyFlags & 0x3ff) != 0) {


            if ((dirtyFlags & 0x281) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // The short-circuit keeps isProceedable from being called on a null view model;
                // the later groups follow the same pattern.
                boolean viewModelIsProceedable1 = (viewModelJavaLangObjectNull) && (viewModel.isProceedable());
                if ((dirtyFlags & 0x281) != 0) {
                    if (viewModelIsProceedable1) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }


                viewModelIsProceedable = viewModelIsProceedable1;
            }
            if ((dirtyFlags & 0x241) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                boolean viewModelHasValidTextFlag = (viewModelJavaLangObjectNull_1) && (viewModel.getHasValidTextFlag());
                if ((dirtyFlags & 0x241) != 0) {
                    if (viewModelHasValidTextFlag) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x241) != 0) {
                    // read viewModel.hasValidTextFlag() ? View.VISIBLE : View.GONE
                    viewModelHasValidTextFlagViewVISIBLEViewGONE = ((viewModelHasValidTextFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The adapter has no change bit of its own, so it is reread only when the view model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x201) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x209) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                boolean viewModelIsSearchValidFlag = (viewModelJavaLangObjectNull_2) && (viewModel.isSearchValidFlag());
                if ((dirtyFlags & 0x209) != 0) {
                    if (viewModelIsSearchValidFlag) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x209) != 0) {
                    // read viewModel.isSearchValidFlag() ? View.VISIBLE : View.GONE
                    viewModelIsSearchValidFlagViewVISIBLEViewGONE = ((viewModelIsSearchValidFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x203) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_3 = (viewModel) != (null);
                boolean viewModelIsAllSportsOnFlag = (viewModelJavaLangObjectNull_3) && (viewModel.isAllSportsOnFlag());
                if ((dirtyFlags & 0x203) != 0) {
                    if (viewModelIsAllSportsOnFlag) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x203) != 0) {
                    // read viewModel.isAllSportsOnFlag() ? View.VISIBLE : View.GONE
                    viewModelIsAllSportsOnFlagViewVISIBLEViewGONE = ((viewModelIsAllSportsOnFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x221) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_4 = (viewModel) != (null);
                boolean viewModelIsLocationLoadedFlag = (viewModelJavaLangObjectNull_4) && (viewModel.isLocationLoadedFlag());
                if ((dirtyFlags & 0x221) != 0) {
                    if (viewModelIsLocationLoadedFlag) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x221) != 0) {
                    // read viewModel.isLocationLoadedFlag() ? View.VISIBLE : View.GONE
                    viewModelIsLocationLoadedFlagViewVISIBLEViewGONE = ((viewModelIsLocationLoadedFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x211) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_5 = (viewModel) != (null);
                boolean viewModelIsSubmitEnabledFlag = (viewModelJavaLangObjectNull_5) && (viewModel.isSubmitEnabledFlag());
                if ((dirtyFlags & 0x211) != 0) {
                    if (viewModelIsSubmitEnabledFlag) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x211) != 0) {
                    // read viewModel.isSubmitEnabledFlag() ? View.VISIBLE : View.GONE
                    viewModelIsSubmitEnabledFlagViewVISIBLEViewGONE = ((viewModelIsSubmitEnabledFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if ((dirtyFlags & 0x205) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_6 = (viewModel) != (null);
                boolean viewModelIsSportsModeFlag = (viewModelJavaLangObjectNull_6) && (viewModel.isVirtualMode());
                if ((dirtyFlags & 0x205) != 0) {
                    if (viewModelIsSportsModeFlag) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x205) != 0) {
                    if (viewModelIsSportsModeFlag) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // The two drawables mirror each other on isVirtualMode, despite the variable
                // names. When virtual mode is on, layoutVirtual gets rounded_fill_grey_selected and
                // layoutFaceToFace gets rounded_fill_grey_normal; when it is off, the two swap.
                // Exactly one of the two looks selected.
                if ((dirtyFlags & 0x205) != 0) {

                    // read isVirtualMode() ? @drawable/rounded_fill_grey_selected : @drawable/rounded_fill_grey_normal
                    viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreyNormalRoundedFillGreySelectedAndroidDrawableRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormal = ((viewModelIsSportsModeFlag) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutVirtual.getContext(), R.drawable.rounded_fill_grey_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutVirtual.getContext(), R.drawable.rounded_fill_grey_normal)));
                    // read isVirtualMode() ? @drawable/rounded_fill_grey_normal : @drawable/rounded_fill_grey_selected
                    viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormalRoundedFillGreyNormalAndroidDrawableRoundedFillGreySelected = ((viewModelIsSportsModeFlag) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutFaceToFace.getContext(), R.drawable.rounded_fill_grey_normal)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutFaceToFace.getContext(), R.drawable.rounded_fill_grey_selected)));
                }
            }
            // isButtonEnabledFlag controls only the proceed button's visibility; whether the
            // button can be clicked comes from isProceedable.
            if ((dirtyFlags & 0x301) != 0) {
                // read viewModel != null
                boolean viewModelJavaLangObjectNull_7 = (viewModel) != (null);
                boolean viewModelIsButtonEnabledFlag = (viewModelJavaLangObjectNull_7) && (viewModel.isButtonEnabledFlag());
                if ((dirtyFlags & 0x301) != 0) {
                    if (viewModelIsButtonEnabledFlag) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x301) != 0) {
                    // read viewModel.isButtonEnabledFlag() ? View.VISIBLE : View.GONE
                    viewModelIsButtonEnabledFlagViewVISIBLEViewGONE = ((viewModelIsButtonEnabledFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        if ((dirtyFlags & 0x281) != 0) {

            // Background and enabled state are applied together from the same flag, so a disabled
            // button always shows the disabled drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnProceed, androidx.appcompat.content.res.AppCompatResources.getDrawable(btnProceed.getContext(), (viewModelIsProceedable) ? (R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : (R.drawable.rounded_corner_btn_ripple_effect_disabled)));
            this.btnProceed.setEnabled(viewModelIsProceedable);
        }
        // Click listeners are attached only on a full refresh. Replacing the view model needs no
        // reattachment, because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x200) != 0) {

            this.btnProceed.setOnClickListener(mCallback3);
            this.layoutFaceToFace.setOnClickListener(mCallback1);
            this.layoutVirtual.setOnClickListener(mCallback4);
            // emailInput fires position 3, so clicking it calls selectLocation.
            this.emailInput.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x301) != 0) {

            this.btnProceed.setVisibility(viewModelIsButtonEnabledFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221) != 0) {

            this.layoutLocation.setVisibility(viewModelIsLocationLoadedFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x211) != 0) {

            this.layoutSubmit.setVisibility(viewModelIsSubmitEnabledFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x203) != 0) {

            this.layoutAllSports.setVisibility(viewModelIsAllSportsOnFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x205) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutFaceToFace, viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormalRoundedFillGreyNormalAndroidDrawableRoundedFillGreySelected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutVirtual, viewModelIsLocationLoadedFlagViewVISIBLEViewGONEViewModelIsLocationLoadedFlagRoundedFillGreyNormalRoundedFillGreySelectedAndroidDrawableRoundedFillGreySelectedAndroidDrawableRoundedFillGreyNormal);
        }
        if ((dirtyFlags & 0x209) != 0) {

            this.layoutSearch.setVisibility(viewModelIsSearchValidFlagViewVISIBLEViewGONE);
        }
        // Mask 0x201 runs on a new view model or a full refresh and re-points each holder at the
        // current view model. When the view model is null, init returns null, so the focus
        // listeners are removed and null is passed as the OnTextChanged callback.
        if (((dirtyFlags & 0x201) != 0)) {

            if (mDateFocusListener == null) {
                mDateFocusListener = new DateFocusListener();
            }
            // The Date holders serve etName and the Time holders serve phoneInput.
            this.etName.setOnFocusChangeListener(mDateFocusListener.init(viewModel));

            if (mDateTextWatcher == null) {
                mDateTextWatcher = new DateTextWatcher();
            }
            // Only the OnTextChanged slot is used; the before and after callbacks and the
            // inverse-binding listener are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) mDateTextWatcher.init(viewModel), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);

            if (mTimeFocusListener == null) {
                mTimeFocusListener = new TimeFocusListener();
            }
            this.phoneInput.setOnFocusChangeListener(mTimeFocusListener.init(viewModel));

            if (mTimeTextWatcher == null) {
                mTimeTextWatcher = new TimeTextWatcher();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) mTimeTextWatcher.init(viewModel), (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, null);
            // setupRecyclerView receives the adapter, which is null when no view model is set.
            com.velverix.app.challenge.viewmodel.StartChallengeViewModel.setupRecyclerView(this.avatarList, viewModelAdapter);
        }
        if ((dirtyFlags & 0x241) != 0) {

            this.titleText.setVisibility(viewModelHasValidTextFlagViewVISIBLEViewGONE);
        }
    }
    /**
     * Forwards text changes to onSearchTextChanged. value is non-null whenever this holder is
     * attached, because init returns null instead of this for a null view model. The dereference
     * below therefore depends on init having been called first.
     */
    public static class DateTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private StartChallengeViewModel value;
        public DateTextWatcher init(StartChallengeViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onSearchTextChanged(s, start, before, count);
        }
    }
    /**
     * Forwards focus changes to onFocusChanged, under the same rule: init returns null for a null
     * view model, so the holder is attached only while value is set.
     */
    public static class DateFocusListener implements android.view.View.OnFocusChangeListener{
        private StartChallengeViewModel value;
        public DateFocusListener init(StartChallengeViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean isLolcal) {
            this.value.onFocusChanged(view, isLolcal);
        }
    }
    /**
     * Forwards every text change to onBeforeTextChanged, although it is registered as the
     * OnTextChanged callback. The same null rule as DateTextWatcher applies.
     */
    public static class TimeTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private StartChallengeViewModel value;
        public TimeTextWatcher init(StartChallengeViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onBeforeTextChanged(s, start, before, count);
        }
    }
    /**
     * Forwards focus changes to onSearchFocusChanged and is attached only while init was given a
     * non-null view model.
     */
    public static class TimeFocusListener implements android.view.View.OnFocusChangeListener{
        private StartChallengeViewModel value;
        public TimeFocusListener init(StartChallengeViewModel value) {
            this.value = value;
            return (this.value == null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean isLolcal) {
            this.value.onSearchFocusChanged(view, isLolcal);
        }
    }
    // Callback Stub
    @Override
    public final void onItemClick(int position, View view2) {
        // Positions other than 1 to 4 do nothing, and any click while no view model is set is
        // ignored.
        switch(position) {
            case 1: {
                if ((mViewModel) != (null)) {
                    mViewModel.selectVirtual();
                }
                break;
            }
            case 2: {
                if ((mViewModel) != (null)) {
                    mViewModel.selectFaceToFace();
                }
                break;
            }
            case 3: {
                if ((mViewModel) != (null)) {
                    mViewModel.selectLocation();
                }
                break;
            }
            case 4: {
                if ((mViewModel) != (null)) {
                    mViewModel.continueToScoring();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(StartChallengeViewModel ViewModel) {
        // Registering at slot 0 routes the view model's property notifications into onFieldChange
        // case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind then schedules executeBindings, where bit 0x1 refreshes every group except
        // the click listeners, including re-pointing the focus and text holders at the new view
        // model.
        notifyPropertyChanged(810);
        super.requestRebind();
    }
}
