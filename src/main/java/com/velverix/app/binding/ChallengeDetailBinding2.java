/*
 * Holds typed references to the challenge detail screen's views: two header containers, a toolbar,
 * grid and list RecyclerViews inside a NestedScrollView, an empty-state container with its texts
 * and button, and a logged-out container. It also keeps the ChallengesViewModel they bind to.
 * Subclasses implement setViewModel, and getViewModel returns whatever model they stored.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengesViewModel;
import com.velverix.app.views.customviews.challengeheader.ChallengeHeaderContainerView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ChallengeDetailBinding2 extends ViewDataBinding {
    protected ChallengesViewModel mViewModel;
    public final AppCompatButton permissionButton;
    public final ChallengeHeaderContainerView headerTop;
    public final ChallengeHeaderContainerView headerBottom;
    public final ConstraintLayout emptyStateContainer;
    public final ToolbarView toolbar;
    public final ConstraintLayout loggedOutContainer;
    /**
     * The binding of an included layout, typed as ChallengeDetailBinding, so its own views are
     * reached through this field rather than directly.
     */
    public final ChallengeDetailBinding emptyState;
    public final NestedScrollView scrollContent;
    public final RecyclerView gridView;
    public final RecyclerView listView;
    public final AppCompatTextView emptyTextView;
    public final AppCompatTextView secondaryEmptyTextView;

    /**
     * Several fields take arguments with different names: permissionButton gets retryButton,
     * emptyStateContainer gets contentLayout, loggedOutContainer gets footerLayout, scrollContent
     * gets scrollView, and the two empty texts get titleText and subtitleText.
     */
    protected ChallengeDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton retryButton
        , ChallengeHeaderContainerView headerTop
        , ChallengeHeaderContainerView headerBottom
        , ConstraintLayout contentLayout
        , ToolbarView toolbar
        , ConstraintLayout footerLayout
        , ChallengeDetailBinding emptyState
        , NestedScrollView scrollView
        , RecyclerView gridView
        , RecyclerView listView
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionButton = retryButton;
        this.headerTop = headerTop;
        this.headerBottom = headerBottom;
        this.emptyStateContainer = contentLayout;
        this.toolbar = toolbar;
        this.loggedOutContainer = footerLayout;
        this.emptyState = emptyState;
        this.scrollContent = scrollView;
        this.gridView = gridView;
        this.listView = listView;
        this.emptyTextView = titleText;
        this.secondaryEmptyTextView = subtitleText;
    }
    public abstract void setViewModel(ChallengesViewModel ViewModel);

    /**
     * Returns null until a subclass assigns mViewModel, for example through setViewModel.
     */
    public ChallengesViewModel getViewModel() {
        return mViewModel;
    }
}
