/*
 * Abstract data-binding base for a reset-password form tied to a ResetPasswordViewModel. It holds
 * two buttons, three edit fields, three icons and two action texts as public final fields that
 * callers use to reach the views directly. The constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding before storing the views. Binding logic lives in a
 * subclass through the abstract setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.resetpassword2.ResetPasswordViewModel;

public abstract class AuthBinding extends ViewDataBinding {

    public final AppCompatButton dismissButton;

    public final AppCompatButton submitButton;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText passwordInput;

    public final AppCompatEditText codeInput;

    public final AppCompatImageView userIdIcon;

    public final AppCompatImageView passwordIcon;

    public final AppCompatImageView confirmIcon;

    public final AppCompatTextView userIdActionText;

    public final AppCompatTextView confirmActionText;

    /**
     * No getter is declared here, so only subclass or same-package code reads or writes this
     * model.
     */
    protected ResetPasswordViewModel viewModel;

    /**
     * Arguments are mapped by position: the first button becomes dismissButton and the second
     * submitButton, the three image views in order become userIdIcon, passwordIcon and
     * confirmIcon, and the last two text views become userIdActionText and confirmActionText.
     * Swapping arguments of the same type compiles without error but wires the wrong view.
     */
    protected AuthBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton resetPasswordButton, AppCompatButton loginButton, ConstraintLayout parentConstraintLayout, AppCompatTextView layoutCancelLoginConstraintLayout2ImageView, AppCompatEditText emailInput, AppCompatEditText passwordInput, AppCompatEditText codeInput, AppCompatImageView cancelLoginImageView, AppCompatImageView layoutConstraintLayout9ImageView, AppCompatImageView forgotPasswordImageView, AppCompatTextView pleaseEnterResetTextView, AppCompatTextView emailAddressTextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.dismissButton = resetPasswordButton;
        this.submitButton = loginButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.codeInput = codeInput;
        this.userIdIcon = cancelLoginImageView;
        this.passwordIcon = layoutConstraintLayout9ImageView;
        this.confirmIcon = forgotPasswordImageView;
        this.userIdActionText = pleaseEnterResetTextView;
        this.confirmActionText = emailAddressTextView;
    }

    public abstract void setViewModel(ResetPasswordViewModel viewModel);
}
