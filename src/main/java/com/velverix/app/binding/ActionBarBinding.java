/*
 * Abstract data-binding base for a layout with two buttons, a title and a subtitle. It exposes
 * those views as final fields, filled once by the constructor that a concrete binding calls, and
 * leaves setModel abstract so the subclass decides how a ConnectChatViewModel is stored and
 * rebound.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.error.common.ConnectChatViewModel;

public abstract class ActionBarBinding extends ViewDataBinding {

    // =================================================================================================================
    // View Declarations
    // =================================================================================================================
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonTwo;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    /**
     * Holds the bound view model for subclasses; nothing in this class assigns it, so it stays
     * null until a subclass's setModel stores a value.
     */
    protected ConnectChatViewModel model;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    protected ActionBarBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton buttonOne
            , AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatButton buttonTwo) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonTwo = buttonTwo;
    }

    /**
     * Implemented by the concrete binding, which is expected to keep the model in the field above
     * and schedule a rebind.
     */
    public abstract void setModel(ConnectChatViewModel model);
}
