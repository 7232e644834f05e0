/*
 * Abstract binding with no view handles and no stored model; its constructor only forwards to
 * ViewDataBinding, and a subclass decides in setItem how an UnknownMessageViewModel is shown.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.UnknownMessageViewModel;

public abstract class MenuBinding extends ViewDataBinding {
    protected MenuBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable UnknownMessageViewModel item);
}
