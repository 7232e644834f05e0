/*
 * Exposes two edit-text inputs, a save button and the toolbar of a form layout, linked to a
 * DateTimeViewModel through an abstract setter. The constructor forwards the standard arguments to
 * ViewDataBinding and keeps these four views. The inner layout and the four text views it also
 * receives can be reached only through the root.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.viewmodels.datetime.DateTimeViewModel;

public abstract class EditFormToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatEditText firstInput;

    public final androidx.appcompat.widget.AppCompatEditText secondInput;

    public final androidx.appcompat.widget.AppCompatButton saveButton;

    public final com.velverix.app.views.customviews.toolbar.ToolbarView toolbar;

    protected DateTimeViewModel viewModelHolder;

    /**
     * _root2 is a separate layout from _root; only _root goes to the superclass as the binding's
     * root view.
     */
    protected EditFormToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatButton saveButton, ConstraintLayout _root2,
                                     AppCompatEditText firstInput,
                                     AppCompatEditText secondInput, ToolbarView toolbar, AppCompatTextView titleText,
                                     AppCompatTextView subtitleText, AppCompatTextView hintText, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DateTimeViewModel viewModelHolder);
}
