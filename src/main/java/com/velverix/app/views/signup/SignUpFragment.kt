/*
 * Runs the sign-up screen, binding a SignUpViewModel as its presenter and answering the
 * presenter's SignUpView callbacks with navigation, toasts and progress dialogs. onCreateView must
 * run first, because it creates the binding, the presenter, the Facebook callback manager and the
 * Google client that later methods use with non-null assertions. Activity results go to one of two
 * places: request code 430 goes to the presenter's Google handler, and every other code goes to
 * its generic handler. The web sign-in opens a WebView dialog whose inner client catches the
 * callback redirect and stores its query values in shared fields. It then either fetches the
 * current user or asks for a name and sends a RegisterRequest.
 */
package com.velverix.app.views.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.FormBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.signup.SignUpViewModel
import com.velverix.app.views.emailverify.EmailVerificationActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.login.LoginActivity
import com.velverix.app.views.onboarding.OnBoardingActivity
import com.velverix.app.views.updateprofile.UpdateProfileActivity
import com.velverix.app.views.webview.CustomWebViewActivity
import app.database.DbPreferences
import app.db.UsersDatabase
import app.dialog.DialogHelper
import app.deviceid.DeviceId
import app.logging.AppLogger
import app.model.device.DeviceInfo
import app.model.request.RegisterRequest
import app.model.response.LoginResponse
import app.model.response.UserProfile
import app.progressdialog.ProgressDialogFragment
import app.time.TimeZones
import app.ui.toast.ToastUtils
import app.core.utils.navigation.NavigationHelper
import java.util.Calendar
import java.util.UUID

