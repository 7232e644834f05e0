/*
 * Typed view holder for a layout bound to a ProfileSettingsViewModel; the binding work is left to
 * a subclass's setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.model.confirm.ProfileSettingsViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final ConstraintLayout container;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  /**
   * Only subclasses can read this, because no public getter is declared in this class.
   */
  protected ProfileSettingsViewModel mViewModel;

  /**
   * Arguments are positional: layoutMiddle is kept as container, alertText as labelOne, addText as
   * labelTwo and timeText as labelThree, with stepImage coming between alertText and addText.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ConstraintLayout layoutMiddle, AppCompatTextView alertText,
      AppCompatTextView stepImage, AppCompatTextView addText, AppCompatTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = layoutMiddle;
    this.labelOne = alertText;
    this.labelTwo = addText;
    this.labelThree = timeText;
  }

  public abstract void setViewModel(ProfileSettingsViewModel viewModel);
}
