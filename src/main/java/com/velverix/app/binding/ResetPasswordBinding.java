/*
 * Binds a reset-password view model to an input field, a save button, an error text and a counter
 * text held by EditBinding. setItem and onChangeItem record changes as bits in dirtyFlags: 0x1
 * whole object, 0x2 loading, 0x4 pendingValue, 0x8 message, 0x10 error, 0x20 hasInput and 0x40
 * full rebind. executeBindings takes those flags, calls only the getters whose masks match, and
 * then writes the matching views. Input flows the other way through InputTextWatcher and
 * InputFocusListener, which forward text and focus events to the view model. Clicks go through two
 * PositionClickListener instances into onItemClick.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class ResetPasswordBinding extends EditBinding implements com.velverix.app.listeners.PositionClickListener.ClickCallback {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views looked up by id land at indices 5 to 8 of the nine-slot bindings array.
        sViewsWithIds.put(R.id.header_toolbar_container, 5);
        sViewsWithIds.put(R.id.tv_reset_password_title, 6);
        sViewsWithIds.put(R.id.tv_sent_reset_link_label, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Reports position 2 to onItemClick; attached to counterText on full rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerTwo;
    /**
     * Reports position 1 to onItemClick; attached to saveButton on full rebinds.
     */
    @Nullable
    private final android.view.View.OnClickListener onClickListenerOne;
    /**
     * Created lazily in executeBindings and reused across passes, pointed each time at the current
     * view model.
     */
    @Nullable
    private InputFocusListener focusListener;
    @Nullable
    private InputTextWatcher emailTextWatcher;

    // one bit per observed property of the view model; 0x40 requests a full rebind
    private long dirtyFlags = -1;

    public ResetPasswordBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ResetPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to EditBinding in its parameter order: 3 save button, 1 input, 5
        // toolbar, 2 error text, 4 counter text, with 6 to 8 being the id-mapped views.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.view.View) bindings[8]
        );
        this.saveButton.setTag(null);
        this.inputText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListenerTwo = new com.velverix.app.listeners.PositionClickListener(this, 2);
        this.onClickListenerOne = new com.velverix.app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.velverix.app.resetpassword.ResetPasswordViewModel Item) {
        // Registers the view model under local field id 0 so its property changes reach
        // onFieldChange. Bit 0x1 then refreshes every bound value.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(492);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.velverix.app.resetpassword.ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.velverix.app.resetpassword.ResetPasswordViewModel item, int fieldId) {
        // Each listed id sets one bit and returns true. Ids not listed return false, so no pass is
        // scheduled for them.
        if (fieldId == com.velverix.app.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 176) { // loading
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 861) { // pendingValue
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 189) { // message
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 192) { // error
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) { // hasInput
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when item is null. hasInput false gives a disabled button with the
        // disabled background and whiteThree text, error false gives whiteThree error text,
        // loading false gives the normal input background, and text values are null.
        InputTextWatcher emailTextWatcher2 = null;
        InputFocusListener focusListener2 = null;
        com.velverix.app.resetpassword.ResetPasswordViewModel item = this.item;
        String pendingValue = null;
        boolean error = false;
        boolean hasInput = false;
        android.graphics.drawable.Drawable saveButtonJavaLangObjectRawTypeCompanionBackgroundAndroidGraphicsDrawableDrawable = null;
        String message = null;
        android.graphics.drawable.Drawable inputTextCompanionDrawableCompanion = null;
        int saveButtonTextColor = 0;
        int errorTextColor = 0;
        boolean loading = false;
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the full-rebind bit, the hasInput bit and the item bit.
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.hasInput
                    hasInput = item.getHasInput();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= hasInput ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= hasInput ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= hasInput ? 0x10000L : 0x8000L;
                }
                // Example: hasInput true picks the brand-blue background and whiteOne text and
                // enables the button; false picks the disabled background and whiteThree, and
                // disables it.
                saveButtonJavaLangObjectRawTypeCompanionBackgroundAndroidGraphicsDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(saveButton.getContext(), hasInput ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);
                saveButtonTextColor = hasInput ? ViewDataBinding.getColorFromResource(saveButton,  R.color.whiteOne) : ViewDataBinding.getColorFromResource(saveButton,  R.color.whiteThree);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.error
                    error = item.getError();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= error ? 0x400L : 0x200L;
                }
                // error true colours the message negativeRed; false uses whiteThree.
                errorTextColor = error ? ViewDataBinding.getColorFromResource(errorText,  R.color.negativeRed) : ViewDataBinding.getColorFromResource(errorText,  R.color.whiteThree);
            }
            // Mask 0x41 matches only on a new item or a full rebind, because the listener objects
            // depend on the view model instance, not on its properties.
            if ((dirtyFlags & 0x41L) != 0) {
                if (item != null) {
                    // Reuses one watcher instance. setViewModel returns null for a null model, so
                    // with no item the watcher reference here stays null.
                    emailTextWatcher2 = (emailTextWatcher == null) ? (emailTextWatcher = new InputTextWatcher()) : emailTextWatcher;
                    emailTextWatcher2 = emailTextWatcher2.setViewModel(item);
                }
                // The focus listener is prepared only when the watcher is non-null, which happens
                // only with a non-null item. Otherwise both stay null and are removed from the
                // input below.
                if (emailTextWatcher2 != null) {
                    focusListener2 = (focusListener == null) ? (focusListener = new InputFocusListener()) : focusListener;
                    focusListener2 = focusListener2.setViewModel(item);
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (item != null) {
                    // read item.loading
                    loading = item.getLoading();
                }

                if ((dirtyFlags & 0x43L) != 0) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                // While loading, the input gets the error-border background; otherwise it gets the
                // regular selector.
                inputTextCompanionDrawableCompanion = loading ? androidx.appcompat.content.res.AppCompatResources.getDrawable(inputText.getContext(), R.drawable.rounded_editext_layout_error_border) : androidx.appcompat.content.res.AppCompatResources.getDrawable(inputText.getContext(), R.drawable.rounded_editext_selector);
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    // read item.pendingValue
                    pendingValue = item.getPendingValue();
                }

            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    // read item.message
                    message = item.getMessage();
                }

            }


        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(saveButton,  saveButtonJavaLangObjectRawTypeCompanionBackgroundAndroidGraphicsDrawableDrawable);
            this.saveButton.setEnabled(hasInput);
            this.saveButton.setTextColor(saveButtonTextColor);
        }
        // Bit 0x40 is set only by invalidateAll, so the click listeners are attached on the first
        // pass and on later full rebinds.
        if ((dirtyFlags & 0x40L) != 0) {

            this.saveButton.setOnClickListener(this.onClickListenerOne);
            this.counterText.setOnClickListener(this.onClickListenerTwo);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(inputText,  inputTextCompanionDrawableCompanion);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.inputText.setOnFocusChangeListener(focusListener2);
            // Only the after-text-changed slot is filled, so only afterTextChanged reaches the
            // view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputText,  null
                    , null
                    , emailTextWatcher2
                    , null);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches, so rewriting the same value does not disturb typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, pendingValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // A message change (0x8) matches 0x49 and rewrites only the error text's content; its
            // colour follows the error bit below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, message);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.errorText.setTextColor(errorTextColor);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Reads this.item at click time; with no view model set, the click is ignored.
        final com.velverix.app.resetpassword.ResetPasswordViewModel item = this.item;
        boolean itemJavaLangObjectNull = false;
        boolean itemJavaLangObjectNull1 = false;
        com.velverix.app.resetpassword.ResetPasswordViewModel item1 = this.item;

        itemJavaLangObjectNull = (item) != (null);
        itemJavaLangObjectNull1 = (item1) != (null);
        // Position 1 comes from saveButton and calls onSubmitClicked. Position 2 comes from
        // counterText and calls onCloseClicked.
        switch (position) {
            case 1: {
                if (itemJavaLangObjectNull1) {
                    item1.onSubmitClicked();
                }
                break;
            }
            case 2: {
                if (itemJavaLangObjectNull) {
                    item.onCloseClicked();
                }
                break;
            }
        }
    }

    /**
     * Forwards focus changes of the input to the view model. setViewModel returns null for a null
     * model, so the caller installs no listener in that case. executeBindings calls it only with a
     * non-null item, which keeps viewModel non-null while the listener is installed.
     */
    public static class InputFocusListener implements android.view.View.OnFocusChangeListener {
        private com.velverix.app.resetpassword.ResetPasswordViewModel viewModel;

        public InputFocusListener setViewModel(@Nullable com.velverix.app.resetpassword.ResetPasswordViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            viewModel.onFocusChanged(arg0, arg1);
        }
    }

    /**
     * Forwards each completed text edit of the input to the view model's onTextChanged. It follows
     * the same null-return rule in setViewModel as InputFocusListener, so a null model leaves no
     * watcher installed.
     */
    public static class InputTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
        private com.velverix.app.resetpassword.ResetPasswordViewModel viewModel;

        public InputTextWatcher setViewModel(@Nullable com.velverix.app.resetpassword.ResetPasswordViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            viewModel.onTextChanged(arg0);
        }
    }
}
