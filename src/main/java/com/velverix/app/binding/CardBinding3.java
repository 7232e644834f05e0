/*
 * Holds the views of a sports card layout together with the SportsItemViewModel bound to it. The
 * constructor stores the four view references once, and setCardItem, implemented by a concrete
 * subclass, supplies the item.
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

import com.velverix.app.leaderboard.SportsItemViewModel;

/**
 * Card binding for a sports mItem: a root, two images and a label.
 */
public abstract class CardBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imgEllipse;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Bindable property left unassigned by the constructor, so it is null until setCardItem is
   * called.
   */
  @Bindable
  protected SportsItemViewModel mItem;

  protected CardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatarContainer, AppCompatImageView cardFront, AppCompatImageView logo,
      AppCompatTextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments map by position: avatarContainer becomes rootLayout, cardFront becomes imgEllipse,
    // logo becomes iconSecond and nameLabel becomes labelText. The two image arguments share a
    // type, so their order decides which image each field holds.
    this.rootLayout = avatarContainer;
    this.imgEllipse = cardFront;
    this.iconSecond = logo;
    this.labelText = nameLabel;
  }

  public abstract void setCardItem(@Nullable SportsItemViewModel mItem);
}
