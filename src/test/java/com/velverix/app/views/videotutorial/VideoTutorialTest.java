/*
 * Checks that the video-player tutorial is shown once, to a first-time viewer of the watch screen.
 * Setup publishes a video from one user, signs in another and sets the first-time flag in the
 * preference store. The test opens the watch screen and walks the tutorial's pages. It finishes
 * the tutorial, then hands its result back to the watch screen to start playback. A second watch
 * must start no tutorial.
 */
package com.velverix.app.views.videotutorial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbPreferences;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.OnboardingBinding2;
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayerManager;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A first-time viewer of the watch screen gets the video-player tutorial once. */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoRoutes.Video bowl;

    @Before
    public void signedInViewerAndAVideo() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        User owner = BackendStub.backend().users().create("ola@example.org");
        // Publishes the video "Bowl run" owned by a separate user, so the viewer is not the owner.
        bowl = BackendStub.backend().area(VideoRoutes.class).published(owner, "Bowl run", "2", 12);
        SignedIn.as(app, "eve@example.org", "Eve");
        // A first-time viewer (the device's preference store outlives a test; others mark the tutorial seen).
        DbPreferences.Companion.getInstance().putBoolean(app, "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", true);
    }

    @After
    public void stopBackend() {
        // Closes every opened screen before the stub stops.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** Opens the video with the intent the watch feed's athlete tap builds (as WatchVideoTest does). */
    private FragmentActivity watch() throws Exception {
        // A bare, set-up activity serves as the launcher. The watch intent it starts is then
        // opened as the real screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingCommentLauncher.Companion.openRatingCommentVideo(home,
                new ShowChannelVideoModel(bowl.id, "athlete", bowl.ownerId, "Eve", "most-recent", 1, ""));
        return (FragmentActivity) AppStart.open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void firstWatchOpensTheTutorialOnceAndItsDoneStartsPlayback() throws Exception {
        FragmentActivity screen = watch();
        // Opening the watch screen for a first-time viewer starts the tutorial right away.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoTutorialActivity.class.getName(), started.getComponent().getClassName());
        Await.until(() -> Screens.withText(screen.getWindow().getDecorView(), "Bowl run") != null); // the video's details
        // No current player exists yet, even after the details have loaded.
        assertNull(JZVideoPlayerManager.getCurrentJzvd()); // but it does not start behind the tutorial

        FragmentActivity tutorial = (FragmentActivity) AppStart.open(started);
        // The tutorial's first fragment holds the pager whose binding is checked.
        View page = tutorial.getSupportFragmentManager().getFragments().get(0).requireView();
        OnboardingBinding2 binding = DataBindingUtil.getBinding(page);
        // Each Next tap advances the pager by one: after taps 1, 2 and 3 the current item is 1, 2
        // and 3.
        for (int shown = 1; shown <= 3; shown++) {
            Screens.tap(page, app.getString(R.string.next_label));
            assertEquals(shown, binding.pager.getCurrentItem());
        }
        tutorial.onBackPressed(); // back does not leave the tutorial
        assertFalse(tutorial.isFinishing());
        Screens.tap(page, app.getString(R.string.done_label));
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
        assertTrue(shadowOf(tutorial).getResultIntent().getBooleanExtra("VIDEO_TUTORIAL_DONE", false));
        // The flag is read with a default of true, so false here means false was stored, not that
        // the key is missing.
        assertFalse(DbPreferences.Companion.getInstance().getBoolean(app, "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", true));
        // Delivers the tutorial's result to the watch screen by hand, as the platform would on
        // return.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, shadowOf(tutorial).getResultIntent());
        assertNotNull(JZVideoPlayerManager.getCurrentJzvd()); // the tutorial's result starts playback

        FragmentActivity again = watch();
        assertNull(shadowOf(again).getNextStartedActivity()); // no tutorial the second time
    }
}
