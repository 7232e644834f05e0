package com.velverix.app.views.webview

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Shows the page loading bar while a page loads in the web view and hides it when the page is done.
 */
class PageLoaderClient(private val context: Context, private val loader: ProgressBar) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loader.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loader.visibility = View.GONE
    }
}
