/*
 * Exposes an athlete search screen's progress bar, content layout, autocomplete search input,
 * toolbar, image and results list, and couples them with a SearchAthleteViewModel. The subclass
 * supplies every view through the constructor. The model is assigned through the abstract
 * setViewModel and read back by getViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.search.SearchAthleteViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected SearchAthleteViewModel mViewModel;

  /**
   * Of the two image arguments, the second, imageView, is stored. imageView1 comes before it with
   * the same type, so their order fixes which image the field refers to; the layouts, divider and
   * text argument get no field.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout constGroup1, @NonNull AppCompatAutoCompleteTextView searchInput,
      @NonNull ToolbarView toolbar, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout emptyLayout, @NonNull View viewDivider,
      @NonNull ConstraintLayout constGroup, @NonNull AppCompatTextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SearchAthleteViewModel viewModel);

  /**
   * Returns the stored model, or null if none has been set, so callers must null-check before
   * using it.
   */
  public SearchAthleteViewModel getViewModel() {
      return mViewModel;
  }
}
