/*
 * Robolectric tests for the email-connection popup. The first test reaches the popup from the
 * settings page, connects an address, and follows through to the connected-account popup. It
 * checks that the address reached both the stub backend and the device preferences. The second
 * test opens the popup directly and checks that bad input is refused. Both tests depend on
 * startBackend having booted the device and started the stub backend, and on stopBackend closing
 * every opened screen before the backend shuts down. The connect helper fills the form of whatever
 * popup it is given, so both tests share it.
 */
package com.velverix.app.views.connectpaypal;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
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
import com.velverix.app.binding.EditFormBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.sponsorshipaccountconnected.SponsorshipAccountConnectedPopupActivity;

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

/** Connect a PayPal email from the profile settings' PayPal entry; Continue leaves the form. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPaypalTest {
    /**
     * Robolectric's application for the current test; every string lookup, preference read and
     * shadow query below goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this before each test, so each test starts against a freshly started stub backend
     * that the app is pointed at.
     */
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    /**
     * JUnit runs this after each test, even a failed one; screens are closed before the backend
     * stops.
     */
    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** Types both addresses into the popup's two email fields and taps Connect PayPal. */
    private void connect(FragmentActivity popup, String email, String again) {
        // The popup hosts the form as its first fragment, so the binding is read from that
        // fragment's view; requireView throws if the fragment has not created its view yet.
        EditFormBinding form = DataBindingUtil.getBinding(popup.getSupportFragmentManager().getFragments().get(0).requireView());
        form.firstEditText.setText(email); // hint: PayPal email
        form.secondEditText.setText(again); // hint: re-enter it
        // The Connect button is found by its label, which is the same string resource as the
        // settings entry, so the search is limited to the form's root.
        Screens.tap(form.getRoot(), app.getString(R.string.connect_paypal_label));
    }

    @Test
    public void paypalEmailIsConnected() throws Exception {
        LoginResponse pat = SignedIn.account(app, "pat@example.org", "Pat");
        FragmentActivity settings = Home.settings(app, SignedIn.home(app, pat), pat.getUser().getId());
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        Screens.tap(page, app.getString(R.string.connect_paypal_label));
        // The settings page only asks for the popup to start; the test takes that intent from the
        // shadow, checks its target and opens it itself.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(ConnectPaypalPopupActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity popup = (FragmentActivity) AppStart.open(opened);
        // Clears any starts already queued on the application, so the wait below sees only what
        // the Connect tap starts.
        shadowOf(app).clearNextStartedActivities();
        connect(popup, "pat.pay@example.org", "pat.pay@example.org");

        // The next screen is not started at once, so the test waits until one is queued before
        // reading it.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipAccountConnectedPopupActivity.class.getName(), next.getComponent().getClassName());
        // The connection must show up in three places: the next screen's intent carries the user
        // id, the stub backend's user record holds the address, and so does the device preference
        // RESULT_FOR_PAYPAL_EMAIL.
        assertEquals(pat.getUser().getId(), next.getStringExtra(Constants.userIdSettingKey));
        assertEquals("pat.pay@example.org", BackendStub.backend().users().get(pat.getUser().getId()).paypalEmail);
        assertEquals("pat.pay@example.org", DbPreferences.Companion.getInstance().getString(app, "RESULT_FOR_PAYPAL_EMAIL", ""));

        FragmentActivity connected = (FragmentActivity) AppStart.open(next);
        Screens.tap(connected.getSupportFragmentManager().getFragments().get(0).requireView(),
                app.getString(R.string.follower_selected_athelete_continue_label));
        // Continue must finish both the connected popup and the form popup that led to it.
        assertTrue(connected.isFinishing());
        assertTrue(popup.isFinishing()); // the sent form is not shown again
    }

    /** The checks before sending: a malformed or mismatched email is refused with its message and nothing is stored. */
    @Test
    public void invalidOrMismatchedEmailIsRefused() throws Exception {
        LoginResponse pia = SignedIn.as(app, "pia@example.org", "Pia");
        // as the settings' PayPal entry opens it
        FragmentActivity popup = (FragmentActivity) AppStart.open(new Intent(app, ConnectPaypalPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "pia@example.org")
                .putExtra(Constants.userIdSettingKey, pia.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false));
        // Each row holds the entered address, the repeated address and the expected toast text.
        // The first row's addresses match but have no top-level domain, so it must fail on format.
        // The second row is well-formed, but its two addresses differ.
        String[][] cases = {
                {"pia.pay@example", "pia.pay@example", app.getString(R.string.empty_email)},
                {"pia.pay@example.org", "pia.pal@example.org", app.getString(R.string.email_not_match)},
        };
        // Both cases run on the same popup instance, so the second case overwrites the fields the
        // first one filled.
        for (String[] c : cases) {
            connect(popup, c[0], c[1]);
            // The toast uses a custom layout, so its text is matched in the view with id text; the
            // expected message also serves as the assertion's failure message.
            assertTrue(c[2], ShadowToast.showedCustomToast(c[2], R.id.text));
        }
        // After both refusals, the backend's stored address is still empty and no screen has been
        // started.
        assertEquals("", BackendStub.backend().users().get(pia.getUser().getId()).paypalEmail);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
