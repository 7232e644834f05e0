/*
 * Tests the thumbnail step of a new video. Two tests open the step directly with the extras the
 * editor passes; the third reaches it through the whole record flow from Home. They check that
 * Upload with an empty custom slot is refused with a toast, that the custom-picture choice asks
 * for storage before opening the gallery, and that the chosen frame's index reaches the thumbnail
 * service. The test then runs that service by hand and reads the stored file's id from its success
 * broadcast. Each test gets its own backend stub, and its screens are closed and the user signed
 * out afterwards.
 */
package com.velverix.app.views.upload;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.google.firebase.storage.FirebaseStorage;
import com.telrilio.services.UploadThumbnailService;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ContentStatusBinding;
import com.velverix.app.views.gallery.image.GalleryImageActivity;

import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose a frame of the clip as the thumbnail on SelectThumbnailActivity; the thumbnail service stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
public class SelectThumbnailTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** Signed in, the thumbnail step of a new video, opened as EditVideoFragment.onUploadUrlReady opens it. */
    private FragmentActivity thumbnailStep() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        File clip = VideoFlow.clip(app);
        Bundle b = new Bundle(); // as EditVideoFragment.onUploadUrlReady
        b.putString("EDIT_VIDEO_PATH", clip.getAbsolutePath());
        // The signed upload response the step expects, built by the details test's helper and
        // passed as a serializable extra.
        b.putSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA", AddVideoDetailsTest.signedUpload(app));
        // Flow 1, the same flow id the record screen is opened with in the challenge test.
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        return (FragmentActivity) AppStart.open(new Intent(app, SelectThumbnailActivity.class).putExtras(b));
    }

    /** The custom-picture slot chosen without a picture: upload asks for a thumbnail and nothing goes on. */
    @Test
    public void uploadNeedsAThumbnail() throws Exception {
        FragmentActivity screen = thumbnailStep();
        ContentStatusBinding form = Screens.findBinding(screen.getWindow().getDecorView(), ContentStatusBinding.class);

        // Chooses the custom slot without ever picking a picture for it.
        Screens.tap(form.customThumbnailContainer);
        Screens.tap(form.uploadButton);

        // The toast has a custom view, so its message is read from that view's text field and must
        // equal the thumbnail error string.
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.velverix.app.R.id.text);
        assertEquals(app.getString(com.velverix.app.R.string.select_thumbnail_error), toast.getText().toString());
        // Nothing was started for result, so the flow stopped on this screen.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    /** "Choose a custom picture" without storage access: once the system's prompt is granted, the gallery opens. */
    @Test
    public void customPictureOpensTheGalleryOnceStorageIsGranted() throws Exception {
        FragmentActivity screen = thumbnailStep();

        Screens.tap(screen.getWindow().getDecorView(), app.getString(R.string.choose_a_custom_picture));
        // The request the screen made when the custom picture was chosen, with its code and
        // permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions); // Allow, in the system's prompt
        // The result is handed to the screen by hand; a fresh int array is all zeros, and zero is
        // PERMISSION_GRANTED, so every asked permission reads as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent; // the latest start: the gallery, not the prompt again
        // Compares the class name, or the action when the intent names no component, so an
        // implicit gallery intent would be checked by its action.
        assertEquals(GalleryImageActivity.class.getName(), next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
    }

    /** From Home's centre tab: record, the editor's Next, then the second frame and Upload: that frame is stored. */
    @Test
    public void pickedFrameIsTheThumbnailUploaded() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity screen = VideoFlow.toThumbnailStep(
                VideoFlow.recordAndPost(VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record)));
        ContentStatusBinding form = Screens.findBinding(screen.getWindow().getDecorView(), ContentStatusBinding.class);
        // Waits until the frame list's adapter exists and holds exactly two frames.
        Await.until(() -> form.itemsList.getAdapter() != null && form.itemsList.getAdapter().getItemCount() == 2);

        Screens.tap(form.itemsList.getChildAt(1)); // the frame half way through
        Screens.tap(form.uploadButton);
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddVideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The flow id travels on unchanged to the details step.
        assertEquals(1, details.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));

        // Drains every started service, keeping the last UploadThumbnailService intent; other
        // services are consumed and dropped.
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
        // The tapped child at position 1 arrives as index 2, and the default 0 makes a missing
        // extra fail.
        assertEquals(2, thumbService.getIntExtra("SELECTED_BITMAP_INDEX", 0));
        AtomicReference<Intent> uploaded = new AtomicReference<>();
        // Registered before the service runs so its success broadcast is not missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { uploaded.set(intent); }
        }, new IntentFilter(VideoUploadFragment.thumbUploadSuccessAction), Context.RECEIVER_NOT_EXPORTED);
        // The service is not run by Robolectric on its own, so it is created and given the
        // captured intent with start id 1.
        Robolectric.buildService(UploadThumbnailService.class, thumbService).create().startCommand(0, 1);
        Await.until(() -> uploaded.get() != null);

        String chosen = uploaded.get().getStringExtra("SELECTED_BITMAP_FILE_ID");
        // The id of the chosen file must be the second default frame's id.
        assertEquals(uploaded.get().getStringExtra("SECOND_DEFAULT_BITMAP_FILE_ID"), chosen);
        // The stored image must be found under images/ followed by that id.
        assertTrue(FirebaseStorage.getInstance().getReference().child("images/" + chosen).getDownloadUrl().isSuccessful());
    }
}
