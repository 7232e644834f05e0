/*
 * Binds a ProfileSetupViewModel to a profile form of five edit texts, two circular images, an
 * image badge, two sections and a save button. Property changes from the view model reach
 * onFieldChange, each setting one bit of mDirtyFlags, and the next executeBindings pass snapshots
 * and clears those bits and reapplies only the views whose masks they touch. setViewModel observes
 * the view model as local field 0 and marks it wholly changed; invalidateAll sets bit 0x2000,
 * which every mask includes and which alone attaches the click listeners. Text and focus events
 * return through cached nested listeners, and clicks through onItemClick by source id.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.profile.setup.ProfileSetupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ClickCallback so the PositionClickListener instances built in the constructor, each
 * given this binding and a source id, can route clicks back to onItemClick.
 */
public class ProfileBinding3 extends ContactBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of four views that carry no binding expressions to slots 12 to 15 of the array
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.tv_header, 12);
        sViewsWithIds.put(com.velverix.app.R.id.iv_profile_bg, 13);
        sViewsWithIds.put(com.velverix.app.R.id.iv_profile_skull_overlay, 14);
        sViewsWithIds.put(com.velverix.app.R.id.profile_pic_instruction, 15);
    }

    /**
     * The root ConstraintLayout from slot 0; the superclass constructor receives slots 1 to 15 but
     * not this one, so it is kept here.
     */
    private final ConstraintLayout mContainer;
    // cached listener instances bound to the view model
    private ProfileBinding3.BottomFocusListener mBottomFocusListener;
    private ProfileBinding3.LocationTextWatcher mLocationTextWatcher;
    private ProfileBinding3.BioTextWatcher mBioTextWatcher;
    private ProfileBinding3.CountryTextWatcher mCountryTextWatcher;
    private ProfileBinding3.LastNameTextWatcher mLastNameTextWatcher;
    private ProfileBinding3.FirstNameTextWatcher mFirstNameTextWatcher;
    private ProfileBinding3.MiddleFocusListener mMiddleFocusListener;
    private ProfileBinding3.RightFocusListener mRightFocusListener;
    private ProfileBinding3.LeftFocusListener mLeftFocusListener;
    // OnClickListeners for the variables
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public ProfileBinding3(DataBindingComponent bindingComponent,
                           View root) {
        // mapBindings walks the view tree under root and fills a 16-slot array: slot 0 is the root
        // container, 1 to 11 are the views the layout binds, and 12 to 15 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProfileBinding3(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single case 0 in
        // onFieldChange; the casts must follow the parameter order of ContactBinding's
        // constructor, and a slot holding another view type fails here with ClassCastException.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[11]
                , (AppCompatEditText) bindings[7]
                , (AppCompatEditText) bindings[10]
                , (AppCompatEditText) bindings[8]
                , (AppCompatEditText) bindings[6]
                , (AppCompatEditText) bindings[5]
                , (CircleImageView) bindings[9]
                , (CircleImageView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[13]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (AppCompatImageView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[12]
        );
        // The bound views' tags were only needed so mapBindings could locate them, so they are
        // cleared once the views are stored.
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.noteInput.setTag(null);
        this.avatarOne.setTag(null);
        this.avatarTwo.setTag(null);
        this.badge.setTag(null);
        this.sectionOne.setTag(null);
        this.sectionTwo.setTag(null);
        // Slot 0 is the layout root; its tag is cleared like the others before setRootTag records
        // this binding on root.
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 5);
        // Source ids 1 to 5 are the values onItemClick switches on; the listeners are built once
        // here and attached to views only in an executeBindings pass that sees bit 0x2000.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        // Sets bit 0x2000 and requests a rebind, so the first pass runs every block; until
        // setViewModel is called mViewModel is null and the text, visibility and background values
        // fall back to their defaults.
        invalidateAll();
    }

    /**
     * Only local field 0, the view model registered in setViewModel, is observed; its changes go
     * to onChangeViewModel, and returning true tells the base class this binding needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProfileSetupViewModel) object, fieldId);
            default:
        }
        // Any other local field id is ignored and reports no change.
        return false;
    }

    // fieldId values are the generated BR property ids
    private boolean onChangeViewModel(ProfileSetupViewModel ViewModel,
                                      int fieldId) {
        // A fieldId of 0 means the whole object changed, which sets bit 0x1; every read mask below
        // includes it. The other ids map as follows: 636→0x2 noAvatar, 853→0x4 form, 648→0x8
        // errorVisible, 580→0x10 firstNameError, 34→0x20 bio, 648's neighbour 601→0x40
        // lastNameError, 603→0x80 avatarOneVisible, 140→0x100 country, 590→0x200 hasCountry,
        // 111→0x400 location, 589→0x800 dirty, 56→0x1000 filled.
        if (fieldId == 0) {
            // Each branch ORs its bit under the lock on this binding, the same lock
            // executeBindings holds while it copies and clears mDirtyFlags, so a bit set during a
            // pass survives into the next pass instead of being lost.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind; for example field 580 sets 0x10, and the next pass
            // runs only the blocks whose masks contain 0x10, here the one masked 0x2011 that sets
            // nameInput's background.
            return true;
        } else if (fieldId == 636) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 853) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 648) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 580) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 601) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 603) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 590) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 589) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // A property id with no mapped bit leaves the flags alone and returns false, so such a
        // change causes no rebind.
        return false;
    }

    /**
     * Each property is read from the view model only when a bit in its mask is set, and each view
     * setter below runs under that same mask, so a value computed in the read phase is always
     * applied in the apply phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes mDirtyFlags in one locked step; a property change that lands after
        // this sets fresh bits and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so every block of this pass sees the same object even if
        // setViewModel runs meanwhile; when it is null, the defaults declared below are what gets
        // applied.
        ProfileSetupViewModel viewModel = mViewModel;
        String formFirstName = null;
        app.account.request.ProfileUpdateRequest viewModelForm = null;
        String viewModelLocation = null;
        String viewModelBio = null;
        Drawable viewModelFilledGetRoundedCornerBtnRippleEffectDisabledViewModelFilledGetRoundedCornerBrandBlueBtnRippleEffect = null;
        int viewModelDirtyViewVISIBLEViewGONE = 0;
        float viewModelAvatarOneVisibleAndroidDimenDp40AndroidDimenDp15 = 0f;
        int viewModelAvatarOneVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelFilled = false;
        Drawable viewModelLastNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = null;
        int viewModelNoAvatarAndroidVISIBLEAndroidGONE = 0;
        Drawable viewModelErrorVisibleAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = null;
        boolean viewModelDirty = false;
        Drawable viewModelViewModelHasCountryAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = null;
        String viewModelCountry = null;
        int noAvatarInvViewModelNoAvatarAndroidVISIBLE = 0;
        boolean viewModelHasCountry = false;
        boolean viewModelErrorVisible = false;
        boolean viewModelLastNameError = false;
        boolean viewModelNoAvatar = false;
        boolean viewModelFirstNameError = false;
        boolean viewModelAvatarOneVisible = false;
        ProfileBinding3.BottomFocusListener viewModelBottomFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = null;
        ProfileBinding3.LocationTextWatcher viewModelLocationTextWatcherAndroidTextTextWatcherViewModel = null;
        Drawable viewModelFirstNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = null;
        ProfileBinding3.BioTextWatcher viewModelBioTextWatcherAndroidTextTextWatcherViewModel = null;
        ProfileBinding3.CountryTextWatcher viewModelCountryTextWatcherAndroidTextTextWatcherViewModel = null;
        ProfileBinding3.MiddleFocusListener viewModelMiddleFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = null;
        int saveButtonAndroidColorWhiteTextColor = 0;
        String formLastName = null;
        ProfileBinding3.LastNameTextWatcher viewModelLastNameTextWatcherAndroidTextTextWatcherViewModel = null;
        ProfileBinding3.FirstNameTextWatcher viewModelFirstNameTextWatcher = null;
        ProfileBinding3.RightFocusListener viewModelRightFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = null;
        ProfileBinding3.LeftFocusListener viewModelLeftFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = null;

        // 0x3fff covers bits 0x1 through 0x2000, every bit that onChangeViewModel and
        // invalidateAll can set, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Listeners depend on no single property, so they are refreshed only when the view
            // model is replaced (0x1) or everything is invalidated (0x2000).
            if ((dirtyFlags & 0x2001L) != 0) {

                // Each listener object is created on first use and then reused, with setValue
                // pointing it at the current view model; with a null view model all these locals
                // stay null and the apply phase passes null to the focus and text watcher setters.
                if (viewModel != null) {
                    // read viewModel::onCountryFocus
                    viewModelBottomFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = (((mBottomFocusListener == null) ? (mBottomFocusListener = new ProfileBinding3.BottomFocusListener()) : mBottomFocusListener).setValue(viewModel));
                    // read viewModel::onLocationChanged
                    viewModelLocationTextWatcherAndroidTextTextWatcherViewModel = (((mLocationTextWatcher == null) ? (mLocationTextWatcher = new ProfileBinding3.LocationTextWatcher()) : mLocationTextWatcher).setValue(viewModel));
                    // read viewModel::onBioChanged
                    viewModelBioTextWatcherAndroidTextTextWatcherViewModel = (((mBioTextWatcher == null) ? (mBioTextWatcher = new ProfileBinding3.BioTextWatcher()) : mBioTextWatcher).setValue(viewModel));
                    // read viewModel::onCountryChanged
                    viewModelCountryTextWatcherAndroidTextTextWatcherViewModel = (((mCountryTextWatcher == null) ? (mCountryTextWatcher = new ProfileBinding3.CountryTextWatcher()) : mCountryTextWatcher).setValue(viewModel));
                    // read viewModel::onLastNameChanged
                    viewModelLastNameTextWatcherAndroidTextTextWatcherViewModel = (((mLastNameTextWatcher == null) ? (mLastNameTextWatcher = new ProfileBinding3.LastNameTextWatcher()) : mLastNameTextWatcher).setValue(viewModel));
                    // read viewModel::onFirstNameChanged
                    viewModelFirstNameTextWatcher = (((mFirstNameTextWatcher == null) ? (mFirstNameTextWatcher = new ProfileBinding3.FirstNameTextWatcher()) : mFirstNameTextWatcher).setValue(viewModel));
                    // read viewModel::onLocationFocus
                    viewModelMiddleFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = (((mMiddleFocusListener == null) ? (mMiddleFocusListener = new ProfileBinding3.MiddleFocusListener()) : mMiddleFocusListener).setValue(viewModel));
                    // read viewModel::onLastNameFocus
                    viewModelRightFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = (((mRightFocusListener == null) ? (mRightFocusListener = new ProfileBinding3.RightFocusListener()) : mRightFocusListener).setValue(viewModel));
                    // read viewModel::onBioFocus
                    viewModelLeftFocusListenerAndroidViewViewOnFocusChangeListenerViewModel = (((mLeftFocusListener == null) ? (mLeftFocusListener = new ProfileBinding3.LeftFocusListener()) : mLeftFocusListener).setValue(viewModel));
                }
            }


            // Country becomes phoneInput's text, read on field 140 (0x100), a new view model or a
            // full refresh.
            if ((dirtyFlags & 0x2101L) != 0) {

                if (viewModel != null) {
                    // read viewModel.country
                    viewModelCountry = viewModel.getCountry();
                }
            }
            // Location becomes emailInput's text, read on field 111 (0x400).
            if ((dirtyFlags & 0x2401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.location
                    viewModelLocation = viewModel.getLocation();
                }
            }
            // lastNameError picks phoneInput's background: true gives the error border drawable,
            // false or a null view model the selector drawable.
            if ((dirtyFlags & 0x2041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastNameError
                    viewModelLastNameError = viewModel.getLastNameError();
                }
                if ((dirtyFlags & 0x2041L) != 0) {
                    if (viewModelLastNameError) {
                        // The bits from 0x4000 upward that the read blocks OR into the local copy
                        // lie outside every apply mask below, so they do not change which setters
                        // run.
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }


                // read viewModel.lastNameError ? @drawable/rounded_editext_layout_error_border : @drawable/rounded_editext_selector
                viewModelLastNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = viewModelLastNameError ? androidx.appcompat.content.res.AppCompatResources.getDrawable(phoneInput.getContext(), R.drawable.rounded_editext_layout_error_border) : androidx.appcompat.content.res.AppCompatResources.getDrawable(phoneInput.getContext(), R.drawable.rounded_editext_selector);
            }
            // read viewModel.noAvatar ? View.VISIBLE : View.GONE
            if ((dirtyFlags & 0x2003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noAvatar
                    viewModelNoAvatar = viewModel.getNoAvatar();
                }
                if ((dirtyFlags & 0x2003L) != 0) {
                    if (viewModelNoAvatar) {
                        dirtyFlags |= 0x80000L | 0x8000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x4000000L;
                    }
                }


                // noAvatar drives two views in opposite ways: when true sectionTwo is VISIBLE and
                // avatarTwo GONE, and when false, or with no view model, the reverse.
                viewModelNoAvatarAndroidVISIBLEAndroidGONE = viewModelNoAvatar ? View.VISIBLE : View.GONE;
                noAvatarInvViewModelNoAvatarAndroidVISIBLE = viewModelNoAvatar ? View.GONE : View.VISIBLE;
            }
            // dirty, field 589 (0x800), decides whether emailInput is shown at all: VISIBLE when
            // true, GONE otherwise, including when no view model is set.
            if ((dirtyFlags & 0x2801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dirty
                    viewModelDirty = viewModel.getDirty();
                }
                if ((dirtyFlags & 0x2801L) != 0) {
                    if (viewModelDirty) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModel.dirty ? View.VISIBLE : View.GONE
                viewModelDirtyViewVISIBLEViewGONE = viewModelDirty ? View.VISIBLE : View.GONE;
            }
            // read viewModel.errorVisible ? @drawable/rounded_editext_layout_error_border : @drawable/rounded_editext_selector
            if ((dirtyFlags & 0x2009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                if ((dirtyFlags & 0x2009L) != 0) {
                    if (viewModelErrorVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }


                // The drawable chosen from errorVisible becomes addressInput's background.
                viewModelErrorVisibleAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = viewModelErrorVisible ? androidx.appcompat.content.res.AppCompatResources.getDrawable(addressInput.getContext(), R.drawable.rounded_editext_layout_error_border) : androidx.appcompat.content.res.AppCompatResources.getDrawable(addressInput.getContext(), R.drawable.rounded_editext_selector);
            }
            // read viewModel.firstNameError ? @drawable/rounded_editext_layout_error_border : @drawable/rounded_editext_selector
            if ((dirtyFlags & 0x2011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstNameError
                    viewModelFirstNameError = viewModel.getFirstNameError();
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    if (viewModelFirstNameError) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // The drawable chosen from firstNameError becomes nameInput's background.
                viewModelFirstNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = viewModelFirstNameError ? androidx.appcompat.content.res.AppCompatResources.getDrawable(nameInput.getContext(), R.drawable.rounded_editext_layout_error_border) : androidx.appcompat.content.res.AppCompatResources.getDrawable(nameInput.getContext(), R.drawable.rounded_editext_selector);
            }
            // hasCountry, field 590 (0x200), sets emailInput's background, the error border when
            // true and the selector otherwise.
            if ((dirtyFlags & 0x2201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasCountry
                    viewModelHasCountry = viewModel.getHasCountry();
                }
                if ((dirtyFlags & 0x2201L) != 0) {
                    if (viewModelHasCountry) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModel.hasCountry ? @drawable/rounded_editext_layout_error_border : @drawable/rounded_editext_selector
                viewModelViewModelHasCountryAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector = viewModelHasCountry ? androidx.appcompat.content.res.AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.rounded_editext_layout_error_border) : androidx.appcompat.content.res.AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.rounded_editext_selector);
            }
            // read viewModel.form
            if ((dirtyFlags & 0x2005L) != 0) {
                // This binding registers no observer on the form object itself, so its names are
                // re-read only when field 853 (0x4), a new view model or a full refresh is
                // flagged.
                if (viewModel != null) {
                    // read viewModel.form
                    viewModelForm = viewModel.getForm();
                }


                // A null form, or a null view model, leaves both names null, so noteInput and
                // addressInput are given null text.
                if (viewModelForm != null) {
                    // read viewModel.form.firstName
                    formFirstName = viewModelForm.getFirstName();
                    // read viewModel.form.lastName
                    formLastName = viewModelForm.getLastName();
                }
            }
            // read viewModel.avatarOneVisible ? @dimen/dp_40 : @dimen/dp_15
            if ((dirtyFlags & 0x2081L) != 0) {
                // This block is gated by bit 0x80 (field 603) yet reads getHasCountry, so
                // avatarOne's visibility and phoneInput's start padding follow hasCountry as read
                // in the last pass that saw 0x80, 0x1 or 0x2000.
                if (viewModel != null) {
                    viewModelAvatarOneVisible = viewModel.getHasCountry();
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                    if (viewModelAvatarOneVisible) {
                        dirtyFlags |= 0x2000000L | 0x20000000L;
                    } else {
                        dirtyFlags |= 0x1000000L | 0x10000000L;
                    }
                }


                // getDimension returns pixels, so the padding is dp_40 when the flag is true and
                // dp_15 otherwise, both already converted from their resource units.
                viewModelAvatarOneVisibleAndroidDimenDp40AndroidDimenDp15 = viewModelAvatarOneVisible ? phoneInput.getResources().getDimension(R.dimen.dp_40) : phoneInput.getResources().getDimension(R.dimen.dp_15);
                viewModelAvatarOneVisibleViewVISIBLEViewGONE = viewModelAvatarOneVisible ? View.VISIBLE : View.GONE;
            }
            // read viewModel.filled ? @color/whiteOne : @color/whiteThree
            if ((dirtyFlags & 0x3001L) != 0) {
                // filled, field 56 (0x1000), controls the save button's colour, drawable and
                // enabled state; 0x3001 is the only apply mask containing 0x1000.
                if (viewModel != null) {
                    // read viewModel.filled
                    viewModelFilled = viewModel.getFilled();
                }
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModelFilled) {
                        dirtyFlags |= 0x80000000L | 0x200000000L | 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L | 0x100000000L | 0x1000000000L;
                    }
                }


                // getColorFromResource resolves the colour through saveButton: whiteOne when
                // filled, whiteThree otherwise.
                saveButtonAndroidColorWhiteTextColor = ViewDataBinding.getColorFromResource(saveButton, viewModelFilled ? R.color.whiteOne : R.color.whiteThree);

                viewModelFilledGetRoundedCornerBtnRippleEffectDisabledViewModelFilledGetRoundedCornerBrandBlueBtnRippleEffect = androidx.appcompat.content.res.AppCompatResources.getDrawable(saveButton.getContext(), viewModelFilled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
            }

            // Bio is read here and shown in nameInput.
            if ((dirtyFlags & 0x2021L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bio
                    viewModelBio = viewModel.getBio();
                }
            }
        }
        // A null view model leaves filled false, so the button is disabled and gets the whiteThree
        // colour and the disabled ripple drawable.
        if ((dirtyFlags & 0x3001L) != 0) {

            ViewBindingAdapter.setBackground(this.saveButton, viewModelFilledGetRoundedCornerBtnRippleEffectDisabledViewModelFilledGetRoundedCornerBrandBlueBtnRippleEffect);
            this.saveButton.setEnabled(viewModelFilled);
            this.saveButton.setTextColor(saveButtonAndroidColorWhiteTextColor);
        }
        // Bit 0x2000 comes from invalidateAll, not from setViewModel or property changes, so the
        // click listeners are attached in the constructor's first pass and after later
        // invalidateAll calls; addressInput, noteInput, nameInput, avatarOne, avatarTwo and
        // sectionTwo get none.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.saveButton.setOnClickListener(mCallback5);
            this.emailInput.setOnClickListener(mCallback4);
            this.phoneInput.setOnClickListener(mCallback2);
            this.badge.setOnClickListener(mCallback1);
            this.sectionOne.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            ViewBindingAdapter.setBackground(this.nameInput, viewModelFirstNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector);
        }
        // nameInput gets the bio focus and text handlers, emailInput the location ones, phoneInput
        // the country ones and addressInput the last name ones, while noteInput gets only the
        // first name text watcher and no focus listener.
        if ((dirtyFlags & 0x2001L) != 0) {

            this.nameInput.setOnFocusChangeListener(viewModelLeftFocusListenerAndroidViewViewOnFocusChangeListenerViewModel);
            // Only the after-text-changed slot is filled; the before and on-changed slots are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, viewModelBioTextWatcherAndroidTextTextWatcherViewModel, null);
            this.emailInput.setOnFocusChangeListener(viewModelMiddleFocusListenerAndroidViewViewOnFocusChangeListenerViewModel);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, viewModelLocationTextWatcherAndroidTextTextWatcherViewModel, null);
            this.phoneInput.setOnFocusChangeListener(viewModelBottomFocusListenerAndroidViewViewOnFocusChangeListenerViewModel);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, viewModelCountryTextWatcherAndroidTextTextWatcherViewModel, null);
            this.addressInput.setOnFocusChangeListener(viewModelRightFocusListenerAndroidViewViewOnFocusChangeListenerViewModel);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, viewModelLastNameTextWatcherAndroidTextTextWatcherViewModel, null);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, viewModelFirstNameTextWatcher, null);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelBio);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            ViewBindingAdapter.setBackground(this.emailInput, viewModelViewModelHasCountryAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelLocation);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            this.emailInput.setVisibility(viewModelDirtyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            ViewBindingAdapter.setBackground(this.phoneInput, viewModelLastNameErrorAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            // Applies the pixel value computed in the avatarOne block.
            ViewBindingAdapter.setPaddingStart(this.phoneInput, viewModelAvatarOneVisibleAndroidDimenDp40AndroidDimenDp15);
            this.avatarOne.setVisibility(viewModelAvatarOneVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            TextViewBindingAdapter.setText(this.phoneInput, viewModelCountry);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            ViewBindingAdapter.setBackground(this.addressInput, viewModelErrorVisibleAndroidDrawableRoundedEditextLayoutErrorBorderAndroidDrawableRoundedEditextSelector);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            // addressInput shows form.lastName and noteInput form.firstName.
            TextViewBindingAdapter.setText(this.addressInput, formLastName);
            TextViewBindingAdapter.setText(this.noteInput, formFirstName);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            this.avatarTwo.setVisibility(noAvatarInvViewModelNoAvatarAndroidVISIBLE);
            this.sectionTwo.setVisibility(viewModelNoAvatarAndroidVISIBLEAndroidGONE);
        }
    }

    /**
     * Forwards focus changes to viewModel.onCountryFocus. setValue returns null for a null view
     * model, so a listener over a missing view model is never attached. That is also why value is
     * non-null when onFocusChange runs.
     */
    public static class BottomFocusListener implements android.view.View.OnFocusChangeListener {
        /**
         * Holds the last view model passed to setValue; the instance stays cached in the binding,
         * so a later setValue retargets it instead of creating a new listener.
         */
        private ProfileSetupViewModel value;

        public BottomFocusListener setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0,
                                  boolean arg1) {
            value.onCountryFocus(arg0, arg1);
        }
    }

    /**
     * Forwards text edits in emailInput to onLocationChanged; as with every listener here,
     * setValue returns null for a null view model, so it is never attached without one.
     */
    public static class LocationTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ProfileSetupViewModel value;

        public LocationTextWatcher setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            value.onLocationChanged(arg0);
        }
    }

    /**
     * Forwards text edits in nameInput to onBioChanged.
     */
    public static class BioTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ProfileSetupViewModel value;

        public BioTextWatcher setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            value.onBioChanged(arg0);
        }
    }

    /**
     * Forwards text edits in phoneInput to onCountryChanged.
     */
    public static class CountryTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ProfileSetupViewModel value;

        public CountryTextWatcher setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            value.onCountryChanged(arg0);
        }
    }

    /**
     * Forwards text edits in addressInput to onLastNameChanged.
     */
    public static class LastNameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ProfileSetupViewModel value;

        public LastNameTextWatcher setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            value.onLastNameChanged(arg0);
        }
    }

    /**
     * Forwards text edits in noteInput to onFirstNameChanged.
     */
    public static class FirstNameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private ProfileSetupViewModel value;

        public FirstNameTextWatcher setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            value.onFirstNameChanged(arg0);
        }
    }

    /**
     * Forwards emailInput's focus changes to onLocationFocus.
     */
    public static class MiddleFocusListener implements android.view.View.OnFocusChangeListener {
        private ProfileSetupViewModel value;

        public MiddleFocusListener setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0,
                                  boolean arg1) {
            value.onLocationFocus(arg0, arg1);
        }
    }

    /**
     * Forwards addressInput's focus changes to onLastNameFocus.
     */
    public static class RightFocusListener implements android.view.View.OnFocusChangeListener {
        private ProfileSetupViewModel value;

        public RightFocusListener setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0,
                                  boolean arg1) {
            value.onLastNameFocus(arg0, arg1);
        }
    }

    /**
     * Forwards nameInput's focus changes to onBioFocus.
     */
    public static class LeftFocusListener implements android.view.View.OnFocusChangeListener {
        private ProfileSetupViewModel value;

        public LeftFocusListener setValue(ProfileSetupViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0,
                                  boolean arg1) {
            value.onBioFocus(arg0, arg1);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Marks everything for rebinding: 0x2000 lies in every mask, so the next pass rereads all
     * properties and reattaches both the listeners and the click handlers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any bits already pending, which loses nothing
            // since 0x2000 already selects every block.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    // getters and setters

    @Override
    public void setViewModel(ProfileSetupViewModel ViewModel) {
        // updateRegistration observes the new view model as local field 0, which is the case
        // onFieldChange handles.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask except the 0x2000-only one, so all properties and listeners
            // are reread but the click listeners are not reattached.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 854 before the rebind is requested.
        notifyPropertyChanged(854);
        super.requestRebind();
    }

    /**
     * True while any dirty bit is pending, from construction until a pass clears the flags.
     */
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
    public final void onItemClick(int sourceId,
                                  View callbackArg_0) {
        // The sourceIds map to views and actions as follows: 1 badge → onCancelClicked, 2
        // phoneInput (the country field) → showCountryPicker, 3 sectionOne (the photo) → showAvatarPicker, 4
        // emailInput → showCityPicker, 5 saveButton → onNextClicked. A click with no view model is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean ViewModelJavaLangObjectNull = false;
                // Reads mViewModel once so the null check and the call use the same reference; a
                // sourceId outside 1 to 5 matches no case and does nothing.
                ProfileSetupViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onCancelClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean ViewModelJavaLangObjectNull = false;
                ProfileSetupViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.showCountryPicker();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean ViewModelJavaLangObjectNull = false;
                ProfileSetupViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.showAvatarPicker();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean ViewModelJavaLangObjectNull = false;
                ProfileSetupViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.showCityPicker();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean ViewModelJavaLangObjectNull = false;
                ProfileSetupViewModel ViewModel = mViewModel;


                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    ViewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
