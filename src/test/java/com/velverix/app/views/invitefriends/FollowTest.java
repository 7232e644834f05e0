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

import com.velverix.app.R;
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.model.response.UserProfile;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.video.response.ListResponse;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes.Answer;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Job F2: an athlete one follows shows in the following list, and its follow button unfollows them. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** Signs up and logs in; the session token is stored as the login screen does. */
    private void logIn(String email, String first) {
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", SignedIn.account(app, email, first).getSessionToken());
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
