/*
 * Abstract data-binding base for a channel details screen tied to a ChannelDetailsViewModel. It
 * holds a header and a list layout, a back image, a RecyclerView of items, and texts for title,
 * date, status, scoring label, total and note. The subclass supplies the views in the
 * constructor's fixed order and the model through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

public abstract class OrderListBinding extends ViewDataBinding {
  protected ChannelDetailsViewModel mViewModel;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout listLayout;

  public final AppCompatImageView backImage;

  /**
   * itemList shows nothing until an adapter and a layout manager are attached.
   */
  public final RecyclerView itemList;

  public final AppCompatTextView titleText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView scoringLabelText;

  public final AppCompatTextView totalText;

  public final AppCompatTextView noteText;

  /**
   * Many parameters share a type, so argument order alone decides which view ends up in which
   * field.
   */
  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout listLayout, AppCompatImageView closeImage,
      AppCompatImageView shareImage, AppCompatImageView menuImage, AppCompatImageView backImage,
      RecyclerView itemList, AppCompatTextView titleText, AppCompatTextView dateText,
      AppCompatTextView subtitleText, AppCompatTextView statusText, AppCompatTextView amountText,
      AppCompatTextView totalText, AppCompatTextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.backImage = backImage;
    this.itemList = itemList;
    this.titleText = titleText;
    this.dateText = dateText;
    this.statusText = statusText;
    // scoringLabelText receives the amountText argument, so the view passed in that slot is the
    // one shown as the scoring label.
    this.scoringLabelText = amountText;
    this.totalText = totalText;
    this.noteText = noteText;
  }

  public abstract void setViewModel(ChannelDetailsViewModel mViewModel);
}
