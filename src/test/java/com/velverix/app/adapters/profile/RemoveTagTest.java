package com.velverix.app.adapters.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.profile.ProfileViewModel;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.home.HomeActivity;

import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job V13: from the profile tab's tagged list, remove oneself from a video one is tagged in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTagTest {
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

    @Test
    public void taggedAthleteRemovesThemself() throws Exception {
        LoginResponse me = SignedIn.as(app, "eve@example.org", "Eve");
        User owner = BackendStub.backend().users().create("ola@example.org");
        VideoRoutes.Video video = BackendStub.backend().area(VideoRoutes.class).published(owner, "Bowl run", "2", 12);
        video.athletes.put(me.getUser().getId(), true); // the owner tagged Eve when publishing

        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        AtomicReference<ProfileFragment> tab = new AtomicReference<>();
        Await.until(() -> {
            Object shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            tab.set(shown instanceof ProfileFragment ? (ProfileFragment) shown : null);
            return tab.get() != null;
        });
        Field f = ProfileFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        ProfileViewModel profile = (ProfileViewModel) f.get(tab.get());
        profile.filterTaggedVideos(me.getUser().getId()); // the "Tagged" tab
        Await.until(() -> profile.getTaggedAdapter() != null && profile.getTaggedAdapter().getItemCount() == 1);
        shadowOf(home).clearNextStartedActivities();

        profile.onTaggedItemClicked(video.id, 0); // the row's remove option (TaggedAdapter)
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(home).receiveResult(confirm, Activity.RESULT_OK, new Intent()
                .putExtra("videoId", video.id).putExtra("position", 0).putExtra("POSITIVE_BUTTON_CLICKED", true));

        Await.until(() -> profile.getTaggedAdapter().getItemCount() == 0);
        assertFalse(video.athletes.containsKey(me.getUser().getId()));
    }
}
