/*
 * Abstract data-binding class for a dialog with two buttons, a title and a message, tied to a
 * ReportUserViewModel. Its view fields are final and set once by the constructor, and the item
 * comes in through setActionItem, which a concrete subclass must implement.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel;

public abstract class ActionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Bindable property for the dialog's view model; the constructor never assigns it, so it is null
   * until an item is set.
   */
  @Bindable
  protected ReportUserViewModel item;

  protected ActionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton negativeButton, AppCompatButton positiveButton, AppCompatTextView titleText,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are matched by position: negativeButton becomes cancelButton and positiveButton
    // becomes confirmButton. Both share a type, so swapping them at the call site still compiles
    // but wires the wrong buttons.
    this.cancelButton = negativeButton;
    this.confirmButton = positiveButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setActionItem(@Nullable ReportUserViewModel item);
}
