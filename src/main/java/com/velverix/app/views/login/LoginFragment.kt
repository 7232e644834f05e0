/*
 * Runs the login screen: it owns a SocialLoginPresenter and answers its callbacks with navigation,
 * dialogs and toasts. onCreateView builds the binding, the presenter and the Facebook objects, and
 * configures Google sign-in. onViewCreated then reads two launch flags from the arguments and
 * hands the Facebook objects to the presenter, so it depends on onCreateView having run first.
 * onActivityResult sends the Google request code to the presenter's Google handler and every other
 * code to its Facebook handler. A web-based sign-in runs in a dialog WebView whose client
 * intercepts a callback URL, then either registers a push token or collects names and email before
 * calling signUp.
 */
package com.velverix.app.views.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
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
import com.velverix.app.binding.EditProfileBinding2
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.login.social.SocialLoginPresenter
import com.velverix.app.views.emailverify.EmailVerificationActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.onboarding.OnBoardingActivity
import com.velverix.app.views.resetpassword.ResetPasswordActivity
import com.velverix.app.views.signup.SignUpActivity
import com.velverix.app.views.updateprofile.UpdateProfileActivity
import app.deviceid.DeviceId
import app.dialog.DialogHelper
import app.dialog.PasswordResetDialog
import app.database.DbPreferences
import app.db.UsersDatabase
import app.logging.AppLogger
import app.model.device.DeviceInfo
import app.model.request.RegisterRequest
import app.model.response.LoginResponse
import app.model.response.UserProfile
import app.core.utils.navigation.NavigationHelper
import app.progressdialog.ProgressDialogFragment
import app.time.TimeZones
import app.ui.toast.ToastUtils
import java.net.URL
import java.util.Calendar
import java.util.UUID

/**
 * The four-argument onConfirm is the SignInListener path, used after requestMissingDetails opens
 * the prefilled dialog.
 */
