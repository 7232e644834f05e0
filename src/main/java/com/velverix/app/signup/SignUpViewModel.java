/*
 * Runs the sign-up screen. It handles an email and password form with live checks and background
 * availability checks, and it handles sign-up through Google, Facebook and Apple. Text and focus
 * handlers write into one shared RegisterRequest and DeviceInfo, reset availability flags, post
 * delayed server checks and recompute formValid, which isSubmitEnabled exposes to the binding.
 * Each social flow fills the same request and sends it through submitSocialSignUp; when the server
 * reports an existing social user, facebookLoginPending decides whether a Facebook or a Google
 * login follows. Successful responses are written to DbPreferences and tracked with Mixpanel
 * before the view is sent to profile setup or home. Facebook needs initFacebookSdk before
 * scheduleFacebookLogin, and Google needs a client from initGoogleClient, which startGoogleSignIn
 * builds first.
 */
package com.velverix.app.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.login.LoginLoadingListener;
import com.velverix.app.views.signup.SignUpFragment;
import com.velverix.app.views.signup.SignUpView;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.SportLabels;
import app.analytics.events.MixpanelTracker;
import app.event.model.LoginEventModel;
import auth.proxy.AuthenticationApiProxy;
import app.model.request.EmailRequest;
import app.model.request.FirstNameRequest;
import app.model.request.RegisterRequest;
import app.model.request.SocialLoginRequest;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;
import common.core.data.network.api.metadata.model.city.City;
import profile.proxy.ProfileApiProxy;
import base.core.data.remote.api.social.model.response.FacebookResponseModel;
import app.model.profile.TextParcel;
import app.network.calls.DataCallback;
import app.model.device.DeviceInfo;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import shared.core.network.common.result.StatusResponse;
import app.database.DbPreferences;
import app.deviceid.DeviceId;
import app.dialog.DialogHelper;
import app.facebook.FacebookLogin;
import app.facebook.ProfileCallback;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.time.TimeZones;
import app.ui.toast.ToastUtils;
import app.base.utils.validation.ErrorMessageFormatter;
import app.base.utils.validation.Validators;
import app.base.utils.validation.ValidationMessages;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.google.android.gms.auth.api.Auth;

public final class SignUpViewModel extends BaseObservable {
    /**
     * Used for API calls, preferences, strings and toasts, and cast to BaseActivity before every
     * connectivity check, so it must be a BaseActivity or those casts throw ClassCastException.
     */
    private final Context context;

    /**
     * Receives loading, error and navigation callbacks. Many paths null-check it, but onBackClick,
     * onLoginClick, navigateToOnboarding, the policy links, startAppleSignIn and the
     * fetchCurrentUser callbacks call it directly, so those need a non-null view.
     */
    private final SignUpView signUpView;

    /**
     * Request code that startGoogleSignIn passes with the Google sign-in intent, so the activity
     * result for that intent comes back carrying this value.
     */
    private final int googleSignInRequestCode = 0x01ae;

    /**
     * Delay in milliseconds used by scheduleFacebookLogin; 0x012c is 300 ms.
     */
    private final long delayMillis = 0x012c;

    /**
     * Set through initFacebookSdk and handed to FacebookLogin.login when the logout step of
     * startFacebookLogin completes.
     */
    public CallbackManager facebookCallbackManager;

    /**
     * Set through initFacebookSdk together with the callback manager; startFacebookLogin reads
     * both when it starts the login.
     */
    public LoginManager loginManager;

    /**
     * Reset to true at the start of every validateCredentials run and cleared by any failed check;
     * onSubmitClick sends nothing while it is false.
     */
    private boolean inputValid = true;

    /**
     * Queues formatted messages for invalid email, required last name and invalid password inside
     * setFieldError. It is kept only while passwordInvalid is true, otherwise it is cleared at the
     * end of that method, and its first entry then replaces the footer message.
     */
    private final ArrayList<String> errorList = new ArrayList<String>();

    /**
     * One request object shared by the text handlers and every builder. The builders return this
     * same instance, so a social flow overwrites the typed name, email and password, and a later
     * email submit reuses whatever fields no builder resets.
     */
    private final RegisterRequest signUpRequest = new RegisterRequest();

    /**
     * Carries the current name text for checkUsernameAvailability; it is the same object on every
     * delayed check, so each check sends the latest text.
     */
    private final FirstNameRequest usernameRequest = new FirstNameRequest();

    /**
     * Carries the current email text for checkEmailAvailability; like usernameRequest, every
     * delayed check sends whatever it holds at the moment the check fires.
     */
    private final EmailRequest emailRequest = new EmailRequest();

    /**
     * Reused for both the Facebook and the Google login payloads. buildSocialPayload and
     * buildSignUpPayload set different fields, so values from an earlier build stay on it unless
     * they are overwritten.
     */
    private final SocialLoginRequest socialPayload = new SocialLoginRequest();

    /**
     * Shared by every builder, each of which refills name, type and token before attaching it;
     * fetchCurrentUserWithToken builds its own local instance instead.
     */
    private DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Holds "first last" built from the latest response and is written to the USER_NAME preference
     * right after it is set.
     */
    private String userName;

    /**
     * Footer message read by getFooterMessage; setErrorMessage is the only writer and notifies the
     * binding on each change.
     */
    private String errorMessage = "";

    /**
     * Last account passed to buildSignUpRequestFromAccount, stored even when that builder rejects
     * it, and handed to requestMissingDetails when the server asks for a name or an email.
     */
    private GoogleSignInAccount googleAccount;

    /**
     * Null until initGoogleClient builds it; startGoogleSignIn reads it for the sign-in intent and
     * signOutGoogle for sign-out.
     */
    private GoogleApiClient googleClient;

    /**
     * Authorization URL from the latest startAppleSignIn call, each one carrying a new random
     * state value.
     */
    private String appleAuthUrl;

    /**
     * Set true by onFacebookLoginClickedCheck and false by onGoogleSignInClick.
     * handleSocialSignUpError reads it to choose which login call follows an already-exists error.
     */
    private boolean facebookLoginPending;

    /**
     * When non-null, receives the Google account email on sign-in and null on sign-out.
     */
    private TextParcel socialListener;

    /**
     * Prefix for the session log line, which logs a placeholder rather than the token itself.
     */
    private String sessionLogPrefix = "session =====>";

    /**
     * Prefix for the log line that echoes the stored USER_ID preference.
     */
    private String userIdLogPrefix = "userId =====>";

    /**
     * Terms check box state; formValid can only be true while it is set.
     */
    private boolean termsChecked;

    /**
     * Cached result of updateFormValidity, returned by isSubmitEnabled.
     */
    private boolean formValid;

    /**
     * Text under the name field: too short, too long or taken; setUsernameError notifies the
     * binding when it changes.
     */
    private String usernameError = "";

    /**
     * Written through setPasswordInvalid by setFieldError and onPasswordChanged and returned by
     * isConfirmPasswordInvalid. Its value at the end of setFieldError decides whether errorList is
     * kept.
     */
    private boolean passwordInvalid;

    /**
     * True for a name of 1 or 2 characters, over 40 characters, or one the server rejects; it is
     * returned by isUsernameInvalid.
     */
    private boolean usernameInvalid;

    /**
     * Starts true and is flipped only by onPasswordToggleClick.
     */
    private boolean passwordVisible = true;

    /**
     * Returned by isEmailErrorVisible. It becomes true when the email check fails and is reset to
     * false on each email edit.
     */
    private boolean emailOk;

    /**
     * True only after the server answers success.EmailAvailable for the current text, and reset on
     * every email edit; formValid needs it.
     */
    private boolean emailAvailable;

    /**
     * True only after the server answers success.UsernameAvailable, and reset on every name edit;
     * formValid needs it.
     */
    private boolean usernameAvailable;

    /**
     * Returned by isUsernameErrorVisible. A name edit or a taken name sets it true, an available
     * name sets it false, and every setFieldError call overwrites it with hasError.
     */
    private boolean usernameFieldValid;

    /**
     * Written only by setFieldError and returned by isFooterError.
     */
    private boolean nameFieldValid;

    /**
     * Returned by isEmailInvalid. A taken email sets it true, while an edit or an available email
     * sets it false, and setFieldError overwrites it too.
     */
    private boolean emailFieldValid;

    /**
     * Written only by setFieldError and returned by isPasswordInvalid, which is a different getter
     * from isConfirmPasswordInvalid.
     */
    private boolean passwordFieldValid;

    /**
     * True once the typed password has at least 6 characters; returned by isIconFourAvailable and
     * required by formValid.
     */
    private boolean passwordValid;

    /**
     * Set only when the email check fails. Its setter does not notify, so that callback raises the
     * binding notifications itself.
     */
    private String emailError = "";

    /**
     * True while the typed password is non-empty; drives isPasswordToggleVisible.
     */
    private boolean passwordNotEmpty;

