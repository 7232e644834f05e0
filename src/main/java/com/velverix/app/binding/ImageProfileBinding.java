/*
 * Abstract binding for a row with an icon, a circular avatar and a title, tied to a
 * UserDetailsViewModel through setViewModel, which concrete subclasses implement.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.UserDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ImageProfileBinding extends ViewDataBinding {
  /**
   * Starts as null; the abstract setViewModel is where subclasses fill it.
   */
  protected UserDetailsViewModel viewModel;

  public final AppCompatImageView iconImage;

  public final CircleImageView avatarImage;

  public final AppCompatTextView titleText;

  protected ImageProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, CircleImageView avatarImage, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
  }

  public abstract void setViewModel(UserDetailsViewModel viewModel);
}
