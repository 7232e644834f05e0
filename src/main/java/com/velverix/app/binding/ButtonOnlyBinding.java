/*
 * Data-binding base for a layout with a single button that keeps a HomeViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.homebinding.HomeViewModel;

public abstract class ButtonOnlyBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  /**
   * No setter or getter is declared here, so only a subclass can assign or read this field.
   */
  protected HomeViewModel viewModel;

  protected ButtonOnlyBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton) {
    super(paramObject, paramView, paramInt);
    this.actionButton = paramAppCompatButton;
  }
}
