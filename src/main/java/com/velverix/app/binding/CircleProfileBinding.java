/*
 * Abstract binding for a row with a circular avatar and a name inside a root ConstraintLayout,
 * linked to a BlockedUserViewModel that subclasses set and getViewModel reads back.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.model.confirm.BlockedUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleProfileBinding extends ViewDataBinding {
  /**
   * Named viewModel rather than mViewModel as in the sibling bindings; subclasses that assign it
   * must use this name, and getViewModel returns null until they do.
   */
  protected BlockedUserViewModel viewModel;

  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  protected CircleProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatarImage, AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public abstract void setViewModel(BlockedUserViewModel viewModel);

  public BlockedUserViewModel getViewModel() {
    return viewModel;
  }
}
