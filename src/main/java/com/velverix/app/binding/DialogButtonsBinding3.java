/*
 * Gives typed access to a two-button dialog with a message text, bound to a VideoErrorViewModel.
 * The three views come from the constructor and stay fixed. The model is supplied through the
 * abstract setItem and read back through getItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.screens.error.video.VideoErrorViewModel;

public abstract class DialogButtonsBinding3 extends ViewDataBinding {
  public final AppCompatButton positiveButton;

  public final AppCompatButton negativeButton;

  public final AppCompatTextView messageText;

  protected VideoErrorViewModel item;

  protected DialogButtonsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton positiveButton, AppCompatButton negativeButton,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
  }

  /**
   * Nothing in this class assigns item, so only subclasses can set it.
   */
  public abstract void setItem(VideoErrorViewModel item);

  /**
   * Returns whatever item currently holds, which is null until a subclass sets it.
   */
  public VideoErrorViewModel getItem() {
      return item;
  }
}
