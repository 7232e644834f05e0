/*
 * Holds typed references to the views of one challenge card and the ChallengeItemViewModel bound
 * to it, on top of ViewDataBinding. A concrete subclass calls the constructor with the layout's
 * views in a fixed positional order. The constructor copies most of those views into final public
 * fields, through which callers reach the widgets. The model is supplied through the abstract
 * setViewModel, so how it is stored and applied is decided by that subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengeItemViewModel;

public abstract class CardListBinding4 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @Bindable
  protected ChallengeItemViewModel mViewModel;

  /**
   * Views arrive by position only: background lands in avatarImage, imageView4 in iconImage and
   * recyclerView1 in secondRecyclerView. Swapping two arguments of the same type, such as the two
   * RecyclerViews or the five text views, still compiles but points a field at the wrong widget.
   */
  protected CardListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView recyclerView, @NonNull CardView cardView4,
      @NonNull ConstraintLayout container, @NonNull View dividerView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView imageView4,
      @NonNull RecyclerView recyclerView1, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5) {
    // The ViewDataBinding constructor runs before any field is assigned and receives the root view
    // and the count of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.containerLayout = container;
    this.dividerView = dividerView;
    this.avatarImage = background;
    this.iconImage = imageView4;
    this.secondRecyclerView = recyclerView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  public abstract void setViewModel(@Nullable ChallengeItemViewModel viewModel);
}
