/*
 * Abstract binding for a checkable row that exposes a check box, its root ConstraintLayout and a
 * title, and carries a UserSettingViewModel set by a concrete subclass and read back through
 * getViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.model.confirm.UserSettingViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
  protected UserSettingViewModel mViewModel;

  public final AppCompatCheckBox checkBox;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  /**
   * Unlike the card bindings, the check box is the first view argument and the root layout the
   * second.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, ConstraintLayout rootLayout, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setViewModel(UserSettingViewModel viewModel);

  public UserSettingViewModel getViewModel() {
    return mViewModel;
  }
}
