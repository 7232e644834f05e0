package com.velverix.app.views.emailverify;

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

import com.velverix.app.emailverify.EmailVerifyViewModel;
import com.velverix.app.views.login.LoginActivity;
import stub.backend.Users;
import app.model.request.RegisterRequest;
import auth.proxy.AuthenticationApiProxy;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A6: resend the verification mail from the verification screen, then back to login. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationTest {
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
    public void resendSendsAnotherMailAndCloseGoesToLogin() throws Exception {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("fay@example.org");
        register.setFirstName("Eve");
        register.setLastName("Jump");
        register.setPassword("flip1234");
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        AuthenticationApiProxy.getInstance().signUp(app, new app.network.calls.DataCallback<app.model.response.LoginResponse>() {
            @Override public void onSuccess(app.model.response.LoginResponse value) { done.set(true); }
            @Override public void onError(java.util.List<app.network.errors.ApiError> list) { done.set(true); }
        }, register);
        Await.until(done::get);

        Intent intent = new Intent(app, EmailVerificationActivity.class).putExtra("email", "fay@example.org");
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        EmailVerifyViewModel model = (EmailVerifyViewModel) field(fragment, "presenter");
        model.onResendClick();

        Await.until(() -> mailsTo("fay@example.org") == 2);
        model.dismissPopup();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static long mailsTo(String email) {
        return BackendStub.backend().users().outbox().stream()
                .filter(m -> m.to.equals(email) && m.kind.equals(Users.VERIFY_EMAIL)).count();
    }
}
