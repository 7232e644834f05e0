package com.velverix.app.viewmodel.paypal

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.views.connectwithpay.PayWithPaypalView
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.analytics.events.SportLabels
import app.db.UsersDatabase
import app.network.calls.DataCallback
import profile.proxy.ProfileApiProxy
import app.account.request.PaypalConnectRequest
import app.video.response.EmailVerificationResponse
import app.network.errors.ApiError
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

class PayPalLoadViewModel(private val context: Context, val payPalLoadViewModelListener: PayWithPaypalView) : BaseObservable() {

    /**
     * The cast throws at construction when the context is not an BaseActivity, so the Activity
     * cast in requestPayPalToken cannot fail later.
     */
    init {
        context as BaseActivity
    }

    var authCode: String = ""
        private set

    private fun requestPayPalToken(code: String) {
        if (NetworkUtils.isConnected(context as Activity).not())
            ToastUtils.showShortToast(context,context.getString(R.string.no_internet_connection))
        else fetchPayPalData(PaypalConnectRequest(code))
    }

    private fun fetchPayPalData(code: PaypalConnectRequest) {
        ProfileApiProxy.getInstance().requestPayPalCode(context, object : DataCallback<EmailVerificationResponse> {
            override fun onError(errors: MutableList<ApiError>?) {
                payPalLoadViewModelListener.hideProgress()
                if (errors.isNullOrEmpty().not()) {
                    payPalLoadViewModelListener.showToast(errors?.get(0)?.message.toString())
                }
            }

            override fun onSuccess(response: EmailVerificationResponse?) {
                // hideProgress runs on every success. When the response has no email, nothing else
                // happens.
                payPalLoadViewModelListener.hideProgress()
                response?.email?.let {
                    payPalLoadViewModelListener.onConnectSuccess(it,authCode)
                    // Analytics are sent only after the listener has received the email.
                    openPayPalConnect(it)
                }
            }
        },code)
    }

    private fun openPayPalConnect(email: String) {
        // A missing user id or account type is reported as an empty string.
        MixpanelTracker.getInstance()!!.trackForUser(context,"Connect PayPal", AnalyticsPayloads.emailAccountJson(UsersDatabase.getInstance(context)?.user?.id ?: "",email,SportLabels.userTypeLabel(UsersDatabase.getInstance(context)?.user?.accountType ?: "")))
        MixpanelTracker.getInstance()!!.setPeopleProperties(context,UsersDatabase.getInstance(context)?.user?.id ?: "",AnalyticsPayloads.paypalStatusJson(true))
    }

    fun handleRedirect(url: String) {
        Log.d("<---url", url)
        // The code is the text between "code=" and "&scope=openid%20email". For example,
        // "...?code=abc123&scope=openid%20email" gives "abc123". If the scope part is absent,
        // everything after "code=" is kept. A URL with no "code=" requests no token.
        if (url.contains(Constants.paypalConnectUrl)) {
            // Take the authorization code that sits between "code=" and the scope parameter.
            val code = url.split("code=".toRegex())
                .toTypedArray().getOrNull(1)?.split("&scope=openid%20email".toRegex())
                ?.toTypedArray()?.get(0)
            payPalLoadViewModelListener.hideProgress()
            if (code != null) requestPayPalToken(code)
        }
        else if (url.contains(Constants.emptyString)) {
            AppLogger.log(Constants.emptyString)
        }
    }
}
