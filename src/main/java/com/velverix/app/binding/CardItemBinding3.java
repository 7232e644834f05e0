/*
 * Abstract data-binding base for a card item with a root ConstraintLayout, an image and a title,
 * bound to a RecentVideoViewModel through the abstract setViewModel that a concrete subclass
 * implements.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenges.cards.RecentVideoViewModel;

public abstract class CardItemBinding3 extends ViewDataBinding {
  protected RecentVideoViewModel mViewModel;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  /**
   * The argument order differs from CardImageBinding: here the CardView comes before the root
   * layout, so callers must pass the views in this order.
   */
  protected CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout rootLayout, AppCompatImageView imageView,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(RecentVideoViewModel viewModel);
}
