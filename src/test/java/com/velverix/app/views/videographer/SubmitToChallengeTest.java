package com.velverix.app.views.videographer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.CameraScreenBinding;
import com.velverix.app.binding.DialogButtonsBinding3;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.ToolbarListBinding4;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;
import com.velverix.app.views.commonscreens.error.ffchallenge.FaceToFaceVideoSubmitScreenActivity;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedChallengeSuccessFragment;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;
import com.velverix.app.views.upload.AddVideoDetailsFragment;
import com.velverix.app.views.upload.AddVideoDetailsTest;
import com.velverix.app.views.video.RecordVideoActivity;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.model.ChallengeListResponse;
import app.challenge.model.request.ChallengeLocationBody;
import app.challenge.model.request.CreateChallengeBody;
import app.challenge.model.request.InvitedUserBody;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A competitor submits a video from the challenge's details: Submit Video, Record, the
 * editor, the thumbnail and the details step; the video is the challenge's submission. A
 * face-to-face challenge asks first when the video was set elsewhere than at its place.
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

    /** The challenge's details as a joined competitor opens them: Submit Video, then a button of its choice; the screen that starts. */
    private ShadowActivity.IntentForResult submitVideo(String id, int button) throws Exception {
        FragmentActivity detailsScreen = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 details = ChallengeDetailsTest.details(detailsScreen, id);
        Await.until(() -> details.joinButton.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.submit_video_label), details.joinButton.getText().toString());
        Screens.tap(details.joinButton);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        Screens.tap(choice.findViewById(button));
        return shadowOf(detailsScreen).getNextStartedActivityForResult();
    }

    /**
     * The details form as the thumbnail step opens it in the challenge's flow (2), the video set at
     * a place picked through the form's location field, a title and the sport; then Submit.
     */
    private FragmentActivity postFrom(Challenge challenge, String place) throws Exception {
        Bundle b = new Bundle(); // as SelectThumbnailFragment.openAddVideoDetails
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 2);
        b.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challenge);
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        b.putBoolean("IS_SPOTIFY_EDIT_AUDIO", false);
        b.putString("SPOTIFY_SELECTED_PLAYBACK_ID", "");
        b.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", false);
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
        SettingsFormBinding form = DataBindingUtil.getBinding(fragment(screen, AddVideoDetailsFragment.class).requireView());
        Screens.tap(form.ivTitleAction); // the location field's picker
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        FragmentActivity picker = (FragmentActivity) AppStart.open(open);
        ToolbarListBinding4 places = Screens.findBinding(picker.getWindow().getDecorView(), ToolbarListBinding4.class);
        places.searchInput.setText(place);
        Screens.tap(Screens.row(places.recyclerView, place));
        Await.until(places.submitButton::isEnabled);
        Await.until(() -> { // a tap before the place's time zone is in does nothing, so the user taps again
            Screens.tap(places.submitButton);
            return picker.isFinishing();
        });
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AddVideoDetailsTest.describe(form, "Kickflip line");
        VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(form.btnPrimary);
        return screen;
    }

    /** The face-to-face screen the form started: the button with this word, and its answer back to the form. */
    private void answerFaceToFace(FragmentActivity details, int word) throws Exception {
        Intent ask = shadowOf(details).getNextStartedActivity();
        assertEquals(FaceToFaceVideoSubmitScreenActivity.class.getName(), ask.getComponent().getClassName());
        Activity screen = AppStart.open(ask);
        Screens.tap(screen.getWindow().getDecorView(), app.getString(word));
        assertTrue(screen.isFinishing());
        shadowOf(details).receiveResult(ask, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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
        ShadowActivity.IntentForResult camera = submitVideo(id, R.id.btn_record);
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

    /**
     * A face-to-face challenge at Venice Beach Skatepark: a video set at Bondi Beach is asked about
     * first (Cancel keeps it out, "Submit to Challenge" puts it in); one set at the park goes in at once.
     */
    @Test
    public void faceToFaceChallengeAsksFirstForAVideoFromElsewhere() throws Exception {
        String tobi = Athletes.logIn(app, "tobi@example.org", "Tobi");
        Athletes.logIn(app, "maya@example.org", "Maya");
        CreateChallengeBody body = new CreateChallengeBody();
        body.setChallengeName("Venice Jam");
        body.setChallengeType("FF");
        body.setSportId("1");
        body.setStartDate(System.currentTimeMillis());
        body.setEndDate(System.currentTimeMillis() + 30 * 86_400_000L);
        body.setParticipants(new ArrayList<>(Collections.singletonList(new InvitedUserBody(tobi))));
        ChallengeLocationBody park = new ChallengeLocationBody();
        park.setLocationName("Venice Beach Skatepark");
        park.setLatitude(33.9850);
        park.setLongitude(-118.4729);
        body.setLocation(park);
        Athletes.Answer<ChallengeDetails> created = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().startChallenge(app, created, body);
        String id = created.ok().getId();
        Athletes.logIn(app, "tobi@example.org", "Tobi");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(tobi);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        Challenge challenge = (Challenge) submitVideo(id, R.id.btn_record).intent.getSerializableExtra("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA");
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);

        FragmentActivity far = postFrom(challenge, "Bondi Beach");
        answerFaceToFace(far, R.string.cancel);
        assertTrue(videos.videos().isEmpty());
        assertNull(shadowOf(far).getNextStartedActivity());
        SettingsFormBinding farForm = DataBindingUtil.getBinding(fragment(far, AddVideoDetailsFragment.class).requireView());
        Screens.tap(farForm.btnPrimary); // Submit again
        answerFaceToFace(far, R.string.challenge_video_upload_submit_screen_postive_label);
        Await.until(() -> shadowOf(far).peekNextStartedActivity() != null);
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), shadowOf(far).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, videos.videos().get(0).challengeId);

        FragmentActivity near = postFrom(challenge, "Venice Beach Skatepark");
        Await.until(() -> shadowOf(near).peekNextStartedActivity() != null);
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), shadowOf(near).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, videos.videos().size());
        assertEquals(id, videos.videos().get(0).challengeId);
    }
}
