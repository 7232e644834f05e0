/*
 * Abstract data-binding base for a layout with one button and two text views, driven by a
 * VideoErrorRetryViewModel. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and keeps the three views as public fields. A subclass
 * implements setViewModel, and getViewModel reads back the protected viewModel field, which stays
 * null until something assigns it.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.error.video.VideoErrorRetryViewModel;

public abstract class ActionDialogBinding2 extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    protected VideoErrorRetryViewModel viewModel;

    /**
     * Views are matched by position, not by parameter name: the button and then the two text
     * views, in that order, become actionButton, primaryText and secondaryText.
     */
    protected ActionDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton generateCodeButton, AppCompatTextView codeLabelTextView, AppCompatTextView messageTextView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = generateCodeButton;
        this.primaryText = codeLabelTextView;
        this.secondaryText = messageTextView;
    }

    public abstract void setViewModel(VideoErrorRetryViewModel viewModel);

    public VideoErrorRetryViewModel getViewModel() {
        return viewModel;
    }
}
