/*
 * Holds a judge row's root and content layouts, a divider, a circular avatar, and name and detail
 * text views, bound to a JudgeViewModel. The constructor initialises ViewDataBinding and stores
 * six views in final public fields. The model enters only through the abstract setItem that a
 * concrete subclass implements.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.adapter.JudgeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserRowBinding2 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  /**
   * Kept as a plain View, so only generic View calls apply to it without a cast.
   */
  public final View dividerView;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView detailText;

  protected JudgeViewModel item;

  /**
   * Arguments are matched by position; nameText and detailText share a type, so swapping them
   * compiles but swaps the displayed texts.
   */
  protected UserRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, View dividerView,
      CircleImageView avatarImage, ImageView imageView, AppCompatTextView nameText,
      AppCompatTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  public abstract void setItem(JudgeViewModel item);
}
