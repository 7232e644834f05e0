package com.velverix.app.views.editvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.velverix.app.R;
import com.velverix.app.binding.DetailItemBinding;
import com.velverix.app.views.spotifyplaylist.PlaylistAdapter;
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistActivity;
import com.velverix.app.views.upload.SelectThumbnailActivity;

import app.database.DbPreferences;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.backend.SpotifyRoutes;
import stub.backend.UploadRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the recorded clip on EditVideoActivity; Next asks for the signed upload and opens the thumbnail step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
public class EditVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
        DbPreferences.Companion.getInstance().clear(app); // the app keeps its settings database open across tests
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** The edited clip as RecordVideoActivity.openEditVideo hands it over. */
    private EditVideoActivity openEditor(File clip) throws Exception {
        Bundle b = new Bundle();
        b.putString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA", clip.getAbsolutePath());
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", false);
        EditVideoActivity screen = (EditVideoActivity) AppStart.open(new Intent(app, EditVideoActivity.class).putExtras(b));
        shadowOf(Looper.getMainLooper()).idle(); // the editor's player has the clip ready
        return screen;
    }

    /** With "upload on Wi-Fi only" set and only the mobile network (see startBackend), Next says so and nothing is uploaded. */
    @Test
    public void wifiOnlyUploadWaitsForWifi() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        DbPreferences.Companion.getInstance().putBoolean(app, "USER_CHECK_UPLOAD_ON_WIFE_ONLY", true);
        EditVideoActivity screen = openEditor(VideoFlow.clip(app));

        VideoFlow.tapNext(screen); // trim
        VideoFlow.tapNext(screen); // filter
        VideoFlow.tapNext(screen); // soundtrack: the upload would start here
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(app.getString(R.string.wife_connection_required), toast.getText().toString());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    /**
     * From Home's centre tab: record, then in the editor the slow-motion tab at half speed and its
     * Next, a Spotify playlist as the soundtrack and Next: the clip is uploaded and the thumbnail
     * step gets the soundtrack.
     */
    @Test
    public void slowMotionAndSoundtrackGoOnToTheThumbnailStep() throws Exception {
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        SpotifyRoutes spotify = BackendStub.backend().area(SpotifyRoutes.class);
        String token = spotify.signIn("Ada Surf", null); // connected to Spotify earlier
        String surfMix = spotify.addPlaylist(token, "Surf Mix", 12, null);
        DbPreferences.Companion.getInstance().putBoolean(app, "spotify.connected", true);
        DbPreferences.Companion.getInstance().putString(app, "spotify.access.token", token);
        DbPreferences.Companion.getInstance().putLong(app, "spotify.access.token.expiry.time", System.currentTimeMillis() + 3_000_000L);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditVideoActivity screen = VideoFlow.recordAndPost(VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record));
        shadowOf(Looper.getMainLooper()).idle();

        Screens.tap(screen.findViewById(R.id.cl_slo_mo));
        Screens.tap(screen.findViewById(R.id.cl_x_1_2)); // half speed
        VideoFlow.tapNext(screen);
        assertNull(shadowOf(screen).peekNextStartedActivityForResult()); // the soundtrack comes first
        Screens.tap(screen.findViewById(R.id.button_open_playlist));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectSpotifyPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = AppStart.open(pick);
        RecyclerView list = Screens.findList(picker.getWindow().getDecorView(), PlaylistAdapter.class);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1480);
        Screens.tap(Screens.findBinding(list.findViewHolderForAdapterPosition(0).itemView, DetailItemBinding.class).rootLayout);
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Surf Mix", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        VideoFlow.tapNext(screen);
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectThumbnailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_SPOTIFY_EDIT_AUDIO", false));
        assertEquals(surfMix, next.getStringExtra("SPOTIFY_SELECTED_PLAYBACK_ID"));
        VideoSource signed = (VideoSource) next.getSerializableExtra("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA");
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(signed.getId());
        assertNotNull(upload);
        assertEquals(me, upload.ownerId);
        assertEquals(12, upload.duration);
    }
}
