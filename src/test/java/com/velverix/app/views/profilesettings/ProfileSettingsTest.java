package com.velverix.app.views.profilesettings;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileFragment;
import com.velverix.app.binding.CardGridBinding;
import com.velverix.app.binding.CheckableItemBinding;
import com.velverix.app.binding.EditProfileBinding;
import com.velverix.app.binding.ProfileFragmentBinding2;
import com.velverix.app.views.customviews.toolbar.ToolbarProfileView;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.commonscreens.error.common.CommonErrorFragment;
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
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A12: profile settings from the settings icon of Home's my-profile tab: load, save a switch, blocked users, each entry. */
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

    /** Signs up, verifies and logs in through the proxies, storing the session and user as the login screen does. */
    private LoginResponse signedIn(String email) {
        LoginResponse response = SignedIn.as(app, email, "Sol");
        DbPreferences.Companion.getInstance().putString(app, "USER_EMAIL", email);
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", response.getUser().getAccountType());
        return response;
    }

    private String opens(View entry) {
        entry.performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /** Home's my-profile tab, its toolbar's settings icon tapped: the intent it starts. */
    private Intent settingsFromTheProfileTab(String id) throws Exception {
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        AtomicReference<ProfileFragment> tab = new AtomicReference<>();
        Await.until(() -> {
            Object shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            tab.set(shown instanceof ProfileFragment ? (ProfileFragment) shown : null);
            return tab.get() != null && tab.get().getView() != null;
        });
        Field bindingField = ProfileFragment.class.getDeclaredField("binding");
        bindingField.setAccessible(true);
        ToolbarProfileView toolbar = ((ProfileFragmentBinding2) bindingField.get(tab.get())).toolbarView;
        Field toolbarBinding = ToolbarProfileView.class.getDeclaredField("contentToolbarViewBinding");
        toolbarBinding.setAccessible(true);
        shadowOf(app).clearNextStartedActivities();
        ((CardGridBinding) toolbarBinding.get(toolbar)).imageFive.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(id, settings.getStringExtra(Constants.instance.getUserIdSettingKey()));
        return settings;
    }

    @Test
    public void settingsLoadSaveAndOpenTheirEntries() throws Exception {
        LoginResponse session = signedIn("sol@example.org");
        String id = session.getUser().getId();
        User blocked = BackendStub.backend().users().create("bo@example.org");
        blocked.firstName = "Bo";
        BackendStub.backend().users().get(id).blocked.add(blocked.id);
        FragmentActivity activity = (FragmentActivity) AppStart.open(settingsFromTheProfileTab(id));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = ProfileSettingsFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        EditProfileBinding binding = (EditProfileBinding) field.get(fragment);
        Await.until(() -> "sol@example.org".equals(String.valueOf(binding.nameInput.getText())));

        binding.checkBox3.performClick();
        Await.until(() -> BackendStub.backend().users().get(id).wifiUpload);
        NotificationTypeAdapter types = (NotificationTypeAdapter) binding.contentInclude.recyclerView.getAdapter();
        Await.until(() -> types.getItemCount() == 5); // the preferences but the sponsorship switch (1001)
        NotificationTypeAdapter.NotificationTypeViewHolder first = types.createViewHolder(binding.contentInclude.recyclerView, 0);
        types.bindViewHolder(first, 0);
        CheckableItemBinding typeRow = DataBindingUtil.getBinding(first.itemView);
        typeRow.executePendingBindings();
        typeRow.checkBox.performClick(); // "New followers" off
        Await.until(() -> !BackendStub.backend().users().get(id).preferences.get("1002"));

        assertEquals(EmailPopupActivity.class.getName(), opens(binding.option3Button));
        assertEquals(ConnectPaypalPopupActivity.class.getName(), opens(binding.option1Button));
        assertEquals(SettingResetPopupActivity.class.getName(), opens(binding.option5Button));
        assertEquals(LogoutPopupActivity.class.getName(), opens(binding.avatarImage));
        assertEquals(DeleteAccountPopupActivity.class.getName(), opens(binding.option4Button));
        Await.until(() -> binding.headerInclude.recyclerView.getAdapter().getItemCount() == 1);
        BlockedUsersAdapter blockedList = (BlockedUsersAdapter) binding.headerInclude.recyclerView.getAdapter();
        BlockedUsersAdapter.BlockedUserViewHolder row = blockedList.createViewHolder(binding.headerInclude.recyclerView, 0);
        blockedList.bindViewHolder(row, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) row.itemView).getChildAt(0)).getChildAt(0).performClick(); // the row's unblock
        Intent confirm = shadowOf(app).getNextStartedActivity();
        FragmentActivity confirmation = (FragmentActivity) AppStart.open(confirm);
        ((CommonErrorFragment) confirmation.getSupportFragmentManager().getFragments().get(0)).onConfirm();
        Await.until(() -> BackendStub.backend().users().get(id).blocked.isEmpty() && confirmation.isFinishing());
        shadowOf(activity).receiveResult(confirm, shadowOf(confirmation).getResultCode(), shadowOf(confirmation).getResultIntent());
        Await.until(() -> binding.headerInclude.getRoot().getVisibility() == View.GONE); // no one blocked any more
    }

    /** A Spotify disconnect tap leaves the notification preferences as they are (sponsorship requests off here). */
    @Test
    public void spotifyDisconnectLeavesNotificationPreferences() throws Exception {
        LoginResponse session = signedIn("kai@example.org");
        String id = session.getUser().getId();
        BackendStub.backend().users().get(id).preferences.put("1001", false);
        String token = BackendStub.backend().area(SpotifyRoutes.class).signIn("Kai Swell", null);
        DbPreferences.Companion.getInstance().putBoolean(app, "spotify.connected", true);
        DbPreferences.Companion.getInstance().putString(app, "spotify.access.token", token);
        DbPreferences.Companion.getInstance().putLong(app, "spotify.access.token.expiry.time", System.currentTimeMillis() + 3_000_000L);
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, ProfileSettingsActivity.class)
                .putExtra(Constants.instance.getUserIdSettingKey(), id));
        Field field = ProfileSettingsFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        EditProfileBinding binding = (EditProfileBinding) field.get(activity.getSupportFragmentManager().getFragments().get(0));
        Await.until(() -> "kai@example.org".equals(String.valueOf(binding.nameInput.getText())));

        binding.option6Button.performClick(); // Spotify disconnect
        binding.checkBox3.performClick(); // then a setting that is saved
        Await.until(() -> BackendStub.backend().users().get(id).wifiUpload);
        assertEquals(false, BackendStub.backend().users().get(id).preferences.get("1001"));
    }
}
