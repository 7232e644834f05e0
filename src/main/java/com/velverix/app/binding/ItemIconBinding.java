/*
 * Declares an abstract data-binding base for a labelled icon item inside a root layout, typed to a
 * SportsItemViewModel. The three views become public final fields, and setViewModel is left
 * abstract for the concrete binding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.SportsItemViewModel;

public abstract class ItemIconBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  /**
   * Starts as null and has no public getter in this class.
   */
  @Bindable
  protected SportsItemViewModel viewModel;

  protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable SportsItemViewModel viewModel);
}
