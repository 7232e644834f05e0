/*
 * Checks the leaderboard screens on Robolectric against a stub backend seeded before each test.
 * Setup signs Eve in, creates the #barrels hashtag through the app's own API proxy, creates two
 * athletes directly on the stub, and publishes three rated videos; only Ola's video is tagged and
 * given a location. The tests reach Home's leaderboard tab through the tab bar and read the list
 * on the pager's shown page, polling with layout passes until the expected row count appears. The
 * push test opens Home with a notification extra and follows the started intent to the channel
 * board.
 */
package com.velverix.app.views.leaderboard;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.notification.model.response.NotificationPayload;
import com.velverix.app.R;
import com.velverix.app.binding.ViewPagerTabsBinding;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.api.model.Hashtag;
import app.hashtag.request.HashtagRequest;
import app.uploadvideo.HashtagApiProxy;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes.Answer;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leaderboards rank the stored athletes, hashtags and locations by the ratings
 * of their public videos, on Home's leaderboard tab and on a channel's leaderboard from a push.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in ratedVideos before each test: max's id is what the push test expects on the profile
     * intent, and eve is the session Home opens with.
     */
    private User ola;
    private User max;
    private app.model.response.LoginResponse eve;

    /** Ola's surf video at Pipeline tagged #barrels rates 9, Max's surf video 6, Max's skate video 7. */
    @Before
    public void ratedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        eve = SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        HashtagRequest tag = new HashtagRequest();
        tag.setHashTagName("#barrels");
        Answer<Hashtag> made = new Answer<>();
        HashtagApiProxy.getInstance().addHashTag(app, made, tag);
        // A null error means the tag was created; its id is read from made.body when tagging the
        // video.
        assertNull(made.await().errors.get());

        ola = athlete("ola@example.org", "Ola");
        max = athlete("max@example.org", "Max");
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        // The third argument is the sport id matching the class note on setup: "1" for the surf
        // videos and "2" for Max's skate video.
        VideoRoutes.Video pipeline = videos.published(ola, "Pipeline", "1", 10);
        // Only Pipeline gets a tag and a location, so the hashtag and location tabs each expect
        // exactly one row.
        pipeline.hashTagIds.add(made.body.get().getId());
        JsonObject place = new JsonObject();
        place.addProperty("locationId", "pipeline-hi");
        place.addProperty("locationName", "Banzai Pipeline");
        place.addProperty("countryCode", "US");
        pipeline.location = place;
        // Each video gets one rating under the same key. Surf then ranks Ola's 9 above Max's 6,
        // and skate shows only Max with 7.
        pipeline.ratings.put("r1", 9);
        videos.published(max, "Reef", "1", 10).ratings.put("r1", 6);
        videos.published(max, "Bowl", "2", 10).ratings.put("r1", 7);
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    private static User athlete(String email, String first) {
        // The athlete is created on the stub without logging in. Every athlete's last name is
        // Rider, which is why rows are matched as "Ola Rider" and "Max Rider".
        User u = BackendStub.backend().users().create(email);
        u.firstName = first;
        u.lastName = "Rider";
        return u;
    }

    /** Home as the login screen leaves it, then the tab bar's Leaderboard cell: the tab's view. */
    private View leaderboardTab() throws Exception {
        FragmentActivity home = SignedIn.home(app, eve);
        // The tab bar cell is found by its label text.
        Screens.tap(home.findViewById(R.id.bottom_tab_bar), app.getString(R.string.home_tab_leaderboard));
        // The AtomicReference lets the lambda store the fragment it finds in R.id.container and
        // the method read it after the wait. Both the type and an inflated view are required.
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() instanceof LeaderboardFragment && shown.get().getView() != null;
        });
        Screens.layOut(shown.get().requireView()); // the phone's width: the sports row binds all its cells
        return shown.get().requireView();
    }

    /** The shown page's list of that adapter type, once it shows this many rows. */
    private static RecyclerView ranks(View tab, Class<?> adapterType, int count) {
        // A one-element array carries the found list out of the lambda. Each poll lays the tab out
        // again, since rows attach only on layout, and looks only at the page the pager shows. The
        // wait ends only when that list is visible with exactly count attached children, so a page
        // still showing another board's rows keeps it polling.
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> {
            Screens.layOut(tab);
            list[0] = Screens.findList(shownPage(tab.findViewById(R.id.viewpager_leaderboard)), adapterType);
            return list[0] != null && list[0].isShown() && list[0].getChildCount() == count;
        });
        return list[0];
    }

    /** The tab's row of sports (and hashtags, locations) under the toolbar. */
    private static View sportsRow(View tab) {
        return ((ViewPagerTabsBinding) DataBindingUtil.getBinding(tab)).recyclerView;
    }

    @Test
    public void sportTabsRankAthletesByTheirRatings() throws Exception {
        View tab = leaderboardTab();
        // Child order is rank order: Ola's 9 at index 0, Max's 6 at index 1.
        RecyclerView surf = ranks(tab, AllTimeAdapter.class, 2);
        assertEquals(0, surf.indexOfChild(Screens.row(surf, "Ola Rider")));
        assertEquals(1, surf.indexOfChild(Screens.row(surf, "Max Rider")));

        // Tapping Skate switches the pager's page; ranks then waits for a one-row list there, Max
        // with his 7.
        Screens.tap(sportsRow(tab), app.getString(R.string.skate));
        RecyclerView skate = ranks(tab, AllTimeAdapter.class, 1);
        assertTrue(Screens.row(skate, "Max Rider").isShown());
    }

    @Test
    public void hashtagAndLocationTabsRankWhereRatedVideosWereTaggedAndShot() throws Exception {
        View tab = leaderboardTab();
        // Hashtags and locations share HashtagLeaderboardAdapter, so each switch waits for a
        // one-row list of that type on the newly shown page.
        Screens.tap(sportsRow(tab), app.getString(R.string.hashtags));
        RecyclerView tags = ranks(tab, HashtagLeaderboardAdapter.class, 1);
        assertTrue(Screens.row(tags, "#barrels").isShown());

        Screens.tap(sportsRow(tab), app.getString(R.string.locations));
        RecyclerView places = ranks(tab, HashtagLeaderboardAdapter.class, 1);
        assertTrue(Screens.row(places, "Banzai Pipeline").isShown());
    }

    @Test
    public void leaderboardPushOpensTheSportsChannelLeaderboard() throws Exception {
        // Gson builds the payload from JSON; sportId "2" is the skate sport seeded in setup.
        NotificationPayload push = new Gson().fromJson("{\"type\":\"LBN\",\"sportId\":\"2\"}", NotificationPayload.class);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("PUSH_NOTIFICATION_MODEL", push);
        AppStart.open(intent);
        // Home's start is expected to launch ChannelLeaderBoardActivity, so the test checks the
        // recorded intent and opens it itself.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelLeaderBoardActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity channel = (FragmentActivity) AppStart.open(next);
        CustomViewPager pager = channel.findViewById(R.id.viewpager_leaderboard);
        // Page 1 is the one the push selects. The row must also have a visible rect of non-zero
        // height, not just exist, before it is tapped.
        Await.until(() -> pager.getCurrentItem() == 1);
        android.graphics.Rect onScreen = new android.graphics.Rect();
        Await.until(() -> {
            View shown = Screens.withText(shownPage(pager), "Max Rider");
            return shown != null && shown.getGlobalVisibleRect(onScreen) && onScreen.height() > 0;
        }); // the athlete's row shows on the skate page
        // Older recorded starts are cleared so the next one read is the profile the tap opens,
        // carrying Max's stub id as USER_ID.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(shownPage(pager), "Max Rider");
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(CompetitorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(max.id, profile.getStringExtra("USER_ID"));
    }

    /** The page the pager shows on screen. */
    private static View shownPage(CustomViewPager pager) {
        // The page on screen is the child whose left edge equals the pager's scroll offset. If
        // none lines up, as during a scroll, the pager itself is returned, so searches still cover
        // every page.
        Screens.layOut(pager);
        pager.computeScroll(); // as the screen's next frame does: a tapped page's scroll goes on
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return pager;
    }
}
