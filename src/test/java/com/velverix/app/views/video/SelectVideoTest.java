/*
 * Tests the video picker screen against a stub backend, with the camera and the media store
 * replaced. The first test writes one clip into the app's movies folder and registers it with
 * MediaStoreStandIn. It opens Upload from Home's centre tab, taps the clip and posts it, then
 * checks that the editor intent carries that file's path and flow id 1. The second test uses two
 * accounts to create a challenge that the competitor accepts, and publishes two videos for the
 * competitor. It then goes from the Challenges tab through Submit Video and Upload to the picker,
 * picks the second profile video and submits it from the details form. Finally it checks the
 * challenge link, the success screen and the video data read back through the app's proxy. Setup
 * clears the chat socket client, and teardown closes the activities, signs out and stops the stub.
 */
package com.velverix.app.views.video;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import com.velverix.app.R;
import com.velverix.app.binding.ActionCardBinding;
import com.velverix.app.binding.CameraBinding;
import com.velverix.app.binding.CardItemBinding4;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;
import com.velverix.app.views.commonscreens.error.video.VideoSubmittedToChallengeSuccessScreenActivity;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;

import app.challenge.model.request.UserIdRequest;
import app.model.response.LoginResponse;
import app.network.errors.ApiError2;
import app.video.model2.VideoCreateResponse;
import app.videos.VideosApiProxy;
import challenge.proxy.ChallengeApiProxy;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.MediaStoreStandIn;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pick a clip from the device's gallery, or one of one's own profile videos for a challenge, on SelectVideoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class, qualifiers = "w360dp-h740dp-xhdpi")
public class SelectVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** From Home's centre tab, Upload: a clip on the device, tapped in the gallery and posted, goes to the editor. */
    @Test
    public void galleryClipGoesToTheEditor() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        // All four permissions are granted beforehand, so the picker's gallery is not held behind
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The clip uses the camera shadow's bytes and is added to MediaStoreStandIn, so the
        // gallery has exactly one item to wait for.
        File clip = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "beach.mp4");
        Files.write(clip.toPath(), CameraStandIn.CLIP);
        MediaStoreStandIn.addVideo(app, clip);

        FragmentActivity screen = (FragmentActivity) VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_upload);
        assertEquals(SelectVideoActivity.class, screen.getClass());
        RecyclerView gallery = Screens.findBinding(screen.getWindow().getDecorView(), CameraBinding.class).thumbList;
        Await.until(() -> gallery.getAdapter().getItemCount() == 1);
        // Rows exist only after layout, so the gallery is laid out before its first child is read.
        Screens.layOut(gallery);
        // Tapping the thumbnail's icon picks the clip, and the post dialog used next appears after
        // that tap.
        Screens.tap(Screens.findBinding(gallery.getChildAt(0), ActionCardBinding.class).iconImage);
        Screens.tap(VideoFlow.postDialog().findViewById(R.id.btn_post));

        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the absolute path of the file written above, not a copy elsewhere.
        assertEquals(clip.getAbsolutePath(), edit.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA"));
        assertEquals(1, edit.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        assertFalse(edit.getBooleanExtra("IS_POST_WITH_CREATE_CHALLENGE", true));
    }

    /**
     * Tobi, joined to a challenge, with two published videos: the Challenges tab, the challenge,
     * Submit Video, Upload, the profile videos, the second one, then Submit Video on its details
     * (flow 5). The picker carries no loader once its list is in; the challenge holds the video with
     * its file, and the challenge's submitted screen follows.
     */
    @Test
    public void profileVideoSentFromTheChallengeKeepsItsFile() throws Exception {
        // The first account is the competitor, and the second becomes the session so that it
        // creates the challenge inviting the competitor.
        LoginResponse tobi = SignedIn.account(app, "tobi@example.org", "Tobi");
        SignedIn.session(app, SignedIn.account(app, "maya@example.org", "Maya"));
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", tobi.getUser().getId());
        // The competitor's session is restored before the accept call, so the accept is made as
        // the invited user.
        SignedIn.session(app, tobi);
        UserIdRequest me = new UserIdRequest();
        me.setUserId(tobi.getUser().getId());
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        // ok() is called only to check that the accept was answered, and its value is not used.
        accepted.ok();
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        // Two videos are published, so the picker's list is awaited at two items and position 1 is
        // the second video.
        videos.published(BackendStub.backend().users().get(tobi.getUser().getId()), "Bowl run", "1", 12);
        videos.published(BackendStub.backend().users().get(tobi.getUser().getId()), "Rail line", "1", 12);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        FragmentActivity home = SignedIn.home(app, tobi);
        // The tab is found in the bottom bar by its label text.
        Screens.tap(home.findViewById(R.id.bottom_tab_bar), app.getString(R.string.tab_challenge));
        View tab = home.findViewById(R.id.container);
        Await.until(() -> {
            // Layout is rerun on every poll, because the challenge row can be found only once it
            // has been laid out.
            Screens.layOut(tab);
            return Screens.withText(tab, "Dawn Patrol") != null;
        });
        // Cleared so that the intent read after the tap is the challenge screen's own.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(tab, "Dawn Patrol");
        FragmentActivity challenge = (FragmentActivity) AppStart.open(shadowOf(app).getNextStartedActivity());
        ProfileFragmentBinding3 details = ChallengeDetailsTest.details(challenge, id);
        Await.until(() -> details.joinButton.getVisibility() == View.VISIBLE);
        Screens.tap(details.joinButton); // Submit Video
        // Cleared again, so the intent read after Upload is the picker's.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload));
        FragmentActivity screen = (FragmentActivity) AppStart.open(shadowOf(app).getNextStartedActivity());
        assertEquals(SelectVideoActivity.class, screen.getClass());

        CameraBinding picker = Screens.findBinding(screen.getWindow().getDecorView(), CameraBinding.class);
        RecyclerView list = picker.recyclerView;
        // The adapter is checked for null first, because the list may have no adapter until its
        // data arrives.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Screens.tap(picker.controls); // the folders
        // Checked right after the folders are opened: no fragment with the progress dialog's tag
        // is present.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment")); // no loader over the picker
        Screens.tap(Screens.findRow(picker.filterList, app.getString(R.string.you_rip_profile_videos_label)));
        Screens.layOut(list);
        // The view holder at position 1 is the second video, and its data binding holds the card
        // tapped next.
        CardItemBinding4 card = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(card.cardView);
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddVideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        // The chosen video's id comes from the serialized response the form receives, and it is
        // used below to look the video up.
        String videoId = ((VideoCreateResponse) next.getSerializableExtra("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA")).getId();

        FragmentActivity form = (FragmentActivity) AppStart.open(next);
        Screens.tap(Screens.findBinding(form.getWindow().getDecorView(), SettingsFormBinding.class).btnPrimary); // Submit Video
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VideoSubmittedToChallengeSuccessScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stub's record of the same video now holds the challenge id.
        assertEquals(id, videos.video(videoId).challengeId);
        // Await.call waits for the proxy's callback, and the video read back through the app must
        // still carry its video data.
        VideoCreateResponse readBack = Await.call(cb -> VideosApiProxy.getInstance().getVideoInfo(app, cb, videoId));
        assertNotNull(readBack.getMuxVideoData());
    }
}
