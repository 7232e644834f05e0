/*
 * Data-binding base for the athlete search screen: it exposes the toolbar, query input, result and
 * suggestion lists and empty-state views, and holds a SearchAthleteViewModel that a subclass
 * supplies through setViewModel and getViewModel reads back.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.SearchAthleteViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class SearchBinding extends ViewDataBinding {
  public final ToolbarView toolbar;

  public final ProgressBar progressBar;

  public final AppCompatButton searchButton;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final AppCompatImageView icon;

  public final AppCompatAutoCompleteTextView queryInput;

  public final RecyclerView resultsList;

  public final RecyclerView suggestionsList;

  public final ConstraintLayout emptyLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected SearchAthleteViewModel viewModel;

  /**
   * The argument order differs from the field order. toolbar is the seventh argument, rightLayout
   * takes the third ConstraintLayout (not the second), icon is the second image view, emptyLayout
   * is the fifth ConstraintLayout, and subtitleText is the third text view. The second
   * ConstraintLayout, the first image view, the fourth and sixth ConstraintLayouts and the second
   * and fourth text views go to no field.
   */
  protected SearchBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar, AppCompatButton paramAppCompatButton, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, AppCompatAutoCompleteTextView paramAppCompatAutoCompleteTextView, ToolbarView paramToolbarView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2, ConstraintLayout paramConstraintLayout4, ConstraintLayout paramConstraintLayout5, ConstraintLayout paramConstraintLayout6, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4) {
    super(paramObject, paramView, paramInt);
    this.progressBar = paramProgressBar;
    this.searchButton = paramAppCompatButton;
    this.leftLayout = paramConstraintLayout1;
    this.rightLayout = paramConstraintLayout3;
    this.queryInput = paramAppCompatAutoCompleteTextView;
    this.toolbar = paramToolbarView;
    this.icon = paramAppCompatImageView2;
    this.resultsList = paramRecyclerView1;
    this.suggestionsList = paramRecyclerView2;
    this.emptyLayout = paramConstraintLayout5;
    this.titleText = paramAppCompatTextView1;
    this.subtitleText = paramAppCompatTextView3;
  }

  /**
   * Implementations are expected to store the model in viewModel, which getViewModel reads.
   */
  public abstract void setViewModel(SearchAthleteViewModel paramSearchAthleteViewModel);

  /**
   * Returns whatever a subclass last stored in viewModel, and the field starts as null, so callers
   * before setViewModel get null.
   */
  public SearchAthleteViewModel getViewModel() {
      return viewModel;
  }
}
