/*
 * Data-binding base for a brand-profile list screen with one button, a RecyclerView and a swipe
 * hint text.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.brandprofile2.BrandProfileViewModel;

public abstract class SimpleListBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final RecyclerView recyclerView;

  public final AppCompatTextView swipeText;

  protected BrandProfileViewModel mViewModel;

  /**
   * swipeText is the third text-view argument. The ConstraintLayout and the first two text views
   * are passed in but stored in no field.
   */
  protected SimpleListBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton, ConstraintLayout paramConstraintLayout, RecyclerView paramRecyclerView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3) {
    super(paramObject, paramView, paramInt);
    this.button = paramAppCompatButton;
    this.recyclerView = paramRecyclerView;
    this.swipeText = paramAppCompatTextView3;
  }

  /**
   * Implementations are expected to place the model in mViewModel.
   */
  public abstract void setViewModel(BrandProfileViewModel paramBrandProfileViewModel);
}
