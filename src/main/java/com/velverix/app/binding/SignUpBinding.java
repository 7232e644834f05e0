/*
 * Binds the sign-up form views to a SignUpViewModel: the model's flags and strings become input
 * backgrounds, icons, error texts, visibilities and the submit button's state, and user input
 * flows back to the model. The constructor takes the views from the array that
 * ViewDataBinding.mapBindings builds and creates ten numbered PositionClickListeners that route
 * clicks to onItemClick. Model property changes arrive through onFieldChange and updateDirtyFlag,
 * which set bits in mDirtyFlags under the object's lock. executeBindings then takes and clears
 * those bits, computes only the values whose bits are set, and writes them to the views.
 * invalidateAll sets bit 0x20000, which runs every block and attaches the click listeners;
 * setViewModel sets bit 0x1, which recomputes every model-dependent block and re-binds the cached
 * listener adapters.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.signup.SignUpViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

/**
 * View fields shared with other forms come from FormBinding; implementing ClickCallback lets each
 * PositionClickListener created here call back into onItemClick with its own number.
 */
public class SignUpBinding extends FormBinding implements PositionClickListener.ClickCallback {

    /**
     * Passed to mapBindings as the included-layout table; null means the layout has no <include>
     * bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that carry an id but no binding expression to their slot in the bindings array,
     * slots 21 to 32, after the slots mapBindings gives to tagged binding views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 21 becomes the ToolbarView argument passed to FormBinding in the private
        // constructor.
        sViewsWithIds.put(R.id.header_toolbar_container, 21);
        sViewsWithIds.put(R.id.tv_sub_header, 22);
        sViewsWithIds.put(R.id.tv_first_link, 23);
        sViewsWithIds.put(R.id.tv_first_link3, 24);
        sViewsWithIds.put(R.id.tv_or_signup_with, 25);
        sViewsWithIds.put(R.id.btn_continue_with_apple, 26);
        sViewsWithIds.put(R.id.img_facebook, 27);
        sViewsWithIds.put(R.id.tv_facebook, 28);
        sViewsWithIds.put(R.id.img_google, 29);
        sViewsWithIds.put(R.id.tv_google, 30);
        sViewsWithIds.put(R.id.tv_already_have_an_account_white_label, 31);
        sViewsWithIds.put(R.id.tv_have_an_account_white_label, 32);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private final AppCompatImageButton mBackButton;
    private final AppCompatButton mSubmitButton;
    /**
     * Slot 26 is the same view passed as FormBinding's first constructor argument, so both classes
     * refer to one object.
     */
    private final ConstraintLayout mAppleButton;
    // variables
    private ConfirmPasswordFocusListener mConfirmPasswordFocusListener;
    /**
     * Each listener-adapter field in this group stays null until executeBindings first runs with a
     * non-null model; it is then created once and re-bound to each later model instead of being
     * allocated again.
     */
    private RememberCheckedListener mRememberCheckedListener;
    private ConfirmPasswordTextWatcher mConfirmPasswordTextWatcher;
    private PasswordFocusListener mPasswordFocusListener;
    private EmailTextWatcher mEmailTextWatcher;
    private UsernameFocusListener mUsernameFocusListener;
    private UsernameTextWatcher mUsernameTextWatcher;
    private EmailFocusListener mEmailFocusListener;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mClickCallback6;
    /**
     * Each callback is attached to its view only in the 0x20000 block of executeBindings; when
     * clicked it calls onItemClick with the number it got in the constructor.
     */
    private final android.view.View.OnClickListener mClickCallback4;
    private final android.view.View.OnClickListener mClickCallback7;
    private final android.view.View.OnClickListener mClickCallback5;
    private final android.view.View.OnClickListener mClickCallback9;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback3;
    private final android.view.View.OnClickListener mClickCallback8;
    private final android.view.View.OnClickListener mClickCallback2;
    private final android.view.View.OnClickListener mClickCallback10;

