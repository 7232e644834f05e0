/*
 * Signs two users in, makes the first block the second on the backend, and then opens the first
 * user's profile through the launcher. The profile screen finishes itself and starts the blocked
 * notice. The test opens the notice and checks its message, toolbar title and empty hint, then
 * closes it with the toolbar's back arrow. Setup runs inside the test; only teardown is shared.
 */
package com.velverix.app.views.profileblocked;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the profile of an athlete who has blocked you shows the blocked-profile notice
 * in its place; the notice closes from the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileBlockedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void blockedProfileOpensNoticeAndBackCloses() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        String kaiId = Athletes.logIn(app, "kai@example.org", "Kai");
        String louId = Athletes.logIn(app, "lou@example.org", "Lou");
        // The block is recorded on the profile owner's server record, with the viewer as the
        // blocked id.
        BackendStub.backend().users().get(kaiId).blocked.add(louId);

        // A bare activity that serves as the launcher's caller; the intent it starts is read back
        // from its shadow.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, kaiId, "Kai Rider", "");
        Activity profile = AppStart.open(shadowOf(caller).getNextStartedActivity());
        // The wait ends once the profile screen has called finish, after it has started the
        // notice.
        Await.until(profile::isFinishing);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileBlockedActivity.class.getName(), next.getComponent().getClassName());

        FragmentActivity activity = (FragmentActivity) AppStart.open(next);
        TextView notice = activity.findViewById(R.id.tv_profile_blocked);
        assertEquals(app.getString(R.string.profile_blocked_message), notice.getText().toString());
        // Laid out first, so the visibility check below runs on a measured view tree.
        Screens.layOut(notice);
        assertTrue(notice.isShown());

        ToolbarView toolbar = activity.findViewById(R.id.header_toolbar_container);
        assertEquals("Profile", toolbar.contentToolbarViewBinding.titleText.getText().toString());
        assertEquals("", toolbar.contentToolbarViewBinding.hintText.getText().toString()); // the layout sets no side header
        // Checked before the tap, so the finish asserted below can only come from the back arrow.
        assertFalse(activity.isFinishing());
        Screens.tap(toolbar.contentToolbarViewBinding.clearIcon); // the toolbar's back arrow
        assertTrue(activity.isFinishing());
    }
}
