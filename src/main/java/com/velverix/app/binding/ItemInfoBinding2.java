/*
 * Abstract data-binding base for a gallery directory row with an icon, a content layout, and title
 * and value texts, tied to a GalleryDirectoryViewModel that the implementing subclass receives
 * through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.GalleryDirectoryViewModel;

public abstract class ItemInfoBinding2 extends ViewDataBinding {
  protected GalleryDirectoryViewModel mViewModel;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText;

  /**
   * The parameters follow a fixed order. Swapping two arguments of the same type, such as
   * titleText and valueText, still compiles but binds the wrong views.
   */
  protected ItemInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ConstraintLayout contentLayout, AppCompatTextView titleText,
      AppCompatTextView valueText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setViewModel(GalleryDirectoryViewModel mViewModel);
}
