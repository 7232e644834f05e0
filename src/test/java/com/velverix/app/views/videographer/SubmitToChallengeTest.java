package com.velverix.app.views.videographer;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.telrilio.services.UploadVideoService;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;
import com.velverix.app.views.upload.AddVideoDetailsFragment;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeListResponse;
import app.challenge.model.request.UserIdRequest;
import app.core.network.calls.api.mux.model.request.UploadRequest;
import app.network.errors.ApiError2;
import challenge.proxy.ChallengeApiProxy;
import network.proxy.mux.MuxApiProxy;
import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job C4: a competitor's video, published from the upload flow a challenge opened, is submitted to it. */
@RunWith(RobolectricTestRunner.class)
public class SubmitToChallengeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void videoPublishedFromTheChallengeIsItsSubmission() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben);
        Athletes.logIn(app, "ben@example.org", "Ben");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(ben);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        Athletes.Answer<Challenge> challenge = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeStatus(app, challenge, id);

        // The recorded clip, uploaded to the signed URL the edit step asked for.
        File clip = new File(app.getExternalFilesDir(""), "1700000000000.mp4");
        Files.write(clip.toPath(), CameraStandIn.CLIP);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        UploadRequest request = new UploadRequest();
        request.setPassthrough("");
        request.setDuration(12L);
        Athletes.Answer<VideoSource> signed = new Athletes.Answer<>();
        MuxApiProxy.getInstance().requestMuxSignedUrl(app, signed, request);
        VideoSource target = signed.ok();

        // The details step of the flow the challenge's Upload button starts (flow 2, with the challenge).
        Bundle b = new Bundle();
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 2);
        b.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challenge.ok());
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        b.putBoolean("IS_SPOTIFY_EDIT_AUDIO", false);
        b.putString("SPOTIFY_SELECTED_PLAYBACK_ID", "");
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        VideoDetailsPresenter presenter = (VideoDetailsPresenter) field(details, "mSettingsFormPresenter");
        Bundle service = new Bundle();
        service.putString("VIDEO_PATH_FOR_UPLOAD_SERVICE", clip.getAbsolutePath());
        service.putSerializable("MUX_SIGNED_URL_MODEL_FOR_UPLOAD_SERVICE", target);
        Robolectric.buildService(UploadVideoService.class, new Intent(app, UploadVideoService.class).putExtras(service))
                .create().startCommand(0, 1);
        UploadRoutes.Upload upload = BackendStub.backend().area(UploadRoutes.class).upload(target.getId());
        Await.until(upload::received);
        Await.until(() -> presenter.getUploadProgress() == 100);

        SettingsFormBinding form = (SettingsFormBinding) field(details, "fragmentAddVideoDetailsBinding");
        form.etTitle.setText("Dawn barrel");
        testsupport.VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        form.btnPrimary.performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        Await.until(() -> {
            next.set(shadowOf(screen).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), next.get().getComponent().getClassName());

        List<VideoRoutes.Video> videos = BackendStub.backend().area(VideoRoutes.class).videos();
        assertEquals(1, videos.size());
        assertEquals(id, videos.get(0).challengeId);
        Athletes.Answer<ChallengeListResponse> submissions = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getJudgeSubmissions(app, submissions, id, "10", "0");
        assertEquals(1, submissions.ok().getData().size());
    }
}
