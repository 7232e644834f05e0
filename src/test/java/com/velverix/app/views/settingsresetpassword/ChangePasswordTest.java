package com.velverix.app.views.settingsresetpassword;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import app.database.DbPreferences;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.constants.Constants;
import com.velverix.app.resetpassword2.ResetPasswordViewModel;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A8: change the password from the profile settings' password popup. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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

    private static <T> T call(java.util.function.Consumer<DataCallback<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new DataCallback<T>() {
            @Override public void onSuccess(T value) { answer.set(value); }
            @Override public void onError(java.util.List<ApiError> list) { answer.set(list); }
        });
        Await.until(() -> answer.get() != null);
        @SuppressWarnings("unchecked") T value = (T) answer.get();
        return value;
    }

    /** Signs up, verifies and logs in through the proxies, storing the session as the login screen does. */
    private LoginResponse signedIn(String email, String password) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName("Gus");
        register.setLastName("Wave");
        register.setPassword(password);
        this.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().signUp(app, cb, register));
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword(password);
        LoginResponse response = this.<LoginResponse>call(cb -> AuthenticationApiProxy.getInstance().login(app, cb, login));
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", response.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", response.getUser().getId());
        return response;
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        LoginResponse session = signedIn("ivy@example.org", "spin1234");

        Intent intent = new Intent(app, SettingResetPopupActivity.class)
                .putExtra(Constants.emailSettingKey, "ivy@example.org")
                .putExtra(Constants.userIdSettingKey, session.getUser().getId())
                .putExtra(Constants.instance.getSponsorshipSettingKey(), false);
        FragmentActivity activity = (FragmentActivity) AppStart.open(intent);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = SettingResetFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        ResetPasswordViewModel model = (ResetPasswordViewModel) field.get(fragment);
        model.onUserIdChanged("spin1234");
        model.onPasswordChanged("grind5678");
        model.onConfirmChanged("grind5678");
        model.submit();

        Await.until(activity::isFinishing);
        LoginRequest login = new LoginRequest();
        login.setEmail("ivy@example.org");
        login.setPassword("grind5678");
        Object answer = this.<Object>call(cb -> AuthenticationApiProxy.getInstance().login(app, (DataCallback) cb, login));
        assertTrue(answer instanceof LoginResponse);
    }
}
