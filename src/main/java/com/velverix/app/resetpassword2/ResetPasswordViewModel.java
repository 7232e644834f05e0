/*
 * Backs a change-password form with three fields: current password, new password and confirmation.
 * Each text-change handler stores its field, recomputes whether submit is allowed and updates
 * whether that field's reveal icon shows. The toggle methods flip masking through the listener,
 * but only while their field has text. submit checks the stored session and connectivity, runs
 * validatePassword and sends the request only if validation left inProgress true. The callback
 * hides progress and then either shows the first error or closes the screen.
 */
package com.velverix.app.resetpassword2;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.settingsresetpassword.SettingResetView;

import app.network.errors.ApiError;
import profile.proxy.ProfileApiProxy;
import app.account.request.ChangePasswordRequest;
import app.network.calls.DataCallback;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.base.utils.validation.Validators;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Form state for changing a password: current password, new password and confirmation, with visibility
 * toggles and a submit flag.
 */
public final class ResetPasswordViewModel extends BaseObservable {

	/**
	 * Set true at the start of validatePassword and reset by any failed check, so after validation
	 * it says whether the request may be sent.
	 */
	private boolean inProgress;

	private boolean submitEnabled;

	private final Context context;
	private SettingResetView listener;
	private String userName;
	/**
	 * True only when both a session token and a user id were found in stored preferences at
	 * construction; it is never recomputed afterwards.
	 */
	private Boolean sessionValid;

	private String userEmail;

	private String currentPassword;

	private String password;

	private String confirmPassword;

	/**
	 * Backs isCurrentPasswordRevealed and toggleCurrentPasswordVisibility.
	 */
	private boolean newPasswordVisible;

	private boolean passwordVisible;

	private boolean confirmVisible;
	private String sessionToken;
	private String storedUserId;

