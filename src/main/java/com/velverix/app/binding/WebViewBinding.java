/*
 * Data-binding base for a screen that hosts a WebView under a toolbar, holding a
 * PayPalLoadViewModel that a subclass sets and getViewModel reads.
 */
package com.velverix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.velverix.app.paypalload.PayPalLoadViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ToolbarView toolbar;

  public final WebView webView;

  /**
   * The ProgressBar argument is passed in but not kept as a field.
   */
  protected WebViewBinding(Object paramObject, View paramView, int paramInt, ToolbarView paramToolbarView, WebView paramWebView, ProgressBar paramProgressBar) {
    super(paramObject, paramView, paramInt);
    this.toolbar = paramToolbarView;
    this.webView = paramWebView;
  }

  protected PayPalLoadViewModel mViewModel;

  public abstract void setViewModel(PayPalLoadViewModel paramPayPalLoadViewModel);

  /**
   * Returns the last model a subclass stored, or null before then.
   */
  public PayPalLoadViewModel getViewModel() {
    return mViewModel;
  }
}
