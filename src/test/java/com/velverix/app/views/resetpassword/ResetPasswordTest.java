package com.velverix.app.views.resetpassword;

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

import com.velverix.app.resetpassword.ResetPasswordViewModel;
import app.model.request.RegisterRequest;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.views.recovery.RecoveryPasswordActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A7: forgot password from the login screen, then the "check your mail" screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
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

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void resetRequestOpensCheckYourMail() throws Exception {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("eve@example.org");
        register.setFirstName("Eve");
        register.setLastName("Jump");
        register.setPassword("flip1234");
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        AuthenticationApiProxy.getInstance().signUp(app, new app.network.calls.DataCallback<app.model.response.LoginResponse>() {
            @Override public void onSuccess(app.model.response.LoginResponse value) { done.set(true); }
            @Override public void onError(java.util.List<app.network.errors.ApiError> list) { done.set(true); }
        }, register);
        Await.until(done::get);

        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, ResetPasswordActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        ResetPasswordViewModel model = (ResetPasswordViewModel) field(fragment, "viewModel");
        model.onTextChanged("eve@example.org");
        model.onSubmitClicked();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RecoveryPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("eve@example.org", next.getExtras().getString("email"));
    }
}
