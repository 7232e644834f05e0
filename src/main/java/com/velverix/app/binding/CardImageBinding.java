/*
 * Holds direct references to a card layout's root ConstraintLayout, image and title text, and
 * pairs them with a ProfileVideoViewModel. Concrete subclasses supply setViewModel, and
 * getViewModel reads back the protected field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.ProfileVideoViewModel;

public abstract class CardImageBinding extends ViewDataBinding {
  /**
   * Starts as null and stays null until a subclass assigns it, so getViewModel can return null
   * before any model is bound.
   */
  protected ProfileVideoViewModel mViewModel;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView card, AppCompatImageView imageView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ProfileVideoViewModel viewModel);

  public ProfileVideoViewModel getViewModel() {
    return mViewModel;
  }
}
