/*
 * Checks that the login presenter sends a device push token to the stubbed backend and also stores
 * it in the app's preferences. The test signs up an account and writes its session token into
 * preferences before calling the presenter directly. That presenter is built on an opened login
 * screen and a do-nothing view.
 */
package com.velverix.app.login.social;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.login.LoginView;

import app.database.DbPreferences;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;

/** The login presenter registers the push token of this device with the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    @Test
    public void pushTokenIsStoredForThisSession() throws Exception {
        String session = SignedIn.account(app, "pia@example.org", "Pia", "Run", "stride123").getSessionToken();
        // The session has to be in preferences before the presenter runs. The final check looks up
        // the stub's session by this same token.
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", session);
        Activity login = AppStart.open(new Intent(app, LoginActivity.class));
        // A dynamic proxy stands in for the view, and every call on it returns null. The
        // presenter's callbacks therefore do nothing, and the test checks only the stored token
        // and the backend's copy.
        LoginView view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[]{LoginView.class}, (p, m, a) -> null);

        new SocialLoginPresenter(login, view).sendPushToken("fcm-token-1");

        Await.until(() -> "fcm-token-1".equals(
                DbPreferences.Companion.getInstance().getString(app, "USER_FIREBASE_AUTH_TOKEN", "")));
        assertEquals("fcm-token-1", BackendStub.backend().users().session(session).deviceToken);
    }
}
