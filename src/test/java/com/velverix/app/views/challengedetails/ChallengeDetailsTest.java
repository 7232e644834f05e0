package com.velverix.app.views.challengedetails;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.binding.ProfileFragmentBinding3;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.model.request.CreateChallengeBody;
import app.challenge.model.request.InvitedUserBody;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Athletes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C2, C3: a challenge's details screen, opened from a share link, and answering its invitation. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailsTest {
    static final long DAY = 24L * 60 * 60 * 1000;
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

    static String create(Application app, String name, String... invited) {
        CreateChallengeBody body = new CreateChallengeBody();
        body.setChallengeName(name);
        body.setChallengeType("V");
        body.setDescription("Best wave wins");
        body.setSportId("1");
        long now = System.currentTimeMillis();
        body.setStartDate(now);
        body.setEndDate(now + 30 * DAY);
        body.setSubmissionDate(now + 15 * DAY);
        ArrayList<InvitedUserBody> people = new ArrayList<>();
        for (String id : invited) {
            people.add(new InvitedUserBody(id));
        }
        body.setParticipants(people);
        Athletes.Answer<ChallengeDetails> created = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().startChallenge(app, created, body);
        return created.ok().getId();
    }

    /** Opens the screen and waits for its view model. */
    static ChallengeDetailsViewModel open(Intent intent) throws Exception {
        FragmentActivity screen = (FragmentActivity) AppStart.open(intent);
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChallengeDetailsFragment && f.getView() != null) {
                    shown.set(f);
                }
            }
            return shown.get() != null;
        });
        ProfileFragmentBinding3 binding = DataBindingUtil.getBinding(shown.get().requireView());
        return binding.getViewModel();
    }

    @Test
    public void sharedLinkOpensTheChallengeWithItsCompetitors() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = create(app, "Dawn Patrol", ben);
        Athletes.Answer<Challenge> challenge = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeStatus(app, challenge, id);

        ChallengeDetailsViewModel mine = open(new Intent(app, ChallengeDetailsActivity.class)
                .putExtra("challenge.response.model", challenge.ok()));
        Await.until(() -> "Dawn Patrol".equals(mine.getDetails().getChallengeName()));
        mine.onShareClicked("challenge", id);
        AtomicReference<Intent> chooser = new AtomicReference<>();
        Await.until(() -> {
            chooser.set(shadowOf(app).getNextStartedActivity());
            return chooser.get() != null && Intent.ACTION_CHOOSER.equals(chooser.get().getAction());
        });
        Intent send = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);

        Athletes.logIn(app, "ben@example.org", "Ben");
        ChallengeDetailsViewModel details = open(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(app, ChallengeDetailsActivity.class));
        Await.until(() -> "Dawn Patrol".equals(details.getDetails().getChallengeName())
                && details.getScores().size() == 2);
        assertEquals("Ann Rider", details.getCreatorName());
    }
}
