package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.MostRecentVideoViewModel;

/**
 * Two side-by-side cards fed by one MostRecentVideoViewModel. Each side has its own layout, image,
 * title and subtitle.
 */
public abstract class CardPairBinding extends ViewDataBinding {
  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final AppCompatTextView leftTitleText;

  public final AppCompatTextView leftSubtitleText;

  public final AppCompatTextView rightTitleText;

  public final AppCompatTextView rightSubtitleText;

  protected MostRecentVideoViewModel mCardPair;

  /**
   * Both CardView arguments are dropped. Parameters interleave left and right, and the four texts
   * share one type, so a swapped call still compiles but crosses the two cards.
   */
  protected CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout leftLayout, CardView leftCard, ConstraintLayout rightLayout,
      CardView rightCard, AppCompatImageView leftImage, AppCompatImageView rightImage,
      AppCompatTextView leftTitleText, AppCompatTextView leftSubtitleText,
      AppCompatTextView rightTitleText, AppCompatTextView rightSubtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftTitleText = leftTitleText;
    this.leftSubtitleText = leftSubtitleText;
    this.rightTitleText = rightTitleText;
    this.rightSubtitleText = rightSubtitleText;
  }

  public abstract void setCardPair(MostRecentVideoViewModel cardPair);
}
