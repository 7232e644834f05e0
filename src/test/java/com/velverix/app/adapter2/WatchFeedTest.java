/*
 * Each test boots the device, starts BackendStub with the user Ola and two of Ola's published
 * videos, signs a viewer in, opens Home and waits until the WatchFragment in R.id.container has
 * its view. rows() then lays the tab out again and again until the list backing a given adapter
 * type shows exactly the expected number of row views; rows are then found by their text. The
 * tests cover the following, recommended, featured and reels sections, a challenge nobody has
 * joined, refreshing the recommendations, and a feed opened without a full session. After each
 * test every screen is closed and the backend is shut down.
 */
package com.velverix.app.adapter2;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import stub.backend.BackendStub;
import stub.backend.ChallengeRoutes;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import com.velverix.app.views.customviews.viewpager.AutoScrollViewPager;
import com.velverix.app.views.home.HomeActivity;
import testsupport.Athletes.Answer;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Watch feed (Home tab 1) shows its lists from the backend for a signed-in viewer. */
@RunWith(RobolectricTestRunner.class)
public class WatchFeedTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User owner;

    @Before
    public void twoPublishedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        // Ola is both the owner of every video and challenge made here and the user Eve follows in
        // the first test.
        owner = BackendStub.backend().users().create("ola@example.org");
        owner.firstName = "Ola";
        owner.lastName = "Rider";
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        // Both videos belong to Ola, so they are the two rows the following list expects once Eve
        // follows Ola.
        videos.published(owner, "Beach break", "1", 8);
        videos.published(owner, "Bowl run", "2", 12);
    }

    @After
    public void stopBackend() {
        // Screens are closed while the backend is still up, before it shuts down.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** The Watch tab Home shows, once its view is made. */
    private static View watchTab(FragmentActivity home) {
        // Home may attach its fragment, and the fragment its view, only after Home starts, so both
        // checks are polled.
        Await.until(() -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown instanceof WatchFragment && shown.getView() != null;
        });
        // requireView cannot throw here, because the wait has already seen a non-null view.
        return home.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    /** The list of that adapter type on the tab, once it shows this many rows (laid out at the phone's width). */
    private static RecyclerView rows(View tab, Class<?> adapterType, int count) {
        // The list is found once and reused; Screens.layOut runs on every poll, so rows that
        // arrive after the first check are laid out too.
        RecyclerView list = Screens.findList(tab, adapterType);
        Await.until(() -> {
            Screens.layOut(tab);
            // getChildCount counts attached row views, not adapter items, and the count must match
            // exactly.
            return list.isShown() && list.getChildCount() == count;
        });
        return list;
    }

    @Test
    public void signedInFeedShowsFollowingRecommendedFeaturedAndReels() throws Exception {
        LoginResponse eve = SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        // An entity type of "UF" with both entityId and userId set to Ola's id, and followed set
        // to true.
        FollowRequest follow = new FollowRequest(); // Eve followed Ola earlier
        follow.setEntityType("UF");
        follow.setEntityId(owner.id);
        follow.setUserId(owner.id);
        follow.setFollowed(true);
        Answer<ApiError2> followed = new Answer<>();
        WatchApiProxy.Companion.getInstance().updateFollow(app, followed, follow);
        // The follow must succeed before Home opens, so the following section has Ola's uploads to
        // show.
        assertNull(followed.await().errors.get());

        View tab = watchTab(SignedIn.home(app, eve));

        RecyclerView following = rows(tab, FollowingAdapter.class, 2); // Ola's uploads
        assertTrue(Screens.row(following, "Beach break").isShown());
        assertTrue(Screens.row(following, "Bowl run").isShown());
        RecyclerView recommended = rows(tab, RecommendedAdapter.class, 2);
        // The recommended list must show rows titled "Surf" and "Skate".
        assertTrue(Screens.row(recommended, "Surf").isShown());
        assertTrue(Screens.row(recommended, "Skate").isShown());
        AutoScrollViewPager featured = tab.findViewById(R.id.viewPager);
        // The featured pager must have exactly two pages.
        Await.until(() -> featured.isShown() && featured.getAdapter() != null && featured.getAdapter().getCount() == 2);
        ViewGroup reels = tab.findViewById(R.id.reels_progress_view); // one progress bar per highlight reel
        // The reels view must hold exactly two children.
        Await.until(() -> reels.isShown() && reels.getChildCount() == 2);
    }

    /** The challenges row shows a challenge nobody has joined yet (no competitor, so no competitor's video). */
    @Test
    public void challengeNobodyJoinedYetShowsInTheChallengesRow() throws Exception {
        // The challenge is listed before the viewer signs in and Home opens, so the first load
        // already includes it.
        BackendStub.backend().area(ChallengeRoutes.class).listed(owner, "Dawn Patrol");
        LoginResponse eve = SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        View tab = watchTab(SignedIn.home(app, eve));

        // A single row is expected: the one challenge listed above.
        RecyclerView challenges = rows(tab, ChallengeAdapter.class, 1);
        assertTrue(Screens.row(challenges, "Dawn Patrol").isShown());
    }

    /** "Refresh recommended videos" loads the section again from its first page. */
    @Test
    public void refreshingRecommendedShowsTheRecommendationsAgain() throws Exception {
        LoginResponse eve = SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        View tab = watchTab(SignedIn.home(app, eve));
        RecyclerView recommended = rows(tab, RecommendedAdapter.class, 2);

        // The refresh control is found by the text of its label string.
        Screens.tap(tab, app.getString(R.string.watch_refresh_recommended_label));

        // Waits for two rows again; recommended still refers to the same list, so the assertions
        // below check the reloaded rows.
        rows(tab, RecommendedAdapter.class, 2);
        assertTrue(Screens.row(recommended, "Surf").isShown());
        assertTrue(Screens.row(recommended, "Skate").isShown());
    }

    /**
     * The session check the feed makes: a session counts only with both the token and the user id;
     * without one the following section shows nothing and the public recommendations load instead.
     */
    @Test
    public void withoutAFullSessionTheFeedSkipsFollowingAndRecommendsPublicVideos() throws Exception {
        SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        // Only USER_ID is emptied, while the session token stays, so the session is half-complete.
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", "");
        // Home is opened directly, not through SignedIn.home, so the emptied user id is still in
        // place when the feed loads.
        View tab = watchTab((FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class)));

        rows(tab, RecommendedAdapter.class, 2);
        RecyclerView following = Screens.findList(tab, FollowingAdapter.class);
        // The following adapter holds no items, and Ola's video title appears nowhere on the tab.
        assertEquals(0, following.getAdapter().getItemCount());
        assertNull(Screens.withText(tab, "Beach break"));
    }
}
