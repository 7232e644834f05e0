/*
 * Typed holder for a challenge details layout bound to ChallengeDetailsViewModel, exposing a
 * result icon, a competition RecyclerView, a container and five text views.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.adapter.ChallengeDetailsViewModel;

public abstract class EventListBinding extends ViewDataBinding {
  public final AppCompatImageView ivChallengeResult;

  public final AppCompatTextView tvChallengeResultInfo;

  public final ConstraintLayout container;

  public final RecyclerView rvCompetitionList;

  public final AppCompatTextView tvClickToViewAll;

  public final AppCompatTextView tvClickToViewAllTerms;

  public final AppCompatTextView tvCompetitionEndCompetitionOn;

  public final AppCompatTextView tvComptetitiveVoting;

  /**
   * Only subclasses read this, because no getter is declared here.
   */
  protected ChallengeDetailsViewModel mViewModel;

  /**
   * Views are positional, and the field names don't follow the parameter names: arrowImage becomes
   * ivChallengeResult, eventText becomes tvChallengeResultInfo, buttonsLayout becomes container,
   * shareText becomes tvClickToViewAll and playText becomes tvClickToViewAllTerms.
   */
  protected EventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowImage, AppCompatTextView eventText, ConstraintLayout buttonsLayout,
      RecyclerView recyclerView, AppCompatTextView shareText, AppCompatTextView playText,
      ConstraintLayout selectedContainer, View divider, AppCompatTextView likeText,
      AppCompatTextView eventText2, AppCompatTextView eventText4, AppCompatTextView eventText6,
      AppCompatTextView commentText, View div) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChallengeResult = arrowImage;
    this.tvChallengeResultInfo = eventText;
    this.container = buttonsLayout;
    this.rvCompetitionList = recyclerView;
    this.tvClickToViewAll = shareText;
    this.tvClickToViewAllTerms = playText;
    // These two fields take eventText4 and eventText6 respectively, not eventText2, so reordering
    // the event text arguments changes what they show.
    this.tvCompetitionEndCompetitionOn = eventText4;
    this.tvComptetitiveVoting = eventText6;
  }

  public abstract void setViewModel(ChallengeDetailsViewModel viewModel);
}
