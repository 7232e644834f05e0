/*
 * Abstract data binding for a two-card layout with icons, two circular avatars, a RecyclerView and
 * six text views, bound to a channel details view model. The constructor gets every view by
 * position and stores a chosen subset in public final fields. The item is written only through the
 * abstract setItem. The @NonNull fields are copied from arguments without checks, so callers must
 * pass real views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout leftCard;

  @NonNull
  public final ConstraintLayout rightCard;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView extraView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @Bindable
  protected ChannelDetailsViewModel item;

  /**
   * Arguments are matched by position, not by name. icon1 and icon2 take the icon4 and icon5
   * arguments, extraView takes icon6, and text3 to text6 take the text4 to text7 arguments.
   * Reordering or renaming parameters therefore changes which view each field points to, and
   * swapping two of the same type still compiles.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CardView card2, ConstraintLayout leftCard, ConstraintLayout rightCard,
      AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
      AppCompatImageView icon4, AppCompatImageView icon5, CircleImageView avatar1,
      CircleImageView avatar2, RecyclerView list, AppCompatImageView icon6, AppCompatTextView text1,
      AppCompatTextView text2, AppCompatTextView text3, AppCompatTextView text4, AppCompatTextView text5,
      AppCompatTextView text6, AppCompatTextView text7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    // Note the offset: field icon1 holds the view passed as icon4.
    this.icon1 = icon4;
    this.icon2 = icon5;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.list = list;
    this.extraView = icon6;
    this.text1 = text1;
    this.text2 = text2;
    // From here the text fields shift by one: text3 holds the text4 argument, and so on up to
    // text6 holding text7.
    this.text3 = text4;
    this.text4 = text5;
    this.text5 = text6;
    this.text6 = text7;
  }

  /**
   * A subclass decides how the channel details item reaches the views. The annotation allows null.
   */
  public abstract void setItem(@Nullable ChannelDetailsViewModel item);
}
