/*
 * Abstract data binding for a row with a circular avatar and two text views, bound to a user
 * profile view model. The model is written through setItem and read through getItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.review.UserProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected UserProfileViewModel mItem;

  /**
   * The second text view arrives as emailText but is stored in titleText. Code using titleText
   * therefore reaches that view. The leading view argument comes first in the list.
   */
  protected UserBinding(Object _bindingComponent, View _root, int _localFieldCount, View view,
      CircleImageView avatar, AppCompatTextView nameText, AppCompatTextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.titleText = emailText;
  }

  /**
   * A subclass implements this. Null is allowed.
   */
  public abstract void setItem(@Nullable UserProfileViewModel mItem);

  /**
   * Returns the protected mItem field as is. It stays null until something assigns it.
   */
  public UserProfileViewModel getItem() {
    return mItem;
  }
}
