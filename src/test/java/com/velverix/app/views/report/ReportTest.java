/*
 * Drives the report flow end to end under Robolectric against a stub backend: each test signs
 * accounts in, opens a profile screen the way the profile launcher would, and walks through every
 * screen that is started for a result. Each screen's started intent is read from its shadow and
 * opened with AppStart.open. The screen is then driven by tapping visible text. When it finishes,
 * its result is handed back explicitly with deliverResult, in reverse order of launch. Assertions
 * check both the UI and what the stub recorded, such as filed reports and a user's blocked set.
 * The stub is started before and shut down after each test, with opened screens closed first.
 */
package com.velverix.app.views.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.model.response.LoginResponse;
import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.PageBinding;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserScreenActivity;

import stub.backend.BackendStub;
import stub.backend.ReportRoutes;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a user from their profile, block them from the report's result, then unblock them from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Device setup runs before the stub starts, and the app is pointed at the stub only once
        // it is running.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // Opened screens are closed before the stub shuts down, which reverses the order of setup.
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /**
     * Returns the root view of the screen's first fragment. If the screen has no fragment, get(0)
     * throws IndexOutOfBoundsException. If that fragment has no view yet, requireView throws
     * IllegalStateException.
     */
    private static View page(FragmentActivity screen) {
        return screen.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    /** The athlete's profile, as UserProfileLauncher opens it when their name is tapped; waits for it to load. */
    private FragmentActivity profileOf(String id, String name) throws Exception {
        // An empty FragmentActivity only gives openProfile a context to start from. The profile
        // screen it asks for is captured from its shadow and opened by AppStart.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, id, name, "");
        FragmentActivity profile = (FragmentActivity) AppStart.open(shadowOf(caller).getNextStartedActivity());
        // The name appearing marks the profile as loaded, so the menu taps that follow find their
        // entries.
        Await.until(() -> Screens.withText(page(profile), name) != null);
        return profile;
    }

    /** Taps the profile's overflow icon, then the menu entry with the given word; answers the screen it starts for a result. */
    private ShadowActivity.IntentForResult menuEntry(FragmentActivity profile, String word) {
        // The binding lookup needs the page root to be a data-bound view of the PageBinding
        // layout; otherwise the fields below are unreachable.
        PageBinding screen = DataBindingUtil.getBinding(page(profile));
        Screens.tap(screen.headerToolbarContainer.contentToolbarViewBinding.micIcon); // the overflow icon
        // The entry is found by its text, so the menu must already be showing after the icon tap.
        Screens.tap(page(profile), word);
        // This consumes the queued intent; it is null if the tap started nothing.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** Taps the reason with the given text on the report screen, once its reasons are shown. */
    private static void pick(FragmentActivity report, String reason) {
        // After the reasons show, the progress dialog must also be gone, so the tap lands on a
        // loaded list rather than behind a spinner.
        Await.until(() -> Screens.withText(page(report), reason) != null);
        assertNull(report.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        Screens.tap(page(report), reason);
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void deliverResult(Activity from, Activity to, Intent started) {
        // The started intent names the request being answered, so it must be the same intent the
        // receiving screen started. Code and data come from the finished screen's shadow.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Answers the block or unblock question shown with its positive button (its word given). */
    private static FragmentActivity confirm(Intent question, String asks, String button) throws Exception {
        // Block and unblock share one two-button question screen. Only its text and button words
        // tell them apart.
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), question.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) AppStart.open(question);
        assertTrue(Screens.withText(page(screen), asks) != null);
        Screens.tap(page(screen), button);
        // Waiting for finishing means the screen has ended after its tap, so its result can be
        // handed back.
        Await.until(screen::isFinishing);
        return screen;
    }

    @Test
    public void reportAUserThenBlockAndUnblockThem() throws Exception {
        LoginResponse troll = SignedIn.account(app, "troll@example.org", "Troll");
        // The troll account is created first and Kai is signed in last. Kai's id is therefore the
        // one expected as the reporter.
        LoginResponse me = SignedIn.as(app, "kai@example.org", "Kai");
        String trollId = troll.getUser().getId();
        FragmentActivity profile = profileOf(trollId, "Troll Test");

        ShadowActivity.IntentForResult opened = menuEntry(profile, app.getString(R.string.report_this_user_label));
        assertEquals(ReportActivity.class.getName(), opened.intent.getComponent().getClassName());
        FragmentActivity report = (FragmentActivity) AppStart.open(opened.intent);
        pick(report, "Fake profile");
        // Peeking leaves the result screen's intent queued, so it can be taken below once the
        // report is known to be filed.
        Await.until(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        List<ReportRoutes.Report> filed = BackendStub.backend().area(ReportRoutes.class).reports();
        // Exactly one report is filed, with entity type, target id, option id and reporter
        // compared as given.
        assertEquals(1, filed.size());
        assertEquals("UU", filed.get(0).entityType);
        assertEquals(trollId, filed.get(0).entityId);
        assertEquals("9", filed.get(0).optionId);
        assertEquals(me.getUser().getId(), filed.get(0).reportedBy);

        // The report's result screen; its "Block User" button asks to confirm the block.
        ShadowActivity.IntentForResult result = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(ReportUserScreenActivity.class.getName(), result.intent.getComponent().getClassName());
        FragmentActivity reported = (FragmentActivity) AppStart.open(result.intent);
        // This label is the button the comment above calls "Block User".
        Screens.tap(page(reported), app.getString(R.string.report_success_screen_negative_button_label));
        ShadowActivity.IntentForResult question = shadowOf(reported).getNextStartedActivityForResult();
        FragmentActivity blockScreen = confirm(question.intent, "Block Troll Test?", app.getString(R.string.block_user_positive_button_label));
        // The later unblock check polls this same object's blocked set.
        User kai = BackendStub.backend().users().get(me.getUser().getId());
        assertTrue(kai.blocked.contains(trollId));

        // Results go back in reverse order of launch: question to result screen, result screen to
        // report, report to profile. Each receiving screen is expected to finish on the way.
        deliverResult(blockScreen, reported, question.intent);
        assertTrue(reported.isFinishing());
        deliverResult(reported, report, result.intent);
        assertTrue(report.isFinishing());
        // The report passes the block on in its result under IS_USER_BLOCKED; the false default
        // makes a missing extra fail.
        assertTrue(shadowOf(report).getResultIntent().getBooleanExtra("IS_USER_BLOCKED", false));
        deliverResult(report, profile, opened.intent);

        // Back on the profile, which shows its Unblock entry now.
        Await.until(() -> Screens.withText(page(profile), app.getString(R.string.unblock_user)) != null);
        // Unlike the report entry, Unblock is tapped directly on the page, without first opening
        // the overflow icon.
        Screens.tap(page(profile), app.getString(R.string.unblock_user));
        ShadowActivity.IntentForResult unblock = shadowOf(profile).getNextStartedActivityForResult();
        FragmentActivity unblockScreen = confirm(unblock.intent, "Unblock Troll Test?", app.getString(R.string.unblock_user_positive_button_label));
        // Here the stub's state is waited on, where the block was asserted at once.
        Await.until(() -> !kai.blocked.contains(trollId));
        deliverResult(unblockScreen, profile, unblock.intent);
        // The profile is done once its Unblock entry is gone again.
        Await.until(() -> Screens.withText(page(profile), app.getString(R.string.unblock_user)) == null);
    }

    /** The same reason twice: the server's refusal is shown and the report screen stays, without a spinner. */
    @Test
    public void repeatedReportShowsTheServersMessage() throws Exception {
        LoginResponse troll = SignedIn.account(app, "troll@example.org", "Troll");
        SignedIn.as(app, "kai@example.org", "Kai");
        FragmentActivity profile = profileOf(troll.getUser().getId(), "Troll Test");
        // The report screen is opened straight from the menu entry's intent, without checking its
        // class.
        FragmentActivity first = (FragmentActivity) AppStart.open(menuEntry(profile, app.getString(R.string.report_this_user_label)).intent);
        pick(first, "Spam");
        Await.until(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        // The first report's result screen is taken off the queue and never opened.
        shadowOf(first).getNextStartedActivityForResult(); // its result screen

        FragmentActivity again = (FragmentActivity) AppStart.open(menuEntry(profile, app.getString(R.string.report_this_user_label)).intent);
        // The application's queue of started activities is cleared before the second attempt.
        shadowOf(app).clearNextStartedActivities();
        pick(again, "Spam");
        // The refusal surfaces as a custom toast whose text view has id R.id.text, polled until it
        // appears.
        Await.until(() -> ShadowToast.showedCustomToast("You have already reported this for that reason.", R.id.text));
        // No result screen, no finishing and no spinner means the screen stayed on its reasons.
        // The stub still holds only the first report.
        assertNull(shadowOf(again).peekNextStartedActivityForResult());
        assertFalse(again.isFinishing());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        assertEquals(1, BackendStub.backend().area(ReportRoutes.class).reports().size());
    }

    /** The report's "Block User" question declined with Cancel: nobody is blocked and the report's result screen closes. */
    @Test
    public void blockDeclinedAfterAReportClosesTheResultScreen() throws Exception {
        LoginResponse troll = SignedIn.account(app, "troll@example.org", "Troll");
        LoginResponse me = SignedIn.as(app, "kai@example.org", "Kai");
        String trollId = troll.getUser().getId();
        FragmentActivity report = (FragmentActivity) AppStart.open(menuEntry(profileOf(trollId, "Troll Test"), app.getString(R.string.report_this_user_label)).intent);
        pick(report, "Fake profile");
        Await.until(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        FragmentActivity reported = (FragmentActivity) AppStart.open(shadowOf(report).getNextStartedActivityForResult().intent);
        Screens.tap(page(reported), app.getString(R.string.report_success_screen_negative_button_label));
        ShadowActivity.IntentForResult question = shadowOf(reported).getNextStartedActivityForResult();
        // This time the question is answered with the negative button's word.
        FragmentActivity blockScreen = confirm(question.intent, "Block Troll Test?", app.getString(R.string.block_user_negative_button_label));

        deliverResult(blockScreen, reported, question.intent); // declined: no result data
        assertTrue(reported.isFinishing());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(shadowOf(reported).getResultIntent().getBooleanExtra("KEY_SCREEN_BLOCK_USER", true));
        // Declining leaves Kai's blocked set without the troll.
        assertFalse(BackendStub.backend().users().get(me.getUser().getId()).blocked.contains(trollId));
    }
}
