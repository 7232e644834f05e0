/*
 * Typed holder for a tagged video panel bound to TaggedVideoViewModel, with two layouts, two icons
 * and four text views filled by position.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.TaggedVideoViewModel;

public abstract class PanelBinding extends ViewDataBinding {
  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView viewsTextView;

  protected TaggedVideoViewModel viewModel;

  /**
   * Views alternate with CardViews: view becomes topLayout and is followed by cardView, and
   * imageView, a ConstraintLayout despite its name, becomes bottomLayout and is followed by
   * cardView6.
   */
  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout view, CardView cardView, ConstraintLayout imageView, CardView cardView6,
      AppCompatImageView iconImage6, AppCompatImageView iconImage7, AppCompatTextView timeText,
      AppCompatTextView timeText4, AppCompatTextView textView23, AppCompatTextView textView24) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = view;
    this.bottomLayout = imageView;
    this.iconOne = iconImage6;
    this.iconTwo = iconImage7;
    // timeText, timeText4 and textView23 fill labelOne to labelThree in order, and textView24 is
    // exposed as viewsTextView.
    this.labelOne = timeText;
    this.labelTwo = timeText4;
    this.labelThree = textView23;
    this.viewsTextView = textView24;
  }

  public abstract void setViewModel(TaggedVideoViewModel viewModel);
}
