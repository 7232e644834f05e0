/*
 * Data-binding base for the leaderboard screen, exposing its tab bar, header image, list, header
 * container and view pager as fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.leaderboard.SportsTabController;
import com.velverix.app.views.customviews.leaderboard.LeaderBoardHeaderContainerView;
import com.velverix.app.views.customviews.tabbar.TabBarView;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;

/**
 * Data-binding base for the leaderboard layout. A concrete subclass implements setViewModel and
 * keeps the SportsTabController in mViewModel.
 */
public abstract class LeaderBoardBinding extends ViewDataBinding {
  public final TabBarView tabBar;

  public final AppCompatImageView headerImage;

  public final RecyclerView recyclerView;

  public final LeaderBoardHeaderContainerView headerContainer;

  public final CustomViewPager viewPager;

  protected SportsTabController mViewModel;

  /**
   * Only five of the eleven views are stored. The ConstraintLayout, AppCompatTextView and second
   * View arguments go to no field. The header container arrives in the oddly named pap parameter
   * and is stored as headerContainer.
   */
  protected LeaderBoardBinding(Object paramObject, View paramView, int paramInt, TabBarView paramTabBarView, ConstraintLayout paramConstraintLayout, AppCompatImageView paramAppCompatImageView, RecyclerView paramRecyclerView, LeaderBoardHeaderContainerView pap, AppCompatTextView paramAppCompatTextView, View paramView2, CustomViewPager paramCustomViewPager) {
    super(paramObject, paramView, paramInt);
    this.tabBar = paramTabBarView;
    this.headerImage = paramAppCompatImageView;
    this.recyclerView = paramRecyclerView;
    this.headerContainer = pap;
    // Each field is assigned exactly once here, since the fields are final, and they keep whatever
    // object the caller passed, including null.
    this.viewPager = paramCustomViewPager;
  }

  public abstract void setViewModel(SportsTabController paramSportsTabController);
}
