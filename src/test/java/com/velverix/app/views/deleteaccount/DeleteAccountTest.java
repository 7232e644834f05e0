package com.velverix.app.views.deleteaccount;

import android.app.Activity;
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
import com.velverix.app.binding.DialogButtonsBinding2;
import com.velverix.app.constants.Constants;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job A18: delete my account from the profile settings' delete popup. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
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
    public void deleteRemovesTheAccountAndLogsOut() throws Exception {
        LoginResponse session = SignedIn.as(app, "dee@example.org", "Dee");
        String userId = session.getUser().getId();

        Intent intent = new Intent(app, DeleteAccountPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "Dee")
                .putExtra(Constants.userIdSettingKey, userId)
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = DeleteAccountFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        DialogButtonsBinding2 binding = (DialogButtonsBinding2) field.get(fragment);
        binding.secondaryButton.performClick();

        Await.until(activity::isFinishing);
        assertNull(BackendStub.backend().users().get(userId));
        assertNull(BackendStub.backend().users().session(session.getSessionToken()));
        Await.until(() -> DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "USER_ID", ""));
    }

    /** Without a stored session nothing is sent: the popup says there is no connection and stays. */
    @Test
    public void loggedOutDeleteSendsNothing() throws Exception {
        LoginResponse session = SignedIn.as(app, "dee@example.org", "Dee");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", "");

        Intent intent = new Intent(app, DeleteAccountPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "Dee")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId());
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Field field = DeleteAccountFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        ((DialogButtonsBinding2) field.get(activity.getSupportFragmentManager().getFragments().get(0))).secondaryButton.performClick();

        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals(app.getString(com.velverix.app.R.string.no_internet_connection),
                ((android.widget.TextView) toast.getView().findViewById(com.velverix.app.R.id.text)).getText().toString());
        assertTrue(!activity.isFinishing());
        assertTrue(BackendStub.backend().users().get(session.getUser().getId()) != null);
    }
}
