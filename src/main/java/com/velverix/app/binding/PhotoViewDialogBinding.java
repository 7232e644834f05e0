/*
 * Holds the views of a dialog that shows a zoomable PhotoView with a message and two buttons, and
 * binds a SetCustomThumbnailViewModel through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.thumbnail.SetCustomThumbnailViewModel;

public abstract class PhotoViewDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected SetCustomThumbnailViewModel viewModel;

  /**
   * The positive button is passed before the negative one, so their order decides which field each
   * click target lands in. The CardView container is the fourth argument and gets no field.
   */
  protected PhotoViewDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull PhotoView photoView, @NonNull CardView container, @NonNull TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.photoView = photoView;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable SetCustomThumbnailViewModel viewModel);
}
