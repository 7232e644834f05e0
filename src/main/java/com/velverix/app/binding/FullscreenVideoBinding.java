/*
 * Exposes the views of a fullscreen photo screen to subclasses: a loading layout, a progress bar,
 * a zoomable PhotoView and four image controls, plus a PhotoViewModel field.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.challenge.viewmodel.PhotoViewModel;
import com.velverix.app.views.customviews.fullscreenvideoview.FullscreenVideoPlayerStandard;

/**
 * Fullscreen media binding with no abstract setter. viewModel is reachable only by subclasses and
 * stays null unless one assigns it.
 */
public abstract class FullscreenVideoBinding extends ViewDataBinding {
  public final ConstraintLayout loadingLayout;

  public final ProgressBar progressBar;

  public final AppCompatImageView editButton;

  public final AppCompatImageView downloadButton;

  public final PhotoView photoView;

  public final AppCompatImageView editAction;

  public final AppCompatImageView downloadAction;

  protected PhotoViewModel viewModel;

  /**
   * videoPlayer is taken but not stored, so no field of this class reaches the
   * FullscreenVideoPlayerStandard.
   */
  protected FullscreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ProgressBar progressBar, AppCompatImageView closeButton,
      AppCompatImageView playButton, PhotoView photoView, AppCompatImageView volumeButton,
      AppCompatImageView fullscreenButton, FullscreenVideoPlayerStandard videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    // rootLayout is stored under the name loadingLayout.
    this.loadingLayout = rootLayout;
    this.progressBar = progressBar;
    // Fields are filled by position. closeButton, playButton, volumeButton and fullscreenButton
    // become editButton, downloadButton, editAction and downloadAction. All four are
    // AppCompatImageView, so changing their order in the call changes which view each field holds
    // without a compile error.
    this.editButton = closeButton;
    this.downloadButton = playButton;
    this.photoView = photoView;
    this.editAction = volumeButton;
    this.downloadAction = fullscreenButton;
  }
}
