/*
 * Abstract data-binding base for a chat text message layout that exposes only a divider view,
 * bound to a ChatTextMessageViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatTextMessageViewModel;

public abstract class DividerBinding extends ViewDataBinding {

    public final View divider;

    protected ChatTextMessageViewModel mViewModel;

    /**
     * The first argument is stored as divider; the ConstraintLayout argument is not kept as a
     * field.
     */
    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount, View constraintLayout4, ConstraintLayout arrowConstraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = constraintLayout4;
    }

    public abstract void setViewModel(ChatTextMessageViewModel mViewModel);
}
