/*
 * Runs the profile tab's tagged list against the stubbed backend. A signed-in user is tagged in
 * two videos that another account published. The user removes the tag from one video through that
 * row's options popup and a confirmation screen. The test then checks the stub's tag maps and the
 * adapter's row count, so the removal has to reach the backend and also refresh the list.
 */
package com.velverix.app.adapters.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.velverix.app.R;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.home.HomeActivity;

import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the profile tab's tagged list, remove oneself from a video one is tagged in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class RemoveTagTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. The app is pointed at the stub only after the stub has started, so
     * every request the screens make goes to it.
     */
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    /**
     * Closes the open screens before the stub stops, so nothing opened during the test is still
     * talking to it.
     */
    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    @Test
    public void untaggingOneOfTwoVideosLeavesTheOther() throws Exception {
        UsersDatabase.getInstance(app).deleteAll(); // the device holds no earlier account (the store outlives a test)
        // Signs in as the user who gets tagged. This user's id is the key in both videos' athlete
        // maps below.
        LoginResponse me = SignedIn.as(app, "eve@example.org", "Eve");
        User owner = BackendStub.backend().users().create("ola@example.org");
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        // Both videos belong to another account, so the signed-in user is linked to them only by
        // the tag, never as their owner.
        VideoRoutes.Video bowl = videos.published(owner, "Bowl run", "2", 12);
        VideoRoutes.Video beach = videos.published(owner, "Beach break", "2", 8);
        bowl.athletes.put(me.getUser().getId(), true); // the owner tagged Eve in both when publishing
        beach.athletes.put(me.getUser().getId(), true);

        // Opens Home with the extra that asks for the profile. The wait below holds until the
        // Tagged tab's text appears.
        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        View screen = home.getWindow().getDecorView();
        Await.until(() -> Screens.withText(screen, "Tagged") != null);
        View tabs = home.findViewById(R.id.custom_profile_tab_view);
        // The tab strip is laid out at the configured 360x740 dp size first, so the tap lands on a
        // measured view.
        Screens.layOutPart(tabs);
        Screens.tapInPart((View) Screens.withText(tabs, "Tagged").getParent()); // the profile's "Tagged" tab
        // A one-element array, because the lambda below must store the list it finds and a plain
        // local would have to be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        Await.until(() -> (list[0] = Screens.findList(screen, TaggedAdapter.class)) != null);

        View beachRow = Screens.row(list[0], "Beach break");
        Screens.tapInPart(beachRow.findViewById(R.id.img_more)); // opens the row's options
        // The recorded starts are cleared only after the popup opens, so the start read below is
        // the one the "Remove tag" tap causes.
        shadowOf(home).clearNextStartedActivities();
        Await.until(() -> Screens.row(list[0], "Beach break").findViewById(R.id.constraint_popup).isShown());
        Screens.tapInPart(Screens.row(list[0], "Beach break").findViewById(R.id.constraint_popup)); // "Remove tag"

        // Robolectric records the confirmation screen's start instead of running it. The test
        // reads the intent, checks its target and opens it itself.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), ask.getComponent().getClassName());
        Activity confirm = AppStart.open(ask);
        Screens.tap(confirm.getWindow().getDecorView(), "Remove");
        // Passes the confirmation's result code and intent back to Home by hand, as the framework
        // would. The removal is awaited only after this.
        shadowOf(home).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());

        // Both conditions must hold together: the stub has dropped the user from the second video,
        // and the adapter has gone from two rows to one.
        Await.until(() -> !beach.athletes.containsKey(me.getUser().getId()) && list[0].getAdapter().getItemCount() == 1);
        assertTrue(bowl.athletes.containsKey(me.getUser().getId())); // the other video keeps the tag
        assertNotNull(Screens.row(list[0], "Bowl run"));
        // The row's text is awaited on its own, because the item count can change before the
        // list's views are rebound.
        Await.until(() -> Screens.withText(list[0], "Beach break") == null);
        assertFalse(beach.athletes.containsKey(me.getUser().getId()));
    }
}
