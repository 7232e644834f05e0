/*
 * Checks email login on Robolectric against a stub backend started before each test and shut down
 * after it. The test signs an account up, marks its email verified on the stub, and logs in
 * through SignedIn. It then compares the started intent and the stored preferences with the stub's
 * own user and session records.
 */
package com.velverix.app.views.login;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbPreferences;
import app.model.response.UserProfile;
import com.velverix.app.views.onboarding.OnBoardingActivity;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Log in with email and password on the login screen (opened as the sign-up screen's Log In opens it). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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

    /** A verified account's first login stores the session the backend opened and goes on to onboarding with the user. */
    @Test
    public void loginStoresTheSessionAndMovesOn() throws Exception {
        SignedIn.signedUp(app, "cy@example.org", "Cy", "kick1234");
        // Verification is set on the stub directly, before login, because the test covers a
        // verified account.
        BackendStub.verifyEmail("cy@example.org");

        Intent next = SignedIn.logIn(app, "cy@example.org", "kick1234");
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        User cy = BackendStub.backend().users().byEmail("cy@example.org");
        assertEquals(cy.id, ((UserProfile) next.getSerializableExtra("USER_MODEL")).getId());
        // The stored token must name a session the stub opened for this user, and the stored
        // USER_ID must match the same stub id.
        String token = DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "");
        assertEquals(cy.id, BackendStub.backend().users().session(token).userId);
        assertEquals(cy.id, DbPreferences.Companion.getInstance().getString(app, "USER_ID", ""));
    }
}
