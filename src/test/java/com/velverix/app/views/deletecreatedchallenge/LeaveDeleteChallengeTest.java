package com.velverix.app.views.deletecreatedchallenge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.binding.DialogActionBinding;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;
import com.velverix.app.views.challengedetails.ChallengeDetailsFragment;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.request.UserIdRequest;
import app.video.model2.VideoCreateResponse;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import com.telrilio.uiutils.BaseActivity;
import stub.backend.VideoRoutes;
import app.network.errors.ApiError2;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job C9: leave a joined challenge, delete a created one, and take a competitor's video out of it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveDeleteChallengeTest {
    private final Application app = RuntimeEnvironment.getApplication();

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

    private static ChallengeDetailsViewModel viewModel(FragmentActivity screen) {
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChallengeDetailsFragment && f.getView() != null) {
                    shown.set(f);
                }
            }
            return shown.get() != null;
        });
        ProfileFragmentBinding3 binding = DataBindingUtil.getBinding(shown.get().requireView());
        return binding.getViewModel();
    }

    /** Taps the menu's leave/delete entry, confirms in the dialog it opens, and hands the dialog's result back. */
    private void leaveOrDelete(String challengeId, int requestCode) throws Exception {
        FragmentActivity details = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", challengeId));
        ChallengeDetailsViewModel model = viewModel(details);
        Await.until(() -> challengeId.equals(model.getDetails().getId()));
        model.onLeaveOrDeleteClicked();
        ShadowActivity.IntentForResult dialogIntent = shadowOf(details).getNextStartedActivityForResult();
        assertNotNull(dialogIntent);
        assertEquals(requestCode, dialogIntent.requestCode);

        Activity dialog = AppStart.open(dialogIntent.intent);
        AtomicReference<DialogActionBinding> confirm = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : ((FragmentActivity) dialog).getSupportFragmentManager().getFragments()) {
                if (f instanceof DeleteCreatedChallengeFragment && f.getView() != null) {
                    confirm.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return confirm.get() != null;
        });
        confirm.get().getViewModel().onAction();
        Await.until(dialog::isFinishing);
        assertEquals(2, shadowOf(dialog).getResultCode());

        shadowOf(details).receiveResult(dialogIntent.intent, 2, shadowOf(dialog).getResultIntent());
        assertTrue(details.isFinishing());
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", false));
    }

    @Test
    public void competitorLeavesAndChallengerDeletes() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben);

        Athletes.logIn(app, "ben@example.org", "Ben");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(ben);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        leaveOrDelete(id, 4036);
        Athletes.Answer<ChallengeList> competitors = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getParticipants(app, competitors, id, "10", "0");
        List<ChallengeParticipant> left = competitors.ok().getData();
        assertEquals(1, left.size());

        Athletes.logIn(app, "ann@example.org", "Ann");
        leaveOrDelete(id, 4031);
        Athletes.Answer<Challenge> gone = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeStatus(app, gone, id);
        assertNotNull(gone.await().errors.get());
    }

    @Test
    public void challengerTakesACompetitorsVideoOut() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben);
        Athletes.logIn(app, "ben@example.org", "Ben");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(ben);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        VideoRequest post = new VideoRequest();
        post.setTitle("Dawn barrel");
        post.setSportId("1");
        post.setChallengeId(id);
        Athletes.Answer<VideoCreateResponse> posted = new Athletes.Answer<>();
        VideosApiProxy.getInstance().uploadVideo(app, posted, post);
        String videoId = posted.ok().getId();

        Athletes.logIn(app, "ann@example.org", "Ann");
        FragmentActivity details = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ChallengeDetailsViewModel model = viewModel(details);
        Await.until(() -> id.equals(model.getDetails().getId()) && model.getScores().size() == 2);
        // The competitor row's menu entry, as CompetitorAdapter's popup opens it.
        shadowOf(app).clearNextStartedActivities();
        DeleteCreatedChallengeNavigation.launcher.openVideoDeleteDialog((BaseActivity) details, "Delete video",
                "The video leaves the challenge.", "Delete", id, videoId);
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeleteCreatedChallengeActivity.class.getName(), dialogIntent.getComponent().getClassName());
        Activity dialog = AppStart.open(dialogIntent);
        AtomicReference<DialogActionBinding> confirm = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : ((FragmentActivity) dialog).getSupportFragmentManager().getFragments()) {
                if (f instanceof DeleteCreatedChallengeFragment && f.getView() != null) {
                    confirm.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return confirm.get() != null;
        });
        confirm.get().getViewModel().onAction();
        Await.until(dialog::isFinishing);
        assertNull(BackendStub.backend().area(VideoRoutes.class).video(videoId).challengeId);
    }
}
