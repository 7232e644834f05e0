/*
 * Abstract data-binding base for a layout with a circular avatar image, tied to a
 * CompetitorItemViewModel that the implementing subclass receives through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.binding.CompetitorItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding4 extends ViewDataBinding {
  /**
   * Starts null, because the constructor never assigns it.
   */
  protected CompetitorItemViewModel mViewModel;

  public final CircleImageView avatarImage;

  protected AvatarBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
  }

  public abstract void setViewModel(CompetitorItemViewModel mViewModel);
}
