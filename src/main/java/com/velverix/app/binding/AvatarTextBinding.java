/*
 * Declares an abstract data-binding base for an avatar-and-text layout; it forwards the binding
 * component, root view and observable slot count to ViewDataBinding and keeps no views of its own.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarTextBinding extends ViewDataBinding {
  protected AvatarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
