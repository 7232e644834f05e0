/*
 * Abstract binding for a tab-style item with a button, an icon and title and subtitle texts. The
 * HashtagViewModel arrives through setTabItem, and the view fields are final and set once by the
 * constructor.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenges.cards.HashtagViewModel;

public abstract class TabItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Bindable item; the constructor leaves it null.
   */
  @Bindable
  protected HashtagViewModel mItem;

  protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton tabLayout, ConstraintLayout tabContainer, AppCompatImageView tabIcon,
      AppCompatTextView tabText, AppCompatTextView tabSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button argument named tabLayout becomes button and tabIcon becomes icon. tabText and
    // tabSubtitle become titleText and subtitleText, and because they share a type, their order
    // decides which text each field holds.
    this.button = tabLayout;
    this.icon = tabIcon;
    this.titleText = tabText;
    this.subtitleText = tabSubtitle;
  }

  public abstract void setTabItem(@Nullable HashtagViewModel mItem);
}
