/*
 * Holds the toolbar and WebView of the screen driven by PayPalLoadViewModel and declares
 * setViewModel for that model. The ProgressBar argument is received by the constructor but stored
 * in no field.
 */
package com.velverix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodel.paypal.PayPalLoadViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final WebView webView;

  protected WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ToolbarView toolbar, @NonNull WebView webView, @NonNull ProgressBar progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * No model field is declared in this class, so how the model is kept is left entirely to the
   * concrete subclass.
   */
  public abstract void setViewModel(@Nullable PayPalLoadViewModel viewModel);
}
