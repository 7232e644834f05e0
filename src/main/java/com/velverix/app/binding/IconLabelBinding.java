/*
 * Abstract data-binding base for a gallery video item with an icon and a label, tied to a
 * GalleryVideoItemViewModel that the subclass receives through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.binding.GalleryVideoItemViewModel;

public abstract class IconLabelBinding extends ViewDataBinding {
  protected GalleryVideoItemViewModel viewModel;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView labelText;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView labelText) {
    // The base constructor must run before either view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setViewModel(GalleryVideoItemViewModel viewModel);
}
