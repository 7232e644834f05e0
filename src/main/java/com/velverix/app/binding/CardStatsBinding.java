/*
 * Abstract data binding for a row with a root layout, an image button, a circular user avatar and
 * three text views, tied to a UserCommentViewModel that subclasses set and getViewModel returns.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.UserCommentViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardStatsBinding extends ViewDataBinding {
  protected UserCommentViewModel mViewModel;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imgMoreButton;

  public final CircleImageView imgUser;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  public final AppCompatTextView thirdText;

  /**
   * Parameter names differ from the stored field names: iconImage is kept as imgMoreButton and
   * avatarImage as imgUser, so callers pass the icon before the avatar.
   */
  protected CardStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, CircleImageView avatarImage,
      AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imgMoreButton = iconImage;
    this.imgUser = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(UserCommentViewModel viewModel);

  /**
   * Returns null until a view model has been stored in mViewModel.
   */
  public UserCommentViewModel getViewModel() {
    return mViewModel;
  }
}
