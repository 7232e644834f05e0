/*
 * Abstract data binding for a screen with a toolbar, an auto-complete text input, a submit button,
 * an icon, a RecyclerView and a further view. It is driven by a video location view model. Unlike
 * most bindings in this package, the bindable variable is named model and is set through setModel.
 * Each stored field takes the constructor argument of the same name.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.VideoLocationViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarListBinding4 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  @Bindable
  protected VideoLocationViewModel model;

  /**
   * contentLayout, close and buttonLayout sit between the stored views in the parameter list, so
   * callers must pass all nine views in this exact order.
   */
  protected ToolbarListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, ConstraintLayout contentLayout,
      AppCompatAutoCompleteTextView searchInput, ToolbarView toolbar, AppCompatImageView close,
      AppCompatImageView icon, LinearLayout buttonLayout, RecyclerView recyclerView,
      View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  /**
   * The annotation allows null. A subclass decides what happens then.
   */
  public abstract void setModel(@Nullable VideoLocationViewModel model);
}
