/*
 * Abstract binding base for a web page screen, holding the included toolbar binding, a loading
 * ProgressBar and the WebView.
 */
package com.velverix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.context.ContextViewModel;

public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final CardRowBinding toolbarInclude;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final WebView webView;

    protected WebViewBinding2(Object p0, View p1, int p2, CardRowBinding toolbarInclude,
                              ProgressBar loadingBar, WebView webView) {
        super(p0, p1, p2);
        this.toolbarInclude = toolbarInclude;
        this.loadingBar = loadingBar;
        this.webView = webView;
    }

    /**
     * This class declares no field for the ContextViewModel, so a subclass has to keep the model
     * itself if it needs it later.
     */
    public abstract void setViewModel(@Nullable ContextViewModel viewModel);

}
