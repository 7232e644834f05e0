package com.velverix.app.views.notification;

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

import java.lang.reflect.Field;

import app.model.response.LoginResponse;
import com.velverix.app.constants.Constants;
import com.velverix.app.notifications.NotificationListViewModel;
import stub.backend.Json;
import stub.backend.NotificationRoutes;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A21: the in-app notifications list, opened from the toolbar bell. */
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
        BackendStub.shutdown();
    }

    @Test
    public void listShowsTheUsersNotifications() throws Exception {
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "jo@example.org", "Gus"));
        BackendStub.backend().area(NotificationRoutes.class).add(session.getUser().getId(),
                Json.obj("type", "AN", "title", "Welcome", "message", "Welcome to the app"));

        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, InAppNotificationListActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = InAppNotificationListFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        NotificationListViewModel model = (NotificationListViewModel) field.get(fragment);

        Await.until(() -> model.getNotifications().size() == 1);
        assertEquals("Welcome to the app", model.getNotifications().get(0).getPayload().getMessage());
    }
}
