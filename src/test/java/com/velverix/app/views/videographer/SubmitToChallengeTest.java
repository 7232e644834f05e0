package com.velverix.app.views.videographer;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.CameraScreenBinding;
import com.velverix.app.binding.DialogButtonsBinding3;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedChallengeSuccessFragment;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.upload.AddVideoDetailsFragment;
import com.velverix.app.views.upload.AddVideoDetailsTest;
import com.velverix.app.views.video.RecordVideoActivity;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeListResponse;
import app.challenge.model.request.UserIdRequest;
import app.network.errors.ApiError2;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job C4: a competitor submits a video from the challenge's details: Submit Video, Record, the
 * editor, the thumbnail and the details step; the video is the challenge's submission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = {CameraStandIn.class, GpuImageStandIn.class})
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

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void videoRecordedFromTheChallengeIsItsSubmission() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben);
        Athletes.logIn(app, "ben@example.org", "Ben");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(ben);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The details: Submit Video offers Record or Upload; Record opens the camera for this challenge.
        FragmentActivity detailsScreen = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 details = ChallengeDetailsTest.details(detailsScreen, id);
        Await.until(() -> details.joinButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.submit_video_label), details.joinButton.getText().toString());
        Screens.tap(details.joinButton);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        Screens.tap(choice.findViewById(R.id.btn_record));
        ShadowActivity.IntentForResult camera = shadowOf(detailsScreen).getNextStartedActivityForResult();
        assertEquals(RecordVideoActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(2, camera.intent.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        assertEquals(id, ((Challenge) camera.intent.getSerializableExtra("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")).getId());

        // The camera: capture starts and stops the recording, then the editor opens (no post dialog
        // in the challenge's flow); the editor's Next on each step, the first frame, Upload.
        RecordVideoActivity record = (RecordVideoActivity) AppStart.open(camera.intent);
        CameraScreenBinding controls = Screens.findBinding(record.getWindow().getDecorView(), CameraScreenBinding.class);
        Screens.tap(controls.captureButton); // record
        Screens.tap(controls.captureButton); // stop
        Await.until(() -> shadowOf(record).peekNextStartedActivityForResult() != null);
        Intent editIntent = shadowOf(record).getNextStartedActivityForResult().intent;
        VideoFlow.describe(app, new File(editIntent.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA")));
        EditVideoActivity edit = (EditVideoActivity) AppStart.open(editIntent);
        FragmentActivity screen = VideoFlow.toDetails(VideoFlow.toThumbnailStep(edit), 0);

        // The details step: a title and the sport, then the primary button posts into the challenge.
        SettingsFormBinding form = DataBindingUtil.getBinding(fragment(screen, AddVideoDetailsFragment.class).requireView());
        AddVideoDetailsTest.describe(form, "Dawn barrel"); // the title and Surf
        VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        shadowOf(app).clearNextStartedActivities(); // the steps opened so far
        Screens.tap(form.btnPrimary);
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent submitted = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), submitted.getComponent().getClassName());

        // The success screen's button goes back to the challenge.
        FragmentActivity success = (FragmentActivity) AppStart.open(submitted);
        DialogButtonsBinding3 buttons = DataBindingUtil.getBinding(fragment(success, VideoSubmittedChallengeSuccessFragment.class).requireView());
        Screens.layOut(success.getWindow().getDecorView());
        assertEquals(app.getString(R.string.profile_video_upload_submit_screen_postive_label), buttons.positiveButton.getText().toString());
        assertEquals(app.getString(R.string.video_submitted_go_to_profile_label), buttons.negativeButton.getText().toString());
        Screens.tap(buttons.positiveButton);
        assertTrue(success.isFinishing());
        assertTrue(shadowOf(success).getResultIntent().getBooleanExtra("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED", false));

        List<VideoRoutes.Video> videos = BackendStub.backend().area(VideoRoutes.class).videos();
        assertEquals(1, videos.size());
        assertEquals(ben, videos.get(0).ownerId);
        assertEquals(id, videos.get(0).challengeId);
        Athletes.Answer<ChallengeListResponse> submissions = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getJudgeSubmissions(app, submissions, id, "10", "0");
        assertEquals(1, submissions.ok().getData().size());
    }
}
