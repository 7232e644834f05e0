/*
 * Holds the views of a leaderboard screen driven by a LeaderboardViewModel: an all-time container,
 * a progress bar, an image, two lists and one text. Of the nineteen view arguments, only these six
 * become fields. The remaining thirteen, including every ConstraintLayout and the plain TextView,
 * are passed in and dropped.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.viewmodel.leaderboard.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public abstract class LeaderBoardBinding4 extends ViewDataBinding {
  public final LeaderBoardAllTimeContainerView allTimeContainer;

  public final ProgressBar progressBar;

  public final AppCompatImageView backButton;

  public final RecyclerView globalList;

  public final RecyclerView friendsList;

  public final AppCompatTextView challengerText;

  protected LeaderboardViewModel leaderBoard;

  protected LeaderBoardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout errorLayout, ConstraintLayout modeLayout, ConstraintLayout periodLayout,
      ConstraintLayout showLayout, LeaderBoardAllTimeContainerView allTimeContainer,
      ProgressBar progressBar, AppCompatImageView emptyImage, AppCompatImageView content,
      AppCompatImageView top, ConstraintLayout emptyLayout, RecyclerView friendsRecycler,
      RecyclerView globalRecycler, AppCompatTextView emptyText, TextView allTimeText,
      AppCompatTextView titleText, AppCompatTextView errorText, ConstraintLayout errorIcon,
      View dividerView, ConstraintLayout subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allTimeContainer = allTimeContainer;
    this.progressBar = progressBar;
    // emptyImage is exposed as backButton.
    this.backButton = emptyImage;
    // friendsRecycler goes to globalList and globalRecycler goes to friendsList. Both are
    // RecyclerView, so swapping them in the call still compiles and exchanges which list each
    // field names.
    this.globalList = friendsRecycler;
    this.friendsList = globalRecycler;
    // emptyText is exposed as challengerText.
    this.challengerText = emptyText;
  }

  /**
   * leaderBoard stays null until a subclass's setLeaderBoard stores the model.
   */
  public abstract void setLeaderBoard(LeaderboardViewModel leaderBoard);
}
