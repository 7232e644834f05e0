package stub.backend;

/**
 * Stand-in for the app's backend: where each outside host the app names lives on the one
 * MockWebServer. The app's host settings point each host at the server root plus this prefix.
 */
public final class Hosts {
    private Hosts() {
    }

    /** Main backend REST (the app's default base URL https://backend.example/api/v1/). */
    public static final String API = "/api/v1/";
    /** Chat REST (https://api.messaging.example); its routes follow as api/1/secure/... */
    public static final String CHAT = "/chat/";
    /** Chat WebSocket (wss://203.0.113.10:9200); the app appends ?authorization=<chatAuthKey>. */
    public static final String WEB_SOCKET = "/ws";
    /** Signed-URL video uploads; the backend hands out absolute URLs under this prefix. */
    public static final String UPLOAD = "/upload/";
    /** Google Maps Platform (https://maps.googleapis.com/); routes follow as maps/api/... */
    public static final String GOOGLE = "/google/";
    /** Spotify Web API (https://api.spotify.com); routes follow as v1/... */
    public static final String SPOTIFY = "/spotify/";
    /** PayPal's web checkout pages that the order links point at. */
    public static final String PAYPAL = "/paypal/";
    /** Firebase Storage's bucket (https://firebasestorage.googleapis.com/v0/b/<bucket>/); objects follow as o/<path>. */
    public static final String STORAGE = "/storage/";
    /** Mux thumbnails (https://image.mux.com/); <playbackId>/thumbnail.jpg follows. */
    public static final String MUX_IMAGE = "/mux-image/";
    /** Mux streams (https://stream.mux.com/); <playbackId>.m3u8 or <playbackId>/low.mp4 follows. */
    public static final String MUX_STREAM = "/mux-stream/";
    /** Facebook Graph API (https://graph.facebook.com); routes follow as {version}/me. */
    public static final String FACEBOOK = "/facebook/";
    /** Sign in with Apple (https://appleid.apple.com) and the app's Apple callback functions. */
    public static final String APPLE = "/apple/";
}
