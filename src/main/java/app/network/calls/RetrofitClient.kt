package app.network.calls

import com.velverix.app.constants.Constants
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds one process-wide Retrofit in the companion. All three create methods share that slot, so
 * the first one to run fixes the timeouts and logging for every later caller until setBaseUrl
 * clears it.
 */
class RetrofitClient {
    class Builder internal constructor() {
        /**
         * The next create call rebuilds with the new URL. Retrofit instances already handed out
         * keep the old one.
         */
        fun setBaseUrl(baseUrlValue: String) {
            RetrofitClient.setBaseUrl(baseUrlValue)
            clearRetrofit()
        }

        private fun putHeader(key: String, value: String) {
            headers[key] = value
        }

        fun createRetrofitAlt(vararg certificatePinningInfo: String): Retrofit {
            // Pins are added on every call but read only when a new client is built. Pins passed
            // after the first build take effect only after a clear.
            putHeaders(*certificatePinningInfo)
            if (retrofit == null) {
                val okHttpHeaders: CertificatePinner? = if (hasHeaders()) buildHeaders() else null
                val interceptor: Interceptor
                // Only the exact value "release" selects HttpLoggingInterceptor at BASIC, which
                // logs request and response lines without bodies. Any other value uses
                // DebugLoggingInterceptor at its BODY level.
                if ("release" == Constants.releaseKey) {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                } else {
                    interceptor = DebugLoggingInterceptor()
                    interceptor.setLevel(DebugLoggingInterceptor.Level.BODY)
                }
                var client: OkHttpClient? = null
                if (okHttpHeaders == null) {
                    val builder = OkHttpClient.Builder()
                    // Connect and read time out after 120 seconds. The write timeout stays at
                    // OkHttp's default.
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(interceptor)
                    client = builder.build()
                } else {
                    val builder2 = OkHttpClient.Builder()
                    builder2.connectTimeout(120, TimeUnit.SECONDS)
                    builder2.readTimeout(120, TimeUnit.SECONDS)
                    builder2.addInterceptor(interceptor)
                    builder2.certificatePinner(okHttpHeaders)
                    client = builder2.build()
                }
                // An empty baseUrl falls back to the built-in default. Retrofit rejects a base URL
                // whose path does not end in "/", so that value makes this line throw.
                val builder2 = Retrofit.Builder().baseUrl(if ((if (baseUrl.isEmpty()) 1 else 0) != 0) "https://backend.example/api/v1/" else baseUrl)
                builder2.client(client)
                builder2.addConverterFactory(GsonConverterFactory.create())
                retrofit = builder2.build()
            }
            return retrofit as Retrofit
        }

        /**
         * One-hour connect, read and write timeouts, and no logging interceptor on this client.
         */
        fun createHourlyRetrofit(vararg certificatePinningInfo: String): Retrofit {
            putHeaders(*certificatePinningInfo)
            if (retrofit == null) {
                val okHttpHeaders: CertificatePinner? = if (hasHeaders()) buildHeaders() else null
                var client: OkHttpClient? = null
                if (okHttpHeaders == null) {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(1, TimeUnit.HOURS)
                    builder.readTimeout(1, TimeUnit.HOURS)
                    builder.writeTimeout(1, TimeUnit.HOURS)
                    client = builder.build()
                } else {
                    val builder2 = OkHttpClient.Builder()
                    builder2.connectTimeout(1, TimeUnit.HOURS)
                    builder2.readTimeout(1, TimeUnit.HOURS)
                    builder2.writeTimeout(1, TimeUnit.HOURS)
                    builder2.certificatePinner(okHttpHeaders)
                    client = builder2.build()
                }
                val builder2 = Retrofit.Builder().baseUrl(if ((if (baseUrl.isEmpty()) 1 else 0) != 0) "https://backend.example/api/v1/" else baseUrl)
                builder2.client(client)
                builder2.addConverterFactory(GsonConverterFactory.create())
                retrofit = builder2.build()
            }
            return retrofit as Retrofit
        }

        /**
         * Builds the same client as createRetrofitAlt.
         */
        fun createRetrofit(vararg certificatePinningInfo: String): Retrofit {
            putHeaders(*certificatePinningInfo)
            if (retrofit == null) {
                val okHttpHeaders: CertificatePinner? = if (hasHeaders()) buildHeaders() else null
                val interceptor: Interceptor
                if ("release" == Constants.releaseKey) {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                } else {
                    interceptor = DebugLoggingInterceptor()
                    interceptor.setLevel(DebugLoggingInterceptor.Level.BODY)
                }
                var client: OkHttpClient? = null
                if (okHttpHeaders == null) {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(interceptor)
                    client = builder.build()
                } else {
                    val builder2 = OkHttpClient.Builder()
                    builder2.connectTimeout(120, TimeUnit.SECONDS)
                    builder2.readTimeout(120, TimeUnit.SECONDS)
                    builder2.addInterceptor(interceptor)
                    builder2.certificatePinner(okHttpHeaders)
                    client = builder2.build()
                }
                val builder2 = Retrofit.Builder().baseUrl(if ((if (baseUrl.isEmpty()) 1 else 0) != 0) "https://backend.example/api/v1/" else baseUrl)
                builder2.client(client)
                builder2.addConverterFactory(GsonConverterFactory.create())
                retrofit = builder2.build()
            }
            return retrofit as Retrofit
        }

        /**
         * Each entry becomes a host pattern and its pin. OkHttp throws on a pin that does not
         * start with "sha1/" or "sha256/".
         */
        private fun buildHeaders(): CertificatePinner {
            val builder = CertificatePinner.Builder()
            for (entry in headers.entries) {
                builder.add(entry.key, entry.value)
            }
            return builder.build()
        }

        private fun hasHeaders(): Boolean {
            return headers.size > 0
        }

        private fun clearRetrofit() {
            retrofit = null
        }

        // Pairs the first value (host pattern) with each of the following values.
        private fun putHeaders(vararg headers: String) {
            // Fewer than two values adds nothing. For ("h", "a", "b"), the map is written as h->a
            // and then h->b, so it keeps only "b" for "h".
            if (headers.size < 2) return
            var i = 1
            val len = headers.size
            while (i < len) {
                val oddIndex = i
                val evenIndex = ++i
                putHeader(headers[0], headers[oddIndex])
                if (evenIndex >= len) break
            }
        }
    }

    companion object {
        private var baseUrl = ""
        val builder = Builder()
        // host pattern -> certificate pin
        private val headers = HashMap<String, String>()
        /**
         * Null means the next create call builds a new client.
         */
        private var retrofit: Retrofit? = null

        fun getBaseUrl(): String {
            return baseUrl
        }

        fun getHeaders(): HashMap<String, String> {
            return headers
        }

        fun getRetrofit(): Retrofit? {
            return retrofit
        }

        fun setBaseUrl(str: String) {
            baseUrl = str
        }

        fun setRetrofit(retrofit: Retrofit?) {
            Companion.retrofit = retrofit
        }
    }
}
