/*
 * Data-binding base for a location-entry form: it stores the submit button, the text input and two
 * icons, and it leaves attaching the ChooseLocationViewModel to a concrete subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.ChooseLocationViewModel;

public abstract class EditTextFormBinding extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final AppCompatEditText locationInput;

  public final AppCompatImageView continueIcon;

  public final AppCompatImageView currentLocationIcon;

  protected ChooseLocationViewModel mViewModel;

  /**
   * Of the eleven views passed in, only four become fields. submitButton is the button,
   * locationInput is the edit text, continueIcon is the first image view, and currentLocationIcon
   * is the third image view. The two ConstraintLayouts, the second image view and the text view go
   * to no field.
   */
  protected EditTextFormBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, AppCompatEditText paramAppCompatEditText, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatImageView paramAppCompatImageView3, AppCompatTextView paramAppCompatTextView) {
    super(paramObject, paramView, paramInt);
    this.submitButton = paramAppCompatButton;
    this.locationInput = paramAppCompatEditText;
    this.continueIcon = paramAppCompatImageView1;
    this.currentLocationIcon = paramAppCompatImageView3;
  }

  /**
   * Implementations are expected to store the argument in mViewModel, which starts as null.
   */
  public abstract void setViewModel(ChooseLocationViewModel paramChooseLocationViewModel);
}
