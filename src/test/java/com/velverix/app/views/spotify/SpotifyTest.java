package com.velverix.app.views.spotify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.telrilio.uiutils.SpotifyManager;
import com.velverix.app.R;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;

import app.database.DbPreferences;
import app.video.model2.VideoCreateResponse;
import stub.backend.BackendStub;
import stub.backend.SpotifyRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs P6, P7, P8: connect a Spotify account from a video's details, pick one of its playlists as the
 * soundtrack, and see or disconnect the account in profile settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotifyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity details;

    @Before
    public void signedIn() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        SignedIn.as(app, "quin@example.org", "Quin");
    }

    @After
    public void stopBackend() {
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        DbPreferences.Companion.getInstance().clear(app); // the Spotify session outlives a logout; the next test starts fresh
        BackendStub.shutdown();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A video's details opened for editing, as VideoActivityLauncher does, and its music row tapped. */
    private Intent tapMusicRow() throws Exception {
        VideoCreateResponse video = new Gson().fromJson(
                "{\"id\":\"v1\",\"title\":\"Big wave\",\"sportId\":\"1\",\"originalAudio\":true,\"public\":true}",
                VideoCreateResponse.class);
        Bundle b = new Bundle();
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putSerializable("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA", video);
        details = (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
        ((com.velverix.app.views.upload.AddVideoDetailsFragment) details.getSupportFragmentManager().getFragments().get(0))
                .openPlaylistPicker();
        return shadowOf(details).getNextStartedActivityForResult().intent;
    }

    @Test
    public void connectingStoresSpotifysTokenAndOpensThePlaylists() throws Exception {
        Intent connect = tapMusicRow();
        assertEquals(ConnectSpotifyAccountActivity.class.getName(), connect.getComponent().getClassName());

        FragmentActivity connectScreen = (FragmentActivity) AppStart.open(connect);
        Object fragment = connectScreen.getSupportFragmentManager().getFragments().get(0);
        ((com.velverix.app.g.spotify.ConnectSpotifyAccountViewModel) field(fragment, "presenter")).onConnectClicked();
        assertTrue(connectScreen.isFinishing());
        shadowOf(details).receiveResult(connect, shadowOf(connectScreen).getResultCode(), shadowOf(connectScreen).getResultIntent());

        Intent signIn = shadowOf(details).getNextStartedActivityForResult().intent; // Spotify's sign-in
        assertEquals(AuthenticationClient.ACTION_START_AUTH_FLOW, signIn.getAction());
        String token = BackendStub.backend().area(SpotifyRoutes.class).signIn("Quin Surf", null);
        shadowOf(details).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("access_token", token));

        assertTrue(DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", false));
        assertEquals(token, DbPreferences.Companion.getInstance().getString(app, "spotify.access.token", ""));
        assertTrue(DbPreferences.Companion.getInstance().getLong(app, "spotify.access.token.expiry.time", 0L)
                > System.currentTimeMillis());
        assertEquals(SelectSpotifyPlaylistActivity.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(4038, SpotifyManager.INSTANCE.getRequestCodeValue());
    }

    @Test
    public void pickedPlaylistBecomesTheSoundtrack() throws Exception {
        SpotifyRoutes spotify = BackendStub.backend().area(SpotifyRoutes.class);
        String token = spotify.signIn("Quin Surf", null); // a connect made earlier (job P6) left these
        for (int i = 1; i <= 54; i++) {
            spotify.addPlaylist(token, "Mix " + i, i, null);
        }
        spotify.addPlaylist(token, "Surf Mix", 12, null);
        DbPreferences.Companion.getInstance().putBoolean(app, "spotify.connected", true);
        DbPreferences.Companion.getInstance().putString(app, "spotify.access.token", token);
        DbPreferences.Companion.getInstance().putLong(app, "spotify.access.token.expiry.time", System.currentTimeMillis() + 3_000_000L);

        Intent pick = tapMusicRow();
        assertEquals(SelectSpotifyPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppStart.open(pick);
        RecyclerView list = ((com.velverix.app.binding.SettingsBinding2) field(picker, "binding")).recyclerView;
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 55); // more than one page of 50
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100_000);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(54);
        ((com.velverix.app.binding.DetailItemBinding) field(last, "binding")).rootLayout.performClick(); // tap the row
        assertTrue(picker.isFinishing());

        shadowOf(details).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        VideoDetailsPresenter form = (VideoDetailsPresenter) field(
                details.getSupportFragmentManager().getFragments().get(0), "mSettingsFormPresenter");
        assertEquals("Surf Mix", form.getPlaylistName());
    }

    @Test
    public void settingsShowAndDisconnectTheSpotifyAccount() throws Exception {
        String token = BackendStub.backend().area(SpotifyRoutes.class).signIn("Quin Surf", "https://i.scdn.co/image/q1");
        DbPreferences.Companion.getInstance().putBoolean(app, "spotify.connected", true); // a connect made earlier (job P6)
        DbPreferences.Companion.getInstance().putString(app, "spotify.access.token", token);
        DbPreferences.Companion.getInstance().putLong(app, "spotify.access.token.expiry.time", System.currentTimeMillis() + 3_000_000L);
        String me = DbPreferences.Companion.getInstance().getString(app, "USER_ID", "");

        FragmentActivity settings = (FragmentActivity) AppStart.open(new Intent(app,
                com.velverix.app.views.profilesettings.ProfileSettingsActivity.class)
                .putExtra(com.velverix.app.constants.Constants.instance.getUserIdSettingKey(), me));
        View page = settings.getSupportFragmentManager().getFragments().get(0).requireView();
        Await.until(() -> Screens.withText(page, "Quin Surf") != null); // the connected account's name
        View name = Screens.withText(page, "Quin Surf");
        Screens.layOut(page);
        assertTrue(name.isShown());
        Screens.tap(page, app.getString(R.string.disconnect_label)); // the account row's disconnect button
        Intent disconnect = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(DisconnectSpotifyAccountActivity.class.getName(), disconnect.getComponent().getClassName());
        FragmentActivity confirm = (FragmentActivity) AppStart.open(disconnect);
        View confirmPage = confirm.getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals(app.getString(R.string.disconnect_spotify_account_label),
                ((TextView) confirmPage.findViewById(R.id.tv_connect_spotify_account_label)).getText().toString());
        Screens.tap(confirmPage, app.getString(R.string.disconnect_spotify_account_label)); // its button
        assertTrue(confirm.isFinishing());
        shadowOf(settings).receiveResult(disconnect, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) name).getText().toString()); // the account's name is gone from the screen
        assertEquals(null, Screens.withText(page, app.getString(R.string.disconnect_label))); // and its disconnect row
        assertEquals(false, DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", true));
        assertEquals("", DbPreferences.Companion.getInstance().getString(app, "spotify.access.token", ""));
    }

    @Test
    public void spotifySignInErrorLeavesSpotifyDisconnected() throws Exception {
        Intent connect = tapMusicRow();
        FragmentActivity connectScreen = (FragmentActivity) AppStart.open(connect);
        ((com.velverix.app.g.spotify.ConnectSpotifyAccountViewModel) field(
                connectScreen.getSupportFragmentManager().getFragments().get(0), "presenter")).onConnectClicked();
        shadowOf(details).receiveResult(connect, shadowOf(connectScreen).getResultCode(), shadowOf(connectScreen).getResultIntent());
        Intent signIn = shadowOf(details).getNextStartedActivityForResult().intent;

        shadowOf(details).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
        assertEquals(false, DbPreferences.Companion.getInstance().getBoolean(app, "spotify.connected", true));
        assertEquals(0L, DbPreferences.Companion.getInstance().getLong(app, "spotify.access.token.expiry.time", 1L));
        assertEquals(null, shadowOf(details).getNextStartedActivityForResult()); // no playlist picker
    }
}
