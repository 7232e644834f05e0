/*
 * Binds a ProfileSummaryViewModel to a user row with a root, a divider, a circular avatar, a
 * status image and three texts, all kept from the constructor. viewModel stays null until a
 * subclass's setUserRow stores it.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.ProfileSummaryViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserRowBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final CircleImageView avatarImage;

  public final AppCompatImageView followButton;

  public final AppCompatTextView nameText;

  public final AppCompatTextView followersText;

  public final AppCompatTextView videoText;

  protected ProfileSummaryViewModel viewModel;

  /**
   * Every view argument is kept, several under another name: labelText as dividerView, statusImage
   * as followButton, firstText as followersText and locationText as videoText. The three texts
   * share one type, so their order in the call is not checked by the compiler.
   */
  protected UserRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View labelText, CircleImageView avatarImage,
      AppCompatImageView statusImage, AppCompatTextView nameText,
      AppCompatTextView firstText, AppCompatTextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.dividerView = labelText;
    this.avatarImage = avatarImage;
    this.followButton = statusImage;
    this.nameText = nameText;
    this.followersText = firstText;
    this.videoText = locationText;
  }

  public abstract void setUserRow(ProfileSummaryViewModel viewModel);
}
