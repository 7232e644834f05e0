/*
 * Typed holder for a who-to-follow list screen bound to WhoToFollowViewModel, exposing a button,
 * two layouts, a progress bar and the RecyclerView, with getViewModel reading mViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.invite.WhoToFollowViewModel;

public abstract class LoadingListBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final ConstraintLayout layoutTop;

  public final ProgressBar progressBar;

  public final RecyclerView list;

  public final ConstraintLayout layoutBottom;

  protected WhoToFollowViewModel mViewModel;

  /**
   * The ProgressBar arrives under the parameter name errorText and is exposed as progressBar. The
   * argument order puts iconImage between it and list, with layoutMiddle last.
   */
  protected LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout layoutTop, ProgressBar errorText,
      AppCompatImageView iconImage, RecyclerView list, ConstraintLayout layoutBottom,
      ConstraintLayout layoutMiddle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layoutTop = layoutTop;
    this.progressBar = errorText;
    this.list = list;
    this.layoutBottom = layoutBottom;
  }

  public abstract void setViewModel(WhoToFollowViewModel viewModel);

  /**
   * Returns null until a subclass assigns mViewModel.
   */
  public WhoToFollowViewModel getViewModel() {
      return mViewModel;
  }
}
