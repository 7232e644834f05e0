/*
 * Shows a payment page in a WebView and loads the address stored under the PayPal token URL key in
 * the fragment's arguments. Each page start is passed to PayPalLoadViewModel, which was built with
 * this fragment as its PayPalView so it can call back. onCreateView must run before
 * onActivityCreated, because it creates the binding and the view model that onActivityCreated
 * uses. On payment success, the payer details and amount go on to SponsorshipSuccessPopupActivity.
 * Of the toolbar callbacks, only back does anything.
 */
package com.velverix.app.views.paypal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.WebViewBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.paypalload.PayPalLoadViewModel;
import com.velverix.app.views.sponsorshipsucess.SponsorshipSuccessPopupActivity;
import app.logging.AppLogger;
import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;

public final class PayPalFragment extends VideoUploadFragment implements PayPalView, ToolbarEventListener {

    /**
     * The private constructor leaves FACTORY as the only factory. PayPalLoadActivity uses it to
     * create the fragment with its intent extras.
     */
    public final static PayPalFragmentFactory FACTORY = new PayPalFragmentFactory();
    private WebViewBinding binding;
    private PayPalLoadViewModel viewModel;

    /**
     * This returns null until onCreateView has run.
     */
    public PayPalLoadViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.Companion.showShortToast(requireActivity(), message);
    }

    @Override
    public void showLoader() {
        ProgressDialogFragment.companion.show((BaseActivity) getHostActivity());
    }

    @Override
    public void hideLoader() {
        ProgressDialogFragment.companion.hide((BaseActivity) getHostActivity());
    }

    @Override
    public void finishActivity() {
        requireActivity().finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the arguments are missing or lack the token URL key, nothing is loaded and the
        // WebView stays blank.
        if (getArguments() != null) {
            Bundle inte = requireArguments();
            if (inte.containsKey(Constants.instance.getPaypalTokenUrlKey())) {
                // The view model gets the arguments before loadUrl, so it has them by the first
                // onUrlChanged call.
                viewModel.loadArguments(requireArguments());
                String url = requireArguments().getString(Constants.instance.getPaypalTokenUrlKey());
                // This clears any loader still showing. The client below shows it again as soon as
                // the first page starts.
                hideLoader();
                binding.webView.getSettings().setJavaScriptEnabled(true);
                binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // Every page start shows the loader and is reported to the view model
                binding.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // onPageFinished hides the loader again, except on the success address,
                        // where the view model hides it once the payment check answers.
                        showLoader();
                        viewModel.onUrlChanged(url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The check is a prefix match. For example, the success address followed
                        // by a query string also keeps the loader up.
                        if (!url.startsWith(Constants.instance.getPaymentSuccessUrl())) {
                            hideLoader();
                        }
                    }
                });

                // The load starts only after the client is set, so the first page start is caught
                // too.
                binding.webView.loadUrl(url);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paypal, container, false);
        // The view model needs the activity as well as this fragment, through which it calls
        // showLoader, hideLoader, showToast, onPaymentSuccess and finishActivity.
        viewModel = new PayPalLoadViewModel(requireActivity(), this);
        binding.setViewModel(viewModel);
        binding.toolbar.setToolbarListener(this);
        binding.executePendingBindings();
        // With ADJUST_RESIZE, the window shrinks for the keyboard instead of covering the form
        // fields on the page.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onPaymentSuccess(String emailId, String userId, String userName, String userProfileId, double amount) {
        Intent intent = new Intent();
        // The five values are stored under the Constants keys, and this bundle is what navigateTo
        // passes to the success popup.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.instance.getEmailSettingKey(), emailId);
        bundle.putString(Constants.instance.getUserIdSettingKey(), userId);
        bundle.putString(Constants.instance.getUsernameSettingKey(), userName);
        bundle.putString(Constants.instance.getUserProfileSettingKey(), userProfileId);
        bundle.putDouble(Constants.instance.getSponsorAmountKey(), amount);
        intent.putExtras(bundle);
        navigateTo(requireActivity(), SponsorshipSuccessPopupActivity.class, bundle);
    }

    @Override
    public void onToolbarBackClicked() {
        // This goes through the activity's back handling, which in PayPalLoadActivity finishes the
        // screen.
        requireActivity().onBackPressed();
    }

    @Override
    public void onToolbarTextChanged(@NonNull Editable text) {
        // This and the toolbar callbacks below it only log an empty string.
        AppLogger.Companion.log("");
    }

    @Override
    public void onSearchClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onCloseClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onNotificationsClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("");
    }

    public static final class PayPalFragmentFactory {
        private PayPalFragmentFactory() {
        }

        public PayPalFragment newInstance(Bundle args) {
            PayPalFragment fragment = new PayPalFragment();
            // A null args leaves the fragment without arguments, so onActivityCreated loads no
            // page.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
