/*
 * Tests the recording screen with the camera replaced by the CameraStandIn shadow. In the first
 * test, all three requested permissions are denied, the rationale dialog's button is tapped, and
 * the screen must start the app-details settings page for this package. In the second test,
 * permissions are granted first, and recording from Home's centre tab followed by Post must start
 * the editor. The editor intent must carry a clip file holding the shadow's bytes and flow id 1.
 * Setup clears the shared chat socket client, and teardown closes the activities, signs out and
 * stops the stub.
 */
package com.velverix.app.views.video;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import com.velverix.app.R;
import com.velverix.app.binding.CameraScreenBinding;
import com.velverix.app.views.editvideo.EditVideoActivity;

import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Record a clip on RecordVideoActivity, post it, and go on to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class, qualifiers = "w360dp-h740dp-xhdpi")
public class RecordVideoTest {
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

    /** Camera, microphone or storage refused for good: the rationale dialog leads to the app's settings. */
    @Test
    public void refusedPermissionsLeadToTheAppSettings() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        Bundle b = new Bundle(); // as HomeActivity.launchRecordVideo
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        RecordVideoActivity screen = (RecordVideoActivity) AppStart.open(
                new Intent(app, RecordVideoActivity.class).putExtras(b));
        // The screen asks for its permissions as soon as it opens, three of them.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);

        // One denial per requested permission, matching the asked array in length and order.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Robolectric delivers no permission result, so the callback is called directly with the
        // recorded request code.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, denied);
        Dialog rationale = ShadowDialog.getLatestDialog();
        Screens.tap(rationale.findViewById(R.id.positive_button)); // "go to settings"

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings intent targets this app through its package URI.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
        assertFalse(rationale.isShowing());
    }

    /** From Home's centre tab, Record: the record button twice, then Post. */
    @Test
    public void recordedClipGoesToTheEditor() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        // The permissions are granted beforehand, so opening the screen does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // centreTab taps the record entry on Home's centre tab and returns the activity that entry
        // started.
        Activity screen = VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record);
        assertEquals(RecordVideoActivity.class, screen.getClass());
        CameraScreenBinding camera = Screens.findBinding(screen.getWindow().getDecorView(), CameraScreenBinding.class);

        Screens.tap(camera.captureButton); // record
        Screens.tap(camera.captureButton); // stop
        Await.until(() -> VideoFlow.postDialog() != null);
        Screens.tap(VideoFlow.postDialog().findViewById(R.id.btn_post));
        // Polled because the editor starts only after the Post tap has been handled.
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
        File clip = new File(next.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA"));
        // The file the editor receives must hold exactly the bytes the camera shadow recorded.
        assertArrayEquals(CameraStandIn.CLIP, Files.readAllBytes(clip.toPath()));
        assertEquals(1, next.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        // The default of true makes this check fail if the extra is missing, just as the default
        // of 0 does for the flow id above.
        assertFalse(next.getBooleanExtra("IS_POST_WITH_CREATE_CHALLENGE", true));
    }
}
