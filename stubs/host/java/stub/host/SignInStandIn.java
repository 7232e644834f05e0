package stub.host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendStub;
import stub.backend.SignInRoutes;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the sign-in screens of Facebook, Google and Apple on a device. The app starts them
 * through the served SDKs (Facebook's FacebookActivity, Google's SignInHubActivity) or opens Apple's
 * page in a WebView; here nothing shows them, so this class gives the app what each returns for the
 * identity configured in the backend stand-in (stub.backend.SignInRoutes#configure):
 *   Google:   the activity result Auth.GoogleSignInApi.getSignInResultFromIntent reads (account + status)
 *   Facebook: the activity result LoginManager reads (LoginClient.Result with an AccessToken); the
 *             SDK's Graph "me" call then reaches SignInRoutes through OutsideHosts
 *   Apple:    Apple's page and the callback function, ending at the URL the app's WebView intercepts
 */
public final class SignInStandIn {
    private SignInStandIn() {
    }

    private static SignInRoutes routes() {
        return BackendStub.backend().area(SignInRoutes.class);
    }

    /**
     * Answers the sign-in screen the activity started last (Google's or Facebook's) as a signed-in
     * user would; false when its last started activity is no sign-in screen.
     */
    public static boolean answer(Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                shadowOf(activity).peekNextStartedActivityForResult();
        if (started == null || started.intent.getComponent() == null) {
            return false;
        }
        String screen = started.intent.getComponent().getClassName();
        Intent result;
        if (screen.equals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity")) {
            result = google(started.intent);
        } else if (screen.equals("com.facebook.FacebookActivity")) {
            result = facebook(started.intent);
        } else {
            return false;
        }
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        return true;
    }

    /** Google's sign-in result for the configured Google identity (id token requested by the app). */
    public static Intent google(Intent signInIntent) {
        SignInRoutes.SignIn s = routes().signIn(SignInRoutes.GOOGLE);
        SignInRoutes.Identity i = s.identity;
        String display = i.name().isEmpty() ? null : i.name();
        GoogleSignInAccount account = GoogleSignInAccount.zaa(i.id, s.token, i.email, display, i.firstName,
                i.lastName, null, System.currentTimeMillis() / 1000 + 3600, i.id,
                new HashSet<>(Collections.singleton(new Scope("email"))));
        Intent result = new Intent();
        result.putExtra("googleSignInAccount", account);
        result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return result;
    }

    /** FacebookActivity's result: the configured Facebook identity grants what LoginManager asked for. */
    public static Intent facebook(Intent loginIntent) {
        Bundle extras = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY);
        LoginClient.Request request = extras == null ? null : extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        if (request == null) {
            throw new IllegalArgumentException("not a Facebook login intent: " + loginIntent);
        }
        SignInRoutes.SignIn s = routes().signIn(SignInRoutes.FACEBOOK);
        Date expires = new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
        AccessToken token = new AccessToken(s.token, FacebookSdk.getApplicationId(), s.identity.id,
                request.getPermissions(), Collections.emptyList(), Collections.emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, expires, new Date(), expires);
        Intent result = new Intent();
        result.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        return result;
    }

    /**
     * Apple: opens the authorize URL the app built (on Apple's stand-in page), submits its form to
     * the app's redirect_uri (the callback function's stand-in) and returns the URL that page goes
     * on to, which the app's WebView intercepts.
     */
    public static String apple(String authorizeUrl) throws IOException {
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        String page = fetch(http, new Request.Builder().url(standIn(authorizeUrl)).build());
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\"").matcher(page);
        if (!action.find()) {
            throw new IOException("Apple's page has no form: " + page);
        }
        FormBody.Builder form = new FormBody.Builder();
        Matcher input = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"/>").matcher(page);
        while (input.find()) {
            form.add(input.group(1), unescape(input.group(2)));
        }
        String callback = fetch(http, new Request.Builder().url(standIn(unescape(action.group(1)))).post(form.build()).build());
        Matcher next = Pattern.compile("url=([^\"]*)\"").matcher(callback);
        if (!next.find()) {
            throw new IOException("the Apple callback page goes nowhere: " + callback);
        }
        return unescape(next.group(1));
    }

    /**
     * Apple in the app's WebView: the page it was told to load goes through {@link #apple(String)},
     * and the resulting URL is offered to its WebViewClient as the next navigation.
     */
    public static boolean apple(WebView webView) throws IOException {
        Uri url = Uri.parse(apple(shadowOf(webView).getLastLoadedUrl()));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    private static String standIn(String url) {
        String s = OutsideHosts.rewrite(url);
        if (s == null) {
            throw new IllegalArgumentException("no stand-in for " + url);
        }
        return s;
    }

    private static String fetch(OkHttpClient http, Request request) throws IOException {
        try (Response r = http.newCall(request).execute()) {
            return r.body() == null ? "" : r.body().string();
        }
    }

    private static String unescape(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
