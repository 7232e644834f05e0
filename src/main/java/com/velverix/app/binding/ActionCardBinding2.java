/*
 * Holds direct references to the views of an invite card (an action button, its constraint root, a
 * circular avatar and two text lines) and the WhoInviteItemViewModel they show. The constructor
 * only stores the views it is given. A model is pushed in through the abstract setItem, which a
 * concrete subclass supplies.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.invite.WhoInviteItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActionCardBinding2 extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final ConstraintLayout rootLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Protected with no getter here, so only this class, its subclasses and the package can read the
   * bound model.
   */
  protected WhoInviteItemViewModel item;

  protected ActionCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout rootLayout, CircleImageView avatarImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    // ViewDataBinding receives the binding component, root view and local field count before any
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(WhoInviteItemViewModel item);
}
