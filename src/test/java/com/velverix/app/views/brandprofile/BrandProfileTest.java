/*
 * Tests a brand's public page and a brand account's own Home tab against the stubbed backend. A
 * stub user becomes a brand through its account type. The page is opened the way the app's
 * launcher opens it, and the test then starts the intent the launcher recorded. One test follows
 * and shares the brand, one checks the dashboard's messages icon, and one checks that a non-brand
 * id or an unknown id closes the page with a toast.
 */
package com.velverix.app.views.brandprofile;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.telrilio.uiutils.BrandProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileFragmentBinding;
import com.velverix.app.brand.BrandFragment;
import com.velverix.app.views.chat.ChatUserActivity;

import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.MetadataRoutes;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Home;
import testsupport.ProfileTab;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A brand's public profile (view, follow, share) and a brand's own dashboard tab. */
@RunWith(RobolectricTestRunner.class)
public class BrandProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // Home and its socket-failure receiver are closed before the stub stops. No sign-out
        // happens here.
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /**
     * Finds the stub user for this email, or creates one. The first and last name are set only on
     * a newly created user, so an account that signed up keeps its own names.
     */
    private static User brand(String email) {
        User b = BackendStub.backend().users().byEmail(email);
        if (b == null) {
            b = BackendStub.backend().users().create(email);
            b.firstName = "Wave";
            b.lastName = "Co";
        }
        // Set on every call, so an existing athlete account becomes a brand too. The bio is the
        // text the page test looks for.
        b.accountType = "B";
        b.bio = "Boards since 1999";
        return b;
    }

    /** The brand page, opened from Home as a challenge's sponsor row opens it (ChallengeDetailsFragment.openBrandProfile). */
    private static FragmentActivity brandPage(FragmentActivity home, String brandId, String name) throws Exception {
        // The launcher only starts the activity. Robolectric records that start, so the intent is
        // read back, checked and opened here.
        BrandProfileLauncher.Companion.navigateToBrandProfile(home, brandId, name, "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BrandProfileActivity.class.getName(), opened.getComponent().getClassName());
        return (FragmentActivity) AppStart.open(opened);
    }

    @Test
    public void sponsorsBrandPageShowsTheBrandAndFollowsAndSharesIt() throws Exception {
        User wave = brand("wave@example.org");
        LoginResponse eve = SignedIn.account(app, "eve@example.org", "Eve");
        FragmentActivity home = SignedIn.home(app, eve);
        FragmentActivity page = brandPage(home, wave.id, "Wave Co");
        // The page's fragment sits in the container. Its binding gives the follow button and the
        // share icon used below.
        View screen = page.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ProfileFragmentBinding brandPage = DataBindingUtil.getBinding(screen);
        Await.until(() -> Screens.withText(screen, "Wave Co") != null);
        assertNotNull(Screens.withText(screen, "Boards since 1999"));

        // The tap has to reach the stub. The wait reads the brand's profile as the stub builds it
        // for the signed-in user, and checks its followed flag.
        Screens.tap(screen, app.getString(R.string.follow_label));
        MetadataRoutes metadata = BackendStub.backend().area(MetadataRoutes.class);
        Await.until(() -> BackendStub.backend().users().profile(wave, BackendStub.backend().users().get(eve.getUser().getId()), metadata)
                .get("followed").getAsBoolean());
        // The button's label is checked separately from the backend flag; both must change after
        // the follow.
        Await.until(() -> app.getString(R.string.following_label).equals(brandPage.buttonTwo.getText().toString()));

        Screens.tap(brandPage.imageTwo); // the share (paper plane) icon
        // The share icon starts a chooser. The text inside its EXTRA_INTENT must end with the
        // brand's id as a uid parameter.
        Intent share = ProfileTab.started(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("uid=" + wave.id));
    }

    @Test
    public void brandAccountsProfileTabIsTheBrandDashboardWithItsMessagesIcon() throws Exception {
        // Signs up with the brand's names first. brand() then finds this user and only turns it
        // into a brand.
        LoginResponse waveCo = SignedIn.account(app, "wave@example.org", "Wave", "Co", "secret123");
        brand("wave@example.org");
        FragmentActivity home = SignedIn.home(app, waveCo);

        BrandFragment dashboard = Home.brandTab(home);
        Await.until(() -> Screens.withText(dashboard.requireView(), "Wave Co") != null);

        // Clears the app's recorded starts, so the next one read is the start caused by the
        // messages icon.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(Home.messagesIcon(dashboard));
        Intent inbox = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatUserActivity.class.getName(), inbox.getComponent().getClassName());
        assertNull(inbox.getExtras());
    }

    /** The app's toasts carry their text in the custom toast_layout view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Answers null when no toast was shown. Otherwise it reads the text from the R.id.text
        // view inside the toast's custom view.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The checks the brand page makes on what it loaded: an athlete's id, or a deleted account's. */
    @Test
    public void athleteOrDeletedAccountClosesTheBrandPageWithItsMessage() throws Exception {
        // A plain user with no brand account type, so its page fails the brand check.
        User ola = BackendStub.backend().users().create("ola@example.org");
        ola.firstName = "Ola";
        FragmentActivity home = SignedIn.home(app, "eve@example.org", "Eve");

        FragmentActivity athletePage = brandPage(home, ola.id, "Ola");
        // The page finishes itself. The toast is read only after that, so the latest toast is this
        // page's message.
        Await.until(athletePage::isFinishing);
        assertEquals(app.getString(R.string.this_not_a_brand_user_error), toastText());

        // The stub knows no user with this id, which stands for a deleted account. The same Home
        // opens both pages, and the latest toast is now the second message.
        FragmentActivity deletedPage = brandPage(home, "no-such-brand", "Gone");
        Await.until(deletedPage::isFinishing);
        assertEquals(app.getString(R.string.this_brand_has_been_deleted_error), toastText());
    }
}
