/*
 * Passes the root and the local field count to ViewDataBinding and keeps none of its four view
 * arguments, so it exposes no view fields and holds no model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout roundLayout, TabLayout tabLayout,
      AppCompatTextView leftText, View outLair) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
