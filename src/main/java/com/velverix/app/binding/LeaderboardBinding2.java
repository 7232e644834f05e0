/*
 * Abstract data-binding base for a leaderboard screen with a custom all-time container view, a
 * progress bar, an avatar, two lists and a rank text, driven by a LeaderboardViewModel. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and keeps
 * six of the nineteen views passed in. setViewModel is implemented by a subclass, and no getter is
 * declared here.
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

import com.velverix.app.leaderboard3.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public abstract class LeaderboardBinding2 extends ViewDataBinding {

    public final LeaderBoardAllTimeContainerView leaderboardView;

    public final ProgressBar progressBar;

    public final AppCompatImageView avatarImage;

    public final RecyclerView topList;

    public final RecyclerView bottomList;

    public final AppCompatTextView rankText;

    protected LeaderboardViewModel viewModel;

    /**
     * Mapped by position: the first image view becomes avatarImage, the two RecyclerViews in order
     * become topList and bottomList, and the first AppCompatTextView becomes rankText. All
     * ConstraintLayout arguments, the plain TextView, the View and the other two image views and
     * two text views are not stored, so reordering same-type arguments silently changes which view
     * each field refers to.
     */
    protected LeaderboardBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout challengeOptionsConstraintLayout2, ConstraintLayout moreOptionsConstraintLayout2, ConstraintLayout layoutConstraintLayout3, ConstraintLayout cardConstraintLayout, LeaderBoardAllTimeContainerView leaderboardView, ProgressBar topContestantProgressBar, AppCompatImageView avatarImageView, AppCompatImageView editProfileImageView, AppCompatImageView frameConstraintLayout3ImageView, ConstraintLayout chickenReportHereBottomNavigationConstraintLayout2, RecyclerView topContestantRecyclerView, RecyclerView rightsReservedRecyclerView, AppCompatTextView rankTextView, TextView challengeOptionsBottomSheetConstraintLayout2TextView, AppCompatTextView userNameTextView, AppCompatTextView yesterdayTextView, ConstraintLayout layoutConstraintLayout2, View constraintLayout72View, ConstraintLayout dimOverlayThumbnailConstraintLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leaderboardView = leaderboardView;
        this.progressBar = topContestantProgressBar;
        this.avatarImage = avatarImageView;
        this.topList = topContestantRecyclerView;
        this.bottomList = rightsReservedRecyclerView;
        this.rankText = rankTextView;
    }

    public abstract void setViewModel(LeaderboardViewModel viewModel);
}
