package stub.backend;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in for the app's backend, chat server, upload host, Mux's stream and thumbnail hosts,
 * Firebase Storage, Google's place APIs, Spotify's Web API and PayPal: the static API tests and the start command use. One MockWebServer on 127.0.0.1
 * serves every host under its own prefix (see {@link Hosts}).
 */
public final class BackendStub {
    private static MockWebServer server;
    private static Backend backend;

    private BackendStub() {
    }

    /** Starts on a free port (no-op when already running). */
    public static synchronized void start() {
        start(0);
    }

    /** Starts on the given port, 0 for a free one (no-op when already running). */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            MockWebServer s = new MockWebServer();
            s.start(InetAddress.getByName("127.0.0.1"), port);
            backend = new Backend("http://127.0.0.1:" + s.getPort() + "/");
            s.setDispatcher(backend);
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The server root, e.g. http://127.0.0.1:PORT/ */
    public static synchronized String url() {
        return running().rootUrl();
    }

    public static synchronized int port() {
        running();
        return server.getPort();
    }

    /** The app's main base URL (stands for https://backend.example/api/v1/). */
    public static String apiUrl() {
        return url() + Hosts.API.substring(1);
    }

    /** The chat REST base (stands for https://api.messaging.example). */
    public static String chatUrl() {
        return url() + Hosts.CHAT.substring(1);
    }

    /** The chat WebSocket prefix (stands for wss://203.0.113.10:9200); the app appends ?authorization=... */
    public static String webSocketUrl() {
        return "ws" + url().substring(4) + Hosts.WEB_SOCKET.substring(1);
    }

    /** The Google Maps Platform root (stands for https://maps.googleapis.com/). */
    public static String googleUrl() {
        return url() + Hosts.GOOGLE.substring(1);
    }

    /** The Spotify Web API root (stands for https://api.spotify.com). */
    public static String spotifyUrl() {
        return url() + Hosts.SPOTIFY.substring(1);
    }

    /** The Firebase Storage bucket root (stands for https://firebasestorage.googleapis.com/v0/b/<bucket>/). */
    public static String storageUrl() {
        return url() + Hosts.STORAGE.substring(1);
    }

    /**
     * The app's host settings (system properties read by app.network.calls.Hosts) pointing every
     * host at this server.
     */
    public static Map<String, String> hostProperties() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("velverix.url.backend", apiUrl());
        p.put("velverix.url.chat", chatUrl());
        p.put("velverix.url.websocket", webSocketUrl());
        p.put("velverix.url.spotify", spotifyUrl());
        p.put("velverix.url.maps", googleUrl());
        p.put("velverix.url.storage", storageUrl());
        p.put("velverix.url.muximage", url() + Hosts.MUX_IMAGE.substring(1));
        p.put("velverix.url.muxstream", url() + Hosts.MUX_STREAM.substring(1));
        p.put("velverix.url.facebook", url() + Hosts.FACEBOOK.substring(1));
        p.put("velverix.url.apple", url() + Hosts.APPLE.substring(1));
        return p;
    }

    /** Sets {@link #hostProperties()} as system properties, so the app in this JVM talks to the stand-in. */
    public static void pointAppHere() {
        for (Map.Entry<String, String> e : hostProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** The running backend's state, for tests. */
    public static synchronized Backend backend() {
        return running();
    }

    /** Forgets all users, sessions and everything else. */
    public static synchronized void reset() {
        running().reset();
    }

    /** Follows the link in the latest verification mail sent to this address; false when none was sent. */
    public static boolean verifyEmail(String email) {
        return backend().users().followVerificationLink(email);
    }

    /** Prints each request and its status to stdout. */
    public static synchronized void setLogging(boolean on) {
        running().log = on;
    }

    public static synchronized void shutdown() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
            server = null;
            backend = null;
        }
    }

    private static Backend running() {
        if (backend == null) {
            throw new IllegalStateException("BackendStub.start() first");
        }
        return backend;
    }
}
