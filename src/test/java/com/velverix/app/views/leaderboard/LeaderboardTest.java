package com.velverix.app.views.leaderboard;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.app.core.data.remote.notification.model.response.NotificationPayload;
import com.velverix.app.R;
import com.velverix.app.h.leaderboard.LocationsLeaderboardFragment;
import com.velverix.app.h.surf.SurfLeaderboardFragment;
import com.velverix.app.leaderboard.hashtags.HashtagsLeaderboardFragment;
import com.velverix.app.leaderboard.skate.SkateLeaderboardFragment;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.api.model.Hashtag;
import app.hashtag.request.HashtagRequest;
import app.uploadvideo.UploadVideoApiProxy;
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
 * Jobs F9-F11: the leaderboards rank the stored athletes, hashtags and locations by the ratings
 * of their public videos, on Home's leaderboard tab and on a channel's leaderboard from a push.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User ola;
    private User max;

    /** Ola's surf video at Pipeline tagged #barrels rates 9, Max's surf video 6, Max's skate video 7. */
    @Before
    public void ratedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        SignedIn.session(app, SignedIn.account(app, "eve@example.org", "Eve"));
        HashtagRequest tag = new HashtagRequest();
        tag.setHashTagName("#barrels");
        Answer<Hashtag> made = new Answer<>();
        UploadVideoApiProxy.getInstance().addHashTag(app, made, tag);
        assertNull(made.await().errors.get());

        ola = athlete("ola@example.org", "Ola");
        max = athlete("max@example.org", "Max");
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        VideoRoutes.Video pipeline = videos.published(ola, "Pipeline", "1", 10);
        pipeline.hashTagIds.add(made.body.get().getId());
        JsonObject place = new JsonObject();
        place.addProperty("locationId", "pipeline-hi");
        place.addProperty("locationName", "Banzai Pipeline");
        place.addProperty("countryCode", "US");
        pipeline.location = place;
        pipeline.ratings.put("r1", 9);
        videos.published(max, "Reef", "1", 10).ratings.put("r1", 6);
        videos.published(max, "Bowl", "2", 10).ratings.put("r1", 7);
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    private static User athlete(String email, String first) {
        User u = BackendStub.backend().users().create(email);
        u.firstName = first;
        u.lastName = "Rider";
        return u;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : fm.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    private LeaderboardFragment leaderboardTab() throws Exception {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("leaderboard_tab", true);
        FragmentActivity home = (FragmentActivity) AppStart.open(intent);
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() instanceof LeaderboardFragment && shown.get().getView() != null;
        });
        return (LeaderboardFragment) shown.get();
    }

    @Test
    public void sportTabsRankAthletesByTheirRatings() throws Exception {
        LeaderboardFragment tab = leaderboardTab();
        SurfLeaderboardFragment surf = page(tab.getChildFragmentManager(), SurfLeaderboardFragment.class);
        com.velverix.app.leaderboard3.LeaderboardViewModel surfRanks = field(surf, "presenter");
        Await.until(() -> surfRanks.getRankings().size() == 2);
        assertEquals(ola.id, surfRanks.getRankings().get(0).getUserId());
        assertEquals(Integer.valueOf(1), surfRanks.getRankings().get(0).getRank());
        assertEquals(max.id, surfRanks.getRankings().get(1).getUserId());

        tab.onSportSelected(new SelectableItem(app.getString(R.string.skate), 2, true));
        SkateLeaderboardFragment skate = page(tab.getChildFragmentManager(), SkateLeaderboardFragment.class);
        com.velverix.app.viewmodel.leaderboard2.LeaderboardViewModel skateRanks = field(skate, "presenter");
        Await.until(() -> skateRanks.getAthletes() != null && skateRanks.getAthletes().size() == 1);
        assertEquals(max.id, skateRanks.getAthletes().get(0).getUserId());
    }

    @Test
    public void hashtagAndLocationTabsRankWhereRatedVideosWereTaggedAndShot() throws Exception {
        LeaderboardFragment tab = leaderboardTab();
        tab.onSportSelected(new SelectableItem(app.getString(R.string.hashtags), 5, true));
        HashtagsLeaderboardFragment hashtags = page(tab.getChildFragmentManager(), HashtagsLeaderboardFragment.class);
        com.velverix.app.leaderboard5.LeaderboardViewModel tagRanks = field(hashtags, "presenter");
        Await.until(() -> tagRanks.getAllTimeList() != null && tagRanks.getAllTimeList().size() == 1);
        assertEquals("barrels", tagRanks.getAllTimeList().get(0).getHashTagName());

        tab.onSportSelected(new SelectableItem(app.getString(R.string.locations), 6, true));
        LocationsLeaderboardFragment locations = page(tab.getChildFragmentManager(), LocationsLeaderboardFragment.class);
        com.velverix.app.leaderboard2.LeaderboardViewModel placeRanks = field(locations, "leaderboardViewModel");
        Await.until(() -> placeRanks.getTopAthletes() != null && placeRanks.getTopAthletes().size() == 1);
        assertEquals("Banzai Pipeline", placeRanks.getTopAthletes().get(0).getLocationName());
    }

    @Test
    public void leaderboardPushOpensTheSportsChannelLeaderboard() throws Exception {
        NotificationPayload push = new Gson().fromJson("{\"type\":\"LBN\",\"sportId\":\"2\"}", NotificationPayload.class);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("PUSH_NOTIFICATION_MODEL", push);
        AppStart.open(intent);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChannelLeaderBoardActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity channel = (FragmentActivity) AppStart.open(next);
        CustomViewPager pager = channel.findViewById(R.id.viewpager_leaderboard);
        Await.until(() -> pager.getCurrentItem() == 1);
        page(channel.getSupportFragmentManager(), SkateLeaderboardFragment.class);
        android.graphics.Rect onScreen = new android.graphics.Rect();
        Await.until(() -> {
            View shown = Screens.withText(shownPage(pager), "Max Rider");
            return shown != null && shown.getGlobalVisibleRect(onScreen) && onScreen.height() > 0;
        }); // the athlete's row shows on the skate page
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(shownPage(pager), "Max Rider");
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(CompetitorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(max.id, profile.getStringExtra("USER_ID"));
    }

    /** The page the pager shows on screen. */
    private static View shownPage(CustomViewPager pager) {
        Screens.layOut(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return pager;
    }
}