class SignUpFragment : VideoUploadFragment(), SignUpView, ToolbarEventListener,
    GoogleApiClient.OnConnectionFailedListener, DialogHelper.SignInListener {
    /**
     * appleDialog is replaced on each openAppleSignIn call. The WebView client dismisses
     * whichever dialog was created last.
     */
    lateinit var appleDialog: Dialog
    /**
     * These three are set only by handleRedirectUrl, so reading them before a callback redirect
     * has arrived throws UninitializedPropertyAccessException.
     */
    lateinit var appleClientSecret: String
    lateinit var appleAuthCode: String
    lateinit var userId: String

    private lateinit var mLoginManager: LoginManager
    private var presenter: SignUpViewModel? = null
    private lateinit var facebookCallbackManager: CallbackManager
    private lateinit var fragmentSingUpBinding: FormBinding
    /**
     * Set to true when the fragment's arguments contain the continue-to-signup key, and read by
     * onCloseClicked to choose how the screen closes.
     */
    private var hasSignUpArguments: Boolean = false

    /**
     * Combines the text class and sentence-capitalisation flags with a bitwise or. It runs after
     * inflation in onCreateView, so it overrides any input type the layout sets for these two
     * fields.
     */
    private fun applyPasswordInputTypes() {
        fragmentSingUpBinding.nameInput.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

        fragmentSingUpBinding.passwordInput.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentSingUpBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_signup,
            container,
            false
        )

        // The presenter keeps this fragment as its view, and later calls such as presenter!!
        // assume this line has already run.
        presenter = SignUpViewModel(requireContext(), this)

        fragmentSingUpBinding.viewModel = presenter
        fragmentSingUpBinding.toolbar.setToolbarListener(this)

        applyPasswordInputTypes()

        // Forces the viewModel binding to apply now rather than on the next frame, so the views
        // are populated before they are returned.
        fragmentSingUpBinding.executePendingBindings()

        // This manager is handed to the presenter in onViewCreated and later receives results
        // through handleFacebookResult. The Google client below is initialised only when the
        // fragment is attached to an activity.
        facebookCallbackManager = CallbackManager.Factory.create()
        mLoginManager = LoginManager.getInstance()
        (activity)?.let { presenter!!.initGoogleClient(it, this) }

        arguments?.let {
            // Only the presence of the key matters; its value is never read.
            if (it.containsKey(Constants.continueToSignupKey)) {
                hasSignUpArguments = true
                fragmentSingUpBinding.linkText.text = getString(R.string.sign_up_to_continue_label)
            }
        }

        return fragmentSingUpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.initFacebookSdk(context, facebookCallbackManager, mLoginManager)
    }

    override fun setPasswordVisible(visible: Boolean) {
        // A true flag shows the password in plain text and a false one masks it. Changing the
        // transformation resets the cursor, so it is moved back to the end of the text.
        fragmentSingUpBinding.passwordConfirmInput.transformationMethod = if (visible) null else PasswordTransformationMethod()
        fragmentSingUpBinding.passwordConfirmInput.setSelection(fragmentSingUpBinding.passwordConfirmInput.text.toString().length)
    }

    override fun showPrivacyPolicy() {
        val bundle = Bundle()
        bundle.putString("KEY_WEB_VIEW_URL", "https://app.example/m-privacy-policy")
        // The page address travels to CustomWebViewActivity under the "KEY_WEB_VIEW_URL" bundle
        // key, and showTermsOfService uses the same key.
        navigateReplacing(context as BaseActivity, CustomWebViewActivity::class.java, bundle)
    }

    override fun onSearchClicked() {
    }

    override fun launchGoogleSignIn() {
        presenter!!.startGoogleSignIn(activity, this)
    }

    /**
     * Opened with continue-to-signup arguments, the screen navigates back and then finishes its
     * activity. Otherwise it navigates back, starts HomeActivity and finishes every activity below
     * it in the task with the same affinity.
     */
    override fun onCloseClicked() {
        if (hasSignUpArguments) {
            NavigationHelper.navigateBack(context as Activity)
            onToolbarBackClicked()
        } else {
            NavigationHelper.navigateBack(context as Activity)
            navigateTo(context as BaseActivity, HomeActivity::class.java, null)
            requireActivity().finishAffinity()
        }
    }

    override fun openLogin() {
        navigateReplacing(context as BaseActivity, LoginActivity::class.java, null)
    }

    /**
     * Signing in and logging in both lead to the same LoginActivity screen.
     */
    override fun openSignIn() {
        openLogin()
    }

    override fun openOnboarding() {
        navigateTo(context as BaseActivity, OnBoardingActivity::class.java, null)
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun showEmailVerification() {
        val bundle = Bundle()
        // The non-null assertion throws if the email field's text is null. The address is passed
        // under the "email" key.
        bundle.putString("email", fragmentSingUpBinding.emailInput.text!!.toString())
        navigateTo(context as BaseActivity, EmailVerificationActivity::class.java, bundle)
        // finishAffinity removes this activity and the ones below it that share its affinity, so
        // pressing Back from verification does not return to sign-up.
        requireActivity().finishAffinity()
    }

    override fun onLoggedIn(response: LoginResponse) {
        UsersDatabase.saveUser(requireActivity(), response)
    }

    override fun onGoogleSignInFinished(success: Boolean, account: GoogleSignInAccount?) {
        AppLogger.log(account.toString())
    }

    /**
     * Hides any progress dialog before showing the failure toast, so the spinner does not stay on
     * screen.
     */
    override fun onCancel() {
        hideLoading()
        ToastUtils.showLongToast(requireContext(), getString(R.string.login_failed))
    }

    override fun requestMissingDetails(signInAccount: GoogleSignInAccount) {
        // Passes this fragment as the SignInListener, so the dialog's confirmation comes back
        // through onConfirm below with the names and email the user edited.
        DialogHelper.showPrefilledLoginDialog(requireContext(), signInAccount, this)
    }

    override fun onConfirm(firstName: String, lastName: String, email: String, signInAccount: GoogleSignInAccount) {
        presenter!!.signUpWithGoogle(firstName, lastName, email, signInAccount)
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        AppLogger.log("$result")
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(context, message)
    }

    override fun openHome() {
        navigateTo(context as BaseActivity, HomeActivity::class.java, null)
        requireActivity().finishAffinity()
    }

    /**
     * Unlike openProfileSetupForUser, this keeps the current activity on the back stack and sends
     * the user model to OnBoardingActivity.
     */
    override fun openProfileSetup(response: LoginResponse) {
        val bundle = Bundle()
        bundle.putSerializable("USER_MODEL", response.user)
        navigateTo(context as BaseActivity, OnBoardingActivity::class.java, bundle)
    }

    override fun openProfileSetupForUser(user: UserProfile) {
        val bundle = Bundle()
        bundle.putSerializable("USER_MODEL", user)
        navigateTo(context as BaseActivity, UpdateProfileActivity::class.java, bundle)
        requireActivity().finishAffinity()
    }

    override fun showTermsOfService() {
        val bundle = Bundle()
        bundle.putString("KEY_WEB_VIEW_URL", "https://app.example/m-terms-of-service")
        navigateReplacing(context as BaseActivity, CustomWebViewActivity::class.java, bundle)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun hideLoading() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun openAppleSignIn(appleUrl: String) {
        // Each call creates a new dialog and WebView. JavaScript and popup windows are enabled so
        // the remote sign-in page can run its scripts.
        appleDialog = Dialog(requireActivity())
        val webView = WebView(requireActivity())
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleAuthWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webView.loadUrl(appleUrl)
        appleDialog.setContentView(webView)
        appleDialog.show()

    }

    override fun showLoading() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun onTermsSwitchClicked() {
        super.hideKeyboard(fragmentSingUpBinding.passwordConfirmInput)
    }

    /**
     * Code 430 goes to the Google handler. Any other code goes to the presenter together with
     * resultCode and requestCode, and data may be null on either path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Google sign-in result
        if (requestCode == 430) {
            presenter!!.handleGoogleSignInIntent(data)
        } else {
            presenter!!.handleActivityResult(data, resultCode, requestCode)
        }
    }

    override fun handleFacebookResult(data: Intent, resultCode: Int, requestCode: Int) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Signs out of Google on every pause, so the next Google sign-in starts with no cached
        // account, and clears focus so no field keeps the keyboard.
        presenter?.signOutGoogle()
        requireActivity().window.decorView.clearFocus()
    }

    /**
     * Declared inner so it can use the fragment's presenter, the shared fields and appleDialog. It
     * is also the NameListener for the name dialog that handleRedirectUrl may show.
     */
    inner class AppleAuthWebViewClient : WebViewClient(), DialogHelper.NameListener {

        @SuppressLint("LongLogTag")
        private fun handleRedirectUrl(url: String) {
            val uri = Uri.parse(url)
            val success = uri.getQueryParameter("success")

            if (success == "true") {
                val sessionToken = uri.getQueryParameter("sessionToken") ?: ""
                if (sessionToken.isNotEmpty()) {
                    val pref = DbPreferences.getInstance()
                    pref.putString(requireContext(), "SESSION_TOKEN", sessionToken)


                    appleAuthCode = uri.getQueryParameter("code") ?: ""

                    appleClientSecret = uri.getQueryParameter("client_secret") ?: ""


                    userId = uri.getQueryParameter("userId") ?: ""
                    Log.i("User Id ", userId)

                    // When no FCM token is saved, the device token is a random UUID string
                    // followed directly by the current time in milliseconds.
                    val fcmToken = pref.getString(context!!, "FCM_TOKEN", "")
                    if (fcmToken.isNotEmpty()) {
                        presenter!!.fetchCurrentUserWithToken(fcmToken)
                    } else {
                        presenter!!.fetchCurrentUserWithToken(
                            UUID.randomUUID().toString() + Calendar.getInstance()
                                .timeInMillis
                        )
                    }
                } else {
                    appleAuthCode = uri.getQueryParameter("code") ?: ""

                    appleClientSecret = uri.getQueryParameter("client_secret") ?: ""

                    userId = uri.getQueryParameter("userId") ?: ""
                    Log.i("User Id ", userId)

                    DialogHelper.showAppleForceLoginDialog(
                        requireContext(), this
                    )
                }
            } else if (success == "false") {
                showError(getString(R.string.places_try_again))
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

            val params = view?.layoutParams
            params?.height = (rect.height() * 0.9f).toInt();
            view?.layoutParams = params;
        }

        /**
         * Every URL returns true, so the WebView never loads anything itself. Callback URLs are
         * parsed, and any other URL only shows an error. The dialog closes only when the URL
         * carries a success parameter.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {

            val url = request!!.url.toString()
            return when {
                url.startsWith(APPLE_CALLBACK_URL) -> {
                    handleRedirectUrl(request.url.toString())
                    if (request.url.toString().contains("success=")) {
                        appleDialog.dismiss()
                    }
                    true
                }
                else -> {
                    showError(getString(R.string.places_try_again))
                    true
                }
            }
        }

        /**
         * This String overload is the older entry point. Unlike the request overload, it returns
         * false for URLs other than the callback, which lets the WebView load them normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(APPLE_CALLBACK_URL)) {

                handleRedirectUrl(url)

                if (url.contains("success=")) {
                    appleDialog.dismiss()
                }
                return true
            }
            return false
        }

        override fun onConfirm(firstName: String, lastName: String, email: String) {
            // The progress dialog shown here is hidden through hideLoading, which the outer onCancel
            // calls.
            ProgressDialogFragment.show(activity as BaseActivity?)
            val deviceInfo = DeviceInfo()
            deviceInfo.setDeviceName(DeviceId.getDeviceName(requireContext()))
            deviceInfo.setDeviceType("android")
            val pref = DbPreferences.getInstance()
            val fcmToken = pref.getString(requireContext(), "FCM_TOKEN", "")
            // Uses the same fallback as handleRedirectUrl: the saved FCM token if present, or else
            // a random UUID followed by the current time in milliseconds.
            deviceInfo.setDeviceToken(if (fcmToken.isNotEmpty()) {
                fcmToken
            } else UUID.randomUUID()
                .toString() + Calendar.getInstance().timeInMillis)
            val request = RegisterRequest()
            request.setDeviceInfo(deviceInfo)
            request.email = email
            // userId and appleAuthCode were stored by handleRedirectUrl before it showed the name
            // dialog, so both are initialised by the time this runs.
            request.setAppleId(userId)
            request.token = appleAuthCode
            request.setTimeZone(TimeZones.getDefaultZoneId())
            request.firstName = firstName
            request.lastName = lastName

            presenter!!.signUpWithAppleRequest(request)
        }

        /**
         * Only shows a toast; it does not hide a progress dialog, because this listener shows one
         * only on confirm.
         */
        override fun onCancel() {
            ToastUtils.showLongToast(requireContext(), getString(R.string.login_failed))
        }
    }

    companion object {
        /**
         * Compared with startsWith, so a callback URL that carries a query string still matches,
         * and its parameters are then parsed by handleRedirectUrl.
         */
        private const val APPLE_CALLBACK_URL =
            "https://functions.example/ProdcloudFn8795638/api/v1/apple/callback"

        /**
         * The data bundle may be null, and then the fragment runs without continue-to-signup mode.
         */
        fun newInstance(data: Bundle?): SignUpFragment {
            val signUpFragment = SignUpFragment()
            signUpFragment.arguments = data
            return signUpFragment
        }
    }
}
