/*
 * Holds typed references to a notification row's views and to the NotificationItemViewModel they
 * show; a subclass supplies setViewModel, and getViewModel reads back the protected field.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.notifications.NotificationItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
  public final CircleImageView avatarOne;

  public final CircleImageView avatarTwo;

  public final AppCompatImageView badge;

  public final CircleImageView avatarThree;

  public final ImageView logo;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected NotificationItemViewModel mViewModel;

  /**
   * Views arrive by position, so callers must pass them in exactly this order; several are stored
   * under other names: avatarAdd becomes badge, timeText becomes titleText and messageText becomes
   * subtitleText.
   */
  protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarOne, CircleImageView avatarTwo, AppCompatImageView avatarAdd,
      CircleImageView avatarThree, ConstraintLayout container, ImageView logo,
      AppCompatTextView timeText, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.badge = avatarAdd;
    this.avatarThree = avatarThree;
    this.logo = logo;
    this.titleText = timeText;
    this.subtitleText = messageText;
  }

  public abstract void setViewModel(NotificationItemViewModel viewModel);

  /**
   * Returns null until mViewModel is assigned, since this class declares only the abstract setter.
   */
  public NotificationItemViewModel getViewModel() {
    return mViewModel;
  }
}
