/*
 * Abstract data binding for a row with a button, a container, a circular avatar, and name and
 * detail text views. It is bound to a video credit user view model through the abstract setItem.
 * The constructor stores each of its five views in the field of the same name and in the same
 * order.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.VideoCreditUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView detailText;

  @Bindable
  protected VideoCreditUserViewModel item;

  protected ProfileHeaderBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout container, CircleImageView avatar,
      AppCompatTextView nameText, AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.avatar = avatar;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  /**
   * The annotation allows null. The subclass defines what a null item shows.
   */
  public abstract void setItem(@Nullable VideoCreditUserViewModel item);
}