    /**
     * Only stores its arguments; Facebook and Google setup happen later through initFacebookSdk
     * and initGoogleClient.
     */
    public SignUpViewModel(Context context, SignUpView signUpView) {
        this.context = context;
        this.signUpView = signUpView;
    }

    /**
     * Continues only when result.isSuccess() is true. Otherwise it hides loading and reports
     * onGoogleSignInFinished(false, null) to the view.
     */
    private final void handleGoogleSignInResult(GoogleSignInResult result) {
        if(result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            // The email reaches the listener before the account is validated, so it is shown even
            // when the builder below rejects the account.
            TextParcel listener = this.socialListener;
            if(listener != null) {
                listener.setText(account == null ? null : account.getEmail());
            }
            // The builder returns null when the account lacks a given name or an email; the method
            // then stops with no server call and no view callback.
            RegisterRequest request = this.buildSignUpRequestFromAccount(account);
            if(request == null) {
                return;
            }

            this.submitSocialSignUp(request);
        }
        else {
            if(this.signUpView != null) {
                this.signUpView.hideLoading();
            }

            this.signUpView.onGoogleSignInFinished(false, null);
        }
    }

    /**
     * Sends a social sign-up request. Errors go to handleSocialSignUpError together with the same
     * request, so an existing account can be retried as a login. On success it tracks the sign-up,
     * stores the session and user fields, and always opens profile setup.
     */
    private final void submitSocialSignUp(RegisterRequest registerRequest) {
        if(this.signUpView != null) {
            this.signUpView.showLoading();
        }

        // The callback runs when the network call completes and reads the view through
        // getSignUpView each time.
        AuthenticationApiProxy.Companion.getInstance().signUp(this.context, new DataCallback<LoginResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                onSocialSignUpError(SignUpViewModel.this, errors, registerRequest);
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The provider label is the first non-empty id in this order: Google, Facebook,
                // Apple, then email. For example, a user with googleId "g1" and an email is
                // labelled "Google"; a user with none of them gets "".
                String provider;
                String googleId = loginResponse.getUser().getGoogleId();
                if(googleId != null && googleId.length() != 0) {
                    provider = "Google";
                }
                else {
                    String facebookId = loginResponse.getUser().getFacebookId();
                    if(facebookId != null && facebookId.length() != 0) {
                        provider = "Facebook";
                    }
                    else {
                        String appleId = loginResponse.getUser().getAppleId();
                        if(appleId != null && appleId.length() != 0) {
                            provider = "Apple";
                        }
                        else {
                            String userEmail = loginResponse.getUser().getEmail();
                            if(userEmail != null && userEmail.length() != 0) {
                                provider = "Email";
                            }
                            else {
                                provider = "";
                            }
                        }
                    }
                }

                MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
                Context context = SignUpViewModel.this.getContext();
                UserProfile user = loginResponse.getUser();
                // A null id, email or account type becomes "" so the analytics payload is built
                // from non-null strings.
                String id = user == null ? null : user.getId();
                if(id == null) {
                    id = "";
                }

                String email = user == null ? null : user.getEmail();
                if(email == null) {
                    email = "";
                }

                String type = user == null ? null : user.getAccountType();
                if(type == null) {
                    type = "";
                }

                // identifyAndTrack sends a "Sign Up" event under this id, and setPeopleProperties
                // then stores the same payload as profile properties; the payload is built once
                // for each call.
                tracker.identifyAndTrack(context, id, "Sign Up", AnalyticsPayloads.Companion.loginAttemptJson(provider, email, id, SportLabels.Companion.userTypeLabel(type)));
                tracker = MixpanelTracker.Companion.getInstance();
                tracker.setPeopleProperties(context, id, AnalyticsPayloads.Companion.loginAttemptJson(provider, email, id, SportLabels.Companion.userTypeLabel(type)));
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                // ACCOUNT_TYPE and the PayPal email are stored as returned, while the fields below
                // go through String.valueOf, which stores the text "null" for a null value.
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "ACCOUNT_TYPE", loginResponse.getUser().getAccountType());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "RESULT_FOR_PAYPAL_EMAIL", loginResponse.getUser().getPaypalAccountEmail());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "SESSION_TOKEN", loginResponse.getSessionToken());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(loginResponse.getUser().getId()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_EMAIL", String.valueOf(loginResponse.getUser().getEmail()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", String.valueOf(loginResponse.getFirebaseToken()));
                // Joins first and last name with one space; string conversion turns a null part
                // into "null". For example "Ana" and "" give "Ana ".
                SignUpViewModel.this.setUserName(String.valueOf(loginResponse.getUser().getFirstName()) + " " + loginResponse.getUser().getLastName());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(loginResponse.getUser().getProfileImageFileId()));
                // Logs the prefix with a placeholder, so the session token does not reach the log.
                AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                // Both flags are unboxed to boolean before storing, so the response must carry a
                // value for each of them.
                Boolean openSponsor = loginResponse.getUser().getOpenToSponsor();
                DbPreferences.Companion.getInstance().putBoolean(SignUpViewModel.this.getContext(), "user.open.sponsor", openSponsor.booleanValue());
                Boolean uploadOnWifiOnly = loginResponse.getUser().getWifiUpload();
                DbPreferences.Companion.getInstance().putBoolean(SignUpViewModel.this.getContext(), "USER_CHECK_UPLOAD_ON_WIFE_ONLY", uploadOnWifiOnly.booleanValue());
                AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                // Both callbacks run in this order on every successful social sign-up; unlike the
                // login paths, this one does not look at the profile image before choosing the
                // next screen.
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().onLoggedIn(loginResponse);
                }

                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().openProfileSetup(loginResponse);
                }
            }
        }, registerRequest);
    }

    /**
     * Sends the typed email sign-up. Errors go to handleEmailSignUpError. On success an unverified
     * account only gets the verification screen with nothing stored; a verified account is stored
     * and routed the same way as a social sign-up.
     */
    private final void submitEmailSignUp(RegisterRequest registerRequest) {
        if(this.signUpView != null) {
            this.signUpView.showLoading();
        }

        AuthenticationApiProxy.Companion.getInstance().signUp(this.context, new DataCallback<LoginResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                onEmailSignUpError(SignUpViewModel.this, errors);
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
                Context context = SignUpViewModel.this.getContext();
                UserProfile user = loginResponse == null ? null : loginResponse.getUser();
                String id = user == null ? null : user.getId();
                if(id == null) {
                    id = "";
                }

                String email = user == null ? null : user.getEmail();
                if(email == null) {
                    email = "";
                }

                String type = user == null ? null : user.getAccountType();
                if(type == null) {
                    type = "";
                }

                // The provider label is fixed to "Email" here instead of being derived from the
                // returned ids.
                tracker.identifyAndTrack(context, id, "Sign Up", AnalyticsPayloads.Companion.loginAttemptJson("Email", email, id, SportLabels.Companion.userTypeLabel(type)));
                tracker = MixpanelTracker.Companion.getInstance();
                tracker.setPeopleProperties(context, id, AnalyticsPayloads.Companion.loginAttemptJson("Email", email, id, SportLabels.Companion.userTypeLabel(type)));
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                // Unboxed, so the response must carry a value. False stops at
                // showEmailVerification, and no session token or user field is written to
                // preferences on that path.
                Boolean verified = loginResponse.getUser().getEmailVerified();
                if(!verified.booleanValue()) {
                    if(SignUpViewModel.this.getSignUpView() != null) {
                        SignUpViewModel.this.getSignUpView().showEmailVerification();
                    }
                }
                else {
                    // Same preference writes as the social path, done only once the email is
                    // verified.
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "ACCOUNT_TYPE", loginResponse.getUser().getAccountType());
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "RESULT_FOR_PAYPAL_EMAIL", loginResponse.getUser().getPaypalAccountEmail());
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "SESSION_TOKEN", loginResponse.getSessionToken());
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(loginResponse.getUser().getId()));
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_EMAIL", String.valueOf(loginResponse.getUser().getEmail()));
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", String.valueOf(loginResponse.getFirebaseToken()));
                    SignUpViewModel.this.setUserName(String.valueOf(loginResponse.getUser().getFirstName()) + " " + loginResponse.getUser().getLastName());
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(loginResponse.getUser().getProfileImageFileId()));
                    AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                    Boolean openSponsor = loginResponse.getUser().getOpenToSponsor();
                    DbPreferences.Companion.getInstance().putBoolean(SignUpViewModel.this.getContext(), "user.open.sponsor", openSponsor.booleanValue());
                    Boolean uploadOnWifiOnly = loginResponse.getUser().getWifiUpload();
                    DbPreferences.Companion.getInstance().putBoolean(SignUpViewModel.this.getContext(), "USER_CHECK_UPLOAD_ON_WIFE_ONLY", uploadOnWifiOnly.booleanValue());
                    AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                    if(SignUpViewModel.this.getSignUpView() != null) {
                        SignUpViewModel.this.getSignUpView().onLoggedIn(loginResponse);
                    }

                    if(SignUpViewModel.this.getSignUpView() != null) {
                        SignUpViewModel.this.getSignUpView().openProfileSetup(loginResponse);
                    }
                }
            }
        }, registerRequest);
    }

    /**
     * Static bridges like this one let the anonymous callbacks and the local handler class reach
     * private instance methods of the model.
     */
    public static void handleFacebookResponse(SignUpViewModel signUpViewModel, JSONObject jsonObject, AccessToken accessToken) {
        signUpViewModel.parseFacebookResponse(jsonObject, accessToken);
    }

    /**
     * Runs when the Facebook SDK finishes initializing and prints to standard output whether a
     * current AccessToken exists.
     */
    private static void printLoginStatus() {
        System.out.println((AccessToken.getCurrentAccessToken() == null ? "not logged in yet" : "Logged in"));
    }

    public static void onUserProfileLoaded(SignUpViewModel signUpViewModel, UserProfile userProfile) {
        signUpViewModel.onLoginProfile(userProfile);
    }

    public static void onEmailSignUpError(SignUpViewModel signUpViewModel, List<ApiError> errors) {
        signUpViewModel.handleEmailSignUpError(errors);
    }

    /**
     * Checks the email and password with Validators at submit time, converting nulls with
     * String.valueOf, so a null field is checked as the text "null". inputValid is reset first so
     * an earlier failure does not persist. With a bad email and a bad password, both calls to
     * setFieldError run and errorList queues both messages.
     */
    private final void validateCredentials() {
        this.inputValid = true;
        if(!Validators.isValid(String.valueOf(this.signUpRequest.getEmail()))) {
            this.setFieldError(true, ValidationMessages.Companion.invalidEmail());
            this.inputValid = false;
        }

        if(!Validators.isValidPassword(String.valueOf(this.signUpRequest.getPassword()))) {
            this.setFieldError(true, ValidationMessages.Companion.invalidPassword());
            this.inputValid = false;
        }
    }

    public static void onSocialSignUpError(SignUpViewModel signUpViewModel, List<ApiError> errors, RegisterRequest registerRequest) {
        signUpViewModel.handleSocialSignUpError(errors, registerRequest);
    }

    private final void updateFormValidity() {
        this.formValid = this.termsChecked
                && this.signUpRequest.getFirstName() != null && this.signUpRequest.getFirstName().length() > 0
                && this.signUpRequest.getEmail() != null && this.signUpRequest.getEmail().length() > 0
                && this.signUpRequest.getPassword() != null && this.signUpRequest.getPassword().length() > 0
                && this.usernameAvailable && this.emailAvailable && this.passwordValid;
        // Refreshes the binding that reads isSubmitEnabled.
        notifyPropertyChanged(0x38);
    }

    public static void refreshFormValidity(SignUpViewModel signUpViewModel) {
        signUpViewModel.updateFormValidity();
    }

    /**
     * Called from onTermsCheckedChange after the view is told; the recomputation enables or
     * disables submit right away.
     */
    private final void onTermsChecked(boolean checked) {
        this.termsChecked = checked;
        this.updateFormValidity();
    }

    /**
     * Copies the Facebook id, token, names and email from the sign-up request into the shared
     * login payload and attaches refreshed device info. It is used when a Facebook sign-up finds
     * the account already exists.
     */
    private final SocialLoginRequest buildSocialPayload(RegisterRequest registerRequest) {
        this.socialPayload.setFacebookId(registerRequest.getFacebookId());
        this.socialPayload.setToken(registerRequest.getToken());
        this.socialPayload.setFirstName(registerRequest.getFirstName());
        this.socialPayload.setLastName(registerRequest.getLastName());
        this.socialPayload.setEmail(registerRequest.getEmail());
        // The device token is the stored FCM token or, when that is empty, a random UUID with the
        // current time in milliseconds appended, so each build without an FCM token produces a new
        // value.
        this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
        this.deviceInfo.setDeviceType("android");
        String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
        if(fcmToken.length() > 0) {
            this.deviceInfo.setDeviceToken(fcmToken);
        }
        else {
            this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
        }

        this.socialPayload.setDeviceInfo(this.deviceInfo);
        return this.socialPayload;
    }

    /**
     * Sets all four field flags and passwordInvalid to hasError, then picks a message by comparing
     * fieldError with the ValidationMessages values. It formats that message, refreshes the
     * matching bindings and queues some messages in errorList. For example, validateCredentials
     * with a bad email and a bad password leaves errorList holding both messages, and the footer
     * shows the email message because it is first.
     */
    private final void setFieldError(boolean hasError, String fieldError) {
        this.usernameFieldValid = hasError;
        this.nameFieldValid = hasError;
        this.emailFieldValid = hasError;
        this.passwordFieldValid = hasError;
        this.setPasswordInvalid(hasError);
        ValidationMessages.Companion messages = ValidationMessages.Companion;
        // A fieldError that matches no branch changes no message, but the flag updates above and
        // the steps after the branches still run.
        if (Objects.equals(fieldError, messages.invalidUsername())) {
            this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.invalidUsername()));
            notifyPropertyChanged(374);
        } else if (!Objects.equals(fieldError, messages.invalidFirstName())) {
            if (Objects.equals(fieldError, messages.emailRequired())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.emailRequired()));
                notifyPropertyChanged(176);
            } else if (Objects.equals(fieldError, messages.invalidEmail())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.invalidEmail()));
                notifyPropertyChanged(176);
                this.errorList.add(this.errorMessage);
            } else if (Objects.equals(fieldError, messages.invalidLastName())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.invalidLastName()));
                notifyPropertyChanged(409);
            } else if (Objects.equals(fieldError, messages.lastNameRequired())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.lastNameRequired()));
                notifyPropertyChanged(409);
                this.errorList.add(this.errorMessage);
            } else if (Objects.equals(fieldError, messages.invalidPassword())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.invalidPassword()));
                this.errorList.add(this.errorMessage);
            } else if (Objects.equals(fieldError, messages.noError())) {
                this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.noError()));
                notifyPropertyChanged(409);
                notifyPropertyChanged(176);
            }
        } else {
            this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, messages.invalidFirstName()));
            notifyPropertyChanged(332);
        }

        // passwordInvalid now equals hasError, so a call with hasError false always clears the
        // queue, while true keeps it and shows its oldest entry.
        if (this.passwordInvalid && !this.errorList.isEmpty()) {
            this.setErrorMessage(this.errorList.get(0));
        } else {
            this.errorList.clear();
        }

        // Runs for every fieldError, followed by a recomputation of form validity, since the flags
        // above may have changed.
        notifyPropertyChanged(189);
        notifyPropertyChanged(192);
        this.updateFormValidity();
    }

    /**
     * Parses the Facebook profile JSON with Gson. First name, last name and email must all be
     * non-empty; otherwise only a toast is shown. On success the shared request is filled with an
     * empty password and Google id, the Facebook id, the access token, the time zone and device
     * info, and then it is sent as a social sign-up.
     */
    private final void parseFacebookResponse(JSONObject jsonObject, AccessToken accessToken) {
        // The TypeToken subclass carries the full generic type that Gson needs to build a
        // FacebookResponseModel.
        Type type = new FacebookResponseType().getType();
        Object parsed = new Gson().fromJson(jsonObject.toString(), type);
        FacebookResponseModel response = (FacebookResponseModel) parsed;
        String firstName = response.getFirstName();
        if (firstName != null && firstName.length() != 0) {
            String lastName = response.getLastName();
            if (lastName != null && lastName.length() != 0) {
                String email = response.getEmail();
                if (email != null && email.length() != 0) {
                    this.signUpRequest.setFirstName(response.getFirstName());
                    this.signUpRequest.setLastName(response.getLastName());
                    this.signUpRequest.setEmail(response.getEmail());
                    this.signUpRequest.setPassword("");
                    this.signUpRequest.setFacebookId(response.getId());
                    this.signUpRequest.setGoogleId("");
                    this.signUpRequest.setToken(accessToken.getToken());
                    this.signUpRequest.setTimeZone(TimeZones.getDefaultZoneId());
                    this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
                    this.deviceInfo.setDeviceType("android");
                    String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
                    if (fcmToken.length() > 0) {
                        this.deviceInfo.setDeviceToken(fcmToken);
                    } else {
                        this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
                    }

                    this.signUpRequest.setDeviceInfo(this.deviceInfo);
                    this.submitSocialSignUp(this.signUpRequest);
                    return;
                }
            }
        }

        ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.social_data_missing_error));
    }

    /**
     * Validates the account's own given name and email but stores the caller's firstName, lastName
     * and email, so values supplied by the caller take the place of the account's. Returns null,
     * touching nothing, when either account value is empty.
     */
    private final RegisterRequest buildGoogleSignUpRequest(GoogleSignInAccount signInAccount, String firstName, String lastName, String email) {
        String givenName = signInAccount == null ? null : signInAccount.getGivenName();
        if (givenName != null && givenName.length() != 0) {
            String accountEmail = signInAccount == null ? null : signInAccount.getEmail();
            if (accountEmail != null && accountEmail.length() != 0) {
                this.signUpRequest.setFirstName(firstName);
                this.signUpRequest.setLastName(lastName);
                this.signUpRequest.setEmail(email);
                this.signUpRequest.setPassword("");
                this.signUpRequest.setFacebookId("");
                this.signUpRequest.setGoogleId(signInAccount == null ? null : signInAccount.getId());
                this.signUpRequest.setToken(signInAccount != null ? signInAccount.getIdToken() : null);
                this.signUpRequest.setTimeZone(TimeZones.getDefaultZoneId());
                this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
                this.deviceInfo.setDeviceType("android");
                String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
                if (fcmToken.length() > 0) {
                    this.deviceInfo.setDeviceToken(fcmToken);
                } else {
                    this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
                }

                // Stores the FCM token read above, which may be empty, under the
                // USER_FACEBOOK_TOKEN preference key.
                DbPreferences.Companion.getInstance().putString(this.context, "USER_FACEBOOK_TOKEN", fcmToken);
                this.signUpRequest.setDeviceInfo(this.deviceInfo);
                return this.signUpRequest;
            }
        }

        return null;
    }

    /**
     * Sends a "Log In" event and then the same data as people properties. The data holds the
     * provider label (same order as in sign-up), email, id, location, account type label, bio and
     * presence flags for the profile image, cover image and PayPal email.
     */
    private final void onLoginProfile(UserProfile userProfile) {
        String provider;
        String googleId = userProfile.getGoogleId();
        if(googleId != null && googleId.length() != 0) {
            provider = "Google";
        }
        else {
            String facebookId = userProfile.getFacebookId();
            if(facebookId != null && facebookId.length() != 0) {
                provider = "Facebook";
            }
            else {
                String appleId = userProfile.getAppleId();
                if(appleId != null && appleId.length() != 0) {
                    provider = "Apple";
                }
                else {
                    String userEmail = userProfile.getEmail();
                    if(userEmail != null && userEmail.length() != 0) {
                        provider = "Email";
                    }
                    else {
                        provider = "";
                    }
                }
            }
        }

        String country = "";
        String state = "";
        String city = "";
        // The location parts are reported as "" when the user has no city or a part is empty.
        City userCity = userProfile.getCity();
        if(userCity != null) {
            if(userCity.getCountryName() != null) {
                country = userCity.getCountryName();
            }
            if(userCity.getStateName() != null) {
                state = userCity.getStateName();
            }
            if(userCity.getName() != null) {
                city = userCity.getName();
            }
        }

        // Nulls from the profile become "" and the three presence flags are true only for
        // non-empty values, so the payload holds no null strings.
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        String email = userProfile.getEmail();
        String id = userProfile.getId();
        String profileImage = userProfile.getProfileImageFileId();
        String accountType = userProfile.getAccountType();
        String bio = userProfile.getBio();
        String coverImage = userProfile.getCoverImageFileId();
        String paypalEmail = userProfile.getPaypalAccountEmail();
        // The profile image, cover image and PayPal email are sent only as presence flags, each
        // true when the value is non-empty.
        tracker.trackForUser(this.context, "Log In", AnalyticsPayloads.Companion.loginEventJson(new LoginEventModel(provider,
                email == null ? "" : email,
                id == null ? "" : id,
                !(profileImage == null || profileImage.length() == 0),
                country, state, city,
                SportLabels.Companion.userTypeLabel(accountType == null ? "" : accountType),
                bio == null ? "" : bio,
                !(coverImage == null || coverImage.length() == 0),
                !(paypalEmail == null || paypalEmail.length() == 0))));
        // The same fields are read again from the profile to build a second, identical payload,
        // whose target id also falls back to "".
        tracker = MixpanelTracker.Companion.getInstance();
        String peopleId = userProfile.getId();
        email = userProfile.getEmail();
        id = userProfile.getId();
        profileImage = userProfile.getProfileImageFileId();
        accountType = userProfile.getAccountType();
        bio = userProfile.getBio();
        coverImage = userProfile.getCoverImageFileId();
        paypalEmail = userProfile.getPaypalAccountEmail();
        tracker.setPeopleProperties(this.context, peopleId == null ? "" : peopleId, AnalyticsPayloads.Companion.loginEventJson(new LoginEventModel(provider,
                email == null ? "" : email,
                id == null ? "" : id,
                !(profileImage == null || profileImage.length() == 0),
                country, state, city,
                SportLabels.Companion.userTypeLabel(accountType == null ? "" : accountType),
                bio == null ? "" : bio,
                !(coverImage == null || coverImage.length() == 0),
                !(paypalEmail == null || paypalEmail.length() == 0))));
    }

    /**
     * Completes the typed request for an email sign-up. Name, email and password come from the
     * text handlers; the social ids are cleared and the time zone and device info refreshed. The
     * token field is not touched here.
     */
    private final RegisterRequest buildEmailSignUpRequest() {
        this.signUpRequest.setFacebookId("");
        this.signUpRequest.setGoogleId("");
        this.signUpRequest.setTimeZone(TimeZones.getDefaultZoneId());
        this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
        this.deviceInfo.setDeviceType("android");
        String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
        if (fcmToken.length() > 0) {
            this.deviceInfo.setDeviceToken(fcmToken);
        } else {
            this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
        }

        this.signUpRequest.setDeviceInfo(this.deviceInfo);
        return this.signUpRequest;
    }

    /**
     * Fills the shared login payload with the Google id and token for signInWithGoogle;
     * String.valueOf turns a null token into the text "null".
     */
    private final SocialLoginRequest buildSignUpPayload(RegisterRequest registerRequest) {
        this.socialPayload.setGoogleId(registerRequest.getGoogleId());
        this.socialPayload.setToken(String.valueOf(registerRequest.getToken()));
        this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
        this.deviceInfo.setDeviceType("android");
        String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
        if(fcmToken.length() > 0) {
            this.deviceInfo.setDeviceToken(fcmToken);
        }
        else {
            this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
        }

        this.socialPayload.setDeviceInfo(this.deviceInfo);
        return this.socialPayload;
    }

    /**
     * Result callback of signOutGoogle: hides loading, clears the listener's text and reports an
     * unfinished Google sign-in to the view.
     */
    private static void onGoogleSignOut(SignUpViewModel signUpViewModel, Status status) {
        signUpViewModel.getSignUpView().hideLoading();
        signUpViewModel.clearSignOutState(Boolean.FALSE);
        TextParcel textParcel = signUpViewModel.getSocialListener();
        if(textParcel != null) {
            textParcel.setText(null);
        }

        signUpViewModel.getSignUpView().onGoogleSignInFinished(false, null);
    }

    /**
     * Stores the account in googleAccount before any check, so handleSocialSignUpError can pass it
     * to requestMissingDetails even when this returns null. It needs a non-empty given name and
     * email, and takes the names, email, id and ID token from the account.
     */
    private final RegisterRequest buildSignUpRequestFromAccount(GoogleSignInAccount account) {
        this.googleAccount = account;
        String givenName = account == null ? null : account.getGivenName();
        if(givenName != null && givenName.length() != 0) {
            String email = account == null ? null : account.getEmail();
            if(email != null && email.length() != 0) {
                this.signUpRequest.setFirstName(account == null ? null : account.getGivenName());
                this.signUpRequest.setLastName(account == null ? null : account.getFamilyName());
                this.signUpRequest.setEmail(account == null ? null : account.getEmail());
                this.signUpRequest.setPassword("");
                this.signUpRequest.setFacebookId("");
                this.signUpRequest.setGoogleId(account == null ? null : account.getId());
                this.signUpRequest.setToken(account != null ? account.getIdToken() : null);
                this.signUpRequest.setTimeZone(TimeZones.getDefaultZoneId());
                this.deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
                this.deviceInfo.setDeviceType("android");
                String fcmToken = DbPreferences.Companion.getInstance().getString(this.context, "FCM_TOKEN", "");
                if(fcmToken.length() > 0) {
                    this.deviceInfo.setDeviceToken(fcmToken);
                }
                else {
                    this.deviceInfo.setDeviceToken(UUID.randomUUID().toString() + Calendar.getInstance().getTimeInMillis());
                }

                this.signUpRequest.setDeviceInfo(this.deviceInfo);
                return this.signUpRequest;
            }
        }

        return null;
    }

    /**
     * Logs in an existing Facebook user. An error hides loading and shows the first error's
     * message, with String.valueOf turning a missing message into "null". Success tracks the
     * login, stores the session and user fields, and routes by profile image.
     */
    private final void signInWithFacebook(SocialLoginRequest socialLoginRequest) {
        AuthenticationApiProxy.Companion.getInstance().loginWithFacebook(this.context, new DataCallback<LoginResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                SignUpView view = SignUpViewModel.this.getSignUpView();
                if(view != null) {
                    String message = null;
                    if(errors != null) {
                        ApiError error = errors.get(0);
                        if(error != null) {
                            message = error.getMessage();
                        }
                    }
                    view.showError(String.valueOf(message));
                }
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                // The login is tracked through onUserProfileLoaded before any preference is
                // written.
                UserProfile user = loginResponse.getUser();
                onUserProfileLoaded(SignUpViewModel.this, user);
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "SESSION_TOKEN", loginResponse.getSessionToken());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(loginResponse.getUser().getId()));
                SignUpViewModel.this.setUserName(String.valueOf(loginResponse.getUser().getFirstName()) + " " + loginResponse.getUser().getLastName());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(loginResponse.getUser().getProfileImageFileId()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", String.valueOf(loginResponse.getFirebaseToken()));
                AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().onLoggedIn(loginResponse);
                }

                // An empty or null profile image opens profile setup; any other value, for example
                // "abc", opens home.
                String profileImage = loginResponse.getUser().getProfileImageFileId();
                if(profileImage == null || profileImage.length() == 0) {
                    if(SignUpViewModel.this.getSignUpView() != null) {
                        SignUpViewModel.this.getSignUpView().openProfileSetup(loginResponse);
                    }
                }
                else if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().openHome();
                }
            }
        }, socialLoginRequest);
    }

    /**
     * Same flow as signInWithFacebook but against the Google login endpoint, with the payload
     * built by buildSignUpPayload from the sign-up request.
     */
    private final void signInWithGoogle(RegisterRequest registerRequest) {
        AuthenticationApiProxy.Companion.getInstance().loginWithGoogle(this.context, new DataCallback<LoginResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                SignUpView view = SignUpViewModel.this.getSignUpView();
                if(view != null) {
                    String message = null;
                    if(errors != null) {
                        ApiError error = errors.get(0);
                        if(error != null) {
                            message = error.getMessage();
                        }
                    }
                    view.showError(String.valueOf(message));
                }
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                UserProfile user = loginResponse.getUser();
                onUserProfileLoaded(SignUpViewModel.this, user);
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "SESSION_TOKEN", loginResponse.getSessionToken());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(loginResponse.getUser().getId()));
                SignUpViewModel.this.setUserName(String.valueOf(loginResponse.getUser().getFirstName()) + " " + loginResponse.getUser().getLastName());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(loginResponse.getUser().getProfileImageFileId()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", String.valueOf(loginResponse.getFirebaseToken()));
                AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().onLoggedIn(loginResponse);
                }

                String profileImage = loginResponse.getUser().getProfileImageFileId();
                if(profileImage == null || profileImage.length() == 0) {
                    if(SignUpViewModel.this.getSignUpView() != null) {
                        SignUpViewModel.this.getSignUpView().openProfileSetup(loginResponse);
                    }
                }
                else if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().openHome();
                }
            }
        }, buildSignUpPayload(registerRequest));
    }

    /**
     * Runs 2 seconds after each non-empty email edit and checks connectivity when it fires. Every
     * keystroke posts its own runnable, so typing "abc" starts three checks, and each one sends
     * the shared request, which holds "abc" by then.
     */
    private static void retryEmailCheck(SignUpViewModel signUpViewModel) {
        if(NetworkUtils.Companion.isConnected((BaseActivity)signUpViewModel.getContext())) {
            signUpViewModel.checkEmailAvailability(signUpViewModel.getEmailRequest());
        }
        else {
            ToastUtils.Companion.showShortToast(signUpViewModel.getContext(), signUpViewModel.getContext().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Any error is treated as a taken email: the error text, flags and bindings are set and submit
     * is recomputed. Success acts only on the code success.EmailAvailable; any other code leaves
     * availability false from the edit.
     */
    private final void checkEmailAvailability(EmailRequest emailRequest) {
        AuthenticationApiProxy.Companion.getInstance().checkEmail(this.context, new DataCallback<StatusResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                SignUpViewModel.this.setEmailError(ErrorMessageFormatter.Companion.format(SignUpViewModel.this.getContext(), ValidationMessages.Companion.emailTaken()));
                SignUpViewModel.this.setEmailAvailable(false);
                SignUpViewModel.this.setEmailFieldValid(true);
                SignUpViewModel.this.setEmailOk(true);
                SignUpViewModel.this.notifyPropertyChanged(0xae);
                SignUpViewModel.this.notifyPropertyChanged(0xc1);
                SignUpViewModel.this.notifyPropertyChanged(0xb0);
                SignUpViewModel.this.notifyPropertyChanged(0xbe);
                refreshFormValidity(SignUpViewModel.this);
            }

            @Override
            public void onSuccess(StatusResponse statusResponse) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                if(statusResponse != null && "success.EmailAvailable".equals(statusResponse.getCode())) {
                    SignUpViewModel.this.setEmailFieldValid(false);
                    SignUpViewModel.this.setEmailAvailable(true);
                    SignUpViewModel.this.notifyPropertyChanged(0xae);
                    SignUpViewModel.this.notifyPropertyChanged(0xb0);
                    refreshFormValidity(SignUpViewModel.this);
                }
            }
        }, emailRequest);
    }

    /**
     * Logs out of Facebook first. When the logout completes, the handler shows loading and starts
     * a login with the stored managers, passing itself as the profile callback. The loaded profile
     * goes to parseFacebookResponse, and an error only shows a toast.
     */
    private final void startFacebookLogin() {
        // Listens for the Facebook login state and the profile loaded afterwards.
        final class FacebookLoginHandler implements LoginLoadingListener, ProfileCallback {
            @Override
            public void onError(Object error) {
                ToastUtils.Companion.showShortToast(SignUpViewModel.this.getContext(), SignUpViewModel.this.getContext().getString(R.string.social_data_missing_error));
            }

            @Override
            public void onSuccess(JSONObject value, AccessToken accessToken) {
                handleFacebookResponse(SignUpViewModel.this, value, accessToken);
            }

            @Override
            public void onLoggedOut(boolean loggedOut) {
                SignUpView view = SignUpViewModel.this.getSignUpView();
                if(view != null) {
                    view.showLoading();
                }
                FacebookLogin.companion.login(SignUpViewModel.this.getContext(), SignUpViewModel.this.getLoginManager(), SignUpViewModel.this.getFacebookCallbackManager(), this);
            }
        }
        FacebookLogin.companion.logout(new FacebookLoginHandler());
    }

    /**
     * Mirrors checkEmailAvailability for the name. Any error marks the name taken, and only the
     * code success.UsernameAvailable marks it available; a success with any other code changes
     * nothing.
     */
    private final void checkUsernameAvailability(FirstNameRequest firstNameRequest) {
        AuthenticationApiProxy.Companion.getInstance().checkUsername(this.context, new DataCallback<StatusResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                SignUpViewModel.this.setUsernameAvailable(false);
                SignUpViewModel.this.setUsernameFieldValid(true);
                SignUpViewModel.this.setUsernameInvalid(true);
                SignUpViewModel.this.setUsernameError(ErrorMessageFormatter.Companion.format(SignUpViewModel.this.getContext(), ValidationMessages.Companion.usernameTaken()));
                SignUpViewModel.this.notifyPropertyChanged(0x176);
                SignUpViewModel.this.notifyPropertyChanged(0xc2);
                SignUpViewModel.this.notifyPropertyChanged(0xbf);
                SignUpViewModel.this.notifyPropertyChanged(0x369);
                refreshFormValidity(SignUpViewModel.this);
            }

            @Override
            public void onSuccess(StatusResponse statusResponse) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                if(statusResponse != null && "success.UsernameAvailable".equals(statusResponse.getCode())) {
                    SignUpViewModel.this.setUsernameAvailable(true);
                    SignUpViewModel.this.setUsernameFieldValid(false);
                    SignUpViewModel.this.notifyPropertyChanged(0x369);
                    SignUpViewModel.this.notifyPropertyChanged(0x176);
                    refreshFormValidity(SignUpViewModel.this);
                }
            }
        }, firstNameRequest);
    }

    /**
     * On gaining focus it clears errors through setFieldError with the no-error value; losing
     * focus does nothing. The cast means the view must be an AppCompatEditText.
     */
    private final void onFieldFocusChanged(View view, boolean hasFocus) {
        AppCompatEditText editText = (AppCompatEditText)view;
        if(hasFocus) {
            this.setFieldError(false, ValidationMessages.Companion.noError());
        }
    }

    /**
     * Runs 2 seconds after a name edit of 3 to 40 characters and checks connectivity when it
     * fires, like retryEmailCheck.
     */
    private static void retryUsernameCheck(SignUpViewModel signUpViewModel) {
        if(NetworkUtils.Companion.isConnected((BaseActivity)signUpViewModel.getContext())) {
            signUpViewModel.checkUsernameAvailability(signUpViewModel.getUsernameRequest());
        }
        else {
            ToastUtils.Companion.showShortToast(signUpViewModel.getContext(), signUpViewModel.getContext().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Shows a dialog with the entered email; dismissing it sends the user to the login screen.
     */
    private final void showAccountExistsDialog() {
        DialogHelper.INSTANCE.showCustomDialog(this.context, this.context.getString(R.string.looks_like_you_already_have_an_account_label), this.signUpRequest.getEmail(), this.context.getString(R.string.login_label), new DialogHelper.DismissListener() {
            @Override
            public void onDismiss() {
                SignUpView view = SignUpViewModel.this.getSignUpView();
                view.openLogin();
            }
        });
    }

    /**
     * Only the first error is read. The code error.email.alreadyExists opens the account-exists
     * dialog; any other code hides loading and shows that error's message.
     */
    private final void handleEmailSignUpError(List<ApiError> errors) {
        String code;
        ApiError firstError;
        if (errors != null && (firstError = errors.get(0)) != null) {
            code = firstError.getCode();
        } else {
            code = null;
        }

        if ("error.email.alreadyExists".equals(code)) {
            if (this.signUpView != null) {
                this.signUpView.hideLoading();
            }
            this.showAccountExistsDialog();
        } else {
            if (this.signUpView != null) {
                this.signUpView.hideLoading();
            }

            if (this.signUpView != null) {
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }

                this.signUpView.showError(String.valueOf(message));
            }
        }
    }

    /**
     * Turns a failed social sign-up into the next step, based on the first error's code: a login
     * for an existing social user, the account-exists dialog for a taken email, a request for
     * missing details for the required-field codes, or otherwise the error message.
     */
    private final void handleSocialSignUpError(List<ApiError> errors, RegisterRequest registerRequest) {
        String code;
        ApiError firstError;
        if (errors != null && (firstError = errors.get(0)) != null) {
            code = firstError.getCode();
        } else {
            code = null;
        }

        if ("error.socialuser.alreadyExist".equals(code)) {
            // Loading is not hidden on this path; the login call that follows reaches hideLoading
            // in both of its callbacks.
            if (this.facebookLoginPending) {
                this.signInWithFacebook(this.buildSocialPayload(registerRequest));
            } else {
                this.signInWithGoogle(registerRequest);
            }
        } else if ("error.email.alreadyExists".equals(code)) {
            if (this.signUpView != null) {
                this.signUpView.hideLoading();
            }

            this.showAccountExistsDialog();
        } else {
            if (this.signUpView != null) {
                this.signUpView.hideLoading();
            }

            String errorCode;
            ApiError error;
            if (errors != null && (error = errors.get(0)) != null) {
                errorCode = error.getCode();
            } else {
                errorCode = null;
            }

            // A required first name, last name or email hands the stored Google account to the
            // view so it can ask for the missing values.
            if (Objects.equals(errorCode, Constants.RequiredFirstName)
                    || Objects.equals(errorCode, Constants.RequiredLastName)
                    || Objects.equals(errorCode, Constants.RequiredEmailID)) {
                SignUpView view = this.signUpView;
                GoogleSignInAccount account = this.googleAccount;
                view.requestMissingDetails(account);
            } else if (this.signUpView != null) {
                String message = null;
                if (errors != null) {
                    ApiError messageError = errors.get(0);
                    if (messageError != null) {
                        message = messageError.getMessage();
                    }
                }

                this.signUpView.showError(String.valueOf(message));
            }
        }
    }

    /**
     * Only asks the view to begin; the intent itself is built in startGoogleSignIn.
     */
    private final void launchGoogleSignIn() {
        if (this.signUpView != null) {
            this.signUpView.launchGoogleSignIn();
        }
    }

    /**
     * Runs after the delay posted by scheduleFacebookLogin. The flag is set before login starts so
     * a later already-exists error is retried through Facebook.
     */
    private static void onFacebookLoginClickedCheck(SignUpViewModel signUpViewModel) {
        if (NetworkUtils.Companion.isConnected((BaseActivity)signUpViewModel.getContext())) {
            signUpViewModel.facebookLoginPending = true;
            signUpViewModel.startFacebookLogin();
        } else {
            ToastUtils.Companion.showShortToast(signUpViewModel.getContext(), signUpViewModel.getContext().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Rebuilds the client first, but initGoogleClient acts only while the fragment is visible;
     * otherwise the existing client, which may be null, is used for the intent.
     */
    public final void startGoogleSignIn(FragmentActivity activity, SignUpFragment signUpFragment) {
        this.initGoogleClient((BaseActivity)this.context, signUpFragment);
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(this.googleClient);
        if(activity != null) {
            activity.startActivityForResult(intent, this.googleSignInRequestCode);
        }
    }

    /**
     * Clears facebookLoginPending so an already-exists error after Google sign-up is retried as a
     * Google login.
     */
    public final void onGoogleSignInClick() {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            if(this.signUpView != null) {
                this.signUpView.showLoading();
            }

            this.facebookLoginPending = false;
            this.launchGoogleSignIn();
        }
        else {
            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Stores the managers read later by startFacebookLogin and initializes the SDK with a
     * completion callback.
     */
    public final void initFacebookSdk(Context context, CallbackManager facebookCallbackManager, LoginManager mLoginManager) {
        this.setFacebookCallbackManager(facebookCallbackManager);
        this.setLoginManager(mLoginManager);
        FacebookSdk.sdkInitialize(context, () -> printLoginStatus());
    }

    /**
     * Sends an Apple sign-up request. An error shows the first message without handling existing
     * accounts. Success tracks an "Apple" sign-up, stores fewer fields than the other sign-ups (no
     * account type, PayPal email or the two flags) and always opens profile setup.
     */
    public final void signUpWithAppleRequest(RegisterRequest signUpRequestModel) {
        AuthenticationApiProxy.Companion.getInstance().signUp(this.context, new DataCallback<LoginResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                if(SignUpViewModel.this.getSignUpView() != null) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                }

                SignUpView signUpView = SignUpViewModel.this.getSignUpView();
                String message = null;
                if(errors != null) {
                    ApiError error = errors.get(0);
                    if(error != null) {
                        message = error.getMessage();
                    }
                }
                signUpView.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
                Context context = SignUpViewModel.this.getContext();
                UserProfile user = loginResponse == null ? null : loginResponse.getUser();
                String id = user == null ? null : user.getId();
                if(id == null) {
                    id = "";
                }

                String email = user == null ? null : user.getEmail();
                if(email == null) {
                    email = "";
                }

                String type = user == null ? null : user.getAccountType();
                if(type == null) {
                    type = "";
                }

                tracker.identifyAndTrack(context, id, "Sign Up", AnalyticsPayloads.Companion.loginAttemptJson("Apple", email, id, SportLabels.Companion.userTypeLabel(type)));
                tracker = MixpanelTracker.Companion.getInstance();
                tracker.setPeopleProperties(context, id, AnalyticsPayloads.Companion.loginAttemptJson("Apple", email, id, SportLabels.Companion.userTypeLabel(type)));
                SignUpView signUpView = SignUpViewModel.this.getSignUpView();
                if(signUpView != null) {
                    signUpView.hideLoading();
                }

                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "SESSION_TOKEN", loginResponse.getSessionToken());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(loginResponse.getUser().getId()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_EMAIL", String.valueOf(loginResponse.getUser().getEmail()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", String.valueOf(loginResponse.getFirebaseToken()));
                SignUpViewModel.this.setUserName(String.valueOf(loginResponse.getUser().getFirstName()) + " " + loginResponse.getUser().getLastName());
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(loginResponse.getUser().getProfileImageFileId()));
                AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                SignUpView signUpView2 = SignUpViewModel.this.getSignUpView();
                if(signUpView2 != null) {
                    signUpView2.onLoggedIn(loginResponse);
                }

                signUpView2 = SignUpViewModel.this.getSignUpView();
                if(signUpView2 != null) {
                    signUpView2.openProfileSetup(loginResponse);
                }
            }
        }, signUpRequestModel);
    }

    /**
     * Acts only while the fragment is visible. The previous client's auto-management is stopped
     * and the client is disconnected before a new one is built, since the library allows only one
     * auto-managed client with the default id per activity. The options request the email and an
     * ID token.
     */
    public final void initGoogleClient(FragmentActivity activity, SignUpFragment signUpFragment) {
        if(signUpFragment.isVisible()) {
            GoogleApiClient client = this.googleClient;
            if (client != null) {
                client.stopAutoManage(activity);
            }

            GoogleApiClient currentClient = this.googleClient;
            if (currentClient != null) {
                currentClient.disconnect();
            }

            GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            optionsBuilder.requestEmail();
            optionsBuilder.requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID");
            GoogleSignInOptions options = optionsBuilder.build();
            GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this.context);
            clientBuilder.enableAutoManage(activity, signUpFragment);
            clientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, options);
            this.googleClient = clientBuilder.build();
        }
    }

    /**
     * Each call builds a new authorization URL with a fresh random UUID as its state, keeps it in
     * appleAuthUrl and has the view open it.
     */
    public final void startAppleSignIn() {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            String state = UUID.randomUUID().toString();
            this.appleAuthUrl = "https://appleid.apple.com/auth/authorize?response_type=code&v=1.1.6&response_mode=form_post&client_id=YOUR_APPLE_CLIENT_ID&scope=name%20email&state=" + state + "&redirect_uri=https://auth.signup.example/api/v1/apple/callback";
            SignUpView view = this.signUpView;
            view.openAppleSignIn(this.appleAuthUrl);
        }
        else {
            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Registers the device with the given token, using a local DeviceInfo so the shared one is
     * left untouched. On success it stores the token as USER_FIREBASE_AUTH_TOKEN and loads the
     * current user; the loading shown here is hidden by fetchCurrentUser's callbacks.
     */
    public final void fetchCurrentUserWithToken(String token) {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            SignUpView signUpView = this.signUpView;
            signUpView.showLoading();

            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setDeviceName(DeviceId.Companion.getUniqueId(this.context));
            deviceInfo.setDeviceType("android");
            deviceInfo.setDeviceToken(token);
            ProfileApiProxy.Companion.getInstance().registerDevice(this.context, new DataCallback<ApiError2>() {
                @Override
                public void onError(List<ApiError> errors) {
                    SignUpViewModel.this.getSignUpView().hideLoading();
                    SignUpView view = SignUpViewModel.this.getSignUpView();
                    String message = null;
                    if(errors != null) {
                        ApiError error = errors.get(0);
                        if(error != null) {
                            message = error.getMessage();
                        }
                    }
                    view.showError(String.valueOf(message));
                }

                @Override
                public void onSuccess(ApiError2 status) {
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", token);
                    SignUpViewModel.this.fetchCurrentUser();
                    AppLogger.Companion.log("PushNotification=====> Refreshed token sent to backend successfully using API.");
                }
            }, deviceInfo);
        }
        else {
            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Does nothing when no client has been built, or when client.isConnected() is false.
     */
    public final void signOutGoogle() {
        GoogleApiClient client = this.googleClient;
        if(client != null) {
            if(client.isConnected()) {
                // The sign-out result is delivered to onGoogleSignOut.
                Auth.GoogleSignInApi.signOut(this.googleClient).setResultCallback(status -> onGoogleSignOut(SignUpViewModel.this, status));
            }
        }
    }

    /**
     * Logs the button, tells the view about the click, then stores the state and recomputes
     * submit.
     */
    public final void onTermsCheckedChange(CompoundButton button, boolean checked) {
        AppLogger.Companion.log(String.valueOf(button));
        if(this.signUpView != null) {
            this.signUpView.onTermsSwitchClicked();
        }

        this.onTermsChecked(checked);
    }

    /**
     * Copies the text into both requests and clears the email flags, which makes formValid false.
     * A check is posted 2 seconds later only for non-empty text, so an empty email keeps submit
     * disabled. The trailing setFieldError clears the field errors.
     */
    public final void onAuthEmailMobileViewModelTextChanged(CharSequence charSequence) {
        this.signUpRequest.setEmail(charSequence.toString());
        this.emailRequest.setEmail(charSequence.toString());
        this.emailAvailable = false;
        this.emailOk = false;
        this.emailFieldValid = false;
        notifyPropertyChanged(0xae);
        notifyPropertyChanged(0xc1);
        notifyPropertyChanged(0xb0);
        this.updateFormValidity();
        if (charSequence.length() > 0) {
            new Handler().postDelayed(() -> retryEmailCheck(SignUpViewModel.this), 2000L);
        }

        this.setFieldError(false, ValidationMessages.Companion.noError());
    }

    /**
     * Loads the current user profile. Success tracks the login, stores the id, name and image, and
     * opens profile setup for a user with no profile image or home otherwise; an error shows the
     * first message.
     */
    public final void fetchCurrentUser() {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            ProfileApiProxy.Companion.getInstance().getCurrentUser(this.context, new DataCallback<UserProfile>() {
                @Override
                public void onError(List<ApiError> errors) {
                    SignUpView view = SignUpViewModel.this.getSignUpView();
                    view.hideLoading();
                    SignUpView errorView = SignUpViewModel.this.getSignUpView();
                    String message = null;
                    if(errors != null) {
                        ApiError error = errors.get(0);
                        if(error != null) {
                            message = error.getMessage();
                        }
                    }
                    errorView.showError(String.valueOf(message));
                }

                @Override
                public void onSuccess(UserProfile userProfile) {
                    SignUpView view = SignUpViewModel.this.getSignUpView();
                    view.hideLoading();
                    onUserProfileLoaded(SignUpViewModel.this, userProfile);
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_ID", String.valueOf(userProfile.getId()));
                    // Plain concatenation, so a null name part becomes "null" in the stored name.
                    SignUpViewModel.this.setUserName(userProfile.getFirstName() + " " + userProfile.getLastName());
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_NAME", String.valueOf(SignUpViewModel.this.getUserName()));
                    DbPreferences.Companion.getInstance().putString(SignUpViewModel.this.getContext(), "USER_PROFILE_IMAGE", String.valueOf(userProfile.getProfileImageFileId()));
                    AppLogger.Companion.log(SignUpViewModel.this.getSessionLogPrefix() + "[hidden]");
                    AppLogger.Companion.log(SignUpViewModel.this.getUserIdLogPrefix() + DbPreferences.Companion.getInstance().getString(SignUpViewModel.this.getContext(), "USER_ID", ""));
                    String profileImage = userProfile.getProfileImageFileId();
                    if(profileImage == null || profileImage.length() == 0) {
                        SignUpViewModel.this.getSignUpView().openProfileSetupForUser(userProfile);
                    }
                    else {
                        SignUpViewModel.this.getSignUpView().openHome();
                    }
                }
            });
        }
        else {
            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    public final void onAuthEmailMobileFocusChange(View view, boolean hasFocus) {
        this.onFieldFocusChanged(view, hasFocus);
    }

    /**
     * Acts only when a password has been typed. The xor flips the flag, for example true to false,
     * and the new value goes to the view; notifyChange then refreshes every binding.
     */
    public final void onPasswordToggleClick() {
        if(String.valueOf(this.signUpRequest.getPassword()).length() > 0) {
            boolean visible = this.passwordVisible ^= true;
            SignUpView view = this.signUpView;
            if(view != null) {
                view.setPasswordVisible(visible);
            }

            notifyChange();
        }
    }

    public final void onAuthUserNameFocusChange(View view, boolean hasFocus) {
        this.onFieldFocusChanged(view, hasFocus);
    }

    /**
     * The single name field fills the first name, and the last name is always sent as "". Length
     * rules: 0 shows no error and runs no check; 3 to 40 (for example "abcd") schedules an
     * availability check 2 s later; 1 or 2 shows the too-short message; over 40 shows the too-long
     * message.
     */
    public final void onAuthUserNameViewModelTextChanged(CharSequence charSequence) {
        this.signUpRequest.setFirstName(charSequence.toString());
        this.usernameRequest.setFirstName(charSequence.toString());
        this.signUpRequest.setLastName("");
        this.usernameAvailable = false;
        this.usernameFieldValid = true;
        notifyPropertyChanged(0x369);
        notifyPropertyChanged(0x176);
        if (charSequence.length() == 0) {
            this.setUsernameInvalid(false);
            notifyPropertyChanged(0xc2);
        } else if (charSequence.length() >= 3 && charSequence.length() <= 40) {
            this.setUsernameInvalid(false);
            notifyPropertyChanged(0xc2);
            new Handler().postDelayed(() -> retryUsernameCheck(SignUpViewModel.this), 2000L);
        } else if (charSequence.length() < 3) {
            this.setUsernameInvalid(true);
            this.setUsernameError(ErrorMessageFormatter.Companion.format(this.context, ValidationMessages.Companion.usernameTooShort()));
            notifyPropertyChanged(0xc2);
            notifyPropertyChanged(0xbf);
        } else if (charSequence.length() > 40) {
            this.setUsernameInvalid(true);
            this.setUsernameError(ErrorMessageFormatter.Companion.format(this.context, ValidationMessages.Companion.usernameTooLong()));
            notifyPropertyChanged(0xc2);
            notifyPropertyChanged(0xbf);
        }

        // Runs after the length branches and sets usernameFieldValid and the other field flags
        // back to false, clearing the footer along the way.
        this.setFieldError(false, ValidationMessages.Companion.noError());
    }

    /**
     * Handles the details completed after requestMissingDetails: the email goes to the listener,
     * and the supplied names and email are checked against the account before being sent as a
     * social sign-up.
     */
    public final void signUpWithGoogle(String firstName, String lastName, String email, GoogleSignInAccount signInAccount) {
        TextParcel listener = this.socialListener;
        if(listener != null) {
            listener.setText(email);
        }

        RegisterRequest request = this.buildGoogleSignUpRequest(signInAccount, firstName, lastName, email);
        if(request != null) {
            this.submitSocialSignUp(request);
        }
    }

    public final boolean isSubmitEnabled() {
        return this.formValid;
    }

    public final void onLastNameFocusChange(View view, boolean hasFocus) {
        this.onFieldFocusChanged(view, hasFocus);
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Fewer than 6 characters marks the password invalid and shows the invalid-password message;
     * for example "abc12" fails and "abc123" passes. Submit later re-checks it with
     * Validators.isValidPassword.
     */
    public final void onPasswordChanged(CharSequence charSequence) {
        this.signUpRequest.setPassword(charSequence.toString());
        String password = this.signUpRequest.getPassword();
        if(password.length() < 6) {
            this.passwordValid = false;
            this.setPasswordInvalid(true);
            this.setErrorMessage(ErrorMessageFormatter.Companion.format(this.context, ValidationMessages.Companion.invalidPassword()));
            notifyPropertyChanged(0xbd);
        }
        else {
            this.passwordValid = true;
            this.setPasswordInvalid(false);
        }

        notifyPropertyChanged(0xc0);
        notifyPropertyChanged(0x19a);
        this.updateFormValidity();
        CharSequence currentPassword = this.signUpRequest.getPassword();
        this.passwordNotEmpty = currentPassword.length() > 0;
        notifyPropertyChanged(0x26a);
    }

    public final boolean isIconThreeAvailable() {
        return this.emailAvailable;
    }

    /**
     * On focus, setFieldError runs with hasError false and the invalid-password message. The
     * footer then shows that message while the flags are false, and errorList is cleared because
     * passwordInvalid is false.
     */
    public final void onPasswordFocusChange(View view, boolean hasFocus) {
        AppCompatEditText editText = (AppCompatEditText)view;
        if(hasFocus) {
            this.setFieldError(false, ValidationMessages.Companion.invalidPassword());
        }
    }

    public final void navigateToOnboarding() {
        SignUpView view = this.signUpView;
        view.openOnboarding();
    }

    public final boolean isEmailInvalid() {
        return this.emailFieldValid;
    }

    /**
     * Checks only inputValid from validateCredentials and connectivity, not formValid, before
     * building and sending the email sign-up.
     */
    public final void onSubmitClick() {
        this.validateCredentials();
        if (this.inputValid) {
            if (NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
                this.submitEmailSignUp(this.buildEmailSignUpRequest());
            } else {
                ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
            }
        }
    }

    public final String getFooterMessage() {
        return this.errorMessage;
    }

    public final String getEmailError() {
        return this.emailError;
    }

    public final void onLoginClick() {
        SignUpView view = this.signUpView;
        view.openSignIn();
    }

    public final String getUsernameError() {
        return this.usernameError;
    }

    /**
     * Does not notify; the callers raise the binding notifications themselves.
     */
    public final void setEmailAvailable(boolean available) {
        this.emailAvailable = available;
    }

    public final boolean isConfirmPasswordInvalid() {
        return this.passwordInvalid;
    }

    /**
     * Does not notify; callers refresh the binding after setting it.
     */
    public final void setEmailFieldValid(boolean valid) {
        this.emailFieldValid = valid;
    }

    public final boolean isEmailErrorVisible() {
        return this.emailOk;
    }

    /**
     * Every footer change notifies the binding, unlike setEmailError.
     */
    public final void setErrorMessage(String value) {
        this.errorMessage = value;
        notifyPropertyChanged(0xbd);
    }

    public final boolean isUsernameInvalid() {
        return this.usernameInvalid;
    }

    public final void setEmailError(String value) {
        this.emailError = value;
    }

    public final CallbackManager getFacebookCallbackManager() {
        return this.facebookCallbackManager;
    }

    /**
     * Notifies on every change, so the name error text refreshes without the caller raising a
     * notification.
     */
    public final void setUsernameError(String value) {
        this.usernameError = value;
        notifyPropertyChanged(0xbf);
    }

    public final TextParcel getSocialListener() {
        return this.socialListener;
    }

    /**
     * Notifies on every change; setFieldError and onPasswordChanged both use it.
     */
    public final void setPasswordInvalid(boolean invalid) {
        this.passwordInvalid = invalid;
        notifyPropertyChanged(0xc0);
    }

    public final boolean isPasswordVisible() {
        return this.passwordVisible;
    }

    /**
     * Does not notify; the email check callback raises its own notifications.
     */
    public final void setEmailOk(boolean ok) {
        this.emailOk = ok;
    }

    public final boolean isFooterError() {
        return this.nameFieldValid;
    }

    /**
     * Notifies on every change, which redraws the name field's error state.
     */
    public final void setUsernameInvalid(boolean invalid) {
        this.usernameInvalid = invalid;
        notifyPropertyChanged(0xc2);
    }

    public final LoginManager getLoginManager() {
        return this.loginManager;
    }

    public final void setFacebookCallbackManager(CallbackManager callbackManager) {
        this.facebookCallbackManager = callbackManager;
    }

    public final boolean isUsernameErrorVisible() {
        return this.usernameFieldValid;
    }

    public final void clearSignOutState(Boolean signedIn) {
    }

    public final boolean isPasswordInvalid() {
        return this.passwordFieldValid;
    }

    public final void setLoginManager(LoginManager manager) {
        this.loginManager = manager;
    }

    public final boolean isIconFourAvailable() {
        return this.passwordValid;
    }

    public final void setUsernameFieldValid(boolean valid) {
        this.usernameFieldValid = valid;
    }

    public final void setUserName(String name) {
        this.userName = name;
    }

    public final EmailRequest getEmailRequest() {
        return this.emailRequest;
    }

    public final void setUsernameAvailable(boolean available) {
        this.usernameAvailable = available;
    }

    public final String getSessionLogPrefix() {
        return this.sessionLogPrefix;
    }

    public final boolean isPasswordToggleVisible() {
        return this.passwordNotEmpty;
    }

    public final SignUpView getSignUpView() {
        return this.signUpView;
    }

    public final String getUserIdLogPrefix() {
        return this.userIdLogPrefix;
    }

    /**
     * The privacy-policy link under the terms check box.
     */
    public final void onPrivacyPolicyClick() {
        SignUpView view = this.signUpView;
        view.showPrivacyPolicy();
    }

    /**
     * The terms-of-service link under the terms check box.
     */
    public final void onTermsOfServiceClick() {
        SignUpView view = this.signUpView;
        view.showTermsOfService();
    }

    public final void onBackClick() {
        SignUpView view = this.signUpView;
        view.openLogin();
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Only resultCode Activity.RESULT_OK is forwarded to the view's Facebook handling. Any other
     * code just hides loading. A null intent is ignored, and any exception is logged at debug
     * level and not rethrown.
     */
    public final void handleActivityResult(Intent intent, int resultCode, int requestCode) {
        // requestCode is not compared here; it is only passed through to the view with the intent.
        if(intent != null) {
            try {
                if(resultCode == Activity.RESULT_OK) {
                    if(this.signUpView != null) {
                        this.signUpView.hideLoading();
                    }

                    SignUpView view = this.signUpView;
                    if(view != null) {
                        view.handleFacebookResult(intent, resultCode, requestCode);
                    }
                }
                else if(this.signUpView != null) {
                    this.signUpView.hideLoading();
                }
            }
            catch(Exception exception) {
                Log.d("SignUp viewModel", "#===> Exception in signInResultFromFacebookIntent" + exception.getMessage());
            }
        }
    }

    public final boolean isIconTwoAvailable() {
        return this.usernameAvailable;
    }

    /**
     * Pulls the Google result out of the returned intent; handleGoogleSignInResult then continues
     * or reports failure.
     */
    public final void handleGoogleSignInIntent(Intent intent) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
        this.handleGoogleSignInResult(result);
    }

    public final FirstNameRequest getUsernameRequest() {
        return this.usernameRequest;
    }

    /**
     * Posts the connectivity check and Facebook login after delayMillis on a Handler bound to the
     * calling thread's Looper, so this must be called on a thread that has one.
     */
    public final void scheduleFacebookLogin() {
        new Handler().postDelayed(() -> onFacebookLoginClickedCheck(SignUpViewModel.this), delayMillis);
    }
}
