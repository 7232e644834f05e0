package com.velverix.app.views.editvideo;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.velverix.app.R;
import com.velverix.app.views.upload.SelectThumbnailActivity;
import com.velverix.app.views.video.RecordVideoTest;

import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @Test
    public void nextUploadsTheClipAndOpensTheThumbnailStep() throws Exception {
        String me = RecordVideoTest.signedIn(app, "ada@example.org").getUser().getId();
        File clip = clip(app);
        Bundle b = new Bundle(); // as RecordVideoActivity.openEditVideo
        b.putString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA", clip.getAbsolutePath());
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", false);
        EditVideoActivity screen = (EditVideoActivity) AppStart.open(new Intent(app, EditVideoActivity.class).putExtras(b));

        screen.findViewById(R.id.button_next).performClick(); // trim: the whole clip
        Thread.sleep(1100); // the editor ignores a second tap within a second
        screen.findViewById(R.id.button_next).performClick(); // filter: none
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
