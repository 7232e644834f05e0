/*
 * Abstract data-binding base for a sponsorship popup tied to a SponsorshipPopupViewModel. It has
 * title, subtitle and date texts, an editable input, an avatar with camera, edit, payment and
 * close icons, a content layout, and count, hint, status and submit texts. The implementing
 * subclass passes the views in the constructor's fixed order and supplies the model through
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.sponsorship.SponsorshipPopupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileEditBinding extends ViewDataBinding {
  /**
   * Starts null, because nothing in this class assigns it.
   */
  protected SponsorshipPopupViewModel mViewModel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView dateText;

  public final AppCompatEditText inputEdit;

  public final CircleImageView avatarImage;

  public final AppCompatImageView cameraIcon;

  public final AppCompatImageView editIcon;

  public final AppCompatImageView paypalIcon;

  public final AppCompatImageView closeIcon;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView countText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView submitText;

  /**
   * Views arrive positionally, and many of them are AppCompatTextView or AppCompatImageView, so a
   * swapped pair still compiles but lands in the wrong fields.
   */
  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView dateText, AppCompatEditText inputEdit, CircleImageView avatarImage,
      AppCompatImageView cameraIcon, AppCompatImageView editIcon, AppCompatImageView backIcon,
      AppCompatImageView closeIcon, ConstraintLayout contentLayout, AppCompatTextView countText,
      AppCompatTextView hintText, AppCompatTextView errorText, AppCompatTextView statusText,
      AppCompatTextView helperText, AppCompatTextView labelText, AppCompatTextView submitText,
      AppCompatTextView footerText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.inputEdit = inputEdit;
    this.avatarImage = avatarImage;
    this.cameraIcon = cameraIcon;
    this.editIcon = editIcon;
    // paypalIcon is filled from the backIcon argument, so the view passed in that position is the
    // one exposed under this name.
    this.paypalIcon = backIcon;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.submitText = submitText;
  }

  public abstract void setViewModel(SponsorshipPopupViewModel mViewModel);
}
