/*
 * Holds the views of a leaderboard header with the LeaderBoardHeaderViewModel they present: an
 * action button, header and body layouts, a circular avatar and five text views. The constructor
 * hands the binding component, root and local field count to ViewDataBinding before storing nine
 * views in final public fields. The model is set only through the abstract setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.leaderboard.LeaderBoardHeaderViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class OrderSummaryBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView infoText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView priceText;

  protected LeaderBoardHeaderViewModel item;

  /**
   * Arguments are positional. The five text views share one type, so their order alone decides
   * which field each one lands in.
   */
  protected OrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      View dividerView, CircleImageView avatarImage, AppCompatImageView iconImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView infoText,
      AppCompatTextView detailText, AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.detailText = detailText;
    this.priceText = priceText;
  }

  /**
   * A concrete subclass implements this. Nothing here assigns item, so it holds null until that
   * subclass does.
   */
  public abstract void setItem(LeaderBoardHeaderViewModel item);
}
