/*
 * Holds the view handles for a full-screen video error layout with cancel and OK buttons, a title
 * and an icon, plus a bindable VideoErrorFullViewModel. A subclass passes the views in order and
 * implements setItem.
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

import com.velverix.app.viewmodel.screens.error.video.VideoErrorFullViewModel;

public abstract class OnboardingBinding3 extends ViewDataBinding {

    @Bindable
    protected VideoErrorFullViewModel item;
    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatButton okButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView icon;

    /**
     * cancelButton comes first and okButton second, and both are AppCompatButton, so a caller that
     * swaps them compiles but wires each field to the other button.
     */
    protected OnboardingBinding3(Object bindingComponent, View root, int localFieldCount
                    , AppCompatButton cancelButton
                    , AppCompatButton okButton
                    , AppCompatTextView titleText
                    , AppCompatImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.titleText = titleText;
        this.icon = icon;
    }

    public abstract void setItem(@Nullable VideoErrorFullViewModel item);
}
