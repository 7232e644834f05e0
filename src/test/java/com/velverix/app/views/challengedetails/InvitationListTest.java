/*
 * Drives the challenge invitation list screen under Robolectric against a local backend, which is
 * booted and pointed at before each test and signed out and shut down after it. open launches the
 * list activity with the judge-flow extra and waits for its list fragment's view. shown idles the
 * main looper around a full layout so rows are bound. tapRow finds an attached row by its
 * challenge-name text, taps it and returns the challenge the started details screen carries. The
 * single test seeds twelve invitations, checks that the top row and a row scrolled in after
 * recycling open their own challenge, then checks that the judge flow shows its empty state.
 */
package com.velverix.app.views.challengedetails;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.ArticleCardBinding;
import com.velverix.app.binding.ListToolbarBinding;

import app.challenge.model.ChallengeSummary;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The challenge and judge invitation lists; a tapped invitation opens its challenge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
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

    /**
     * Set by open and read by shown and tapRow, so open must run before either; a second open
     * replaces it.
     */
    private FragmentActivity screen;

    /** Opens the list as the challenges tab's invitation entries do. */
    private ListToolbarBinding open(boolean judgeFlow) throws Exception {
        screen = (FragmentActivity) AppStart.open(new Intent(app, JudgeAndChallengeInvitationListActivity.class)
                .putExtra("JUDGE_INVITATION_FLOW", judgeFlow));
        // An AtomicReference, because the polling lambda cannot assign a local variable.
        AtomicReference<Fragment> shown = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A fragment without a view has no binding yet; if several match, the last one in
                // the manager's list wins.
                if (f instanceof ChallengeInvitationListFragment && f.getView() != null) {
                    shown.set(f);
                }
            }
            return shown.get() != null;
        });
        // Returns the binding of the fragment's root view, inferred as ListToolbarBinding from the
        // return type.
        return DataBindingUtil.getBinding(shown.get().requireView());
    }

    /** Lays the list out as the phone shows it, its rows bound. */
    private void shown() {
        // The first idle lets pending adapter work run before layout, and the second lets the work
        // that layout posts finish, so the children carry bound text.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.layOut(screen.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown row that names the challenge; answers the challenge the screen then opens. */
    private ChallengeSummary tapRow(RecyclerView rows, String name) {
        shown();
        ArticleCardBinding card = null;
        // Only attached children are searched, so the named row must be on screen; if names
        // repeat, the last match is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArticleCardBinding row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (name.equals(row.dateText.getText().toString())) { // the row's challenge name
                card = row;
            }
        }
        assertNotNull(name + " is not shown", card);
        // Cleared so that the next started activity is the one this tap starts, not one from an
        // earlier tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(card.cardRoot);
        // If the tap starts nothing, this is null and the next line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChallengeDetailsActivity.class.getName(), next.getComponent().getClassName());
        return (ChallengeSummary) next.getSerializableExtra("challenge.invitation");
    }

    @Test
    public void invitationListOpensTheTappedChallengeAndJudgeListIsEmpty() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        for (int i = 1; i <= 12; i++) {
            ChallengeDetailsTest.create(app, "Dawn Patrol " + i, ben);
        }

        // Logs back in as the first account, the invitee passed to each create call, so the list
        // holds the twelve challenges the second account made.
        Athletes.logIn(app, "ben@example.org", "Ben");
        ListToolbarBinding list = open(false);
        RecyclerView rows = list.itemList;
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 12);
        shown();
        ArticleCardBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        // A row's title shows the inviter, while dateText holds the challenge name.
        assertEquals("Ann Rider", first.titleText.getText().toString());
        String top = first.dateText.getText().toString();
        assertEquals(top, tapRow(rows, top).getChallengeName());

        // Rows scrolled off the screen are detached (and unbound); the rows scrolled in still open their challenge.
        rows.scrollToPosition(11);
        shown();
        rows.scrollToPosition(0);
        shown();
        rows.scrollToPosition(11);
        shown();
        ArticleCardBinding last = DataBindingUtil.getBinding(rows.getChildAt(rows.getChildCount() - 1));
        String name = last.dateText.getText().toString();
        // Proves the scrolled-in row shows another challenge than the top one and is not a stale
        // binding.
        assertTrue(!name.equals(top));
        assertEquals(name, tapRow(rows, name).getChallengeName());

        // Opens a second list in judge mode; the field now points to that screen.
        ListToolbarBinding judge = open(true);
        Await.until(() -> judge.emptyText.getVisibility() == View.VISIBLE);
        // Either no adapter was ever set or it holds no items; both count as empty.
        assertTrue(judge.itemList.getAdapter() == null || judge.itemList.getAdapter().getItemCount() == 0);
    }
}
