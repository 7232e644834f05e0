/*
 * Data-binding base for the challenge-duration settings screen: it keeps a submit button, a public
 * checkbox, four layout containers, a toolbar and four labels, and leaves attaching the
 * ChallengeDurationViewModel to a subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.ChallengeDurationViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class SettingsBinding extends ViewDataBinding {
  public final AppCompatButton btnSubmit;

  public final AppCompatCheckBox cbPublic;

  public final ConstraintLayout valueLayout;

  public final ConstraintLayout unitLayout;

  public final ConstraintLayout optionsLayout;

  public final ConstraintLayout defaultUnitLayout;

  public final ToolbarView toolbar;

  public final AppCompatTextView countLabelText;

  public final AppCompatTextView unitLabelText;

  public final AppCompatTextView hourQuantityText;

  public final AppCompatTextView unitNameText;

  /**
   * This field has no getter here, so only subclasses read it.
   */
  protected ChallengeDurationViewModel mViewModel;

  /**
   * Of ten ConstraintLayouts, only the first, second, ninth and tenth are kept, as valueLayout,
   * unitLayout, optionsLayout and defaultUnitLayout. Of nine text views, only the second, third,
   * eighth and ninth are kept, as countLabelText, unitLabelText, hourQuantityText and
   * unitNameText. Changing the layout's view order means recounting these positions.
   */
  protected SettingsBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton, AppCompatCheckBox paramAppCompatCheckBox, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, ConstraintLayout paramConstraintLayout5, ConstraintLayout paramConstraintLayout6, ConstraintLayout paramConstraintLayout7, ConstraintLayout paramConstraintLayout8, ConstraintLayout paramConstraintLayout9, ConstraintLayout paramConstraintLayout10, ToolbarView paramToolbarView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, AppCompatTextView paramAppCompatTextView5, AppCompatTextView paramAppCompatTextView6, AppCompatTextView paramAppCompatTextView7, AppCompatTextView paramAppCompatTextView8, AppCompatTextView paramAppCompatTextView9) {
    super(paramObject, paramView, paramInt);
    this.btnSubmit = paramAppCompatButton;
    this.cbPublic = paramAppCompatCheckBox;
    this.valueLayout = paramConstraintLayout1;
    this.unitLayout = paramConstraintLayout2;
    this.optionsLayout = paramConstraintLayout9;
    this.defaultUnitLayout = paramConstraintLayout10;
    this.toolbar = paramToolbarView;
    this.countLabelText = paramAppCompatTextView2;
    this.unitLabelText = paramAppCompatTextView3;
    this.hourQuantityText = paramAppCompatTextView8;
    this.unitNameText = paramAppCompatTextView9;
  }

  /**
   * Implementations are expected to place the model in mViewModel.
   */
  public abstract void setViewModel(ChallengeDurationViewModel paramChallengeDurationViewModel);
}
