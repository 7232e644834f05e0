/*
 * Abstract binding for a success dialog with one button, an image, a title text and a description
 * text. It is bound to a SuccessScreenViewModel through setDialogItem.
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

import com.velverix.app.viewmodel.screens.SuccessScreenViewModel;

public abstract class DialogBinding3 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Bindable item; the constructor leaves it null, so it is unset until setDialogItem runs.
   */
  @Bindable
  protected SuccessScreenViewModel item;

  protected DialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, AppCompatImageView imageView, AppCompatTextView titleTv,
      AppCompatTextView descriptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button and imageView parameters share their field names, so the this. prefix is what
    // selects the field. titleTv and descriptionTv then fill titleText and subtitleText; both are
    // text views, so swapping them at the call site would still compile.
    this.button = button;
    this.imageView = imageView;
    this.titleText = titleTv;
    this.subtitleText = descriptionTv;
  }

  public abstract void setDialogItem(@Nullable SuccessScreenViewModel item);
}
