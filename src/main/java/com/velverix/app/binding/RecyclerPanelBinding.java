/*
 * Abstract data-binding base for a panel with a RecyclerView and an empty-state text, tied to a
 * SearchChannelsViewModel that the subclass receives through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.SearchChannelsViewModel;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  protected SearchChannelsViewModel mViewModel;

  /**
   * Like any RecyclerView, it needs an adapter and a layout manager before it displays rows.
   */
  public final RecyclerView recyclerView;

  public final AppCompatTextView emptyText;

  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(SearchChannelsViewModel mViewModel);
}
