package com.velverix.app.views.login;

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
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.views.onboarding.OnBoardingActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A5: log in with email and password on the login screen opened as the sign-up screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void loginStoresTheSessionAndMovesOn() throws Exception {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("cy@example.org");
        register.setFirstName("Cy");
        register.setLastName("Ride");
        register.setPassword("kick1234");
        AtomicReference<Object> done = new AtomicReference<>();
        AuthenticationApiProxy.getInstance().signUp(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse value) { done.set(value); }
            @Override public void onError(java.util.List<ApiError> list) { done.set(list); }
        }, register);
        Await.until(() -> done.get() != null);
        BackendStub.verifyEmail("cy@example.org");

        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = LoginFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        SocialLoginPresenter presenter = (SocialLoginPresenter) field.get(fragment);
        presenter.onEmailInput("cy@example.org");
        presenter.onPasswordInput("kick1234");
        presenter.onLoginClicked();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
    }
}
