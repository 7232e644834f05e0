/*
 * Exposes a close button and a message text from a popup layout, with a
 * ConnectPayPalPopupViewModel as its bindable model. The constructor takes five views in order and
 * stores two of them. A subclass supplies setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.paypalreminder.ConnectPayPalPopupViewModel;

public abstract class DialogBinding extends ViewDataBinding {

  @NonNull public final AppCompatButton closeButton;

  @NonNull public final AppCompatTextView messageText;

  @Bindable protected ConnectPayPalPopupViewModel viewModel;

  /**
   * The three text views share a type, so only their position separates message, stored as
   * messageText, from textView1 and textView2.
   */
  protected DialogBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatButton close,
      AppCompatTextView textView1,
      AppCompatImageView icon,
      AppCompatTextView textView2,
      AppCompatTextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = close;
    this.messageText = message;
  }

  public abstract void setViewModel(@Nullable ConnectPayPalPopupViewModel connectPayPalPopupViewModel);
}
