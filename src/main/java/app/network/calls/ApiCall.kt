/*
 * Turns Retrofit call outcomes into DataCallback results. enqueue takes a call from a supplier and
 * attaches a ResponseCallback, which sorts each response or failure into onSuccess or onError. A
 * response with no body goes through the companion's deliverResult to parseResponse, which reads
 * the error body into ApiError items. A 401 or 403 from any URL not starting with Hosts.spotify()
 * logs the user out instead of reaching the callback, and cancelled calls are dropped silently.
 * getInstance hands out one shared ApiCall, created on first use.
 */
package app.network.calls

import android.content.Context
import app.logging.AppLogger
import app.network.errors.ErrorParser
import app.network.errors.ApiError
import com.telrilio.uiutils.LogoutHelper
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ApiCall {
    /**
     * Holds the parent ApiCall so that a response without a body can reach its parseResponse
     * through deliverResult. The callback may be null, and then every outcome is consumed without
     * notice.
     */
    protected class ResponseCallback<T>(private val context: Context, private val callback: DataCallback<T>?, private val parent: ApiCall) : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A cancelled call reports nothing, so a caller that cancelled its request gets no
            // late onSuccess or onError.
            if (call.isCanceled) return
            // Session expiry is only handled for the app's own backend, not for Spotify calls.
            val isSpotify = call.request().url.toString().startsWith(Hosts.spotify())
            if (!isSpotify) {
                // Both codes return right after the logout, so the callback never hears of the
                // response at all.
                if (response?.code() == 401) {
                    LogoutHelper.logout(context)
                    return
                } else if (response?.code() == 403) {
                    LogoutHelper.logout(context)
                    return
                }
            }
            // A 500 gives one generic error; its body is not read.
            if (response?.code() == 500) {
                val errors = ArrayList<ApiError>()
                errors.add(ApiError("something.went_wrong", "Check your internet connection and try again.", "general"))
                callback?.onError(errors)
                return
            }
            // Any status other than these with a body counts as success. Retrofit gives a null
            // body() for non-2xx codes, so a 404, for example, falls to the error path and has its
            // errorBody parsed.
            val body = response?.body()
            if (body != null) {
                callback?.onSuccess(body)
            } else {
                deliverResult(this.parent, response, callback)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (call.isCanceled) return
            // IOException covers network faults such as timeouts and lost connections, which get
            // the fixed connection message. Any other throwable passes its own message as the
            // error text.
            if (t is IOException) {
                val noConnection = ArrayList<ApiError>()
                noConnection.add(ApiError("something.went_wrong", "Check your internet connection and try again.", "general"))
                callback?.onError(noConnection)
            } else {
                val errors = ArrayList<ApiError>()
                errors.add(ApiError("something.went_wrong", t.message, "general"))
                callback?.onError(errors)
            }
        }
    }

    /**
     * The callback is told only when the error body exists. A parse exception is
     * logged, and the callback gets a generic error.
     */
    private fun <T> parseResponse(response: Response<T>?, callback: DataCallback<T>?) {
        var errors: List<ApiError>? = null
        try {
            if (response?.errorBody() != null) {
                val errorBody = response.errorBody()
                // string() reads the whole body in one go, and an OkHttp response body can be read
                // only once.
                errors = ErrorParser.parseNestedErrors(errorBody!!.string())
            }
        } catch (e: Exception) {
            AppLogger.log("Error : " + e.message)
            errors = listOf(ApiError("something.went_wrong", "Check your internet connection and try again.", "general"))
        }

        if (errors != null && callback != null) {
            callback.onError(errors)
        }
    }

    /**
     * The supplier builds the call lazily, inside this method. A null supplier, or one that
     * returns null, makes this a no-op and no callback is ever made.
     */
    fun <T> enqueue(context: Context, supplier: RequestSupplier<Call<T>>?, callback: DataCallback<T>?, vararg requestTag: String) {
        var request: Request.Builder? = null
        val call = supplier?.get()
        if (call != null && call.request() != null) {
            request = call.request().newBuilder()
        }
        if (request != null) request.tag(requestTag).build()
        call?.enqueue(ResponseCallback(context, callback, this))
    }

    companion object {
        private var instance: ApiCall? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ApiCall {
            // The method is synchronized, so two threads asking at the same moment still share one
            // instance.
            if (instance == null) {
                instance = ApiCall()
            }
            return instance as ApiCall
        }

        /**
         * Routes a response without a body to the given ApiCall's parseResponse, so its error body
         * is parsed and reported.
         */
        fun <T> deliverResult(apiCall: ApiCall, response: Response<T>?, callback: DataCallback<T>?) {
            apiCall.parseResponse(response, callback)
        }
    }
}
