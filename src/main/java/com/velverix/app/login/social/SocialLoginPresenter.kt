/*
 * Runs the login screen as a data-binding presenter for three sign-in paths. Email login validates
 * the form, checks connectivity and sends the reusable emailRequest with fresh device info.
 * Facebook and Google logins fill the shared socialModel and try a provider login, and a not-found
 * answer turns into a sign-up whose provider is chosen by facebookPending. Apple sign-in only
 * builds an authorize URL for the view to open. Every success stores session and profile values in
 * DbPreferences, sends analytics and routes the view. initFacebook must run before the Facebook
 * flow, and configureGoogleSignIn must build a client before startGoogleSignIn.
 */
package com.velverix.app.login.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentActivity
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.analytics.events.SportLabels
import app.event.model.LoginEventModel
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.network.calls.DataCallback
import app.model.device.DeviceInfo
import app.model.request.LoginRequest
import app.model.request.RegisterRequest
import app.model.request.SocialLoginRequest
import app.model.response.LoginResponse
import app.model.response.UserProfile
import auth.proxy.AuthenticationApiProxy
import base.core.data.remote.api.social.model.response.FacebookResponseModel
import app.facebook.ProfileCallback
import app.model.profile.TextParcel
import profile.proxy.ProfileApiProxy
import app.database.DbPreferences
import app.deviceid.DeviceId
import app.facebook.FacebookLogin
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.time.TimeZones
import app.ui.toast.ToastUtils
import app.base.utils.validation.ErrorMessageFormatter
import app.base.utils.validation.ValidationMessages
import app.base.utils.validation.Validators
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.views.login.LoginFragment
import com.velverix.app.views.login.LoginLoadingListener
import com.velverix.app.views.login.LoginView
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar
import java.util.UUID

/**
 * Keeps the form state as bindable properties and drives every sign-in flow. loginView may be
 * null: calls made with ?. then do nothing, while the calls that use !! throw.
 */
