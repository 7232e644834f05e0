/*
 * Typed holder for an item header, exposing its root layout, an icon and a label.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.ItemDetail;

/**
 * Abstract holder for an item header; unlike the other bindings it declares no setViewModel, and
 * mModel is typed ItemDetail.
 */
public abstract class ItemHeaderBinding2 extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  /**
   * Null until a subclass assigns it, since nothing in this class sets it.
   */
  protected ItemDetail mModel;

  /**
   * Views are positional: the CardView comes first and then root, with iconImage stored as icon
   * and nameText as label.
   */
  protected ItemHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout root, AppCompatImageView iconImage,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = iconImage;
    this.label = nameText;
  }
}
