/*
 * Binds a sport row, made of two images and a text label inside a ConstraintLayout, to a
 * SportsItemViewModel supplied through setViewModel.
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

import com.velverix.app.athletesearch2.SportsItemViewModel;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected SportsItemViewModel viewModel;

  /**
   * The checkmark argument becomes iconImage and the sport image becomes badgeImage. Both share a
   * type, so the constructor order alone keeps them apart; constTotal becomes containerLayout.
   */
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout constTotal, @NonNull AppCompatImageView imageCheckmark,
      @NonNull AppCompatImageView imageSport, @NonNull AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = constTotal;
    this.iconImage = imageCheckmark;
    this.badgeImage = imageSport;
    this.titleText = text;
  }

  public abstract void setViewModel(@Nullable SportsItemViewModel viewModel);
}
