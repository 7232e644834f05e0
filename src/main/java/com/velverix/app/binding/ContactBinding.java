/*
 * Typed holder for a profile setup form bound to ProfileSetupViewModel, exposing a save button,
 * five text inputs, two avatars, a badge icon and two container sections for a subclass's
 * setViewModel to fill.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.profile.setup.ProfileSetupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactBinding extends ViewDataBinding {
  public final AppCompatButton saveButton;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText phoneInput;

  public final AppCompatEditText addressInput;

  public final AppCompatEditText noteInput;

  public final CircleImageView avatarOne;

  public final CircleImageView avatarTwo;

  public final AppCompatImageView badge;

  public final ConstraintLayout sectionOne;

  public final ConstraintLayout sectionTwo;

  /**
   * No getter is declared here, so only subclasses read this view model.
   */
  protected ProfileSetupViewModel mViewModel;

  /**
   * Fifteen views follow the three base arguments and are matched by position, so their order must
   * match every caller's. addIcon is kept as badge, detailsContainer as sectionOne and
   * inputContainer as sectionTwo.
   */
  protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, AppCompatEditText nameInput, AppCompatEditText emailInput,
      AppCompatEditText phoneInput, AppCompatEditText addressInput, AppCompatEditText noteInput,
      CircleImageView avatarOne, CircleImageView avatarTwo, AppCompatImageView addIcon,
      AppCompatImageView iconImage, ConstraintLayout detailsContainer,
      ConstraintLayout inputContainer, AppCompatImageView iconImage4, TextView personalLabel,
      TextView contactLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.noteInput = noteInput;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.badge = addIcon;
    this.sectionOne = detailsContainer;
    this.sectionTwo = inputContainer;
  }

  public abstract void setViewModel(ProfileSetupViewModel viewModel);
}
