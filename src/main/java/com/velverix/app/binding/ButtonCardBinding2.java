/*
 * Holds the views of a follow-user card as public final fields, set once in the constructor,
 * together with the FollowUserViewModel it shows. The model field stays null until a subclass's
 * setButtonCard stores one.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.FollowUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ButtonCardBinding2 extends ViewDataBinding {
  public final AppCompatButton followButton;

  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView followerText;

  public final AppCompatTextView followerCount;

  protected FollowUserViewModel buttonCard;

  /**
   * Arguments are stored by position: button becomes followButton, buttonLayout becomes
   * rootLayout, nameText becomes followerText and countText becomes followerCount. The last two
   * are both AppCompatTextView, so swapping them in the call still compiles but exchanges which
   * view each field names.
   */
  protected ButtonCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout buttonLayout, CircleImageView avatarImage,
      AppCompatTextView nameText, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = button;
    this.rootLayout = buttonLayout;
    this.avatarImage = avatarImage;
    this.followerText = nameText;
    this.followerCount = countText;
  }

  public abstract void setButtonCard(FollowUserViewModel buttonCard);
}
