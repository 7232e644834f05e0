package com.velverix.app.views.signup;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.binding.FormBinding;
import com.velverix.app.views.emailverify.EmailVerificationActivity;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign up with email on the sign-up screen; the new, unverified account goes to email verification. */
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
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** Sign Up turns on once the username and email were checked free, the password is long enough and the terms are agreed to. */
    @Test
    public void emailSignUpOpensEmailVerification() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        View screen = activity.getWindow().getDecorView();
        FormBinding form = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        assertNull(Screens.withText(screen, app.getString(R.string.last_name_hint))); // one name field: the code sends no last name
        ((EditText) Screens.withText(screen, app.getString(R.string.username_hint))).setText("Deena Vale");
        ((EditText) Screens.withText(screen, app.getString(R.string.email_hint))).setText("dee@example.org");
        ((EditText) Screens.withText(screen, app.getString(R.string.password_hint))).setText("carve1234");
        Screens.tap(Screens.withText(screen, app.getString(R.string.agree_to_terms_label))); // the terms check box
        Await.until(form.submitButton::isEnabled); // the name and email checks answered
        Screens.tap(form.submitButton); // Sign Up

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dee@example.org", next.getExtras().getString("email"));
        User dee = BackendStub.backend().users().byEmail("dee@example.org");
        assertEquals("Deena Vale", dee.firstName); // the name field's text, whole, with an empty last name
        assertEquals("", dee.lastName);
        assertEquals("carve1234", dee.password);
        assertFalse(dee.emailVerified);
    }
}
