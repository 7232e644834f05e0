/*
 * Sends a content report to the backend. report hands ApiCall a supplier and the caller's
 * callback. When the supplier's get() runs, it creates ReportApi from the Retrofit instance
 * inherited from BaseApiProxy, builds auth headers from the stored session token, and returns the
 * Call, whose body is typed ApiError.
 */
package app.report

import android.content.Context
import app.database.DbPreferences
import app.network.auth.AuthHeaders
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.errors.ApiError
import app.report.api.ReportApi
import app.report.model.ReportRequest
import retrofit2.Call

class ReportApiProxy private constructor(vararg certificatePinningInfo: String) : BaseApiProxy(*certificatePinningInfo) {

    companion object {

        /**
         * One shared proxy, created lazily by getInstance and kept in the companion object from
         * then on.
         */
        private var instance: ReportApiProxy? = null

        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): ReportApiProxy {
            if (instance == null) {
                instance = ReportApiProxy(*certificatePinningInfo)
            }
            return instance as ReportApiProxy
        }
    }

    fun report(context: Context, dataCallback: DataCallback<ApiError>,
               reportRequestModel: ReportRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError>> {

            override fun get(): Call<ApiError> {
                val apiService = getRetrofit().create(ReportApi::class.java)
                // The session token is read each time the request is built
                val token = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")

                return apiService.reportContent(AuthHeaders.getHeaders(token), reportRequestModel)
            }

        }, dataCallback)
    }

}
