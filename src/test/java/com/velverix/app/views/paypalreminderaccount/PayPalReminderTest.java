/*
 * Opens the reminder screen directly with the two extras the challenge screen passes: an account
 * email and the join-flow flag. It checks that the email is the message text and that the button
 * carries the confirm label. Tapping the button must finish the screen with result code 2 and a
 * result intent with both reminder flags set to true. Only the device is booted here; no backend
 * is started.
 */
package com.velverix.app.views.paypalreminderaccount;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.velverix.app.R;
import com.velverix.app.binding.DialogBinding;
import com.velverix.app.constants.Constants;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PayPal reminder before joining a sponsored challenge, opened as the challenge screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PayPalReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderShowsThePayPalEmailAndConnectReturnsToTheJoinFlow() throws Exception {
        DeviceSetup.boot(app);
        Intent intent = new Intent(app, ConnectPayPalReminderAccountActivity.class)
                .putExtra(Constants.emailSettingKey, "ada.pay@example.org")
                .putExtra(Constants.joinChallengeFlowKey, true);
        // A start under Robolectric is only recorded, so the intent is launched by hand.
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        // The dialog's views belong to the screen's first fragment, so the binding is read from
        // that fragment's root view.
        DialogBinding binding = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        assertEquals("ada.pay@example.org", binding.messageText.getText().toString());
        assertEquals(activity.getString(R.string.paypal_reminder_confirm_label), binding.closeButton.getText().toString());

        Screens.tap(binding.closeButton); // join with this account

        assertTrue(activity.isFinishing());
        // The caller gets exactly code 2, read from the shadow because the activity has only set
        // it.
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Both flags are read with a default of false, so a missing extra fails the check.
        assertTrue(result.getBooleanExtra("SPONSOR_REMINDER_POPUP", false));
        assertTrue(result.getBooleanExtra("SPONSOR_REMINDER_JOIN_CHALLENGE_FLOW", false));
    }
}
