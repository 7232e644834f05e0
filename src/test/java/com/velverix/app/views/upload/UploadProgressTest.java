package com.velverix.app.views.upload;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import com.telrilio.services.UploadVideoService;
import com.velverix.app.athletesearch2.VideoProcessingViewModel;
import com.velverix.app.binding.LoadingButtonBinding;
import com.velverix.app.views.commonscreens.error.common.CancelUploadDialogScreenActivity;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import app.database.DbPreferences;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V14: follow an upload in flight on the processing screen, cancel it, and the local "video uploaded" notification that opens the video. */
@RunWith(RobolectricTestRunner.class)
public class UploadProgressTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void uploadInFlight() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        DbPreferences prefs = DbPreferences.Companion.getInstance(); // as the upload leaves them
        prefs.putString(app, "user.upload.video.status", "UPLOADED_AND_UPDATE_TO_DB_PENDING");
        prefs.putString(app, "user.upload.to.video.thumb.fileId", "thumb-1");
        prefs.putInt(app, "upload.progress.status.percentage", 40);
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /** The processing screen as the watch feed's upload banner opens it (WatchFragment.openUploadProcessing). */
    private FragmentActivity processingScreen() throws Exception {
        Intent intent = new Intent(app, VideoProcessingActivity.class)
                .putExtra("CURRENT_UPLOAD_PROGRESS", 40)
                .putExtra("UPLOADED_SELECTED_THUMB_FILE_ID", "thumb-1");
        return (FragmentActivity) AppStart.open(intent);
    }

    private static LoadingButtonBinding bindingOf(FragmentActivity screen) throws Exception {
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = VideoProcessingDialogFragment.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (LoadingButtonBinding) f.get(fragment);
    }

    /** The percentage the screen's bar is animated to. */
    private static int progressOf(LoadingButtonBinding binding) {
        try {
            Field f = VideoProcessingViewModel.class.getDeclaredField("progress");
            f.setAccessible(true);
            return (Integer) f.get(binding.getViewModel());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void progressFollowsTheServiceAndCancelStopsTheUpload() throws Exception {
        FragmentActivity screen = processingScreen();
        LoadingButtonBinding binding = bindingOf(screen);
        Await.until(() -> progressOf(binding) == 40);

        app.sendBroadcast(new Intent("Action.Get.Upload.Service.Progress.Update").putExtra("VIDEO_SERVICE_PROGRESS", 80));
        Await.until(() -> progressOf(binding) == 80);

        binding.submitButton.performClick(); // "cancel upload"
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CancelUploadDialogScreenActivity.class.getName(), ask.intent.getComponent().getClassName());
        CancelUploadDialogScreenActivity dialog = (CancelUploadDialogScreenActivity) AppStart.open(ask.intent);
        dialog.cancelUpload(); // its "yes, cancel"
        shadowOf(screen).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(UploadVideoService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishedUploadShowsTheLocalNotification() throws Exception {
        processingScreen();
        app.sendBroadcast(new Intent("Action.Get.Upload.Service.Push.Notification") // as the service sends it once mapped
                .putExtra("VIDEO_ID", "video-9").putExtra("USER_ID", "user-1")
                .putExtra("MESSAGE_TEXT", "Your video is live"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Await.until(() -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Clip Arena", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your video is live", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.velverix.app.views.home.HomeActivity", tap.getComponent().getClassName());
        android.app.Activity home = AppStart.open(tap); // the tap: Home passes the "VN" payload on to the video
        Intent watch = shadowOf(home).getNextStartedActivity();
        assertEquals(RatingCommentVideoActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("video-9", watch.getStringExtra("VIDEO_ID"));
    }

    @Test
    public void closeLeavesTheUploadRunningFailureAndCompletionCloseTheScreen() throws Exception {
        FragmentActivity closed = processingScreen();
        bindingOf(closed).closeImage.performClick(); // X: the screen closes, the upload goes on
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(app).getNextStoppedService());

        FragmentActivity failed = processingScreen();
        app.sendBroadcast(new Intent("Action.Upload.To.Mux.Failed") // as the service reports a failed PUT
                .putExtra("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR", "upload refused"));
        Await.until(failed::isFinishing);
        assertEquals(UploadVideoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        FragmentActivity done = processingScreen();
        app.sendBroadcast(new Intent("Action.Get.Upload.Service.Progress.Update").putExtra("VIDEO_SERVICE_PROGRESS", 100));
        Await.until(done::isFinishing); // complete: the screen closes after its last check
    }
}
