/*
 * Declares an abstract data-binding base for a profile card typed to an AthleteCardViewModel. It
 * exposes the root layout, a divider, a circular avatar, an image, and title and subtitle texts as
 * public final fields. Concrete subclasses implement setViewModel, and getViewModel returns the
 * protected field, which is null until assigned.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch.AthleteCardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardProfileBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final CircleImageView avatar;

  public final AppCompatImageView profileImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  @Bindable
  protected AthleteCardViewModel viewModel;

  protected CardProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider, CircleImageView avatar, AppCompatImageView icon,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.avatar = avatar;
    // The constructor's icon argument is stored as profileImage, so callers reach that view only
    // under the name profileImage.
    this.profileImage = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable AthleteCardViewModel viewModel);

  public AthleteCardViewModel getViewModel() {
    return viewModel;
  }
}
