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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.WatchPlayerBinding;
import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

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

    static final class Answer<T> implements DataCallback<T> {
        final AtomicReference<T> body = new AtomicReference<>();
        final AtomicReference<List<ApiError>> errors = new AtomicReference<>();

        @Override
        public void onSuccess(T value) {
            body.set(value);
        }

        @Override
        public void onError(List<ApiError> list) {
            errors.set(list);
        }

        Answer<T> await() {
            Await.until(() -> body.get() != null || errors.get() != null);
            return this;
        }
    }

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

    /** Signs up and logs in; the session is stored as the login screen stores it. */
    private void logIn(String email, String first) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName(first);
        register.setLastName("Test");
        register.setPassword("secret123");
        Answer<LoginResponse> signedUp = new Answer<>();
        AuthenticationApiProxy.getInstance().signUp(app, signedUp, register);
        assertNull(signedUp.await().errors.get());
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("secret123");
        Answer<LoginResponse> loggedIn = new Answer<>();
        AuthenticationApiProxy.getInstance().login(app, loggedIn, login);
        assertNull(loggedIn.await().errors.get());
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", loggedIn.body.get().getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", loggedIn.body.get().getUser().getId());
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
        logIn("eve@example.org", "Eve");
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
        logIn("eve@example.org", "Eve");
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", "");
        WatchViewModel feed = feedOnHome();
        Await.until(() -> feed.getRecommendedVideos().size() == 2 && feed.getRecentList().size() == 2);
        assertFalse(feed.getLoggedIn());
        assertFalse(feed.isInitialized());
        assertTrue(feed.getFeedItems().isEmpty());
    }
}
