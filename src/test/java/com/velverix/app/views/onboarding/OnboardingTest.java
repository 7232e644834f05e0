/*
 * Signs a user up, verifies their email on the backend and logs in for the first time. That login
 * must lead to the onboarding screen, carrying the user's profile, rather than to Home. The test
 * opens that intent, taps the close picture, and expects Home to be started while onboarding
 * finishes.
 */
package com.velverix.app.views.onboarding;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.response.UserProfile;
import com.velverix.app.binding.LoginBinding2;
import com.velverix.app.views.home.HomeActivity;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding screen a first login opens (USER_MODEL); its close picture goes on to Home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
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
    public void closeGoesHome() throws Exception {
        SignedIn.signedUp(app, "ona@example.org", "Ona", "ride1234");
        BackendStub.verifyEmail("ona@example.org");
        // logIn answers the intent the login started, which this first login must point at
        // onboarding.
        Intent onboarding = SignedIn.logIn(app, "ona@example.org", "ride1234"); // the first login
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        // The profile travels as a Serializable extra under USER_MODEL, and its email must match
        // the one signed up.
        assertEquals("ona@example.org", ((UserProfile) onboarding.getSerializableExtra("USER_MODEL")).getEmail());

        // The recorded intent is launched by hand, since a start under Robolectric is only
        // recorded.
        FragmentActivity activity = (FragmentActivity) AppStart.open(onboarding);
        LoginBinding2 screen = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(screen.logo); // the close picture at the top
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true once the screen has called finish after starting Home.
        assertTrue(activity.isFinishing());
    }
}
