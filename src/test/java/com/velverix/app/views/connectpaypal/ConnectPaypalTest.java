package com.velverix.app.views.connectpaypal;

import android.app.Application;
import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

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
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job A14: connect a PayPal email from the profile settings' PayPal entry. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPaypalTest {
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
    private LoginResponse signedIn(String email) {
        LoginResponse response = SignedIn.session(app, SignedIn.account(app, email, "Pat"));
        DbPreferences.Companion.getInstance().putString(app, "USER_EMAIL", email);
        return response;
    }

    private EditFormBinding open(LoginResponse session) throws Exception {
        Intent intent = new Intent(app, ConnectPaypalPopupActivity.class)
                .putExtra(Constants.emailSettingKey, session.getUser().getEmail())
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = PayPalConnectFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (EditFormBinding) field.get(fragment);
    }

    @Test
    public void paypalEmailIsConnected() throws Exception {
        LoginResponse session = signedIn("pat@example.org");
        EditFormBinding binding = open(session);
        binding.firstEditText.setText("pat.pay@example.org");
        binding.secondEditText.setText("pat.pay@example.org");
        binding.cancelButton.performClick();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipAccountConnectedPopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(session.getUser().getId(), next.getStringExtra(Constants.userIdSettingKey));
        assertEquals("pat.pay@example.org", BackendStub.backend().users().get(session.getUser().getId()).paypalEmail);
        assertEquals("pat.pay@example.org", DbPreferences.Companion.getInstance().getString(app, "RESULT_FOR_PAYPAL_EMAIL", ""));
    }

    /** The checks before sending: a malformed or mismatched email is refused with its message and nothing is stored. */
    @Test
    public void invalidOrMismatchedEmailIsRefused() throws Exception {
        LoginResponse session = signedIn("pia@example.org");
        EditFormBinding binding = open(session);
        String[][] cases = {
                {"pia.pay@example", "pia.pay@example", app.getString(R.string.empty_email)},
                {"pia.pay@example.org", "pia.pal@example.org", app.getString(R.string.email_not_match)},
        };
        for (String[] c : cases) {
            binding.firstEditText.setText(c[0]);
            binding.secondEditText.setText(c[1]);
            binding.cancelButton.performClick();
            assertEquals(c[2], ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", BackendStub.backend().users().get(session.getUser().getId()).paypalEmail);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
