package stub.backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the sign-in services the app uses besides its own backend: who is signed in to
 * Facebook, Google and Apple on this device, and the servers the app reaches for them.
 *   GET  facebook/{version}/me?fields&access_token   Facebook Graph "me" (https://graph.facebook.com)
 *   GET  apple/auth/authorize?client_id&redirect_uri&state&response_mode=form_post
 *                                                    Apple's sign-in page (https://appleid.apple.com)
 *   POST apple/callback/login, apple/callback/signup the app's Apple callback functions (the login and
 *                                                    sign-up redirect_uri hosts): trade the code and
 *                                                    send the page to the URL the app's WebView catches
 * Each provider has one configured identity (id, names, email) that its next sign-in returns;
 * {@link #configure} changes it (null names or email give a profile without them). The Facebook and
 * Google sign-in results themselves are handed to the app by stub.host.SignInStandIn.
 */
public final class SignInRoutes implements Area {
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String APPLE = "apple";

    /** Where the login and sign-up callback functions send the page (the URLs the app's WebViews intercept). */
    static final String APPLE_LOGIN_RESULT = "https://functions.example/api/v1/apple/callback";
    static final String APPLE_SIGNUP_RESULT = "https://functions.example/ProdcloudFn8795638/api/v1/apple/callback";

    /** One account at a sign-in service. */
    public static final class Identity {
        public final String provider;
        public final String id;
        public final String firstName;
        public final String lastName;
        public final String email;

        Identity(String provider, String id, String firstName, String lastName, String email) {
            this.provider = provider;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }

        public String name() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }
    }

    /** A finished sign-in: the identity and the token (Facebook access token, Google id token, Apple code). */
    public static final class SignIn {
        public final Identity identity;
        public final String token;

        SignIn(Identity identity, String token) {
            this.identity = identity;
            this.token = token;
        }
    }

    private final Backend backend;
    private final Map<String, Identity> configured = new HashMap<>();
    private final Map<String, Identity> byToken = new LinkedHashMap<>();

    public SignInRoutes(Backend backend) {
        this.backend = backend;
        configured.put(FACEBOOK, new Identity(FACEBOOK, "10158000000000001", "Fiona", "Banks", "fiona.banks@example.com"));
        configured.put(GOOGLE, new Identity(GOOGLE, "109000000000000000001", "Gary", "Lee", "gary.lee@example.com"));
        configured.put(APPLE, new Identity(APPLE, "001234.apple0000000000000001.0001", "Ada", "Park", "ada.park@example.com"));
    }

    /** Sets who the next sign-in with this provider returns. */
    public synchronized Identity configure(String provider, String id, String firstName, String lastName, String email) {
        Identity i = new Identity(provider, id, firstName, lastName, email);
        configured.put(provider, i);
        return i;
    }

    /** The identity the next sign-in with this provider returns. */
    public synchronized Identity identity(String provider) {
        return configured.get(provider);
    }

    /** Signs the configured identity in: a new token for it. */
    public synchronized SignIn signIn(String provider) {
        Identity i = configured.get(provider);
        String token = Users.newToken();
        byToken.put(token, i);
        return new SignIn(i, token);
    }

    @Override
    public void routes(Router r) {
        r.add("GET", Hosts.FACEBOOK + "{version}/me", Router.Auth.NONE, this::facebookMe, true);
        r.add("GET", Hosts.APPLE + "auth/authorize", Router.Auth.NONE, this::appleAuthorize, true);
        r.add("POST", Hosts.APPLE + "callback/{flow}", Router.Auth.NONE, this::appleCallback, true);
    }

    /** The identity a token of this provider was issued to (as the provider tells a server checking it), or null. */
    public synchronized Identity signedIn(String provider, String token) {
        return byToken(token, provider);
    }

    private synchronized Identity byToken(String token, String provider) {
        Identity i = token == null ? null : byToken.get(token);
        return i != null && i.provider.equals(provider) ? i : null;
    }

    /** Graph "me": the fields asked for that the profile has (Graph leaves out what it lacks, e.g. no email). */
    private Reply facebookMe(Exchange ex) {
        Identity i = byToken(ex.query("access_token"), FACEBOOK);
        if (i == null) {
            return Reply.json(400, Json.obj("error", Json.obj("message", "Invalid OAuth access token.",
                    "type", "OAuthException", "code", 190)));
        }
        String fields = ex.query("fields") == null ? "id,name" : ex.query("fields");
        JsonObject me = new JsonObject();
        for (String f : fields.split(",")) {
            switch (f.trim()) {
                case "id": me.addProperty("id", i.id); break;
                case "first_name": if (i.firstName != null) me.addProperty("first_name", i.firstName); break;
                case "last_name": if (i.lastName != null) me.addProperty("last_name", i.lastName); break;
                case "name": me.addProperty("name", i.name()); break;
                case "email": if (i.email != null) me.addProperty("email", i.email); break;
                case "picture": me.add("picture", Json.obj("data", Json.obj("url",
                        backend.rootUrl() + Hosts.FACEBOOK.substring(1) + i.id + "/picture", "is_silhouette", true))); break;
                default: break;
            }
        }
        return Reply.ok(me);
    }

    /**
     * Apple's sign-in page for the configured Apple identity: a form that posts the code, the state
     * and (as Apple does) the user's name and email to redirect_uri.
     */
    private Reply appleAuthorize(Exchange ex) {
        String redirect = ex.query("redirect_uri");
        if (!"code".equals(ex.query("response_type")) || redirect == null || ex.query("client_id") == null) {
            return Reply.html(400, "<html><body><p>invalid_request</p></body></html>");
        }
        SignIn s = signIn(APPLE);
        String user = Json.obj("name", Json.obj("firstName", s.identity.firstName, "lastName", s.identity.lastName),
                "email", s.identity.email).toString();
        return Reply.html(200, "<html><body><h1>Sign in with Apple</h1><p>" + html(s.identity.name()) + "</p>"
                + "<form method=\"post\" action=\"" + html(redirect) + "\">"
                + "<input type=\"hidden\" name=\"code\" value=\"" + s.token + "\"/>"
                + "<input type=\"hidden\" name=\"state\" value=\"" + html(nonNull(ex.query("state"))) + "\"/>"
                + "<input type=\"hidden\" name=\"user\" value=\"" + html(user) + "\"/>"
                + "<input type=\"submit\" value=\"Continue\"/></form></body></html>");
    }

    /**
     * The callback function: a known Apple id gets a session (success, sessionToken, userId, code,
     * client_secret); an unknown one gets success without a token, so the app asks to sign up;
     * an unknown code gets success=false. The page goes on to the URL the app intercepts.
     */
    private Reply appleCallback(Exchange ex) {
        String flow = ex.path("flow");
        String target = "login".equals(flow) ? APPLE_LOGIN_RESULT : "signup".equals(flow) ? APPLE_SIGNUP_RESULT : null;
        if (target == null) {
            return Reply.html(404, "<html><body><p>Not found</p></body></html>");
        }
        Map<String, String> form = form(ex.rawBody());
        String code = form.get("code");
        Identity i = byToken(code, APPLE);
        StringBuilder to = new StringBuilder(target);
        if (i == null) {
            to.append("?success=false");
        } else {
            to.append("?success=true");
            synchronized (backend) {
                User u = ex.users().byProvider(APPLE, i.id);
                if (u != null && u.active) {
                    to.append("&sessionToken=").append(enc(ex.users().open(u, null).token));
                }
            }
            to.append("&userId=").append(enc(i.id)).append("&code=").append(enc(code))
                    .append("&client_secret=").append(enc("stand-in-secret-" + code.substring(0, 8)));
        }
        String url = to.toString();
        return Reply.html(200, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + html(url) + "\"/></head>"
                + "<body><a href=\"" + html(url) + "\">Continue</a></body></html>");
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        if (body == null) {
            return m;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
