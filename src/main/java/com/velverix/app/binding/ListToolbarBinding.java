/*
 * Binds a toolbar, an item list and an empty-state text for an invitation list, with
 * InvitationListViewModel as its bindable model. Its constructor stores each of the three views it
 * receives, after ViewDataBinding has been initialised with the root and field count.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.adapter.InvitationListViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ListToolbarBinding extends ViewDataBinding {

  @NonNull public final ToolbarView toolbar;

  @NonNull public final RecyclerView itemList;

  /**
   * Set from the emptyView argument.
   */
  @NonNull public final AppCompatTextView emptyText;

  @Bindable protected InvitationListViewModel viewModel;

  protected ListToolbarBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ToolbarView toolbarView,
      RecyclerView recyclerView,
      AppCompatTextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbarView;
    this.itemList = recyclerView;
    this.emptyText = emptyView;
  }

  /**
   * Nullable, so an implementation must accept null as a way to clear the model.
   */
  public abstract void setViewModel(@Nullable InvitationListViewModel invitationListViewModel);
}
