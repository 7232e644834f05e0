/*
 * Abstract data-binding base for a card that shows an avatar with badge, frame and logo images and
 * three text lines, tied to a ChallengeVideoViewModel. The implementing subclass passes the views
 * to the constructor, which copies them into public final fields, and setViewModel is the
 * subclass's entry point for the model.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.adapter.ChallengeVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {
  protected ChallengeVideoViewModel mViewModel;

  public final CardView cardView;

  public final AppCompatImageView badgeImage;

  public final CircleImageView avatarImage;

  public final AppCompatImageView frameImage;

  public final ImageView logoImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView captionText;

  protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView badgeImage, CircleImageView avatarImage,
      AppCompatImageView borderImage, AppCompatImageView frameImage, ImageView logoImage,
      AppCompatTextView nameText, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
    this.frameImage = frameImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.titleText = titleText;
    // captionText is filled from the subtitleText argument, so the argument's position, not the
    // field's name, decides which view it holds.
    this.captionText = subtitleText;
  }

  public abstract void setViewModel(ChallengeVideoViewModel mViewModel);
}
