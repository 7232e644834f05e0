package com.velverix.app.views.brandprofile;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.telrilio.uiutils.BrandProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.brand.BrandFragment;
import com.velverix.app.brandprofile2.BrandProfileViewModel;
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.response.LoginResponse;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.backend.MetadataRoutes;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job F12: a brand's public profile (view, follow, share) and a brand's own dashboard tab. */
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
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** Signs up and logs in; the session and account are stored as the login screen stores them. */
    private LoginResponse logIn(String email, String first, String last) {
        return stored(SignedIn.account(app, email, first, last, "secret123"));
    }

    private LoginResponse logInAgain(String email) {
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("secret123");
        Athletes.Answer<LoginResponse> loggedIn = new Athletes.Answer<>();
        AuthenticationApiProxy.getInstance().login(app, loggedIn, login);
        return stored(loggedIn.ok());
    }

    private LoginResponse stored(LoginResponse response) {
        SignedIn.session(app, response);
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", response.getUser().getAccountType());
        UsersDatabase.getInstance(app).deleteAll(); // the device's earlier account was logged out
        UsersDatabase.saveUser(app, response);
        return response;
    }

    private static User brand(String email) {
        User b = BackendStub.backend().users().byEmail(email);
        if (b == null) {
            b = BackendStub.backend().users().create(email);
            b.firstName = "Wave";
            b.lastName = "Co";
        }
        b.accountType = "B";
        b.bio = "Boards since 1999";
        return b;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    public void sponsorsBrandPageShowsTheBrandAndFollowsAndSharesIt() throws Exception {
        User wave = brand("wave@example.org");
        String eve = logIn("eve@example.org", "Eve", "Test").getUser().getId();
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class));

        // As a challenge's sponsor row opens it (ChallengeDetailsFragment.showShareSheet).
        BrandProfileLauncher.Companion.navigateToBrandProfile(home, wave.id, "Wave Co", "");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BrandProfileActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity page = (FragmentActivity) AppStart.open(opened);
        AtomicReference<BrandProfileViewModel> vm = new AtomicReference<>();
        Await.until(() -> {
            Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.container);
            try {
                vm.set(f == null ? null : field(f, "presenter"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return vm.get() != null && "Wave Co".equals(vm.get().getBrandName());
        });
        BrandProfileViewModel brandPage = vm.get();
        assertEquals("Boards since 1999", brandPage.getDescription());

        brandPage.toggleFollow();
        MetadataRoutes metadata = BackendStub.backend().area(MetadataRoutes.class);
        Await.until(() -> {
            JsonObject seen = BackendStub.backend().users().profile(wave, BackendStub.backend().users().get(eve), metadata);
            return seen.get("followed").getAsBoolean();
        });

        brandPage.onInfoClick();
        AtomicReference<Intent> chooser = new AtomicReference<>();
        Await.until(() -> {
            chooser.set(shadowOf(page).getNextStartedActivity());
            return chooser.get() != null;
        });
        Intent share = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("uid=" + wave.id));
    }

    @Test
    public void brandAccountsProfileTabIsTheBrandDashboard() throws Exception {
        logIn("wave@example.org", "Wave", "Co");
        brand("wave@example.org");
        logInAgain("wave@example.org");
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() instanceof BrandFragment && shown.get().getView() != null;
        });
        com.velverix.app.brandprofile.BrandProfileViewModel dashboard = field(shown.get(), "presenter");
        Await.until(() -> "Wave Co".equals(dashboard.getBrandName()));
    }

    /** The app's toasts carry their text in the custom toast_layout view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The checks the brand page makes on what it loaded: an athlete's id, or a deleted account's. */
    @Test
    public void athleteOrDeletedAccountClosesTheBrandPageWithItsMessage() throws Exception {
        User ola = BackendStub.backend().users().create("ola@example.org");
        ola.firstName = "Ola";
        logIn("eve@example.org", "Eve", "Test");
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class));

        BrandProfileLauncher.Companion.navigateToBrandProfile(home, ola.id, "Ola", "");
        FragmentActivity athletePage = (FragmentActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
        Await.until(athletePage::isFinishing);
        assertEquals(app.getString(R.string.this_not_a_brand_user_error), toastText());

        BrandProfileLauncher.Companion.navigateToBrandProfile(home, "no-such-brand", "Gone", "");
        FragmentActivity deletedPage = (FragmentActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
        Await.until(deletedPage::isFinishing);
        assertEquals(app.getString(R.string.this_brand_has_been_deleted_error), toastText());
    }
}
