/*
 * Checks the in-app web page screen. One test taps the privacy link on sign-up and follows the
 * launched intent. It checks the loaded URL, the page's settings and a progress dialog that stays
 * up until the client reports the page finished. Other links must be handed to an outside viewer.
 * The other test loads a page offline, then with a failed load, and expects the no-connection
 * toast each time. No backend is started in either test.
 */
package com.velverix.app.views.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.views.signup.SignUpActivity;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read the privacy policy from the sign-up screen's link; links in the page open outside (the page's own events come through the web view's client). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        AppStart.closeAll();
    }

    @Test
    public void privacyLinkOpensThePageInTheAppsWebView() throws Exception {
        DeviceSetup.boot(app);
        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        // Drops anything sign-up started, so the next started activity is the one the link tap
        // launched.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(signUp.getWindow().getDecorView(), app.getString(R.string.privacy_policy_label));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = (FragmentActivity) AppStart.open(next);
        WebView webView = page.findViewById(R.id.web_view);
        // The screen loads the privacy policy address as soon as it opens.
        assertEquals("https://app.example/m-privacy-policy", shadowOf(webView).getLastLoadedUrl());
        Screens.layOut(webView);
        assertTrue(webView.isShown()); // (Robolectric's web view measures no size of its own)
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The progress dialog is shown while the page loads.
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Simulates the page finishing through the screen's own client. The dialog must then go
        // away.
        client.onPageFinished(webView, "https://app.example/m-privacy-policy");
        Await.until(() -> page.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);

        // Returning true means the web view does not load the link itself. The client instead
        // starts exactly one ACTION_VIEW intent for it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://app.example/contact"));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://app.example/contact", outside.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Offline the page isn't loaded and the screen says so; a failed load says so too. */
    @Test
    public void offlineOrFailedLoadSaysThereIsNoConnection() throws Exception {
        DeviceSetup.boot(app);
        android.net.ConnectivityManager connectivity =
                (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored for the second half.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the screen loads nothing and shows the no-connection toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, CustomWebViewActivity.class)
                .putExtra("KEY_WEB_VIEW_URL", "https://app.example/m-terms-of-service");
        FragmentActivity page = (FragmentActivity) AppStart.open(intent);
        WebView webView = page.findViewById(R.id.web_view);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(app.getString(R.string.no_internet_connection), toastText());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Clears earlier toasts, so the toast read next comes from the failed load.
        org.robolectric.shadows.ShadowToast.reset();
        FragmentActivity again = (FragmentActivity) AppStart.open(intent);
        WebView view = again.findViewById(R.id.web_view);
        // Reports a load error to the screen's client. It shows the same toast and removes the
        // progress dialog.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED",
                "https://app.example/m-terms-of-service");
        assertEquals(app.getString(R.string.no_internet_connection), toastText());
        Await.until(() -> again.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);
    }

    /** The app's toasts carry their own layout (ToastUtils): the text of the latest one. */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast was shown. Otherwise reads the text view with id text inside
        // the toast's own view.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }
}
