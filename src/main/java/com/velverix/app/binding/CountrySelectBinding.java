/*
 * Keeps typed references to a location search layout and holds an EnterLocationViewModel2 as its
 * bindable model. The views are an autocomplete search box, a toolbar, a clear icon, a suggestion
 * list and an overlay view. The constructor initialises ViewDataBinding, then copies the views by
 * position into final fields. A subclass supplies setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.viewmodel.EnterLocationViewModel2;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class CountrySelectBinding extends ViewDataBinding {

  @NonNull public final AppCompatAutoCompleteTextView searchInput;

  @NonNull public final ToolbarView toolbar;

  @NonNull public final AppCompatImageView clearIcon;

  @NonNull public final RecyclerView suggestionList;

  @NonNull public final View overlayView;

  @Bindable protected EnterLocationViewModel2 viewModel;

  /**
   * The two AppCompatImageView arguments share a type, so their order alone makes the second one
   * clearIcon.
   */
  protected CountrySelectBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatAutoCompleteTextView autoCompleteTextView,
      ToolbarView toolbarView,
      AppCompatImageView icon,
      AppCompatImageView clearIcon,
      RecyclerView recyclerView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = autoCompleteTextView;
    this.toolbar = toolbarView;
    this.clearIcon = clearIcon;
    this.suggestionList = recyclerView;
    // The argument named divider is exposed as overlayView.
    this.overlayView = divider;
  }

  public abstract void setViewModel(@Nullable EnterLocationViewModel2 enterLocationViewModel2);
}
