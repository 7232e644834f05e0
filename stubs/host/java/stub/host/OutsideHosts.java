package stub.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device's route to the sign-in services' hosts, which the served SDKs and pages
 * name themselves (no app setting covers them): https URLs to these hosts go to the backend
 * stand-in (stub.backend.SignInRoutes) at the addresses that BackendStub.pointAppHere() sets:
 *   https://graph.facebook.com/...                     -> velverix.url.facebook (Facebook SDK's Graph calls)
 *   https://appleid.apple.com/...                      -> velverix.url.apple
 *   https://login-backend.example/api/v1/apple/callback -> velverix.url.apple + callback/login
 *   https://auth.signup.example/api/v1/apple/callback   -> velverix.url.apple + callback/signup
 * Every other https URL keeps the JDK's own handler. Installed once per JVM by DeviceSetup.
 */
public final class OutsideHosts {
    private static boolean installed;

    private OutsideHosts() {
    }

    /** The stand-in address for a URL of one of the hosts above, or null for any other URL. */
    public static String rewrite(String url) {
        String facebook = System.getProperty("velverix.url.facebook");
        String apple = System.getProperty("velverix.url.apple");
        if (facebook != null && url.startsWith("https://graph.facebook.com/")) {
            return facebook + url.substring("https://graph.facebook.com/".length());
        }
        if (apple != null && url.startsWith("https://appleid.apple.com/")) {
            return apple + url.substring("https://appleid.apple.com/".length());
        }
        if (apple != null && url.startsWith("https://login-backend.example/api/v1/apple/callback")) {
            return apple + "callback/login" + url.substring("https://login-backend.example/api/v1/apple/callback".length());
        }
        if (apple != null && url.startsWith("https://auth.signup.example/api/v1/apple/callback")) {
            return apple + "callback/signup" + url.substring("https://auth.signup.example/api/v1/apple/callback".length());
        }
        return null;
    }

    /** Sends the hosts above to the stand-in for HttpURLConnection users (the Facebook SDK). */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        try {
            // Made before the factory is set, so it keeps the JDK's https handler for other hosts.
            final URL jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return openConnection(u, null);
                }

                @Override
                protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                    String standIn = rewrite(u.toExternalForm());
                    if (standIn == null) {
                        URL target = new URL(jdkHttps, u.toExternalForm());
                        return p == null ? target.openConnection() : target.openConnection(p);
                    }
                    return new StandInConnection(u, (HttpURLConnection) new URL(standIn).openConnection());
                }
            });
        } catch (MalformedURLException | Error e) {
            // another copy of this class (an earlier Robolectric sandbox) installed the factory: it
            // reads the same system properties, so it serves this sandbox as well
        }
    }

    /**
     * The stand-in's connection under the URL the SDK asked for. It leaves out chunked streaming,
     * which the SDK sets on every request: Android's HttpURLConnection ignores it for GET, the
     * JDK's one would then refuse to read a GET's answer.
     */
    static final class StandInConnection extends HttpURLConnection {
        private final HttpURLConnection d;

        StandInConnection(URL asked, HttpURLConnection d) {
            super(asked);
            this.d = d;
        }

        @Override public void setChunkedStreamingMode(int chunklen) { }
        @Override public void connect() throws IOException { d.connect(); }
        @Override public void disconnect() { d.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public InputStream getInputStream() throws IOException { return d.getInputStream(); }
        @Override public InputStream getErrorStream() { return d.getErrorStream(); }
        @Override public OutputStream getOutputStream() throws IOException { return d.getOutputStream(); }
        @Override public int getResponseCode() throws IOException { return d.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return d.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return d.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return d.getHeaderFields(); }
        @Override public String getContentType() { return d.getContentType(); }
        @Override public int getContentLength() { return d.getContentLength(); }
        @Override public void setRequestMethod(String method) throws java.net.ProtocolException { d.setRequestMethod(method); }
        @Override public String getRequestMethod() { return d.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { d.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { d.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return d.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
        @Override public void setDoOutput(boolean dooutput) { d.setDoOutput(dooutput); }
        @Override public boolean getDoOutput() { return d.getDoOutput(); }
        @Override public void setDoInput(boolean doinput) { d.setDoInput(doinput); }
        @Override public boolean getDoInput() { return d.getDoInput(); }
        @Override public void setUseCaches(boolean usecaches) { d.setUseCaches(usecaches); }
        @Override public void setConnectTimeout(int timeout) { d.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { d.setReadTimeout(timeout); }
        @Override public void setInstanceFollowRedirects(boolean follow) { d.setInstanceFollowRedirects(follow); }
        @Override public void setFixedLengthStreamingMode(int contentLength) { d.setFixedLengthStreamingMode(contentLength); }
    }
}
