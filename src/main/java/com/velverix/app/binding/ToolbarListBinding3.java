/*
 * Abstract binding for a screen made of a custom ToolbarView, a RecyclerView and a title text,
 * bound to a UserVideosViewModel by a concrete subclass's setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.viewmodel.UserVideosViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarListBinding3 extends ViewDataBinding {
  protected UserVideosViewModel viewModel;

  public final ToolbarView toolbar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  /**
   * Views are passed in layout order, with the root ConstraintLayout third, between the list and
   * the title.
   */
  protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarView toolbar, RecyclerView recyclerView, ConstraintLayout rootLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(UserVideosViewModel viewModel);
}
