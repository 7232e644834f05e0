/*
 * Drives AuthenticationApiProxy and ProfileApiProxy against BackendStub, which each test starts
 * and points the app at beforehand and shuts down afterwards. Every proxy call reports into an
 * Answer whose await() blocks until the callback arrives; the test then reads its errors and body.
 * The first test signs up, verifies the email, logs in, stores the session token in DbPreferences
 * and reads the current user. The second test signs up and verifies the same way, then checks the
 * error code and message a wrong password brings.
 */
package auth.proxy;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.model.response.UserProfile;
import app.network.errors.ApiError;
import profile.proxy.ProfileApiProxy;
import stub.backend.BackendStub;
import testsupport.Athletes.Answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Sign up, log in and read the profile through the app's own proxies against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountProxiesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() {
        BackendStub.start();
        // This runs after start, so the app is pointed at a backend that is already up; every
        // proxy call below relies on this order.
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // startBackend starts a new backend for each test, so this stops it before the next one
        // begins.
        BackendStub.shutdown();
    }

    /**
     * The request carries only email and password; both tests log in through it.
     */
    private static LoginRequest login(String email, String password) {
        LoginRequest request = new LoginRequest();
        request.setEmail(email);
        request.setPassword(password);
        return request;
    }

    @Test
    public void signUpLogInAndReadProfile() {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("ana@example.org");
        register.setFirstName("Ana");
        register.setLastName("Surf");
        register.setPassword("wave123");
        Answer<LoginResponse> signUp = new Answer<>();
        AuthenticationApiProxy.getInstance().signUp(app, signUp, register);
        // await() returns only once the proxy's callback has filled the Answer; a null error list
        // means the sign-up succeeded.
        assertNull(signUp.await().errors.get());
        BackendStub.verifyEmail("ana@example.org");

        Answer<LoginResponse> loggedIn = new Answer<>();
        AuthenticationApiProxy.getInstance().login(app, loggedIn, login("ana@example.org", "wave123"));
        assertNull(loggedIn.await().errors.get());
        assertNotNull(loggedIn.body.get().getSessionToken());
        // getCurrentUser is given no token, so the login's session token is written under
        // SESSION_TOKEN before the profile is read.
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", loggedIn.body.get().getSessionToken());

        Answer<UserProfile> profile = new Answer<>();
        ProfileApiProxy.getInstance().getCurrentUser(app, profile);
        assertNull(profile.await().errors.get());
        // The profile must belong to the account signed up above.
        assertEquals("ana@example.org", profile.body.get().getEmail());
    }

    @Test
    public void wrongPasswordGetsTheCredentialsError() {
        RegisterRequest register = new RegisterRequest();
        register.setEmail("bo@example.org");
        register.setFirstName("Bo");
        register.setLastName("Skate");
        register.setPassword("ollie123");
        Answer<LoginResponse> signUp = new Answer<>();
        AuthenticationApiProxy.getInstance().signUp(app, signUp, register);
        // The sign-up result is only waited for, not checked, because the assertions here are on
        // the login.
        signUp.await();
        BackendStub.verifyEmail("bo@example.org");
        Answer<LoginResponse> loggedIn = new Answer<>();
        AuthenticationApiProxy.getInstance().login(app, loggedIn, login("bo@example.org", "wrong999"));
        // The failed login's first error carries both the code and the text shown to the user.
        List<ApiError> errors = loggedIn.await().errors.get();
        assertEquals("error.invalid.credentials", errors.get(0).getCode());
        assertEquals("The email or password is incorrect.", errors.get(0).getMessage());
    }
}
