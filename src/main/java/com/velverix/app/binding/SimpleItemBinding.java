/*
 * Declares an abstract data-binding base typed to a ChatMessageTextViewModel that exposes a
 * divider and a subtitle text view. The root layout passed to the constructor is not kept as a
 * field, and the concrete binding implements setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatMessageTextViewModel;

public abstract class SimpleItemBinding extends ViewDataBinding {
  public final View divider;

  public final AppCompatTextView subtitleText;

  @Bindable
  protected ChatMessageTextViewModel viewModel;

  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout rootLayout, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable ChatMessageTextViewModel viewModel);
}
