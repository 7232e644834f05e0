/*
 * Shows an email form for linking a PayPal account and lets ConnectPayPalPopupViewModel drive it
 * through the PayPalConnectView callbacks. The view model is built in onCreateView with this
 * fragment as its view. onViewCreated then seeds it with any email, user id and sponsorship flag
 * passed in as arguments. Depending on which callback the view model makes, the fragment either
 * stores the email and opens the account-connected popup, or only stores the email. In both cases
 * it finishes its host activity.
 */
package com.velverix.app.views.connectpaypal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.EditFormBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.viewmodels.paypal.ConnectPayPalPopupViewModel;
import com.velverix.app.views.sponsorshipaccountconnected.SponsorshipAccountConnectedPopupActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.database.DbPreferences;
import app.progressdialog.ProgressDialogFragment;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the user connect a PayPal account by its email.
 */
public final class PayPalConnectFragment extends VideoUploadFragment implements PayPalConnectView {
	/**
	 * Both fields are set in onCreateView. onViewCreated depends on presenter being ready, which
	 * holds because the view is created first.
	 */
	private EditFormBinding binding;
	private ConnectPayPalPopupViewModel presenter;

	public PayPalConnectFragment() {
	}

	@Override
	public void showToast(String message) {
		// Throws if the view model passes a null message, rather than showing an empty toast.
		Intrinsics.checkNotNullParameter(message, "message");
		ToastUtils.Companion.showShortToast(getActivity(), message);
	}

	@Override
	public void showProgress() {
		// The host is cast to BaseActivity because the progress dialog helper takes that type, and
		// hideProgress does the same.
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
		// Saves the connect flag and the email before leaving, so both stay in preferences after
		// the host finishes.
		DbPreferences.Companion.getInstance().putBoolean(requireActivity(), "RESULT_FOR_PAYPAL_CONNECT", true);
		DbPreferences.Companion.getInstance().putString(requireActivity(), "RESULT_FOR_PAYPAL_EMAIL", userEmailId);
		Bundle bundle = new Bundle();
		// The bundle tells the popup that it came from the PayPal screen and carries the email and
		// user id under the shared settings keys.
		bundle.putString("KEY_CONNECT_PAYPAL_TYPE", "PAYPAL_SCREEN_TYPE");
		bundle.putString(Constants.instance.getEmailSettingKey(), userEmailId);
		bundle.putString(Constants.instance.getUserIdSettingKey(), userId);
		Intent intent = new Intent(getActivity(), SponsorshipAccountConnectedPopupActivity.class);
		intent.putExtras(bundle);
		// 3003 is the request code that tags any result from the popup.
		startActivityForResult(intent, 3003);
		// The form is closed as soon as the popup has been started.
		requireActivity().finish();
	}

	@Override
	public void onEmailReceived(@NotNull String userMail) {
		Intrinsics.checkNotNullParameter(userMail, "userMail");
		// Unlike onConnectSuccess, only the email is stored here and no popup is opened.
		DbPreferences.Companion.getInstance().putString(requireActivity(), "RESULT_FOR_PAYPAL_EMAIL", userMail);
		requireActivity().finish();
	}

	@NotNull
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_paypal_popup, container, false);
		presenter = new ConnectPayPalPopupViewModel(requireActivity(), this);
		binding.setViewModel(presenter);
		binding.executePendingBindings();
		requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// Arguments are null when the host intent had no extras. The view model is seeded only if
		// the email key is present, and the sponsorship flag defaults to false.
		if (getArguments() != null && requireArguments().containsKey(Constants.instance.getEmailSettingKey())) {
			String userEmail = requireArguments().getString(Constants.instance.getEmailSettingKey());
			String userId = requireArguments().getString(Constants.instance.getUserIdSettingKey());
			boolean isSponsorship = requireArguments().getBoolean(Constants.instance.getSponsorshipSettingKey(), false);
			presenter.setEmailData(userEmail, userId, isSponsorship);
		}
	}

	/**
	 * Used to create the factory instance of the class [PayPalConnectFragment]
	 */
	public static final class Factory {
		private Factory() {
		}

		@NotNull
		public final PayPalConnectFragment newInstance(Bundle bundle) {
			PayPalConnectFragment payPalConnectFragment = new PayPalConnectFragment();
			// A null bundle is allowed and leaves the fragment without arguments.
			payPalConnectFragment.setArguments(bundle);
			return payPalConnectFragment;
		}
	}

	public static final Factory factory = new Factory();
}
