/*
 * Binds a sponsor item, made of an icon and text lines inside a ConstraintLayout, to a
 * ChallengeSponsorViewModel through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.ChallengeSponsorViewModel;

public abstract class StatsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @Bindable
  protected ChallengeSponsorViewModel viewModel;

  /**
   * Text fields follow argument order: textGoal becomes textView1, textName becomes textView2 and
   * textPrize becomes textView3. The fourth text argument, textDate, gets no field. Reordering the
   * text parameters changes which label each field shows.
   */
  protected StatsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout constTotal,
      @NonNull AppCompatTextView textGoal, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPrize, @NonNull AppCompatTextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.containerLayout = constTotal;
    this.textView1 = textGoal;
    this.textView2 = textName;
    this.textView3 = textPrize;
  }

  public abstract void setViewModel(@Nullable ChallengeSponsorViewModel viewModel);
}
