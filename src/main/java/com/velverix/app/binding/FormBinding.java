/*
 * Typed holder for a sign-up form bound to SignUpViewModel: two sections, a submit button, a
 * checkbox, four text inputs, a ToolbarView, four icons and seven text views, with getViewModel
 * returning the protected viewModel field.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.signup.SignUpViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class FormBinding extends ViewDataBinding {
  public final ConstraintLayout firstSection;

  public final ConstraintLayout secondSection;

  public final AppCompatButton submitButton;

  public final AppCompatCheckBox rememberCheck;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText passwordInput;

  public final AppCompatEditText nameInput;

  public final AppCompatEditText passwordConfirmInput;

  public final ToolbarView toolbar;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView errorText;

  public final AppCompatTextView hintText;

  public final AppCompatTextView linkText;

  protected SignUpViewModel viewModel;

  /**
   * The thirty view arguments are matched by position, so a caller must supply every one,
   * including those between the stored ones, in exactly this order.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout formContainer, ConstraintLayout firstSection,
      ConstraintLayout secondSection, AppCompatButton submitButton,
      AppCompatCheckBox rememberCheck, AppCompatEditText emailInput,
      AppCompatEditText passwordInput, AppCompatEditText nameInput,
      AppCompatEditText usernameInput, ToolbarView toolbar, AppCompatImageView iconOne,
      AppCompatImageView backIcon, AppCompatImageView facebookIcon,
      AppCompatImageView iconTwo, AppCompatImageView iconThree,
      AppCompatImageView iconFour, AppCompatTextView headerText,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView captionText, AppCompatTextView footerText,
      AppCompatTextView nameLabel, AppCompatTextView emailLabel,
      AppCompatTextView errorText, AppCompatTextView rememberLabel,
      AppCompatTextView hintText, AppCompatTextView orText,
      AppCompatTextView loginLabel, AppCompatTextView termsLabel, AppCompatTextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.submitButton = submitButton;
    this.rememberCheck = rememberCheck;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.nameInput = nameInput;
    // The view passed as usernameInput is the one exposed as passwordConfirmInput, so code that
    // reads the confirmation field gets that argument.
    this.passwordConfirmInput = usernameInput;
    this.toolbar = toolbar;
    this.iconOne = iconOne;
    // iconTwo is the fourteenth view argument and comes after backIcon and facebookIcon, so adding
    // or removing an icon argument shifts which view lands in iconTwo through iconFour.
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    // The text fields also match their parameters by name, but headerText, nameLabel, emailLabel,
    // rememberLabel, orText, loginLabel and termsLabel sit between them in the argument list and
    // fix their positions.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.linkText = linkText;
  }

  public abstract void setViewModel(SignUpViewModel viewModel);

  /**
   * Returns null until a subclass assigns viewModel.
   */
  public SignUpViewModel getViewModel() {
      return viewModel;
  }
}
