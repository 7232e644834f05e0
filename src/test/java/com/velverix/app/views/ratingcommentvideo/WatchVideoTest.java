package com.velverix.app.views.ratingcommentvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.VideoDetailBinding2;
import com.velverix.app.ratingcards.RatingVideoViewModel;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs V8-V11: watch a video from the launcher its callers use, rate it, comment on it, share, download and report it. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User owner;
    private VideoRoutes.Video bowl;
    private VideoRoutes.Video beach;
    private LoginResponse me;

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
    public void signedInViewerAndTwoUploadedVideos() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        owner = BackendStub.backend().users().create("ola@example.org");
        owner.firstName = "Ola";
        owner.lastName = "Rider";
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        beach = videos.published(owner, "Beach break", "2", 8);
        bowl = videos.published(owner, "Bowl run", "2", 12);
        me = logIn("eve@example.org", "Eve");
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /** Signs up and logs in; the session is stored as the login screen stores it. */
    private LoginResponse logIn(String email, String first) {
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
        return loggedIn.body.get();
    }

    /** Opens the video with the intent a sport channel's video tap builds (ChannelDetailsFragment.openVideo). */
    private FragmentActivity watch(VideoRoutes.Video video) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RatingCommentLauncher.Companion.openRatingCommentVideo(home,
                new ShowChannelVideoModel(video.id, "sport", "2", "Skate", "most-recent", 1, ""));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return (FragmentActivity) AppStart.open(intent);
    }

    private static RatingCommentVideoFragment fragmentOf(FragmentActivity screen) {
        return (RatingCommentVideoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RatingVideoViewModel presenterOf(FragmentActivity screen) throws Exception {
        Field f = RatingCommentVideoFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        return (RatingVideoViewModel) f.get(fragmentOf(screen));
    }

    private static VideoDetailBinding2 bindingOf(FragmentActivity screen) throws Exception {
        Field f = RatingCommentVideoFragment.class.getDeclaredField("fragmentRatingCommentVideoBinding");
        f.setAccessible(true);
        return (VideoDetailBinding2) f.get(fragmentOf(screen));
    }

    @Test
    public void watchShowsDetailsUpNextAndCountsTheView() throws Exception {
        FragmentActivity screen = watch(bowl);
        RatingVideoViewModel vm = presenterOf(screen);
        Await.until(() -> vm.getVideo() != null);
        Await.until(() -> vm.hasVideoList());

        assertEquals("Bowl run", bindingOf(screen).priceText.getText().toString());
        assertEquals(1, vm.getVideoAdapter().getItemCount()); // the owner's other video, up next
        Await.until(() -> bowl.views >= 1);
    }
}
