package testsupport;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.R;
import com.velverix.app.binding.EditProfileBinding2;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.login.LoginActivity;
import stub.backend.BackendStub;
import stub.host.AppStart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user signed up and logged in through the app's proxies, with the session stored as the app stores it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static LoginResponse as(Application app, String email, String firstName) {
        LoginResponse me = session(app, account(app, email, firstName));
        signedOutDevice(app);
        UsersDatabase.saveUser(app, me);
        return me;
    }

    /** Stores the session token and user id as the login screen does; answers the same response. */
    public static LoginResponse session(Application app, LoginResponse me) {
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        return me;
    }

    /**
     * Home as the login screen leaves it: a returning user (signed up, verified, logged in once, with
     * a profile photo) types email and password on the login screen and taps log in. Answers the Home
     * screen it opens; close it with {@link AppStart#closeAll()} in the test's @After.
     */
    public static FragmentActivity home(Application app, String email, String firstName) throws Exception {
        return home(app, account(app, email, firstName));
    }

    /** Home as the login screen leaves it, for an account made earlier with {@link #account}. */
    public static FragmentActivity home(Application app, LoginResponse first) throws Exception {
        signedOutDevice(app);
        BackendStub.backend().users().get(first.getUser().getId()).profileImageFileId = "avatar-" + first.getUser().getId();
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        EditProfileBinding2 form = DataBindingUtil.getBinding(login.getSupportFragmentManager().getFragments().get(0).requireView());
        form.nameInput.setText(first.getUser().getEmail()); // the email field (its watcher is onEmailInput)
        form.emailInput.setText("secret123"); // the password field
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(form.saveButton); // Log in
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) AppStart.open(next);
    }

    /**
     * On the login screen, opened as the sign-up and verification screens open it (no extras):
     * types the email and password and taps Log in. Answers the screen that login starts.
     */
    public static Intent logIn(Application app, String email, String password) throws Exception {
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        View screen = login.getWindow().getDecorView();
        ((EditText) Screens.withText(screen, app.getString(R.string.email_hint))).setText(email);
        ((EditText) Screens.withText(screen, app.getString(R.string.password_hint))).setText(password);
        shadowOf(app).clearNextStartedActivities();
        EditProfileBinding2 form = DataBindingUtil.getBinding(login.getSupportFragmentManager().getFragments().get(0).requireView());
        Screens.tap(form.saveButton); // Log In
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Signs up through the app's proxy, storing nothing on the device; the account's email is not verified yet. */
    public static void signedUp(Context app, String email, String firstName, String password) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName(firstName);
        register.setLastName("Test");
        register.setPassword(password);
        Await.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().signUp(app, cb, register));
    }

    /**
     * A device signs one user in at a time (logout empties the user store). A test that signs in
     * several users in turn (AddTagsTest) would otherwise leave the first in the store, and
     * UsersDatabase.getUser would answer that one first.
     */
    private static void signedOutDevice(Application app) {
        UsersDatabase.getInstance(app).deleteAll();
    }

    /** Signs up, verifies the email and logs in, storing nothing on the device; answers the login response. */
    public static LoginResponse account(Context app, String email, String firstName) {
        return account(app, email, firstName, "Test", "secret123");
    }

    public static LoginResponse account(Context app, String email, String firstName, String lastName, String password) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName(firstName);
        register.setLastName(lastName);
        register.setPassword(password);
        Await.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().signUp(app, cb, register));
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword(password);
        Athletes.Answer<LoginResponse> answer = new Athletes.Answer<>();
        AuthenticationApiProxy.getInstance().login(app, answer, login);
        return answer.ok();
    }
}
