/*
 * Robolectric tests at a fixed phone-sized screen for the challenge details screen. They cover a
 * competitor leaving a challenge, the challenger deleting it, and the challenger removing one
 * competitor's video. Accounts, challenges, acceptances and videos are set up through the app's
 * own API proxies against the stub backend, and only the action under test is driven through the
 * UI. leaveOrDelete opens the details screen, picks the menu entry and confirms in the dialog
 * activity found by confirmation. It then delivers the dialog's result to the details screen with
 * receiveResult. row and shows locate views by their visible text.
 */
package com.velverix.app.views.deletecreatedchallenge;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.DialogActionBinding;
import com.velverix.app.binding.ItemDetailBinding2;
import com.velverix.app.binding.ProfileFragmentBinding3;
import com.velverix.app.binding.SearchBinding2;
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity;
import com.velverix.app.views.challengedetails.ChallengeDetailsTest;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.request.UserIdRequest;
import app.video.model2.VideoCreateResponse;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import stub.backend.VideoRoutes;
import app.network.errors.ApiError2;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leave a joined challenge, delete a created one (the options menu the toolbar's overflow
 * opens), and take a competitor's video out of it (the row's arrow), tapped as a phone shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LeaveDeleteChallengeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    /**
     * JUnit runs this after each test, even a failed one; logout runs while the stub backend is
     * still up.
     */
    @After
    public void stopBackend() {
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /** The confirmation dialog's binding, once its fragment shows. */
    private static DialogActionBinding confirmation(FragmentActivity dialog) {
        // The binding is set from inside the polled lambda, which cannot assign a local variable,
        // so it is held in an AtomicReference.
        AtomicReference<DialogActionBinding> confirm = new AtomicReference<>();
        Await.until(() -> {
            // Every fragment is scanned on each poll because on early passes the confirmation
            // fragment may be missing or may have no view yet; if several match, the last one with
            // a view wins.
            for (Fragment f : dialog.getSupportFragmentManager().getFragments()) {
                if (f instanceof DeleteCreatedChallengeFragment && f.getView() != null) {
                    confirm.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return confirm.get() != null;
        });
        return confirm.get();
    }

    /** Opens the options menu with the toolbar's overflow, taps leave/delete, confirms in the dialog it opens, and hands the dialog's result back. */
    private void leaveOrDelete(String challengeId, int requestCode, String label) throws Exception {
        FragmentActivity details = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", challengeId));
        ProfileFragmentBinding3 screen = ChallengeDetailsTest.details(details, challengeId);
        SearchBinding2 toolbar = screen.toolbar.contentToolbarViewBinding;
        // The overflow button, bound as micIcon, is not visible at first, so the test waits for it
        // before tapping.
        Await.until(() -> toolbar.micIcon.getVisibility() == View.VISIBLE);
        Screens.tap(toolbar.micIcon);
        // The menu entry is bound as muteButton. Its parent is searched for a visible text equal
        // to the label, which proves the menu offers this action before it is tapped.
        assertTrue(label + " is not in the menu", shows((ViewGroup) screen.muteButton.getParent(), label));
        Screens.tap(screen.muteButton);
        // The details screen starts the dialog for a result. Its request code must match the one
        // the caller passes: 4036 for leaving and 4031 for deleting.
        ShadowActivity.IntentForResult dialogIntent = shadowOf(details).getNextStartedActivityForResult();
        assertNotNull(dialogIntent);
        assertEquals(requestCode, dialogIntent.requestCode);

        FragmentActivity dialog = (FragmentActivity) AppStart.open(dialogIntent.intent);
        DialogActionBinding confirm = confirmation(dialog);
        Screens.tap(confirm.primaryButton);
        Await.until(dialog::isFinishing);
        // 2 is the result code the dialog returns for a confirmed action, and it is the same code
        // that is handed back to the details screen below.
        assertEquals(2, shadowOf(dialog).getResultCode());

        // The details screen receives the dialog's result by hand. It must then finish itself and
        // report success under CHALLENGE_DELETE_LEAVE_SUCCESSFULL.
        shadowOf(details).receiveResult(dialogIntent.intent, 2, shadowOf(dialog).getResultIntent());
        assertTrue(details.isFinishing());
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", false));
    }

    @Test
    public void competitorLeavesAndChallengerDeletes() throws Exception {
        // Both accounts are logged in so they exist. The account logged in last creates the
        // challenge and invites the other, whose returned id also serves as the user id in the
        // requests below.
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        Athletes.logIn(app, "ann@example.org", "Ann");
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben);

        // Logging in again makes the competitor the acting user; it accepts through the proxy and
        // then leaves through the UI.
        Athletes.logIn(app, "ben@example.org", "Ben");
        UserIdRequest me = new UserIdRequest();
        me.setUserId(ben);
        Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
        accepted.ok();
        leaveOrDelete(id, 4036, app.getString(R.string.leave_challenge_label));
        Athletes.Answer<ChallengeList> competitors = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getParticipants(app, competitors, id, "10", "0");
        List<ChallengeParticipant> left = competitors.ok().getData();
        // The participant list is read back through the proxy after leaving, and it must hold
        // exactly one entry.
        assertEquals(1, left.size());

        // The account that created the challenge signs back in and deletes it through the same
        // helper, with its own request code.
        Athletes.logIn(app, "ann@example.org", "Ann");
        leaveOrDelete(id, 4031, app.getString(R.string.delete_challenge_label));
        Athletes.Answer<Challenge> gone = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getChallengeDetails(app, gone, id);
        // Once the challenge is deleted, the details request fails, so the answer carries an error
        // rather than a challenge.
        assertNotNull(gone.await().errors.get());
    }

    @Test
    public void challengerTakesACompetitorsVideoOut() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        String cy = Athletes.logIn(app, "cy@example.org", "Cy");
        Athletes.logIn(app, "ann@example.org", "Ann");
        // The account logged in last creates the challenge and invites the two other accounts as
        // competitors.
        String id = ChallengeDetailsTest.create(app, "Dawn Patrol", ben, cy);
        String videoId = null;
        // Each row pairs an email, a display name and a user id. Each competitor in turn signs in,
        // accepts, and posts one video to the challenge.
        for (String[] who : new String[][] {{"ben@example.org", "Ben", ben}, {"cy@example.org", "Cy", cy}}) {
            Athletes.logIn(app, who[0], who[1]);
            UserIdRequest me = new UserIdRequest();
            me.setUserId(who[2]);
            Athletes.Answer<ApiError2> accepted = new Athletes.Answer<>();
            ChallengeApiProxy.getInstance().acceptChallenge(app, accepted, id, false, me);
            accepted.ok();
            VideoRequest post = new VideoRequest();
            post.setTitle(who[1] + "'s barrel");
            post.setSportId("1");
            post.setChallengeId(id);
            Athletes.Answer<VideoCreateResponse> posted = new Athletes.Answer<>();
            VideosApiProxy.getInstance().createVideo(app, posted, post);
            String posting = posted.ok().getId();
            VideoRoutes.Video stored = BackendStub.backend().area(VideoRoutes.class).video(posting);
            // The test uploads no thumbnail, so the stub's record gets a thumbnail file id
            // directly whenever it is still unset.
            if (stored.activeThumbnailFileId == null) {
                stored.activeThumbnailFileId = "thumb-" + who[1]; // as the thumbnail upload leaves it
            }
            // Only the first competitor's video id is kept, because that is the video removed
            // later.
            if (who[2].equals(ben)) {
                videoId = posting;
            }
        }

        // Cy, a competitor, has the arrow on his own row only.
        FragmentActivity cyScreen = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 cyDetails = ChallengeDetailsTest.details(cyScreen, id);
        // Waits until the adapter reports three items and all three are attached as child views,
        // since row searches only attached children.
        Await.until(() -> cyDetails.gridList.getAdapter().getItemCount() == 3 && cyDetails.gridList.getChildCount() == 3);
        Screens.layOut(cyScreen.getWindow().getDecorView());
        // The acting user's row carries a (You) suffix, and only that row shows the arrow; another
        // competitor's row does not.
        assertTrue(row(cyDetails, "Cy Rider (You)").arrow.isShown());
        assertFalse(row(cyDetails, "Ben Rider").arrow.isShown());

        // Ann, the challenger, takes Ben's video out: the arrow, the popup's entry, the dialog.
        Athletes.logIn(app, "ann@example.org", "Ann");
        FragmentActivity details = (FragmentActivity) AppStart.open(
                new Intent(app, ChallengeDetailsActivity.class).putExtra("CHALLENGE_ID", id));
        ProfileFragmentBinding3 screen = ChallengeDetailsTest.details(details, id);
        Await.until(() -> screen.gridList.getAdapter().getItemCount() == 3 && screen.gridList.getChildCount() == 3);
        ItemDetailBinding2 benRow = row(screen, "Ben Rider");
        Screens.tap(benRow.arrow);
        // The arrow opens a PopupWindow rather than an activity, so the latest popup is taken from
        // the shadow application.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View entry = popup.getContentView();
        // The popup's content is measured with unspecified specs and then laid out at that size;
        // otherwise the delete entry has zero size and the size check below fails.
        entry.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        entry.layout(0, 0, entry.getMeasuredWidth(), entry.getMeasuredHeight());
        TextView delete = entry.findViewById(R.id.tv_delete);
        assertEquals(app.getString(R.string.delete_submission_label), delete.getText().toString());
        assertTrue(delete.getWidth() > 0 && delete.getHeight() > 0);
        shadowOf(app).clearNextStartedActivities();
        // The touch is a single ACTION_DOWN at half the delete view's width and height. No up
        // event is sent, so the entry must react to the down event alone.
        entry.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, delete.getWidth() / 2f, delete.getHeight() / 2f, 0));
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeleteCreatedChallengeActivity.class.getName(), dialogIntent.getComponent().getClassName());
        FragmentActivity dialog = (FragmentActivity) AppStart.open(dialogIntent);
        DialogActionBinding confirm = confirmation(dialog);
        // The dialog's window is laid out before its title and button texts are read.
        Screens.layOut(dialog.getWindow().getDecorView());
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_delete_your_submission_label), confirm.titleText.getText().toString());
        assertEquals(app.getString(R.string.edit_video_delete_video_positive_button_label), confirm.primaryButton.getText().toString());
        Screens.tap(confirm.primaryButton);
        Await.until(dialog::isFinishing);
        // Removing the submission detaches the video from the challenge: the stub still holds the
        // video record, but its challenge id is now null.
        assertNull(BackendStub.backend().area(VideoRoutes.class).video(videoId).challengeId);
    }

    /** Whether the group shows a text that reads so. */
    private static boolean shows(ViewGroup group, String text) {
        // Only direct children are checked, and a child counts only if it is shown, is a TextView,
        // and its whole text equals the given text exactly.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isShown() && child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The competitor row that shows this name. */
    private static ItemDetailBinding2 row(ProfileFragmentBinding3 details, String name) {
        // Searches only the rows currently attached as child views, which is why callers first
        // wait for the child count. The name must equal the row's value1 text exactly, including
        // any (You) suffix.
        RecyclerView rows = details.gridList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ItemDetailBinding2 row = DataBindingUtil.getBinding(rows.getChildAt(i));
            if (name.equals(row.value1.getText().toString())) {
                return row;
            }
        }
        // A name with no row fails the test with that name instead of returning null.
        throw new AssertionError(name + " has no row");
    }
}
