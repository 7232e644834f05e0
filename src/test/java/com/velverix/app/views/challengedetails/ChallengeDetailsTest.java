/*
 * Exercises the challenge details screen against the stubbed backend in four ways. It opens the
 * screen from a shared link, accepts, declines and joins, goes through the payment-email step for
 * sponsored challenges, and uses the challenger's invite option. Challenges are created through
 * the app's own proxy by whichever account logged in last. Each screen is started with the extras
 * the app uses, and the tests then wait for its fragment's binding and for the loaded challenge
 * id. Robolectric records the starts the screens make instead of running them, so the tests read
 * them back, open them and return their results by hand.
 */
package com.velverix.app.views.challengedetails;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ButtonTextBinding;
import com.velverix.app.binding.FollowUserBinding3;
import com.velverix.app.binding.SearchBinding2;
import com.velverix.app.views.athleteandfollowers.AthleteActivity;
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
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A challenge's details screen, opened from a share link; joining it and answering
 * its invitation; the challenger's options menu invites more competitors. Taps go to the controls
 * as a 360x740 dp phone shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ChallengeDetailsTest {
    /**
     * One day in milliseconds. For example, create sets the end date 30 days and the submission
     * date 15 days after the start.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        // Points the app at the stub once it runs, so every proxy call below reaches it.
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Creates a challenge of the type and sport these tests use. It invites the given user ids and
     * is made by the signed-in account. The returned id comes from the created details that the
     * answer holds.
     */
    public static String create(Application app, String name, String... invited) {
        CreateChallengeBody body = new CreateChallengeBody();
        body.setChallengeName(name);
        body.setChallengeType("V");
        body.setDescription("Best wave wins");
        body.setSportId("1");
        // A single "now" is used for all three dates. The end is therefore exactly 30 days after
        // the start, which the link test's "30 days" label relies on.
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

    /** The details screen's binding, once its fragment shows. */
    public static ProfileFragmentBinding3 bindingOf(FragmentActivity screen) {
        // Scans every fragment on each poll, because the details fragment is added after the
        // activity starts and has no view until it is created. The last match wins.
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChallengeDetailsFragment && f.getView() != null) {
                    shown.set(f);
                }
            }
            return shown.get() != null;
        });
        return DataBindingUtil.getBinding(shown.get().requireView());
    }

    /** Opens the details as the given intent does and waits until that challenge has loaded. */
    public static ProfileFragmentBinding3 details(FragmentActivity screen, String challengeId) {
        ProfileFragmentBinding3 binding = bindingOf(screen);
        // The binding can exist before the load finishes, so this waits until the view model's
        // details carry the requested id.
        Await.until(() -> challengeId.equals(binding.getViewModel().getDetails().getId()));
        return binding;
    }

    /** The follow row under the details (follow, share, the videos' tabs). */
    static FollowUserBinding3 followRow(ProfileFragmentBinding3 details) {
        // The follow row is the first child inflated into followContainer and has its own binding,
        // so that binding is read from the child.
        return DataBindingUtil.getBinding(((ViewGroup) details.followContainer).getChildAt(0));
    }

    @Test
    public void sharedLinkOpensTheChallengeWithItsCompetitors() throws Exception {
        // The competitor logs in first so the account exists and its id can be invited. The
        // challenger logs in last and so creates the challenge.
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = create(app, "Dawn Patrol", ben);
        Athletes.Answer<Challenge> challenge = new Athletes.Answer<>();
        // The full challenge is fetched so the screen can be opened with it as a serializable
        // extra, under the key a challenge card passes.
        ChallengeApiProxy.getInstance().getChallengeDetails(app, challenge, id);

        FragmentActivity mine = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class)
                .putExtra("challenge.response.model", challenge.ok()));
        ProfileFragmentBinding3 shown = details(mine, id);
        // The follow row's icon shares the challenge. Starts are polled until a chooser appears,
        // skipping any other start recorded before it.
        Screens.tap(followRow(shown).icon);
        AtomicReference<Intent> chooser = new AtomicReference<>();
        Await.until(() -> {
            chooser.set(shadowOf(app).getNextStartedActivity());
            return chooser.get() != null && Intent.ACTION_CHOOSER.equals(chooser.get().getAction());
        });
        Intent send = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = send.getStringExtra(Intent.EXTRA_TEXT);

        // The link, tapped in a browser or another app, is resolved by the manifest's filter.
        Athletes.logIn(app, "ben@example.org", "Ben");
        // The link is resolved with the BROWSABLE category, as a browser would send it, so only a
        // manifest filter that accepts the link matches.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(ChallengeDetailsActivity.class.getName(), handler.activityInfo.name);
        // setClassName pins the resolved activity, so the screen opens with the link as its data
        // and the competitor signed in.
        FragmentActivity shared = (FragmentActivity) AppStart.open(view.setClassName(app, handler.activityInfo.name));
        ProfileFragmentBinding3 benSees = details(shared, id);
        Await.until(() -> {
            Screens.layOut(shared.getWindow().getDecorView());
            // Waits for the title and for both competitors in the grid. The viewer's own entry is
            // the one with the "(You)" suffix.
            return Screens.withText(shared.getWindow().getDecorView(), "Dawn Patrol") != null
                    && Screens.withText(benSees.gridList, "Ann Rider") != null // the challenger and Ben compete
                    && Screens.withText(benSees.gridList, "Ben Rider (You)") != null;
        });
        assertNotNull(Screens.withText(shared.getWindow().getDecorView(), "30 days")); // the time left, as every elapsed time reads
        // No activity handles this about-page link, so the manifest's filter does not take this
        // path.
        assertNull(app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://velverix.example/about")).addCategory(Intent.CATEGORY_BROWSABLE), 0));
    }

    /**
     * Reads the participants and returns that user's invitation status. It returns null when the
     * user is not listed, which is how the decline case shows the invitation is gone.
     */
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

    /**
     * Polls the app's recorded starts until one exists and returns it. Callers clear the record
     * first, so this is the start their tap caused.
     */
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
        // Three accounts log in first to get their ids. The challenger logs in last and invites
        // only the first two, so the third stays uninvited.
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        String cy = Athletes.logIn(app, "cy@example.org", "Cy");
        String dee = Athletes.logIn(app, "dee@example.org", "Dee");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = create(app, "Dawn Patrol", ben, cy);

        // Ben opens his invitation from the list: the card offers accept and decline, and he accepts.
        Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.Answer<UserChallengesResponse> invites = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeInvites(app, invites);
        ChallengeSummary invitation = invites.ok().getData().get(0);
        // Built with a controller instead of opened, so the test can pause and resume this screen
        // around the success screen.
        ActivityController<ChallengeDetailsActivity> benDetails = Robolectric.buildActivity(ChallengeDetailsActivity.class,
                new Intent(app, ChallengeDetailsActivity.class).putExtra("challenge.invitation", invitation)).setup();
        FragmentActivity benScreen = benDetails.get();
        ProfileFragmentBinding3 benView = details(benScreen, id);
        // The invitation card appears once the challenge has loaded. Its follow and share buttons
        // then carry accept and decline.
        Await.until(() -> benView.cardView.getVisibility() == View.VISIBLE);
        Screens.layOut(benScreen.getWindow().getDecorView());
        assertTrue(benView.followersText.isShown());
        assertEquals(app.getString(R.string.you_ve_been_challenged_label), benView.followersText.getText().toString());
        assertEquals(app.getString(R.string.challenge_accept_invitation_label), benView.followButton.getText().toString());
        assertEquals(app.getString(R.string.challenge_decline_invitation_label), benView.shareButton.getText().toString());
        assertEquals(View.GONE, benView.joinButton.getVisibility());
        // Cleared so nextStarted returns the start caused by the accept tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(benView.followButton);
        Intent success = nextStarted();
        assertEquals(JoinChallengeSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The accept tap alone changes the status from pending to accepted, before the success
        // screen is even opened.
        assertEquals("accepted", statusOf(id, ben));

        // The success screen's button returns to the challenge, which now offers to submit a video.
        benDetails.pause();
        FragmentActivity joined = (FragmentActivity) AppStart.open(success);
        // The success screen's layout is the only child of its content view, and its binding gives
        // the button.
        ButtonTextBinding done = DataBindingUtil.getBinding(((ViewGroup) joined.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(app.getString(R.string.join_challenge_button_text), done.button.getText().toString());
        Screens.tap(done.button);
        assertTrue(joined.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(joined).getResultCode());
        benDetails.resume(); // back on the challenge, which reloads
        Await.until(() -> benView.joinButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, benView.cardView.getVisibility());
        assertEquals(app.getString(R.string.submit_video_label), benView.joinButton.getText().toString());

        // Cy declines: the invitation goes and the screen closes.
        Athletes.logIn(app, "cy@example.org", "Cy");
        // Opened by challenge id only, unlike the invitation-summary extra used above; both end up
        // showing the same challenge.
        FragmentActivity cyScreen = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 cyView = details(cyScreen, id);
        Await.until(() -> cyView.cardView.getVisibility() == View.VISIBLE);
        // On the invitation card the share button holds decline, as the label checks above showed.
        Screens.tap(cyView.shareButton);
        // Declining removes the participant entry entirely, so statusOf returns null rather than
        // any declined status.
        Await.until(() -> statusOf(id, cy) == null);
        Await.until(cyScreen::isFinishing);

        // Dee, not invited, joins the public challenge.
        Athletes.logIn(app, "dee@example.org", "Dee");
        FragmentActivity deeScreen = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 deeView = details(deeScreen, id);
        // An uninvited user gets no invitation card. The join action is on reportButton instead.
        assertEquals(View.GONE, deeView.cardView.getVisibility());
        assertEquals(app.getString(R.string.join_this_challenge_label), deeView.reportButton.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(deeView.reportButton);
        assertEquals(JoinChallengeSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Joining a public challenge records the same accepted status that an accepted invitation
        // does.
        assertEquals("accepted", statusOf(id, dee));
    }

    /** Whether the details show the challenge's sponsor. */
    private static boolean sponsored(ProfileFragmentBinding3 details) {
        Screens.layOut(details.getRoot());
        return Screens.withText(details.getRoot(), "Sponsored by") != null;
    }

    @Test
    public void sponsoredChallengeAsksForPayPalBeforeAccepting() throws Exception {
        // The second account becomes a brand in the stub. Because it logged in last, it creates
        // the challenge, which then shows as sponsored.
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        String brand = Athletes.logIn(app, "wax@example.org", "Wax");
        BackendStub.backend().users().get(brand).accountType = "B";
        String id = create(app, "Wax Cup", ben);

        // Without a PayPal email, accepting asks for one first (the eligibility popup).
        Athletes.logIn(app, "ben@example.org", "Ben");
        FragmentActivity first = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 noEmail = details(first, id);
        // Waits for both the sponsor label and the invitation card, so the tap lands on the loaded
        // accept button.
        Await.until(() -> sponsored(noEmail) && noEmail.cardView.getVisibility() == View.VISIBLE);
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(noEmail.followButton);
        assertEquals(EligibilityForPrizeMoneyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Still pending, because the eligibility screen comes first and nothing is accepted from
        // this tap.
        assertEquals("pending", statusOf(id, ben));

        // With a PayPal email on file the reminder asks to confirm it; confirming accepts.
        DbPreferences.Companion.getInstance().putString(app, "RESULT_FOR_PAYPAL_EMAIL", "ben@paypal.example");
        // A fresh screen is opened after the email is stored, instead of reusing the first one.
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 withEmail = details(screen, id);
        Await.until(() -> sponsored(withEmail) && withEmail.cardView.getVisibility() == View.VISIBLE);
        Screens.tap(withEmail.followButton);
        // The reminder is started for a result, so it is read from the details activity's own
        // record rather than the app's.
        ShadowActivity.IntentForResult reminder = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ConnectPayPalReminderAccountActivity.class.getName(), reminder.intent.getComponent().getClassName());
        assertEquals("pending", statusOf(id, ben));
        FragmentActivity popup = (FragmentActivity) AppStart.open(reminder.intent);
        AtomicReference<DialogBinding> confirm = new AtomicReference<>();
        Await.until(() -> {
            // The popup's fragment is found by polling, because it has no view until the reminder
            // activity creates it.
            for (Fragment f : popup.getSupportFragmentManager().getFragments()) {
                if (f instanceof PayPalReminderPopupFragment && f.getView() != null) {
                    confirm.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return confirm.get() != null;
        });
        Screens.tap(confirm.get().closeButton);
        Await.until(popup::isFinishing);
        // The popup's result is handed to the details screen by hand. The status only turns
        // accepted after this.
        shadowOf(screen).receiveResult(reminder.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        Await.until(() -> "accepted".equals(statusOf(id, ben)));
    }

    @Test
    public void challengerInvitesMoreFromTheOptionsMenu() throws Exception {
        // No one is invited, because the challenger alone is enough to reach the options menu.
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = create(app, "Dawn Patrol");
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 mine = details(screen, id);
        SearchBinding2 toolbar = mine.toolbar.contentToolbarViewBinding;
        Await.until(() -> toolbar.micIcon.getVisibility() == View.VISIBLE);
        // The option stays hidden until the overflow icon is tapped.
        assertFalse(mine.actionButton.isShown());
        Screens.tap(toolbar.micIcon); // the overflow opens the options menu
        assertEquals(app.getString(R.string.invite_more_competitor), mine.actionButton.getText().toString());
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(mine.actionButton);
        // The invite option starts the athletes screen with the challenge id and the invite label
        // as extras. This is the same pair the invite-competitors test opens that screen with.
        Intent invite = nextStarted();
        assertEquals(AthleteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(id, invite.getStringExtra("CHALLENGE_ID"));
        assertEquals(app.getString(R.string.invite_more_competitor), invite.getStringExtra("invite_competitor"));
    }
}
