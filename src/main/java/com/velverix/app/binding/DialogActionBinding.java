/*
 * Holds the views of a two-button action dialog, which are a primary and a secondary button, a
 * title and a message, and keeps the ChallengeSuccessViewModel they bind to.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenges.submission.ChallengeSuccessViewModel;

public abstract class DialogActionBinding extends ViewDataBinding {
    protected ChallengeSuccessViewModel mViewModel;
    public final AppCompatButton primaryButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView messageText;
    public final AppCompatButton secondaryButton;

    protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton
        , AppCompatTextView titleText
        , AppCompatTextView messageText
        , AppCompatButton secondaryButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
    }
    /**
     * Implemented by a subclass, which stores the model in mViewModel so that getViewModel can
     * return it.
     */
    public abstract void setViewModel(ChallengeSuccessViewModel ViewModel);

    /**
     * Returns null until a subclass has stored a model.
     */
    public ChallengeSuccessViewModel getViewModel() {
        return mViewModel;
    }
}
