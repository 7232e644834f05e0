/*
 * Checks logout on Robolectric against a stub backend started before each test and shut down after
 * it. An account is signed in, Home is opened, and its settings screen is reached through
 * testsupport.Home. The avatar image is tapped to start the logout popup, and then the popup's
 * logout label is tapped. The test checks that the next started activity is the login screen with
 * the after-logout flag, that the stored token is empty, and that the stub no longer knows the
 * session.
 */
package com.velverix.app.views.logout;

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

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.binding.EditProfileBinding;
import com.velverix.app.views.login.LoginActivity;

import androidx.databinding.DataBindingUtil;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Home;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the profile settings' logout popup. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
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
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        LoginResponse gus = SignedIn.account(app, "gus@example.org", "Gus");
        FragmentActivity settings = Home.settings(app, SignedIn.home(app, gus), gus.getUser().getId());
        // The settings screen's first fragment holds the profile page bound with
        // EditProfileBinding.
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        Screens.tap(((EditProfileBinding) DataBindingUtil.getBinding(page)).avatarImage); // the log-out picture
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(LogoutPopupActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity popup = (FragmentActivity) AppStart.open(opened);
        // The token is read before logout so the stub can be checked for it afterwards. Recorded
        // starts are cleared so the logout's own launch is the next one read.
        String token = DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", ""); // the login screen's session
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(popup.getWindow().getDecorView(), app.getString(R.string.logout_label));

        // The login screen may not start at once, so the test polls with peek, which leaves the
        // intent in place for getNextStartedActivity.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_LOGIN_SCREEN_AFTER_LOGOUT", false));
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", ""));
        assertNull(BackendStub.backend().users().session(token));
    }
}
