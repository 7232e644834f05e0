/*
 * Abstract data binding for a container with an icon, a card and a text label, bound to a popular
 * video item view model through the abstract setItem.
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

import com.velverix.app.bindings.PopularVideoItemViewModel;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView label;

  @Bindable
  protected PopularVideoItemViewModel mItem;

  /**
   * Each stored field takes its same-named argument. background sits between container and icon in
   * the list, so callers must pass the five views in exactly this order.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView background, AppCompatImageView icon,
      CardView card, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.card = card;
    this.label = label;
  }

  /**
   * The parameter is named mItem to match the field. The annotation allows null.
   */
  public abstract void setItem(@Nullable PopularVideoItemViewModel mItem);
}
