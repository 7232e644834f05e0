/*
 * Binds a user row made of a circular avatar, a name label and an action button to a
 * UserItemViewModel. The subclass constructor supplies the views in order. getViewModel simply
 * returns the protected field, which only a subclass or this package assigns.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.connections.UserItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  protected UserItemViewModel viewModel;

  protected CircleAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout containerLayout,
      @NonNull View dividerView, @NonNull CircleImageView avatarImage,
      @NonNull AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable UserItemViewModel viewModel);

  /**
   * Returns the field as it stands, so the result is null while no model has been stored; callers
   * must check for that before use.
   */
  public UserItemViewModel getViewModel() {
    return viewModel;
  }
}
