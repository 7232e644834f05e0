/*
 * Exercises the profile settings screen against the backend, checking every save on the server's
 * user record rather than on the screen. The first test reaches the screen from Home's profile tab
 * and waits for the loaded profile. It then saves a switch and one notification type, checks that
 * each entry starts its own screen, and unblocks the one blocked user through a confirmation
 * screen. The second test opens the screen directly with a signed-in session and a stored access
 * token. It disconnects, saves another setting, and checks that a notification preference the
 * disconnect must not touch is unchanged.
 */
package com.velverix.app.views.profilesettings;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.binding.CheckableItemBinding;
import com.velverix.app.binding.EditProfileBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.connectpaypal.ConnectPaypalPopupActivity;
import com.velverix.app.views.deleteaccount.DeleteAccountPopupActivity;
import com.velverix.app.views.edituseremail.EmailPopupActivity;
import com.velverix.app.views.logout.LogoutPopupActivity;
import com.velverix.app.views.settingsresetpassword.SettingResetPopupActivity;

import stub.backend.BackendStub;
import stub.backend.SpotifyRoutes;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Home;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Profile settings from the settings icon of Home's my-profile tab: load, save a switch, blocked users, each entry. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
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

    /** Taps the control and answers the screen it starts. */
    private String opens(FragmentActivity settings, View control) {
        Screens.tap(control);
        // Reads one started intent per tap; if the tap starts nothing, the null intent makes this
        // line throw.
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsLoadSaveAndOpenTheirEntries() throws Exception {
        LoginResponse sol = SignedIn.account(app, "sol@example.org", "Sol");
        String id = sol.getUser().getId();
        User bo = BackendStub.backend().users().create("bo@example.org");
        bo.firstName = "Bo";
        // The block is placed on the server before settings open, so the blocked list loads with
        // exactly one row.
        BackendStub.backend().users().get(id).blocked.add(bo.id);
        FragmentActivity settings = Home.settings(app, SignedIn.home(app, sol), id);
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        EditProfileBinding screen = DataBindingUtil.getBinding(page);
        // The account's email appearing marks the profile as loaded, and the later taps depend on
        // that.
        Await.until(() -> Screens.withText(page, "sol@example.org") != null); // the account's email
        RecyclerView types = screen.contentInclude.recyclerView;
        // the notification types come with the loaded profile, which would reset an earlier tap
        CheckableItemBinding followers = DataBindingUtil.getBinding(Screens.row(types, "New followers"));

        Screens.tap(Screens.withText(page, app.getString(R.string.upload_on_wifi_only_label)));
        // The wait ends only when the server's user record has wifiUpload set to true.
        Await.until(() -> BackendStub.backend().users().get(id).wifiUpload);
        Screens.tap(followers.checkBox);
        // The checkbox tap must leave key 1002 false in the server's preferences.
        Await.until(() -> !BackendStub.backend().users().get(id).preferences.get("1002"));

        // Each entry is tapped in turn, and opens consumes exactly one start per entry, so every
        // tap must start a screen.
        assertEquals(EmailPopupActivity.class.getName(), opens(settings, Screens.withText(page, app.getString(R.string.change_email_label))));
        assertEquals(ConnectPaypalPopupActivity.class.getName(), opens(settings, Screens.withText(page, app.getString(R.string.connect_paypal_label))));
        assertEquals(SettingResetPopupActivity.class.getName(), opens(settings, Screens.withText(page, app.getString(R.string.change_password_label))));
        assertEquals(LogoutPopupActivity.class.getName(), opens(settings, screen.avatarImage)); // the log-out picture
        assertEquals(DeleteAccountPopupActivity.class.getName(), opens(settings, Screens.withText(page, app.getString(R.string.delete_account_label))));

        Screens.row(screen.headerInclude.recyclerView, "Bo"); // the blocked user's row
        Screens.tap(screen.headerInclude.recyclerView, app.getString(R.string.unblock_user));
        // The confirmation is started for a result, so it is read from the for-result queue rather
        // than the plain one.
        Intent confirm = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirm.getComponent().getClassName());
        FragmentActivity confirmation = (FragmentActivity) AppStart.open(confirm);
        Screens.tap(confirmation.getWindow().getDecorView(), app.getString(R.string.unblock_user_positive_button_label));
        Await.until(() -> BackendStub.backend().users().get(id).blocked.isEmpty() && confirmation.isFinishing());
        // The confirmation's code and intent are handed back to settings by hand, as they are not
        // delivered between the two activities here.
        shadowOf(settings).receiveResult(confirm, shadowOf(confirmation).getResultCode(), shadowOf(confirmation).getResultIntent());
        // Once no one is blocked, the header block that held the list is hidden.
        Await.until(() -> screen.headerInclude.getRoot().getVisibility() == View.GONE); // no one blocked any more
    }

    /** A Spotify disconnect tap leaves the notification preferences as they are (sponsorship requests off here). */
    @Test
    public void spotifyDisconnectLeavesNotificationPreferences() throws Exception {
        LoginResponse session = SignedIn.as(app, "kai@example.org", "Kai");
        String id = session.getUser().getId();
        DbPreferences.Companion.getInstance().putString(app, "USER_EMAIL", "kai@example.org");
        // Key 1001 is stored as false on the server so the test can later check that it is
        // unchanged.
        BackendStub.backend().users().get(id).preferences.put("1001", false);
        String token = BackendStub.backend().area(SpotifyRoutes.class).signIn("Kai Swell", null);
        DbPreferences.Companion.getInstance().putBoolean(app, "spotify.connected", true);
        DbPreferences.Companion.getInstance().putString(app, "spotify.access.token", token);
        // Marks the device as connected with a token from the backend's sign-in; the expiry lies
        // 3,000,000 ms, about 50 minutes, after now.
        DbPreferences.Companion.getInstance().putLong(app, "spotify.access.token.expiry.time", System.currentTimeMillis() + 3_000_000L);
        // as the profile tab's settings icon opens it
        FragmentActivity settings = (FragmentActivity) AppStart.open(new Intent(app, ProfileSettingsActivity.class)
                .putExtra(Constants.instance.getUserIdSettingKey(), id));
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        // Waits for the connected account's display name to appear on the screen.
        Await.until(() -> Screens.withText(page, "Kai Swell") != null); // the connected account
        EditProfileBinding screen = DataBindingUtil.getBinding(page);
        Screens.row(screen.contentInclude.recyclerView, "New followers"); // the profile is loaded

        Screens.tap(page, app.getString(R.string.disconnect_label)); // Spotify disconnect
        // The disconnect is followed by a switch that does get saved. Once the server shows
        // wifiUpload as true, key 1001 must still read false.
        Screens.tap(Screens.withText(page, app.getString(R.string.upload_on_wifi_only_label))); // then a setting that is saved
        Await.until(() -> BackendStub.backend().users().get(id).wifiUpload);
        assertEquals(false, BackendStub.backend().users().get(id).preferences.get("1001"));
    }
}
