/*
 * Abstract data-binding base for a badge row with name and level texts, tied to a
 * LocationViewModel that the implementing subclass receives through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.LocationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserBadgeBinding extends ViewDataBinding {
  /**
   * Starts null, because the constructor does not assign it.
   */
  protected LocationViewModel viewModel;

  public final AppCompatTextView nameText;

  public final AppCompatTextView levelText;

  protected UserBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, AppCompatTextView nameText, AppCompatTextView levelText,
      View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.levelText = levelText;
  }

  public abstract void setViewModel(LocationViewModel viewModel);
}
