package com.velverix.app.views.invitefriends;

import android.app.Application;
import android.content.Intent;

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
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.video.response.ListResponse;
import auth.proxy.AuthenticationApiProxy;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job F2: an athlete one follows shows in the following list, and its follow button unfollows them. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private final Application app = RuntimeEnvironment.getApplication();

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
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /** Signs up and logs in; the session token is stored as the login screen does. */
    private void logIn(String email, String first) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName(first);
        register.setLastName("Rider");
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
    }

    private int followingCount() {
        Answer<ListResponse> list = new Answer<>();
        ProfileApiProxy.getInstance().getFollowing(app, list, "10", "0", "", "");
        assertNull(list.await().errors.get());
        return list.body.get().getData().size();
    }

    @Test
    public void followThenUnfollowFromTheFollowingList() throws Exception {
        logIn("dee@example.org", "Dee");
        Answer<UserProfile> dee = new Answer<>();
        ProfileApiProxy.getInstance().getCurrentUser(app, dee);
        String deeId = dee.await().body.get().getId();
        logIn("eli@example.org", "Eli");

        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(deeId);
        follow.setUserId(deeId);
        follow.setFollowed(true);
        Answer<ApiError2> followed = new Answer<>();
        WatchApiProxy.Companion.getInstance().followUser(app, followed, follow);
        assertNull(followed.await().errors.get());
        assertEquals(1, followingCount());

        FragmentActivity host = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class));
        FollowingFragment fragment = FollowingFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        Await.until(() -> fragment.getViewModel().getFollowing().size() == 1);

        fragment.setFollowState(deeId, true, 0);
        Await.until(() -> followingCount() == 0);
    }
}
