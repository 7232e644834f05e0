package com.velverix.app.views.messagevideo;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import com.velverix.app.R;
import com.velverix.app.binding.PhotoBinding;
import com.velverix.app.messagefullscreen.MessageFullscreenViewModel;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V15: a chat photo or video opened full screen from the conversation, and saved to Downloads once storage access is granted. */
@RunWith(RobolectricTestRunner.class)
public class MessageFullscreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() throws Exception {
        DeviceSetup.boot(app);
    }

    @Test
    public void chatPhotoShowsFullScreenAndSaves() throws Exception {
        // The extras ChatDetailsFragment.updateUnreadCount puts on a tapped photo message (type 2).
        Intent intent = new Intent(app, MessageFullscreenActivity.class)
                .putExtra("MESSAGE_FULL_SCREEN_URL", "photo-file-7")
                .putExtra("MESSAGE_TYPE", 2)
                .putExtra("VIDEO_DOWNLOAD_OPTION_HIDE", false);
        FragmentActivity screen = (FragmentActivity) AppStart.open(intent);
        Object fragment = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Field b = FullscreenMessageVideoFragment.class.getDeclaredField("fragmentMessageVideoFullscreenBinding");
        b.setAccessible(true);
        PhotoBinding binding = (PhotoBinding) b.get(fragment);
        Field p = FullscreenMessageVideoFragment.class.getDeclaredField("presenter");
        p.setAccessible(true);
        MessageFullscreenViewModel photo = (MessageFullscreenViewModel) p.get(fragment);
        assertTrue(photo.getImageSource().contains("photo-file-7"));

        binding.imageSecond.performClick(); // save
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(119, asked.requestCode);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(119, asked.requestedPermissions, granted);

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Await.until(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(app.getString(R.string.image_download_start_message), ShadowToast.getTextOfLatestToast());

        // A video message (type 3) plays in the full-screen player and saves its stream (storage access now held).
        FragmentActivity video = (FragmentActivity) AppStart.open(new Intent(app, MessageFullscreenActivity.class)
                .putExtra("MESSAGE_FULL_SCREEN_URL", "playback-3").putExtra("MESSAGE_TYPE", 3)
                .putExtra("VIDEO_DOWNLOAD_OPTION_HIDE", false));
        PhotoBinding player = (PhotoBinding) b.get(video.getSupportFragmentManager().findFragmentById(R.id.container));
        player.imageSecond.performClick();
        Await.until(() -> shadowOf(downloads).getRequestCount() == 2);
        assertEquals(app.getString(R.string.download_start_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageAccessLeadsToTheAppSettingsNotADownload() throws Exception {
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, MessageFullscreenActivity.class)
                .putExtra("MESSAGE_FULL_SCREEN_URL", "photo-file-7").putExtra("MESSAGE_TYPE", 2)
                .putExtra("VIDEO_DOWNLOAD_OPTION_HIDE", false));
        Field b = FullscreenMessageVideoFragment.class.getDeclaredField("fragmentMessageVideoFullscreenBinding");
        b.setAccessible(true);
        PhotoBinding binding = (PhotoBinding) b.get(screen.getSupportFragmentManager().findFragmentById(R.id.container));
        binding.imageSecond.performClick(); // save
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(119, asked.requestedPermissions, denied);

        android.app.Dialog rationale = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rational_dialog_title),
                ((android.widget.TextView) rationale.findViewById(R.id.dialog_title)).getText().toString());
        rationale.findViewById(R.id.positive_button).performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }
}
