/*
 * Abstract data binding for a card with a container, two icons, a title, a detail text and a
 * divider, bound to a victory videos view model through the abstract setItem. Each stored field
 * takes the constructor argument of the same name.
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

import com.velverix.app.challenges.cards.VictoryVideosViewModel;

public abstract class DetailCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final View divider;

  /**
   * Named mItem, unlike the item field used by most bindings in this package. The setter's
   * parameter uses the same name.
   */
  @Bindable
  protected VictoryVideosViewModel mItem;

  /**
   * The caller passes views by position. The cover, card and footerLayout parameters sit between
   * the stored views, so the full order of nine views must be kept.
   */
  protected DetailCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView cover, AppCompatImageView icon1,
      AppCompatImageView icon2, CardView card, ConstraintLayout footerLayout,
      AppCompatTextView titleText, AppCompatTextView detailText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.titleText = titleText;
    this.detailText = detailText;
    this.divider = divider;
  }

  /**
   * The annotation permits a null item.
   */
  public abstract void setItem(@Nullable VictoryVideosViewModel mItem);
}
