package com.velverix.app.views.athleteandfollowers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import com.velverix.app.binding.CardProfileBinding;
import com.velverix.app.binding.SearchToolbarBinding;
import testsupport.Athletes;

import app.model.user.User;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rivals search, opened as the athletes screen opens it, finds an athlete by name; the
 * athlete is ticked and the selection goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SearchAthleteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /**
     * Opens the athlete search as its caller started it, types the first two letters of the name
     * into its field, taps the tick on that athlete's row and Save; answers the search screen,
     * finished with the selection as its result.
     */
    public static Activity pick(Intent search, String name) throws Exception {
        Activity screen = AppStart.open(search);
        SearchToolbarBinding binding = Screens.findBinding(screen.getWindow().getDecorView(), SearchToolbarBinding.class);
        RecyclerView list = Screens.findList(screen.getWindow().getDecorView(), SearchFollowerRivalsAdapter.class);
        binding.searchInput.setText(name.substring(0, 2));
        Await.until(() -> {
            Screens.layOut(list);
            return list.getChildCount() == 1 && Screens.withText(list, name) != null;
        });
        CardProfileBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        Screens.tap(row.profileImage); // the row's tick
        Screens.tap(binding.saveButton);
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** The signed-in user follows that user, through the app's proxy (as the follow button does). */
    public static void follow(Context app, String userId) {
        FollowRequest follow = new FollowRequest();
        follow.setEntityType("UF");
        follow.setEntityId(userId);
        follow.setUserId(userId);
        follow.setFollowed(true);
        Athletes.Answer<ApiError2> followed = new Athletes.Answer<>();
        WatchApiProxy.Companion.getInstance().updateFollow(app, followed, follow);
        followed.ok();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rivalSearchPicksAnAthleteAndReturnsIt() throws Exception {
        String miaId = Athletes.logIn(app, "mia@example.org", "Mia");
        Athletes.logIn(app, "kai@example.org", "Kai");
        Athletes.logIn(app, "lou@example.org", "Lou");

        // As AthleteFragment opens the rival search (request 1010) for a new challenge.
        Bundle extras = new Bundle();
        extras.putString("KEY_SCREEN_TYPE", "SEARCH_RIVALS_SCREEN_TYPE");
        extras.putSerializable("SELECTED_ATHELETE_MODEL_LIST_KEY", new ArrayList<User>());
        extras.putString("CHALLENGE_ID", "");
        Activity screen = pick(new Intent(app, SearchAthleteActivity.class).putExtras(extras), "Mia Rider");

        assertEquals(2, shadowOf(screen).getResultCode());
        ArrayList<User> picked = (ArrayList<User>) shadowOf(screen).getResultIntent().getSerializableExtra("SELECTED_ATHELETE_MODEL_LIST_KEY");
        assertEquals(1, picked.size());
        assertEquals(miaId, picked.get(0).getUserId());
    }
}
