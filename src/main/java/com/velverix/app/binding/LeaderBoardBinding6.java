/*
 * Abstract data-binding base for a leaderboard layout. A subclass passes the layout's views to the
 * constructor in a fixed order, and six of them are kept as public final fields: the all-time
 * leaderboard view, the progress bar, an image view, two lists and the title view. A
 * LeaderboardViewModel sits in a protected field, and setViewModel is left to the subclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.leaderboard4.LeaderboardViewModel;

public abstract class LeaderBoardBinding6 extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView leaderBoardView;
    public final androidx.recyclerview.widget.RecyclerView topRecyclerView;
    public final ProgressBar progressBar;
    protected LeaderboardViewModel viewModel;
    /**
     * Many parameters share a type: seven ConstraintLayouts, three AppCompatImageViews, three
     * AppCompatTextViews and two RecyclerViews. A call with them in the wrong order still
     * compiles, so callers must follow this order exactly.
     */
    protected LeaderBoardBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout headerLayout
            , androidx.constraintlayout.widget.ConstraintLayout titleLayout
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.constraintlayout.widget.ConstraintLayout statsLayout
            , com.velverix.app.views.customviews.leaderboard.LeaderBoardAllTimeContainerView leaderBoardView
            , ProgressBar progressBar
            , androidx.appcompat.widget.AppCompatImageView imageView
            , androidx.appcompat.widget.AppCompatImageView titleIconView
            , androidx.appcompat.widget.AppCompatImageView subtitleIconView
            , androidx.constraintlayout.widget.ConstraintLayout dialogLayout
            , androidx.recyclerview.widget.RecyclerView listView
            , androidx.recyclerview.widget.RecyclerView topListView
            , androidx.appcompat.widget.AppCompatTextView titleView
            , TextView countText
            , androidx.appcompat.widget.AppCompatTextView subtitleText
            , androidx.appcompat.widget.AppCompatTextView totalNumberText
            , androidx.constraintlayout.widget.ConstraintLayout numberLayout
            , View divider
            , androidx.constraintlayout.widget.ConstraintLayout countLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leaderBoardView = leaderBoardView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        // Fields are matched by position. topRecyclerView holds the listView argument and
        // bottomRecyclerView holds the topListView argument, so swapping the two lists here or at
        // the caller swaps the view each field refers to.
        this.topRecyclerView = listView;
        this.bottomRecyclerView = topListView;
        this.titleView = titleView;
    }

    /**
     * These are declared after the constructor, but as final fields they are still assigned
     * exactly once in it, and textual order does not matter for that.
     */
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final RecyclerView bottomRecyclerView;


    public abstract void setViewModel(LeaderboardViewModel viewModel);
}
