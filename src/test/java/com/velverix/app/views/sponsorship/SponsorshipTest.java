package com.velverix.app.views.sponsorship;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.request.PayPalEmailRequest;
import app.account.request.UserSettingsRequest;
import app.database.DbPreferences;
import app.model.response.LoginResponse;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.FragmentUserProfileBinding;
import com.velverix.app.binding.WebViewBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.paypal.PayPalLoadActivity;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import stub.backend.PayPalRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sponsor an athlete from her profile's sponsorship popup, then capture in PayPalLoadActivity. */
@RunWith(RobolectricTestRunner.class)
public class SponsorshipTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** The athlete Ada, open to sponsorship as her settings saved it, with or without a PayPal account to receive it. */
    private String athleteOpenToSponsorship(boolean paypalConnected) {
        LoginResponse ada = SignedIn.session(app, SignedIn.account(app, "ada@example.org", "Ada"));
        openToSponsorship(paypalConnected ? "ada.pay@example.org" : null);
        return ada.getUser().getId();
    }

    /** Saves the signed-in user's settings as open to sponsorship, and connects this PayPal email unless null. */
    private void openToSponsorship(String paypalEmail) {
        UserSettingsRequest settings = new UserSettingsRequest();
        settings.setOpenToSponsor(true);
        Await.<ApiError>call(cb -> ProfileApiProxy.getInstance().updateProfileSetting(app, cb, settings));
        if (paypalEmail != null) {
            Await.<ApiError2>call(cb -> ProfileApiProxy.getInstance().sendPayPalEmail(app, cb,
                    new PayPalEmailRequest(paypalEmail, paypalEmail, "")));
        }
    }

    /** A profile opened from Home as a video owner's name opens it, once it shows the name; answers its screen's binding. */
    private static FragmentUserProfileBinding profile(FragmentActivity home, String userId, String name) throws Exception {
        UserProfileLauncher.Companion.openProfile(home, userId, name, "");
        FragmentActivity profile = (FragmentActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
        View screen = profile.getSupportFragmentManager().getFragments().get(0).requireView();
        Await.until(() -> Screens.withText(screen, name) != null);
        return DataBindingUtil.getBinding(screen);
    }

    /** Signed in as Sam, Ada's profile's sponsor entry, $20 and "Sponsor with PayPal"; answers the PayPal screen's intent. */
    private Intent sponsorAdaTwenty(String adaId) throws Exception {
        FragmentActivity home = SignedIn.home(app, "sam@example.org", "Sam");
        FragmentUserProfileBinding ada = profile(home, adaId, "Ada Test");
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(ada.secondaryButton); // the sponsor entry
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(adaId, popup.getStringExtra(Constants.instance.getUserIdSettingKey()));

        FragmentActivity amount = (FragmentActivity) AppStart.open(popup);
        View form = amount.getSupportFragmentManager().getFragments().get(0).requireView();
        Screens.tap(form, app.getString(R.string.amount_twenty_dollars_label));
        Screens.tap(form, app.getString(R.string.sponsor_with_paypal_label));
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sponsorFromTheAthletesProfileOrdersForTheAthleteAndOpensPayPal() throws Exception {
        String adaId = athleteOpenToSponsorship(true);
        Intent pay = sponsorAdaTwenty(adaId);

        assertEquals(PayPalLoadActivity.class.getName(), pay.getComponent().getClassName());
        PayPalRoutes.Order order = BackendStub.backend().area(PayPalRoutes.class).order(pay.getStringExtra(Constants.instance.getPaypalOrderIdKey()));
        assertEquals(adaId, order.recipientId);
        assertEquals(20.0, order.amount, 0.001);
        assertEquals("CREATED", order.status);
        assertEquals(20.0, pay.getDoubleExtra(Constants.instance.getSponsorAmountKey(), 0), 0.001);
    }

    /** The app's toasts carry their text in the custom toast_layout view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** PayPal's page returns to the success address, but the capture is answered unpaid: its message is shown. */
    @Test
    public void unpaidCaptureShowsTheBackendMessage() throws Exception {
        Intent next = sponsorAdaTwenty(athleteOpenToSponsorship(true));
        FragmentActivity pay = (FragmentActivity) AppStart.open(next);
        WebView page = ((WebViewBinding) DataBindingUtil.getBinding(
                pay.getSupportFragmentManager().getFragments().get(0).requireView())).webView;

        // The payer leaves PayPal's page: it sends the web view to the app's return address.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl(Constants.instance.getPaymentSuccessUrl() + "?token=x&PayerID=y");

        Await.until(() -> toastText() != null);
        assertEquals("The payment was not approved in PayPal, so nothing was charged.", toastText());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("CREATED", BackendStub.backend().area(PayPalRoutes.class)
                .order(next.getStringExtra(Constants.instance.getPaypalOrderIdKey())).status);
    }

    /** The sponsor entry shows only for an athlete open to sponsorship with a PayPal account, and never on one's own profile. */
    @Test
    public void sponsorEntryHiddenWithoutPayPalAndOnOnesOwnProfile() throws Exception {
        String adaId = athleteOpenToSponsorship(false);
        FragmentActivity home = SignedIn.home(app, "sam@example.org", "Sam");
        assertEquals(View.GONE, profile(home, adaId, "Ada Test").secondaryButton.getVisibility());

        openToSponsorship("sam.pay@example.org");
        String samId = DbPreferences.Companion.getInstance().getString(app, "USER_ID", "");
        assertEquals(View.GONE, profile(home, samId, "Sam Test").secondaryButton.getVisibility());
    }
}
