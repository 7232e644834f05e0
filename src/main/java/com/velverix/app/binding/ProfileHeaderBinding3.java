/*
 * Exposes a user profile header's root layout, circular avatar and one text to code that holds a
 * UserProfileViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.userprofile.UserProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header bound to a UserProfileViewModel. profileHeader is null until the subclass's
 * setProfileHeader stores one.
 */
public abstract class ProfileHeaderBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView userIdText;

  protected UserProfileViewModel profileHeader;

  /**
   * dividerView is accepted but not kept. nameText is exposed as userIdText, so code that reads
   * userIdText gets whatever view was passed in that slot.
   */
  protected ProfileHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View dividerView, CircleImageView avatarImage,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.userIdText = nameText;
  }

  public abstract void setProfileHeader(UserProfileViewModel profileHeader);
}
