/*
 * Tests the Spotify connection against a stub backend whose SpotifyRoutes area issues sign-in
 * tokens and holds playlists. The tests cover connecting from profile settings through the connect
 * screen and Spotify's sign-in intent, a sign-in error, picking a playlist from a list longer than
 * one page, and disconnecting. The connection lives in DbPreferences under spotify.connected,
 * spotify.access.token and spotify.access.token.expiry.time. connectedEarlier writes these keys
 * directly to start a test already connected, and the assertions read them back. Each test starts
 * signed in, and results between screens are handed back by hand with receiveResult.
 */
package com.velverix.app.views.spotify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.velverix.app.R;
import com.velverix.app.binding.DetailItemBinding;
import com.velverix.app.binding.EditProfileBinding;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.profilesettings.ProfileSettingsActivity;
import com.velverix.app.views.spotifyplaylist.PlaylistAdapter;
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistActivity;

import app.database.DbPreferences;
import stub.backend.BackendStub;
import stub.backend.SpotifyRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Connect a Spotify account from profile settings, pick one of its playlists as a
 * clip's soundtrack in the editor, and see or disconnect the account in profile settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        SignedIn.as(app, "quin@example.org", "Quin");
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        DbPreferences.Companion.getInstance().clear(app); // the Spotify session outlives a logout; the next test starts fresh
        BackendStub.shutdown();
    }

    /** Profile settings, as the profile tab's settings icon opens them (ProfileFragment.onHelpClicked2). */
    private FragmentActivity settings() throws Exception {
        // The id is the USER_ID stored by the sign-in in setup. It is empty if nobody is signed
        // in.
        String me = DbPreferences.Companion.getInstance().getString(app, "USER_ID", "");
        return (FragmentActivity) AppStart.open(new Intent(app, ProfileSettingsActivity.class)
                .putExtra(com.velverix.app.constants.Constants.instance.getUserIdSettingKey(), me));
    }

    private static View page(FragmentActivity settings) {
        // The content view of the activity's first fragment. It is reused for settings, the
        // connect screen and the disconnect confirmation.
        return settings.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    /** A Spotify account made earlier: its session stored as the app stores it. */
    private static String connectedEarlier(String token) {
        DbPreferences.Companion.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "spotify.connected", true);
        DbPreferences.Companion.getInstance().putString(RuntimeEnvironment.getApplication(), "spotify.access.token", token);
        // 3,000,000 ms is 50 minutes, so the stored expiry stays in the future for the whole test.
        DbPreferences.Companion.getInstance().putLong(RuntimeEnvironment.getApplication(), "spotify.access.token.expiry.time",
                System.currentTimeMillis() + 3_000_000L);
        // Returns the token unchanged, so a call can wrap the stub's signIn and still hand the
        // token to the caller.
        return token;
    }

    /** In settings: the Spotify connect entry, then the connect screen's own button; answers Spotify's sign-in intent. */
    private Intent connectFromSettings(FragmentActivity settings) throws Exception {
        EditProfileBinding form = DataBindingUtil.getBinding(page(settings));
        Await.until(() -> "quin@example.org".equals(String.valueOf(form.nameInput.getText()))); // the settings loaded
        Screens.tap(form.option2Button); // the Spotify row's connect
        // Settings starts the connect screen for a result, so its intent is taken from the
        // started-for-result queue.
        Intent connect = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ConnectSpotifyAccountActivity.class.getName(), connect.getComponent().getClassName());
        FragmentActivity connectScreen = (FragmentActivity) AppStart.open(connect);
        Screens.tap(page(connectScreen), app.getString(R.string.connect_spotify_account_label));
        assertTrue(connectScreen.isFinishing());
        // Delivers the connect screen's result code and intent to settings, as onActivityResult
        // would. Only after this is Spotify's sign-in expected to have been started.
        shadowOf(settings).receiveResult(connect, shadowOf(connectScreen).getResultCode(), shadowOf(connectScreen).getResultIntent());

        Intent signIn = shadowOf(settings).getNextStartedActivityForResult().intent; // Spotify's sign-in
        assertEquals(AuthenticationClient.ACTION_START_AUTH_FLOW, signIn.getAction());
        return signIn;
    }

    @Test
    public void connectingStoresSpotifysTokenAndShowsTheAccount() throws Exception {
        FragmentActivity settings = settings();
        Intent signIn = connectFromSettings(settings);

        // The stub creates an account named Quin Surf with a null second argument, where the
        // disconnect test passes an image URL, and returns its access token.
        String token = BackendStub.backend().area(SpotifyRoutes.class).signIn("Quin Surf", null);
        // Answers the sign-in intent as Spotify's auth screen would: RESULT_OK with the token in
        // the access_token extra.
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("access_token", token));

        // The name is not in the sign-in result, only in the stub's account behind the token, so
        // this wait covers the app's lookup with that token.
        Await.until(() -> Screens.withText(page(settings), "Quin Surf") != null); // the connected account's name
        assertTrue(DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", false));
        assertEquals(token, DbPreferences.Companion.getInstance().getString(app, "spotify.access.token", ""));
        assertTrue(DbPreferences.Companion.getInstance().getLong(app, "spotify.access.token.expiry.time", 0L)
                > System.currentTimeMillis());
    }

    @Test
    public void spotifySignInErrorLeavesSpotifyDisconnected() throws Exception {
        FragmentActivity settings = settings();
        Intent signIn = connectFromSettings(settings);

        // An error extra in place of a token makes this a failed sign-in even though the code is
        // RESULT_OK.
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
        // The toast uses a custom view, so its text is read from that view's R.id.text.
        assertEquals("access_denied", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // The defaults are the opposite of the expected values (true and 1L). So these checks pass
        // only if the keys were written as false and 0, not merely left absent.
        assertEquals(false, DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", true));
        assertEquals(0L, DbPreferences.Companion.getInstance().getLong(app, "spotify.access.token.expiry.time", 1L));
        // No disconnect label on the page means no connected-account row is shown.
        assertNull(Screens.withText(page(settings), app.getString(R.string.disconnect_label)));
    }

    /** Picking a playlist with more playlists than Spotify answers in one page (50): the picked one becomes the clip's soundtrack. */
    @Test
    @Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
    public void pickedPlaylistBecomesTheSoundtrack() throws Exception {
        SpotifyRoutes spotify = BackendStub.backend().area(SpotifyRoutes.class);
        String token = connectedEarlier(spotify.signIn("Quin Surf", null));
        // 54 numbered playlists plus Surf Mix make 55, more than one 50-item page, so the picker
        // must load past the first page to list them all.
        for (int i = 1; i <= 54; i++) {
            spotify.addPlaylist(token, "Mix " + i, i, null);
        }
        spotify.addPlaylist(token, "Surf Mix", 12, null);
        EditVideoActivity editor = VideoFlow.editor(app);
        VideoFlow.tapNext(editor); // trim
        VideoFlow.tapNext(editor); // filter: the soundtrack step

        Screens.tap(editor.findViewById(R.id.button_open_playlist));
        // The picker is started for a result, and its choice is handed back to the editor further
        // down.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SelectSpotifyPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppStart.open(pick);
        // Finds the RecyclerView whose adapter is a PlaylistAdapter anywhere in the picker's
        // window.
        RecyclerView list = Screens.findList(picker.getWindow().getDecorView(), PlaylistAdapter.class);
        // Waits for all 55 rows, not just the first 50.
        Await.until(() -> list.getAdapter().getItemCount() == 55);
        // Taps the root layout of the row showing Surf Mix through its DetailItemBinding, and the
        // picker is expected to finish on that tap.
        Screens.tapInPart(Screens.findBinding(Screens.row(list, "Surf Mix"), DetailItemBinding.class).rootLayout);
        assertTrue(picker.isFinishing());

        // Feeds the picker's result code and intent to the editor. The soundtrack label tv_name is
        // then expected to show the picked playlist's name.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView soundtrack = editor.findViewById(R.id.tv_name);
        Screens.layOut(soundtrack);
        assertTrue(soundtrack.isShown());
        assertEquals("Surf Mix", soundtrack.getText().toString());
    }

    @Test
    public void settingsShowAndDisconnectTheSpotifyAccount() throws Exception {
        // Stores a connected session directly, this time with an image URL for the account, so
        // settings opens already connected.
        connectedEarlier(BackendStub.backend().area(SpotifyRoutes.class).signIn("Quin Surf", "https://i.scdn.co/image/q1"));

        FragmentActivity settings = settings();
        View page = page(settings);
        Await.until(() -> Screens.withText(page, "Quin Surf") != null); // the connected account's name
        // The same view is kept to check later that its text is emptied in place.
        View name = Screens.withText(page, "Quin Surf");
        Screens.layOut(page);
        assertTrue(name.isShown());
        Screens.tap(page, app.getString(R.string.disconnect_label)); // the account row's disconnect button
        // The disconnect button opens a confirmation screen for a result. Its title is checked,
        // then its button, which has the same text, is tapped.
        Intent disconnect = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DisconnectSpotifyAccountActivity.class.getName(), disconnect.getComponent().getClassName());
        FragmentActivity confirm = (FragmentActivity) AppStart.open(disconnect);
        View confirmPage = page(confirm);
        assertEquals(app.getString(R.string.disconnect_spotify_account_label),
                ((TextView) confirmPage.findViewById(R.id.tv_connect_spotify_account_label)).getText().toString());
        Screens.tap(confirmPage, app.getString(R.string.disconnect_spotify_account_label)); // its button
        assertTrue(confirm.isFinishing());
        shadowOf(settings).receiveResult(disconnect, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // Runs whatever is queued on the main looper after the result arrives, so the screen and
        // preference updates are done before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) name).getText().toString()); // the account's name is gone from the screen
        assertEquals(null, Screens.withText(page, app.getString(R.string.disconnect_label))); // and its disconnect row
        assertEquals(false, DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", true));
        // With an empty default this also passes if the token key was removed rather than set to
        // empty.
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "spotify.access.token", ""));
    }
}
