/*
 * Abstract data binding for a layout with one circular avatar image. It exposes that view as a
 * public field and keeps a competitor item that a subclass sets through setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding2 extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @Bindable
  protected CompetitorItemViewModel item;

  protected AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar) {
    // ViewDataBinding uses _localFieldCount to size its table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  /**
   * Implemented by a subclass. The annotation allows null.
   */
  public abstract void setItem(@Nullable CompetitorItemViewModel item);
}