class SocialLoginPresenter(
    private val context: Context,
    private val loginView: LoginView?
) : BaseObservable() {

    /**
     * Delay in milliseconds before scheduleFacebookLogin checks connectivity and starts the
     * Facebook flow.
     */
    private val delayMillis = 300L
    /**
     * Filled keystroke by keystroke from onEmailInput and onPasswordInput, then given device info
     * by buildLoginRequest. The same instance is reused for every attempt.
     */
    private var emailRequest = LoginRequest()
    /**
     * Reused registration body that buildAccountRequest refills for each social sign-up. Each
     * provider id is overwritten, so none from an earlier attempt remains.
     */
    private var socialRequest = RegisterRequest()
    /**
     * Shared by the Facebook and Google flows. Whichever flow ran last owns its contents when
     * handleSocialCheck passes it on to registration.
     */
    private var socialModel = SocialLoginRequest()
    /**
     * One device record shared by every request builder. Each builder sets its name, type and
     * token again before attaching it.
     */
    private var deviceInfo = DeviceInfo()
    /**
     * Collects formatted error messages. updateFieldErrors shows its first entry while showErrors
     * is true and empties it otherwise.
     */
    private var errorList = ArrayList<String>()
    /**
     * Starts true and flips in togglePasswordVisibility only when a password has been typed.
     */
    private var passwordVisible = true
    /**
     * Recomputed by updateFormValidity at the end of every updateFieldErrors call and exposed
     * through getIsValid.
     */
    private var formValid = false
    /**
     * True while the typed password is non-empty; set by onPasswordInput.
     */
    private var hasInput = false
    /**
     * Both field-error flags are written together by updateFieldErrors from its first argument.
     */
    private var showEmailError = false
    private var showPasswordError = false
    /**
     * Text bound to the error label. setErrorMessage writes it and notifies binding id 189.
     */
    private var errorMessage = ""
    private var showErrors = false
    /**
     * Built as first name, a space, then last name, e.g. "Ana" and "Lee" give "Ana Lee", and
     * stored under USER_NAME.
     */
    private var userName: String? = null
    /**
     * Set to true by scheduleFacebookLogin and false by onGoogleSignInClicked. handleSocialCheck
     * passes it as isFacebook, so it picks which provider id goes into the sign-up body.
     */
    private var facebookPending = false
    /**
     * Both managers are assigned only in initFacebook. startFacebookLogin reads them, so reading
     * them before initFacebook throws UninitializedPropertyAccessException.
     */
    lateinit var facebookCallbackManager: CallbackManager
    lateinit var mLoginManager: LoginManager
    /**
     * Set when a Google sign-in succeeds. Read with !! when a login or sign-up reports a missing
     * first name, last name or email.
     */
    private var googleAccount: GoogleSignInAccount?=null
    /**
     * Prefixes for the session and user-id log lines written after each successful login.
     */
    private var sessionPrefix = "Session =====>"
    private var userIdPrefix = "UserId =====>"
    /**
     * Assigned in startAppleSignIn right before it is read.
     */
    private lateinit var appleAuthURLFull: String
    /**
     * Receives the Google email on sign-in and null on sign-out. Each write uses ?., so nothing
     * happens while it is null.
     */
    private var tokenCallback: TextParcel?=null
    /**
     * Built by configureGoogleSignIn. startGoogleSignIn requires it with !!, while signOutGoogle
     * checks both that it exists and that it is connected.
     */
    private var googleApiClient: GoogleApiClient?=null

    /**
     * This cast throws ClassCastException at construction when context is not an BaseActivity.
     * Every connectivity check below casts it the same way.
     */
    init {
        (context as BaseActivity)
    }

    /**
     * Validation runs before the connectivity check, so an invalid form shows its error even
     * offline. Only a valid form with a connection shows loading and sends the request.
     */
    fun onLoginClicked() {
        if (validateLoginInput()) {
            if (NetworkUtils.isConnected(context as BaseActivity)) {
                loginView?.showLoading();
                loginWithEmail()
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * buildLoginRequest is evaluated as the last argument, so the device info it attaches is
     * refreshed before the call is made.
     */
    private fun loginWithEmail() {
        AuthenticationApiProxy.getInstance().login(
            context,
            object : DataCallback<LoginResponse> {

                override fun onError(errors: List<ApiError>?) {
                    loginView?.hideLoading()

                    // Only the first error is examined. If its message is present and its code
                    // equals the account error code, the view asks for email verification and no
                    // field error is shown.
                    if (errors?.get(0) != null &&
                        errors[0].getMessage() != null &&
                        errors[0].getCode().equals(ValidationMessages.accountErrorCode())
                    ) {
                        loginView?.showEmailVerification()
                        return
                    }

                    // showErrors is set first, but updateFieldErrors resets it to false and its
                    // loginFailed branch sets it back to true. The failure message therefore ends
                    // up displayed and kept in errorList.
                    setShowErrors(true)
                    updateFieldErrors(true, ValidationMessages.loginFailed())
                }

                // The !! calls require the response to carry a user with an active flag, account
                // type, email, Wi-Fi flag, sponsor flag and first-login flag. A response missing
                // any of these throws.
                override fun onSuccess(data: LoginResponse?) {
                    loginView?.hideLoading()

                    // An inactive account stores nothing; the view is only told that the account
                    // is inactive.
                    if (!data!!.getUser()!!.getActive()!!) {
                        loginView?.onAccountInactive()
                    } else {
                        // The view saves the response first; then the login is tracked, and the
                        // preferences are written afterwards.
                        loginView?.saveUser(data)

                        val user = data.getUser()!!
                        trackLoginEvent(user)

                        val db = DbPreferences.getInstance()

                        // A missing PayPal email is stored as an empty string, while account type
                        // and email must be present.
                        db.putString(context, "ACCOUNT_TYPE", user.getAccountType()!!)
                        db.putString(context, "RESULT_FOR_PAYPAL_EMAIL", user.getPaypalAccountEmail().orEmpty())
                        db.putString(context, "SESSION_TOKEN", data.getSessionToken())
                        db.putString(context, "USER_EMAIL", user.getEmail()!!)
                        db.putString(context, "USER_ID", user.getId().toString())
                        setUserName(user.getFirstName().toString() + " " + user.getLastName())

                        db.putString(context, "USER_NAME", getUserName().toString())
                        db.putString(
                            context,
                            "USER_PROFILE_IMAGE",
                            user.getProfileImageFileId().toString()
                        )

                        // The session token itself never goes into the log; only the prefix with a
                        // fixed placeholder does.
                        AppLogger.log(sessionPrefix + "[hidden]")

                        db.putString(
                            context,
                            "USER_FIREBASE_AUTH_TOKEN",
                            data.getFirebaseToken().toString()
                        )
                        db.putBoolean(
                            context,
                            "USER_CHECK_UPLOAD_ON_WIFE_ONLY",
                            user.getWifiUpload()!!
                        )
                        db.putBoolean(context, "user.open.sponsor", user.getOpenToSponsor()!!)

                        // Reads back the USER_ID value that was just written, so the log shows
                        // what preferences now hold.
                        AppLogger.log(userIdPrefix + db.getString(context, "USER_ID", ""))

                        // A first-time login takes priority over the image check. A returning user
                        // with a null or empty profile image id goes to profile setup, and anyone
                        // else goes home.
                        if (user.getFirstTimeLogin()!!) {
                            loginView?.onFirstLogin(data)
                        } else if (user.getProfileImageFileId().isNullOrEmpty()) {
                            loginView?.openProfileSetup(user)
                        } else {
                            loginView?.openHome()
                        }
                    }
                }
            },
            buildLoginRequest()
        )
    }

    /**
     * Every keystroke stores the text and clears errors through the noError path, which also
     * recomputes formValid.
     */
    fun onEmailInput(input: CharSequence) {
        emailRequest.setEmail(input.toString())
        updateFieldErrors(false, ValidationMessages.noError())
    }

    fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        validateOnFocus(view, hasFocus)
    }

    /**
     * Besides clearing errors, this updates hasInput and notifies binding id 618 so the binding
     * can react to an empty or filled password.
     */
    fun onPasswordInput(input: CharSequence) {
        emailRequest.setPassword(input.toString())
        updateFieldErrors(false, ValidationMessages.noError())
        hasInput = emailRequest.getPassword().isNotEmpty()
        notifyPropertyChanged(618)
    }

    fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        validateOnFocus(view, hasFocus)
    }

    /**
     * Does nothing while the password is empty. notifyChange refreshes every bound property after
     * the view is told the new visibility.
     */
    fun togglePasswordVisibility() {
        if (emailRequest.getPassword().isNotEmpty()) {
            passwordVisible = !passwordVisible
            loginView?.onPasswordVisibilityChanged(passwordVisible)
            notifyChange()
        }
    }

    fun onRegisterClicked() {
        loginView?.openSignUpOrGoBack(context)
    }

    fun setErrorMessage(message: String) {
        this.errorMessage = message
        notifyPropertyChanged(189)
    }

    fun setShowErrors(show: Boolean) {
        this.showErrors = show
        notifyPropertyChanged(192)
    }

    fun setUserName(name: String?) {
        this.userName = name
    }

    fun setProcessing(processing: Boolean) {
        notifyPropertyChanged(308)
    }

    fun setLoginState(isLoggedIn: Boolean?) {
    }

    fun onForgotPasswordClicked() {
        loginView?.openResetPassword()
    }
    fun getIsValid(): Boolean = formValid
    fun getContext(): Context = context
    fun getShowEmailError(): Boolean = showEmailError
    fun getErrorMessage(): String = errorMessage
    fun getShowErrors(): Boolean = showErrors

    /**
     * Handler() binds to the Looper of the calling thread, so the delayed block runs there after
     * 300 ms. facebookPending is set before the flow starts, so a later not-found error registers
     * with the Facebook id.
     */
    fun scheduleFacebookLogin() {
        Handler().postDelayed({
            if (NetworkUtils.isConnected(context as BaseActivity)) {
                facebookPending = true
                startFacebookLogin()
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
            }
        }, delayMillis)
    }

    fun getTokenCallback(): TextParcel? = tokenCallback

    private fun startFacebookLogin() {

        // One object serves as both LoginLoadingListener and ProfileCallback, so FacebookLogin
        // reports the logout and the profile results to the same object.
        val callback = object : LoginLoadingListener, ProfileCallback {
            // The same missing-data toast is shown whatever message comes back.
            override fun onError(message: Any?) {
                ToastUtils.showShortToast(context, context.getString(R.string.social_data_missing_error))
            }

            override fun onSuccess(value: JSONObject, accessToken: AccessToken) {
                parseFacebookResponse(value, accessToken)
            }

            override fun onLoggedOut(loggedOut: Boolean) {
                loginView?.showLoading()
                // Passing this sends the Facebook results to onSuccess and onError above.
                // onLoggedOut ignores its argument and always shows loading first.
                FacebookLogin.companion.login(context, mLoginManager, facebookCallbackManager, this)
            }
        }
        // Any earlier Facebook session is revoked first; the login itself starts when FacebookLogin
        // then calls onLoggedOut on the callback.
        FacebookLogin.companion.logout(callback)
    }

    /**
     * Gson maps the profile JSON into FacebookResponseModel. The request goes out only when first
     * name, last name and email are all non-empty; otherwise a toast is shown and socialModel is
     * left as it was.
     */
    private fun parseFacebookResponse(jsonObject: JSONObject, token: AccessToken) {

        val profile: FacebookResponseModel = Gson().fromJson(
            jsonObject.toString(),
            object : TypeToken<FacebookResponseModel>() {}.type
        )

        if (profile.getFirstName().isNullOrEmpty() ||
            profile.getLastName().isNullOrEmpty() ||
            profile.getEmail().isNullOrEmpty()
        ) {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.social_data_missing_error)
            )
            return
        }

        // The Google id is set to an empty string so that a value left in the shared model by a
        // Google attempt is not sent with Facebook data.
        socialModel.setFacebookId(profile.getId())
        socialModel.setGoogleId("")
        socialModel.setToken(token.token)
        socialModel.setFirstName(profile.getFirstName())
        socialModel.setLastName(profile.getLastName())
        socialModel.setEmail(profile.getEmail())

        deviceInfo.setDeviceName(DeviceId.getUniqueId(context))
        deviceInfo.setDeviceType("android")

        val db = DbPreferences.getInstance()
        // The Facebook access token is saved before the backend call, whatever that call returns.
        db.putString(context, "USER_FACEBOOK_TOKEN", token.token.toString())

        // Uses the saved FCM token when there is one. Otherwise the token is a random UUID
        // followed by the current epoch milliseconds, i.e. 36 characters then about 13 digits, so
        // each fallback differs.
        val fcm = db.getString(context, "FCM_TOKEN", "")
        if (fcm.isNotEmpty()) {
            deviceInfo.setDeviceToken(fcm)
        } else {
            deviceInfo.setDeviceToken(
                UUID.randomUUID().toString() +
                        Calendar.getInstance().timeInMillis
            )
        }

        socialModel.setDeviceInfo(deviceInfo)
        submitSocialLogin(socialModel)
    }

    /**
     * The cast throws ClassCastException when view is not an AppCompatEditText. Gaining focus
     * clears the errors; losing focus changes nothing.
     */
    private fun validateOnFocus(view: View, hasFocus: Boolean) {
        val field = view as AppCompatEditText

        if (hasFocus) {
            updateFieldErrors(false, ValidationMessages.noError())
        }
    }

    /**
     * The email is checked before the password, so only one message appears at a time. An invalid
     * email with an empty password shows only the invalid-email message.
     */
    private fun validateLoginInput(): Boolean {
        setProcessing(true)
        val emailValid = Validators.isValid(emailRequest.getEmail())
        val passwordValid = emailRequest.getPassword().isNotEmpty()

        if (!emailValid) {
            updateFieldErrors(true, ValidationMessages.invalidEmail())
        } else if (!passwordValid) {
            updateFieldErrors(true, ValidationMessages.emptyPassword())
        } else {
            return true
        }

        // updateFieldErrors has already set showErrors to false and emptied errorList, but
        // errorMessage still holds the branch's text. Setting showErrors to true afterwards is
        // what displays it.
        setProcessing(false)
        setShowErrors(true)
        notifyPropertyChanged(308)
        return false
    }

    // the numbers passed to notifyPropertyChanged are data binding field ids
    private fun updateFieldErrors(isEmailError: Boolean, type: String) {
        showEmailError = isEmailError
        showPasswordError = isEmailError
        // Resetting showErrors here means only the loginFailed branch ends with it true, and that
        // decides below whether errorList is kept or emptied.
        setShowErrors(false)

        when {
            type == ValidationMessages.invalidEmail() -> {
                val message = ErrorMessageFormatter.format(context, ValidationMessages.invalidEmail())
                setErrorMessage(message)
                notifyPropertyChanged(176)
                errorList.add(errorMessage)
            }

            type != ValidationMessages.emptyPassword() -> {
                if (type == ValidationMessages.noError()) {
                    val message = ErrorMessageFormatter.format(context, ValidationMessages.noError())
                    setErrorMessage(message)
                    notifyPropertyChanged(409)
                    notifyPropertyChanged(176)
                } else if (type == ValidationMessages.loginFailed()) {
                    setShowErrors(true)
                    val message = ErrorMessageFormatter.format(context, ValidationMessages.loginFailed())
                    setErrorMessage(message)
                    errorList.add(errorMessage)
                    notifyPropertyChanged(409)
                    notifyPropertyChanged(176)
                }
            }

            else -> {
                val message = ErrorMessageFormatter.format(context, ValidationMessages.emptyPassword())
                setErrorMessage(message)
                notifyPropertyChanged(409)
                errorList.add(errorMessage)
            }
        }

        // With errors shown, the label shows the oldest collected message; otherwise the list is
        // emptied, so entries from invalidEmail or emptyPassword never outlive this call.
        if (showErrors && errorList.isNotEmpty()) {
            setErrorMessage(errorList[0])
        } else {
            errorList.clear()
        }
        notifyPropertyChanged(189)
        notifyPropertyChanged(192)
        // Validity is recomputed on every error update, so each keystroke refreshes the bound
        // formValid flag.
        updateFormValidity()
    }

    /**
     * Nothing happens when no client has been built or it is not connected. The sign-out result
     * arrives later through the callback.
     */
    fun signOutGoogle() {
        val client = googleApiClient
        if (client != null && client.isConnected) {
            Auth.GoogleSignInApi.signOut(client).setResultCallback { status ->
                onGoogleSignOut(status)
            }
        }
    }

    /**
     * Requires a non-null loginView. It hides loading, clears the stored Google email through
     * tokenCallback and tells the view that no Google account is signed in.
     */
    private fun onGoogleSignOut(status: Status) {
        loginView!!.hideLoading()
        setLoginState(false)
        getTokenCallback()?.setText(null)
        loginView.onGoogleAccount(false, null)
    }

    fun getLoginView(): LoginView? = loginView

    fun getPasswordVisible(): Boolean = passwordVisible

    fun getShowPasswordError(): Boolean = showPasswordError

    fun getSessionPrefix(): String = sessionPrefix

    fun getHasInput(): Boolean = hasInput

    fun getUserIdPrefix(): String = userIdPrefix

    fun getUserName(): String? = userName

    /**
     * The cast throws if activity is null or not a BaseActivity. configureGoogleSignIn builds a
     * client only while loginFragment is visible, so googleApiClient!! throws if no client was
     * ever built.
     */
    fun startGoogleSignIn(
        activity: FragmentActivity?,
        loginFragment: LoginFragment
    ) {
        val activityRef = activity as BaseActivity
        configureGoogleSignIn(activityRef, loginFragment)
        // 430 is the request code of the Google sign-in result
        activityRef.startActivityForResult(
            Auth.GoogleSignInApi.getSignInIntent(googleApiClient!!),
            430
        )
    }

    /**
     * The managers are stored before the SDK starts, so they are ready for startFacebookLogin. The
     * block passed to sdkInitialize logs the access-token status once initialization completes.
     */
    fun initFacebook(
        context: Context?,
        facebookCallbackManager: CallbackManager,
        mLoginManager: LoginManager
    ) {
        this.facebookCallbackManager = facebookCallbackManager
        this.mLoginManager = mLoginManager
        FacebookSdk.sdkInitialize(context!!) {
            logFacebookStatus()
        }
    }

    /**
     * When the fragment is visible, any earlier client is released from auto-management and
     * disconnected before a new one is built, so the activity does not manage two clients. When it
     * is hidden, the old client stays.
     */
    fun configureGoogleSignIn(
        activity: FragmentActivity,
        loginFragment: LoginFragment
    ) {
        if (loginFragment.isVisible) {
            googleApiClient?.stopAutoManage(activity)
            googleApiClient?.disconnect()

            // Requests the email and an ID token. buildSocialRequest later sends account.idToken
            // as the request token.
            val gso = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).apply {
                requestEmail()
                requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            }.build()

            // enableAutoManage ties the client to the activity's lifecycle and takes loginFragment
            // as its connection-failure listener.
            googleApiClient = GoogleApiClient.Builder(context)
                .enableAutoManage(activity, loginFragment)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
        }
    }

    /**
     * Prints to standard output, not to AppLogger, whether a Facebook access token currently
     * exists.
     */
    private fun logFacebookStatus() {
        val status = if (AccessToken.getCurrentAccessToken() == null)
            "not logged in yet"
        else
            "Logged in"

        println(status)
    }

    /**
     * Registers this device with the given push token. On success the token is stored under
     * USER_FIREBASE_AUTH_TOKEN and fetchCurrentUser continues the flow, hiding loading when it
     * finishes.
     */
    fun sendPushToken(token: String) {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            loginView!!.showLoading()
            val deviceInfo = DeviceInfo().apply {
                setDeviceName(DeviceId.getUniqueId(context))
                setDeviceType("android")
                setDeviceToken(token)
            }

            ProfileApiProxy.getInstance().registerDevice(
                context,
                object : DataCallback<ApiError2> {
                    override fun onSuccess(data: ApiError2?) {
                        DbPreferences.getInstance().putString(context, "USER_FIREBASE_AUTH_TOKEN", token)

                        fetchCurrentUser()
                        AppLogger.log("PushNotification=====> Refreshed token sent to backend successfully using API.")
                    }

                    override fun onError(errors: List<ApiError>?) {
                        loginView!!.hideLoading()
                        // Shows only the first error's message; with a null list the text shown is
                        // "null".
                        loginView.showMessage(errors?.get(0)?.getMessage().toString())
                    }
                },
                deviceInfo
            )
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Loads the signed-in profile and refreshes the stored id, name and image. Unlike the login
     * callbacks, it routes only on the profile image and has no first-login case.
     */
    fun fetchCurrentUser() {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            ProfileApiProxy.getInstance().getCurrentUser(context, object : DataCallback<UserProfile> {
                override fun onError(errors: List<ApiError>?) {
                    loginView!!.hideLoading()
                    loginView.showMessage(errors?.get(0)?.getMessage().toString())
                }

                override fun onSuccess(response: UserProfile?) {
                    loginView!!.hideLoading()
                    // trackLoginEvent needs a non-null profile, so a success with no body throws
                    // here.
                    trackLoginEvent(response!!)
                    DbPreferences.getInstance().putString(
                        context,
                        "USER_ID",
                        response.getId().toString()
                    )

                    val name = response.getFirstName().toString() + " " + response.getLastName()
                    setUserName(name)
                    DbPreferences.getInstance()
                        .putString(context, "USER_NAME", getUserName().toString())
                    DbPreferences.getInstance().putString(
                        context,
                        "USER_PROFILE_IMAGE",
                        response.getProfileImageFileId().toString()
                    )

                    AppLogger.log(sessionPrefix + "[hidden]")
                    AppLogger.log(
                        userIdPrefix +
                                DbPreferences.getInstance().getString(context, "USER_ID", "")
                    )

                    // A null or empty image id sends the user to profile setup; anything else goes
                    // home.
                    if (response.getProfileImageFileId().isNullOrEmpty()) {
                        loginView.openProfileSetup(response)
                    } else {
                        loginView.openHome()
                    }
                }
            })
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * The parameters come in the order data, resultCode, requestCode. A null intent returns
     * without hiding loading. Exceptions thrown while handing the result to the view are logged
     * and swallowed.
     */
    fun onFacebookActivityResult(data: Intent?, resultCode: Int, requestCode: Int) {
        if (data == null) return

        try {
            if (resultCode == Activity.RESULT_OK) {
                loginView?.hideLoading()
                loginView?.handleResult(data, resultCode, requestCode)
            } else {
                loginView?.hideLoading()
            }
        } catch (exception: Exception) {
            Log.d("Gallery Utils", "#===> Exception in signInResultFromFacebookIntent" + exception.message)
        }
    }

    /**
     * Checks only that both fields are non-empty, not the email format. Email "a" with password
     * "x" makes formValid true, yet validateLoginInput still rejects that email.
     */
    private fun updateFormValidity() {
        formValid = emailRequest.getPassword().isNotEmpty() && emailRequest.getEmail().isNotEmpty()
        notifyPropertyChanged(56)
    }

    /**
     * Both data and the parsed result are required with !!, so a null intent throws before any
     * view update.
     */
    fun handleGoogleSignInIntent(data: Intent?) {
        val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data!!)
        onGoogleSignInIntent(result!!)
    }

    /**
     * A failed result hides loading and tells the view no account is available. loginView must be
     * non-null in that branch.
     */
    private fun onGoogleSignInIntent(result: GoogleSignInResult) {
        if (result.isSuccess) {
            // Get account information
            val account = result.signInAccount
            tokenCallback?.setText(account?.email)
            googleAccount = account
            loginView?.showLoading()
            // The first step is loginWithGoogle. A not-found error leads to registration with
            // facebookPending as set by the last button press.
            submitSocialAccount(buildSocialRequest(account))
        } else {
            loginView?.hideLoading()
            loginView!!.onGoogleAccount(false, null)
        }
    }

    /**
     * Retries the Google login with the names and email the user typed, replacing the account's
     * own values. facebookPending is left as it is, so a not-found error still registers through
     * the Google branch.
     */
    fun completeGoogleSignIn(
        firstName: String,
        lastName: String,
        email: String,
        signInAccount: GoogleSignInAccount
    ) {
        tokenCallback?.setText(signInAccount.email)
        loginView?.showLoading()
        submitSocialAccount(buildGoogleRequest(signInAccount, firstName, lastName, email))
    }

    /**
     * Refreshes the shared device info with the same FCM-or-fallback token rule used by the social
     * builders, then attaches it to emailRequest.
     */
    private fun buildLoginRequest(): LoginRequest {
        deviceInfo.setDeviceName(DeviceId.getUniqueId(context))
        deviceInfo.setDeviceType("android")

        val db = DbPreferences.getInstance()
        val fcm = db.getString(context, "FCM_TOKEN", "")

        if (fcm.isNotEmpty()) {
            deviceInfo.setDeviceToken(fcm)
        } else {
            deviceInfo.setDeviceToken(
                UUID.randomUUID().toString() +
                        Calendar.getInstance().timeInMillis
            )
        }

        emailRequest.setDeviceInfo(deviceInfo)

        return emailRequest
    }

    /**
     * Social sign-ups send an empty password. Only the chosen provider id is copied and the others
     * are set to "". With isFacebook false, the Facebook and Apple ids become "" and the Google id
     * comes from the request.
     */
    private fun buildAccountRequest(
        request: SocialLoginRequest,
        isFacebook: Boolean
    ): RegisterRequest {

        socialRequest.setFirstName(request.getFirstName())
        socialRequest.setLastName(request.getLastName())
        socialRequest.setEmail(request.getEmail())
        socialRequest.setPassword("")

        if (isFacebook) {
            socialRequest.setFacebookId(request.getFacebookId())
            socialRequest.setGoogleId("")
            socialRequest.setAppleId("")
        } else {
            socialRequest.setFacebookId("")
            socialRequest.setAppleId("")
            socialRequest.setGoogleId(request.getGoogleId())
        }

        socialRequest.setToken(request.getToken())
        // The device's default time-zone id is sent with each sign-up.
        socialRequest.setTimeZone(
            TimeZones.getDefaultZoneId()
        )

        deviceInfo.setDeviceName(DeviceId.getUniqueId(context))
        deviceInfo.setDeviceType("android")

        val db = DbPreferences.getInstance()
        val fcm = db.getString(context, "FCM_TOKEN", "")

        if (fcm.isNotEmpty()) {
            deviceInfo.setDeviceToken(fcm)
        } else {
            deviceInfo.setDeviceToken(
                UUID.randomUUID().toString() +
                        Calendar.getInstance().timeInMillis
            )
        }

        socialRequest.setDeviceInfo(deviceInfo)

        return socialRequest
    }

    /**
     * Google path. Unlike email login, no active-account or first-login check is made. Errors go
     * straight to handleSocialCheck without hiding loading, because a not-found error goes on to
     * registration.
     */
    private fun submitSocialAccount(request: SocialLoginRequest) {

        AuthenticationApiProxy.getInstance().loginWithGoogle(
            context,
            object : DataCallback<LoginResponse> {

                override fun onSuccess(data: LoginResponse?) {
                    loginView?.hideLoading()
                    loginView?.saveUser(data)

                    val user = data!!.getUser()!!
                    trackLoginEvent(user)

                    val db = DbPreferences.getInstance()

                    db.putString(context, "SESSION_TOKEN", data.getSessionToken())
                    db.putString(context, "USER_ID", user.getId().toString())
                    setUserName(
                        user.getFirstName().toString() +
                                " " +
                                user.getLastName()
                    )

                    db.putString(context, "USER_NAME", getUserName().toString())
                    db.putString(
                        context,
                        "USER_PROFILE_IMAGE",
                        user.getProfileImageFileId().toString()
                    )
                    db.putString(
                        context,
                        "USER_FIREBASE_AUTH_TOKEN",
                        data.getFirebaseToken().toString()
                    )

                    AppLogger.log(sessionPrefix + "[hidden]")
                    AppLogger.log(
                        userIdPrefix +
                                db.getString(context, "USER_ID", "")
                    )

                    if (user.getProfileImageFileId().isNullOrEmpty()) {
                        loginView?.openProfileSetup(user)
                    } else {
                        loginView?.openHome()
                    }
                }

                override fun onError(errors: List<ApiError>?) {
                    handleSocialCheck(errors, request)
                }
            },
            request
        )
    }

    /**
     * isFacebook decides which provider id the registration body keeps.
     */
    private fun registerSocialUser(
        request: SocialLoginRequest,
        isFacebook: Boolean
    ) = signUp(buildAccountRequest(request, isFacebook))

    /** Registers the account (a provider's sign-up, or Apple's with the names typed in its dialog). */
    fun signUp(account: RegisterRequest) {
        loginView?.showLoading()

        AuthenticationApiProxy.getInstance().signUp(
            context,
            object : DataCallback<LoginResponse> {

                override fun onSuccess(data: LoginResponse?) {
                    loginView?.saveUser(data)

                    val user = data!!.getUser()

                    // Provider precedence is Google, then Facebook, then Apple, then Email. A user
                    // with both a Google id and an email is reported as "Google", and one with
                    // none of these as "".
                    val type =
                        when {
                            !user!!.getGoogleId().isNullOrEmpty() -> "Google"
                            !user.getFacebookId().isNullOrEmpty() -> "Facebook"
                            !user.getAppleId().isNullOrEmpty() -> "Apple"
                            !user.getEmail().isNullOrEmpty() -> "Email"
                            else -> ""
                        }

                    // The "Sign Up" event and the people properties carry the same payload.
                    // Missing ids and emails become empty strings, while getInstance() must return
                    // a tracker.
                    MixpanelTracker.getInstance()!!.identifyAndTrack(
                        context,
                        user.getId().orEmpty(),
                        "Sign Up",
                        AnalyticsPayloads.loginAttemptJson(
                            type,
                            user.getEmail().orEmpty(),
                            user.getId().orEmpty(),
                            SportLabels.userTypeLabel(
                                user.getAccountType().orEmpty()
                            )
                        )
                    )

                    MixpanelTracker.getInstance()!!.setPeopleProperties(
                        context,
                        user.getId().orEmpty(),
                        AnalyticsPayloads.loginAttemptJson(
                            type,
                            user.getEmail().orEmpty(),
                            user.getId().orEmpty(),
                            SportLabels.userTypeLabel(
                                user.getAccountType().orEmpty()
                            )
                        )
                    )

                    loginView?.hideLoading()

                    val db = DbPreferences.getInstance()

                    db.putString(context, "SESSION_TOKEN", data.getSessionToken())
                    db.putString(context, "USER_ID", user.getId().toString())
                    db.putString(context, "USER_EMAIL", user.getEmail().toString())
                    db.putString(
                        context,
                        "USER_FIREBASE_AUTH_TOKEN",
                        data.getFirebaseToken().toString()
                    )

                    setUserName(
                        user.getFirstName().toString() +
                                " " +
                                user.getLastName()
                    )

                    db.putString(
                        context,
                        "USER_NAME",
                        getUserName().toString()
                    )

                    db.putString(
                        context,
                        "USER_PROFILE_IMAGE",
                        user.getProfileImageFileId().toString()
                    )

                    AppLogger.log(sessionPrefix + "[hidden]")

                    AppLogger.log(
                        userIdPrefix +
                                db.getString(
                                    context,
                                    "USER_ID",
                                    ""
                                )
                    )

                    // Every successful sign-up goes to the first-login screen; the image check is
                    // not used here.
                    loginView?.onFirstLogin(data)
                }

                override fun onError(errors: List<ApiError>?) {

                    loginView?.hideLoading()

                    val code = errors?.get(0)?.getCode()

                    // The same three missing-field codes as in handleSocialCheck, with the same
                    // need for googleAccount to be set. Any other first error is shown as text.
                    if (code == Constants.RequiredFirstName ||
                        code == Constants.RequiredLastName ||
                        code == Constants.RequiredEmailID
                    ) {
                        loginView!!.requestMissingDetails(googleAccount!!)
                    } else {
                        loginView?.showMessage(errors?.get(0)?.getMessage().toString())
                    }
                }
            },
            account
        )
    }

    /**
     * socialModel is one instance reused by every flow. Only the fields listed here are
     * overwritten, and the facebookId is set to "" so an earlier Facebook attempt leaves none.
     */
    private fun buildSocialRequest(account: GoogleSignInAccount?): SocialLoginRequest {

        socialModel.setFacebookId("")
        socialModel.setGoogleId(account?.id)
        socialModel.setToken(account?.idToken.toString())
        socialModel.setFirstName(account?.givenName)
        socialModel.setLastName(account?.familyName)
        socialModel.setEmail(account?.email)

        deviceInfo.setDeviceName(DeviceId.getUniqueId(context))
        deviceInfo.setDeviceType("android")

        val db = DbPreferences.getInstance()
        val fcm = db.getString(context, "FCM_TOKEN", "")

        if (fcm.isNotEmpty()) {
            deviceInfo.setDeviceToken(fcm)
        } else {
            deviceInfo.setDeviceToken(
                UUID.randomUUID().toString() +
                        Calendar.getInstance().timeInMillis
            )
        }

        socialModel.setDeviceInfo(deviceInfo)

        return socialModel
    }

    /**
     * Identical to buildSocialRequest, except the names and email come from the arguments instead
     * of the Google account.
     */
    private fun buildGoogleRequest(
        account: GoogleSignInAccount?,
        firstName: String,
        lastName: String,
        email: String
    ): SocialLoginRequest {

        socialModel.setFacebookId("")
        socialModel.setGoogleId(account?.id)
        socialModel.setToken(account?.idToken.toString())
        socialModel.setFirstName(firstName)
        socialModel.setLastName(lastName)
        socialModel.setEmail(email)

        deviceInfo.setDeviceName(DeviceId.getUniqueId(context))
        deviceInfo.setDeviceType("android")

        val db = DbPreferences.getInstance()
        val fcm = db.getString(context, "FCM_TOKEN", "")

        if (fcm.isNotEmpty()) {
            deviceInfo.setDeviceToken(fcm)
        } else {
            deviceInfo.setDeviceToken(
                UUID.randomUUID().toString() +
                        Calendar.getInstance().timeInMillis
            )
        }

        socialModel.setDeviceInfo(deviceInfo)

        return socialModel
    }

    /**
     * Provider precedence matches signUp. Country, state and city are filled only when the user
     * has a city, and each part stays "" when it is null or empty.
     */
    private fun trackLoginEvent(user: UserProfile) {
        val loginType = when {
            !user.getGoogleId().isNullOrEmpty() -> "Google"
            !user.getFacebookId().isNullOrEmpty() -> "Facebook"
            !user.getAppleId().isNullOrEmpty() -> "Apple"
            !user.getEmail().isNullOrEmpty() -> "Email"
            else -> ""
        }

        var country = ""
        var state = ""
        var city = ""

        if (user.getCity() != null) {
            country  = if (!user.getCity()!!.getCountryName().isNullOrEmpty()) user.getCity()!!.getCountryName()!! else ""
            city   = if (!user.getCity()!!.getName().isNullOrEmpty()) user.getCity()!!.getName()!! else ""
            state    = if (!user.getCity()!!.getStateName().isNullOrEmpty()) user.getCity()!!.getStateName()!! else ""
        }

        // The "Log In" event uses empty strings for a missing email or id. The people-properties
        // call below requires the id with !!, so a user without an id throws there.
        MixpanelTracker.getInstance()!!.trackForUser(
            context,
            "Log In",
            AnalyticsPayloads.loginEventJson(
                LoginEventModel(
                    loginType,
                    user.getEmail().orEmpty(),
                    user.getId().orEmpty(),
                    !user.getProfileImageFileId().isNullOrEmpty(),
                    country,
                    state,
                    city,
                    SportLabels.userTypeLabel(user.getAccountType().orEmpty()),
                    user.getBio().orEmpty(),
                    !user.getCoverImageFileId().isNullOrEmpty(),
                    !user.getPaypalAccountEmail().isNullOrEmpty()
                )
            )
        )

        MixpanelTracker.getInstance()!!.setPeopleProperties(
            context,
            user.getId()!!,
            AnalyticsPayloads.loginEventJson(
                LoginEventModel(
                    loginType,
                    user.getEmail().orEmpty(),
                    user.getId().orEmpty(),
                    !user.getProfileImageFileId().isNullOrEmpty(),
                    country,
                    state,
                    city,
                    SportLabels.userTypeLabel(user.getAccountType().orEmpty()),
                    user.getBio().orEmpty(),
                    !user.getCoverImageFileId().isNullOrEmpty(),
                    !user.getPaypalAccountEmail().isNullOrEmpty()
                )
            )
        )
    }

    /**
     * Not-found sends the request to registration and returns while loading is still shown, since
     * signUp shows it again. Every other outcome hides loading first.
     */
    private fun handleSocialCheck(
        errors: List<ApiError>?,
        request: SocialLoginRequest
    ) {
        val code = errors?.get(0)?.getCode()

        // This code is matched as a literal string, unlike the missing-field codes, which come
        // from Constants.
        if (code == "error.notFound.socialUser") {
            registerSocialUser(request, facebookPending)
            return
        }

        loginView?.hideLoading()

        when (code) {
            // These three codes go to requestMissingDetails with the stored Google account. The !!
            // needs googleAccount to have been set by onGoogleSignInIntent, or it throws. If errors is
            // null, code is null and the else branch shows the text "null".
            Constants.RequiredFirstName, Constants.RequiredLastName, Constants.RequiredEmailID -> {
                loginView!!.requestMissingDetails(googleAccount!!)
            }

            else -> {
                loginView?.showMessage(errors?.get(0)?.getMessage().toString())
            }
        }
    }

    /**
     * Facebook path. It shows loading itself; onError hides loading before handleSocialCheck, and
     * on not-found signUp shows it again.
     */
    private fun submitSocialLogin(request: SocialLoginRequest) {

        loginView?.showLoading()

        AuthenticationApiProxy.getInstance().loginWithFacebook(
            context,
            object : DataCallback<LoginResponse> {

                override fun onSuccess(data: LoginResponse?) {
                    loginView?.hideLoading()
                    loginView?.saveUser(data)

                    val user = data!!.getUser()!!
                    trackLoginEvent(user)

                    val db = DbPreferences.getInstance()

                    db.putString(context, "SESSION_TOKEN", data.getSessionToken())
                    db.putString(context, "USER_ID", user.getId().toString())
                    setUserName(user.getFirstName().toString() + " " + user.getLastName())

                    db.putString(context, "USER_NAME", getUserName().toString())
                    db.putString(
                        context,
                        "USER_PROFILE_IMAGE",
                        user.getProfileImageFileId().toString()
                    )
                    db.putString(
                        context,
                        "USER_FIREBASE_AUTH_TOKEN",
                        data.getFirebaseToken().toString()
                    )

                    AppLogger.log(sessionPrefix + "[hidden]")
                    AppLogger.log(
                        userIdPrefix + db.getString(context, "USER_ID", "")
                    )

                    // Routes on the profile image alone; there is no active-account or first-login
                    // check on this path.
                    if (user.getProfileImageFileId().isNullOrEmpty()) {
                        loginView?.openProfileSetup(user)
                    } else {
                        loginView?.openHome()
                    }
                }

                override fun onError(errors: List<ApiError>?) {
                    loginView?.hideLoading()
                    handleSocialCheck(errors, request)
                }
            },
            request
        )
    }

    /**
     * facebookPending is cleared before the view launches Google sign-in, so a not-found result
     * registers with the Google id.
     */
    fun onGoogleSignInClicked() {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            loginView?.showLoading()
            facebookPending = false

            requestGoogleSignIn()
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    private fun requestGoogleSignIn() {
        loginView?.launchGoogleSignIn()
    }

    /**
     * Each call builds a new authorize URL with a fresh random UUID as its state value, requests
     * name and email with a form_post response, and asks the view to open it. loginView must be
     * non-null.
     */
    fun startAppleSignIn() {

        if (NetworkUtils.isConnected(context as BaseActivity)) {
            val state = UUID.randomUUID().toString()

            appleAuthURLFull =
                "https://appleid.apple.com/auth/authorize?response_type=code" +
                        "&v=1.1.6" +
                        "&response_mode=form_post" +
                        "&client_id=YOUR_APPLE_SERVICE_ID" +
                        "&scope=name%20email" +
                        "&state=" + state +
                        "&redirect_uri=https://login-backend.example/api/v1/apple/callback"

            loginView!!.openAppleSignIn(appleAuthURLFull)

        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }
}
