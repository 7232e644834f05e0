/*
 * Declares an abstract data-binding base for a screen with a toolbar, an action button and a
 * RecyclerView, typed to a ChallengeViewModel. The constructor keeps those three views as public
 * fields and does not keep the two layouts and the text view it also receives. Subclasses
 * implement setViewModel, and getViewModel returns the protected field, which is null until
 * assigned.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.search.ChallengeViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ToolbarView toolbar;

  public final RecyclerView recyclerView;

  @Bindable
  protected ChallengeViewModel viewModel;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout constraintPlayerUpdate, ToolbarView toolbar,
      RecyclerView recyclerView, ConstraintLayout rootLayout,
      AppCompatTextView textPlayerHasBeenUpdated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ChallengeViewModel viewModel);

  public ChallengeViewModel getViewModel() {
      return viewModel;
  }
}
