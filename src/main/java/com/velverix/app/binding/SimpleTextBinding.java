/*
 * Minimal ViewDataBinding for a layout with a single TextView, which the constructor receives but
 * exposes through no field.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
