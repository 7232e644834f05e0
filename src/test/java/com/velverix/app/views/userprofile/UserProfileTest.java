/*
 * Opens another athlete's profile through UserProfileLauncher against a stub backend and checks
 * both what it shows and what its actions start. The first test publishes one video for the
 * athlete and signs in a second user. It then opens the profile from a bare caller activity and
 * waits for the name and the one recent video. Next it follows the athlete, checking the count
 * through the app's own proxy, and reads the intents that share and report start. The second test
 * deletes the athlete on the stub first and expects the profile to show a toast and finish. Each
 * test boots the device and starts the stub, and teardown closes every activity before stopping
 * the stub.
 */
package com.velverix.app.views.userprofile;

import android.app.Activity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.PageBinding;
import testsupport.Athletes;
import testsupport.Screens;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.video.response.ListResponse;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another athlete's profile, opened by UserProfileLauncher as a video owner's name opens
 * it, shows the athlete and their recent videos; follow, share and report go where they should.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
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

    /** How many athletes the signed-in user follows, as the backend answers the app. */
    private int followingCount() {
        // The request is made as whoever is signed in, and ok() yields the answered ListResponse,
        // whose data list is counted.
        Athletes.Answer<ListResponse> list = new Athletes.Answer<>();
        ProfileApiProxy.getInstance().getFollowing(app, list, "10", "0", "", "");
        return list.ok().getData().size();
    }

    @Test
    public void athleteProfileShowsVideosAndFollowsSharesReports() throws Exception {
        // logIn returns the new user's id, and the later logIn leaves a different user signed in,
        // so the profile is seen by someone other than its owner.
        String kaiId = Athletes.logIn(app, "kai@example.org", "Kai");
        // One published video for the athlete, so the recent list awaited below holds exactly one
        // item.
        BackendStub.backend().area(VideoRoutes.class).published(BackendStub.backend().users().get(kaiId), "Frontside grind", "2", 12);
        Athletes.logIn(app, "lou@example.org", "Lou");

        // A bare activity serves as the launcher's caller, so the intent it starts can be read
        // from that activity's shadow.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, kaiId, "Kai Rider", "");
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(CompetitorProfileActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity profile = (FragmentActivity) AppStart.open(next);
        View page = profile.getSupportFragmentManager().getFragments().get(0).requireView();
        Await.until(() -> Screens.withText(page, "Kai Rider") != null);
        RecyclerView recent = Screens.findList(page, RecentVideosAdapter.class);
        Await.until(() -> recent.getAdapter().getItemCount() == 1);
        // The adapter can report the item before any row exists, so layout is run before isShown
        // and the child count are checked.
        Screens.layOut(page);
        assertTrue(recent.isShown()); // the athlete's recent videos
        assertEquals(1, recent.getChildCount());
        PageBinding screen = DataBindingUtil.getBinding(page);

        Screens.tap(page, "Follow");
        // This is polled rather than checked once, because the follow request may still be in
        // flight after the tap.
        Await.until(() -> followingCount() == 1);

        // Share: the profile's link goes to the share sheet.
        shadowOf(profile).clearNextStartedActivities();
        Screens.tap(screen.menuImage); // the share picture
        Await.until(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        // The share intent sits inside the chooser under EXTRA_INTENT, and its text must end with
        // the athlete's id as the uid parameter.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("uid=" + kaiId));

        // The overflow icon opens the menu, whose report entry opens the report screen for this user.
        Screens.tap(screen.headerToolbarContainer.contentToolbarViewBinding.micIcon);
        // The report entry is found by its label text in the menu that has just opened.
        Screens.tap(page, app.getString(R.string.report_this_user_label));
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(kaiId, report.getStringExtra("REPORT_USER_ID"));
    }

    /** The profile of an athlete who has deleted their account says so and closes. */
    @Test
    public void deletedAthleteProfileSaysSoAndCloses() throws Exception {
        String kaiId = Athletes.logIn(app, "kai@example.org", "Kai");
        Athletes.logIn(app, "lou@example.org", "Lou");
        // The user is deleted only after both sign-ins, so the profile is requested for an id the
        // stub no longer has.
        BackendStub.backend().users().delete(BackendStub.backend().users().get(kaiId));

        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, kaiId, "Kai Rider", "");
        Activity profile = AppStart.open(shadowOf(caller).getNextStartedActivity());
        Await.until(profile::isFinishing);
        // The toast is a custom one whose text view has the id R.id.text.
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.this_user_has_been_deleted_error), R.id.text));
    }
}
