package app.network.calls

import com.velverix.app.constants.Constants
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Holds the process-wide Retrofits in the companion, one per client kind and base URL, so a base
 * URL set for one host never hands out the Retrofit built for another.
 */
class RetrofitClient {
    class Builder internal constructor() {
        /**
         * Stores the URL and drops the cached clients. Retrofit instances already handed out
         * keep the old one.
         */
        fun setBaseUrl(baseUrlValue: String) {
            RetrofitClient.setBaseUrl(baseUrlValue)
            clearRetrofit()
        }

        private fun putPin(key: String, value: String) {
            synchronized(pins) { pins.getOrPut(key) { LinkedHashSet() }.add(value) }
        }

        fun createRetrofitAlt(vararg certificatePinningInfo: String): Retrofit {
            // Pins are added on every call but read only when a new client is built. Pins passed
            // after the first build take effect only after a clear.
            putPins(*certificatePinningInfo)
            val key = "alt " + currentBaseUrl()
            var retrofit = retrofits[key]
            if (retrofit == null) {
                val certificatePinner: CertificatePinner? = if (hasPins()) buildCertificatePinner() else null
                val interceptor: Interceptor
                // Only the exact value "release" logs at BASIC, request and response lines
                // without bodies. Any other value logs at BODY level.
                if ("release" == Constants.instance.releaseKey) {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                } else {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                }
                var client: OkHttpClient? = null
                if (certificatePinner == null) {
                    val builder = OkHttpClient.Builder()
                    // Connect and read time out after 120 seconds. The write timeout stays at
                    // OkHttp's default.
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(Hosts.mapsRedirect).addInterceptor(interceptor)
                    client = builder.build()
                } else {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(Hosts.mapsRedirect).addInterceptor(interceptor)
                    builder.certificatePinner(certificatePinner)
                    client = builder.build()
                }
                val retrofitBuilder = Retrofit.Builder().baseUrl(currentBaseUrl())
                retrofitBuilder.client(client)
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofit = retrofitBuilder.build()
                retrofits[key] = retrofit
            }
            return retrofit as Retrofit
        }

        /**
         * One-hour connect, read and write timeouts, and no logging interceptor on this client.
         */
        fun createHourlyRetrofit(vararg certificatePinningInfo: String): Retrofit {
            putPins(*certificatePinningInfo)
            val key = "hourly " + currentBaseUrl()
            var retrofit = retrofits[key]
            if (retrofit == null) {
                val certificatePinner: CertificatePinner? = if (hasPins()) buildCertificatePinner() else null
                var client: OkHttpClient? = null
                if (certificatePinner == null) {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(1, TimeUnit.HOURS)
                    builder.readTimeout(1, TimeUnit.HOURS)
                    builder.writeTimeout(1, TimeUnit.HOURS)
                    client = builder.build()
                } else {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(1, TimeUnit.HOURS)
                    builder.readTimeout(1, TimeUnit.HOURS)
                    builder.writeTimeout(1, TimeUnit.HOURS)
                    builder.certificatePinner(certificatePinner)
                    client = builder.build()
                }
                val retrofitBuilder = Retrofit.Builder().baseUrl(currentBaseUrl())
                retrofitBuilder.client(client)
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofit = retrofitBuilder.build()
                retrofits[key] = retrofit
            }
            return retrofit as Retrofit
        }

        /**
         * Builds the same client as createRetrofitAlt.
         */
        fun createRetrofit(vararg certificatePinningInfo: String): Retrofit {
            putPins(*certificatePinningInfo)
            val key = "default " + currentBaseUrl()
            var retrofit = retrofits[key]
            if (retrofit == null) {
                val certificatePinner: CertificatePinner? = if (hasPins()) buildCertificatePinner() else null
                val interceptor: Interceptor
                if ("release" == Constants.instance.releaseKey) {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
                } else {
                    interceptor = HttpLoggingInterceptor()
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                }
                var client: OkHttpClient? = null
                if (certificatePinner == null) {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(Hosts.mapsRedirect).addInterceptor(interceptor)
                    client = builder.build()
                } else {
                    val builder = OkHttpClient.Builder()
                    builder.connectTimeout(120, TimeUnit.SECONDS)
                    builder.readTimeout(120, TimeUnit.SECONDS)
                    builder.addInterceptor(Hosts.mapsRedirect).addInterceptor(interceptor)
                    builder.certificatePinner(certificatePinner)
                    client = builder.build()
                }
                val retrofitBuilder = Retrofit.Builder().baseUrl(currentBaseUrl())
                retrofitBuilder.client(client)
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                retrofit = retrofitBuilder.build()
                retrofits[key] = retrofit
            }
            return retrofit as Retrofit
        }

        /**
         * Each entry becomes a host pattern and its pins. OkHttp throws on a pin that does not
         * start with "sha1/" or "sha256/".
         */
        private fun buildCertificatePinner(): CertificatePinner {
            val builder = CertificatePinner.Builder()
            synchronized(pins) {
                for (entry in pins.entries) {
                    builder.add(entry.key, *entry.value.toTypedArray())
                }
            }
            return builder.build()
        }

        private fun hasPins(): Boolean {
            return pins.size > 0
        }

        private fun clearRetrofit() {
            retrofits.clear()
        }

        // An empty baseUrl falls back to the backend default, which Hosts lets a run point
        // elsewhere. Retrofit rejects a base URL whose path does not end in "/".
        internal fun currentBaseUrl(): String {
            return if (baseUrl.get().isEmpty()) Hosts.backend() else baseUrl.get()
        }

        // Pairs the first value (host pattern) with each of the following values.
        private fun putPins(vararg pinningInfo: String) {
            // Fewer than two values adds nothing. For ("h", "a", "b"), the map keeps both "a" and
            // "b" for "h".
            if (pinningInfo.size < 2) return
            var i = 1
            val len = pinningInfo.size
            while (i < len) {
                val oddIndex = i
                val evenIndex = ++i
                putPin(pinningInfo[0], pinningInfo[oddIndex])
                if (evenIndex >= len) break
            }
        }
    }

    companion object {
        // Kept per thread: each caller sets the URL and builds on the same thread, so a proxy on
        // another thread (chat sync, main-backend calls) cannot slip its URL in between.
        private val baseUrl = ThreadLocal.withInitial { "" }
        val builder = Builder()
        // host pattern -> certificate pins
        private val pins = HashMap<String, LinkedHashSet<String>>()
        /**
         * Built clients by kind and base URL; a missing entry means the next create call builds it.
         */
        private val retrofits = ConcurrentHashMap<String, Retrofit>()

        fun getBaseUrl(): String {
            return baseUrl.get()
        }

        fun getHeaders(): HashMap<String, LinkedHashSet<String>> {
            return pins
        }

        fun getRetrofit(): Retrofit? {
            return retrofits["default " + builder.currentBaseUrl()]
        }

        fun setBaseUrl(url: String) {
            baseUrl.set(url)
        }

        fun setRetrofit(retrofit: Retrofit?) {
            val key = "default " + builder.currentBaseUrl()
            if (retrofit == null) retrofits.remove(key) else retrofits[key] = retrofit
        }
    }
}
