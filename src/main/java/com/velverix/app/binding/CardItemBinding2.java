/*
 * Abstract data-binding class for a card that shows a ChannelVideoViewModel from the ratingcards
 * package. ViewDataBinding's constructor runs first, and then four views are stored as final
 * fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.ChannelVideoViewModel;

/**
 * Card item bound to a ChannelVideoViewModel. Every view argument is kept, and cardItem stays null
 * until the subclass's setCardItem stores one.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {
  public final CardView cardView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView imgSportChallenge;

  public final AppCompatTextView titleText;

  protected ChannelVideoViewModel cardItem;

  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout contentLayout, AppCompatImageView iconImage,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    // iconImage is exposed under the name imgSportChallenge. The other three arguments keep their
    // own names as fields.
    this.imgSportChallenge = iconImage;
    this.titleText = titleText;
  }

  /**
   * This setter is abstract, so each concrete binding decides how the model is stored and pushed
   * to the views.
   */
  public abstract void setCardItem(ChannelVideoViewModel cardItem);
}
