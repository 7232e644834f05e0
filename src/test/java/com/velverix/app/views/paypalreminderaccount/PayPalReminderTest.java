package com.velverix.app.views.paypalreminderaccount;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.binding.DialogBinding;
import com.velverix.app.constants.Constants;

import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job P4: the PayPal reminder before joining a sponsored challenge, opened as the challenge screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayPalReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderShowsThePayPalEmailAndConnectReturnsToTheJoinFlow() throws Exception {
        DeviceSetup.boot(app);
        Intent intent = new Intent(app, ConnectPayPalReminderAccountActivity.class)
                .putExtra(Constants.emailSettingKey, "ada.pay@example.org")
                .putExtra(Constants.joinChallengeFlowKey, true);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Field field = PayPalReminderPopupFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        DialogBinding binding = (DialogBinding) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        assertEquals("ada.pay@example.org", binding.messageText.getText().toString());

        binding.closeButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("SPONSOR_REMINDER_POPUP", false));
        assertTrue(result.getBooleanExtra("SPONSOR_REMINDER_JOIN_CHALLENGE_FLOW", false));
    }
}
