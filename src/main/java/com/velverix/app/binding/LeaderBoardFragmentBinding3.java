/*
 * Exposes the leaderboard screen's container view, progress bar, image, two lists and title, and
 * declares how a LeaderboardViewModel is bound. The constructor receives the layout's views in
 * positional order and keeps six of them as final fields. The model is stored by a subclass
 * through setViewModel.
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

import com.velverix.app.leaderboard5.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public abstract class LeaderBoardFragmentBinding3 extends ViewDataBinding {
  @Bindable
  protected LeaderboardViewModel mViewModel;

  @NonNull
  public final LeaderBoardAllTimeContainerView leaderBoardContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Twenty view arguments arrive in order. imageView is the seventh and must stay ahead of
   * spinnerView and background, which share its type. titleText is the thirteenth and is followed
   * by four more text views, so a shift by one silently rebinds the title.
   */
  protected LeaderBoardFragmentBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout constMainBar, ConstraintLayout constMiddleBar,
      ConstraintLayout footerLayout, LeaderBoardAllTimeContainerView leaderBoardContainer,
      ProgressBar progressBar, AppCompatImageView imageView, AppCompatImageView spinnerView,
      AppCompatImageView background, ConstraintLayout placeholder, RecyclerView recyclerView,
      RecyclerView secondRecyclerView, AppCompatTextView titleText, TextView textView,
      AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3,
      ConstraintLayout constTotal, View dividerView, ConstraintLayout constYourScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderBoardContainer = leaderBoardContainer;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LeaderboardViewModel viewModel);
}
