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

/**
 * The preview CardView and the VideoView are accepted but not stored.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @Bindable
  protected ChatVideoMessageViewModel viewModel;

  /**
   * Arguments are positional. iconImage and iconClose, and textTitle and textUrl, are same-typed
   * pairs whose order decides which field each lands in.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton actionButton, @NonNull View dividerView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView iconClose,
      @NonNull ProgressBar indicatorLoading, @NonNull CardView preview,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textUrl,
      @NonNull VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.dividerView = dividerView;
    // imageView1 is iconImage and imageView2 is iconClose. progressBar holds indicatorLoading, and
    // subtitleText holds textUrl.
    this.imageView1 = iconImage;
    this.imageView2 = iconClose;
    this.progressBar = indicatorLoading;
    this.titleText = textTitle;
    this.subtitleText = textUrl;
  }

  /**
   * Accepts null.
   */
  public abstract void setViewModel(@Nullable ChatVideoMessageViewModel viewModel);
}
