package testsupport;

import android.content.Context;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;

import static org.junit.Assert.assertNull;

/** Signs a user up and in through the app's proxies, storing the session as the login presenter does. */
public final class Athletes {
    private Athletes() {
    }

    /** A proxy callback that keeps the answer; {@link #await()} waits for it on the main looper. */
    public static final class Answer<T> implements DataCallback<T> {
        public final AtomicReference<T> body = new AtomicReference<>();
        public final AtomicReference<List<ApiError>> errors = new AtomicReference<>();

        @Override
        public void onSuccess(T value) {
            body.set(value);
        }

        @Override
        public void onError(List<ApiError> list) {
            errors.set(list);
        }

        public Answer<T> await() {
            Await.until(() -> body.get() != null || errors.get() != null);
            return this;
        }

        /** Waits, fails on an error answer, and gives the body. */
        public T ok() {
            await();
            assertNull(String.valueOf(errors.get()), errors.get());
            return body.get();
        }
    }

    /** Signs up (first time), verifies the email and logs in; returns the user's id. */
    public static String logIn(Context app, String email, String first) {
        LoginResponse response = SignedIn.account(app, email, first, "Rider", "secret123");
        UserProfile user = response.getUser();
        DbPreferences db = DbPreferences.Companion.getInstance();
        db.putString(app, "ACCOUNT_TYPE", String.valueOf(user.getAccountType()));
        db.putString(app, "RESULT_FOR_PAYPAL_EMAIL", user.getPaypalAccountEmail() == null ? "" : user.getPaypalAccountEmail());
        db.putString(app, "SESSION_TOKEN", response.getSessionToken());
        db.putString(app, "USER_EMAIL", email);
        db.putString(app, "USER_ID", String.valueOf(user.getId()));
        db.putString(app, "USER_NAME", first + " Rider");
        return String.valueOf(user.getId());
    }
}
