package com.velverix.app.views.upload;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.telrilio.services.UploadThumbnailService;
import com.telrilio.services.UploadVideoService;
import com.velverix.app.R;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToProfileSuccessScreenActivity;

import app.core.network.calls.api.mux.model.request.UploadRequest;
import app.database.DbPreferences;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import network.proxy.mux.MuxApiProxy;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Describe and publish a video on AddVideoDetailsActivity while UploadVideoService uploads its file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
public class AddVideoDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
        DbPreferences.Companion.getInstance().clear(app); // no pending upload left by an earlier test (the settings database stays open)
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** The signed upload target the edit step asked for (EditVideoViewModel: duration in seconds, empty passthrough). */
    static VideoSource signedUpload(Application app) {
        UploadRequest request = new UploadRequest();
        request.setPassthrough("");
        request.setDuration(12L);
        AtomicReference<VideoSource> signed = new AtomicReference<>();
        MuxApiProxy.getInstance().requestMuxSignedUrl(app, new DataCallback<VideoSource>() {
            @Override public void onSuccess(VideoSource v) { signed.set(v); }
            @Override public void onError(List<ApiError> e) { throw new AssertionError(String.valueOf(e)); }
        }, request);
        Await.until(() -> signed.get() != null);
        return signed.get();
    }


    private static SettingsFormBinding formOf(FragmentActivity screen) {
        return Screens.findBinding(screen.getWindow().getDecorView(), SettingsFormBinding.class);
    }

    /** A title typed and the first sport (Surf) tapped. */
    public static void describe(SettingsFormBinding form, String title) {
        form.etTitle.setText(title);
        Screens.layOut(form.rvSports);
        Screens.tap(form.rvSports.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * From Home's centre tab: record, the editor's Next, the second frame, then the form posted
     * while the file and the thumbnails still upload. The post waits for the thumbnails and links
     * them (the chosen one active); the record is mapped to the file once it is in.
     */
    @Test
    public void postedVideoGetsItsThumbnailsAndItsFile() throws Exception {
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity screen = VideoFlow.toDetails(VideoFlow.toThumbnailStep(
                VideoFlow.recordAndPost(VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record))), 1);
        Intent[] uploads = VideoFlow.startedServices(app, UploadVideoService.class, UploadThumbnailService.class);
        SettingsFormBinding form = formOf(screen);
        describe(form, "Big wave");
        Screens.tap(form.btnPrimary);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        assertTrue(videos.videos().isEmpty()); // the thumbnails are not in yet

        VideoFlow.run(UploadThumbnailService.class, uploads[1]);
        Await.until(() -> videos.videos().size() == 1);
        VideoRoutes.Video video = videos.videos().get(0);
        assertEquals(me, video.ownerId);
        assertEquals("Big wave", video.title);
        assertEquals(2, video.thumbnailFileIds.size());
        assertEquals(video.thumbnailFileIds.get(1), video.activeThumbnailFileId); // the frame half way through
        assertNull(video.videoFileId);
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(VideoSubmittedToProfileSuccessScreenActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(video.activeThumbnailFileId, DbPreferences.Companion.getInstance().getString(app, "user.upload.to.video.thumb.fileId", ""));

        VideoFlow.run(UploadVideoService.class, uploads[0]);
        VideoSource signed = (VideoSource) uploads[0].getSerializableExtra("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE");
        Await.until(() -> signed.getId().equals(video.videoFileId));
        assertEquals(CameraStandIn.CLIP.length, BackendStub.backend().area(UploadRoutes.class).upload(signed.getId()).size);
    }

    /** The file is in before the form is posted: the record carries the file at once, and Done closes the flow. */
    @Test
    public void videoPostedAfterItsUploadIsStoredWithItsFile() throws Exception {
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        File clip = VideoFlow.clip(app);
        VideoSource signed = signedUpload(app);
        FragmentActivity screen = VideoFlow.details(app);
        Bundle service = new Bundle(); // as VideoUploadFragment.uploadVideo, which the edit step called
        service.putString("VIDEO_PATH_FOR_UPLOAD_SERVICE", clip.getAbsolutePath());
        service.putSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE", signed);
        VideoFlow.run(UploadVideoService.class, new Intent(app, UploadVideoService.class).putExtras(service));
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(signed.getId());
        Await.until(upload::received);
        VideoFlow.thumbnailsUploaded(app);

        SettingsFormBinding form = formOf(screen);
        describe(form, "Big wave");
        Await.until(() -> form.layoutVideoSelected.getVisibility() == android.view.View.VISIBLE); // the form shows the file is in
        Screens.tap(form.btnPrimary);
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSubmittedToProfileSuccessScreenActivity.class.getName(), success.getComponent().getClassName());
        List<VideoRoutes.Video> videos = BackendStub.backend().area(VideoRoutes.class).videos();
        assertEquals(1, videos.size());
        VideoRoutes.Video video = videos.get(0);
        assertEquals(me, video.ownerId);
        assertEquals("1", video.sportId);
        assertEquals(signed.getId(), video.videoFileId);
        assertEquals("thumb-1", video.activeThumbnailFileId);

        // Done on the success screen: its result reaches the form through the host, which closes the flow
        shadowOf(screen).receiveResult(success, 2,
                new Intent().putExtra("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED", true));
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    /** The form's own rule: Submit takes taps only with a title and a sport (none is chosen at the start). */
    @Test
    public void submitNeedsATitleAndASport() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        FragmentActivity screen = VideoFlow.details(app);
        SettingsFormBinding form = formOf(screen);

        Screens.layOut(form.btnPrimary);
        assertFalse(form.btnPrimary.isEnabled());
        form.etTitle.setText("Big wave");
        Screens.layOut(form.btnPrimary);
        assertFalse(form.btnPrimary.isEnabled());
    }
}
