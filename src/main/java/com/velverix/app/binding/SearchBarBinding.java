/*
 * Abstract binding for a search area: an edit field with search and clear icons, a results list,
 * an empty-state text and a divider, bound to a ChatDetailsViewModel through the abstract
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.chat.message.ChatDetailsViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a model; no getter is declared here.
   */
  protected ChatDetailsViewModel viewModel;

  public final AppCompatEditText searchEdit;

  public final AppCompatImageView searchIcon;

  public final AppCompatImageView clearIcon;

  public final RecyclerView resultsList;

  public final AppCompatTextView emptyText;

  public final View dividerView;

  /**
   * The caller passes the outer FrameLayout and the results ConstraintLayout in their layout
   * positions among the other views.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout searchBar, AppCompatEditText searchEdit, AppCompatImageView searchIcon,
      AppCompatImageView clearIcon, ConstraintLayout resultsLayout, RecyclerView resultsList,
      AppCompatTextView emptyText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
  }

  public abstract void setViewModel(ChatDetailsViewModel viewModel);
}
