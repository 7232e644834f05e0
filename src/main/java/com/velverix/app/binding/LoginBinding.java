/*
 * Binds a login screen's views to a SocialLoginPresenter through the data binding library.
 * Presenter property changes arrive in onFieldChange, which sets one bit of dirtyFlags per
 * property. executeBindings later takes and clears those bits and recomputes only the backgrounds,
 * colors, visibilities, text and listeners whose mask includes a set bit. Eight
 * PositionClickListener instances forward taps to onItemClick with a fixed id, and that id picks
 * the presenter method to call. Four small nested classes forward text and focus events to the
 * presenter; with no presenter set, taps do nothing and those watchers and focus listeners are
 * removed.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class LoginBinding extends EditProfileBinding2 implements PositionClickListener.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps layout ids of views without binding expressions to their slots (12 to 21) in the array
	 * that mapBindings fills; the remaining slots of the 22 are the views the constructor clears
	 * tags on.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header_toolbar_container, 12);
		sViewsWithIds.put(R.id.tv_login_account_title, 13);
		sViewsWithIds.put(R.id.tv_or_login_with, 14);
		sViewsWithIds.put(R.id.btn_continue_with_apple, 15);
		sViewsWithIds.put(R.id.img_facebook, 16);
		sViewsWithIds.put(R.id.tv_facebook, 17);
		sViewsWithIds.put(R.id.img_google, 18);
		sViewsWithIds.put(R.id.tv_google, 19);
		sViewsWithIds.put(R.id.tv_already_have_an_account_white_label, 20);
		sViewsWithIds.put(R.id.tv_have_an_account_white_label, 21);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	private final AppCompatButton continueButton;
	@NonNull
	private final ConstraintLayout backButton;
	@NonNull
	private final android.view.View.OnClickListener googleLoginClick;
	@NonNull
	private final android.view.View.OnClickListener facebookLoginClick;
	@NonNull
	private final android.view.View.OnClickListener backClick;
	@NonNull
	private final android.view.View.OnClickListener termsClick;
	@NonNull
	private final android.view.View.OnClickListener passwordVisibilityClick;
	@NonNull
	private final android.view.View.OnClickListener continueClick;
	@NonNull
	private final android.view.View.OnClickListener loginClick;
	@NonNull
	private final android.view.View.OnClickListener forgotPasswordClick;
	private LoginBinding.EmailTextWatcher emailTextWatcher;
	private LoginBinding.PasswordTextWatcher passwordTextWatcher;
	private EmailFocusListener emailFocusListener;
	private PasswordFocusListener passwordFocusListener;
	/**
	 * Bit set of pending work: bits 2 to 128 each mark one presenter property, bit 1 marks a new
	 * presenter or a change to all properties, and bit 256 marks a full rebind that also attaches
	 * click listeners. Starting at -1 keeps hasPendingBindings true until the constructor's
	 * invalidateAll narrows it to 256.
	 */
	private long dirtyFlags = -1L;

	public LoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 22 is the number of view slots that mapBindings collects from the root view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, sViewsWithIds));
	}

	private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observable objects this binding tracks, matching the single slot
		// 0 used by updateRegistration in setViewModel.
		super(bindingComponent, root, 1, (ConstraintLayout) bindings[15], (AppCompatButton) bindings[5], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[9], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (ToolbarView) bindings[12], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[18], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14]);
		this.saveButton.setTag(null);
		this.formLayout.setTag(null);
		this.headerLayout.setTag(null);
		this.nameInput.setTag(null);
		this.emailInput.setTag(null);
		this.avatarView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.continueButton = (AppCompatButton) bindings[11];
		this.continueButton.setTag(null);
		this.backButton = (ConstraintLayout) bindings[15];
		this.backButton.setTag(null);
		this.facebookButton.setTag(null);
		this.emailLabel.setTag(null);
		this.titleText.setTag(null);
		// Stores this binding on the root view so it can later be looked up from that view.
		setRootTag(root);
		// Each listener carries a fixed id that onItemClick switches on; executeBindings attaches
		// them to views only under bit 256.
		googleLoginClick = new PositionClickListener(this, 3);
		facebookLoginClick = new PositionClickListener(this, 7);
		backClick = new PositionClickListener(this, 4);
		termsClick = new PositionClickListener(this, 5);
		passwordVisibilityClick = new PositionClickListener(this, 1);
		continueClick = new PositionClickListener(this, 8);
		loginClick = new PositionClickListener(this, 2);
		forgotPasswordClick = new PositionClickListener(this, 6);
		// Sets bit 256 so the first pass attaches click listeners and computes every value.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Reading and clearing the flags under the lock means a change that arrives while this
		// method runs sets a fresh bit for another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		SocialLoginPresenter viewModel = mViewModel;
		boolean viewModelIsValid = false;
		Drawable nameInputBackground;
		Drawable emailInputBackground;
		LoginBinding.EmailTextWatcher viewModelEmailTextWatcher;
		PasswordFocusListener viewModelPasswordFocusListener;
		LoginBinding.PasswordTextWatcher viewModelPasswordTextWatcher;
		EmailFocusListener viewModelEmailFocusListener;
		Drawable passwordVisibilityIcon;
		Drawable saveButtonBackground;
		int saveButtonTextColor;
		int avatarViewVisibility;
		int emailLabelVisibility;
		String errorMessage;
		int emailLabelTextColor;

		// 511 covers all nine low bits. When none is set, the else branch fills in neutral
		// defaults, and none of the view setters below run, because each of them also needs one of
		// these bits.
		if ((dirtyFlags & 511) != 0) {

			// 259 is 256, 2 and 1: a full rebind, a new presenter, or field 176. Only these cause
			// getShowEmailError to be read again.
			long emailErrorFlags = dirtyFlags & 259;
			if (emailErrorFlags != 0) {
				boolean emailError;
				if (viewModel != null) {

					emailError = viewModel.getShowEmailError();
				} else {
					emailError = false;
				}

				if (emailErrorFlags != 0) {

					dirtyFlags |= emailError ? 1048576L : 524288L;
				}

				// An email error gives nameInput the error-border background; otherwise it gets
				// the normal selector drawable.
				Context nameInputGetContext = nameInput.getContext();
				if (emailError) {
					nameInputBackground = AppCompatResources.getDrawable(nameInputGetContext, R.drawable.rounded_editext_layout_error_border);
				} else {
					nameInputBackground = AppCompatResources.getDrawable(nameInputGetContext, R.drawable.rounded_editext_selector);
				}
			} else {
				nameInputBackground = null;
			}

			// 273 is 256, 16 and 1, with bit 16 set by field 618. avatarView is shown only when
			// getHasInput is true; a null presenter counts as false, so the icon is hidden.
			long hasInputFlags = dirtyFlags & 273;
			// GONE is the default that the showErrors block keeps when errors are off. It reaches
			// emailLabel only when bit 64, 1 or 256 is set.
			emailLabelVisibility = View.GONE;
			if (hasInputFlags != 0) {
				boolean hasInput;
				if (viewModel != null) {

					hasInput = viewModel.getHasInput();
				} else {
					hasInput = false;
				}

				if (hasInputFlags != 0) {

					dirtyFlags |= hasInput ? 262144L : 131072L;
				}

				avatarViewVisibility = hasInput ? View.VISIBLE : View.GONE;
			} else {
				avatarViewVisibility = View.VISIBLE;
			}

			// 289 is 256, 32 and 1, with bit 32 set by field 189. A null presenter leaves the
			// label text null.
			if ((dirtyFlags & 289) != 0 && viewModel != null) {

				errorMessage = viewModel.getErrorMessage();
			} else {
				errorMessage = null;
			}

			// 261 is 256, 4 and 1, with bit 4 set by field 409. emailInput uses the same two
			// drawables as nameInput above.
			long passwordErrorFlags = dirtyFlags & 261;
			if (passwordErrorFlags != 0) {
				boolean passwordError;
				if (viewModel != null) {

					passwordError = viewModel.getShowPasswordError();
				} else {
					passwordError = false;
				}

				if (passwordErrorFlags != 0) {

					dirtyFlags |= passwordError ? 4096L : 2048L;
				}

				if (passwordError) {
					emailInputBackground = AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.rounded_editext_layout_error_border);
				} else {
					emailInputBackground = AppCompatResources.getDrawable(emailInput.getContext(), R.drawable.rounded_editext_selector);
				}
			} else {
				emailInputBackground = null;
			}

			// The four adapters are created once and rebound to the current presenter on each
			// pass. This branch runs only for a non-null presenter; otherwise the else branch
			// yields null listeners, so the views below drop them.
			if ((dirtyFlags & 257) != 0 && viewModel != null) {

				if (this.emailTextWatcher == null) {
					this.emailTextWatcher = new LoginBinding.EmailTextWatcher();
				}
				viewModelEmailTextWatcher = this.emailTextWatcher.bind(viewModel);

				if (this.passwordFocusListener == null) {
					this.passwordFocusListener = new PasswordFocusListener();
				}
				viewModelPasswordFocusListener = this.passwordFocusListener.bind(viewModel);

				if (this.passwordTextWatcher == null) {
					this.passwordTextWatcher = new LoginBinding.PasswordTextWatcher();
				}
				viewModelPasswordTextWatcher = this.passwordTextWatcher.bind(viewModel);

				if (this.emailFocusListener == null) {
					this.emailFocusListener = new EmailFocusListener();
				}
				viewModelEmailFocusListener = this.emailFocusListener.bind(viewModel);
			} else {
				viewModelEmailTextWatcher = null;
				viewModelPasswordTextWatcher = null;
				viewModelEmailFocusListener = null;
				viewModelPasswordFocusListener = null;
			}

			// 265 is 256, 8 and 1, with bit 8 set by field 267. getPasswordVisible picks which eye
			// drawable avatarView shows.
			long passwordVisibleFlags = dirtyFlags & 265;
			if (passwordVisibleFlags != 0) {
				boolean passwordVisible;
				if (viewModel != null) {

					passwordVisible = viewModel.getPasswordVisible();
				} else {
					passwordVisible = false;
				}

				if (passwordVisibleFlags != 0) {

					dirtyFlags |= passwordVisible ? 16384L : 8192L;
				}

				passwordVisibilityIcon = AppCompatResources.getDrawable(avatarView.getContext(), passwordVisible ? R.drawable.eye_visibility_selector : R.drawable.eye_visibility_off_selector);
			} else {
				passwordVisibilityIcon = null;
			}

			// 321 is 256, 64 and 1, with bit 64 set by field 192. Worked case: field 192 reports a
			// change, dirtyFlags becomes 64 and getShowErrors returns false, so the label gets
			// whiteThree and stays GONE from the earlier default. A true result gives negativeRed
			// and VISIBLE instead.
			long showErrorsFlags = dirtyFlags & 321;
			if (showErrorsFlags != 0) {
				boolean showErrors;
				if (viewModel != null) {

					showErrors = viewModel.getShowErrors();
				} else {
					showErrors = false;
				}

				if (showErrorsFlags != 0) {
					if (showErrors) {

						dirtyFlags |= 1024L;

						dirtyFlags |= 16777216L;

					} else {

						dirtyFlags |= 512L;

						dirtyFlags |= 8388608L;

					}
				}

				if (showErrors) {
					emailLabelTextColor = getColorFromResource(emailLabel, R.color.negativeRed);
				} else {
					emailLabelTextColor = getColorFromResource(emailLabel, R.color.whiteThree);
				}

				if (showErrors) {
					emailLabelVisibility = View.VISIBLE;
				}
			} else {
				// These defaults never reach the label, since its setters need bit 1, 64 or 256,
				// and none of them is set on this path.
				emailLabelTextColor = 0;
				emailLabelVisibility = View.VISIBLE;
			}

			// 385 is 256, 128 and 1, with bit 128 set by field 56. getIsValid drives the save
			// button's enabled state, background and text color together.
			long isValidFlags = dirtyFlags & 385;
			if (isValidFlags != 0) {

				if (viewModel != null) {

					viewModelIsValid = viewModel.getIsValid();
				}

				if (isValidFlags != 0) {
					if (viewModelIsValid) {

						dirtyFlags |= 65536L;

						dirtyFlags |= 4194304L;

						dirtyFlags |= 67108864L;

					} else {

						dirtyFlags |= 32768L;

						dirtyFlags |= 2097152L;

						dirtyFlags |= 33554432L;

					}
				}

				saveButtonBackground = AppCompatResources.getDrawable(saveButton.getContext(), viewModelIsValid ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect : R.drawable.rounded_corner_btn_ripple_effect_disabled);

				saveButtonTextColor = viewModelIsValid ? getColorFromResource(saveButton, R.color.whiteOne) : getColorFromResource(saveButton, R.color.whiteThree);
			} else {
				viewModelIsValid = false;
				saveButtonTextColor = 0;
				saveButtonBackground = null;
			}
		} else {
			viewModelIsValid = false;
			saveButtonTextColor = 0;
			avatarViewVisibility = View.VISIBLE;
			emailLabelTextColor = 0;
			emailLabelVisibility = View.VISIBLE;
			saveButtonBackground = null;
			nameInputBackground = null;
			emailInputBackground = null;
			viewModelEmailTextWatcher = null;
			passwordVisibilityIcon = null;
			viewModelPasswordTextWatcher = null;
			viewModelEmailFocusListener = null;
			errorMessage = null;
			viewModelPasswordFocusListener = null;
		}

		// viewModelIsValid starts false, so the button is disabled whenever the presenter is null
		// or reports invalid.
		if ((dirtyFlags & 385) != 0) {

			ViewBindingAdapter.setBackground(saveButton, saveButtonBackground);
			saveButton.setEnabled(viewModelIsValid);

			saveButton.setTextColor(saveButtonTextColor);
		}

		// Only bit 256 attaches click listeners, so a new presenter does not re-attach them;
		// onItemClick reads mViewModel at tap time instead. Routing by id: saveButton calls
		// onLoginClicked, formLayout calls scheduleFacebookLogin, headerLayout calls
		// onGoogleSignInClicked, avatarView calls togglePasswordVisibility, continueButton and
		// facebookButton both call onRegisterClicked, backButton calls startAppleSignIn, and
		// titleText calls onForgotPasswordClicked.
		if ((dirtyFlags & 256) != 0) {

			saveButton.setOnClickListener(loginClick);

			formLayout.setOnClickListener(termsClick);

			headerLayout.setOnClickListener(forgotPasswordClick);

			avatarView.setOnClickListener(passwordVisibilityClick);

			continueButton.setOnClickListener(continueClick);

			backButton.setOnClickListener(backClick);

			facebookButton.setOnClickListener(facebookLoginClick);

			titleText.setOnClickListener(googleLoginClick);
		}

		if ((dirtyFlags & 259) != 0) {

			ViewBindingAdapter.setBackground(nameInput, nameInputBackground);
		}

		// nameInput gets the email focus listener and watcher, and emailInput gets the password
		// ones. Passing null watchers removes any watcher that the adapter had set earlier.
		if ((dirtyFlags & 257) != 0) {

			nameInput.setOnFocusChangeListener(viewModelEmailFocusListener);

			TextViewBindingAdapter.setTextWatcher(nameInput, null, null, viewModelEmailTextWatcher, null);

			emailInput.setOnFocusChangeListener(viewModelPasswordFocusListener);

			TextViewBindingAdapter.setTextWatcher(emailInput, null, null, viewModelPasswordTextWatcher, null);
		}

		if ((dirtyFlags & 261) != 0) {

			ViewBindingAdapter.setBackground(emailInput, emailInputBackground);
		}

		if ((dirtyFlags & 265) != 0) {

			ImageViewBindingAdapter.setImageDrawable(avatarView, passwordVisibilityIcon);
		}

		if ((dirtyFlags & 273) != 0) {

			avatarView.setVisibility(avatarViewVisibility);
		}

		if ((dirtyFlags & 289) != 0) {

			TextViewBindingAdapter.setText(emailLabel, errorMessage);
		}

		if ((dirtyFlags & 321) != 0) {

			emailLabel.setTextColor(emailLabelTextColor);

			emailLabel.setVisibility(emailLabelVisibility);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// True while any dirty bit remains, including the -1 start value before the constructor
		// finishes.
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags rather than adding to them; bit 256 alone still passes every mask
			// in executeBindings, because each mask includes it.
			this.dirtyFlags = 256L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModel((SocialLoginPresenter) object, fieldId);
		default:
			return false;
		}
	}

	/**
	 * Maps each reported property id to one dirty bit. fieldId 0, which the library uses for a
	 * change to all properties, sets bit 1, and every mask in executeBindings includes that bit.
	 * Unknown ids return false and cause no rebind.
	 */
	private boolean onChangeViewModel(SocialLoginPresenter viewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		} else if (fieldId == 176) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		} else if (fieldId == 409) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		} else if (fieldId == 267) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		} else if (fieldId == 618) {
			synchronized (this) {
				this.dirtyFlags |= 16L;
			}
			return true;
		} else if (fieldId == 189) {
			synchronized (this) {
				this.dirtyFlags |= 32L;
			}
			return true;
		} else if (fieldId == 192) {
			synchronized (this) {
				this.dirtyFlags |= 64L;
			}
			return true;
		} else if (fieldId == 56) {
			synchronized (this) {
				this.dirtyFlags |= 128L;
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setViewModel(@Nullable SocialLoginPresenter viewModel) {
		// Moves the change registration in slot 0 to the new presenter before storing it. Setting
		// bit 1 then makes the next pass reread every presenter value.
		this.updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(359);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int callbackArg_1, View callbackArg_0) {
		SocialLoginPresenter viewModel;
		boolean viewModelGoogleLoginClick = false;
		switch (callbackArg_1) {
		case 1:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.togglePasswordVisibility();
			}
			return;
		case 2:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.onLoginClicked();
			}
			return;
		case 3:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.onForgotPasswordClicked();
			}
			return;
		case 4:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.startAppleSignIn();
			}
			return;
		case 5:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.scheduleFacebookLogin();
			}
			return;
		case 6:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.onGoogleSignInClicked();
			}
			return;
		case 7:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.onRegisterClicked();
			}
			return;
		case 8:

			viewModel = this.mViewModel;
			viewModelGoogleLoginClick = (viewModel != null);

			if (viewModelGoogleLoginClick) {
				viewModel.onRegisterClicked();
			}
		default:
		}
	}

	/**
	 * bind stores the presenter and returns null for a null one. executeBindings attaches only
	 * what bind returns, so afterTextChanged runs only once a non-null presenter has been bound.
	 */
	public static class EmailTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

		private SocialLoginPresenter value;

		public LoginBinding.EmailTextWatcher bind(SocialLoginPresenter value) {
			this.value = value;
			return (value == null) ? null : this;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			value.onEmailInput(editable);
		}
	}

	/**
	 * Forwards focus changes on nameInput to onEmailFocusChanged and follows the same bind rule as
	 * the text watchers.
	 */
	public static class EmailFocusListener implements View.OnFocusChangeListener {

		private SocialLoginPresenter value;

		public LoginBinding.EmailFocusListener bind(SocialLoginPresenter value) {
			this.value = value;
			return (value == null) ? null : this;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			value.onEmailFocusChanged(view, hasFocus);
		}
	}

	/**
	 * Forwards focus changes on emailInput to onPasswordFocusChanged.
	 */
	public static class PasswordFocusListener implements View.OnFocusChangeListener {

		private SocialLoginPresenter value;

		public LoginBinding.PasswordFocusListener bind(SocialLoginPresenter value) {
			this.value = value;
			return (value == null) ? null : this;
		}

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			value.onPasswordFocusChanged(view, hasFocus);
		}
	}

	/**
	 * Forwards text changes on emailInput to onPasswordInput.
	 */
	public static class PasswordTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

		private SocialLoginPresenter value;

		public LoginBinding.PasswordTextWatcher bind(SocialLoginPresenter value) {
			this.value = value;
			return (value == null) ? null : this;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			value.onPasswordInput(editable);
		}
	}
}
