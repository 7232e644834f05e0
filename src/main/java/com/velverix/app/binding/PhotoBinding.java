/*
 * Abstract binding for a fullscreen message viewer. It holds a root container, a progress bar,
 * several image views, a PhotoView, a close image and a FullscreenVideoPlayerStandard, bound to a
 * MessageFullscreenViewModel through setPhotoItem. The constructor assigns every view field once
 * from positional arguments.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.messagefullscreen.MessageFullscreenViewModel;
import com.velverix.app.views.customviews.fullscreenvideoview.FullscreenVideoPlayerStandard;

public abstract class PhotoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  /**
   * PhotoView, from the chrisbanes library, is an ImageView that supports pinch zoom and panning.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final FullscreenVideoPlayerStandard fullscreenVideo;

  /**
   * Bindable item; null until setPhotoItem supplies a view model.
   */
  @Bindable
  protected MessageFullscreenViewModel item;

  protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonContainer, ProgressBar button, AppCompatImageView preview,
      AppCompatImageView container, PhotoView commentBox, AppCompatImageView venue,
      AppCompatImageView textView3, FullscreenVideoPlayerStandard textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping: buttonContainer becomes rootLayout and the ProgressBar argument named button
    // becomes progressBar. preview and container become imageFirst and imageSecond, and commentBox
    // becomes photoView.
    this.rootLayout = buttonContainer;
    this.progressBar = button;
    this.imageFirst = preview;
    this.imageSecond = container;
    this.photoView = commentBox;
    // venue becomes imageThird and textView3 becomes closeImage. The four image arguments share a
    // type, so their order decides which field gets which view.
    this.imageThird = venue;
    this.closeImage = textView3;
    // The argument named textView4 is the FullscreenVideoPlayerStandard and becomes
    // fullscreenVideo.
    this.fullscreenVideo = textView4;
  }

  public abstract void setPhotoItem(@Nullable MessageFullscreenViewModel item);
}
