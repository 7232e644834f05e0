/*
 * Covers inviting one more competitor to an existing challenge from the athletes screen. Two
 * accounts are made, and the second follows the first so it shows up in the first account's
 * follower search. The first account then creates a challenge. The athletes screen is opened with
 * the extras the details screen passes, the search picks the follower, and the action button sends
 * the invite. The result is checked twice: a success screen must start, and the invited user must
 * be pending in the backend's participant list.
 */
package com.velverix.app.views.athleteandfollowers;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ToolbarScreenBinding;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;
import com.velverix.app.views.commonscreens.success.SuccessWithPositiveButtonScreenActivity;

import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengeParticipant;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The challenger invites more competitors to a running challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class InviteCompetitorsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // Closes the screens first, then signs out so the device's stores start empty, and only
        // then stops the stub.
        AppStart.closeAll();
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    @Test
    public void pickedAthleteIsInvited() throws Exception {
        String ann = Athletes.logIn(app, "ann@example.org", "Ann");
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        SearchAthleteTest.follow(app, ann); // Ben follows Ann
        // The challenger logs in again because the account logged in last is the one that acts.
        // The follow call above was made as the second account.
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol");

        // As the challenge details screen opens it.
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, AthleteActivity.class)
                .putExtra("invite_competitor", app.getString(R.string.invite_more_competitor))
                .putExtra("CHALLENGE_ID", id));
        // The fragment is looked for on every poll, because it is added after the activity opens
        // and has no view until it is created.
        AtomicReference<ToolbarScreenBinding> form = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof AthleteFragment && f.getView() != null) {
                    form.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return form.get() != null;
        });
        // The search button opens the follower search (request 1009), where Ann picks Ben.
        Screens.tap(form.get().rightImage);
        // The search button's start is recorded for a result. It must be the follower search and
        // must carry the same challenge id.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SearchAthleteActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(id, search.getStringExtra("CHALLENGE_ID"));
        // Runs the search as a separate activity and gets it back already finished. Its result is
        // then handed to the athletes screen by hand, as the framework would deliver it.
        android.app.Activity searched = SearchAthleteTest.pick(search, "Ben Rider");
        shadowOf(screen).receiveResult(search, shadowOf(searched).getResultCode(), shadowOf(searched).getResultIntent());
        // Cleared so the wait below sees only what the action button starts, not the search screen
        // started earlier.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(form.get().actionButton);

        AtomicReference<Intent> next = new AtomicReference<>();
        Await.until(() -> {
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(SuccessWithPositiveButtonScreenActivity.class.getName(), next.get().getComponent().getClassName());
        Athletes.Answer<ChallengeList> competitors = new Athletes.Answer<>();
        // Reads the participants back through the app's own proxy. The loop keeps the invited
        // user's status, which stays null if that user is missing and then fails the check.
        ChallengeApiProxy.getInstance().getParticipants(app, competitors, id, "10", "0");
        String status = null;
        for (ChallengeParticipant p : competitors.ok().getData()) {
            if (ben.equals(p.getUserId())) {
                status = p.getInvitationStatus();
            }
        }
        assertEquals("pending", status);
    }
}
