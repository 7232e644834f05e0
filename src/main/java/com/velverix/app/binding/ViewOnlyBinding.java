/*
 * Declares an abstract data-binding base typed to a ChatMessageTextViewModel that exposes one view
 * and leaves setViewModel to the concrete binding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatMessageTextViewModel;

public abstract class ViewOnlyBinding extends ViewDataBinding {
  public final View message;

  @Bindable
  protected ChatMessageTextViewModel mViewModel;

  protected ViewOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field named message holds the divider argument, and the root layout argument is not
    // kept.
    this.message = divider;
  }

  public abstract void setViewModel(@Nullable ChatMessageTextViewModel mViewModel);
}
