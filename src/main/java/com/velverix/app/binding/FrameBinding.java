/*
 * Exposes a single FrameLayout as frameContainer, after passing the binding component, root view
 * and local field count to ViewDataBinding; no model is bound.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
