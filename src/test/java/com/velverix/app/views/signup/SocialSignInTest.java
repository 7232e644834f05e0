/*
 * Runs the Google, Facebook and Apple sign-in flows from the login and sign-up screens against the
 * backend stub, whose SignInRoutes area sets the profile each provider returns. A test taps a row
 * by its label and lets SignInStandIn answer the provider's step, or the Apple web page. It may
 * then fill the names dialog, and finally reads which app screen starts next and what the stub and
 * DbPreferences now hold. nextScreen skips started activities outside the app's own package. The
 * dialog helpers all act on the latest dialog, so each must run right after the step that shows
 * it.
 */
package com.velverix.app.views.signup;

import android.app.Application;
import android.content.Intent;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.database.DbPreferences;
import com.velverix.app.R;
import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.onboarding.OnBoardingActivity;
import com.velverix.app.views.updateprofile.UpdateProfileActivity;

import stub.backend.BackendStub;
import stub.backend.SignInRoutes;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import stub.host.SignInStandIn;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Continue with Google, Facebook or Apple from the sign-up and login screens. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** Taps the row of the sign-up or login screen that shows the given "Continue with ..." word. */
    private void tapRow(FragmentActivity screen, int word) {
        // Rows are found by their visible text in the activity's window, not by id.
        Screens.tap(screen.getWindow().getDecorView(), app.getString(word));
    }

    /** The app's toasts carry their text in the custom toast_layout view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Reads the text view with id text inside the toast's view, so it needs a toast shown with
        // that custom view.
        return ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The next app screen started, past the sign-in screens of the outside SDKs. */
    private String nextScreen() {
        Await.until(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            // A started activity outside the com.velverix. package is taken off the queue and the
            // wait goes on, so the provider's own screens never reach the caller.
            if (next != null && !next.getComponent().getClassName().startsWith("com.velverix.")) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        // The matched app screen is consumed as it is returned, so a later call waits for a later
        // start.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void facebookFromLoginAndFromSignUp() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(activity, R.string.continue_with_facebook_label);
        // SignInStandIn.answer is retried until it returns true, since the provider's step may not
        // be waiting yet right after the tap.
        Await.until(() -> SignInStandIn.answer(activity));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("fiona.banks@example.com"));

        // Configuring a Facebook profile with a new id and email makes the sign-up run create a
        // second account, found by that provider id.
        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.FACEBOOK, "10158000000000002", "Finn", "Cole", "finn.cole@example.com");
        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        tapRow(signUp, R.string.continue_with_facebook_label);
        Await.until(() -> SignInStandIn.answer(signUp));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byProvider(SignInRoutes.FACEBOOK, "10158000000000002"));
    }

    @Test
    public void googleFromLoginAppleFromSignUpThenLogin() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(activity, R.string.continue_with_google_label);
        Await.until(() -> SignInStandIn.answer(activity));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("gary.lee@example.com"));

        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        tapRow(signUp, R.string.continue_with_apple_label);
        // Apple's step is a web page shown in a dialog, so it is answered through that page rather
        // than through answer.
        SignInStandIn.apple(appleWebView());
        typeNamesAndTapOk("Ada", "Park", "ada.rides@example.org");
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("ada.rides@example.org")); // the email typed in the dialog
        // Emptying the stored session token signs the device out locally while the Apple account
        // stays in the stub, so the next Apple tap signs in to an existing account.
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", "");

        FragmentActivity again = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(again, R.string.continue_with_apple_label); // the words, as on sign-up
        SignInStandIn.apple(appleWebView());
        String next = nextScreen();
        // The sign-in stores a fresh session token, and the existing account is routed to
        // UpdateProfileActivity rather than to onboarding.
        assertFalse(DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
        assertEquals(UpdateProfileActivity.class.getName(), next); // a later sign-in without a profile photo
    }

    /** An Apple id new to the app, from the login screen: the names dialog's cancel makes nothing; its OK signs up. */
    @Test
    public void newAppleUserFromLoginSignsUpThroughTheNamesDialog() throws Exception {
        // The configured Apple profile has no email, so the account's email can only come from
        // what is typed into the names dialog later.
        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.APPLE, "001234.apple0000000000000009.0009", "Ivo", "Lane", null);
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(login, R.string.continue_with_apple_label);
        SignInStandIn.apple(appleWebView());
        // Cancelling the names dialog is reported as a failed login and leaves the stub with no
        // users at all.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_cancel));
        assertEquals(app.getString(R.string.login_failed), toastText());
        assertEquals(0, BackendStub.backend().users().all().size());

        tapRow(login, R.string.continue_with_apple_label);
        SignInStandIn.apple(appleWebView());
        typeNamesAndTapOk("Ivo", "Lane", "ivo.lane@example.org");
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        User ivo = BackendStub.backend().users().byEmail("ivo.lane@example.org");
        assertEquals("001234.apple0000000000000009.0009", ivo.appleId);
        assertEquals("Ivo", ivo.firstName);
        // The stored USER_ID must equal the new account's id, so the app is signed in as the
        // account just created.
        assertEquals(ivo.id, DbPreferences.Companion.getInstance().getString(app, "USER_ID", ""));
    }

    /** The Apple names dialog, filled in: its OK can be tapped and the valid email shows no error. */
    @Test
    public void appleNamesDialogFilledInCanBeSent() throws Exception {
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(login, R.string.continue_with_apple_label);
        SignInStandIn.apple(appleWebView());
        // The names dialog is held once so the checks and the tap all act on that same dialog.
        android.app.Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_name)).setText("Ivo");
        ((EditText) names.findViewById(R.id.et_lastname)).setText("Lane");
        ((EditText) names.findViewById(R.id.et_email)).setText("ivo.lane@example.org");
        assertNull(((EditText) names.findViewById(R.id.et_email)).getError());
        assertTrue(names.findViewById(R.id.dilog_ok_button).isClickable()); // performClick would ignore this
        Screens.tap(names.findViewById(R.id.dilog_ok_button));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
    }

    /** A new Google account without a first name, from the login screen: the names dialog is shown, and its OK asks again. */
    @Test
    public void googleAccountWithoutFirstNameShowsTheNamesDialog() throws Exception {
        // The Google profile has no first name but has an email, which the app carries into the
        // dialog's email field.
        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.GOOGLE, "109000000000000000042", null, "Lee", "lee@example.org");
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(login, R.string.continue_with_google_label);
        Await.until(() -> SignInStandIn.answer(login));
        // A names dialog must be showing; passing null as the earlier dialog means any names
        // dialog counts.
        Await.until(() -> namesDialogShown(null));
        android.app.Dialog names = ShadowDialog.getLatestDialog();
        assertEquals("lee@example.org", ((EditText) names.findViewById(R.id.et_email)).getText().toString());
        Screens.tap(names.findViewById(R.id.dilog_ok_button));
        // Passing the first dialog makes the wait need a different names dialog instance, so the
        // old one still showing would not pass.
        Await.until(() -> namesDialogShown(names)); // the backend still lacks the first name
        assertNull(BackendStub.backend().users().byEmail("lee@example.org"));
    }

    /** Whether a names dialog other than {@code before} is the latest dialog and is showing. */
    private static boolean namesDialogShown(android.app.Dialog before) {
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts as the names dialog only if it has an et_name field, and the identity
        // check against before tells a new dialog from the one already seen.
        return latest != null && latest != before && latest.isShowing() && latest.findViewById(R.id.et_name) != null;
    }

    /** The Apple sign-in page the app opened in its dialog. */
    private static WebView appleWebView() {
        android.app.Dialog page = ShadowDialog.getLatestDialog();
        // The page is taken as the first child of the dialog's content view, so this depends on
        // the web view sitting directly there.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Types into the name and email dialog the app shows a new Apple user, and taps its OK. */
    private static void typeNamesAndTapOk(String first, String last, String email) {
        android.app.Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_name)).setText(first);
        ((EditText) names.findViewById(R.id.et_lastname)).setText(last);
        ((EditText) names.findViewById(R.id.et_email)).setText(email);
        Screens.tap(names.findViewById(R.id.dilog_ok_button));
    }

    /** Branches the flows check: a Facebook profile without an email sends nothing; Google from sign-up signs up, then the same account logs in. */
    @Test
    public void missingDetailsStopAndAnExistingAccountLogsIn() throws Exception {
        // With a null email the app stops before any account is made: it shows
        // social_data_missing_error, and the stub has no account for that Facebook id.
        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.FACEBOOK, "10158000000000077", "Nia", "Lee", null);
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        tapRow(login, R.string.continue_with_facebook_label);
        Await.until(() -> SignInStandIn.answer(login));
        // The toast is awaited before it is read, since toastText needs one to exist.
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.social_data_missing_error), toastText());
        assertEquals(null, BackendStub.backend().users().byProvider(SignInRoutes.FACEBOOK, "10158000000000077"));

        // Two sign-ups use the same default Google account: the first creates it and the second
        // must find it, and both end in onboarding with a session token stored.
        for (int attempt = 0; attempt < 2; attempt++) {
            FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
            tapRow(activity, R.string.continue_with_google_label);
            Await.until(() -> SignInStandIn.answer(activity));
            assertEquals(OnBoardingActivity.class.getName(), nextScreen());
            assertFalse(DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
        }
        // One user after both runs shows that the second run reused the account instead of
        // creating another.
        assertEquals(1, BackendStub.backend().users().all().size());
        assertNotNull(BackendStub.backend().users().byEmail("gary.lee@example.com"));
    }
}
