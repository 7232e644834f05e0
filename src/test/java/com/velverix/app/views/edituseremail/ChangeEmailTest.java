package com.velverix.app.views.edituseremail;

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
import android.app.Activity;
import com.velverix.app.editemail.EditEmailViewModel;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A13: change the login email from the profile settings' email popup. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {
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

    /** Signs up, verifies and logs in through the proxies, storing the session as the login screen does. */
    private LoginResponse signedIn(String email, String password) {
        LoginResponse response = SignedIn.session(app, SignedIn.account(app, email, "Gus", "Wave", password));
        DbPreferences.Companion.getInstance().putString(app, "USER_EMAIL", email);
        return response;
    }

    @Test
    public void newEmailIsStoredAndThePopupReturnsIt() throws Exception {
        LoginResponse session = signedIn("hal@example.org", "grab1234");

        Intent intent = new Intent(app, EmailPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "hal@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = EditEmailFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        EditEmailViewModel model = (EditEmailViewModel) field.get(fragment);
        model.onEmailChanged("hal.new@example.org");
        model.onConfirmEmailChanged("hal.new@example.org");
        model.onPasswordChanged("grab1234");
        model.onSaveClicked();

        Await.until(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("hal.new@example.org", shadowOf(activity).getResultIntent().getStringExtra("RESULT_FOR_SPONSORSHIP_EMAIL"));
        assertEquals("hal.new@example.org", DbPreferences.Companion.getInstance().getString(app, "USER_EMAIL", ""));
        assertEquals(session.getUser().getId(), BackendStub.backend().users().byEmail("hal.new@example.org").id);
    }
}
