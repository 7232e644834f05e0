package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.MostRecentVideoViewModel;

/**
 * A recent-upload video card fed by one MostRecentVideoViewModel: thumbnail, title, rating,
 * rating count and views, and a more icon that opens the popup (bottomLayout).
 */
public abstract class CardPairBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout bottomLayout;

  public final AppCompatImageView moreIcon;

  public final AppCompatImageView thumbnailImage;

  public final AppCompatTextView rating;

  public final AppCompatTextView titleText;

  public final AppCompatTextView ratingText;

  public final AppCompatTextView viewsText;

  protected MostRecentVideoViewModel viewModel;

  /**
   * Both CardView arguments are dropped. The four texts share one type, so a swapped call still
   * compiles but shows each text in another view.
   */
  protected CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout leftLayout, CardView leftCard, ConstraintLayout rightLayout,
      CardView rightCard, AppCompatImageView leftImage, AppCompatImageView rightImage,
      AppCompatTextView leftTitleText, AppCompatTextView leftSubtitleText,
      AppCompatTextView rightTitleText, AppCompatTextView rightSubtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = leftLayout;
    this.bottomLayout = rightLayout;
    this.moreIcon = leftImage;
    this.thumbnailImage = rightImage;
    this.rating = leftTitleText;
    this.titleText = leftSubtitleText;
    this.ratingText = rightTitleText;
    this.viewsText = rightSubtitleText;
  }

  public abstract void setCardPair(MostRecentVideoViewModel cardPair);
}
