/*
 * Abstract ViewDataBinding for a layout with a LinearLayout, an image and a VideoView. It declares
 * no public view fields and no bindable item, and construction passes the component, root and
 * field count to the superclass.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class VideoBinding extends ViewDataBinding {
  protected VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout button, AppCompatImageView divider, VideoView cardStatus) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
