/*
 * Abstract binding base for an error-style screen tied to a CommonErrorViewModel, exposing only
 * the icon image and submit button.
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

import com.velverix.app.viewmodel.screens.error.common.CommonErrorViewModel;

public abstract class PreviewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatButton submitButton;

    @Bindable
    protected CommonErrorViewModel mViewModel;

    /**
     * titleText and descriptionText are accepted but not kept as fields, so only iconImage and
     * submitButton can be reached here.
     */
    protected PreviewBinding(Object p0, View p1, int p2, AppCompatTextView titleText,
                             AppCompatTextView descriptionText, AppCompatImageView iconImage, AppCompatButton submitButton) {
        super(p0, p1, p2);
        this.iconImage = iconImage;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable CommonErrorViewModel mViewModel);

}
