/*
 * Abstract binding exposing one image view and a protected GalleryImageClickHandler field. It
 * declares no setter, so subclasses must assign mViewModel themselves.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.GalleryImageClickHandler;

public abstract class ImageBinding2 extends ViewDataBinding {
  protected GalleryImageClickHandler mViewModel;

  public final AppCompatImageView imageView;

  protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
