/*
 * Declares an abstract data-binding base for a RecyclerView inside a root ConstraintLayout, typed
 * to a ProfileSettingsViewModel. Only the root layout and the list become public fields. The
 * title, subtitle and divider views passed to the constructor are not kept, and setViewModel is
 * left to the concrete binding.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.model.confirm.ProfileSettingsViewModel;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView subtitleText,
      AppCompatTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ProfileSettingsViewModel mViewModel);
}
