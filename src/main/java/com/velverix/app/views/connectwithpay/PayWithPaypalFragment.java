/*
 * Loads the PayPal connect page in a web view and lets PayPalLoadViewModel follow the flow. Each
 * page the web view starts is passed to the view model's handleRedirect, and the view model
 * answers through the PayWithPaypalView callbacks. onCreateView must run first, because it creates
 * the binding and the view model that onActivityCreated and the web view client use. On success
 * the email is saved to preferences, the account-connected popup is started and the host activity
 * is finished. Of the toolbar callbacks, only the back button acts; the others log an empty
 * message.
 */
package com.velverix.app.views.connectwithpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.WebViewFragmentBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.viewmodel.paypal.PayPalLoadViewModel;
import com.velverix.app.views.sponsorshipaccountconnected.SponsorshipAccountConnectedPopupActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.DbPreferences;
import app.logging.AppLogger;
import app.core.utils.navigation.NavigationHelper;
import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Connects the user's PayPal account through the PayPal page shown in a web view.
 */
public final class PayWithPaypalFragment extends VideoUploadFragment implements PayWithPaypalView,
                                                                                ToolbarEventListener {

    private WebViewFragmentBinding binding;
    private PayPalLoadViewModel presenter;

    @Override
    public void onToolbarTextChanged(@NotNull Editable s) {
        // Throws on null text; otherwise it only writes an empty log line.
        Intrinsics.checkNotNullParameter(s, "text");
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

    /**
     * The web view client's onPageStarted reads this, so it must be non-null once pages load.
     */
    public final PayPalLoadViewModel getPresenter() {
        return presenter;
    }

    public PayWithPaypalFragment() {
    }

    @Override
    public void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Uses requireActivity, so a message that arrives after the fragment has detached throws
        // instead of being dropped.
        ToastUtils.Companion.showShortToast(requireActivity(), message);
    }

    @Override
    public void showProgress() {
        // Casts the host to BaseActivity for the dialog helper. Both progress methods are also
        // called from the web view callbacks on every page start and finish.
        BaseActivity activity = (BaseActivity) getHostActivity();
        ProgressDialogFragment.companion.show(activity);
    }

    @Override
    public void hideProgress() {
        BaseActivity activity = (BaseActivity) getHostActivity();
        ProgressDialogFragment.companion.hide(activity);
    }

    @Override
    public void onConnectSuccess(@NotNull String userEmailId, String userId) {
        Intrinsics.checkNotNullParameter(userEmailId, "userEmailId");
        // Same steps as the email form's success path: store the connect flag and email, open the
        // popup with the PayPal screen type, then finish the host.
        DbPreferences.Companion.getInstance().putBoolean(requireActivity(), "RESULT_FOR_PAYPAL_CONNECT", true);
        DbPreferences.Companion.getInstance().putString(requireActivity(), "RESULT_FOR_PAYPAL_EMAIL", userEmailId);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CONNECT_PAYPAL_TYPE", "PAYPAL_SCREEN_TYPE");
        bundle.putString(Constants.instance.getEmailSettingKey(), userEmailId);
        bundle.putString(Constants.instance.getUserIdSettingKey(), userId);
        Intent intent = new Intent(getActivity(), SponsorshipAccountConnectedPopupActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3003);
        requireActivity().finish();
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page address joins a fixed prefix, a suffix from Constants and a fixed redirect
        // address, in that order, with no separators added.
        String basePayPalUrl = "https://www.paypal.com/connect?flowEntry=static&client_id=YOUR_PAYPAL_CLIENT_ID" +
                Constants.instance.getPaypalOAuthSuffix() + "https://app.example/paypal-connect";
        Log.d("<---paypalUrlAuth" , basePayPalUrl);
        // Clears any progress dialog still open before the first page starts loading.
        hideProgress();
        // JavaScript is enabled, and scripts may open windows without a user gesture.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is installed before loadUrl so that the very first page already goes through
        // onPageStarted and onPageFinished.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(@NotNull WebView view, @NotNull String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);
                AppLogger.Companion.log(url + " <---url value");
                hideProgress();
            }

            @Override
            public void onPageStarted(@NotNull WebView view, @NotNull String url, Bitmap favicon) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageStarted(view, url, favicon);
                // Progress is shown on every page start, and onPageFinished hides it again.
                showProgress();
                PayPalLoadViewModel loadViewModel = getPresenter();
                // Throws if the view model is missing; it is set in onCreateView, which runs
                // before any page loads. Every started URL, including the first PayPal page, is
                // handed to handleRedirect.
                Intrinsics.checkNotNull(loadViewModel);
                loadViewModel.handleRedirect(url);
            }
        });
        binding.webView.loadUrl(basePayPalUrl);
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_with_paypal, container, false);
        // The view model gets this fragment as its PayWithPaypalView, so it can call progress,
        // toast and success back.
        presenter = new PayPalLoadViewModel(requireActivity(), this);
        binding.setViewModel(presenter);
        // Sends toolbar events to the callbacks in this fragment, including onToolbarBackClicked.
        binding.toolbar.setToolbarListener(this);
        binding.executePendingBindings();
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    /**
     * Used to create the factory instance of the class [PayWithPaypalFragment]
     */
    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final PayWithPaypalFragment newInstance(Bundle bundle) {
            PayWithPaypalFragment payWithPaypalFragment = new PayWithPaypalFragment();
            // A null bundle leaves the fragment without arguments, and nothing in this fragment
            // reads them.
            payWithPaypalFragment.setArguments(bundle);
            return payWithPaypalFragment;
        }
    }

    public static final Factory factory = new Factory();

    @Override
    public void onToolbarBackClicked() {
        // The cast assumes an Activity host, and the null check throws if the fragment is no
        // longer attached.
        Activity context = (Activity) getContext();
        Intrinsics.checkNotNull(context);
        NavigationHelper.Companion.navigateBack(context);
        // After the helper hides the keyboard, a back press is sent, which
        // PayWithPaypalActivity handles by finishing.
        requireActivity().onBackPressed();
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("");
    }
}