	public ResetPasswordViewModel(Context context, SettingResetView resetPasswordViewModelListener) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(resetPasswordViewModelListener, "resetPasswordViewModelListener");
		this.context = context;
		this.listener = resetPasswordViewModelListener;
		this.userName = "";
		this.sessionValid = Boolean.FALSE;
		this.userEmail = "";
		this.currentPassword = "";
		this.password = "";
		this.confirmPassword = "";
		// All three fields start revealed; each toggle flips its flag and passes the new value to
		// the listener.
		this.newPasswordVisible = true;
		this.passwordVisible = true;
		this.confirmVisible = true;
		this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
		this.storedUserId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
		// Both stored values must be non-empty for submit and the forgot-password action to do
		// anything.
		this.sessionValid = this.sessionToken.length() > 0 && this.storedUserId.length() > 0;
	}

	/**
	 * Runs asynchronously. The listener's progress indicator is hidden on both outcomes, and
	 * success closes the screen.
	 */
	private final void requestReset(ChangePasswordRequest changePasswordRequest) {
		ProfileApiProxy.Companion.getInstance()
				.changePassword(this.context, new DataCallback<ApiError>() {
					@Override
					public void onError(List<ApiError> errors) {
						ResetPasswordViewModel.this.getListener().hideProgress();
						if (!(errors == null || errors.isEmpty())) {
							ResetPasswordViewModel.this.getListener().showMessage(String.valueOf(errors.get(0).getMessage()));
						}
					}

					@Override
					public void onSuccess(ApiError apiError) {
						ResetPasswordViewModel.this.getListener().hideProgress();
						ResetPasswordViewModel.this.getListener().closeScreen();
					}
				}, changePasswordRequest);
	}

	/**
	 * The checks run in order and stop at the first failure: the new password against Validators,
	 * then the confirmation, then an exact, case-sensitive match between the two. For example,
	 * "abc123" and "ABC123" fail the match even if each passes the validator. The current password
	 * is not checked here.
	 */
	private final void validatePassword(ChangePasswordRequest changePasswordRequest) {
		String message;
		setInProgress(true);
		if (!Validators.isValidPassword(changePasswordRequest.getNewPassword())) {
			message = this.context.getResources().getString(R.string.label_must_be_6_or_more_characters_and_contain_at_least_1_number);
			Intrinsics.checkNotNullExpressionValue(message, "context.resources.getString(R.string.label_must_be_6_or_more_characters_and_contain_at_least_1_number)");
			this.listener.showMessage(message);
			setInProgress(false);
		} else if (!Validators.isValidPassword(this.confirmPassword)) {
			message = this.context.getResources().getString(R.string.reenter_password);
			Intrinsics.checkNotNullExpressionValue(message, "context.resources.getString(R.string.reenter_password)");
			this.listener.showMessage(message);
			setInProgress(false);
		} else if (!StringsKt.equals(changePasswordRequest.getNewPassword(), this.confirmPassword, false)) {
			message = this.context.getResources().getString(R.string.password_should_match);
			Intrinsics.checkNotNullExpressionValue(message, "context.resources.getString(R.string.password_should_match)");
			this.listener.showMessage(message);
			setInProgress(false);
		}
	}

	/**
	 * Enables submit only when current password, new password and confirmation are all non-empty;
	 * re-run by each change handler.
	 */
	private final void updateSubmitState() {
		boolean enabled = false;
		boolean currentEntered = this.currentPassword.length() > 0;
		boolean bothEntered;
		if (currentEntered) {
			// password is the only field whose setter accepts null, so it alone is null-checked
			// here; null counts as not entered.
			bothEntered = !(this.password == null || this.password.length() == 0);
		} else {
			bothEntered = false;
		}
		if (bothEntered) {
			if (this.confirmPassword.length() > 0) {
				enabled = true;
			}
		}
		setSubmitEnabled(enabled);
		notifyPropertyChanged(56);
	}

	public final boolean isSubmitEnabled() {
		return this.submitEnabled;
	}

	public final boolean isCurrentPasswordRevealed() {
		return this.newPasswordVisible;
	}

	public final boolean isPasswordRevealed() {
		return this.passwordVisible;
	}

	public final boolean isConfirmRevealed() {
		return this.confirmVisible;
	}

	public final SettingResetView getListener() {
		return this.listener;
	}

	public final boolean isCurrentPasswordIconVisible() {
		return this.hasCurrentPassword;
	}

	public final boolean isPasswordIconVisible() {
		return this.hasPassword;
	}

	public final boolean isConfirmIconVisible() {
		return this.hasConfirmPassword;
	}

	/**
	 * These drive the reveal icons; each is updated by its field's change handler after the field
	 * is stored.
	 */
	private boolean hasCurrentPassword;
	private boolean hasPassword;
	private boolean hasConfirmPassword;

	public final void dismiss() {
		this.listener.closeScreen();
	}

	/**
	 * The value is stored first, so updateSubmitState and the icon flag both read the new text.
	 */
	public final void onCurrentPasswordChanged(CharSequence charSequence) {
		Intrinsics.checkNotNullParameter(charSequence, "passField");
		setCurrentPassword(charSequence.toString());
		notifyPropertyChanged(860);
		updateSubmitState();
		this.hasCurrentPassword = this.currentPassword.length() > 0;
		notifyPropertyChanged(606);
	}

	public final void togglePasswordVisibility() {
		// password can be set to null through setPassword; in that case this check throws instead
		// of toggling.
		Intrinsics.checkNotNull(this.password);
		if (this.password.length() > 0) {
			boolean visible = !this.passwordVisible;
			this.passwordVisible = visible;
			this.listener.setNewPasswordMasked(visible);
			notifyPropertyChanged(267);
		}
	}

	/**
	 * Gated on the first field (the current password, set through setCurrentPassword); does nothing while
	 * it is empty.
	 */
	public final void toggleCurrentPasswordVisibility() {
		if (this.currentPassword.length() > 0) {
			boolean visible = !this.newPasswordVisible;
			this.newPasswordVisible = visible;
			this.listener.setCurrentPasswordMasked(visible);
			notifyPropertyChanged(265);
		}
	}

	public final void toggleConfirmVisibility() {
		if (this.confirmPassword.length() > 0) {
			boolean visible = !this.confirmVisible;
			this.confirmVisible = visible;
			this.listener.setConfirmPasswordMasked(visible);
			notifyPropertyChanged(268);
		}
	}

	/**
	 * Does nothing without a valid stored session or a connection. Otherwise it passes the email
	 * and name set by setUserCredentials, which stay empty strings if that was never called.
	 */
	public final void onForgotPasswordClicked() {
		Intrinsics.checkNotNull(this.sessionValid);
		if (this.sessionValid.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
			this.listener.openResetPassword(this.userEmail, this.userName);
		}
	}

	public final void onPasswordChanged(CharSequence charSequence) {
		Intrinsics.checkNotNullParameter(charSequence, "passField");
		setPassword(charSequence.toString());
		notifyPropertyChanged(875);
		updateSubmitState();
		Intrinsics.checkNotNull(this.password);
		this.hasPassword = this.password.length() > 0;
		notifyPropertyChanged(667);
	}

	/**
	 * Same silent no-op when the session is invalid or offline. The request pairs the current
	 * password with the new one, and validation must run before the inProgress check.
	 */
	public final void submit() {
		Intrinsics.checkNotNull(this.sessionValid);
		if (this.sessionValid.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
			Intrinsics.checkNotNull(this.password);
			ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(this.currentPassword, this.password);
			validatePassword(changePasswordRequest);
			// A validation failure has already shown its message and cleared inProgress, so
			// nothing is sent and no progress is shown.
			if (this.inProgress) {
				this.listener.showProgress();
				requestReset(changePasswordRequest);
			}
		}
	}

	public final void onConfirmChanged(CharSequence charSequence) {
		Intrinsics.checkNotNullParameter(charSequence, "passField");
		setConfirmPassword(charSequence.toString());
		notifyPropertyChanged(883);
		updateSubmitState();
		this.hasConfirmPassword = this.confirmPassword.length() > 0;
		notifyPropertyChanged(699);
	}

	public final void setSubmitEnabled(boolean enabled) {
		this.submitEnabled = enabled;
		notifyPropertyChanged(56);
	}

	public final void setCurrentPassword(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.currentPassword = value;
		notifyPropertyChanged(860);
	}

	/**
	 * The email must be non-null or this throws; the name is stored as given, null included.
	 */
	public final void setUserCredentials(String userEmail, String userName) {
		Intrinsics.checkNotNull(userEmail);
		setUserEmail(userEmail);
		this.userName = userName;
		notifyPropertyChanged(862);
	}

	public final void setUserEmail(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.userEmail = value;
		notifyPropertyChanged(862);
	}

	public final void setPassword(String value) {
		this.password = value;
		notifyPropertyChanged(875);
	}

	public final void setConfirmPassword(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.confirmPassword = value;
		notifyPropertyChanged(883);
	}

	/**
	 * Raises a bindable change on every call, including the resets inside validatePassword.
	 */
	public final void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
		notifyPropertyChanged(308);
	}
}
