package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.adapter.ChallengeDetailsViewModel;

/**
 * Abstract holder for a challenge details list with a header row, a recycler and four labels.
 */
public abstract class EventListBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public final ConstraintLayout container;

  public final RecyclerView recycler;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  protected ChallengeDetailsViewModel mViewModel;

  /**
   * label holds eventText, not eventText2. labelOne to labelFour are shareText, playText,
   * eventText4 and eventText6. likeText, eventText2, commentText, selectedContainer, divider and
   * div are not stored.
   */
  protected EventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowImage, AppCompatTextView eventText, ConstraintLayout buttonsLayout,
      RecyclerView recyclerView, AppCompatTextView shareText, AppCompatTextView playText,
      ConstraintLayout selectedContainer, View divider, AppCompatTextView likeText,
      AppCompatTextView eventText2, AppCompatTextView eventText4, AppCompatTextView eventText6,
      AppCompatTextView commentText, View div) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = arrowImage;
    this.label = eventText;
    this.container = buttonsLayout;
    this.recycler = recyclerView;
    this.labelOne = shareText;
    this.labelTwo = playText;
    this.labelThree = eventText4;
    this.labelFour = eventText6;
  }

  public abstract void setViewModel(ChallengeDetailsViewModel viewModel);
}
