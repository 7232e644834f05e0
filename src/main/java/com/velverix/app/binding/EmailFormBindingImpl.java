/*
 * Connects an edit-email form layout to its view model. Change notifications from the view model
 * set bits in a dirty mask, and executeBindings later reads the view model once per pass and
 * pushes into the views only the values whose bits are set. Three click listeners feed
 * onItemClick, where a number picks toggling password visibility, saving or cancelling. Three text
 * watchers forward edits from the input fields to the view model. The constructor's invalidateAll
 * queues a first full pass, and setViewModel queues another for each new view model.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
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
import com.velverix.app.editemail.EditEmailViewModel;

public class EmailFormBindingImpl extends SignupFormBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Mask of pending updates. It starts with every bit set, but the constructor's invalidateAll
     * replaces it with 0x40. Bits 0x1 to 0x20 come from onChangeViewModel and setViewModel, and
     * 0x40 from invalidateAll. Every read and write of the mask holds the instance lock.
     */
    private long mDirtyFlags = -1L;

    /**
     * Built once in the constructor. The number each listener is created with picks a branch in
     * onItemClick: 1 toggles password visibility, 2 saves and 3 cancels. They are attached to the
     * views only on a full pass (bit 0x40).
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final View.OnClickListener mCallback3;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final View.OnClickListener mCallback1;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final View.OnClickListener mCallback2;

    /**
     * Created lazily in executeBindings and reused on later passes; bind only swaps the view model
     * they forward edits to.
     */
    private EmailFormBindingImpl.ConfirmTextWatcher confirmTextWatcher;
    private EmailFormBindingImpl.EmailTextWatcher emailTextWatcher;
    private EmailFormBindingImpl.PasswordTextWatcher passwordTextWatcher;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so slots 10 to 13 hold the views found by
        // id; mapBindings fills the rest of the 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_holder, 10);
        sViewsWithIds.put(R.id.card_view, 11);
        sViewsWithIds.put(R.id.cl_email, 12);
        sViewsWithIds.put(R.id.tv_must_be_6, 13);
    }

    public EmailFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EmailFormBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Casts each slot to the view type the superclass expects. The literal 1 is the number of
        // observed local fields, matching the single case 0 in onFieldChange.
        super(bindingComponent, root, 1,
                (androidx.appcompat.widget.AppCompatButton) bindings[8],
                (androidx.appcompat.widget.AppCompatButton) bindings[9],
                (androidx.cardview.widget.CardView) bindings[11],
                (ConstraintLayout) bindings[12],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatEditText) bindings[3],
                (androidx.appcompat.widget.AppCompatEditText) bindings[4],
                (androidx.appcompat.widget.AppCompatEditText) bindings[6],
                (androidx.appcompat.widget.AppCompatEditText) bindings[5],
                (androidx.appcompat.widget.AppCompatImageView) bindings[7],
                (androidx.core.widget.NestedScrollView) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        // Clears the tags on the bound views once they have been mapped, then marks the root as
        // belonging to this binding.
        saveButton.setTag(null);
        cancelButton.setTag(null);
        headerText.setTag(null);
        emailInput.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        passwordInput.setTag(null);
        passwordToggle.setTag(null);
        scrollContainer.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Leaves a full pass pending, so the first executeBindings sets the click listeners and
        // every value.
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
        // Local field 0 is the view model registered in setViewModel; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (EditEmailViewModel) object, fieldId);
        }
        return false;
    }

    // each observed view model property marks its own dirty bit
    private boolean onChangeViewModel(EditEmailViewModel viewModel, int fieldId) {
        // Id 0 sets 0x1, which is in every mask in executeBindings, so it refreshes every value
        // read from the view model. Each other id sets one bit for one group: 786 gives 0x2
        // (labels, mask 0x43), 862 gives 0x4 (email text, 0x45), 267 gives 0x8 (toggle icon,
        // 0x49), 619 gives 0x10 (toggle visibility, 0x51) and 56 gives 0x20 (save button, 0x61).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 786) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 862) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 267) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 619) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An id not listed above returns false, so that change requests no rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 is in every mask, so one pass refreshes everything,
            // including the click listeners that only this bit sets.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the mask and resets it under the lock. A notification that lands during
        // this pass sets a bit in the fresh mask and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsPayEmail = false;
        int saveButtonTextColor = 0;
        Drawable passwordToggleDrawable = null;
        String viewModelGetEmail = null;
        boolean viewModelIsPasswordToggleVisible = false;
        boolean viewModelIsPasswordVisible = false;
        boolean viewModelIsFormValid = false;
        Drawable saveButtonBackground = null;
        String headerLabel = null;
        // Read once into a local, so every read in this pass uses the same object.
        EditEmailViewModel viewModel = this.viewModel;
        String footerLabel = null;
        EmailFormBindingImpl.EmailTextWatcher viewModelEmailTextWatcher = null;
        EmailFormBindingImpl.ConfirmTextWatcher viewModelConfirmTextWatcher = null;
        EmailFormBindingImpl.PasswordTextWatcher viewModelPasswordTextWatcher = null;

        // 0x7f covers all seven bits that any group below checks. With none of them set, every
        // local keeps its default and none of the guarded view updates run.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x41L) != 0) {
                // With a null view model the three watcher locals stay null, so the input fields
                // later get setTextWatcher with no callbacks.
                if (viewModel != null) {
                    // the watchers are created once and rebound to the current view model
                    if (emailTextWatcher == null) {
                        emailTextWatcher = new EmailTextWatcher();
                    }
                    viewModelEmailTextWatcher = emailTextWatcher.bind(viewModel);
                    if (confirmTextWatcher == null) {
                        confirmTextWatcher = new ConfirmTextWatcher();
                    }
                    viewModelConfirmTextWatcher = confirmTextWatcher.bind(viewModel);
                    if (passwordTextWatcher == null) {
                        passwordTextWatcher = new PasswordTextWatcher();
                    }
                    viewModelPasswordTextWatcher = passwordTextWatcher.bind(viewModel);
                }
            }
            // Mask 0x49 is view model set (0x1) plus password-visibility change (0x8) plus full
            // pass (0x40). For example, true picks the eye_visibility icon, while false or a null
            // view model picks eye_visibility_off.
            if ((dirtyFlags & 0x49L) != 0) {
                // read viewModel.isPasswordVisible()
                viewModelIsPasswordVisible = viewModel != null ? viewModel.isPasswordVisible() : false;
                if ((dirtyFlags & 0x49L) != 0) {
                    dirtyFlags |= viewModelIsPasswordVisible ? 0x4000L : 0x2000L;
                }



                passwordToggleDrawable = AppCompatResources.getDrawable(passwordToggle.getContext(), viewModelIsPasswordVisible ? R.drawable.eye_visibility : R.drawable.eye_visibility_off);
            }
            // Mask 0x61 adds bit 0x20. A valid form gives the whiteOne text color and the
            // brand-blue background. An invalid form or a null view model gives whiteThree and the
            // disabled background, and the save button is then disabled further down.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.isFormValid()
                viewModelIsFormValid = viewModel != null ? viewModel.isFormValid() : false;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsFormValid) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsFormValid) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                saveButtonTextColor =
                        ViewDataBinding.getColorFromResource(cancelButton, viewModelIsFormValid ? 
                                R.color.whiteOne : R.color.whiteThree);
                saveButtonBackground =
                        viewModelIsFormValid ? AppCompatResources.getDrawable(
                                cancelButton.getContext(),
                                R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : AppCompatResources.getDrawable(
                                cancelButton.getContext(),
                                R.drawable.rounded_corner_btn_ripple_effect_disabled);
            }
            // Mask 0x51, where bit 0x10 decides whether the toggle icon is VISIBLE or GONE; a null
            // view model hides it.
            if ((dirtyFlags & 0x51L) != 0) {
                // read viewModel.isPasswordToggleVisible()
                viewModelIsPasswordToggleVisible = viewModel != null ? viewModel.isPasswordToggleVisible() : false;


                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsPasswordToggleVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            // Mask 0x45; a null view model puts null text into the email input.
            if ((dirtyFlags & 0x45L) != 0) {
                // read viewModel.getEmail()
                viewModelGetEmail = viewModel != null ? viewModel.getEmail() : null;
            }
            // Mask 0x43, where one flag picks both labels. True gives the pay-email header with
            // the sponsor footer; false gives the your-email header with the current-email footer.
            if ((dirtyFlags & 0x43L) != 0) {
                // read viewModel.isPayEmail()
                viewModelIsPayEmail = viewModel != null ? viewModel.isPayEmail() : false;
                if ((dirtyFlags & 0x43L) != 0) {
                    dirtyFlags |= viewModelIsPayEmail ? 0x40000L : 0x20000L;
                }


                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelIsPayEmail) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                headerLabel = headerText.getResources().getString(
                        viewModelIsPayEmail ? R.string.label_edit_pay_email_address
                                : R.string.label_edit_your_email_address);
                footerLabel = footerText.getResources().getString(
                        viewModelIsPayEmail ? R.string.label_sponsor_email_address : R.string.label_current_email_address);
            }
        }

        // Only a full pass attaches the click listeners. Because onItemClick reads the current
        // view model at click time, a new view model needs no reattach.
        if ((dirtyFlags & 0x40L) != 0) {
            saveButton.setOnClickListener(mCallback2);
            cancelButton.setOnClickListener(mCallback3);
            passwordToggle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingAdapter.setBackground(saveButton, saveButtonBackground);
            saveButton.setEnabled(viewModelIsFormValid);
            saveButton.setTextColor(saveButtonTextColor);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(headerText, headerLabel);
            TextViewBindingAdapter.setText(footerText, footerLabel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(emailInput, viewModelGetEmail);
        }
        // The email watcher goes to firstNameInput, the confirm watcher to lastNameInput and the
        // password watcher to passwordInput. Only the after-text-changed callback is set on each.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, viewModelEmailTextWatcher, null);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, viewModelConfirmTextWatcher, null);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, viewModelPasswordTextWatcher, null);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(passwordToggle, passwordToggleDrawable);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            passwordToggle.setVisibility(viewModelIsPasswordToggleVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, @NonNull View view) {
        switch (sourceId) {
            case 1: {
                final EditEmailViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.togglePasswordVisibility();
                }
                break;
            }
            case 2: {
                final EditEmailViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onSaveClicked();
                }
                break;
            }
            case 3: {
                final EditEmailViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onCancelClicked();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable EditEmailViewModel viewModel) {
        // updateRegistration swaps the object observed as local field 0 for this one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 makes the next pass reload every value from the new object;
        // notifyPropertyChanged tells observers of this binding about the swap.
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    public static class EmailTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private EditEmailViewModel viewModel;

        /**
         * Stores the view model and returns this watcher, or null when the view model is null, so
         * that no watcher gets attached.
         */
        public EmailFormBindingImpl.EmailTextWatcher bind(EditEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        /**
         * Forwards the whole edited text after each change.
         */
        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onEmailChanged(s);
        }
    }

    public static class ConfirmTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private EditEmailViewModel viewModel;

        public EmailFormBindingImpl.ConfirmTextWatcher bind(EditEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onConfirmEmailChanged(s);
        }
    }

    public static class PasswordTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private EditEmailViewModel viewModel;

        public EmailFormBindingImpl.PasswordTextWatcher bind(EditEmailViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onPasswordChanged(s);
        }
    }
}
