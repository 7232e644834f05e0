/*
 * Binds a ThumbnailItemViewModel to a layout with a root and one image, both kept as final fields.
 * mViewModel stays null until a subclass's setItem stores it.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.ThumbnailItemViewModel;

public abstract class ItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView imageView;

  protected ThumbnailItemViewModel mViewModel;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // iconImage is exposed under the name imageView.
    this.imageView = iconImage;
  }

  public abstract void setItem(ThumbnailItemViewModel viewModel);
}
