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
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.login.LoginView;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;

/** Job P10: the login presenter registers the push token of this device with the backend. */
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

    private String signedInToken() {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("pia@example.org");
        register.setFirstName("Pia");
        register.setLastName("Run");
        register.setPassword("stride123");
        AtomicReference<Object> done = new AtomicReference<>();
        AtomicReference<String> token = new AtomicReference<>();
        DataCallback<LoginResponse> signUp = new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { done.set(r); }
            @Override public void onError(java.util.List<ApiError> e) { done.set(e); }
        };
        AuthenticationApiProxy.getInstance().signUp(app, signUp, register);
        Await.until(() -> done.get() != null);
        BackendStub.verifyEmail("pia@example.org");
        LoginRequest login = new LoginRequest();
        login.setEmail("pia@example.org");
        login.setPassword("stride123");
        AuthenticationApiProxy.getInstance().login(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { token.set(r.getSessionToken()); }
            @Override public void onError(java.util.List<ApiError> e) { token.set("failed " + e); }
        }, login);
        Await.until(() -> token.get() != null);
        return token.get();
    }

    @Test
    public void pushTokenIsStoredForThisSession() throws Exception {
        String session = signedInToken();
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", session);
        Activity login = AppStart.open(new Intent(app, LoginActivity.class));
        LoginView view = (LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[]{LoginView.class}, (p, m, a) -> null);

        new SocialLoginPresenter(login, view).sendPushToken("fcm-token-1");

        Await.until(() -> "fcm-token-1".equals(
                DbPreferences.Companion.getInstance().getString(app, "USER_FIREBASE_AUTH_TOKEN", "")));
        assertEquals("fcm-token-1", BackendStub.backend().users().session(session).deviceToken);
    }
}
