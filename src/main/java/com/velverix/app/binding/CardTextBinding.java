/*
 * Gives typed access to the root layout, icon and label of a video tag item, and declares the
 * setter through which a VideoTagViewModel is bound. A subclass passes the views in constructor
 * order, and only three of them become fields.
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

import com.velverix.app.feed.items.VideoTagViewModel;

public abstract class CardTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected VideoTagViewModel viewModel;

  /**
   * The iconImage field takes imageTags, the third view argument, not actionImage, the second;
   * both are AppCompatImageView, so only the caller's argument order decides which image the field
   * points to.
   */
  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout actionButton, @NonNull AppCompatImageView actionImage,
      @NonNull AppCompatImageView imageTags, @NonNull CardView cardView4,
      @NonNull AppCompatTextView textFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = actionButton;
    this.iconImage = imageTags;
    this.textView = textFollow;
  }

  public abstract void setViewModel(@Nullable VideoTagViewModel viewModel);
}
