package com.velverix.app.views.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.R;
import com.velverix.app.signup.SignUpViewModel;
import com.velverix.app.views.signup.SignUpActivity;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A22: read the privacy policy from the sign-up screen's link; links in the page open outside. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void privacyLinkOpensThePageInTheAppsWebView() throws Exception {
        DeviceSetup.boot(app);
        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        Fragment signUpFragment = signUp.getSupportFragmentManager().getFragments().get(0);
        ((SignUpViewModel) field(signUpFragment, "presenter")).onErrorTextClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity page = (FragmentActivity) AppStart.open(next);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://app.example/m-privacy-policy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://app.example/m-privacy-policy");
        Await.until(() -> page.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment") == null);

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://app.example/contact"));
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://app.example/contact", outside.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
