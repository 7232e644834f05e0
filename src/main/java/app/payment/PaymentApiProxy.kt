package app.payment

import android.content.Context
import app.database.DbPreferences
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import com.app.core.data.remote.payment.api.PaymentApi
import com.app.core.data.remote.payment.model.request.SponsorEmailRequest
import com.app.core.data.remote.payment.model.request.UserTokenRequest
import com.app.core.data.remote.payment.model.response.PaypalOrderResponse
import retrofit2.Call

/**
 * Proxy class for the Payment API.
 */
class PaymentApiProxy
// Restricts instantiation of the class to one "singleton" object.

/**
 * Constructor.
 *
 * @param certificatePinningInfo - Information about certificate.
 */
private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(
    *certificatePinningInfo
) {
    /**
     * Create PayPal order.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     * @param requestUserToken - User token request.
     */
    fun createPayment(
        context: Context, dataCallback: DataCallback<PaypalOrderResponse>,
        requestUserToken: UserTokenRequest
    ) {
        // Each get() builds a new createPaypalOrder Call with the currently stored SESSION_TOKEN.
        // requestUserToken is sent exactly as given.
        val call: RequestSupplier<Call<PaypalOrderResponse>> =
            object : RequestSupplier<Call<PaypalOrderResponse>> {
                override fun get(): Call<PaypalOrderResponse> {
                    return retrofit.create(PaymentApi::class.java)
                        .createPaypalOrder(
                            AuthHeaders.getHeaders(
                                DbPreferences.getInstance()
                                    .getString(context, "SESSION_TOKEN", "")
                            ), requestUserToken
                        )
                }
            }
        ApiCall.getInstance().enqueue(context, call, dataCallback)
    }


    /**
     * Create payment status.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     * @param orderId - Order reference.
     */
    fun getPaymentStatus(
        context: Context, dataCallback: DataCallback<ApiError2>,
        orderId: String
    ) {
        // Despite the method name, this sends capturePaypalOrder for orderId, and the response
        // body is read as ApiError2. orderId is not checked here.
        val call: RequestSupplier<Call<ApiError2>> =
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> {
                    return retrofit.create(PaymentApi::class.java)
                        .capturePaypalOrder(
                            AuthHeaders.getHeaders(
                                DbPreferences.getInstance()
                                    .getString(context, "SESSION_TOKEN", "")
                            ),
                            orderId
                        )
                }
            }
        ApiCall.getInstance().enqueue(context, call, dataCallback)
    }

    /**
     * Send sponsor email.
     *
     * @param context - Application context.
     * @param dataCallback - Callback for data response.
     * @param sponsorEmailRequestModel - Sponsor email request.
     */
    fun sendSponsorEmail(
        context: Context, dataCallback: DataCallback<ApiError2>,
        sponsorEmailRequestModel: SponsorEmailRequest
    ) {
        // Each get() rebuilds the Call with the currently stored SESSION_TOKEN.
        // sponsorEmailRequestModel is sent exactly as given.
        val call: RequestSupplier<Call<ApiError2>> =
            object : RequestSupplier<Call<ApiError2>> {
                override fun get(): Call<ApiError2> {
                    return retrofit.create(PaymentApi::class.java)
                        .sendSponsorEmail(
                            AuthHeaders.getHeaders(
                                DbPreferences.getInstance()
                                    .getString(context, "SESSION_TOKEN", "")
                            ),
                            sponsorEmailRequestModel
                        )
                }
            }
        ApiCall.getInstance().enqueue(context, call, dataCallback)
    }

    companion object {
        private var instance: PaymentApiProxy? = null

        /**
         * Returns instance of class.
         *
         *
         * @param certificatePinningInfo - Information about certificate.
         * @return Instance of current class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): PaymentApiProxy {
            // Only the first call's certificatePinningInfo reaches the constructor. Arguments
            // passed on later calls are ignored.
            if (instance == null) {
                setInstance(
                    PaymentApiProxy(*certificatePinningInfo)
                )
            }
            // The cast cannot fail because instance was set above while holding the same
            // @Synchronized lock.
            return instance as PaymentApiProxy
        }

        /**
         * Sets instance for current class.
         *
         * @param paymentApiProxy - Instance of current class.
         */
        private fun setInstance(paymentApiProxy: PaymentApiProxy) {
            // Companion.instance is the same field as instance.
            Companion.instance = paymentApiProxy
        }
    }
}
