package com.velverix.app.views.editvideo;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.velverix.app.R;
import com.velverix.app.views.upload.SelectThumbnailActivity;

import app.database.DbPreferences;
import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job V3: edit the recorded clip on EditVideoActivity; Next asks for the signed upload and opens the thumbnail step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpuImageStandIn.class)
public class EditVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        DbPreferences.Companion.getInstance().clear(app); // the app keeps its settings database open across tests
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /** A recorded 12 s clip, as RecordVideoActivity leaves it; the media players know its length. */
    public static File clip(Application app) throws Exception {
        File clip = new File(app.getExternalFilesDir(""), "1700000000000.mp4");
        Files.write(clip.toPath(), CameraStandIn.CLIP);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(12_000, 0));
        return clip;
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

    /** The editor ignores a tap within a second (wall clock) of the screen opening or of the last tap. */
    private static void tapNext(EditVideoActivity screen) throws InterruptedException {
        Thread.sleep(1100);
        screen.findViewById(R.id.button_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With "upload on Wi-Fi only" set and only the mobile network (see startBackend), Next says so and nothing is uploaded. */
    @Test
    public void wifiOnlyUploadWaitsForWifi() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        DbPreferences.Companion.getInstance().putBoolean(app, "USER_CHECK_UPLOAD_ON_WIFE_ONLY", true);
        EditVideoActivity screen = openEditor(clip(app));

        tapNext(screen);
        tapNext(screen);
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(app.getString(R.string.wife_connection_required), toast.getText().toString());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    @Test
    public void nextUploadsTheClipAndOpensTheThumbnailStep() throws Exception {
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        File clip = clip(app);
        EditVideoActivity screen = openEditor(clip);

        tapNext(screen); // trim: the whole clip
        tapNext(screen); // filter: none
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelectThumbnailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), next.getStringExtra("EDIT_VIDEO_PATH"));
        VideoSource signed = (VideoSource) next.getSerializableExtra("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA");
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(signed.getId());
        assertNotNull(upload);
        assertEquals(me, upload.ownerId);
        assertEquals(12, upload.duration);
    }
}
