/*
 * Base binding for a layout whose one exposed view is a button: the constructor hands binding
 * setup to ViewDataBinding and keeps the button in actionButton.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    protected BaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
         Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
