/*
 * Holds the views of a chat video message and binds a ChatVideoMessageViewModel to them. The views
 * are a button, an overlay, two images, a loading indicator and two text lines. The constructor
 * renames most views as it stores them, so field names differ from the parameter names.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatVideoMessageViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatImageView playImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView errorText;

  @Bindable
  protected ChatVideoMessageViewModel viewModel;

  /**
   * Mapping by position: dividerView becomes overlayView, iconImage thumbnailImage, iconClose
   * playImage, indicatorLoading progressBar, textTitle durationText and textUrl errorText. The
   * CardView preview and the VideoView are passed in but kept in no field.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton actionButton, @NonNull View dividerView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView iconClose,
      @NonNull ProgressBar indicatorLoading, @NonNull CardView preview,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textUrl,
      @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.overlayView = dividerView;
    this.thumbnailImage = iconImage;
    this.playImage = iconClose;
    this.progressBar = indicatorLoading;
    this.durationText = textTitle;
    this.errorText = textUrl;
  }

  public abstract void setViewModel(@Nullable ChatVideoMessageViewModel viewModel);
}
