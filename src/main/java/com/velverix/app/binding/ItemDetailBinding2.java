/*
 * Abstract data binding for a detail row about a challenge competitor. It holds a container,
 * dividers, icons, an avatar, a title, a subtitle, a footer and ten label and value text views.
 * The constructor stores each view argument in the field of the same name, and ViewDataBinding
 * receives the component, root and field count. The item is written through the abstract setItem
 * and read back with getItem, which returns the protected field unchanged.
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

import com.velverix.app.adapter.ChallengeCompetitorViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView star;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final AppCompatTextView value1;

  @NonNull
  public final AppCompatTextView value2;

  @NonNull
  public final AppCompatTextView value3;

  @NonNull
  public final AppCompatTextView value4;

  @NonNull
  public final AppCompatTextView value5;

  @NonNull
  public final AppCompatTextView value6;

  @NonNull
  public final AppCompatTextView value7;

  /**
   * Starts as null, as Java leaves object fields, until something assigns it.
   */
  @Bindable
  protected ChallengeCompetitorViewModel item;

  /**
   * The twenty-three view arguments map one to one, in order, onto the twenty-three public fields.
   * Views are passed by position, so swapping two parameters of the same type would still compile
   * yet bind the wrong view.
   */
  protected ItemDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider1, View divider2, AppCompatImageView icon,
      AppCompatTextView title, AppCompatImageView badge, AppCompatImageView arrow, CircleImageView avatar,
      AppCompatImageView star, AppCompatImageView flag, AppCompatTextView subtitle,
      ConstraintLayout footer, View separator, AppCompatTextView label1, AppCompatTextView label2,
      AppCompatTextView label3, AppCompatTextView value1, AppCompatTextView value2,
      AppCompatTextView value3, AppCompatTextView value4, AppCompatTextView value5,
      AppCompatTextView value6, AppCompatTextView value7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icon = icon;
    this.title = title;
    this.badge = badge;
    this.arrow = arrow;
    this.avatar = avatar;
    this.star = star;
    this.flag = flag;
    this.subtitle = subtitle;
    this.footer = footer;
    this.separator = separator;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
    this.value7 = value7;
  }

  /**
   * A subclass implements this. Null is permitted.
   */
  public abstract void setItem(@Nullable ChallengeCompetitorViewModel item);

  /**
   * Returns the field directly with no copy or default, so it yields null before any item is set
   * or after a null one is set.
   */
  @Nullable
  public ChallengeCompetitorViewModel getItem() {
    return item;
  }
}
