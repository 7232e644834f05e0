/*
 * Abstract binding for a following-item card with a root layout, two circular avatars, two icons
 * and name and role texts. It also has a bindable FollowingItemViewModel field, for which this
 * class declares no setter. The view fields are assigned once in the constructor from positional
 * arguments.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView avatarFirst;

  @NonNull
  public final CircleImageView avatarSecond;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  /**
   * Bindable property; the constructor does not assign it, so it is null until set by code with
   * access to it.
   */
  @Bindable
  protected FollowingItemViewModel mItem;

  protected UserBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, CardView backgroundLayout, CardView cardIcon,
      CircleImageView cardFront, CircleImageView nameTv, AppCompatImageView emailTv,
      AppCompatImageView courseTv, AppCompatImageView skillTv, AppCompatImageView topbar,
      AppCompatTextView avatarImage, AppCompatTextView nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // cardContainer becomes rootLayout, and the CircleImageView arguments cardFront and nameTv
    // become avatarFirst and avatarSecond.
    this.rootLayout = cardContainer;
    this.avatarFirst = cardFront;
    this.avatarSecond = nameTv;
    // emailTv and courseTv, both image views, become iconFirst and iconSecond.
    this.iconFirst = emailTv;
    this.iconSecond = courseTv;
    // The text view arguments avatarImage and nextButton become nameText and roleText; go by
    // position, not by these names.
    this.nameText = avatarImage;
    this.roleText = nextButton;
  }
}
