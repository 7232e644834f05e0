/*
 * Keeps typed references for a leaderboard screen: an all-time container view, a progress bar, an
 * empty-state image and text, and two RecyclerViews, plus a bindable LeaderboardViewModel that a
 * subclass sets. The constructor takes twenty view arguments but stores only six of them. The
 * header, footer, close, line and other text views are accepted without being kept, so this class
 * gives no access to them.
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

import com.velverix.app.leaderboard2.LeaderboardViewModel;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView;

public abstract class LeaderBoardFragmentBinding2 extends ViewDataBinding {
    @NonNull
    public final LeaderBoardAllTimeContainerView leaderboardView;
    /**
     * Filled from the progress argument.
     */
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final AppCompatImageView emptyImage;
    /**
     * topList comes from recyclerViewTop and rankingList from recyclerViewProducts; both are
     * RecyclerView, so swapping those two arguments at a call site still compiles but binds the
     * lists the wrong way round.
     */
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView rankingList;
    /**
     * Filled from textViewRegInfo; the other text view arguments are not stored.
     */
    @NonNull
    public final AppCompatTextView emptyText;
    @Bindable
    protected LeaderboardViewModel mViewModel;

    protected LeaderBoardFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutRankingHeader
        , ConstraintLayout layoutProductListParent
        , ConstraintLayout layoutRankingFooter
        , ConstraintLayout layoutRankingContent
        , LeaderBoardAllTimeContainerView leaderboardView
        , ProgressBar progress
        , AppCompatImageView imageViewP
        , AppCompatImageView appCompatImageViewP
        , AppCompatImageView appCompatImageViewInfo
        , ConstraintLayout viewRegClose
        , RecyclerView recyclerViewTop
        , RecyclerView recyclerViewProducts
        , AppCompatTextView textViewRegInfo
        , TextView textView33
        , androidx.appcompat.widget.AppCompatTextView textViewRegTitle
        , AppCompatTextView appCompatTextView59
        , AppCompatTextView appCompatTextView61
        , ConstraintLayout layoutHeader
        , View viewLineLayoutP
        , androidx.constraintlayout.widget.ConstraintLayout viewRegInfoTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leaderboardView = leaderboardView;
        this.loadingBar = progress;
        this.emptyImage = imageViewP;
        this.topList = recyclerViewTop;
        this.rankingList = recyclerViewProducts;
        this.emptyText = textViewRegInfo;
    }
    /**
     * A subclass implements this and decides how the model reaches mViewModel and the views.
     */
    public abstract void setViewModel(@Nullable LeaderboardViewModel viewModel);
}
