package com.velverix.app.challenge.adapter;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ChallengeDetailBinding2;
import com.velverix.app.challenge.binding.ChallengesViewModel;
import com.velverix.app.views.home.HomeActivity;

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
import static org.junit.Assert.assertTrue;

/** Job C1: Home tab 4 lists one's active and past challenges, invitations and the recommended ones, filtered by sport. */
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

    private ChallengeDetailBinding2 openTab() throws Exception {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("challenge_tab", true);
        FragmentActivity home = (FragmentActivity) AppStart.open(intent);
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            shown.set(home.getSupportFragmentManager().findFragmentById(R.id.container));
            return shown.get() instanceof ChallengesFragment;
        });
        return DataBindingUtil.getBinding(shown.get().requireView());
    }

    @Test
    public void tabListsChallengesInvitationsAndRecommendedBySport() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        create(app, "Dawn Patrol", "1", ben);
        create(app, "Rail Jam", "2");
        create(app, "Autumn Swell", "1", System.currentTimeMillis() - 40 * DAY);

        ChallengeDetailBinding2 annTab = openTab();
        ChallengesViewModel ann = annTab.getViewModel();
        Await.until(() -> ann.getActiveListData().size() == 2 && ann.getChallengeListData().size() == 1);
        assertEquals("Autumn Swell", ann.getChallengeListData().get(0).getChallengeName());

        Athletes.logIn(app, "ben@example.org", "Ben");
        ChallengeDetailBinding2 benTab = openTab();
        ChallengesViewModel model = benTab.getViewModel();
        Await.until(() -> model.getHasChallengeInvitations() && benTab.listView.getAdapter() != null
                && benTab.listView.getAdapter().getItemCount() == 2);
        assertEquals("Dawn Patrol", model.getInvitationModels().get(0).getChallengeName());
        assertTrue(model.getActiveListData().isEmpty());

        TabLayout sports = benTab.headerBottom.findViewById(R.id.tab_layout);
        sports.getTabAt(2).select();
        Await.until(() -> model.getLoadedCount("2") == 1 && benTab.listView.getAdapter().getItemCount() == 1);
        assertEquals("Skate", sports.getTabAt(2).getText().toString());
    }
}
