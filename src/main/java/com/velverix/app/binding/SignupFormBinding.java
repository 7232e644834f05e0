/*
 * Data-binding base for a form with email, first name, last name and password inputs, a password
 * toggle, save and cancel buttons, and header, error and footer text inside a scroll container,
 * backed by an EditEmailViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.editemail.EditEmailViewModel;

public abstract class SignupFormBinding extends ViewDataBinding {
  public final AppCompatButton saveButton;

  public final AppCompatButton cancelButton;

  public final AppCompatTextView headerText;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText firstNameInput;

  public final AppCompatEditText lastNameInput;

  public final AppCompatEditText passwordInput;

  public final AppCompatImageView passwordToggle;

  public final NestedScrollView scrollContainer;

  public final AppCompatTextView errorText;

  public final AppCompatTextView footerText;

  /**
   * This field has no getter in this class, unlike the search and web-view bindings, so outside
   * code cannot read the model back through this type.
   */
  protected EditEmailViewModel viewModel;

  /**
   * The four edit texts map in order to email, first name, last name and password. The first text
   * view is headerText, the second is errorText and the third is footerText. The CardView, the
   * ConstraintLayout and the fourth text view are accepted but not stored.
   */
  protected SignupFormBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton1, AppCompatButton paramAppCompatButton2, CardView paramCardView, ConstraintLayout paramConstraintLayout, AppCompatTextView paramAppCompatTextView1, AppCompatEditText paramAppCompatEditText1, AppCompatEditText paramAppCompatEditText2, AppCompatEditText paramAppCompatEditText3, AppCompatEditText paramAppCompatEditText4, AppCompatImageView paramAppCompatImageView, NestedScrollView paramNestedScrollView, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4) {
    super(paramObject, paramView, paramInt);
    this.saveButton = paramAppCompatButton1;
    this.cancelButton = paramAppCompatButton2;
    this.headerText = paramAppCompatTextView1;
    this.emailInput = paramAppCompatEditText1;
    this.firstNameInput = paramAppCompatEditText2;
    this.lastNameInput = paramAppCompatEditText3;
    this.passwordInput = paramAppCompatEditText4;
    this.passwordToggle = paramAppCompatImageView;
    this.scrollContainer = paramNestedScrollView;
    this.errorText = paramAppCompatTextView2;
    this.footerText = paramAppCompatTextView3;
  }

  /**
   * A subclass is expected to store the model in viewModel.
   */
  public abstract void setViewModel(EditEmailViewModel paramEditEmailViewModel);
}
