/*
 * Abstract data-binding base for a screen made of a TabBarView and a FrameLayout container. It
 * holds no view model, and TabContainerBindingImpl supplies the concrete wiring.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.views.customviews.tabbar.TabBarView;

public abstract class TabContainerBinding extends ViewDataBinding {
  public final TabBarView tabBar;

  public final FrameLayout containerLayout;

  protected TabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabBarView tabBar, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBar = tabBar;
    this.containerLayout = containerLayout;
  }
}
