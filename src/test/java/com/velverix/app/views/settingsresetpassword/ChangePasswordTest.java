/*
 * Drives the password-change popup end to end against the backend stub. An account with password
 * spin1234 is created and signed in, and the popup is opened with that account's email and id. The
 * three password fields are filled and submitted, and the test passes once the popup finishes and
 * the stub holds the new password.
 */
package com.velverix.app.views.settingsresetpassword;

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
import static org.robolectric.Shadows.shadowOf;

/** Change the password in the popup the profile settings' password entry opens (its extras). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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
    public void newPasswordIsStored() throws Exception {
        // The account is created and signed in first, because the user id read from the returned
        // session is passed to the popup and is used again to look the user up in the stub.
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "ivy@example.org", "Gus", "Wave", "spin1234"));

        Activity popup = AppStart.open(new Intent(app, SettingResetPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "ivy@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false));
        // Fields are found by their hint text in the window's view tree, so renaming one of those
        // strings changes which field each setText reaches.
        View screen = popup.getWindow().getDecorView();
        ((EditText) Screens.withText(screen, app.getString(R.string.current_password_hint))).setText("spin1234");
        ((EditText) Screens.withText(screen, app.getString(R.string.new_password_hint))).setText("grind5678");
        ((EditText) Screens.withText(screen, app.getString(R.string.reenter_password))).setText("grind5678");
        Screens.tap(screen, app.getString(R.string.change_password_label));

        // The popup finishing is the signal to check, and only after it is the stub's stored
        // password compared.
        Await.until(popup::isFinishing);
        assertEquals("grind5678", BackendStub.backend().users().get(session.getUser().getId()).password);
    }
}
