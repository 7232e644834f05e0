/*
 * Typed holder for a sport type card bound to SportTypeViewModel, exposing the card, its
 * container, two icons and a label.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.SportTypeViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {
  public final CardView card;

  public final ConstraintLayout container;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatTextView label;

  /**
   * No getter is declared, so only subclasses read this.
   */
  protected SportTypeViewModel viewModel;

  /**
   * Arguments are positional: root is kept as container, iconImage as iconOne, iconImage4 as
   * iconTwo and nameText as label. tagsLayout sits between root and iconImage, so it must be
   * supplied in that slot.
   */
  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout root, ConstraintLayout tagsLayout, AppCompatImageView iconImage,
      AppCompatImageView iconImage4, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = root;
    this.iconOne = iconImage;
    this.iconTwo = iconImage4;
    this.label = nameText;
  }

  public abstract void setViewModel(SportTypeViewModel viewModel);
}
