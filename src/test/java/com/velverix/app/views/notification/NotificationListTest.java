/*
 * Checks that a notification seeded on the backend for a signed-in user turns the challenges tab's
 * bell into its unread state, and that tapping the bell opens a list holding that notification.
 * Setup boots the device and points the app at a fresh backend, and teardown closes the screens
 * and stops it.
 */
package com.velverix.app.views.notification;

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

import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengesFragment;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import stub.backend.Json;
import stub.backend.NotificationRoutes;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The bell of Home's challenges tab shows an unread notification and opens the in-app notifications list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {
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

    @Test
    public void bellShowsUnreadAndOpensTheUsersNotifications() throws Exception {
        LoginResponse gus = SignedIn.account(app, "jo@example.org", "Gus");
        // The notification is added before Home is opened, with a type, a title and the message
        // text that the list row is later found by.
        BackendStub.backend().area(NotificationRoutes.class).add(gus.getUser().getId(),
                Json.obj("type", "AN", "title", "Welcome", "message", "Welcome to the app"));
        FragmentActivity home = SignedIn.home(app, gus);
        Screens.tap(home.findViewById(R.id.bottom_tab_bar), app.getString(R.string.tab_challenge));
        // Both conditions must hold: the container holds the challenges fragment, and that
        // fragment has a view, which requireView below needs.
        Await.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChallengesFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        View tab = home.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // The bell is the toolbar's view named micIcon.
        View bell = ((ToolbarView) tab.findViewById(R.id.header_toolbar_container)).contentToolbarViewBinding.micIcon;
        // The unread state is recognised by the drawable having been created from the dot selector
        // resource.
        Await.until(() -> shadowOf(((android.widget.ImageView) bell).getDrawable()).getCreatedFromResId()
                == R.drawable.notification_dot_button_selector); // one unread

        // Clears earlier starts so the next read returns the intent from the bell tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(bell);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(InAppNotificationListActivity.class.getName(), opened.getComponent().getClassName());
        // The list is opened with no extras at all.
        assertNull(opened.getExtras());
        // The recorded intent is launched by hand, because starting an activity under Robolectric
        // only records it.
        FragmentActivity list = (FragmentActivity) AppStart.open(opened);
        RecyclerView rows = Screens.findList(list.getWindow().getDecorView(), InAppNotificationAdapter.class);
        Screens.row(rows, "Welcome to the app");
    }
}
