package testsupport;

import android.app.Application;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;

/** A user signed up and logged in through the app's proxies, with the session stored as the app stores it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static LoginResponse as(Application app, String email, String firstName) {
        LoginResponse me = account(app, email, firstName);
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", me.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", me.getUser().getId());
        UsersDatabase.saveUser(app, me);
        return me;
    }

    /** Signs up, verifies the email and logs in, storing nothing on the device; answers the login response. */
    public static LoginResponse account(Application app, String email, String firstName) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName(firstName);
        register.setLastName("Test");
        register.setPassword("secret123");
        AtomicReference<Object> done = new AtomicReference<>();
        AuthenticationApiProxy.getInstance().signUp(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { done.set(r); }
            @Override public void onError(List<ApiError> e) { done.set(e); }
        }, register);
        Await.until(() -> done.get() != null);
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("secret123");
        AtomicReference<LoginResponse> answer = new AtomicReference<>();
        AuthenticationApiProxy.getInstance().login(app, new DataCallback<LoginResponse>() {
            @Override public void onSuccess(LoginResponse r) { answer.set(r); }
            @Override public void onError(List<ApiError> e) { throw new AssertionError(String.valueOf(e)); }
        }, login);
        Await.until(() -> answer.get() != null);
        return answer.get();
    }
}
