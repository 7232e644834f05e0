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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.adapter.ChallengeDetailsViewModel;
import com.velverix.app.binding.DialogBinding;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.views.paypalreminderaccount.PayPalReminderPopupFragment;
import com.velverix.app.views.eligibleprizemoney.EligibilityForPrizeMoneyActivity;
import com.velverix.app.views.joinchallengesucess.JoinChallengeSuccessActivity;
import com.velverix.app.views.paypalreminderaccount.ConnectPayPalReminderAccountActivity;

import app.challenge.model.Challenge;
import app.database.DbPreferences;
import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.ChallengeSummary;
import app.challenge.model.UserChallengesResponse;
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

/** Jobs C2, C3: a challenge's details screen, opened from a share link; joining it and answering its invitation. */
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
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    public static String create(Application app, String name, String... invited) {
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
    public static ChallengeDetailsViewModel open(Intent intent) throws Exception {
        return viewModelOf((FragmentActivity) AppStart.open(intent));
    }

    static ChallengeDetailsViewModel viewModelOf(FragmentActivity screen) {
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

    private String statusOf(String challengeId, String userId) {
        Athletes.Answer<ChallengeList> list = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getParticipants(app, list, challengeId, "10", "0");
        for (ChallengeParticipant p : list.ok().getData()) {
            if (p.getUserId().equals(userId)) {
                return p.getInvitationStatus();
            }
        }
        return null;
    }

    private Intent nextStarted() {
        AtomicReference<Intent> next = new AtomicReference<>();
        Await.until(() -> {
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void acceptRejectAndJoinFromTheDetailsScreen() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        String cy = Athletes.logIn(app, "cy@example.org", "Cy");
        String dee = Athletes.logIn(app, "dee@example.org", "Dee");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = create(app, "Dawn Patrol", ben, cy);

        Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.Answer<UserChallengesResponse> invites = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeInvites(app, invites);
        ChallengeSummary invitation = invites.ok().getData().get(0);
        ChallengeDetailsViewModel benView = open(new Intent(app, ChallengeDetailsActivity.class)
                .putExtra("challenge.invitation", invitation));
        Await.until(() -> id.equals(benView.getDetails().getId()));
        shadowOf(app).clearNextStartedActivities();
        benView.acceptInvitation();
        assertEquals(JoinChallengeSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("accepted", statusOf(id, ben));

        Athletes.logIn(app, "cy@example.org", "Cy");
        ChallengeDetailsViewModel cyView = open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        Await.until(() -> id.equals(cyView.getDetails().getId()));
        cyView.rejectInvitation();
        Await.until(() -> statusOf(id, cy) == null);

        Athletes.logIn(app, "dee@example.org", "Dee");
        ChallengeDetailsViewModel deeView = open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        Await.until(() -> id.equals(deeView.getDetails().getId()));
        shadowOf(app).clearNextStartedActivities();
        deeView.onJoinClicked();
        assertEquals(JoinChallengeSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("accepted", statusOf(id, dee));
    }

    @Test
    public void sponsoredChallengeAsksForPayPalBeforeAccepting() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        String brand = Athletes.logIn(app, "wax@example.org", "Wax");
        BackendStub.backend().users().get(brand).accountType = "B";
        String id = create(app, "Wax Cup", ben);

        Athletes.logIn(app, "ben@example.org", "Ben");
        ChallengeDetailsViewModel noEmail = open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        Await.until(() -> id.equals(noEmail.getDetails().getId()) && noEmail.isSponsored());
        shadowOf(app).clearNextStartedActivities();
        noEmail.acceptInvitation();
        assertEquals(EligibilityForPrizeMoneyActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("pending", statusOf(id, ben));

        // With a PayPal email on file the reminder asks to confirm it; confirming accepts.
        DbPreferences.Companion.getInstance().putString(app, "RESULT_FOR_PAYPAL_EMAIL", "ben@paypal.example");
        FragmentActivity details = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ChallengeDetailsViewModel withEmail = viewModelOf(details);
        Await.until(() -> id.equals(withEmail.getDetails().getId()) && withEmail.isSponsored());
        withEmail.acceptInvitation();
        ShadowActivity.IntentForResult reminder = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(ConnectPayPalReminderAccountActivity.class.getName(), reminder.intent.getComponent().getClassName());
        assertEquals("pending", statusOf(id, ben));
        FragmentActivity popup = (FragmentActivity) AppStart.open(reminder.intent);
        AtomicReference<DialogBinding> confirm = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : popup.getSupportFragmentManager().getFragments()) {
                if (f instanceof PayPalReminderPopupFragment && f.getView() != null) {
                    confirm.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return confirm.get() != null;
        });
        confirm.get().closeButton.performClick();
        Await.until(popup::isFinishing);
        shadowOf(details).receiveResult(reminder.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        Await.until(() -> "accepted".equals(statusOf(id, ben)));
    }
}
