package com.velverix.app.adapter2;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.WatchPlayerBinding;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes.Answer;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/** Job F1: the Watch feed (Home tab 1) loads its lists from the backend for a signed-in viewer. */
@RunWith(RobolectricTestRunner.class)
public class WatchFeedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User owner;
    private VideoRoutes.Video beach;
    private VideoRoutes.Video bowl;

    @Before
    public void twoPublishedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        owner = BackendStub.backend().users().create("ola@example.org");
        owner.firstName = "Ola";
        owner.lastName = "Rider";
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        beach = videos.published(owner, "Beach break", "1", 8);
        bowl = videos.published(owner, "Bowl run", "2", 12);
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    private WatchFragment tab;

    private WatchViewModel feedOnHome() throws Exception {
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class));
        AtomicReference<WatchViewModel> vm = new AtomicReference<>();
        Await.until(() -> {
            tab = (WatchFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
            if (tab != null && tab.getView() != null) {
                WatchPlayerBinding binding = DataBindingUtil.getBinding(tab.getView());
                vm.set(binding.getViewModel());
            }
            return vm.get() != null;
        });
        return vm.get();
    }

    @Test
    public void signedInFeedLoadsFollowingTrendingRecommendedAndFeatured() throws Exception {
        SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(owner.id);
        follow.setUserId(owner.id);
        follow.setFollowed(true);
        Answer<ApiError2> followed = new Answer<>();
        WatchApiProxy.Companion.getInstance().followUser(app, followed, follow);
        assertNull(followed.await().errors.get());
        bowl.views = 5;

        WatchViewModel feed = feedOnHome();
        Await.until(() -> feed.getFeedItems().size() == 2 && feed.getRecentList().size() == 2
                && feed.getRecommendedVideos().size() == 2 && feed.isPageReady() && !feed.getCurrentTitle().isEmpty());

        assertEquals(bowl.id, feed.getRecentList().get(0).getVideoId()); // trending: the most viewed first
        assertEquals(2, feed.getRecentAdapter().getItemCount()); // and its list's adapter holds them (no Watch layout shows that list)
        assertEquals("Bowl run", feed.getCurrentTitle());                // featured pager shows it too
        assertEquals("Ola Rider", feed.getCurrentSubtitle());
        Await.until(() -> {
            try {
                return tab.findReelById(beach.id) != null;              // the highlight reels reached the player
            } catch (RuntimeException notLoadedYet) {
                return false;
            }
        });
    }

    /**
     * The session check the feed makes: a session counts only with both the token and the user id;
     * without one the following section stays empty and the public recommendations load instead.
     */
    @Test
    public void withoutAFullSessionTheFeedSkipsFollowingAndRecommendsPublicVideos() throws Exception {
        SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", "");
        WatchViewModel feed = feedOnHome();
        Await.until(() -> feed.getRecommendedVideos().size() == 2 && feed.getRecentList().size() == 2);
        assertFalse(feed.getLoggedIn());
        assertFalse(feed.isInitialized());
        assertTrue(feed.getFeedItems().isEmpty());
    }
}
