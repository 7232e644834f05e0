/*
 * Abstract data binding for a layout with an icon and a text view. It declares no fields and no
 * bindable item.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding2 extends ViewDataBinding {
  protected EmptyStateBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView text) {
    // Of the constructor's arguments, only the first three reach ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
