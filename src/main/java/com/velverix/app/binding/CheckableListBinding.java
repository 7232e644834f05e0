/*
 * Binds a ProfileSettingsViewModel to a layout with a checkbox, a container and a list. Only these
 * three of the seven view arguments become fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.model.confirm.ProfileSettingsViewModel;

public abstract class CheckableListBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  protected ProfileSettingsViewModel checkableList;

  /**
   * sectionText, descriptionText, valueText and overlayView are accepted but never stored, so no
   * field of this class reaches them. rootLayout is kept under the name container.
   */
  protected CheckableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, ConstraintLayout rootLayout, RecyclerView recyclerView,
      AppCompatTextView sectionText, AppCompatTextView descriptionText,
      AppCompatTextView valueText, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = rootLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * checkableList stays null until a subclass's setCheckableList stores the model.
   */
  public abstract void setCheckableList(ProfileSettingsViewModel viewModel);
}
