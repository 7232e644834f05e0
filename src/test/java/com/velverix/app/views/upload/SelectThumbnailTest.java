package com.velverix.app.views.upload;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.google.firebase.storage.FirebaseStorage;
import com.telrilio.services.UploadThumbnailService;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.binding.ContentStatusBinding;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V4: choose a frame of the clip as the thumbnail on SelectThumbnailActivity; the thumbnail service stores it. */
@RunWith(RobolectricTestRunner.class)
public class SelectThumbnailTest {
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

    /** The clip's length and the frames the screen and the service read (at 1 ms and at half way). */
    private void frames(File clip) {
        DataSource source = DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addFrame(source, 1000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(source, 6_000_000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    }

    /** The custom-picture slot chosen without a picture: upload asks for a thumbnail and nothing goes on. */
    @Test
    public void uploadNeedsAThumbnail() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        File clip = testsupport.VideoFlow.clip(app);
        frames(clip);
        Bundle b = new Bundle(); // as EditVideoFragment.onVideoFiltered
        b.putString("EDIT_VIDEO_PATH", clip.getAbsolutePath());
        b.putSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA", AddVideoDetailsTest.signedUpload(app));
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, SelectThumbnailActivity.class).putExtras(b));
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        ContentStatusBinding form = (ContentStatusBinding) f.get(fragment);

        form.customThumbnailContainer.performClick();
        form.uploadButton.performClick();

        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.velverix.app.R.id.text);
        assertEquals(app.getString(com.velverix.app.R.string.select_thumbnail_error), toast.getText().toString());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    @Test
    public void chosenFrameIsUploadedAndTheDetailsStepOpens() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        File clip = testsupport.VideoFlow.clip(app);
        frames(clip);
        VideoSource signed = AddVideoDetailsTest.signedUpload(app);
        Bundle b = new Bundle(); // as EditVideoFragment.onVideoFiltered
        b.putString("EDIT_VIDEO_PATH", clip.getAbsolutePath());
        b.putSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA", signed);
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", false);
        b.putBoolean("IS_SPOTIFY_EDIT_AUDIO", false);
        b.putString("SPOTIFY_SELECTED_PLAYBACK_ID", "");
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, SelectThumbnailActivity.class).putExtras(b));
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        ContentStatusBinding form = (ContentStatusBinding) f.get(fragment);

        form.uploadButton.performClick(); // the first frame is chosen to begin with
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        assertFalse(details.getBooleanExtra("MUX_UPLOAD_COMPLETED", true));

        AtomicReference<Intent> started = new AtomicReference<>();
        Await.until(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if (UploadThumbnailService.class.getName().equals(i.getComponent().getClassName())) {
                    started.set(i);
                }
            }
            return started.get() != null;
        });
        Intent thumbService = started.get();
        assertEquals(1, thumbService.getIntExtra("SELECTED_BITMAP_INDEX", 0));
        AtomicReference<Intent> uploaded = new AtomicReference<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { uploaded.set(intent); }
        }, new IntentFilter(VideoUploadFragment.thumbUploadSuccessAction), Context.RECEIVER_NOT_EXPORTED);
        Robolectric.buildService(UploadThumbnailService.class, thumbService).create().startCommand(0, 1);
        Await.until(() -> uploaded.get() != null);

        String chosen = uploaded.get().getStringExtra("SELECTED_BITMAP_FILE_ID");
        assertEquals(uploaded.get().getStringExtra("FIRST_DEFAULT_BITMAP_FILE_ID"), chosen);
        assertTrue(FirebaseStorage.getInstance().getReference().child("images/" + chosen).getDownloadUrl().isSuccessful());
    }
}
