package com.velverix.app.challenge.adapter;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ChallengeDetailBinding2;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeDetails;
import app.model.response.LoginResponse;
import app.challenge.model.request.CreateChallengeBody;
import app.challenge.model.request.InvitedUserBody;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.backend.ChallengeRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Athletes;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab 4 lists one's active and past challenges, invitations and the recommended ones, filtered by sport. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTabTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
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
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    static String create(Application app, String name, String sportId, String... invited) {
        return create(app, name, sportId, System.currentTimeMillis(), invited);
    }

    static String create(Application app, String name, String sportId, long start, String... invited) {
        CreateChallengeBody body = new CreateChallengeBody();
        body.setChallengeName(name);
        body.setChallengeType("V");
        body.setDescription("Best wave wins");
        body.setSportId(sportId);
        body.setStartDate(start);
        body.setEndDate(start + 30 * DAY);
        body.setSubmissionDate(start + 15 * DAY);
        ArrayList<InvitedUserBody> people = new ArrayList<>();
        for (String id : invited) {
            people.add(new InvitedUserBody(id));
        }
        body.setParticipants(people);
        Athletes.Answer<ChallengeDetails> created = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().startChallenge(app, created, body);
        return created.ok().getId();
    }

    /** Home as the login screen leaves it, then the tab bar's Challenges cell: the tab's binding, once it shows. */
    private ChallengeDetailBinding2 challengesTab(LoginResponse user) throws Exception {
        AppStart.closeAll(); // one Home at a time: the device signs in one user at a time
        FragmentActivity home = SignedIn.home(app, user);
        Screens.tap(home.findViewById(R.id.bottom_tab_bar), app.getString(R.string.tab_challenge));
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() instanceof ChallengesFragment && shown.get().getView() != null;
        });
        Screens.layOut(shown.get().requireView());
        return DataBindingUtil.getBinding(shown.get().requireView());
    }

    /** Waits until the view shows a text, laid out at the phone's size. */
    private static void shows(View v, String text) {
        Await.until(() -> {
            Screens.layOut(v);
            View shown = Screens.withText(v, text);
            return shown != null && shown.isShown();
        });
    }

    /** The shown tab of a tab row under root that shows this word (a tab takes its tap in performClick). */
    private static View tab(View root, String text) {
        View word = Screens.withText(root, text);
        while (word != null && !(word.getParent() instanceof TabLayout.TabView || word instanceof TabLayout.TabView)) {
            word = (View) word.getParent();
        }
        assertTrue("no tab shows " + text, word != null);
        return word instanceof TabLayout.TabView ? word : (View) word.getParent();
    }

    @Test
    public void tabListsChallengesInvitationsAndRecommendedBySport() throws Exception {
        LoginResponse ben = SignedIn.account(app, "ben@example.org", "Ben");
        LoginResponse ann = SignedIn.session(app, SignedIn.account(app, "ann@example.org", "Ann"));
        create(app, "Dawn Patrol", "1", ben.getUser().getId());
        create(app, "Rail Jam", "2");
        create(app, "Autumn Swell", "1", System.currentTimeMillis() - 40 * DAY);

        View annTab = challengesTab(ann).getRoot(); // Ann's active challenges, then her past one
        shows(annTab, "Dawn Patrol");
        shows(annTab, "Rail Jam");
        assertNull(Screens.withText(annTab, "Autumn Swell"));
        Screens.tap(tab(annTab, "Past"));
        shows(annTab, "Autumn Swell");

        ChallengeDetailBinding2 benTab = challengesTab(ben); // Ben's invitation, and the list by sport
        shows(benTab.getRoot(), "You have 1 waiting for you");
        Await.until(() -> benTab.listView.getAdapter() != null && benTab.listView.getAdapter().getItemCount() == 2);
        Screens.tap(tab(benTab.headerBottom, app.getString(R.string.skate)));
        Await.until(() -> benTab.listView.getAdapter().getItemCount() == 1);
        Screens.layOut(benTab.listView);
        assertTrue(Screens.withText(benTab.listView, "Rail Jam").isShown());
        assertNull(Screens.withText(benTab.listView, "Dawn Patrol"));
    }

    @Test
    public void cardBelowALeftChallengeOpensItsOwnChallenge() throws Exception {
        LoginResponse ann = SignedIn.session(app, SignedIn.account(app, "ann@example.org", "Ann"));
        create(app, "Dawn Patrol", "1");
        create(app, "Rail Jam", "1");
        ChallengeDetailBinding2 annTab = challengesTab(ann);
        FragmentActivity home = (FragmentActivity) annTab.getRoot().getContext();
        RecyclerView active = annTab.emptyState.recyclerView;
        shows(active, "Dawn Patrol");
        Screens.tap(Screens.row(active, "Rail Jam")); // the top card: its details, where Ann leaves it
        ShadowActivity.IntentForResult details = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(details.intent, 2, new Intent().putExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", true)); // what details answer once she left (LeaveDeleteChallengeTest)
        Await.until(() -> active.getAdapter().getItemCount() == 1);
        Screens.drawFor(active, 1000); // the list settles

        Screens.tap(Screens.row(active, "Dawn Patrol")); // the card that moved up
        Challenge opened = (Challenge) shadowOf(home).getNextStartedActivity().getSerializableExtra("challenge.response.model");
        assertEquals("Dawn Patrol", opened.getChallengeName());
    }

    @Test
    public void tabListsAChallengeNobodyIsIn() throws Exception {
        LoginResponse ann = SignedIn.account(app, "ann@example.org", "Ann");
        LoginResponse ben = SignedIn.account(app, "ben@example.org", "Ben");
        BackendStub.backend().area(ChallengeRoutes.class) // Ben's Surf challenge, nobody competes in it yet
                .listed(BackendStub.backend().users().get(ben.getUser().getId()), "Rail Jam");

        ChallengeDetailBinding2 annTab = challengesTab(ann);
        shows(annTab.getRoot(), "Rail Jam");
        Screens.tap(tab(annTab.headerBottom, app.getString(R.string.surf)));
        shows(annTab.listView, "Rail Jam");
    }
}
