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

/**
 * An athlete one follows shows in the following tab (from Home's profile tab); its Following button unfollows them, then Follow follows again.
 * Long followers and following lists show everyone once scrolled to their ends.
 */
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
        follow(eli, deeId); // Eli followed Dee earlier (as the Follow button of Dee's profile does)

        View screen = inviteTabs(eli);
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

    @Test
    public void scrollingLongListsShowsEveryoneFollowedAndFollowing() throws Exception {
        LoginResponse eli = SignedIn.account(app, "eli@example.org", "Eli");
        for (int i = 0; i < 25; i++) { // three pages of ten
            LoginResponse athlete = SignedIn.account(app, "a" + i + "@example.org", "Athlete" + i);
            follow(athlete, eli.getUser().getId());
            follow(eli, athlete.getUser().getId());
        }
        View screen = inviteTabs(eli);
        Screens.touch(Screens.withText(screen, app.getString(R.string.followers_invite_label)));
        scrollsToAll(screen, FollowersAdapter.class, 25);
        Screens.touch(Screens.withText(screen, app.getString(R.string.i_am_following_label)));
        scrollsToAll(screen, FollowingAdapter.class, 25);
    }

    /** Scrolls the list to its last row until it holds all the given rows (the next page loads at the end). */
    private static void scrollsToAll(View screen, Class<?> adapter, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(screen, adapter)) != null && list[0].getAdapter().getItemCount() > 0);
        Await.until(() -> {
            list[0].scrollToPosition(list[0].getAdapter().getItemCount() - 1);
            Screens.layOut(screen);
            return list[0].getAdapter().getItemCount() == rows;
        });
    }

    /** Who follows the given user, as the Follow button of their profile does. */
    private void follow(LoginResponse who, String userId) {
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", who.getSessionToken());
        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(userId);
        follow.setUserId(userId);
        follow.setFollowed(true);
        Answer<ApiError2> followed = new Answer<>();
        WatchApiProxy.Companion.getInstance().updateFollow(app, followed, follow);
        assertNull(followed.await().errors.get());
    }

    /** The invite tabs, opened from the followers picture of Home's profile tab. */
    private View inviteTabs(LoginResponse me) throws Exception {
        FragmentActivity home = SignedIn.home(app, me);
        View profile = Home.profileTab(home).requireView();
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(((ProfileFragmentBinding2) DataBindingUtil.getBinding(profile)).menuButton); // the followers picture
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity tabs = (FragmentActivity) AppStart.open(opened);
        View screen = tabs.getWindow().getDecorView();
        Screens.layOut(screen);
        return screen;
    }
}
