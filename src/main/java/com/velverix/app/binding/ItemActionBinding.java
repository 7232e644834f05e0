/*
 * Abstract binding base for a small popup layout tied to a
 * SponsorshipAccountConnectedPopupViewModel; it exposes the action button and caption text and
 * leaves model binding to a subclass.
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

import com.velverix.app.sponsorshipconnected.SponsorshipAccountConnectedPopupViewModel;

public abstract class ItemActionBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView captionText;

    @Bindable
    protected SponsorshipAccountConnectedPopupViewModel viewModel;

    /**
     * Of the five views passed in, only actionButton and captionText are kept; imageView,
     * titleText and textView6 are not stored.
     */
    protected ItemActionBinding(Object p0, View p1, int p2, AppCompatButton actionButton,
                                AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView textView6,
                                AppCompatTextView captionText) {
        super(p0, p1, p2);
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

    public abstract void setViewModel(@Nullable SponsorshipAccountConnectedPopupViewModel viewModel);

}
