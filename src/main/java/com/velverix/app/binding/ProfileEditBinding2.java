/*
 * Holds two buttons, an editable text field, a circular avatar and an icon for a sponsorship
 * success screen, bound to a SponsorshipSuccessViewModel. The constructor initialises
 * ViewDataBinding with the binding component, root and local field count, then keeps five of the
 * views in final public fields. The model is supplied through the abstract setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.sponsorship2.SponsorshipSuccessViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding2 extends ViewDataBinding {
  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  /**
   * Typed as AppCompatEditText, so callers read user input from this field. This class adds no
   * listener or two-way binding of its own.
   */
  public final AppCompatEditText inputText;

  public final CircleImageView avatarImage;

  public final AppCompatImageView iconImage;

  protected SponsorshipSuccessViewModel item;

  protected ProfileEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, AppCompatButton secondButton, CardView cardView,
      AppCompatEditText inputText, CircleImageView avatarImage, AppCompatImageView iconImage,
      AppCompatImageView imageView, AppCompatTextView titleText, AppCompatTextView subtitleText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputText = inputText;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
  }

  public abstract void setItem(SponsorshipSuccessViewModel item);
}
