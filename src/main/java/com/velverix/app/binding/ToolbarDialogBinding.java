/*
 * Exposes an action button, a toolbar and two text labels as public final fields, and holds a
 * nullable EmailVerifyViewModel that setViewModel supplies and getViewModel reads back.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.emailverify.EmailVerifyViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarDialogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final AppCompatTextView textOne;
    @NonNull
    public final AppCompatTextView textTwo;

    /**
     * Views are matched by position: textOne and textTwo are the seventh and eighth view
     * arguments, after versionText.
     */
    protected ToolbarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
          AppCompatButton actionButton,
          AppCompatTextView titleText,
          AppCompatTextView messageText,
          ToolbarView toolbar,
          AppCompatImageView imageView,
          AppCompatTextView versionText,
          AppCompatTextView textOne,
          AppCompatTextView textTwo,
          View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    public abstract void setViewModel(@Nullable EmailVerifyViewModel viewModel);

    /**
     * Returns the held model, which is null until one is stored, so callers need a null check.
     */
    public EmailVerifyViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    protected EmailVerifyViewModel mViewModel;
}
