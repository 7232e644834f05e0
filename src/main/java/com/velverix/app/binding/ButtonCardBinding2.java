package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.ratingcards.FollowUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row with an avatar, two texts and a button, bound to a FollowUserViewModel. All five views
 * passed in are kept as fields.
 */
public abstract class ButtonCardBinding2 extends ViewDataBinding {
  public final AppCompatButton button;

  public final ConstraintLayout buttonLayout;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView countText;

  protected FollowUserViewModel buttonCard;

  /**
   * nameText and countText share a type and sit side by side, so a swapped call still compiles but
   * shows each text in the other's view.
   */
  protected ButtonCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout buttonLayout, CircleImageView avatarImage,
      AppCompatTextView nameText, AppCompatTextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonLayout = buttonLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.countText = countText;
  }

  public abstract void setButtonCard(FollowUserViewModel buttonCard);
}
