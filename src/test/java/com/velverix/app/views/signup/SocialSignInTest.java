package com.velverix.app.views.signup;

import android.app.Application;
import android.content.Intent;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.database.DbPreferences;
import com.velverix.app.R;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.signup.SignUpViewModel;
import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.login.LoginFragment;
import com.velverix.app.views.onboarding.OnBoardingActivity;
import com.velverix.app.views.updateprofile.UpdateProfileActivity;

import stub.backend.BackendStub;
import stub.backend.SignInRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import stub.host.SignInStandIn;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job A4: continue with Google, Facebook or Apple from the sign-up and login screens. */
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
        BackendStub.shutdown();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The app's toasts carry their text in the custom toast_layout view. */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The next app screen started, past the sign-in screens of the outside SDKs. */
    private String nextScreen() {
        Await.until(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().startsWith("com.velverix.")) {
                shadowOf(app).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void googleFromSignUp() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        SignUpViewModel model = (SignUpViewModel) field(fragment, "presenter");
        model.onSecondSectionClick();
        Await.until(() -> SignInStandIn.answer(activity));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("gary.lee@example.com"));
        assertFalse(DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
    }

    @Test
    public void facebookFromLoginAndFromSignUp() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        SocialLoginPresenter presenter = (SocialLoginPresenter) field(fragment, "presenter");
        presenter.scheduleFacebookLogin();
        Await.until(() -> SignInStandIn.answer(activity));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("fiona.banks@example.com"));

        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.FACEBOOK, "10158000000000002", "Finn", "Cole", "finn.cole@example.com");
        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        ((SignUpViewModel) field(signUp.getSupportFragmentManager().getFragments().get(0), "presenter")).onFirstSectionClick();
        Await.until(() -> SignInStandIn.answer(signUp));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byProvider(SignInRoutes.FACEBOOK, "10158000000000002"));
    }

    @Test
    public void googleFromLoginAppleFromSignUpThenLogin() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        SocialLoginPresenter presenter = (SocialLoginPresenter) field(fragment, "presenter");
        presenter.onGoogleSignInClicked();
        Await.until(() -> SignInStandIn.answer(activity));
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("gary.lee@example.com"));

        FragmentActivity signUp = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
        Fragment signUpForm = signUp.getSupportFragmentManager().getFragments().get(0);
        ((SignUpViewModel) field(signUpForm, "presenter")).startAppleSignIn();
        SignInStandIn.apple(appleWebView(signUpForm));
        android.app.Dialog names = ShadowDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.et_name)).setText("Ada");
        ((EditText) names.findViewById(R.id.et_lastname)).setText("Park");
        ((EditText) names.findViewById(R.id.et_email)).setText("ada.rides@example.org");
        names.findViewById(R.id.dilog_ok_button).performClick();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertNotNull(BackendStub.backend().users().byEmail("ada.rides@example.org")); // the email typed in the dialog
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", "");

        FragmentActivity again = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Fragment loginForm = again.getSupportFragmentManager().getFragments().get(0);
        ((SocialLoginPresenter) field(loginForm, "presenter")).startAppleSignIn();
        SignInStandIn.apple(appleWebView(loginForm));
        String next = nextScreen();
        assertFalse(DbPreferences.Companion.getInstance().getString(app, "SESSION_TOKEN", "").isEmpty());
        assertEquals(UpdateProfileActivity.class.getName(), next); // a later sign-in without a profile photo
    }

    private static WebView appleWebView(Fragment fragment) throws Exception {
        android.app.Dialog page = (android.app.Dialog) field(fragment, "appleDialog");
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Branches the flows check: a Facebook profile without an email sends nothing; a Google account already signed up logs in. */
    @Test
    public void missingDetailsStopAndAnExistingAccountLogsIn() throws Exception {
        BackendStub.backend().area(SignInRoutes.class).configure(SignInRoutes.FACEBOOK, "10158000000000077", "Nia", "Lee", null);
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        ((SocialLoginPresenter) field(login.getSupportFragmentManager().getFragments().get(0), "presenter")).scheduleFacebookLogin();
        Await.until(() -> SignInStandIn.answer(login));
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.social_data_missing_error), toastText());
        assertEquals(null, BackendStub.backend().users().byProvider(SignInRoutes.FACEBOOK, "10158000000000077"));

        for (int attempt = 0; attempt < 2; attempt++) {
            FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SignUpActivity.class));
            ((SignUpViewModel) field(activity.getSupportFragmentManager().getFragments().get(0), "presenter")).onSecondSectionClick();
            Await.until(() -> SignInStandIn.answer(activity));
            assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        }
        assertEquals(1, BackendStub.backend().users().all().size());
    }
}
