/*
 * Exposes the views of a channel video card (a button, a card, a thumbnail, a circular avatar and
 * four texts) to code that holds a ChannelVideoViewModel from the channeldetails.ui package. That
 * is a different type from the ratingcards ChannelVideoViewModel that CardItemBinding2 uses, even
 * though the simple names match.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.ui.ChannelVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Card bound to a ChannelVideoViewModel that keeps nine of its ten view arguments. viewModel
 * stays null until a subclass's setDetailCard stores one.
 */
public abstract class DetailCardBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final ConstraintLayout rootLayout;

  public final CardView cardView;

  public final AppCompatImageView thumbnailImage;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView actionText;

  public final AppCompatTextView userNameText;

  public final AppCompatTextView descriptionText;

  protected ChannelVideoViewModel viewModel;

  /**
   * footerLayout is the one argument that is not stored. footerText becomes descriptionText, and
   * titleText, subtitleText and valueText fill nameText, actionText and userNameText in that
   * order. All four are AppCompatTextView, so the compiler does not check their order.
   */
  protected DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout contentLayout, CardView cardView,
      AppCompatImageView iconImage, CircleImageView avatarImage, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView valueText,
      ConstraintLayout footerLayout, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    // contentLayout is exposed under the name rootLayout. The binding's own root is the _root
    // argument handed to super.
    this.rootLayout = contentLayout;
    this.cardView = cardView;
    // iconImage is exposed as thumbnailImage.
    this.thumbnailImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = titleText;
    this.actionText = subtitleText;
    this.userNameText = valueText;
    this.descriptionText = footerText;
  }

  public abstract void setDetailCard(ChannelVideoViewModel detailCard);
}
