/*
 * Pairs an image view and a title text with the GalleryVideoViewModel they show. The constructor
 * stores both views once ViewDataBinding is set up, and a concrete subclass implements setItem to
 * bind the model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.GalleryVideoViewModel;

public abstract class ImageTitleBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final AppCompatTextView titleText;

  /**
   * Protected and without a getter, so only subclasses and the package can read the model.
   */
  protected GalleryVideoViewModel item;

  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }

  public abstract void setItem(GalleryVideoViewModel item);
}
