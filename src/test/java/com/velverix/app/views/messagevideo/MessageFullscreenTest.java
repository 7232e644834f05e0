/*
 * Tests the full-screen chat photo screen on a fixed 360 by 740 dp xhdpi device, against a stub
 * backend started before each test and shut down after it. Each test opens
 * MessageFullscreenActivity with a photo message's extras, taps the save button, and answers the
 * storage permission request by calling onRequestPermissionsResult itself. A grant must queue one
 * DownloadManager request whose URI is on the stub's storage host and serves the stored bytes. A
 * denial must show the rationale dialog, lead to the app details settings, and queue no download.
 */
package com.velverix.app.views.messagevideo;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.velverix.app.R;
import com.velverix.app.binding.PhotoBinding;

import app.download.DownloadHelper;
import stub.backend.BackendStub;
import stub.backend.StorageRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat photo opened full screen from the conversation, and saved to Downloads once storage access is granted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MessageFullscreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    private static PhotoBinding bindingOf(FragmentActivity screen) {
        // The binding is found by searching the activity's decor view, so no view id is needed.
        return Screens.findBinding(screen.getWindow().getDecorView(), PhotoBinding.class);
    }

    @Test
    public void chatPhotoShowsFullScreenAndSaves() throws Exception {
        // These bytes are later compared one for one with what the download URI serves.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The sender's phone put the photo in the storage bucket; the message carries its file id.
        BackendStub.backend().area(StorageRoutes.class).put("images/photo-file-7", photo, "image/jpeg");
        // The extras ChatDetailsFragment.openFullScreenMessage puts on a tapped photo message (type 2).
        Intent intent = new Intent(app, MessageFullscreenActivity.class)
                .putExtra("MESSAGE_FULL_SCREEN_URL", "photo-file-7")
                .putExtra("MESSAGE_TYPE", 2)
                .putExtra("VIDEO_DOWNLOAD_OPTION_HIDE", false);
        FragmentActivity screen = (FragmentActivity) AppStart.open(intent);
        PhotoBinding binding = bindingOf(screen);

        Screens.tap(binding.imageSecond); // the save button (portrait set)
        // Robolectric records the request instead of showing a system dialog. The test grants the
        // permissions in the shadow and delivers the result itself under the request code the
        // activity used.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(119, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The granted array matches the requested permissions in length, one entry each.
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(119, asked.requestedPermissions, granted);

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request count is polled because the download is queued after the permission result.
        // Exactly one request must appear.
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);
        // The toast is read once the download is queued. The next line finds the request by the id
        // DownloadHelper kept.
        assertEquals(app.getString(R.string.image_download_start_message), ShadowToast.getTextOfLatestToast());
        // The download fetches the photo from the storage host the settings name.
        String saved = shadowOf(shadowOf(downloads).getRequest(DownloadHelper.Companion.getDownloadId())).getUri().toString();
        // The URI must start with the stub's storage URL. It is then fetched with a plain OkHttp
        // client, and try-with-resources closes the response.
        assertTrue(saved, saved.startsWith(BackendStub.storageUrl()));
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(saved).build()).execute()) {
            assertArrayEquals(photo, r.body().bytes());
        }
    }

    @Test
    public void deniedStorageAccessLeadsToTheAppSettingsNotADownload() throws Exception {
        // Same extras as the first test, but nothing is stored on the stub, since no download is
        // expected.
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, MessageFullscreenActivity.class)
                .putExtra("MESSAGE_FULL_SCREEN_URL", "photo-file-7").putExtra("MESSAGE_TYPE", 2)
                .putExtra("VIDEO_DOWNLOAD_OPTION_HIDE", false));
        Screens.tap(bindingOf(screen).imageSecond); // save
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission is denied, and the result goes back under 119, the code the
        // first test saw the screen use.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(119, asked.requestedPermissions, denied);

        // The rationale is identified as the latest dialog by its title text. Its positive button
        // must start the application details settings.
        android.app.Dialog rationale = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rational_dialog_title),
                ((android.widget.TextView) rationale.findViewById(R.id.dialog_title)).getText().toString());
        Screens.tap(rationale.findViewById(R.id.positive_button)); // "go to settings"
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }
}
