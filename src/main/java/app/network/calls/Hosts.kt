package app.network.calls

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * Every outside host the app names, each read from its own system property when a URL is built,
 * falling back to the value written in the code. Runs and tests point them at a local server,
 * e.g. -Dvelverix.url.backend=http://127.0.0.1:8080/api/v1/ (base URLs end in "/").
 */
object Hosts {
    const val BACKEND = "velverix.url.backend"
    const val CHAT = "velverix.url.chat"
    const val WEBSOCKET = "velverix.url.websocket"
    const val SPOTIFY = "velverix.url.spotify"
    const val MAPS = "velverix.url.maps"
    const val STORAGE = "velverix.url.storage"
    const val MUX_IMAGE = "velverix.url.muximage"
    const val MUX_STREAM = "velverix.url.muxstream"

    /** Main REST base URL (RetrofitClient default). */
    @JvmStatic
    fun backend(): String = System.getProperty(BACKEND, "https://backend.example/api/v1/")

    /** Chat REST base URL (ChatApiProxy). */
    @JvmStatic
    fun chat(): String = System.getProperty(CHAT, "https://api.messaging.example")

    /** Chat WebSocket, before its "?authorization=" query (WebSocketClient). */
    @JvmStatic
    fun webSocket(): String = System.getProperty(WEBSOCKET, "wss://203.0.113.10:9200")

    /** Spotify Web API base URL (SpotifyApiProxy; ApiCall exempts it from the forced logout). */
    @JvmStatic
    fun spotify(): String = System.getProperty(SPOTIFY, "https://api.spotify.com")

    /** Google Maps places and time-zone calls, written as absolute URLs in ChallengeApi. */
    @JvmStatic
    fun maps(): String = System.getProperty(MAPS, "https://maps.googleapis.com/")

    /** Firebase Storage bucket; objects follow as o/<encoded path>?alt=media (chat photos, thumbnails). */
    @JvmStatic
    fun storage(): String = System.getProperty(STORAGE, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/")

    /** Mux thumbnails; <playbackId>/thumbnail.jpg?time=.. follows. */
    @JvmStatic
    fun muxImage(): String = System.getProperty(MUX_IMAGE, "https://image.mux.com/")

    /** Mux streams; <playbackId>.m3u8 or <playbackId>/low.mp4 follows (VideoPlayer reads the id back). */
    @JvmStatic
    fun muxStream(): String = System.getProperty(MUX_STREAM, "https://stream.mux.com/")

    /**
     * ChallengeApi's annotations fix the Google host, so its requests are moved to maps() here.
     */
    @JvmStatic
    val mapsRedirect = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.toString()
        val written = "https://maps.googleapis.com/"
        val target = maps()
        if (url.startsWith(written) && target != written) {
            chain.proceed(request.newBuilder().url((target + url.substring(written.length)).toHttpUrl()).build())
        } else {
            chain.proceed(request)
        }
    }
}
