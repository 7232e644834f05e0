/*
 * Abstract data-binding base for a dialog-style layout with a submit button, icon and close
 * images, a progress bar and a message line, tied to a VideoProcessingViewModel. The subclass
 * passes the views to the constructor, stores the model through setViewModel, and getViewModel
 * returns that same reference.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.VideoProcessingViewModel;

public abstract class LoadingButtonBinding extends ViewDataBinding {
  protected VideoProcessingViewModel mViewModel;

  public final AppCompatButton submitButton;

  public final AppCompatImageView iconImage;

  public final AppCompatImageView closeImage;

  public final ProgressBar progressBar;

  public final AppCompatTextView messageText;

  protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, ConstraintLayout bottomLayout, CardView cardView,
      ConstraintLayout dialogLayout, AppCompatImageView iconImage, AppCompatImageView closeImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText, ProgressBar progressBar,
      AppCompatTextView messageText, AppCompatTextView hintText) {
    // The views are stored only after the base ViewDataBinding constructor has set up the root and
    // the observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  public abstract void setViewModel(VideoProcessingViewModel mViewModel);

  /**
   * Returns the protected field directly, so it gives null until a subclass has assigned a model.
   */
  public VideoProcessingViewModel getViewModel() {
      return mViewModel;
  }
}
