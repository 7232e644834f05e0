package com.velverix.app.views.upload;

import android.Manifest;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.telrilio.services.UploadThumbnailService;
import com.telrilio.services.UploadVideoService;
import com.velverix.app.R;
import com.velverix.app.binding.LoadingButtonBinding;
import com.velverix.app.binding.PreviewBinding;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.WatchPlayerBinding;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.commonscreens.error.common.CancelUploadDialogScreenActivity;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoActivity;

import app.database.DbPreferences;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow an upload in flight on the processing screen, cancel it, and the local "video uploaded" notification that opens the video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
public class UploadProgressTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void uploadInFlight() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
        DbPreferences prefs = DbPreferences.Companion.getInstance(); // as the upload leaves them
        prefs.putString(app, "user.upload.video.status", "UPLOADED_AND_UPDATE_TO_DB_PENDING");
        prefs.putString(app, "user.upload.to.video.thumb.fileId", "thumb-1");
        prefs.putInt(app, "upload.progress.status.percentage", 40);
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** The processing screen as the watch feed's upload banner opens it (WatchFragment.openUploadProcessing). */
    private FragmentActivity processingScreen() throws Exception {
        Intent intent = new Intent(app, VideoProcessingActivity.class)
                .putExtra("CURRENT_UPLOAD_PROGRESS", 40)
                .putExtra("UPLOADED_SELECTED_THUMB_FILE_ID", "thumb-1");
        return (FragmentActivity) AppStart.open(intent);
    }

    private static LoadingButtonBinding bindingOf(FragmentActivity screen) {
        return Screens.findBinding(screen.getWindow().getDecorView(), LoadingButtonBinding.class);
    }

    /**
     * From Home's centre tab a video is posted while its file still uploads; back on Home the Watch
     * tab's upload banner opens the processing screen, and once the file is in the local "video
     * uploaded" notification opens the video.
     */
    @Test
    public void bannerFollowsAnUploadFromHomeToItsNotification() throws Exception {
        DbPreferences.Companion.getInstance().clear(app); // no upload in flight before this one
        SignedIn.as(app, "ada@example.org", "Ada");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity details = VideoFlow.toDetails(VideoFlow.toThumbnailStep(
                VideoFlow.recordAndPost(VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record))), 0);
        Intent[] uploads = VideoFlow.startedServices(app, UploadVideoService.class, UploadThumbnailService.class);
        VideoFlow.run(UploadThumbnailService.class, uploads[1]);
        SettingsFormBinding form = Screens.findBinding(details.getWindow().getDecorView(), SettingsFormBinding.class);
        AddVideoDetailsTest.describe(form, "Big wave");
        Screens.tap(form.btnPrimary);
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        VideoRoutes.Video video = videos.videos().get(0);

        HomeActivity home = VideoFlow.home(app); // Home again, the upload still in flight
        WatchPlayerBinding watch = Screens.findBinding(home.getWindow().getDecorView(), WatchPlayerBinding.class);
        Screens.tap(watch.headerLayout); // the upload banner
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(VideoProcessingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video.activeThumbnailFileId, open.getStringExtra("UPLOADED_SELECTED_THUMB_FILE_ID"));
        FragmentActivity processing = (FragmentActivity) AppStart.open(open);

        VideoFlow.run(UploadVideoService.class, uploads[0]);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Await.until(() -> shadowOf(manager).size() > 0);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your video was successfully uploaded.", shadowOf(shown).getContentText().toString());
        android.app.Activity tapped = AppStart.open(shadowOf(shown.contentIntent).getSavedIntent());
        Intent watchVideo = shadowOf(tapped).getNextStartedActivity();
        assertEquals(RatingCommentVideoActivity.class.getName(), watchVideo.getComponent().getClassName());
        assertEquals(video.id, watchVideo.getStringExtra("VIDEO_ID"));
        Await.until(processing::isFinishing); // the upload is complete
    }

    @Test
    public void progressFollowsTheServiceAndCancelStopsTheUpload() throws Exception {
        FragmentActivity screen = processingScreen();
        LoadingButtonBinding binding = bindingOf(screen);
        Await.until(() -> binding.progressBar.getProgress() == 40); // the bar, as the upload left it

        app.sendBroadcast(new Intent("Action.Get.Upload.Service.Progress.Update").putExtra("VIDEO_SERVICE_PROGRESS", 80));
        Await.until(() -> binding.progressBar.getProgress() == 80);

        Screens.tap(binding.submitButton); // "cancel the upload"
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CancelUploadDialogScreenActivity.class.getName(), ask.intent.getComponent().getClassName());
        CancelUploadDialogScreenActivity dialog = (CancelUploadDialogScreenActivity) AppStart.open(ask.intent);
        Screens.tap(Screens.findBinding(dialog.getWindow().getDecorView(), PreviewBinding.class).submitButton); // its "cancel the upload"
        shadowOf(screen).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(UploadVideoService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeLeavesTheUploadRunningFailureAndCompletionCloseTheScreen() throws Exception {
        FragmentActivity closed = processingScreen();
        Screens.tap(bindingOf(closed).closeImage); // X: the screen closes, the upload goes on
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
