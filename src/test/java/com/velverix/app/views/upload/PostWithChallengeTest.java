/*
 * Drives the whole record-and-post-into-a-challenge path under Robolectric, from the camera
 * through the editor, the thumbnail step and the details form to the success screen. Each step is
 * opened by hand from the intent the previous one started for result, so the test decides when
 * each screen exists. The backend stub answers the app's calls throughout, and the test then asks
 * the challenge API and the stub for the challenge and the video that were created. The sign-out
 * after each test empties the device's stores, so the next test starts signed out.
 */
package com.velverix.app.views.upload;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ActivityRecordVideoBinding;
import com.velverix.app.binding.ContentStatusBinding;
import com.velverix.app.binding.DialogButtonsBinding3;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.video.RecordVideoActivity;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.GpuImageStandIn;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Post + Challenge" after recording (the camera's capture button, then the choice): the
 * video is posted into the challenge created from its details; the success screen goes back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = {CameraStandIn.class, GpuImageStandIn.class})
public class PostWithChallengeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Runs before each test: the device is set up, then the stub is started and the app is pointed
    // at it, in that order.
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    @Test
    public void postedVideoGoesIntoTheChallengeCreatedWithIt() throws Exception {
        // The signed-in user's id, which the stored video's owner is compared with at the end.
        String me = SignedIn.as(app, "ada@example.org", "Ada").getUser().getId();
        // Granted up front so the camera screen finds these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle b = new Bundle(); // as HomeActivity.launchRecordVideo
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        RecordVideoActivity record = (RecordVideoActivity) AppStart.open(new Intent(app, RecordVideoActivity.class).putExtras(b));
        // The layout's root is the first child of the content frame, and DataBindingUtil hands
        // back the binding attached to that root.
        ActivityRecordVideoBinding camera = DataBindingUtil.getBinding(((ViewGroup) record.findViewById(android.R.id.content)).getChildAt(0));
        Screens.tap(camera.captureButton); // record
        Thread.sleep(1100); // a clip shorter than a second is not kept
        Screens.tap(camera.captureButton); // stop
        // Polls the shown dialogs until one that is showing has the Post + Challenge button; if
        // several match, the last one in the list is kept.
        AtomicReference<Dialog> choice = new AtomicReference<>(); // Retake / Post / Post + Challenge
        Await.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.btn_post_plus_challenge) != null) {
                    choice.set(d);
                }
            }
            return choice.get() != null;
        });
        Screens.tap(choice.get().findViewById(R.id.btn_post_plus_challenge));
        // Only peeks, so the intent stays queued for the read just below.
        Await.until(() -> shadowOf(record).peekNextStartedActivityForResult() != null);

        // the editor, with the recorded clip (its length known to the players), Next three times: whole clip, no filter, no soundtrack
        Intent editIntent = shadowOf(record).getNextStartedActivityForResult().intent;
        // The recorded clip's path, as the record screen passed it to the editor.
        File clip = new File(editIntent.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA"));
        // Registers a 12000 ms clip with no preparation delay, under both the file: URI and the
        // bare-path URI, so a player given either form learns the length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath())), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        EditVideoActivity edit = (EditVideoActivity) AppStart.open(editIntent);
        // Runs the work queued on the main thread before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        // Three taps with at least 1.1 s between them, so the flow spends at least 3.3 s here.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(1100); // the editor ignores a tap within a second of the last
            Screens.tap(edit.findViewById(R.id.button_next));
            shadowOf(Looper.getMainLooper()).idle();
        }
        Await.until(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);

        // the thumbnail step: the first frame
        DataSource source = DataSource.toDataSource(app, Uri.parse(clip.getAbsolutePath()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Frame times are in microseconds: 1000 is the clip's first millisecond, and 6_000_000 is
        // 6 s, half of the 12000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(source, 1000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame(source, 6_000_000, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        FragmentActivity thumbs = (FragmentActivity) AppStart.open(shadowOf(edit).getNextStartedActivityForResult().intent);
        // The thumbnail screen's first fragment holds the frame list and the upload button.
        ContentStatusBinding frames = DataBindingUtil.getBinding(thumbs.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(frames.uploadButton);
        Await.until(() -> shadowOf(thumbs).peekNextStartedActivityForResult() != null);

        // the details: title and sport, then the primary button
        FragmentActivity screen = (FragmentActivity) AppStart.open(shadowOf(thumbs).getNextStartedActivityForResult().intent);
        // The details screen's first fragment is expected to be the form; the cast fails if
        // another fragment comes first.
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        SettingsFormBinding form = DataBindingUtil.getBinding(details.requireView());
        form.etDescription.setText("Biggest wave wins");
        AddVideoDetailsTest.describe(form, "Big wave"); // the title and Surf
        shadowOf(app).clearNextStartedActivities(); // the steps opened so far
        Screens.tap(form.btnPrimary);
        // With the earlier starts cleared, the next start is the one the primary button caused,
        // and it must be the success screen.
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent submitted = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), submitted.getComponent().getClassName());
        FragmentActivity success = (FragmentActivity) AppStart.open(submitted);
        Screens.layOut(success.getWindow().getDecorView());
        DialogButtonsBinding3 buttons = DataBindingUtil.getBinding(success.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(buttons.positiveButton); // Back to the Challenge
        // The default false makes the assertion fail if the extra is missing, not only if it is
        // false.
        assertTrue(shadowOf(success).getResultIntent().getBooleanExtra("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED", false));

        // The created challenge is read back through the app's own API proxy, and exactly one
        // joined challenge must come back.
        Athletes.Answer<ChallengePage> mine = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getJoinedChallenges(app, mine, "", "10", "0");
        List<Challenge> challenges = mine.ok().getData();
        assertEquals(1, challenges.size());
        Challenge created = challenges.get(0);
        assertEquals("Big wave", created.getChallengeName());
        assertEquals("Biggest wave wins", created.getDescription());
        assertEquals("V", created.getChallengeType());
        assertEquals(1, created.getSportId().intValue());
        // Milliseconds are turned into whole days by truncating division: exactly five days,
        // 432_000_000_000 / 86_400_000, gives 5, and a span a little short of that gives 4, hence
        // the range.
        long days = (created.getEndDateTime() - created.getStartDateTime()) / 86_400_000L;
        assertTrue(days >= 4 && days <= 5); // the 5-day tile, chosen to begin with

        // Exactly one video is stored; it belongs to the signed-in user and is linked to the
        // created challenge's id.
        List<VideoRoutes.Video> videos = BackendStub.backend().area(VideoRoutes.class).videos();
        assertEquals(1, videos.size());
        assertEquals(me, videos.get(0).ownerId);
        assertEquals(created.getId(), videos.get(0).challengeId);
    }
}
