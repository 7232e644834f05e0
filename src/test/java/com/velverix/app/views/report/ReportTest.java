package com.velverix.app.views.report;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.telrilio.uiutils.CommonErrorScreenUtils;
import com.velverix.app.binding.ActionBarBinding;
import com.velverix.app.binding.ActionDialogBinding;
import com.velverix.app.binding.ListWithTextsBinding;
import com.velverix.app.R;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.commonscreens.success.reportuser.ReportUserScreenActivity;

import stub.backend.BackendStub;
import stub.backend.ReportRoutes;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A17: report a user from their profile, block them from the report's result, then unblock them. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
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


    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Fragment onlyFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    private static void deliverResult(Activity from, Activity to, int requestCode) {
        ShadowActivity finished = shadowOf(from);
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                finished.getResultCode(), finished.getResultIntent());
    }

    /** Confirms the block or unblock question with its positive button. */
    private static FragmentActivity confirm(Intent question) throws Exception {
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), question.getComponent().getClassName());
        FragmentActivity screen = (FragmentActivity) AppStart.open(question);
        ActionBarBinding binding = (ActionBarBinding) field(onlyFragment(screen), "binding");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.block_user_subtitle), binding.titleText.getText().toString());
        binding.buttonTwo.performClick();
        Await.until(screen::isFinishing);
        return screen;
    }

    /** Opens the report screen, waits for its options and taps the one with the given text. */
    private FragmentActivity openAndPick(Intent intent, String option) throws Exception {
        FragmentActivity report = (FragmentActivity) AppStart.open(intent);
        RecyclerView options = ((ListWithTextsBinding) field(onlyFragment(report), "fragmentReportBinding")).itemsList;
        Await.until(() -> options.getAdapter() != null && options.getAdapter().getItemCount() == 4);
        assertNull(report.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (hasText(options.getChildAt(i), option)) {
                options.getChildAt(i).performClick();
                return report;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void reportAUserThenBlockAndUnblockThem() throws Exception {
        LoginResponse troll = SignedIn.account(app, "troll@example.org", "Troll");
        LoginResponse me = SignedIn.account(app, "kai@example.org", "Kai");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        String trollId = troll.getUser().getId();

        // As UserProfileFragment.onReportUser opens it (request 1022).
        Intent intent = new Intent(app, ReportActivity.class)
                .putExtra("REPORT_FEATURE_FLOW", 3)
                .putExtra("REPORT_USER_ID", trollId)
                .putExtra("REPORT_USER_NAME", "Troll")
                .putExtra("IS_USER_BLOCKED", false);
        FragmentActivity report = openAndPick(intent, "Fake profile");

        Await.until(() -> shadowOf(report).peekNextStartedActivityForResult() != null);
        List<ReportRoutes.Report> filed = BackendStub.backend().area(ReportRoutes.class).reports();
        assertEquals(1, filed.size());
        assertEquals("UU", filed.get(0).entityType);
        assertEquals(trollId, filed.get(0).entityId);
        assertEquals("9", filed.get(0).optionId);
        assertEquals(me.getUser().getId(), filed.get(0).reportedBy);

        // The report's result screen; its "Block User" button asks to confirm the block.
        ShadowActivity.IntentForResult result = shadowOf(report).peekNextStartedActivityForResult();
        assertEquals(ReportUserScreenActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(1022, result.requestCode);
        FragmentActivity reported = (FragmentActivity) AppStart.open(result.intent);
        ActionDialogBinding resultBinding = (ActionDialogBinding) field(onlyFragment(reported), "fragmentReportUserScreenBinding");
        resultBinding.cancelButton.performClick();
        ShadowActivity.IntentForResult question = shadowOf(reported).peekNextStartedActivityForResult();
        assertEquals(2022, question.requestCode);
        FragmentActivity blockScreen = confirm(question.intent);
        User kai = BackendStub.backend().users().get(me.getUser().getId());
        assertTrue(kai.blocked.contains(trollId));

        deliverResult(blockScreen, reported, 2022);
        assertTrue(reported.isFinishing());
        deliverResult(reported, report, 1022);
        assertTrue(report.isFinishing());
        assertEquals(2, shadowOf(report).getResultCode());
        assertTrue(shadowOf(report).getResultIntent().getBooleanExtra("IS_USER_BLOCKED", false));

        // Unblocking, as the blocked user's profile offers it (request 1023).
        Activity profileHost = Robolectric.buildActivity(Activity.class).setup().get();
        CommonErrorScreenUtils.Companion.getInstance().showUnblockUserConfirmation(profileHost, "Troll", trollId, "", "", false, true);
        FragmentActivity unblockScreen = confirm(shadowOf(profileHost).getNextStartedActivityForResult().intent);
        assertFalse(kai.blocked.contains(trollId));
        assertFalse(shadowOf(unblockScreen).getResultIntent().getBooleanExtra("KEY_SCREEN_BLOCK_USER", true));
    }

    /** The same reason twice: the server's refusal is shown and the report screen stays, without a spinner. */
    @Test
    public void repeatedReportShowsTheServersMessage() throws Exception {
        LoginResponse troll = SignedIn.account(app, "troll@example.org", "Troll");
        LoginResponse me = SignedIn.account(app, "kai@example.org", "Kai");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        Intent intent = new Intent(app, ReportActivity.class)
                .putExtra("REPORT_FEATURE_FLOW", 3)
                .putExtra("REPORT_USER_ID", troll.getUser().getId())
                .putExtra("REPORT_USER_NAME", "Troll")
                .putExtra("IS_USER_BLOCKED", false);
        FragmentActivity first = openAndPick(intent, "Spam");
        Await.until(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        shadowOf(first).getNextStartedActivityForResult();

        FragmentActivity again = openAndPick(intent, "Spam");
        Await.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("You have already reported this for that reason.",
                ((TextView) toast.getView().findViewById(com.velverix.app.R.id.text)).getText().toString());
        assertNull(shadowOf(again).peekNextStartedActivityForResult());
        assertFalse(again.isFinishing());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment"));
        assertEquals(1, BackendStub.backend().area(ReportRoutes.class).reports().size());
    }
}
