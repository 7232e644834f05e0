package com.velverix.app.views.logout;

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

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.constants.Constants;
import com.velverix.app.logout.LogoutPopupViewModel;
import com.velverix.app.views.login.LoginActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A19: log out from the profile settings' logout popup. */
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
        BackendStub.shutdown();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "gus@example.org", "Gus"));

        Intent intent = new Intent(app, LogoutPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "Log out")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = LogoutPopupFragment.class.getDeclaredField("viewModel");
        field.setAccessible(true);
        ((LogoutPopupViewModel) field.get(fragment)).onStart();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_LOGIN_SCREEN_AFTER_LOGOUT", false));
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", ""));
        assertTrue(BackendStub.backend().users().session(session.getSessionToken()) == null);
    }
}
