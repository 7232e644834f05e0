/*
 * Signs up an account and checks that exactly one verification mail is in the stub backend's
 * outbox. It opens EmailVerificationActivity with that address and taps resend, then waits for a
 * second mail. Tapping back to login must launch LoginActivity. mailsTo counts verify-email outbox
 * entries sent to one address.
 */
package com.velverix.app.views.emailverify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.views.login.LoginActivity;

import stub.backend.BackendStub;
import stub.backend.Users;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The verification screen a sign-up opens (extra "email"): resend the mail, then back to login. */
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
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void resendSendsAnotherMailAndBackGoesToLogin() throws Exception {
        SignedIn.signedUp(app, "fay@example.org", "Fay", "flip1234");
        // The sign-up alone sends one mail, which is the baseline the resend count builds on.
        assertEquals(1, mailsTo("fay@example.org"));

        Activity activity = AppStart.open(new Intent(app, EmailVerificationActivity.class).putExtra("email", "fay@example.org"));
        View screen = activity.getWindow().getDecorView();
        assertNotNull(Screens.withText(screen, "fay@example.org")); // the address the mail went to
        Screens.tap(screen, app.getString(R.string.resend_email_label));
        // Resending goes through the backend asynchronously, so the test waits for the count to
        // reach 2.
        Await.until(() -> mailsTo("fay@example.org") == 2);

        Screens.tap(screen, app.getString(R.string.back_to_login_label));
        // Robolectric records the launch, and the test checks only which screen it targets.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Filters on both recipient and kind, so other mail kinds to the same address are not counted;
     * stream count returns a long.
     */
    private static long mailsTo(String email) {
        return BackendStub.backend().users().outbox().stream()
                .filter(m -> m.to.equals(email) && m.kind.equals(Users.VERIFY_EMAIL)).count();
    }
}
