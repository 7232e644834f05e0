/*
 * Abstract binding for a text-message row with a divider and a title, typed to a
 * ChatTextMessageViewModel. The constructor stores the divider and title handles, and a subclass
 * implements setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatTextMessageViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    @Bindable
    protected ChatTextMessageViewModel item;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The arguments are positional, with messageContainer between divider and titleText.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount
            , View divider
            , ConstraintLayout messageContainer
            , AppCompatTextView titleText

    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable ChatTextMessageViewModel item);
}
