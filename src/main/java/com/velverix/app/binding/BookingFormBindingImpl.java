/*
 * Keeps a date and time form in step with a DateTimeViewModel through Android data binding.
 * setViewModel, invalidateAll and onChangeViewModel only set bits in dirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits, reads only the
 * view model getters whose bits are set, and pushes the results into the two inputs and the save
 * button. In the other direction, three position-numbered click listeners, two focus listeners and
 * two after-text watchers carry user actions back to the view model. Every bit mask tested in
 * executeBindings includes 0x80, so invalidateAll refreshes the whole form.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.profile.ProfileSummary;
import com.velverix.app.viewmodels.datetime.DateTimeViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class BookingFormBindingImpl extends EditFormToolbarBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of views that carry no binding expressions to their slots 4 to 9 in the
     * array that mapBindings fills; slots 0 to 3 hold the root, the two inputs and the save
     * button, found by tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header_toolbar_container, 4);
        viewsWithIds.put(R.id.tv_select_a_date_label, 5);
        viewsWithIds.put(R.id.tv_select_a_time_label, 6);
        viewsWithIds.put(R.id.constraint_safe, 7);
        viewsWithIds.put(R.id.tv_stay_safe_label, 8);
        viewsWithIds.put(R.id.tv_stay_safe, 9);
    }
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    /**
     * These four adapters are created on the first rebind that has a view model and reused
     * afterwards; each rebind only calls bind on them with the current view model.
     */
    private BookingFormBindingImpl.SecondFieldFocusListener secondFieldFocusListener;
    private BookingFormBindingImpl.FirstFieldFocusListener firstFieldFocusListener;
    private BookingFormBindingImpl.FirstFieldTextWatcher firstFieldTextWatcher;
    private BookingFormBindingImpl.SecondFieldTextWatcher secondFieldTextWatcher;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs. Bit 0x1 is the view model itself, 0x2 to 0x40 are single view model
     * fields, and 0x80 is a full refresh.
     */
    private long dirtyFlags = -1;

    public BookingFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 10 covers slot indices 0 to 9, which the private constructor casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private BookingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; its only slot, 0, holds the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1,
            (AppCompatButton) bindings[3],
            (ConstraintLayout) bindings[7],
            (AppCompatEditText) bindings[1],
            (AppCompatEditText) bindings[2],
            (ToolbarView) bindings[4],
            (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[6],
            (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[8]);
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // data in their tags.
        this.saveButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The numbers 1, 2 and 3 match the cases in onItemClick; executeBindings puts them on the
        // first input, the second input and the save button.
        this.secondaryClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.tertiaryClickListener = new PositionClickListener(this, 3);
        // Sets the full-refresh bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelFormValid = false;
        java.lang.String viewModelFormattedDate = null;
        Drawable viewModelDateValidFirstInputBackground = null;
        BookingFormBindingImpl.SecondFieldFocusListener viewModelSecondFieldFocusListener = null;
        BookingFormBindingImpl.FirstFieldFocusListener viewModelFirstFieldFocusListener = null;
        BookingFormBindingImpl.FirstFieldTextWatcher viewModelFirstFieldTextWatcher = null;
        BookingFormBindingImpl.SecondFieldTextWatcher viewModelSecondFieldTextWatcher = null;
        java.lang.String viewModelSelectionTimeText = null;
        Drawable viewModelFormValidSaveButtonBackground = null;
        int viewModelFormValidSaveButtonTextColor = 0;
        java.lang.String viewModelFormattedTime = null;
        Drawable viewModelTimeValidSecondInputBackground = null;
        java.lang.String viewModelSelectionDateText = null;

        DateTimeViewModel viewModel = viewModelHolder;

        // 0xff covers every trigger bit; with none of them set, the view model is not read at all.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is the full-refresh bit 0x80, the view model bit 0x1 and one field bit.
            // For example, 0x85 = 0x80 | 0x4 | 0x1, so field id 270 rereads only the date hint.
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedDate = viewModel.getFormattedDate();
                }
            }
            // 0x91 = 0x80 | 0x10 | 0x1: field id 733 reaches only this time-validity branch and
            // the second input's background.
            if ((dirtyFlags & 0x91L) != 0) {
                boolean viewModelTimeValid = false;
                if (viewModel != null) {
                    viewModelTimeValid = viewModel.isTimeValid();
                }
                if((dirtyFlags & 0x91L) != 0) {
                    if(viewModelTimeValid) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // true selects the error border
                viewModelTimeValidSecondInputBackground = ((viewModelTimeValid) ? AppCompatResources.getDrawable(secondInput.getContext(), R.drawable.rounded_editext_layout_error_border) : AppCompatResources.getDrawable(secondInput.getContext(), R.drawable.rounded_editext_selector));
            }
            // 0x83 adds bit 0x2, which field id 607 sets; it drives only the first input's
            // background.
            if ((dirtyFlags & 0x83L) != 0) {
                boolean viewModelDateValid = false;
                if (viewModel != null) {
                    viewModelDateValid = viewModel.isDateValid();
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelDateValid) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // true selects the error border
                viewModelDateValidFirstInputBackground = ((viewModelDateValid) ? AppCompatResources.getDrawable(firstInput.getContext(), R.drawable.rounded_editext_layout_error_border) : AppCompatResources.getDrawable(firstInput.getContext(), R.drawable.rounded_editext_selector));
            }
            // Listeners are rebound only on a full refresh or a new view model. Without a view
            // model they stay null, so the setters below detach any earlier listener and watcher.
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    viewModelSecondFieldFocusListener = ((this.secondFieldFocusListener == null) ? (this.secondFieldFocusListener = new SecondFieldFocusListener()) : this.secondFieldFocusListener).bind(viewModel);
                    viewModelFirstFieldFocusListener = ((this.firstFieldFocusListener == null) ? (this.firstFieldFocusListener = new FirstFieldFocusListener()) : this.firstFieldFocusListener).bind(viewModel);
                    viewModelFirstFieldTextWatcher = ((this.firstFieldTextWatcher == null) ? (this.firstFieldTextWatcher = new FirstFieldTextWatcher()) : this.firstFieldTextWatcher).bind(viewModel);
                    viewModelSecondFieldTextWatcher = ((this.secondFieldTextWatcher == null) ? (this.secondFieldTextWatcher = new SecondFieldTextWatcher()) : this.secondFieldTextWatcher).bind(viewModel);
                }
            }
            // 0x89 adds bit 0x8, which field id 548 sets.
            if ((dirtyFlags & 0x89L) != 0) {
                // A null selection leaves both date and time text null, which clears both inputs.
                ProfileSummary viewModelSelection = null;
                if (viewModel != null) {
                    viewModelSelection = viewModel.getSelection();
                }
                if (viewModelSelection != null) {
                    viewModelSelectionDateText = viewModelSelection.getDateText();
                    viewModelSelectionTimeText = viewModelSelection.getTimeText();
                }
            }
            // 0xa1 adds bit 0x20, which field id 271 sets; it drives only the time hint.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedTime = viewModel.getFormattedTime();
                }
            }
            // 0xc1 adds bit 0x40, which field id 56 sets. One isFormValid result sets the save
            // button's background, enabled state and text color together, so the three cannot
            // disagree; a null view model leaves the button disabled.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelFormValid = viewModel.isFormValid();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelFormValid) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                viewModelFormValidSaveButtonBackground = ((viewModelFormValid) ? AppCompatResources.getDrawable(saveButton.getContext(), R.drawable.rounded_corner_brand_blue_btn_ripple_effect) : AppCompatResources.getDrawable(saveButton.getContext(), R.drawable.rounded_corner_btn_ripple_effect_disabled));
                // getColorFromResource resolves the color id against the button's context and
                // gives the packed color int that setTextColor expects.
                viewModelFormValidSaveButtonTextColor = ((viewModelFormValid) ? getColorFromResource(saveButton, R.color.whiteOne) : getColorFromResource(saveButton, R.color.whiteThree));
            }
        }
        // The apply steps below use the same masks as the read steps above, so each setter runs
        // only in a pass that computed its value.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapter.setBackground(this.saveButton, viewModelFormValidSaveButtonBackground);
            this.saveButton.setEnabled(viewModelFormValid);
            this.saveButton.setTextColor(viewModelFormValidSaveButtonTextColor);
        }
        // The click listeners are final fields that never change, so only a full refresh (bit
        // 0x80) attaches them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.saveButton.setOnClickListener(this.tertiaryClickListener);
            this.firstInput.setOnClickListener(this.firstClickListener);
            this.secondInput.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindingAdapter.setBackground(this.firstInput, viewModelDateValidFirstInputBackground);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.firstInput.setHint(viewModelFormattedDate);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.firstInput.setOnFocusChangeListener(viewModelFirstFieldFocusListener);
            // The watcher goes in the after-text slot, with the before, on and attribute-change
            // slots null; passing a null watcher removes the one attached before.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, viewModelFirstFieldTextWatcher, null);
            this.secondInput.setOnFocusChangeListener(viewModelSecondFieldFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, viewModelSecondFieldTextWatcher, null);
        }
        // TextViewBindingAdapter.setText leaves an input alone when its text already matches, so a
        // rebind that carries the same text does not reset the cursor.
        if ((dirtyFlags & 0x89L) != 0) {
            // The first input takes the selection's date text and the second its time text.
            TextViewBindingAdapter.setText(this.firstInput, viewModelSelectionDateText);
            TextViewBindingAdapter.setText(this.secondInput, viewModelSelectionTimeText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapter.setBackground(this.secondInput, viewModelTimeValidSecondInputBackground);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.secondInput.setHint(viewModelFormattedTime);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The holder is read once per click. Without a view model every position is ignored, as is
        // any number other than 1 to 3.
        boolean viewModelJavaLangObjectNull = false;
        DateTimeViewModel viewModel1 = viewModelHolder;


        switch(callbackArg_0) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onDatePickerClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.onTimePickerClick();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel1.confirmSelection();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 is part of every mask and pending
                // single-field bits would add nothing.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot 0 is the only observed field. Returning true tells the framework to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DateTimeViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are ids from the generated BR class
    private boolean onChangeViewModel(DateTimeViewModel ViewModel, int fieldId) {
        // Id 0 means every property changed and marks the whole view model bit 0x1. Each other
        // listed id marks one bit, and unlisted ids return false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 607) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 548) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 733) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DateTimeViewModel ViewModel) {
        // Moves the slot 0 observer from the old view model to the new one before the holder
        // changes; bit 0x1 then rereads every view model value.
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself, under id 549, before the rebind is
        // requested.
        notifyPropertyChanged(549);
        super.requestRebind();
    }
    /**
     * Each nested adapter keeps the view model given to bind and forwards one view event to it.
     * bind returns null for a null view model, so executeBindings installs nothing in that case.
     */
    public static class FirstFieldFocusListener implements View.OnFocusChangeListener {
        private DateTimeViewModel viewModel;
        public FirstFieldFocusListener bind(DateTimeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onFocusChange(View a, boolean b) {
            viewModel.onDateFocusChanged(a, b);
        }
    }
    public static class FirstFieldTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private DateTimeViewModel viewModel;
        public FirstFieldTextWatcher bind(DateTimeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void afterTextChanged(Editable a) {
            // Hands over the live Editable of the input, not a copied string.
            viewModel.setDateText(a);
        }
    }
    public static class SecondFieldFocusListener implements View.OnFocusChangeListener {
        private DateTimeViewModel viewModel;
        public SecondFieldFocusListener bind(DateTimeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onFocusChange(View a, boolean b) {
            viewModel.onTimeFocusChanged(a, b);
        }
    }
    public static class SecondFieldTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private DateTimeViewModel viewModel;
        public SecondFieldTextWatcher bind(DateTimeViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void afterTextChanged(Editable a) {
            viewModel.setTimeText(a);
        }
    }

}
