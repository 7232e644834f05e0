package com.velverix.app.views.challengedetails;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.ArticleCardBinding;
import com.velverix.app.binding.ListToolbarBinding;

import app.challenge.model.ChallengeSummary;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job C8: the challenge and judge invitation lists; a tapped invitation opens its challenge. */
@RunWith(RobolectricTestRunner.class)
public class InvitationListTest {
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

    private ListToolbarBinding open(boolean judgeFlow) throws Exception {
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, JudgeAndChallengeInvitationListActivity.class)
                .putExtra("JUDGE_INVITATION_FLOW", judgeFlow));
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChallengeInvitationListFragment && f.getView() != null) {
                    shown.set(f);
                }
            }
            return shown.get() != null;
        });
        return DataBindingUtil.getBinding(shown.get().requireView());
    }

    @Test
    public void invitationListOpensTheTappedChallengeAndJudgeListIsEmpty() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        ChallengeDetailsTest.create(app, "Dawn Patrol", ben);

        Athletes.logIn(app, "ben@example.org", "Ben");
        ListToolbarBinding list = open(false);
        RecyclerView rows = list.itemList;
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        ArticleCardBinding card = DataBindingUtil.getBinding(row);
        shadowOf(app).clearNextStartedActivities();
        card.cardRoot.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChallengeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dawn Patrol", ((ChallengeSummary) next.getSerializableExtra("challenge.invitation")).getChallengeName());

        ListToolbarBinding judge = open(true);
        Await.until(() -> judge.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(judge.itemList.getAdapter() == null || judge.itemList.getAdapter().getItemCount() == 0);
    }
}
