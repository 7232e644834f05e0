/*
 * Runs the paid sponsorship flow end to end against a stub backend. A sponsor picks the
 * twenty-dollar amount and PayPal in the sponsorship popup, and the payment screen's web view is
 * driven to the success return URL. The thank-you popup that this starts then sends a note to the
 * athlete. Setup boots the device and starts the stub with the app pointed at it, and teardown
 * closes screens and shuts the stub down. The final checks read the note and the order status
 * recorded by the stub, not the screen.
 */
package com.velverix.app.views.sponsorshipsucess;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileEditBinding2;
import com.velverix.app.binding.WebViewBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.sponsorship.SponsorshipPopupActivity;

import stub.backend.BackendStub;
import stub.backend.PayPalRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** After a paid sponsorship, the thank-you popup sends the sponsor's note to the athlete. */
@RunWith(RobolectricTestRunner.class)
public class SponsorshipSuccessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        // Runs after start, so the app's requests go to the stub that was just started.
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /**
     * Used for the popup, the payment screen and the note screen. Each is expected to hold its
     * content in fragment 0, and requireView throws if that fragment has no view.
     */
    private static View screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    @Test
    public void paidSponsorshipOpensTheThankYouNoteWhichReachesTheAthlete() throws Exception {
        // Both accounts are created in the stub, then the sponsor is signed in at home. So the
        // note's sender must be the sponsor and its recipient the athlete.
        LoginResponse athlete = SignedIn.account(app, "ada@example.org", "Ada");
        LoginResponse sponsor = SignedIn.account(app, "sam@example.org", "Sam");
        SignedIn.home(app, sponsor);

        Constants c = Constants.instance;
        Bundle bundle = new Bundle(); // as Ada's profile's sponsor entry opens the popup (UserProfileFragment.openSponsor)
        bundle.putString(c.getEmailSettingKey(), "ada@example.org");
        bundle.putString(c.getUserIdSettingKey(), athlete.getUser().getId());
        bundle.putString(c.getUsernameSettingKey(), "Ada");
        bundle.putString(c.getUserLastNameSettingKey(), "Test");
        bundle.putString(c.getUserProfileSettingKey(), "");
        bundle.putString(c.getTopSportSettingKey(), "Surfing");
        FragmentActivity popup = (FragmentActivity) AppStart.open(
                new Intent(app, SponsorshipPopupActivity.class).putExtras(bundle));
        // Clears the intents started so far, so the next intent seen is the payment screen started
        // by the PayPal tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(screen(popup), app.getString(R.string.amount_twenty_dollars_label));
        Screens.tap(screen(popup), app.getString(R.string.sponsor_with_paypal_label));
        // The payment screen is started asynchronously, so the test polls until an intent is
        // queued before taking it.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(app).getNextStartedActivity();

        // The payer approves the order in PayPal (only a test may do this to the billing stand-in),
        // and PayPal's page sends the web view to the app's return address.
        BackendStub.backend().area(PayPalRoutes.class).order(payIntent.getStringExtra(c.getPaypalOrderIdKey())).status = "APPROVED";
        FragmentActivity pay = (FragmentActivity) AppStart.open(payIntent);
        // The payment fragment's view carries a WebViewBinding, and its webView receives the
        // return URL.
        WebView page = ((WebViewBinding) DataBindingUtil.getBinding(screen(pay))).webView;
        // Fires the shadow web view's successful page-load callbacks on its WebViewClient before
        // the return URL is loaded.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        // The success URL with token and PayerID query parameters is the load that is expected to
        // start the thank-you popup, whose class is asserted just after.
        page.loadUrl(c.getPaymentSuccessUrl() + "?token=x&PayerID=y");
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent thanks = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipSuccessPopupActivity.class.getName(), thanks.getComponent().getClassName());

        FragmentActivity note = (FragmentActivity) AppStart.open(thanks);
        // The note screen's message field is inputText on its ProfileEditBinding2.
        ProfileEditBinding2 form = DataBindingUtil.getBinding(screen(note));
        form.inputText.setText("Thanks, keep charging!");
        Screens.tap(screen(note), app.getString(R.string.send_thanks_label));

        // The note screen finishing is the signal that sending is done, and only then are the
        // stub's notes read.
        Await.until(note::isFinishing);
        List<PayPalRoutes.SponsorNote> notes = BackendStub.backend().area(PayPalRoutes.class).notes();
        assertEquals(1, notes.size());
        assertEquals(sponsor.getUser().getId(), notes.get(0).senderId);
        assertEquals(athlete.getUser().getId(), notes.get(0).recipientId);
        assertEquals("Thanks, keep charging!", notes.get(0).message);
        // The amount is the twenty dollars picked in the popup, compared within 0.001 because it
        // is a double.
        assertEquals(20.0, notes.get(0).amount, 0.001);
        // The order was set to APPROVED before payment; by the end of the flow the stub must hold
        // it as COMPLETED.
        assertEquals("COMPLETED", BackendStub.backend().area(PayPalRoutes.class)
                .order(payIntent.getStringExtra(c.getPaypalOrderIdKey())).status);
    }
}
