package app.network.calls

import android.content.Context
import app.logging.AppLogger
import app.network.errors.ErrorParser
import app.network.errors.ApiError
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Used for Handling Retrofit Calls
 */
class ApiCallHelper {

    companion object {
        private var instance: ApiCallHelper? = null

        /**
         * Synchronized so that concurrent first calls still create only one shared instance.
         */
        @Synchronized
        fun getInstance(): ApiCallHelper {
            if (instance == null) {
                instance = ApiCallHelper()
            }
            return instance!!
        }
    }

    /**
     * Routes Retrofit results to the DataCallback. A null callback means results are dropped, and
     * canceled calls reach neither onSuccess nor onError.
     */
    class ApiCallback<T>(val callback: DataCallback<T>?, val helper: ApiCallHelper) : Callback<T> {

        /**
         * on failure method callback
         *
         * @param call      // the failed call
         * @param throwable // holds error data
         */
        override fun onFailure(call: Call<T>, throwable: Throwable) {

            //region Check if Call is canceled continue if not
            if (call.isCanceled) {
                // A canceled call produces no callback at all, so callers that cancel must not
                // wait for one.
                return
            }
            //endregion

            //region Instance Of throwable when IOException (NO INTERNET)
            if (throwable is IOException) {

                // Defines api connection error here
                val apiErrors = ArrayList<ApiError>()
                // Retrofit reports transport failures such as no connection or timeouts as
                // IOException. They map to one generic error under the key "general".
                apiErrors.add(ApiError("something.went_wrong", "Check your internet connection and try again.", "general"))
                callback?.onError(apiErrors)
                return
            }
            //endregion
            else {
                //region Return unexpected error
                // Defines api unexpected error here
                val apiErrors = ArrayList<ApiError>()
                // Other throwables keep their own message, which may be null.
                apiErrors.add(ApiError("something.went_wrong", throwable.message, "general"))
                callback?.onError(apiErrors)
                //endregion
            }
        }

        /**
         * On response callback (Catches both SUCCESSFUL and UNSUCCESSFUL responses :))
         *
         * @param call     // the executed call
         * @param response // holds response data
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {

            //region Check if Call is canceled continue if not
            if (call.isCanceled) {
                return
            }
            //endregion

            //region Check if response code is 401 or 403
            if (response?.code() == 401 || response?.code() == 403) {
                // Unauthorized and forbidden responses are delivered to the callback as errors
                helper.deliverErrors(response, callback)
            }
            //endregion

            //region Check if response code is 500
            else if (response?.code() == 500) {

                // Defines internal server error here
                val apiErrors = ArrayList<ApiError>()
                // A 500 always yields this single generic error, and the error body is not read.
                apiErrors.add(ApiError("something.went_wrong", "Check your internet connection and try again",
                        "general"))
                callback?.onError(apiErrors)
                //endregion

            } else {

                //region Retrieve SUCCESSFUL response
                if (response?.body() != null) {
                    // A successful response with a null body falls through to deliverErrors. There
                    // is no error body then, so neither callback fires.
                    callback?.onSuccess(response.body())
                }

                //endregion

                //region UNSUCCESSFUL response
                else {

                    helper.deliverErrors(response, callback)
                }
                //endregion
            }
        }
    }

    /**
     * The callback fires only when an error body exists. A thrown exception is logged and
     * delivered as one generic error. An empty list can still be delivered.
     */
    private fun <T> deliverErrors(response: Response<T>?, callback: DataCallback<T>?) {
        var errors: List<ApiError>? = null

        try {
            if (response?.errorBody() != null) {
                // string() reads and closes the body, so it can be read only once.
                errors = ErrorParser.parseMessages(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            AppLogger.log("Error : ${e.message}")
            errors = listOf(ApiError("something.went_wrong", e.message, "general"))
        }

        if (errors != null && callback != null) {
            callback.onError(errors)
        }
    }

    fun <T> enqueue(context: Context, supplier: RequestSupplier<Call<T>>?, callback: DataCallback<T>?, vararg requestTag: String) {
        val call = supplier?.get()
        val request: Request? = call?.request()
        var builder: Request.Builder? = null
        if (call != null && request != null) {
            builder = request.newBuilder()
        }
        if (builder != null) {
            builder.tag(requestTag)
            builder.build()
        }
        // If the supplier or the call it returns is null, nothing is enqueued and no callback ever
        // fires.
        call?.enqueue(ApiCallback(callback, this))
    }
}
