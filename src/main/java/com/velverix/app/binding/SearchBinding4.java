/*
 * Abstract binding for a search screen with an autocomplete input, a results RecyclerView and an
 * empty-state text. It is bound to a FollowingViewModel through setSearchItem, and its view fields
 * are final and set in the constructor.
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

import com.velverix.app.connections.FollowingViewModel;

public abstract class SearchBinding4 extends ViewDataBinding {
  /**
   * An AppCompatAutoCompleteTextView shows a dropdown of suggestions from its adapter as the user
   * types.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Bindable item; null until setSearchItem supplies one.
   */
  @Bindable
  protected FollowingViewModel item;

  protected SearchBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loadingView, AppCompatAutoCompleteTextView searchEdit, ProgressBar loader,
      AppCompatImageView searchIcon, RecyclerView searchList, AppCompatTextView emptyLabel,
      ConstraintLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // By position, searchEdit becomes searchInput, searchList becomes resultsList and emptyLabel
    // becomes emptyText.
    this.searchInput = searchEdit;
    this.resultsList = searchList;
    this.emptyText = emptyLabel;
  }

  public abstract void setSearchItem(@Nullable FollowingViewModel item);
}
