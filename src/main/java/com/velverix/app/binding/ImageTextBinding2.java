/*
 * Abstract ViewDataBinding for a layout with an image, a text label and a background view. It
 * declares no bindable item and no public view fields, and construction passes the binding
 * component, root view and local field count to the superclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addIcon, AppCompatTextView addLabel, View backgroundLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
