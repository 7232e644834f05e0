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

import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import auth.proxy.AuthenticationApiProxy;
import app.model.response.UserProfile;
import com.velverix.app.binding.LoginBinding2;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.login.LoginFragment;
import com.velverix.app.views.home.HomeActivity;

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

    /** Signs up and verifies through the proxies, then logs in for the first time on the login screen: the screen it opens. */
    private Intent firstLogin(String email, String password) throws Exception {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName("Ona");
        register.setLastName("Board");
        register.setPassword(password);
        Await.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().signUp(app, cb, register));
        BackendStub.verifyEmail(email);
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Field field = LoginFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        SocialLoginPresenter presenter = (SocialLoginPresenter) field.get(login.getSupportFragmentManager().getFragments().get(0));
        presenter.onEmailInput(email);
        presenter.onPasswordInput(password);
        presenter.onLoginClicked();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private LoginBinding2 open(Intent onboarding) throws Exception {
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals("ona@example.org", ((UserProfile) onboarding.getSerializableExtra("USER_MODEL")).getEmail());
        FragmentActivity activity = (FragmentActivity) AppStart.open(onboarding);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = OnboardingFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (LoginBinding2) field.get(fragment);
    }

    @Test
    public void skipGoesHome() throws Exception {
        LoginBinding2 binding = open(firstLogin("ona@example.org", "ride1234"));
        binding.logo.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
