/*
 * Abstract binding for an onboarding or login screen with a login button and a logo image, typed
 * to an OnboardingViewModel. The constructor stores those two handles after setting up
 * ViewDataBinding, and a subclass implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.onboarding.OnboardingViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {

    @Bindable
    protected OnboardingViewModel item;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatImageView logo;

    /**
     * backgroundImage and logo are both AppCompatImageView, and logo is the third argument;
     * swapping them still compiles but exposes the background as logo.
     */
    protected LoginBinding2(Object bindingComponent, View root, int localFieldCount
                    , AppCompatButton loginButton
                    , AppCompatImageView backgroundImage
                    , AppCompatImageView logo
                    , AppCompatTextView title
                    , AppCompatTextView desc
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.logo = logo;
    }

    public abstract void setItem(@Nullable OnboardingViewModel item);
}
