/*
 * Typed holder for a chat message header bound to ChatMessageViewModel, with a card, three
 * layouts, a divider, two icons, an avatar, a progress bar and seven text views filled by position
 * from the constructor.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatMessageViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DetailHeaderBinding extends ViewDataBinding {
  public final CardView card;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final View divider;

  public final AppCompatImageView icon;

  public final CircleImageView avatar;

  public final AppCompatImageView iconTwo;

  public final ProgressBar progressBar;

  public final AppCompatTextView typeImage;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final ConstraintLayout topContainer;

  protected ChatMessageViewModel mViewModel;

  /**
   * Positional arguments: headerLayout becomes topContainer, footer becomes topLayout and
   * mediaCard becomes bottomLayout. Unlike DetailBinding, message comes before iconImage4, so the
   * two constructors cannot share an argument list.
   */
  protected DetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout footer, ConstraintLayout mediaCard,
      ConstraintLayout headerLayout, ConstraintLayout selectedIcon, View iconSend,
      AppCompatImageView avatar, CircleImageView image, AppCompatImageView iconImage5,
      ProgressBar message, ConstraintLayout iconImage4, AppCompatTextView sender,
      AppCompatTextView recipient, AppCompatTextView subtitle, AppCompatTextView messageImage,
      AppCompatTextView messageFiles, AppCompatTextView time, AppCompatTextView checked,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = headerLayout;
    this.card = card;
    this.topLayout = footer;
    this.bottomLayout = mediaCard;
    this.divider = iconSend;
    // The AppCompatImageView called avatar is kept as icon, and the CircleImageView called image
    // is kept as avatar.
    this.icon = avatar;
    this.avatar = image;
    this.iconTwo = iconImage5;
    this.progressBar = message;
    // Text fields are filled from recipient onward: typeImage holds recipient, and labelOne
    // through labelSix hold subtitle, messageImage, messageFiles, time, checked and title in that
    // order.
    this.typeImage = recipient;
    this.labelOne = subtitle;
    this.labelTwo = messageImage;
    this.labelThree = messageFiles;
    this.labelFour = time;
    this.labelFive = checked;
    this.labelSix = title;
  }

  public abstract void setViewModel(ChatMessageViewModel viewModel);
}
