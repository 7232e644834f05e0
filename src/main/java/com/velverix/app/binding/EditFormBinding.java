/*
 * Holds the views of a two-field edit form with save and cancel buttons, along with a nullable
 * ConnectPayPalPopupViewModel that a concrete binding supplies through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.paypal.ConnectPayPalPopupViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatEditText firstEditText;
    @NonNull
    public final AppCompatEditText secondEditText;

    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatButton actionButtonTwo,
          AppCompatButton actionButtonOne,
          ConstraintLayout layoutTwo,
          AppCompatTextView textOne,
          AppCompatEditText editTextOne,
          AppCompatEditText editTextTwo,
          AppCompatImageView imageView,
          AppCompatTextView readTextTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are matched by position: saveButton gets actionButtonTwo and cancelButton gets
        // actionButtonOne, so callers must pass the buttons in that order.
        this.saveButton = actionButtonTwo;
        this.cancelButton = actionButtonOne;
        this.firstEditText = editTextOne;
        this.secondEditText = editTextTwo;
    }

    /**
     * Abstract, so each concrete binding decides how the model is stored in mViewModel and pushed
     * to the views.
     */
    public abstract void setViewModel(@Nullable ConnectPayPalPopupViewModel viewModel);

    @Nullable
    protected ConnectPayPalPopupViewModel mViewModel;
}
