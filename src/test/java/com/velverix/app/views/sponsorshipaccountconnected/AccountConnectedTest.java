package com.velverix.app.views.sponsorshipaccountconnected;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.binding.ItemActionBinding;
import com.velverix.app.constants.Constants;

import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job P5: the "PayPal account connected" popup, opened as the PayPal connect form opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountConnectedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void popupShowsTheConnectedEmailAndContinueReportsPayPal() throws Exception {
        DeviceSetup.boot(app);
        Intent intent = new Intent(app, SponsorshipAccountConnectedPopupActivity.class)
                .putExtra("KEY_CONNECT_PAYPAL_TYPE", "PAYPAL_SCREEN_TYPE")
                .putExtra(Constants.emailSettingKey, "ada.pay@example.org")
                .putExtra(Constants.userIdSettingKey, "ada.pay@example.org");
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Field field = SponsorshipAccountConnectedFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        ItemActionBinding binding = (ItemActionBinding) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        assertEquals("ada.pay@example.org", binding.captionText.getText().toString());
        assertTrue(binding.actionButton.isEnabled());

        binding.actionButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RESULT_FOR_PAYPAL", false));
    }
}
