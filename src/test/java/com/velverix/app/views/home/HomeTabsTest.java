/*
 * Opens HomeActivity with no extra, or with one boolean extra set to true, and checks which
 * fragment class sits in R.id.container. With no extra it is WatchFragment, with "leaderboard_tab"
 * LeaderboardFragment, and with "challenge_tab" ChallengesFragment. tabShown runs that launch and
 * wait for each test against a fresh stub backend.
 */
package com.velverix.app.views.home;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.adapter2.WatchFragment;
import com.velverix.app.challenge.adapter.ChallengesFragment;
import com.velverix.app.views.leaderboard.LeaderboardFragment;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertTrue;

/** HomeActivity opens its tabs 1, 2 and 4 from the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * The Robolectric application, the context for each HomeActivity intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Each test gets a freshly booted device and its own stub backend that the app is pointed
        // at.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /**
     * Builds the intent, opens Home and polls until the container holds a fragment, returning the
     * first non-null one seen. A null extra leaves the intent plain, and any named extra is always
     * set to true.
     */
    private Fragment tabShown(String extra) throws Exception {
        Intent intent = new Intent(app, HomeActivity.class);
        // Only a non-null name is added, which is how the plain-start case passes no extra at all.
        if (extra != null) {
            intent.putExtra(extra, true);
        }
        FragmentActivity home = (FragmentActivity) AppStart.open(intent);
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() != null;
        });
        return shown.get();
    }

    @Test
    public void plainStartShowsTheWatchFeed() throws Exception {
        // Null means no extra, the plain start.
        assertTrue(tabShown(null) instanceof WatchFragment);
    }

    @Test
    public void leaderboardExtraShowsTheLeaderboardTab() throws Exception {
        assertTrue(tabShown("leaderboard_tab") instanceof LeaderboardFragment);
    }

    @Test
    public void challengeExtraShowsTheChallengesTab() throws Exception {
        assertTrue(tabShown("challenge_tab") instanceof ChallengesFragment);
    }
}
