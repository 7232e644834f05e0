package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.ChallengeDurationViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

/**
 * Binding for the challenge duration screen, with a terms checkbox and a continue button.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  public final AppCompatButton continueButton;

  public final AppCompatCheckBox termsCheckBox;

  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  public final ConstraintLayout fourthLayout;

  public final ToolbarView toolbar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView footerText;

  protected ChallengeDurationViewModel mViewModel;

  /**
   * Ten layouts arrive, and fields pick them by position: the first and second, then the ninth and
   * tenth. titleText and subtitleText are text views two and three; descriptionText and footerText
   * are eight and nine. Adding or removing a view moves these indices.
   */
  protected SettingsBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton, AppCompatCheckBox paramAppCompatCheckBox, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4, ConstraintLayout paramConstraintLayout5, ConstraintLayout paramConstraintLayout6, ConstraintLayout paramConstraintLayout7, ConstraintLayout paramConstraintLayout8, ConstraintLayout paramConstraintLayout9, ConstraintLayout paramConstraintLayout10, ToolbarView paramToolbarView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, AppCompatTextView paramAppCompatTextView5, AppCompatTextView paramAppCompatTextView6, AppCompatTextView paramAppCompatTextView7, AppCompatTextView paramAppCompatTextView8, AppCompatTextView paramAppCompatTextView9) {
    super(paramObject, paramView, paramInt);
    this.continueButton = paramAppCompatButton;
    this.termsCheckBox = paramAppCompatCheckBox;
    this.firstLayout = paramConstraintLayout1;
    this.secondLayout = paramConstraintLayout2;
    this.thirdLayout = paramConstraintLayout9;
    this.fourthLayout = paramConstraintLayout10;
    this.toolbar = paramToolbarView;
    this.titleText = paramAppCompatTextView2;
    this.subtitleText = paramAppCompatTextView3;
    this.descriptionText = paramAppCompatTextView8;
    this.footerText = paramAppCompatTextView9;
  }

  public abstract void setViewModel(ChallengeDurationViewModel paramChallengeDurationViewModel);
}
