package com.velverix.app.views.signup;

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

import com.velverix.app.binding.FormBinding;
import com.velverix.app.signup.SignUpViewModel;
import com.velverix.app.views.emailverify.EmailVerificationActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A3: sign up with email on the sign-up screen; an unverified account goes to email verification. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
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
    public void emailSignUpOpensEmailVerification() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        SignUpViewModel model = (SignUpViewModel) field(fragment, "presenter");
        ((FormBinding) field(fragment, "fragmentSingUpBinding")).emailInput.setText("dee@example.org");
        model.onAuthUserNameViewModelTextChanged("Dee");
        model.onAuthEmailMobileViewModelTextChanged("dee@example.org");
        model.onAuthConfirmPasswordViewModelTextChanged("carve1234");
        model.onSubmitClick();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dee@example.org", next.getExtras().getString("email"));
    }
}
