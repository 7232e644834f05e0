/*
 * Opens the sponsorship account-connected popup with the extras the PayPal connect form passes,
 * checks that it shows the confirmation label and the email, then taps continue. It then checks
 * that the activity finishes with result code 2 and a true RESULT_FOR_PAYPAL extra.
 */
package com.velverix.app.views.sponsorshipaccountconnected;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.constants.Constants;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "PayPal account connected" popup, opened as the PayPal connect form opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountConnectedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        // Closes the screens opened through AppStart so that the next test does not find this
        // popup still open.
        AppStart.closeAll();
    }

    @Test
    public void popupShowsTheConnectedEmailAndContinueReportsPayPal() throws Exception {
        DeviceSetup.boot(app);
        // The type extra picks the PayPal variant. The email and user id go under the app's
        // settings keys, and the email is the text the popup is expected to show.
        Intent intent = new Intent(app, SponsorshipAccountConnectedPopupActivity.class) // as PayPalConnectFragment.onConnectSuccess
                .putExtra("KEY_CONNECT_PAYPAL_TYPE", "PAYPAL_SCREEN_TYPE")
                .putExtra(Constants.emailSettingKey, "ada.pay@example.org")
                .putExtra(Constants.userIdSettingKey, "user-1");
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        // The popup's content is the activity's first fragment. requireView throws
        // IllegalStateException if that fragment has no view yet.
        View popup = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        assertNotNull(Screens.withText(popup, app.getString(R.string.label_your_paypal_account_is_connected)));
        assertNotNull(Screens.withText(popup, "ada.pay@example.org"));

        // Continue is found by its label text on the popup view, not by id.
        Screens.tap(popup, app.getString(R.string.follower_selected_athelete_continue_label));

        assertTrue(activity.isFinishing());
        // The code must be exactly 2. A popup that finished with the standard RESULT_OK (-1) would
        // fail here.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RESULT_FOR_PAYPAL", false));
    }
}
