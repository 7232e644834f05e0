/*
 * A smaller binding for a chat video message that keeps only an overlay view and a thumbnail
 * image, with the ChatVideoMessageViewModel set through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatVideoMessageViewModel;

public abstract class VideoThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @Bindable
  protected ChatVideoMessageViewModel viewModel;

  /**
   * overlay becomes overlayView and imageTags becomes thumbnailImage; the CardView container and
   * the VideoView are passed in but kept in no field.
   */
  protected VideoThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View overlay, @NonNull AppCompatImageView imageTags, @NonNull CardView container,
      @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlay;
    this.thumbnailImage = imageTags;
  }

  public abstract void setViewModel(@Nullable ChatVideoMessageViewModel viewModel);
}
