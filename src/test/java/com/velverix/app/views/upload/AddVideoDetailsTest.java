package com.velverix.app.views.upload;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.telrilio.services.UploadVideoService;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToProfileSuccessScreenActivity;

import app.core.network.calls.api.mux.model.request.UploadRequest;
import app.database.DbPreferences;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import network.proxy.mux.MuxApiProxy;
import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V5: describe and publish a video on AddVideoDetailsActivity while UploadVideoService uploads its file. */
@RunWith(RobolectricTestRunner.class)
public class AddVideoDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        DbPreferences.Companion.getInstance().clear(app); // no pending upload left by an earlier test (the settings database stays open)
    }

    @After
    public void stopBackend() {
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

    /** The details screen as SelectThumbnailFragment.openAddVideoDetails opens it, before the upload is done. */
    private FragmentActivity openDetails() throws Exception {
        Bundle b = new Bundle();
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        b.putBoolean("IS_SPOTIFY_EDIT_AUDIO", false);
        b.putString("SPOTIFY_SELECTED_PLAYBACK_ID", "");
        return (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void publishedVideoIsStoredWithItsUploadedFile() throws Exception {
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        File clip = testsupport.VideoFlow.clip(app);
        VideoSource signed = signedUpload(app);
        FragmentActivity screen = openDetails();
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        VideoDetailsPresenter presenter = (VideoDetailsPresenter) field(details, "mSettingsFormPresenter");

        Bundle service = new Bundle(); // as VideoUploadFragment.uploadVideo, which the edit step called
        service.putString("VIDEO_PATH_FOR_UPLOAD_SERVICE", clip.getAbsolutePath());
        service.putSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE", signed);
        Robolectric.buildService(UploadVideoService.class, new Intent(app, UploadVideoService.class).putExtras(service))
                .create().startCommand(0, 1);
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(signed.getId());
        Await.until(upload::received);
        Await.until(() -> presenter.getUploadProgress() == 100);

        SettingsFormBinding form = (SettingsFormBinding) field(details, "fragmentAddVideoDetailsBinding");
        form.etTitle.setText("Big wave");
        ((SportsAdapter.SportViewHolder) form.rvSports.findViewHolderForAdapterPosition(0))
                .getBinding().containerLayout.performClick(); // Surf
        form.btnPrimary.performClick();
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSubmittedToProfileSuccessScreenActivity.class.getName(), success.getComponent().getClassName());
        List<VideoRoutes.Video> videos = BackendStub.backend().area(VideoRoutes.class).videos();
        assertEquals(1, videos.size());
        VideoRoutes.Video video = videos.get(0);
        assertEquals(me, video.ownerId);
        assertEquals("Big wave", video.title);
        assertEquals("1", video.sportId);
        assertEquals(signed.getId(), video.videoFileId);
        assertEquals(CameraStandIn.CLIP.length, upload.size);

        // Done on the success screen: its result reaches the form through the host, which closes the flow
        shadowOf(screen).receiveResult(success, 2,
                new Intent().putExtra("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED", true));
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    /** Published before the file is in: the upload service maps the stored record to the upload when its asset is ready. */
    @Test
    public void videoPublishedDuringTheUploadIsMappedWhenTheFileIsIn() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        File clip = testsupport.VideoFlow.clip(app);
        VideoSource signed = signedUpload(app);
        FragmentActivity screen = openDetails();
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SettingsFormBinding form = (SettingsFormBinding) field(details, "fragmentAddVideoDetailsBinding");
        form.etTitle.setText("Big wave");
        ((SportsAdapter.SportViewHolder) form.rvSports.findViewHolderForAdapterPosition(0))
                .getBinding().containerLayout.performClick(); // Surf
        form.btnPrimary.performClick();
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        VideoRoutes.Video video = videos.videos().get(0);
        assertNull(video.videoFileId);

        Bundle service = new Bundle(); // as VideoUploadFragment.uploadVideo, which the edit step called
        service.putString("VIDEO_PATH_FOR_UPLOAD_SERVICE", clip.getAbsolutePath());
        service.putSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE", signed);
        Robolectric.buildService(UploadVideoService.class, new Intent(app, UploadVideoService.class).putExtras(service))
                .create().startCommand(0, 1);
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(signed.getId());
        Await.until(upload::received);
        Await.until(() -> signed.getId().equals(video.videoFileId));

        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        Await.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty()); // the screen tells the user
        assertEquals("Your video was successfully uploaded.", shadowOf(shadowOf(notifications).getAllNotifications().get(0))
                .getContentText().toString());
    }

    /** The form's own checks: a title first, then a sport (none is chosen at the start). */
    @Test
    public void submitNeedsATitleAndASport() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        FragmentActivity screen = openDetails();
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SettingsFormBinding form = (SettingsFormBinding) field(details, "fragmentAddVideoDetailsBinding");

        form.btnPrimary.performClick();
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.velverix.app.R.id.text);
        assertEquals(app.getString(com.velverix.app.R.string.select_thumbnail_title_error), toast.getText().toString());

        form.etTitle.setText("Big wave");
        form.btnPrimary.performClick();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(BackendStub.backend().area(VideoRoutes.class).videos().isEmpty());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
