/*
 * Holds the view handles for an edit form with a save button, an input field, a toolbar, error
 * text and a counter, plus a bindable ResetPasswordViewModel. A subclass passes the views in
 * order, implements setItem, and getItem returns the stored model.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.resetpassword.ResetPasswordViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class EditBinding extends ViewDataBinding {

    @Bindable
    protected ResetPasswordViewModel item;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final AppCompatEditText inputText;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final AppCompatTextView counterText;

    /**
     * counterText is filled from the sixth argument, not from charText just before it; both are
     * AppCompatTextView, so the order cannot be checked at compile time.
     */
    protected EditBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton saveButton
            , AppCompatEditText inputText
            , ToolbarView toolbar
            , TextView errorText
            , AppCompatTextView charText
            , AppCompatTextView counterText
            , AppCompatTextView label
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.inputText = inputText;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.counterText = counterText;
    }

    public abstract void setItem(@Nullable ResetPasswordViewModel item);

    /**
     * Returns the protected item field, which stays null until a subclass assigns it.
     */
    public ResetPasswordViewModel getItem() {
        return item;
    }
}
