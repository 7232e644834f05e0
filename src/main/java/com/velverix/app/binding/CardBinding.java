/*
 * Typed view holder for a chat image card; its ChatBitmapImageViewModel lives in mViewModel and is
 * returned by getViewModel, while setViewModel is left to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatBitmapImageViewModel;

public abstract class CardBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  protected ChatBitmapImageViewModel mViewModel;

  /**
   * Positional constructor: root and the three icons are stored under their own names, and the
   * CardView comes second, between root and iconOne.
   */
  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView cardView,
      AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
  }

  public abstract void setViewModel(ChatBitmapImageViewModel viewModel);

  /**
   * Returns null until a subclass assigns mViewModel.
   */
  public ChatBitmapImageViewModel getViewModel() {
    return mViewModel;
  }
}
