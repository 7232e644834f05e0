/*
 * Shows a web page inside a WebView that fills this fragment. onCreateView inflates the binding,
 * attaches a ContextViewModel, stores the host activity and calls initViews, which installs a
 * loading-bar client and the back button. onViewCreated then takes the URL from the arguments and
 * passes it to loadUrl, which checks connectivity before loadPage. loadPage enables JavaScript,
 * shows a progress dialog and swaps in a client that hides the dialog when the page finishes or
 * fails, and that sends link clicks to an external viewer.
 */
package com.velverix.app.views.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import app.net.connectivity.NetworkUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils

import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.WebViewBinding2
import com.velverix.app.context.ContextViewModel

class WebViewFragment : VideoUploadFragment() {

    /**
     * Set from activity in onCreateView just before initViews, which dereferences it with !!.
     */
    private var activityContext: Context? = null
    private lateinit var binding: WebViewBinding2
    private var webUrl: String? = null

    private lateinit var viewModel: ContextViewModel

    companion object {
        /**
         * The bundle becomes the arguments that onViewCreated reads, so it should hold one of the
         * two URL keys; requireArguments throws if the bundle is null.
         */
        fun newInstance(bundle: Bundle?): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initViews() {

        // WebViewClient that drives the page loading bar
        binding.webView.webViewClient = PageLoaderClient(activityContext!!, binding.loadingBar)

        binding.webView.setBackgroundColor(
            requireActivity().resources.getColor(
                R.color.backgroundGrey
            )
        )

        // back button closes the host activity
        binding.toolbarInclude.iconImage.setOnClickListener { onBackClicked(this) }
    }

    //back button click listener
    private fun onBackClicked(fragment: WebViewFragment) {
        // Finishes the whole host activity rather than popping this fragment.
        fragment.requireActivity().finish()
    }


    /**
     * The context is cast to BaseActivity, so the host must be one. When offline, only a toast
     * appears and no page or dialog is shown.
     */
    fun loadUrl(webUrl: String) {
        //check for internet connection
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            // load webpage using url
            loadPage(webUrl)
        } else {
            // if no internet connection
            ToastUtils.showShortToast(
                context,
                (requireContext().getString(R.string.no_internet_connection))
            )
        }
    }


    /**
     * Paired with showLoading; both go through hostActivity cast to BaseActivity.
     */
    fun hideLoading(){
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }


    fun showLoading(){
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadPage(url: String) {
        // obtain webSettings for modifying different configurations of WebView
        val webSettings = binding.webView.settings

        // set JavaScript availability to true (JavaScript is disabled by default)
        webSettings.javaScriptEnabled = true

        //show loading dialog
        showLoading()

        // This replaces the PageLoaderClient set in initViews, so from here on the progress
        // dialog, not the loading bar, tracks page loads.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                hideLoading()
            }

            // Any load error is reported as a missing connection, and the dialog is dismissed so
            // it does not stay on screen.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                ToastUtils.showShortToast(
                    context,
                    context!!.getString(R.string.no_internet_connection)
                )
                hideLoading()
            }

            // Returning true keeps the WebView from navigating by itself. The initial loadUrl call
            // does not pass through here; only later navigations do.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // links clicked in the page are handed to an external viewer
                val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context!!.startActivity(viewIntent)
                return true
            }
        }

        // start webpage loading
        binding.webView.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is ignored; the binding root is used instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_custom_web_view,
            container,
            false
        ) as WebViewBinding2
        viewModel = ContextViewModel(requireActivity())
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // Resizes the activity window when the keyboard opens, so page inputs are not hidden
        // behind it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // This must run before initViews, which requires activityContext to be non-null.
        activityContext = activity
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first key found wins. If neither key is present nothing loads, and a key mapped to
        // null makes webUrl!! throw.
        if (requireArguments().containsKey("KEY_WEB_VIEW_URL")) {
            webUrl = arguments?.get("KEY_WEB_VIEW_URL") as String?
            loadUrl(webUrl!!)
        } else if (requireArguments().containsKey("KEY_WEB_DRIVE_VIEW_URL")) {
            webUrl = arguments?.get("KEY_WEB_DRIVE_VIEW_URL") as String?

            loadUrl(webUrl!!)
        }
    }
}
