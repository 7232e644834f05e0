/*
 * Binds an EditProfileViewModel to the edit-profile layout. It takes the views out of the inflated
 * layout, pushes view-model values into them, and routes clicks, typing and focus changes back to
 * the view model. Each property change arrives through onFieldChange, which sets one bit in
 * dirtyFlags and asks for a rebind. executeBindings then snapshots and clears those bits and
 * re-reads only the values whose bit is set, before applying text, visibility, backgrounds,
 * padding and listeners. Bit 0x1 (a new or wholly changed view model) and bit 0x10000
 * (invalidateAll) appear in every mask, so either one forces a full pass.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.account.request.ProfileUpdateRequest;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.editprofile.EditProfileViewModel;

/**
 * Observes one object, the view model registered in slot 0. It implements ClickCallback so that
 * the five PositionClickListener instances it creates can report clicks back to onItemClick.
 */
public class UserProfileBinding extends ProfileEditBinding3 implements PositionClickListener.ClickCallback {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot of the bindings array where mapBindings stores that view. These
     * views are found by id rather than by a binding tag, and they fill slots 18 to 26.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view taken from slot 0. It is kept in this class because it is not among the views
     * passed to the superclass constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;
    /**
     * Taken from slot 2, also not handed to the superclass. Its visibility follows the
     * personal-account case of businessAccount.
     */
    private final de.hdodenhof.circleimageview.CircleImageView profileImage;
    /**
     * The five click listeners carry the numbers 1 to 5, and each number is a case in
     * onItemClick's switch.
     */
    private final android.view.View.OnClickListener onClickListener4;
    private final android.view.View.OnClickListener onClickListener5;
    private final android.view.View.OnClickListener onClickListener2;
    private final android.view.View.OnClickListener onClickListener3;
    private final android.view.View.OnClickListener onClickListener1;
    /**
     * These twelve holders are created lazily, on the first pass that has a non-null view model.
     * After that they are reused, and each later pass only re-points them at the current view
     * model through setValue.
     */
    private BioFocusListener bioFocusListener;
    private WebsiteTextWatcher websiteTextWatcher;
    private UserIdTextWatcher userIdTextWatcher;
    private BioTextWatcher bioTextWatcher;
    private WebsiteFocusListener websiteFocusListener;
    private UserIdFocusListener userIdFocusListener;
    private NameFocusListener nameFocusListener;
    private LocationTextWatcher locationTextWatcher;
    private PhoneTextWatcher phoneTextWatcher;
    private LocationFocusListener locationFocusListener;
    private PhoneFocusListener phoneFocusListener;
    private NameTextWatcher nameTextWatcher;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x10000.
     * Bits 0x1 to 0x8000 each mark one view-model input as stale, and 0x10000 marks everything
     * stale.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor casts. For example,
        // bindings[18] is passed on as the ToolbarView and bindings[26] as the first
        // ConstraintLayout argument.
        sViewsWithIds.put(R.id.header_toolbar_container, 18);
        sViewsWithIds.put(R.id.constraint_user_bg, 19);
        sViewsWithIds.put(R.id.img_custom_thumbnail, 20);
        sViewsWithIds.put(R.id.iv_profile_image_placeholder, 21);
        sViewsWithIds.put(R.id.iv_profile_bg, 22);
        sViewsWithIds.put(R.id.iv_profile_skull_overlay, 23);
        sViewsWithIds.put(R.id.btn_edit_photo, 24);
        sViewsWithIds.put(R.id.opacityFilter1, 25);
        sViewsWithIds.put(R.id.basic_info_container, 26);
    }
    /**
     * mapBindings fills a 27-element array, slots 0 to 26, from the root's tagged views and the
     * views listed in sViewsWithIds. The private constructor then casts each slot to its view
     * type.
     */
    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single observed object, the view model that setViewModel registers in
        // slot 0. The casts below must follow the superclass parameter order, and a slot holding a
        // different view type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tag each tagged view carried so that mapBindings could find it. Views located
        // through sViewsWithIds are not touched here.
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.zipInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.bannerAvatar.setTag(null);
        this.avatarImage.setTag(null);
        this.badgeAvatar.setTag(null);
        this.rootLayout.setTag(null);
        // The root layout and the profile image are stored in this class's own final fields,
        // because the superclass is not given them.
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.profileImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.profileImage.setTag(null);
        this.actionsLayout.setTag(null);
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        this.headerText.setTag(null);
        // Marks the root with this binding, which is how the data binding library later looks up
        // an existing binding for the same view.
        setRootTag(root);
        // The number given to each listener matches a case in onItemClick. For example,
        // submitButton gets 5 below, which leads to onSubmitButton.
        this.onClickListener4 = new PositionClickListener(this, 4);
        this.onClickListener5 = new PositionClickListener(this, 5);
        this.onClickListener2 = new PositionClickListener(this, 2);
        this.onClickListener3 = new PositionClickListener(this, 3);
        this.onClickListener1 = new PositionClickListener(this, 1);
        // Must come after every field above is set. It marks all inputs stale and requests the
        // first pass, and that pass is the one that installs the click listeners, because their
        // block only runs when bit 0x10000 is set.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any single bits already pending are dropped. Nothing is lost,
     * because 0x10000 is part of every mask in executeBindings and therefore re-reads every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero dirty bit means a pass is still owed. There are no included bindings whose state
     * would also need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order matters. updateRegistration moves the property observer from any previous view
     * model to this one, or drops it for null. Then the field is set, and bit 0x1 is marked so
     * that the next pass re-reads every property of the new object.
     */
    @Override
    public void setViewModel(EditProfileViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that its view-model variable changed, passing 854
        // as that variable's id.
        notifyPropertyChanged(854);
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        super.requestRebind();
    }

    /**
     * The library calls this when an observed slot reports a change. Only slot 0, the view model,
     * exists. Returning true schedules a rebind, and returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((EditProfileViewModel) variable, variableId);
        }
        return false;
    }

    // Maps each changed property id of the view model to its dirty flag bit.
    private boolean onChangeViewModel(EditProfileViewModel viewModel, int fieldId) {
        // Id 0 sets bit 0x1, the same bit that setViewModel uses. Because 0x1 is in every mask of
        // executeBindings, that one notification refreshes every value. Each other id sets a
        // single bit that exactly one block tests.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 446) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 625) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 853) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 648) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 580) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 600) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 603) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 590) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 589) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 754) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Ids that map to no bit return false, so changes to properties this layout does not read
        // schedule no pass at all.
        return false;
    }

    /**
     * Works in two phases. First, every value whose bit is set is computed into a local. Then the
     * views are updated under the same masks, so a view is only written when one of its inputs may
     * have changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A property change that arrives during this
        // pass sets a fresh bit and causes another pass, instead of being wiped out by a clear at
        // the end.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so every value in this pass comes from the same view model even if
        // setViewModel runs meanwhile.
        EditProfileViewModel viewModel = this.viewModel;
        // A default survives only when its block is skipped, and in that case the same mask also
        // skips the view update. With a null view model the blocks still run, leaving strings and
        // listeners null and booleans false.
        boolean viewModelUrlError = false;
        int businessAccountVisibility = 0;
        int personalAccountVisibility = 0;
        int profileLoadedVisibility = 0;
        int coverChangedVisibility = 0;
        float cityInputPadding = 0.0F;
        String viewModelUserId = null;
        String viewModelLocationText = null;
        String profileInstruction = null;
        String profileDataWebsite = null;
        String profileDataFirstName = null;
        String profileDataLastName = null;
        String coverInstruction = null;
        String viewModelProfileCategory = null;
        Drawable nameInputBackground = null;
        Drawable emailInputBackground = null;
        Drawable phoneInputBackground = null;
        Drawable addressInputBackground = null;
        Drawable cityInputBackground = null;
        Drawable zipInputBackground = null;
        BioFocusListener viewModelOnBioFocusChange = null;
        WebsiteTextWatcher viewModelOnWebsiteChange = null;
        UserIdTextWatcher viewModelOnUserIdChange = null;
        BioTextWatcher viewModelOnBioChange = null;
        WebsiteFocusListener viewModelOnWebsiteFocusChange = null;
        UserIdFocusListener viewModelOnUserIdFocusChange = null;
        NameFocusListener viewModelOnNameFocusChange = null;
        LocationTextWatcher viewModelOnLocationChange = null;
        PhoneTextWatcher viewModelOnPhoneChange = null;
        LocationFocusListener viewModelOnLocationFocusChange = null;
        PhoneFocusListener viewModelOnPhoneFocusChange = null;
        NameTextWatcher viewModelOnNameChange = null;

        // 0x1ffff covers every bit from 0x1 to 0x10000, so this only skips computing when nothing
        // is dirty at all.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // safeUnbox turns a null Boolean, or a missing view model, into false. So without a
            // view model the personal-account views are shown and the business ones are GONE.
            if ((dirtyFlags & 0x10003L) != 0) {
                    // read viewModel.businessAccount
                    boolean businessAccount = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getBusinessAccount() : null);
                if((dirtyFlags & 0x10003L) != 0) {
                    if(businessAccount) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                    // Example: businessAccount true makes emailInput, phoneInput and badgeAvatar
                    // VISIBLE and hides firstNameInput, avatarImage, profileImage and
                    // actionsLayout. False swaps all seven.
                    businessAccountVisibility = businessAccount ? View.VISIBLE : View.GONE;
                    personalAccountVisibility = businessAccount ? View.GONE : View.VISIBLE;
            }
            // With a null view model the id stays null, and setText below empties cityInput
            // instead of leaving stale text in it.
            if ((dirtyFlags & 0x10801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId = viewModel.getUserId();
                    }
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.locationText
                        viewModelLocationText = viewModel.getLocationText();
                    }
            }
            // Only bit 0x1 (or the full-pass bit) reaches this block, so the listeners are
            // re-pointed when the view model object itself changes, not on each property change.
            if ((dirtyFlags & 0x10001L) != 0) {
                    if (viewModel != null) {
                        // Each holder is created once, cached in its field, re-targeted by
                        // setValue and returned. With a null view model none of these lines runs,
                        // so every listener below is set to null and removed from its view.
                        viewModelOnBioFocusChange = (((bioFocusListener == null) ? (bioFocusListener = new BioFocusListener()) : bioFocusListener).setValue(viewModel));
                        viewModelOnWebsiteChange = (((websiteTextWatcher == null) ? (websiteTextWatcher = new WebsiteTextWatcher()) : websiteTextWatcher).setValue(viewModel));
                        viewModelOnUserIdChange = (((userIdTextWatcher == null) ? (userIdTextWatcher = new UserIdTextWatcher()) : userIdTextWatcher).setValue(viewModel));
                        viewModelOnBioChange = (((bioTextWatcher == null) ? (bioTextWatcher = new BioTextWatcher()) : bioTextWatcher).setValue(viewModel));
                        viewModelOnWebsiteFocusChange = (((websiteFocusListener == null) ? (websiteFocusListener = new WebsiteFocusListener()) : websiteFocusListener).setValue(viewModel));
                        viewModelOnUserIdFocusChange = (((userIdFocusListener == null) ? (userIdFocusListener = new UserIdFocusListener()) : userIdFocusListener).setValue(viewModel));
                        viewModelOnNameFocusChange = (((nameFocusListener == null) ? (nameFocusListener = new NameFocusListener()) : nameFocusListener).setValue(viewModel));
                        viewModelOnLocationChange = (((locationTextWatcher == null) ? (locationTextWatcher = new LocationTextWatcher()) : locationTextWatcher).setValue(viewModel));
                        viewModelOnPhoneChange = (((phoneTextWatcher == null) ? (phoneTextWatcher = new PhoneTextWatcher()) : phoneTextWatcher).setValue(viewModel));
                        viewModelOnLocationFocusChange = (((locationFocusListener == null) ? (locationFocusListener = new LocationFocusListener()) : locationFocusListener).setValue(viewModel));
                        viewModelOnPhoneFocusChange = (((phoneFocusListener == null) ? (phoneFocusListener = new PhoneFocusListener()) : phoneFocusListener).setValue(viewModel));
                        viewModelOnNameChange = (((nameTextWatcher == null) ? (nameTextWatcher = new NameTextWatcher()) : nameTextWatcher).setValue(viewModel));
                    }
            }
            // Controls only addressInput's visibility, which is VISIBLE once the profile is
            // reported loaded and GONE before that.
            if ((dirtyFlags & 0x14001L) != 0) {
                    boolean viewModelProfileLoaded = false;
                    if (viewModel != null) {
                        // read viewModel.profileLoaded
                        viewModelProfileLoaded = viewModel.getProfileLoaded();
                    }
                if((dirtyFlags & 0x14001L) != 0) {
                    if(viewModelProfileLoaded) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    profileLoadedVisibility = viewModelProfileLoaded ? View.VISIBLE : View.GONE;
            }
            // An error selects the error-border drawable, otherwise the normal selector. The
            // drawable is loaded through the target view's own context, here addressInput's, so it
            // resolves against that view's theme.
            if ((dirtyFlags & 0x11001L) != 0) {
                    boolean viewModelBioError = false;
                    if (viewModel != null) {
                        viewModelBioError = viewModel.getBioError();
                    }
                if((dirtyFlags & 0x11001L) != 0) {
                    if(viewModelBioError) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // context and backgroundRes are declared per block, which keeps each block's
                    // choice separate from the blocks that follow.
                    Context context;
                    int backgroundRes;
                    if (viewModelBioError) {
                        context = this.addressInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.addressInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    addressInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // One string feeds both titleText and cancelButton in the apply phase.
            if ((dirtyFlags & 0x10005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profileInstruction
                        profileInstruction = viewModel.getProfileInstruction();
                    }
            }
            // One flag drives two outputs: cityInput's start padding and bannerAvatar's
            // visibility.
            if ((dirtyFlags & 0x10401L) != 0) {
                    boolean viewModelCoverChanged = false;
                    if (viewModel != null) {
                        // read viewModel.coverChanged
                        viewModelCoverChanged = viewModel.getCoverChanged();
                    }
                if((dirtyFlags & 0x10401L) != 0) {
                    if(viewModelCoverChanged) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }

                    // read viewModel.coverChanged ? @dimen/dp_40 : @dimen/dp_15
                    Resources resources;
                    int paddingRes;
                    if (viewModelCoverChanged) {
                        resources = this.cityInput.getResources();
                        paddingRes = R.dimen.dp_40;
                    } else {
                        resources = this.cityInput.getResources();
                        paddingRes = R.dimen.dp_15;
                    }
                    // getDimension returns pixels for the current density as a float. For example,
                    // a 15dp dimension on a density-2 screen gives 30.0, and setPaddingStart
                    // converts that to a whole pixel size.
                    cityInputPadding = resources.getDimension(paddingRes);

                    coverChangedVisibility = viewModelCoverChanged ? View.VISIBLE : View.GONE;
            }
            // The name error flag styles emailInput's background.
            if ((dirtyFlags & 0x10011L) != 0) {
                    boolean viewModelNameError = false;
                    if (viewModel != null) {
                        viewModelNameError = viewModel.getNameError();
                    }
                if((dirtyFlags & 0x10011L) != 0) {
                    if(viewModelNameError) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                    Context context;
                    int backgroundRes;
                    if (viewModelNameError) {
                        context = this.emailInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.emailInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    emailInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // The location error flag styles cityInput's background.
            if ((dirtyFlags & 0x10201L) != 0) {
                    boolean viewModelLocationError = false;
                    if (viewModel != null) {
                        viewModelLocationError = viewModel.getLocationError();
                    }
                if((dirtyFlags & 0x10201L) != 0) {
                    if(viewModelLocationError) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                    Context context;
                    int backgroundRes;
                    if (viewModelLocationError) {
                        context = this.cityInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.cityInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    cityInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // The email error flag styles zipInput's background.
            if ((dirtyFlags & 0x10041L) != 0) {
                    boolean viewModelEmailError = false;
                    if (viewModel != null) {
                        viewModelEmailError = viewModel.getEmailError();
                    }
                if((dirtyFlags & 0x10041L) != 0) {
                    if(viewModelEmailError) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    Context context;
                    int backgroundRes;
                    if (viewModelEmailError) {
                        context = this.zipInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.zipInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    zipInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // The phone error flag styles nameInput's background.
            if ((dirtyFlags & 0x10081L) != 0) {
                    boolean viewModelPhoneError = false;
                    if (viewModel != null) {
                        viewModelPhoneError = viewModel.getPhoneError();
                    }
                if((dirtyFlags & 0x10081L) != 0) {
                    if(viewModelPhoneError) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    Context context;
                    int backgroundRes;
                    if (viewModelPhoneError) {
                        context = this.nameInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.nameInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    nameInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // The url error flag styles phoneInput's background.
            if ((dirtyFlags & 0x18001L) != 0) {
                    if (viewModel != null) {
                        viewModelUrlError = viewModel.getUrlError();
                    }
                if((dirtyFlags & 0x18001L) != 0) {
                    if(viewModelUrlError) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    Context context;
                    int backgroundRes;
                    if (viewModelUrlError) {
                        context = this.phoneInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_layout_error_border;
                    } else {
                        context = this.phoneInput.getContext();
                        backgroundRes = R.drawable.rounded_editext_selector;
                    }
                    phoneInputBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);
            }
            // A null view model or null profile data leaves all three strings null. That clears
            // emailInput, phoneInput, zipInput and firstNameInput on the apply step.
            if ((dirtyFlags & 0x10021L) != 0) {
                ProfileUpdateRequest viewModelProfileData = null;
                if (viewModel != null) {
                    // read viewModel.profileData
                    viewModelProfileData = viewModel.getProfileData();
                }
                // The first name is read once and used for two views, emailInput and
                // firstNameInput.
                if (viewModelProfileData != null) {
                    profileDataWebsite = viewModelProfileData.getWebsite();
                    profileDataFirstName = viewModelProfileData.getFirstName();
                    profileDataLastName = viewModelProfileData.getLastName();
                }
            }
            // Feeds headerText only.
            if ((dirtyFlags & 0x10009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.coverInstruction
                        coverInstruction = viewModel.getCoverInstruction();
                    }
            }
            // Feeds nameInput's text.
            if ((dirtyFlags & 0x10101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profileCategory
                        viewModelProfileCategory = viewModel.getProfileCategory();
                    }
            }
        }
        // Click listeners depend on no view-model value, since onItemClick reads the view model at
        // click time. So they are set only on a full pass, and the first pass after construction
        // is one.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.submitButton.setOnClickListener(this.onClickListener5);
            this.addressInput.setOnClickListener(this.onClickListener4);
            this.cityInput.setOnClickListener(this.onClickListener3);
            this.rootLayout.setOnClickListener(this.onClickListener1);
            this.cancelButton.setOnClickListener(this.onClickListener2);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
                // The background is applied in the same mask as the phone error flag read above,
                // so it changes only when that flag may have changed.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameInput, nameInputBackground);
        }
        // Text watchers are given only as the after-text-changed callback. The adapter removes the
        // watcher it installed earlier on the same view before adding the new one. Pairings by
        // holder: nameInput gets Website, emailInput gets Name, phoneInput gets Bio, addressInput
        // gets Location, cityInput gets UserId, and zipInput gets Phone.
        if ((dirtyFlags & 0x10001L) != 0) {
            this.nameInput.setOnFocusChangeListener(viewModelOnWebsiteFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, viewModelOnWebsiteChange, null);
            this.emailInput.setOnFocusChangeListener(viewModelOnNameFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, viewModelOnNameChange, null);
            this.phoneInput.setOnFocusChangeListener(viewModelOnBioFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, viewModelOnBioChange, null);
            this.addressInput.setOnFocusChangeListener(viewModelOnLocationFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, viewModelOnLocationChange, null);
            this.cityInput.setOnFocusChangeListener(viewModelOnUserIdFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, viewModelOnUserIdChange, null);
            this.zipInput.setOnFocusChangeListener(viewModelOnPhoneFocusChange);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, viewModelOnPhoneChange, null);
            // firstNameInput shares the NameTextWatcher instance with emailInput and gets no focus
            // listener, so edits in either field reach onNameChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, viewModelOnNameChange, null);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            // A null category clears nameInput's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelProfileCategory);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emailInput, emailInputBackground);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            // Website goes to phoneInput and the last name to zipInput, while the first name fills
            // both emailInput and firstNameInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, profileDataFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, profileDataWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipInput, profileDataLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, profileDataFirstName);
        }
        // Every visibility here comes from the single businessAccount boolean computed above, so
        // each side is shown or hidden together.
        if ((dirtyFlags & 0x10003L) != 0) {
            this.emailInput.setVisibility(businessAccountVisibility);
            this.phoneInput.setVisibility(businessAccountVisibility);
            this.firstNameInput.setVisibility(personalAccountVisibility);
            this.avatarImage.setVisibility(personalAccountVisibility);
            this.badgeAvatar.setVisibility(businessAccountVisibility);
            this.profileImage.setVisibility(personalAccountVisibility);
            this.actionsLayout.setVisibility(personalAccountVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.phoneInput, phoneInputBackground);
        }
        if ((dirtyFlags & 0x11001L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addressInput, addressInputBackground);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelLocationText);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // addressInput is GONE until the profile is loaded, and this is applied after its
            // background and text in the same pass.
            this.addressInput.setVisibility(profileLoadedVisibility);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cityInput, cityInputBackground);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            // Padding and banner visibility both come from the same coverChanged value, so they
            // always change together.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.cityInput, cityInputPadding);
            this.bannerAvatar.setVisibility(coverChangedVisibility);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            // cityInput shows the user id, while its start padding and background come from other
            // flags.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityInput, viewModelUserId);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.zipInput, zipInputBackground);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, profileInstruction);
            // The same instruction string is shown in both titleText and cancelButton.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, profileInstruction);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, coverInstruction);
        }
    }

    /**
     * Each case calls one view-model action only when a view model is set, so a click with none
     * does nothing. Mapping by listener number: 1 (rootLayout) calls pickCoverImage, 2
     * (cancelButton) calls pickPhoto, 3 (cityInput) calls showCountryPicker, 4 (addressInput)
     * calls showCityPicker, and 5 (submitButton) calls onSubmitButton. An unknown id matches no
     * case and is ignored.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        EditProfileViewModel viewModel = this.viewModel;
        boolean viewModelOnContactButton = false;
        boolean viewModelOnCancelButton = false;
        boolean viewModelPickPhoto = false;
        boolean viewModelPickCoverImage = false;
        boolean viewModelOnSubmitButton = false;

        switch(sourceId) {
            case 4: {
                viewModelOnContactButton = (viewModel) != (null);
                if (viewModelOnContactButton) {
                    viewModel.showCityPicker();
                }
                break;
            }
            case 5: {
                viewModelOnSubmitButton = (viewModel) != (null);
                if (viewModelOnSubmitButton) {
                    viewModel.onSubmitButton();
                }
                break;
            }
            case 2: {
                viewModelPickPhoto = (viewModel) != (null);
                if (viewModelPickPhoto) {
                    viewModel.pickPhoto();
                }
                break;
            }
            case 3: {
                viewModelOnCancelButton = (viewModel) != (null);
                if (viewModelOnCancelButton) {
                    viewModel.showCountryPicker();
                }
                break;
            }
            case 1: {
                viewModelPickCoverImage = (viewModel) != (null);
                if (viewModelPickCoverImage) {
                    viewModel.pickCoverImage();
                }
                break;
            }
        }
    }
    /**
     * Focus holder installed on zipInput; it forwards to onLastNameFocusChange. setValue returns
     * null for a null view model, so its result can go straight to setOnFocusChangeListener and
     * clear the listener. The precondition is that the last setValue had a non-null view model,
     * otherwise onFocusChange throws NullPointerException.
     */
    public static class PhoneFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public PhoneFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onLastNameFocusChange(view ,hasFocus); 
        }
    }
    /**
     * Installed on addressInput. It forwards focus changes to onLocationFocusChange, with the same
     * setValue rule as the other holders.
     */
    public static class LocationFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public LocationFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onLocationFocusChange(view ,hasFocus); 
        }
    }
    /**
     * After-text callback installed on zipInput. Each finished edit passes the Editable to
     * onLastNameChange.
     */
    public static class PhoneTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public PhoneTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onLastNameChange(editable ); 
        }
    }
    /**
     * One instance serves both emailInput and firstNameInput, and forwards edits to onNameChange.
     */
    public static class NameTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public NameTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onNameChange(editable ); 
        }
    }
    /**
     * Installed on nameInput. Focus changes there reach onBioFocusChange.
     */
    public static class WebsiteFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public WebsiteFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onBioFocusChange(view ,hasFocus); 
        }
    }
    /**
     * Installed on nameInput. Edits there reach onBioChange.
     */
    public static class WebsiteTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public WebsiteTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onBioChange(editable ); 
        }
    }
    /**
     * Installed on cityInput. Edits there reach onCountryChange.
     */
    public static class UserIdTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public UserIdTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onCountryChange(editable ); 
        }
    }
    /**
     * Installed on emailInput. Focus changes there reach onNameFocusChange.
     */
    public static class NameFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public NameFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onNameFocusChange(view ,hasFocus); 
        }
    }
    /**
     * Installed on addressInput. Edits there reach onLocationChange.
     */
    public static class LocationTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public LocationTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onLocationChange(editable ); 
        }
    }
    /**
     * Installed on cityInput. Focus changes there reach onCountryFocusChange.
     */
    public static class UserIdFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public UserIdFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onCountryFocusChange(view ,hasFocus); 
        }
    }
    /**
     * Installed on phoneInput. Edits there reach onWebsiteChange.
     */
    public static class BioTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private EditProfileViewModel value;
        public BioTextWatcher setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) { 
            this.value.onWebsiteChange(editable ); 
        }
    }
    /**
     * Installed on phoneInput. Focus changes there reach onWebsiteFocusChange.
     */
    public static class BioFocusListener implements android.view.View.OnFocusChangeListener{
        private EditProfileViewModel value;
        public BioFocusListener setValue(EditProfileViewModel viewModel) {
            this.value = viewModel ;
            return (value==null) ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) { 
            this.value.onWebsiteFocusChange(view ,hasFocus); 
        }
    }
}
