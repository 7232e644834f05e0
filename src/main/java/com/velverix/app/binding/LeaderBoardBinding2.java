/*
 * Holds references to a leaderboard screen, with a LeaderboardViewModel as its bindable model. The
 * views kept are an all-time container view, a progress bar, one icon, two lists and an
 * empty-state text. The constructor receives the layout's views by position and initialises
 * ViewDataBinding with the root and observed-field count. It then keeps six of those views in
 * final fields. setViewModel is left to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.viewmodel.leaderboard2.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public abstract class LeaderBoardBinding2 extends ViewDataBinding {

  @NonNull public final LeaderBoardAllTimeContainerView leaderBoardView;

  @NonNull public final ProgressBar progressBar;

  /**
   * Receives the previousIcon argument, the first of three image views that share a type. Their
   * order alone decides which icon lands here.
   */
  @NonNull public final AppCompatImageView refreshIcon;

  /**
   * Filled from the topAthletesList argument.
   */
  @NonNull public final RecyclerView topList;

  @NonNull public final RecyclerView allTimeList;

  /**
   * Set from the emptyStateText argument.
   */
  @NonNull public final AppCompatTextView emptyText;

  @Bindable protected LeaderboardViewModel viewModel;

  /**
   * Many arguments share a type, mostly ConstraintLayout and AppCompatTextView, so a shifted
   * position still compiles but binds the wrong views.
   */
  protected LeaderBoardBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout,
      ConstraintLayout toolbarLayout,
      ConstraintLayout headerRoot,
      LeaderBoardAllTimeContainerView leaderBoardView,
      ProgressBar progressBar,
      AppCompatImageView previousIcon,
      AppCompatImageView nextIcon,
      AppCompatImageView selectionIcon,
      ConstraintLayout footerLayout,
      RecyclerView topAthletesList,
      RecyclerView allTimeList,
      AppCompatTextView emptyStateText,
      TextView textView2,
      AppCompatTextView dateText,
      AppCompatTextView valueText,
      ConstraintLayout periodSelectorLayout,
      View shimmerViewFive,
      ConstraintLayout contentViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderBoardView = leaderBoardView;
    this.progressBar = progressBar;
    this.refreshIcon = previousIcon;
    this.topList = topAthletesList;
    this.allTimeList = allTimeList;
    this.emptyText = emptyStateText;
  }

  public abstract void setViewModel(@Nullable LeaderboardViewModel leaderboardViewModel);
}