    /**
     * mapBindings walks the root's view tree and fills an array of 33 slots (0 to 32): tagged
     * binding views land in slots 0 to 20 and the id-only views from sViewsWithIds in 21 to 32;
     * the private constructor then casts each slot.
     */
    public SignUpBinding(DataBindingComponent dataBindingComponent, View root) {

        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private SignUpBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {

        // The third argument is ViewDataBinding's local field count; 1 matches the single observed
        // field, index 0, that setViewModel registers the model under.
        super(dataBindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatButton) bindings[15]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (ToolbarView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        );

        // — Views & bindings
        this.firstSection.setTag(null);
        // Clearing each view's tag removes the binding tag mapBindings used to find it, so the
        // view's tag is free for other use once binding is set up.
        this.secondSection.setTag(null);
        this.submitButton.setTag(null);
        this.rememberCheck.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.nameInput.setTag(null);
        this.passwordConfirmInput.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        // Index 0 is the root layout. Indices 16, 20 and 26 are views held only by this class, not by
        // FormBinding.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackButton = (AppCompatImageButton) bindings[16];
        this.mBackButton.setTag(null);
        this.mSubmitButton = (AppCompatButton) bindings[20];
        this.mSubmitButton.setTag(null);
        this.mAppleButton = (ConstraintLayout) bindings[26];
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root again.
        setRootTag(root);

        // — Item click listeners
        this.mClickCallback6 = new PositionClickListener(this, 6);
        // The numbers 1 to 10 are the sourceId values that onItemClick switches on; no two
        // callbacks share a number.
        this.mClickCallback4 = new PositionClickListener(this, 4);
        this.mClickCallback7 = new PositionClickListener(this, 7);
        this.mClickCallback5 = new PositionClickListener(this, 5);
        this.mClickCallback9 = new PositionClickListener(this, 9);
        this.mClickCallback1 = new PositionClickListener(this, 1);
        this.mClickCallback3 = new PositionClickListener(this, 3);
        this.mClickCallback8 = new PositionClickListener(this, 8);
        this.mClickCallback2 = new PositionClickListener(this, 2);
        this.mClickCallback10 = new PositionClickListener(this, 10);

        // Must run last: it sets bit 0x20000 and requests a rebind, and that pass reads the click
        // callbacks assigned just above.
        invalidateAll();
    }

    /**
     * Returns true if at least one binding has pending state changes.
     *
     * Synchronised via {@code this}.
     *
     * @return {@code true} if a view re-render is needed
     */
    @Override
    public boolean hasPendingBindings() {

        // The lock matches the writers of mDirtyFlags (invalidateAll, updateDirtyFlag,
        // setViewModel, executeBindings), so a change made on another thread is seen here; after
        // executeBindings clears the flags this returns false until the next change.
        synchronized (this) {

            if (this.mDirtyFlags != 0) {

                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigned rather than OR-ed, which also replaces the initial -1; 0x20000 is part of
            // every mask tested in executeBindings, so this one bit makes every compute and apply
            // block run, including the one that attaches click listeners.
            mDirtyFlags = 0x20000;
        }

        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    /**
     * Whitelist dispatcher — only {@link SignUpViewModel} is watched.
     *
     * @param localFieldId
     *        the index of the changed field (only 0 = ViewModel
     *         is monitored).
     * @param object
     *        the observable instance whose property changed.
     * @param dirtyFlagId
     *        the id of the changed property.
     * @return {@code true} if the dirty flag was updated (triggers
     *         re-bind); {@code false} if the change was ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int dirtyFlagId) {

        // Field 0 is the only field registered, by updateRegistration(0, ...) in setViewModel, so
        // object can be cast to SignUpViewModel there.
        switch (localFieldId) {

            case 0
                    :
                /* Cast & forward to the ViewModel-specific flag updater */
                return updateDirtyFlag((SignUpViewModel) object, dirtyFlagId);
        }
        // Any other field index leaves the flags unchanged, and false tells the caller no rebind
        // is needed.
        return false;
    }

    /**
     * Sets the bit in {@link #mDirtyFlags} that belongs to the changed
     * ViewModel property, so that only the views depending on it are
     * re-bound.
     *
     * @param featureViewModel
     *        the ViewModel whose property changed.
     * @param updatedDirtyFlagId
     *        the id of the changed property.
     * @return {@code true} if the id matched a known property;
     * {@code false} otherwise.
     */
    private boolean updateDirtyFlag(SignUpViewModel featureViewModel, int updatedDirtyFlagId) {

        // Boolean used to describe if the flag was updated
        boolean updatedFlag;
        // Distribute ID to different bindings
        if (updatedDirtyFlagId == 0) {

            synchronized (this) {
                // Id 0 sets 0x1, a bit found in every model-reading mask of executeBindings, so it
                // recomputes all model-dependent views just as setViewModel does.
                mDirtyFlags |= 0x1L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 374) {

            synchronized (this) {
                // Id 374 sets 0x2; only mask 0x20003 contains it, so just nameInput's background
                // is recomputed.
                mDirtyFlags |= 0x2L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 194) {

            synchronized (this) {
                // Id 194 sets 0x4, read only by mask 0x20005: the visibility of captionText, the
                // username error label.
                mDirtyFlags |= 0x4L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 191) {

            synchronized (this) {
                // Id 191 sets 0x8, read only by mask 0x20009: the text of captionText.
                mDirtyFlags |= 0x8L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 873) {

            synchronized (this) {
                // Id 873 sets 0x10, read only by mask 0x20011: the iconFour drawable.
                mDirtyFlags |= 0x10L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 332) {

            synchronized (this) {
                // Id 332 sets 0x20, read only by mask 0x20021: passwordInput's background.
                mDirtyFlags |= 0x20L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 176) {

            synchronized (this) {
                // Id 176 sets 0x40, read only by mask 0x20041: emailInput's background.
                mDirtyFlags |= 0x40L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 193) {

            synchronized (this) {
                // Id 193 sets 0x80, read only by mask 0x20081: the visibility of subtitleText, the
                // email error label.
                mDirtyFlags |= 0x80L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 190) {

            synchronized (this) {
                // Id 190 sets 0x100, read only by mask 0x20101: the text of subtitleText.
                mDirtyFlags |= 0x100L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 174) {

            synchronized (this) {
                // Id 174 sets 0x200, read only by mask 0x20201: the iconTwo drawable.
                mDirtyFlags |= 0x200L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 409) {

            synchronized (this) {
                // Id 409 sets 0x400, read only by mask 0x20401: passwordConfirmInput's background.
                mDirtyFlags |= 0x400L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 267) {

            synchronized (this) {
                // Id 267 sets 0x800, read only by mask 0x20801: the eye drawable on iconOne.
                mDirtyFlags |= 0x800L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 618) {

            synchronized (this) {
                // Id 618 sets 0x1000, read only by mask 0x21001: iconOne's visibility.
                mDirtyFlags |= 0x1000L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 410) {

            synchronized (this) {
                // Id 410 sets 0x2000, read only by mask 0x22001: the iconThree drawable.
                mDirtyFlags |= 0x2000L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 189) {

            synchronized (this) {
                // Id 189 sets 0x4000, read only by mask 0x24001: footerText's message.
                mDirtyFlags |= 0x4000L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 192) {

            synchronized (this) {
                // Id 192 sets 0x8000, read only by mask 0x28001: footerText's colour.
                mDirtyFlags |= 0x8000L;
            }
            updatedFlag = true;
        }
        else if (updatedDirtyFlagId == 56) {

            synchronized (this) {
                // Id 56 sets 0x10000, read only by mask 0x30001: the submit button's background,
                // enabled state and text colour.
                mDirtyFlags |= 0x10000L;
            }
            updatedFlag = true;
        }
        else {

            // No flag updated
            updatedFlag = false;
        }
        // An unmatched id returns false, so notifications for properties this layout does not use
        // trigger no rebind.
        return updatedFlag;
    }

    /**
     * Core rendering method.
     *
     * <p>Sequence:
     * <ol>
     *   <li>Snapshots and clears {@link #mDirtyFlags}.</li>
     *   <li>Reads the current state from {@link SignUpViewModel}.</li>
     *   <li>Computes drawables, colors, visibility, and listeners from
     *       the snapshot &mdash; skips every block whose dirty bits
     *       are zero.</li>
     *   <li>Applies all computed values to the View hierarchy.</li>
     * </ol>
     *
     * @see #mDirtyFlags
     * @see #updateDirtyFlag
     * @see #invalidateAll
     */
    @Override
    protected void executeBindings() {

        // Each compute block below uses the same mask as the apply block that reads its result, so
        // a local left at its default (null, 0 or false) is only written to a view when its block
        // actually ran or the model is null.
        long dirtyFlags = 0;
        String emailError = null;
        Drawable emailInputBg = null;
        String errorMessage = null;
        int passwordVisibilityVisible = 0;
        int signUpButtonTextColor = 0;
        Drawable signUpBtnBackground = null;
        int emailErrorVisibility = 0;
        Drawable confirmPasswordInputBg = null;
        Drawable iconTwoDrawable = null;
        Drawable passwordVisibilityIcon = null;
        Drawable usernameDrawable = null;
        String usernameErrorMessage = null;
        int usernameErrorVisibility = 0;
        Drawable passwordInputBackground = null;
        Drawable iconThreeDrawable = null;
        Drawable iconFourDrawable = null;
        boolean isFormValid = false;
        int footerTextColour = 0;
        ConfirmPasswordFocusListener confirmPasswordFocusListener = null;
        RememberCheckedListener rememberCheckedListener = null;
        ConfirmPasswordTextWatcher confirmPasswordTextWatcher = null;
        PasswordFocusListener passwordFocusListener = null;
        EmailTextWatcher emailTextWatcher = null;
        UsernameFocusListener usernameFocusListener = null;
        UsernameTextWatcher usernameTextWatcher = null;
        EmailFocusListener emailFocusListener = null;

        /* — Snapshot dirty flags, then clear — */

        synchronized (this) {

            // Taking and clearing under one lock means a change flagged while the rest of this
            // method runs is kept in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        /* — Pull latest state from the ViewModel — */

        SignUpViewModel featureViewModel = this.viewModel;

        // 0x3ffff covers bits 0 to 17, every bit that updateDirtyFlag, setViewModel or
        // invalidateAll can set, so a pass with none of them skips all model reads.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            if ((dirtyFlags & 0x20009L) != 0) {

                // With a null model the message stays null, and the apply step then clears
                // captionText's text.
                if (featureViewModel != null) {

                    usernameErrorMessage = featureViewModel.getUsernameError();
                }
            }
            if ((dirtyFlags & 0x20003L) != 0) {

                boolean isUsernameInvalid = false;
                if (featureViewModel != null) {

                    // A null model leaves this false, which selects the normal, non-error border.
                    isUsernameInvalid = featureViewModel.isUsernameInvalid();
                }
                if ((dirtyFlags & 0x20003L) != 0) {

                    if (isUsernameInvalid) {

                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if (isUsernameInvalid) {

                    // The error border is chosen when the username is invalid; the same two
                    // drawables serve the password, confirm and email inputs below.
                    usernameDrawable = AppCompatResources.getDrawable(this.nameInput.getContext(), R.drawable.rounded_editext_layout_error_border);
                }
                else {

                    usernameDrawable = AppCompatResources.getDrawable(this.nameInput.getContext(), R.drawable.rounded_editext_selector);
                }
            }
            // Runs only for bit 0x1 (new model or id 0) or 0x20000 (invalidateAll), never for a
            // single property bit, because the adapters depend only on which model is set.
            if ((dirtyFlags & 0x20001L) != 0) {

                // With a null model every adapter local stays null, so the apply step detaches the
                // focus, text and check listeners from the inputs.
                if (featureViewModel != null) {

                    /* Listener instances are cached and re-bound to the current ViewModel */
                    if (mConfirmPasswordFocusListener == null) {
                        // Created lazily on first use; later passes reuse the instance and only
                        // swap its model through bind.
                        mConfirmPasswordFocusListener = new ConfirmPasswordFocusListener();
                    }
                    // bind returns the adapter itself here because the model was checked non-null
                    // just above.
                    confirmPasswordFocusListener = mConfirmPasswordFocusListener.bind(featureViewModel);
                    if (mRememberCheckedListener == null) {
                        mRememberCheckedListener = new RememberCheckedListener();
                    }
                    rememberCheckedListener = mRememberCheckedListener.bind(featureViewModel);
                    if (mConfirmPasswordTextWatcher == null) {
                        mConfirmPasswordTextWatcher = new ConfirmPasswordTextWatcher();
                    }
                    confirmPasswordTextWatcher = mConfirmPasswordTextWatcher.bind(featureViewModel);
                    if (mPasswordFocusListener == null) {
                        mPasswordFocusListener = new PasswordFocusListener();
                    }
                    passwordFocusListener = mPasswordFocusListener.bind(featureViewModel);
                    if (mEmailTextWatcher == null) {
                        mEmailTextWatcher = new EmailTextWatcher();
                    }
                    emailTextWatcher = mEmailTextWatcher.bind(featureViewModel);
                    if (mUsernameFocusListener == null) {
                        mUsernameFocusListener = new UsernameFocusListener();
                    }
                    usernameFocusListener = mUsernameFocusListener.bind(featureViewModel);
                    if (mUsernameTextWatcher == null) {
                        mUsernameTextWatcher = new UsernameTextWatcher();
                    }
                    usernameTextWatcher = mUsernameTextWatcher.bind(featureViewModel);
                    if (mEmailFocusListener == null) {
                        mEmailFocusListener = new EmailFocusListener();
                    }
                    emailFocusListener = mEmailFocusListener.bind(featureViewModel);
                }
            }
            if ((dirtyFlags & 0x20021L) != 0) {

                boolean isPasswordInvalid = false;
                if (featureViewModel != null) {

                    // A null model leaves this false, so the password input shows the normal
                    // border.
                    isPasswordInvalid = featureViewModel.isPasswordInvalid();
                }
                if ((dirtyFlags & 0x20021L) != 0) {

                    if (isPasswordInvalid) {

                        dirtyFlags |= 0x200000000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }

                passwordInputBackground = AppCompatResources.getDrawable(this.passwordInput.getContext(),
                        isPasswordInvalid ? R.drawable.rounded_editext_layout_error_border
                                : R.drawable.rounded_editext_selector);
            }
            if ((dirtyFlags & 0x24001L) != 0) {

                if (featureViewModel != null) {

                    // Fetched for the footer text, which is shown in the colour picked by the
                    // 0x28001 block.
                    errorMessage = featureViewModel.getFooterMessage();
                }
            }
            if ((dirtyFlags & 0x20011L) != 0) {

                boolean isIconFourAvailable = false;
                if (featureViewModel != null) {

                    // When true iconFour shows the available drawable, otherwise the unavailable
                    // one; iconTwo and iconThree follow the same rule with their own model flags.
                    isIconFourAvailable = featureViewModel.isIconFourAvailable();
                }
                if ((dirtyFlags & 0x20011L) != 0) {

                    if (isIconFourAvailable) {

                        dirtyFlags |= 0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }

                if (isIconFourAvailable) {

                    iconFourDrawable = AppCompatResources.getDrawable(this.iconFour.getContext(), R.drawable.ic_right_available);
                }
                else {

                    iconFourDrawable = AppCompatResources.getDrawable(this.iconFour.getContext(), R.drawable.ic_right_unavailable);
                }
            }
            if ((dirtyFlags & 0x20801L) != 0) {

                boolean isPasswordVisible = false;
                if (featureViewModel != null) {

                    /* Password-mask flag (show/hide eye) */
                    isPasswordVisible = featureViewModel.isPasswordVisible();
                }
                if ((dirtyFlags & 0x20801L) != 0) {

                    if (isPasswordVisible) {

                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }

                if (isPasswordVisible) {

                    // The open-eye drawable goes with a visible password, the eye-off drawable
                    // with a masked one.
                    passwordVisibilityIcon = AppCompatResources.getDrawable(this.iconOne.getContext(), R.drawable.eye_visibility);
                }
                else {

                    passwordVisibilityIcon = AppCompatResources.getDrawable(this.iconOne.getContext(), R.drawable.eye_visibility_off);
                }
            }
            if ((dirtyFlags & 0x20401L) != 0) {

                boolean isConfirmPasswordInvalid = false;
                if (featureViewModel != null) {

                    // With a null model this stays false and the confirm input gets the normal
                    // border.
                    isConfirmPasswordInvalid = featureViewModel.isConfirmPasswordInvalid();
                }
                if ((dirtyFlags & 0x20401L) != 0) {

                    if (isConfirmPasswordInvalid) {

                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                confirmPasswordInputBg = AppCompatResources.getDrawable(this.passwordConfirmInput.getContext(),
                        isConfirmPasswordInvalid ? R.drawable.rounded_editext_layout_error_border
                                : R.drawable.rounded_editext_selector);
            }
            if ((dirtyFlags & 0x20101L) != 0) {

                if (featureViewModel != null) {

                    // The email error text goes to subtitleText, whose visibility is set
                    // separately by the 0x20081 block.
                    emailError = featureViewModel.getEmailError();
                }
            }
            if ((dirtyFlags & 0x22001L) != 0) {

                boolean isIconThreeAvailable = false;
                if (featureViewModel != null) {

                    // Chooses between the same available and unavailable drawables used for
                    // iconTwo and iconFour.
                    isIconThreeAvailable = featureViewModel.isIconThreeAvailable();
                }
                if ((dirtyFlags & 0x22001L) != 0) {

                    if (isIconThreeAvailable) {

                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }

                if (isIconThreeAvailable) {

                    iconThreeDrawable = AppCompatResources.getDrawable(this.iconThree.getContext(), R.drawable.ic_right_available);
                }
                else {

                    iconThreeDrawable = AppCompatResources.getDrawable(this.iconThree.getContext(), R.drawable.ic_right_unavailable);
                }
            }
            if ((dirtyFlags & 0x28001L) != 0) {

                boolean isFooterError = false;
                if (featureViewModel != null) {

                    // Selects negativeRed for the footer when true and whiteThree otherwise; a
                    // null model gives whiteThree.
                    isFooterError = featureViewModel.isFooterError();
                }
                if ((dirtyFlags & 0x28001L) != 0) {

                    if (isFooterError) {

                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // getColorFromResource resolves the colour through the given view's context.
                footerTextColour = isFooterError
                        ? ViewDataBinding.getColorFromResource(this.footerText, R.color.negativeRed)
                        : ViewDataBinding.getColorFromResource(this.footerText, R.color.whiteThree);
            }
            if ((dirtyFlags & 0x20081L) != 0) {

                boolean isEmailErrorVisible = false;
                if (featureViewModel != null) {

                    // Controls whether subtitleText is shown; this flag and the error text come
                    // from separate model getters with separate dirty bits.
                    isEmailErrorVisible = featureViewModel.isEmailErrorVisible();
                }
                if ((dirtyFlags & 0x20081L) != 0) {

                    if (isEmailErrorVisible) {

                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if (!isEmailErrorVisible) {
                    // 8 is View.GONE; when the flag is true the local keeps its default 0,
                    // View.VISIBLE.
                    emailErrorVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x20201L) != 0) {

                boolean isIconTwoAvailable = false;
                if (featureViewModel != null) {

                    // Decides between the available and unavailable drawables for iconTwo.
                    isIconTwoAvailable = featureViewModel.isIconTwoAvailable();
                }
                if ((dirtyFlags & 0x20201L) != 0) {

                    if (isIconTwoAvailable) {

                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }

                iconTwoDrawable
                        = isIconTwoAvailable ? AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.ic_right_available)
                        : AppCompatResources.getDrawable(this.iconTwo.getContext(), R.drawable.ic_right_unavailable);
            }
            if ((dirtyFlags & 0x30001L) != 0) {

                if (featureViewModel != null) {

                    /* Form-validity flag driving the Submit button state */
                    isFormValid = featureViewModel.isSubmitEnabled();
                }
                if ((dirtyFlags & 0x30001L) != 0) {

                    if (isFormValid) {

                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                }

                // Enabled form: brand-blue ripple background with whiteOne text; otherwise the
                // disabled ripple background with whiteThree text.
                signUpBtnBackground = AppCompatResources.getDrawable(this.submitButton.getContext(),
                        isFormValid ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                                : R.drawable.rounded_corner_btn_ripple_effect_disabled);

                signUpButtonTextColor
                        = isFormValid ? ViewDataBinding.getColorFromResource(this.submitButton, R.color.whiteOne)
                        : ViewDataBinding.getColorFromResource(this.submitButton, R.color.whiteThree);
            }
            if ((dirtyFlags & 0x20005L) != 0) {

                boolean isUsernameErrorVisible = false;
                if (featureViewModel != null) {

                    // Controls captionText's visibility, separate from the username error text set
                    // by the 0x20009 block.
                    isUsernameErrorVisible = featureViewModel.isUsernameErrorVisible();
                }
                if ((dirtyFlags & 0x20005L) != 0) {

                    if (isUsernameErrorVisible) {

                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                if (!isUsernameErrorVisible) {
                    // GONE hides the label; with the flag true the default 0 keeps it visible.
                    usernameErrorVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x21001L) != 0) {

                boolean isPasswordToggleVisible = false;
                if (featureViewModel != null) {

                    // A null model leaves this false, which hides the eye toggle.
                    isPasswordToggleVisible = featureViewModel.isPasswordToggleVisible();
                }
                if ((dirtyFlags & 0x21001L) != 0) {

                    if (isPasswordToggleVisible) {

                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if (isPasswordToggleVisible) {
                    // 0 is View.VISIBLE and 8 is View.GONE, applied to iconOne later in this
                    // method.
                    passwordVisibilityVisible = 0;
                }
                else {
                    passwordVisibilityVisible = 8;
                }
            }
            if ((dirtyFlags & 0x20041L) != 0) {

                boolean isEmailInvalid = false;
                if (featureViewModel != null) {

                    // With a null model the email input falls back to the normal border.
                    isEmailInvalid = featureViewModel.isEmailInvalid();
                }
                if ((dirtyFlags & 0x20041L) != 0) {

                    if (isEmailInvalid) {

                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                emailInputBg = AppCompatResources.getDrawable(this.emailInput.getContext(),
                        isEmailInvalid ? R.drawable.rounded_editext_layout_error_border
                                : R.drawable.rounded_editext_selector);
            }
        }
        /* — Push computed values to the View hierarchy — */

        if ((dirtyFlags & 0x20000L) != 0) {

            // Attached only when 0x20000 is set, which invalidateAll does in the constructor; the
            // callbacks look up this.viewModel when clicked, so they need no re-attaching when the
            // model changes.
            this.firstSection.setOnClickListener(this.mClickCallback6);
            this.secondSection.setOnClickListener(this.mClickCallback7);
            this.submitButton.setOnClickListener(this.mClickCallback4);
            this.iconOne.setOnClickListener(this.mClickCallback1);
            this.mBackButton.setOnClickListener(this.mClickCallback5);
            this.mSubmitButton.setOnClickListener(this.mClickCallback9);
            this.titleText.setOnClickListener(this.mClickCallback8);
            this.errorText.setOnClickListener(this.mClickCallback2);
            this.hintText.setOnClickListener(this.mClickCallback3);
            this.mAppleButton.setOnClickListener(this.mClickCallback10);
        }
        // The submit button gets background, enabled state and text colour from the same pass, so
        // they cannot disagree with each other.
        if ((dirtyFlags & 0x30001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, signUpBtnBackground);
            this.submitButton.setEnabled(isFormValid);
            this.submitButton.setTextColor(signUpButtonTextColor);
        }
        if ((dirtyFlags & 0x20001L) != 0) {

            // The null second argument is the two-way binding change listener; only the check
            // callback to the model is installed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberCheck, rememberCheckedListener,
                    null);
            this.emailInput.setOnFocusChangeListener(emailFocusListener);
            // Only the after-text-changed slot is filled; the before, on-change and two-way
            // attribute listener slots are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput,
                    null, null,
                    emailTextWatcher, null);
            this.passwordInput.setOnFocusChangeListener(passwordFocusListener);
            this.nameInput.setOnFocusChangeListener(usernameFocusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput,
                    null, null,
                    usernameTextWatcher, null);
            this.passwordConfirmInput.setOnFocusChangeListener(confirmPasswordFocusListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput,
                    null, null,
                    confirmPasswordTextWatcher, null);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            // Each input's background apply step shares its mask with the block that picked the
            // drawable above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emailInput, emailInputBg);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordInput, passwordInputBackground);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameInput, usernameDrawable);
        }
        if ((dirtyFlags & 0x20401L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordConfirmInput, confirmPasswordInputBg);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            // iconOne's image and its visibility use separate bits (0x800 and 0x1000), so either
            // can change without the other.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconOne, passwordVisibilityIcon);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            this.iconOne.setVisibility(passwordVisibilityVisible);
        }
        if ((dirtyFlags & 0x20201L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTwo, iconTwoDrawable);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconThree, iconThreeDrawable);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconFour, iconFourDrawable);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            // subtitleText carries the email error: visibility here and text in the next step.
            this.subtitleText.setVisibility(emailErrorVisibility);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, emailError);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            // captionText carries the username error: visibility here and text in the next step.
            this.captionText.setVisibility(usernameErrorVisibility);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, usernameErrorMessage);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            // Footer text and footer colour are applied under separate masks, so each can update
            // alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, errorMessage);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            this.footerText.setTextColor(footerTextColour);
        }
    }

    @Override
    public void setViewModel(SignUpViewModel viewModel) {

        // Registering under field 0 routes this model's property notifications into onFieldChange
        // case 0; it comes before the field is stored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 reruns every model-reading block, including the one that re-binds the
            // listener adapters to the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under id 759 before the rebind is requested.
        notifyPropertyChanged(759);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {

        // sourceId is the number given to each PositionClickListener in the constructor: 1
        // iconOne, 2 errorText, 3 hintText, 4 submitButton, 5 mBackButton, 6 firstSection, 7
        // secondSection, 8 titleText, 9 mSubmitButton, 10 mAppleButton.
        switch (sourceId) {
            case 1: {
                // — Listener 1
                SignUpViewModel model = this.viewModel;
                // The field is read once into a local, so the null check and the call use the same
                // model even if setViewModel runs in between; a null model ignores the click.
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    // Toggles the password mask; the resulting model change reaches iconOne's
                    // drawable through bit 0x800 or 0x1.
                    model.onPasswordToggleClick();
                }
                return;
            }
            case 2: {
                // — Listener 2
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onPrivacyPolicyClick();
                }
                return;
            }
            case 3: {
                // — Listener 3
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onTermsOfServiceClick();
                }
                return;
            }
            case 4: {
                // — Listener 4
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onSubmitClick();
                }
                return;
            }
            case 5: {
                // — Listener 5
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onBackClick();
                }
                return;
            }
            case 6: {
                // — Listener 6
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    // The firstSection click schedules the Facebook login rather than starting it
                    // at once.
                    model.scheduleFacebookLogin();
                }
                return;
            }
            case 7: {
                // — Listener 7
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onGoogleSignInClick();
                }
                return;
            }
            case 8: {
                // — Listener 8
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.onLoginClick();
                }
                return;
            }
            case 9: {
                // — Listener 9
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    // Clicks on mSubmitButton and titleText both end in onLoginClick.
                    model.onLoginClick();
                }
                return;
            }
            case 10: {
                // — Listener 10
                SignUpViewModel model = this.viewModel;
                boolean isViewModelNotNull = (model != null);
                if (isViewModelNotNull) {
                    model.startAppleSignIn();
                }
                return;
            }
            // Numbers other than 1 to 10 are ignored; the constructor creates no listener with any
            // other number.
            default:
                break;
        }
    }

    // — Reusable listener adapters, each bound to the current ViewModel

    /**
     * Forwards text changes of the username field to the ViewModel.
     */
    public static class UsernameTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private SignUpViewModel mViewModel;
        /**
         * Returns null for a null model so the caller installs no listener; otherwise returns
         * this, letting one instance be reused across models. The same bind contract holds for
         * every adapter class below.
         */
        public UsernameTextWatcher bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Relies on bind having been called with a non-null model; executeBindings attaches
            // the adapter only in that case.
            this.mViewModel.onAuthUserNameViewModelTextChanged(editable);
        }
    }

    /**
     * Forwards text changes of the email field to the ViewModel.
     */
    public static class EmailTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private SignUpViewModel mViewModel;
        public EmailTextWatcher bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Forwards the email field's text to onAuthEmailMobileViewModelTextChanged after each
            // edit.
            this.mViewModel.onAuthEmailMobileViewModelTextChanged(editable);
        }
    }

    /**
     * Forwards focus changes of the email field to the ViewModel.
     */
    public static class EmailFocusListener implements View.OnFocusChangeListener {
        private SignUpViewModel mViewModel;
        public EmailFocusListener bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Forwards both gaining and losing focus on the email field, with the view, to the
            // model.
            this.mViewModel.onAuthEmailMobileFocusChange(view, hasFocus);
        }
    }

    /**
     * Forwards focus changes of the password field to the ViewModel.
     */
    public static class PasswordFocusListener implements View.OnFocusChangeListener {
        private SignUpViewModel mViewModel;
        public PasswordFocusListener bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus changes on passwordInput are forwarded to onLastNameFocusChange.
            this.mViewModel.onLastNameFocusChange(view, hasFocus);
        }
    }

    /**
     * Forwards focus changes of the username field to the ViewModel.
     */
    public static class UsernameFocusListener implements View.OnFocusChangeListener {
        private SignUpViewModel mViewModel;
        public UsernameFocusListener bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Reports focus gain and loss on nameInput to onAuthUserNameFocusChange.
            this.mViewModel.onAuthUserNameFocusChange(view, hasFocus);
        }
    }

    /**
     * Forwards focus changes of the confirm-password field to the ViewModel.
     */
    public static class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
        private SignUpViewModel mViewModel;
        public ConfirmPasswordFocusListener bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus changes on passwordConfirmInput are forwarded to onPasswordFocusChange.
            this.mViewModel.onPasswordFocusChange(view, hasFocus);
        }
    }

    /**
     * Forwards text changes of the confirm-password field to the ViewModel.
     */
    public static class ConfirmPasswordTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private SignUpViewModel mViewModel;
        public ConfirmPasswordTextWatcher bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit of passwordConfirmInput is forwarded to onPasswordChanged.
            this.mViewModel.onPasswordChanged(editable);
        }
    }

    /**
     * Forwards check changes of the checkbox to the ViewModel.
     */
    public static class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private SignUpViewModel mViewModel;
        public RememberCheckedListener bind(SignUpViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
            // Each check change on rememberCheck is forwarded, with the button, to
            // onTermsCheckedChange.
            this.mViewModel.onTermsCheckedChange(compoundButton, value);
        }
    }
}
