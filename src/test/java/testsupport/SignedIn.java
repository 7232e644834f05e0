package testsupport;

import android.app.Application;
import android.content.Context;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;

/** A user signed up and logged in through the app's proxies, with the session stored as the app stores it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static LoginResponse as(Application app, String email, String firstName) {
        LoginResponse me = session(app, account(app, email, firstName));
        UsersDatabase.saveUser(app, me);
        return me;
    }

    /** Stores the session token and user id as the login screen does; answers the same response. */
    public static LoginResponse session(Application app, LoginResponse me) {
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        return me;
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
