/*
 * Runs EmailPopupActivity under Robolectric against a stub backend that is started before each
 * test and shut down after it. The first test signs in an account and opens the popup with its
 * current email and user id. It then fills the new-address, repeat and password fields and taps
 * save. It checks the popup's result code and result email, the stored USER_EMAIL preference, and
 * that the backend now finds the same user id under the new address. The second test checks that
 * save starts disabled on an empty form and that cancel finishes the popup.
 */
package com.velverix.app.views.edituseremail;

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

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the login email in the popup the profile settings' email entry opens (its extras). */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
    /**
     * The Robolectric application, used for setup, for the helpers and as the context of every
     * intent and string lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: the device is booted, the stub backend started, and then the app is
     * pointed at it, in that order.
     */
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // Screens opened through AppStart are closed before the backend stops, so no screen from
        // this test outlives the server it used.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void newEmailIsStoredAndThePopupReturnsIt() throws Exception {
        // The password given here is the one typed into the popup's password field below, so the
        // two must stay equal.
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "hal@example.org", "Gus", "Wave", "grab1234"));
        DbPreferences.Companion.getInstance().putString(app, "USER_EMAIL", "hal@example.org"); // as the login screen stores it

        // The popup gets the current email, the session's user id and a false sponsorship flag.
        Activity popup = AppStart.open(new Intent(app, EmailPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "hal@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false));
        // The decor view is the root that the text and hint lookups search.
        View screen = popup.getWindow().getDecorView();
        assertNotNull(Screens.withText(screen, "hal@example.org")); // the current address
        ((EditText) Screens.withText(screen, app.getString(R.string.new_email_hint))).setText("hal.new@example.org");
        ((EditText) Screens.withText(screen, app.getString(R.string.reenter_new_email_hint))).setText("hal.new@example.org");
        ((EditText) Screens.withText(screen, app.getString(R.string.password_hint))).setText("grab1234");
        // Save goes through the backend, so its outcome is checked only after the wait below.
        Screens.tap(screen, app.getString(R.string.save_label));

        // The save answer arrives asynchronously, so the assertions wait until the popup is
        // finishing.
        Await.until(popup::isFinishing);
        // Checks the exact result code 2 the caller receives, along with the new address under the
        // sponsorship-email result key.
        assertEquals(2, shadowOf(popup).getResultCode());
        assertEquals("hal.new@example.org", shadowOf(popup).getResultIntent().getStringExtra("RESULT_FOR_SPONSORSHIP_EMAIL"));
        // The empty default makes a missing preference fail the comparison instead of yielding
        // null.
        assertEquals("hal.new@example.org", DbPreferences.Companion.getInstance().getString(app, "USER_EMAIL", ""));
        // The user found by the new address must keep the session's id, so the existing account
        // changed instead of a new one being made.
        assertEquals(session.getUser().getId(), BackendStub.backend().users().byEmail("hal.new@example.org").id);
    }

    @Test
    public void emptyPopupCannotBeSavedAndCancelCloses() throws Exception {
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "hal@example.org", "Gus", "Wave", "grab1234"));

        Activity popup = AppStart.open(new Intent(app, EmailPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "hal@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false));
        View screen = popup.getWindow().getDecorView();
        // Checked before any field is typed into.
        assertFalse("Save is enabled on an empty form", Screens.withText(screen, app.getString(R.string.save_label)).isEnabled());
        Screens.tap(screen, app.getString(R.string.cancel));
        // Cancel finishes the popup at once, so no wait is needed before this check.
        assertTrue(popup.isFinishing());
    }
}
