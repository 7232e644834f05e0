/*
 * Abstract binding for a layout with one title AppCompatTextView, paired with a
 * ChatTimestampViewModel that a concrete subclass stores through the abstract setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatTimestampViewModel;

public abstract class TextItemBinding extends ViewDataBinding {
  protected ChatTimestampViewModel mViewModel;

  public final AppCompatTextView titleText;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(ChatTimestampViewModel viewModel);
}
