/*
 * Walks the password reset path under Robolectric against a stub backend: an account is signed up,
 * the login screen's forgot-password text opens the reset form, and the form's send button starts
 * the check-your-mail screen. That screen's back button then leads to login again. Each next
 * screen is taken from the application shadow's queue of started activities and opened with
 * AppStart. The stub's mail outbox confirms the reset message was queued for the address.
 */
package com.velverix.app.views.resetpassword;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.recovery.RecoveryPasswordActivity;

import stub.backend.BackendStub;
import stub.backend.Users;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Forgot password" on the login screen, the reset request, then the "check your mail" screen back to login. */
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
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void resetRequestOpensCheckYourMail() throws Exception {
        // The account must exist in the stub before a reset for its address is requested.
        SignedIn.signedUp(app, "eve@example.org", "Eve", "flip1234");

        Activity login = AppStart.open(new Intent(app, LoginActivity.class));
        // The login screen is tapped through its window's decor view rather than a fragment's
        // view.
        Screens.tap(login.getWindow().getDecorView(), app.getString(R.string.forgot_password_label));
        // getNextStartedActivity consumes the queued intent, so later reads see only newer starts.
        Intent reset = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        View form = AppStart.open(reset).getWindow().getDecorView();
        ((EditText) Screens.withText(form, app.getString(R.string.email_address_hint))).setText("eve@example.org");
        Screens.tap(form, app.getString(R.string.send_reset_link_label));
        // Peeking only waits for the start; the intent is taken on the next line.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(RecoveryPasswordActivity.class.getName(), mail.getComponent().getClassName());
        // The entered address travels to the next screen in the "email" extra.
        assertEquals("eve@example.org", mail.getExtras().getString("email"));
        // Some outbox message must be addressed to Eve and be of the reset-password kind.
        assertTrue(BackendStub.backend().users().outbox().stream()
                .anyMatch(m -> m.to.equals("eve@example.org") && m.kind.equals(Users.RESET_PASSWORD)));

        View checkYourMail = AppStart.open(mail).getWindow().getDecorView();
        // The check-your-mail screen shows the address it was given.
        assertNotNull(Screens.withText(checkYourMail, "eve@example.org"));
        Screens.tap(checkYourMail, app.getString(R.string.back_to_login_label));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The flag defaults to false, so this fails if the extra is missing.
        assertTrue(back.getBooleanExtra("KEY_FROM_RESET_PASSWORD", false));
    }
}
