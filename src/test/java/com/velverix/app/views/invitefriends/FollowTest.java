package com.velverix.app.views.invitefriends;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.R;
import com.velverix.app.binding.ProfileFragmentBinding2;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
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
import testsupport.Home;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An athlete one follows shows in the following tab (from Home's profile tab); its Following button unfollows them, then Follow follows again. */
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

    /** How many athletes the signed-in user follows, as the backend answers the app. */
    private int followingCount() {
        Answer<ListResponse> list = new Answer<>();
        ProfileApiProxy.getInstance().getFollowing(app, list, "10", "0", "", "");
        assertNull(list.await().errors.get());
        return list.body.get().getData().size();
    }

    @Test
    public void followedAthleteIsUnfollowedAndFollowedFromTheFollowingTab() throws Exception {
        String deeId = SignedIn.account(app, "dee@example.org", "Dee").getUser().getId();
        LoginResponse eli = SignedIn.account(app, "eli@example.org", "Eli");
        // Eli followed Dee earlier (as the Follow button of Dee's profile does)
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", eli.getSessionToken());
        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(deeId);
        follow.setUserId(deeId);
        follow.setFollowed(true);
        Answer<ApiError2> followed = new Answer<>();
        WatchApiProxy.Companion.getInstance().updateFollow(app, followed, follow);
        assertNull(followed.await().errors.get());

        FragmentActivity home = SignedIn.home(app, eli);
        View profile = Home.profileTab(home).requireView();
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(((ProfileFragmentBinding2) DataBindingUtil.getBinding(profile)).menuButton); // the followers picture
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity tabs = (FragmentActivity) AppStart.open(opened);
        View screen = tabs.getWindow().getDecorView();
        Screens.layOut(screen);
        Screens.touch(Screens.withText(screen, app.getString(R.string.i_am_following_label)));

        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(screen, FollowingAdapter.class)) != null);
        View dee = Screens.row(list[0], "Dee Test");
        Screens.tapInPart(Screens.withText(dee, app.getString(R.string.following_label)));
        Await.until(() -> followingCount() == 0);
        View unfollowed = Screens.row(list[0], "Dee Test");
        Screens.tapInPart(Screens.withText(unfollowed, app.getString(R.string.follow_label))); // and follow again
        Await.until(() -> followingCount() == 1);
    }
}
