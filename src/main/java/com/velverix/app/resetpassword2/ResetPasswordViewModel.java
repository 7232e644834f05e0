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
 * Form state for changing a password: user id, new password and confirmation, with visibility
 * toggles and a submit flag.
 */
public final class ResetPasswordViewModel extends BaseObservable {

	private boolean inProgress;

	private boolean submitEnabled;

	private final Context context;
	private SettingResetView listener;
	private String userName;
	private Boolean sessionValid;

	private String userEmail;

	private String userId;

	private String password;

	private String confirmPassword;

	private boolean newPasswordVisible;

	private boolean passwordVisible;

	private boolean confirmVisible;
	private String sessionToken;
	private String storedUserId;

	/**
	 * sessionValid is read once here and is true only when both the stored session token and
	 * stored user id are non-empty; later preference changes are not seen.
	 */
	public ResetPasswordViewModel(Context context, SettingResetView resetPasswordViewModelListener) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(resetPasswordViewModelListener, "resetPasswordViewModelListener");
		this.context = context;
		this.listener = resetPasswordViewModelListener;
		this.userName = "";
		this.sessionValid = Boolean.FALSE;
		this.userEmail = "";
		this.userId = "";
		this.password = "";
		this.confirmPassword = "";
		this.newPasswordVisible = true;
		this.passwordVisible = true;
		this.confirmVisible = true;
		DbPreferences.Companion companion = DbPreferences.Companion;
		this.sessionToken = companion.getInstance().getString(context, "SESSION_TOKEN", "");
		this.storedUserId = companion.getInstance().getString(context, "USER_ID", "");
		this.sessionValid = this.sessionToken.length() > 0 && this.storedUserId.length() > 0;
	}

	/**
	 * Both callbacks call showProgress first, after submit called hideProgress. Success closes the
	 * screen; on error only the first message is shown, and nothing when the list is null or
	 * empty.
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
	 * Sets inProgress to true and leaves it true only when every check passes; the first failing
	 * check shows its message and sets it back to false. submit reads inProgress as the result.
	 */
	private final void validatePassword(ChangePasswordRequest changePasswordRequest) {
		String string2;
		setInProgress(true);
		if (!Validators.isValidPassword(changePasswordRequest.getNewPassword())) {
			SettingResetView settingResetView = this.listener;
			string2 = this.context.getResources().getString(R.string.label_must_be_6_or_more_characters_and_contain_at_least_1_number);
			Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(R.string.label_must_be_6_or_more_characters_and_contain_at_least_1_number)");
			settingResetView.showMessage(string2);
			setInProgress(false);
		} else if (!Validators.isValidPassword(this.confirmPassword)) {
			SettingResetView settingResetView2 = this.listener;
			string2 = this.context.getResources().getString(R.string.reenter_password);
			Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(R.string.reenter_password)");
			settingResetView2.showMessage(string2);
			setInProgress(false);
		} else if (!StringsKt.equals(changePasswordRequest.getNewPassword(), this.confirmPassword, false)) {
			SettingResetView settingResetView3 = this.listener;
			string2 = this.context.getResources().getString(R.string.password_should_match);
			Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(R.string.password_should_match)");
			settingResetView3.showMessage(string2);
			setInProgress(false);
		}
	}

	/**
	 * Enables submit only when user id, password and confirmation are all non-empty; re-run by
	 * each change handler.
	 */
	private final void updateSubmitState() {
		boolean z = false;
		boolean b = this.userId.length() > 0;
		boolean b2;
		if (b) {
			b2 = !(this.password == null || this.password.length() == 0);
		} else {
			b2 = false;
		}
		if (b2) {
			if (this.confirmPassword.length() > 0) {
				z = true;
			}
		}
		setSubmitEnabled(z);
		notifyPropertyChanged(56);
	}

	public final boolean isSubmitEnabled() {
		return this.submitEnabled;
	}

	public final boolean isUserIdRevealed() {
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

	public final boolean isUserIdIconVisible() {
		return this.hasUserId;
	}

	public final boolean isPasswordIconVisible() {
		return this.hasPassword;
	}

	public final boolean isConfirmIconVisible() {
		return this.hasConfirmPassword;
	}

	/**
	 * These flags are set after updateSubmitState in the change handlers, so they never feed into
	 * the submit state.
	 */
	private boolean hasUserId;
	private boolean hasPassword;
	private boolean hasConfirmPassword;

	public final void dismiss() {
		this.listener.closeScreen();
	}

	public final void onUserIdChanged(CharSequence charSequence) {
		Intrinsics.checkNotNullParameter(charSequence, "passField");
		setUserId(charSequence.toString());
		notifyPropertyChanged(860);
		updateSubmitState();
		this.hasUserId = this.userId.length() > 0;
		notifyPropertyChanged(606);
	}

	/**
	 * Does nothing while the password is empty. passwordVisible starts true, so the first tap
	 * makes it false.
	 */
	public final void togglePasswordVisibility() {
		Intrinsics.checkNotNull(this.password);
		if (this.password.length() > 0) {
			boolean z = this.passwordVisible ^ true;
			this.passwordVisible = z;
			this.listener.setConfirmPasswordVisible(z);
			notifyPropertyChanged(267);
		}
	}

	/**
	 * Gated on the user id field rather than a password field; does nothing while the user id is
	 * empty.
	 */
	public final void onIconClicked() {
		boolean z = this.userId.length() > 0;
		boolean z2 = false;
		if (z) {
			z2 = true;
		}
		if (z2) {
			boolean z3 = this.newPasswordVisible ^ true;
			this.newPasswordVisible = z3;
			this.listener.setNewPasswordVisible(z3);
			notifyPropertyChanged(265);
		}
	}

	public final void toggleConfirmVisibility() {
		boolean z = this.confirmPassword.length() > 0;
		boolean z2 = false;
		if (z) {
			z2 = true;
		}
		if (z2) {
			boolean z3 = this.confirmVisible ^ true;
			this.confirmVisible = z3;
			this.listener.setCurrentPasswordVisible(z3);
			notifyPropertyChanged(268);
		}
	}

	/**
	 * Silent no-op when the session is invalid or the device is offline.
	 */
	public final void continueWithSession() {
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
	 * Same silent no-op when the session is invalid or offline. The request pairs the user id
	 * field with the password field, and validation must run before the inProgress check.
	 */
	public final void submit() {
		Intrinsics.checkNotNull(this.sessionValid);
		if (this.sessionValid.booleanValue() && NetworkUtils.Companion.isConnected((Activity) this.context)) {
			String str = this.userId;
			String str2 = this.password;
			Intrinsics.checkNotNull(str2);
			ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(str, str2);
			validatePassword(changePasswordRequest);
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

	public final void setSubmitEnabled(boolean bl) {
		this.submitEnabled = bl;
		notifyPropertyChanged(56);
	}

	public final void setUserId(String string2) {
		Intrinsics.checkNotNullParameter(string2, "value");
		this.userId = string2;
		notifyPropertyChanged(860);
	}

	/**
	 * userEmail must be non-null or this throws; userName may be null.
	 */
	public final void setUserCredentials(String userEmail, String userName) {
		Intrinsics.checkNotNull(userEmail);
		setUserEmail(userEmail);
		this.userName = userName;
		notifyPropertyChanged(862);
	}

	public final void setUserEmail(String string2) {
		Intrinsics.checkNotNullParameter(string2, "value");
		this.userEmail = string2;
		notifyPropertyChanged(862);
	}

	/**
	 * Unlike the other setters this accepts null; readers of password check it before use.
	 */
	public final void setPassword(String string2) {
		this.password = string2;
		notifyPropertyChanged(875);
	}

	public final void setConfirmPassword(String string2) {
		Intrinsics.checkNotNullParameter(string2, "value");
		this.confirmPassword = string2;
		notifyPropertyChanged(883);
	}

	public final void setInProgress(boolean bl) {
		this.inProgress = bl;
		notifyPropertyChanged(308);
	}
}
