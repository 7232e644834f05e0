/*
 * Typed holder for a chat message layout bound to ChatMessageViewModel: a card, three layouts, a
 * divider, two icons, an avatar, a progress bar and seven text views, all assigned by position and
 * bound by a subclass's setViewModel.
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

public abstract class DetailBinding extends ViewDataBinding {
  public final CardView card;

  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final View divider;

  public final AppCompatImageView iconOne;

  public final CircleImageView avatar;

  public final AppCompatImageView iconTwo;

  public final ProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView labelSix;

  public final ConstraintLayout headerLayout;

  /**
   * This field is named viewModel rather than mViewModel, and no getter is declared here.
   */
  protected ChatMessageViewModel viewModel;

  /**
   * Arguments are matched by position, not by name, and many change role: mediaCard becomes
   * headerLayout, footer becomes topLayout, header becomes bottomLayout, iconSend becomes divider,
   * and subtitle becomes titleText.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout footer, ConstraintLayout header, ConstraintLayout mediaCard,
      ConstraintLayout selectedIcon, View iconSend, AppCompatImageView avatar, CircleImageView image,
      AppCompatImageView iconImage5, ConstraintLayout iconImage4, ProgressBar message,
      AppCompatTextView recipient, AppCompatTextView subtitle, AppCompatTextView messageImage,
      AppCompatTextView messageFiles, AppCompatTextView time, AppCompatTextView checked,
      AppCompatTextView title, AppCompatTextView selection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = mediaCard;
    this.card = card;
    this.topLayout = footer;
    this.bottomLayout = header;
    this.divider = iconSend;
    // The AppCompatImageView called avatar goes to iconOne, while the CircleImageView called image
    // is the one stored as avatar.
    this.iconOne = avatar;
    this.avatar = image;
    this.iconTwo = iconImage5;
    // The ProgressBar arrives under the parameter name message.
    this.progressBar = message;
    this.titleText = subtitle;
    this.labelOne = messageImage;
    this.labelTwo = messageFiles;
    this.labelThree = time;
    this.labelFour = checked;
    this.labelFive = title;
    this.labelSix = selection;
  }

  public abstract void setViewModel(ChatMessageViewModel viewModel);
}
