/*
 * Declares an abstract data-binding base for a header item with a circular avatar, an icon and
 * three text views, bound to a ProfileItemViewModel through the abstract setViewModel. The divider
 * passed to the constructor is not exposed as a field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.ProfileItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final AppCompatImageView icon;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  /**
   * Protected so the concrete subclass can hold the model here; it starts as null.
   */
  @Bindable
  protected ProfileItemViewModel viewModel;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, CircleImageView avatar, AppCompatImageView icon, AppCompatTextView text1,
      AppCompatTextView text2, AppCompatTextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  public abstract void setViewModel(@Nullable ProfileItemViewModel viewModel);
}
