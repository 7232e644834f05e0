/*
 * Robolectric tests for the delete-account popup. The first test reaches the popup from the
 * settings page and confirms. It then checks that the stub backend has lost both the user and the
 * session, and that the device's stored session and user id were cleared. The second test opens
 * the popup with an empty stored session and checks that nothing is sent and that the popup stays
 * open. Each test runs against a freshly started stub backend, which stopBackend shuts down after
 * closing all screens.
 */
package com.velverix.app.views.deleteaccount;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Home;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delete my account from the profile settings' delete popup. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // JUnit runs this before each test; the device is booted before the backend starts and the
        // app is pointed at it.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // Runs after each test, even a failed one; the screens close before the backend stops.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void deleteRemovesTheAccountAndLogsOut() throws Exception {
        LoginResponse dee = SignedIn.account(app, "dee@example.org", "Dee");
        String userId = dee.getUser().getId();
        FragmentActivity settings = Home.settings(app, SignedIn.home(app, dee), userId);
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        Screens.tap(page, app.getString(R.string.delete_account_label));
        // The settings page only asks for the popup to start; the test takes the intent from the
        // shadow, checks its target and starts it itself.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeleteAccountPopupActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity popup = (FragmentActivity) AppStart.open(opened);
        // Read before deleting because the stored value is emptied afterwards, yet the backend's
        // session must still be looked up by it.
        String token = DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", ""); // the login screen's session
        // The popup's confirm button has the same label as the settings entry, so the search runs
        // over the popup's whole window.
        Screens.tap(popup.getWindow().getDecorView(), app.getString(R.string.delete_account_label));

        // The popup finishing is what the test waits for before it checks the backend.
        Await.until(popup::isFinishing);
        assertNull(BackendStub.backend().users().get(userId));
        assertNull(BackendStub.backend().users().session(token));
        // The stored session is polled because it may empty later than the popup finishes; the
        // user id is checked only once the session is empty.
        Await.until(() -> DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "USER_ID", ""));
    }

    /** Without a stored session nothing is sent: the popup says there is no connection and stays. */
    @Test
    public void loggedOutDeleteSendsNothing() throws Exception {
        LoginResponse session = SignedIn.as(app, "dee@example.org", "Dee");
        // The user stays signed in, but the stored token is blanked; this is the state the test
        // covers.
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", "");

        // as the settings' delete entry opens it
        FragmentActivity popup = (FragmentActivity) AppStart.open(new Intent(app, DeleteAccountPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "dee@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false));
        // Same confirm tap as in the first test, this time with no session stored.
        Screens.tap(popup.getWindow().getDecorView(), app.getString(R.string.delete_account_label));

        // The refusal appears as a custom toast with the no-connection text. The popup does not
        // finish, and the backend still holds the user.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.no_internet_connection), R.id.text));
        assertFalse(popup.isFinishing());
        assertNotNull(BackendStub.backend().users().get(session.getUser().getId()));
    }
}