class LoginFragment : VideoUploadFragment(),
        LoginView,
        ToolbarEventListener,
        GoogleApiClient.OnConnectionFailedListener,
        DialogHelper.SignInListener {
    /**
     * Set from "KEY_LOGIN_SCREEN_AFTER_LOGOUT" in onViewCreated; together with fromResetPassword
     * it makes openSignUpOrGoBack replace the screen with SignUpActivity instead of pressing back.
     */
    private var loginScreenAfterLogout: Boolean = false
    private var fromResetPassword: Boolean = false
    /**
     * Kept in a field so ForgotPasswordClickListener can dismiss it before leaving the screen.
     */
    var passwordResetDialog: PasswordResetDialog? = null
    /**
     * Created in onCreateView; the many presenter!! calls assume that has already happened.
     */
    private var presenter: SocialLoginPresenter? = null
    /**
     * Request code checked in onActivityResult; any other code is treated as a Facebook result.
     */
    private val GOOGLE_SIGN_IN = 430
    /**
     * All three lateinit fields are assigned in onCreateView, and reading one earlier throws.
     */
    private lateinit var fragmentLoginBinding: EditProfileBinding2
    private lateinit var facebookCallbackManager: CallbackManager
    private lateinit var mLoginManager: LoginManager
    companion object {
        /**
         * The bundle may carry the boolean keys that onViewCreated reads.
         */
        fun newInstance(bundle: Bundle?): LoginFragment {
            val loginFragment = LoginFragment()
            loginFragment.arguments = bundle
            return loginFragment
        }
    }
    /**
     * The next three fields are filled by handleAuthUrl and later read by the web client's
     * onConfirm to build the sign-up request.
     */
    lateinit var appleAuthCode:String
    lateinit var userId:String
    lateinit var appleClientSecret:String
    /**
     * Created anew in each openAppleSignIn call, before the WebView loads, so the client can
     * always dismiss it.
     */
    lateinit var appleDialog:Dialog

    /**
     * Inner so it can reach the fragment's presenter, lateinit fields and context; it also serves
     * as the NameListener for the name dialog.
     */
    inner class AppleAuthWebViewClient : WebViewClient(), DialogHelper.NameListener {

        private val appleCallbackUrl = "https://functions.example/api/v1/apple/callback"

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {

            // Returning true keeps the WebView from loading the callback page itself. The dialog
            // closes only if the URL contains "success=": a callback with success=false closes it
            // too, while one without that parameter leaves it open.
            if (url.startsWith(appleCallbackUrl)) {
                handleAuthUrl(url)
                if (url.contains("success=")){
                    appleDialog.dismiss()
                }
                return true
            }
            return false
        }

        override fun shouldOverrideUrlLoading(
            view:WebView?,
            request: WebResourceRequest?,
        ):Boolean{
            // A null request or URL returns false, so the WebView loads the page normally.
            val requestUrl = request?.url?.toString() ?: return false

            if (requestUrl.startsWith(appleCallbackUrl)) {
                handleAuthUrl(requestUrl)
                if (requestUrl.contains("success=")){
                    appleDialog.dismiss()
                }
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Sizes the WebView to 90% of the visible window height; for example, a 2000 px
            // visible frame gives an 1800 px WebView.
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            val params = view?.layoutParams
            params?.height = (rect.height() * 0.9f).toInt()
            view?.layoutParams = params


        }

        @SuppressLint("LongLogTag")
        private fun handleAuthUrl(url:String){
            val uri:Uri = Uri.parse(url)

            // Only "true" continues the flow and "false" shows a retry toast. A missing or other
            // value does nothing.
            val success = uri.getQueryParameter("success")
            if (success == "true"){
                val sessionToken = uri.getQueryParameter("sessionToken") ?: ""
                // A non-empty session token is stored under "SESSION_TOKEN", and the flow goes
                // straight to registering a push token.
                if (sessionToken.isNotEmpty()){
                    DbPreferences.getInstance().putString(requireContext(),"SESSION_TOKEN",sessionToken)
                    appleAuthCode = uri.getQueryParameter("code") ?: ""
                    appleClientSecret = uri.getQueryParameter("client_secret") ?: ""
                    userId = uri.getQueryParameter("userId") ?: ""
                    Log.i("User Id ",userId)

                    var fcmToken = DbPreferences.getInstance().getString(context!!,"FCM_TOKEN","")
                    if (fcmToken.isNotEmpty()){
                        presenter!!.sendPushToken(fcmToken)
                    }else{
                        // The fallback token is a random UUID string followed by the current epoch
                        // milliseconds. It is not saved, so each call makes a different one.
                        fcmToken = UUID.randomUUID().toString() + Calendar.getInstance().timeInMillis
                        presenter!!.sendPushToken(fcmToken)
                    }
                }else{
                    // With no session token the user is asked for names and email; the dialog
                    // calls back into this client's onConfirm, which uses the fields set here.
                    appleAuthCode = uri.getQueryParameter("code") ?: ""
                    appleClientSecret = uri.getQueryParameter("client_secret") ?: ""
                    userId = uri.getQueryParameter("userId") ?: ""
                    Log.i("User Id ",userId)
                    DialogHelper.showAppleForceLoginDialog(requireContext(),this)
                }
            }else if (success == "false"){
                showMessage(getString(R.string.places_try_again))
            }
        }



        /**
         * Needs handleAuthUrl to have set userId and appleAuthCode first. The device token falls
         * back to the same UUID-plus-milliseconds form when no "FCM_TOKEN" is stored.
         */
        override fun onConfirm(firstName: String, lastName: String, email: String) {
            val deviceInfo = DeviceInfo()
            deviceInfo.setDeviceName(DeviceId.getDeviceName(requireContext()))
            deviceInfo.setDeviceType("android")
            val fcmToken = DbPreferences.getInstance().getString(requireContext(), "FCM_TOKEN", "")
            deviceInfo.setDeviceToken(if (fcmToken.isNotEmpty()) fcmToken else UUID.randomUUID().toString() + Calendar.getInstance().timeInMillis)
            val request = RegisterRequest()
            request.setDeviceInfo(deviceInfo)
            request.email = email
            request.setAppleId(userId)
            request.token = appleAuthCode
            request.setTimeZone(TimeZones.getDefaultZoneId())
            request.firstName = firstName
            request.lastName = lastName
            presenter!!.signUp(request)
        }

        /**
         * Unlike the fragment's own onCancel, this one does not hide the progress dialog.
         */
        override fun onCancel() {
            ToastUtils.showLongToast(requireContext(), getString(R.string.login_failed))
        }
    }

    override fun launchGoogleSignIn() {
        presenter!!.startGoogleSignIn(activity, this)
    }

    override fun onToolbarTextChanged(s: Editable) {
        AppLogger.log(s.toString())
    }

    override fun onAccountInactive() {
        // Casts the context to LoginActivity, so this only works while the fragment is hosted
        // there.
        passwordResetDialog = PasswordResetDialog.show(requireContext() as LoginActivity, ForgotPasswordClickListener())
    }

    override fun showEmailVerification() {
        val bundle = Bundle()
        // The email is taken from the nameInput field of the binding. finishAffinity then clears
        // the task, so back does not return to login.
        bundle.putString("email", fragmentLoginBinding.nameInput.text!!.toString())
        navigateTo(context as BaseActivity, EmailVerificationActivity::class.java, bundle)
        requireActivity().finishAffinity()
    }

    private inner class ForgotPasswordClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Dismisses the dialog before navigating so it does not outlive the screen.
            if (passwordResetDialog != null && passwordResetDialog!!.isShowing) passwordResetDialog!!.dismiss()
            navigateReplacing(context as BaseActivity, ResetPasswordActivity::class.java, null)
        }
    }

    override fun onCancel() {
        // Hides the progress dialog before reporting the failure, so the spinner does not stay up.
        hideLoading()
        ToastUtils.showLongToast(requireContext(), getString(R.string.login_failed))
    }

    override fun onGoogleAccount(signedIn: Boolean, account: GoogleSignInAccount?) {
        AppLogger.log(account.toString())
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun onCloseClicked() {
        // Navigates back and then starts HomeActivity, clearing the rest of the task.
        NavigationHelper.navigateBack((this@LoginFragment.context as Activity?)!!)
        navigateTo(context as BaseActivity, HomeActivity::class.java, null)
        requireActivity().finishAffinity()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun saveUser(response: LoginResponse?) {
        UsersDatabase.saveUser(requireActivity(), response)
    }

    override fun openResetPassword() {
        navigateReplacing(context as BaseActivity, ResetPasswordActivity::class.java, null)
    }

    override fun showMessage(message: String) {
        ToastUtils.showShortToast(context, message)
    }

    override fun showLoading() {
        ProgressDialogFragment.show(hostActivity as BaseActivity?)
    }

    override fun hideLoading() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity?)
    }

    override fun onConfirm(firstName: String, lastName: String, email: String, signInAccount: GoogleSignInAccount) {
        // Receives the names and email entered in the prefilled dialog shown by
        // requestMissingDetails.
        presenter!!.completeGoogleSignIn(firstName, lastName, email, signInAccount)
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * Each call replaces appleDialog with a new Dialog holding a fresh WebView. JavaScript is
     * enabled for the sign-in page, and the custom client intercepts the callback URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun openAppleSignIn(appleAuthURLFull: String) {

        appleDialog = Dialog(requireActivity())
        val webView = WebView(requireActivity())
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleAuthWebViewClient()
        webView.settings.javaScriptEnabled = true

        webView.loadUrl(appleAuthURLFull)
        appleDialog.setContentView(webView)

        appleDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes only on the request code; resultCode is passed on to the Facebook handler but not
        // checked here.
        if (requestCode == GOOGLE_SIGN_IN)
            presenter!!.handleGoogleSignInIntent(data)
        else
            presenter!!.onFacebookActivityResult(data,resultCode,requestCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Order matters: the presenter has to exist before it is bound as the view model, and the
        // Facebook objects have to exist before onViewCreated passes them on.
        val binding: EditProfileBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        fragmentLoginBinding = binding
        presenter = SocialLoginPresenter(requireActivity(), this)
        binding.setViewModel(presenter)
        binding.toolbar.setToolbarListener(this)
        binding.executePendingBindings()
        facebookCallbackManager = CallbackManager.Factory.create()
        mLoginManager = LoginManager.getInstance()
        val activity = activity
        // Google sign-in is configured only when the fragment is attached to an activity.
        activity?.let { presenter!!.configureGoogleSignIn(it, this) }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Signs out of Google every time the fragment pauses.
        presenter?.signOutGoogle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast expects a Boolean; any other stored type throws ClassCastException.
        if (arguments != null && requireArguments().containsKey("KEY_LOGIN_SCREEN_AFTER_LOGOUT")) {
            loginScreenAfterLogout = arguments?.get("KEY_LOGIN_SCREEN_AFTER_LOGOUT") as Boolean
        }
        if (arguments != null && requireArguments().containsKey("KEY_FROM_RESET_PASSWORD")) {
            fromResetPassword = arguments?.get("KEY_FROM_RESET_PASSWORD") as Boolean
        }
        // Uses the callback manager and LoginManager created in onCreateView.
        presenter?.initFacebook(context, facebookCallbackManager, mLoginManager)
    }

    override fun onPasswordVisibilityChanged(visible: Boolean) {
        // Despite its name, emailInput is the field whose text is masked here: null shows plain
        // text. The cursor is then moved to the end of the text.
        fragmentLoginBinding.emailInput.transformationMethod = if (visible) null else PasswordTransformationMethod()
        fragmentLoginBinding.emailInput.setSelection(fragmentLoginBinding.emailInput.text.toString().length)
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun handleResult(intent: Intent?, resultCode: Int, requestCode: Int) {
        // Passes results into the Facebook CallbackManager, which dispatches them to the callbacks
        // registered through the presenter.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AppLogger.log("" + connectionResult)
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun openHome() {
        // Starts HomeActivity and finishes every activity in the task.
        navigateTo(context as BaseActivity, HomeActivity::class.java, null)
        requireActivity().finishAffinity()
    }

    override fun openSignUpOrGoBack(context: Context) {
        // After a logout or a password reset, the sign-up screen replaces this one; otherwise back
        // is pressed to return to the previous screen.
        if (loginScreenAfterLogout || fromResetPassword)
            navigateReplacing(context as BaseActivity, SignUpActivity::class.java, null)
        else {
            activity?.onBackPressed()
        }
    }

    override fun onFirstLogin(response: LoginResponse) {
        val bundle = Bundle()
        // Unlike openHome and openProfileSetup, this does not finish the task, so back can return
        // here.
        bundle.putSerializable("USER_MODEL", response.user)
        navigateTo(context as BaseActivity, OnBoardingActivity::class.java, bundle)
    }

    override fun requestMissingDetails(account: GoogleSignInAccount) {
        DialogHelper.showPrefilledLoginDialog(requireContext(), account, this)
    }

    override fun openProfileSetup(user: UserProfile) {
        val bundle = Bundle()
        // The user is passed serialized under "USER_MODEL", the same key onFirstLogin uses.
        bundle.putSerializable("USER_MODEL", user)
        navigateTo(context as BaseActivity, UpdateProfileActivity::class.java, bundle)
        requireActivity().finishAffinity()
    }
}
