package com.velverix.app.views.onboarding;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.binding.LoginBinding2;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.signup.SignUpActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A2: the onboarding screen a first sign-in opens (USER_MODEL), skipped on to Home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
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

    private static <T> T call(java.util.function.Consumer<DataCallback<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new DataCallback<T>() {
            @Override public void onSuccess(T value) { answer.set(value); }
            @Override public void onError(java.util.List<ApiError> list) { answer.set(list); }
        });
        Await.until(() -> answer.get() != null);
        @SuppressWarnings("unchecked") T value = (T) answer.get();
        return value;
    }

    /** Signs up, verifies and logs in through the proxies, storing the session as the login screen does. */
    private LoginResponse signedIn(String email, String password) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName("Ona");
        register.setLastName("Board");
        register.setPassword(password);
        this.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().signUp(app, cb, register));
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword(password);
        LoginResponse response = this.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().login(app, cb, login));
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", response.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", response.getUser().getId());
        return response;
    }

    private LoginBinding2 open(LoginResponse session) throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(
                new Intent(app, OnBoardingActivity.class).putExtra("USER_MODEL", session.getUser()));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = OnboardingFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (LoginBinding2) field.get(fragment);
    }

    @Test
    public void skipGoesHome() throws Exception {
        LoginBinding2 binding = open(signedIn("ona@example.org", "ride1234"));
        binding.logo.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
