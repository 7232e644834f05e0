/*
 * Declares an abstract data-binding base for a card with an action button, a container, a circular
 * avatar and a name text, typed to a FollowUserViewModel. Subclasses pass the inflated views into
 * the constructor, which keeps four of them as public final fields. Subclasses also implement
 * setViewModel, and getViewModel returns the protected field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.connections.FollowUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ButtonCardBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ConstraintLayout container;

  public final CircleImageView avatar;

  public final AppCompatTextView nameText;

  @Bindable
  protected FollowUserViewModel viewModel;

  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout container, View divider, CircleImageView avatar,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  public abstract void setViewModel(@Nullable FollowUserViewModel viewModel);

  public FollowUserViewModel getViewModel() {
    return viewModel;
  }
}
