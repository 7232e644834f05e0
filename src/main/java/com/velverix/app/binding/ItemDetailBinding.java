/*
 * Typed holder for a following-list row bound to FollowingItemViewModel, exposing a container, an
 * avatar, an icon and two text views.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemDetailBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final CircleImageView avatar;

  public final AppCompatImageView icon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Only subclasses read this, because no getter is declared.
   */
  protected FollowingItemViewModel viewModel;

  /**
   * By position: content becomes container, image becomes avatar, iconImage becomes icon,
   * messageText becomes titleText and yearsText becomes subtitleText, with the CardView as the
   * second view argument.
   */
  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, CardView cardView, CircleImageView image,
      AppCompatImageView iconImage, AppCompatTextView messageText,
      AppCompatTextView yearsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = content;
    this.avatar = image;
    this.icon = iconImage;
    this.titleText = messageText;
    this.subtitleText = yearsText;
  }

  public abstract void setViewModel(FollowingItemViewModel viewModel);
}
