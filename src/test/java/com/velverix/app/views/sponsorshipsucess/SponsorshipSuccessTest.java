package com.velverix.app.views.sponsorshipsucess;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import com.velverix.app.binding.ProfileEditBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.sponsorship.SponsorshipPopupViewModel;
import com.velverix.app.views.paypal.PayPalFragment;
import com.velverix.app.views.sponsorship.SponsorshipPopupActivity;

import stub.backend.BackendStub;
import stub.backend.PayPalRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job P3: after a paid sponsorship, the thank-you popup sends the sponsor's note to the athlete. */
@RunWith(RobolectricTestRunner.class)
public class SponsorshipSuccessTest {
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


    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Fragment onlyFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void paidSponsorshipOpensTheThankYouNoteWhichReachesTheAthlete() throws Exception {
        LoginResponse athlete = SignedIn.account(app, "ada@example.org", "Ada");
        LoginResponse sponsor = SignedIn.account(app, "sam@example.org", "Sam");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", sponsor.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", sponsor.getUser().getId());
        UsersDatabase.saveUser(app, sponsor);

        Constants c = Constants.instance;
        Bundle bundle = new Bundle(); // as UserProfileFragment opens the sponsorship popup
        bundle.putString(c.getEmailSettingKey(), "ada@example.org");
        bundle.putString(c.getUserIdSettingKey(), athlete.getUser().getId());
        bundle.putString(c.getUsernameSettingKey(), "Ada");
        bundle.putString(c.getUserLastNameSettingKey(), "Test");
        bundle.putString(c.getUserProfileSettingKey(), "");
        bundle.putString(c.getTopSportSettingKey(), "Surfing");
        FragmentActivity popup = (FragmentActivity) AppStart.open(
                new Intent(app, SponsorshipPopupActivity.class).putExtras(bundle));
        SponsorshipPopupViewModel sponsorVm = (SponsorshipPopupViewModel) field(onlyFragment(popup), "presenter");
        sponsorVm.onPresetAmountSelected(20);
        sponsorVm.onSponsorClicked();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(app).getNextStartedActivity();

        // The payer approves the order in PayPal: only a test may do this to the billing stand-in.
        BackendStub.backend().area(PayPalRoutes.class).order(payIntent.getStringExtra(c.getPaypalOrderIdKey())).status = "APPROVED";
        FragmentActivity pay = (FragmentActivity) AppStart.open(payIntent);
        ((PayPalFragment) onlyFragment(pay)).getViewModel().onUrlChanged(c.getPaymentSuccessUrl() + "?token=x&PayerID=y");
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent thanks = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipSuccessPopupActivity.class.getName(), thanks.getComponent().getClassName());

        FragmentActivity note = (FragmentActivity) AppStart.open(thanks);
        ProfileEditBinding2 binding = (ProfileEditBinding2) field(onlyFragment(note), "binding");
        binding.inputText.setText("Thanks, keep charging!");
        binding.firstButton.performClick();

        Await.until(note::isFinishing);
        List<PayPalRoutes.SponsorNote> notes = BackendStub.backend().area(PayPalRoutes.class).notes();
        assertEquals(1, notes.size());
        assertEquals(sponsor.getUser().getId(), notes.get(0).senderId);
        assertEquals(athlete.getUser().getId(), notes.get(0).recipientId);
        assertEquals("Thanks, keep charging!", notes.get(0).message);
        assertEquals(20.0, notes.get(0).amount, 0.001);
        assertTrue("COMPLETED".equals(BackendStub.backend().area(PayPalRoutes.class)
                .order(payIntent.getStringExtra(c.getPaypalOrderIdKey())).status));
    }
}
