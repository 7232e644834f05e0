/*
 * Holds a toolbar screen's close button, toolbar and two texts, together with the
 * RecoveryViewModel they bind to. A subclass implements setViewModel, and only four of the eight
 * views passed to the constructor are kept.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.recovery.viewmodel.RecoveryViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarScreenBinding2 extends ViewDataBinding {
    protected RecoveryViewModel mViewModel;
    public final AppCompatButton closeButton;
    public final ToolbarView toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Fields are filled by position, so the argument order must match the code that constructs
     * this binding.
     */
    protected ToolbarScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton closeButton
        , AppCompatTextView subtitleText
        , ToolbarView toolbar
        , AppCompatImageView iconImage
        , AppCompatTextView statusLabel
        , AppCompatTextView titleText
        , AppCompatTextView messageText
        , View hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        // subtitleText holds the view passed as messageText, not the argument named subtitleText.
        this.subtitleText = messageText;
    }
    public abstract void setViewModel(RecoveryViewModel ViewModel);
}
