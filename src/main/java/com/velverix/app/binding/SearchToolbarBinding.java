/*
 * Typed holder for an athlete search screen bound to SearchAthleteViewModel: a save button, an
 * auto-complete search input, a ToolbarView, an icon, a results RecyclerView and emptyText, with
 * getViewModel returning the protected viewModel field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch.SearchAthleteViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class SearchToolbarBinding extends ViewDataBinding {
  public final AppCompatButton saveButton;

  public final AppCompatAutoCompleteTextView searchInput;

  public final ToolbarView toolbar;

  public final AppCompatImageView iconImage;

  public final RecyclerView resultList;

  public final AppCompatTextView emptyText;

  protected SearchAthleteViewModel viewModel;

  /**
   * Positional: searchContainer comes between saveButton and searchInput, and iconBack precedes
   * iconImage, so the exposed iconImage is the sixth view argument.
   */
  protected SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, ConstraintLayout searchContainer,
      AppCompatAutoCompleteTextView searchInput, ToolbarView toolbar, AppCompatImageView iconBack,
      AppCompatImageView iconImage, RecyclerView resultList, View toolbarDivider,
      AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.iconImage = iconImage;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(SearchAthleteViewModel viewModel);

  /**
   * Returns null until a subclass assigns viewModel.
   */
  public SearchAthleteViewModel getViewModel() {
      return viewModel;
  }
}
