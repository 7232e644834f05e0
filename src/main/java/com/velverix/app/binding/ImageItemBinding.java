package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.binding.GalleryImageItemViewModel;

/**
 * Single-image item bound to a GalleryImageItemViewModel. viewModel is null until the subclass's
 * setImageItem stores one.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  protected GalleryImageItemViewModel viewModel;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setImageItem(GalleryImageItemViewModel imageItem);
}
