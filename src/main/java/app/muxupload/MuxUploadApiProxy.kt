package app.muxupload

import android.content.Context
import com.app.core.data.remote.upload.api.UploadApi
import app.network.calls.ApiCall
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.calls.RetrofitClient
import app.network.auth.AuthHeaders
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

/**
 * One shared instance, reached through getInstance. Every upload builds a fresh Retrofit, so
 * nothing from an earlier upload's client carries over to the next one.
 */
class MuxUploadApiProxy /**
 * Constructor.
 */
private constructor() {
    // Replaced on every upload call. It is never null once upload has run at least once.
    private var retrofit: Retrofit? = null

    /**
     * Uploads video.
     *
     * @param context - Application context.
     * @param requestBody - Request body to upload.
     * @param url - Video upload url.
     * @param dataCallback - Callback for data response.
     */
    fun upload(
        context: Context, dataCallback: DataCallback<ResponseBody>, url: String,
        requestBody: RequestBody
    ): Call<ResponseBody> {
        // This has to stay ahead of createHourlyRetrofit on the next line, so the Retrofit built
        // there uses this base URL. The upload target itself is passed separately as url.
        RetrofitClient.setBaseUrl("")
        retrofit = RetrofitClient.builder.createHourlyRetrofit()
        // The non-null assertion relies on the assignment on the line just above.
        val call = retrofit!!.create(
            UploadApi::class.java
        )
            .uploadFile(AuthHeaders.getHeaders(""), url, requestBody)
        // CallSupplier hands back this same Call on every get(), so ApiCall works with the exact
        // Call that upload returns.
        ApiCall.getInstance().enqueue(context, CallSupplier(call), dataCallback)
        // The returned Call is the same object that was enqueued above.
        return call
    }

    // Wraps a Call that is already built. get() never creates a new one.
    private class CallSupplier(call: Call<ResponseBody>) :
        RequestSupplier<Call<ResponseBody>> {
        private val call: Call<ResponseBody> = call

        override fun get(): Call<ResponseBody> {
            return call
        }
    }

    companion object {
        private var instance: MuxUploadApiProxy? = null

        /**
         * Returns instance of class.
         *
         *
         * @param certificatePinningInfo - Information about certificate.
         * @return Instance of current class.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): MuxUploadApiProxy {
            // Created once, under the @Synchronized lock. The constructor takes no arguments, so
            // certificatePinningInfo does not configure this instance.
            if (instance == null) {
                setInstance(
                    MuxUploadApiProxy()
                )
                // Calling toString() on a vararg array yields its type and identity hash, not its
                // elements. logMessage does nothing with the value either way.
                logMessage(certificatePinningInfo.toString())
            }
            // This calls the private no-argument overload. The cast cannot fail because the field
            // was set above while holding the same lock.
            return getInstance() as MuxUploadApiProxy
        }

        /**
         * Receives a message to log; does nothing with it.
         *
         * @param message - Message to log.
         */
        fun logMessage(message: String) {
        }

        /**
         * Returns saved instance of class.
         *
         * @return Instance of current class.
         */
        private fun getInstance(): MuxUploadApiProxy? {
            return instance
        }

        /**
         * Sets instance for current class.
         *
         * @param muxUploadApiProxy - Instance of current class.
         */
        private fun setInstance(muxUploadApiProxy: MuxUploadApiProxy?) {
            instance = muxUploadApiProxy
        }
    }
}
// Restricts instantiation of the class to one "singleton" object.
/**
 * Class to upload video.
 */
// Private constructor.
