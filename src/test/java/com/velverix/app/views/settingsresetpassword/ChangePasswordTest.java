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

import app.model.request.LoginRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import auth.proxy.AuthenticationApiProxy;
import com.velverix.app.constants.Constants;
import com.velverix.app.resetpassword2.ResetPasswordViewModel;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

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

    @Test
    public void newPasswordLogsIn() throws Exception {
        LoginResponse session = SignedIn.session(app, SignedIn.account(app, "ivy@example.org", "Gus", "Wave", "spin1234"));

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
        Object answer = Await.<Object>call(cb -> AuthenticationApiProxy.getInstance().login(app, (DataCallback) cb, login));
        assertTrue(answer instanceof LoginResponse);
    }
}
