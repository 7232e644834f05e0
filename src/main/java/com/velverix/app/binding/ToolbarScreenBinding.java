/*
 * Data-binding base for the athlete followers screen, with a toolbar, three RecyclerViews, several
 * layout sections, two images and three labels, bound to an AthleteFollowersViewModel that a
 * subclass sets and getViewModel returns.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch.AthleteFollowersViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final ToolbarView toolbar;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final RecyclerView topList;

  public final RecyclerView middleList;

  public final RecyclerView bottomList;

  public final ConstraintLayout panelLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  protected AthleteFollowersViewModel mViewModel;

  /**
   * The first three ConstraintLayouts become header, body and footer, and the fifth becomes
   * panelLayout, while the fourth and sixth are not stored. Only the first three of the nine text
   * views are kept, as title, subtitle and caption. The three RecyclerViews map in order to top,
   * middle and bottom.
   */
  protected ToolbarScreenBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ToolbarView paramToolbarView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, RecyclerView paramRecyclerView3, ConstraintLayout paramConstraintLayout4, ConstraintLayout paramConstraintLayout5, ConstraintLayout paramConstraintLayout6, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, AppCompatTextView paramAppCompatTextView5, AppCompatTextView paramAppCompatTextView6, AppCompatTextView paramAppCompatTextView7, AppCompatTextView paramAppCompatTextView8, AppCompatTextView paramAppCompatTextView9) {
    super(paramObject, paramView, paramInt);
    this.actionButton = paramAppCompatButton;
    this.headerLayout = paramConstraintLayout1;
    this.bodyLayout = paramConstraintLayout2;
    this.footerLayout = paramConstraintLayout3;
    this.toolbar = paramToolbarView;
    this.leftImage = paramAppCompatImageView1;
    this.rightImage = paramAppCompatImageView2;
    this.topList = paramRecyclerView1;
    this.middleList = paramRecyclerView2;
    this.bottomList = paramRecyclerView3;
    this.panelLayout = paramConstraintLayout5;
    this.titleText = paramAppCompatTextView1;
    this.subtitleText = paramAppCompatTextView2;
    this.captionText = paramAppCompatTextView3;
  }

  /**
   * Implementations are expected to store the model in mViewModel for getViewModel to return.
   */
  public abstract void setViewModel(AthleteFollowersViewModel paramAthleteFollowersViewModel);

  /**
   * Returns null until a subclass has stored a model in mViewModel.
   */
  public AthleteFollowersViewModel getViewModel() {
      return mViewModel;
  }
}
