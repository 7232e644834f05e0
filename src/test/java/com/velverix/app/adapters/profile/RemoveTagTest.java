package com.velverix.app.adapters.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.profile.ProfileViewModel;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.home.HomeActivity;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.response.LoginResponse;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import auth.proxy.AuthenticationApiProxy;
import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job V13: from the profile tab's tagged list, remove oneself from a video one is tagged in. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTagTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static final class Answer<T> implements DataCallback<T> {
        final AtomicReference<T> body = new AtomicReference<>();
        final AtomicReference<List<ApiError>> errors = new AtomicReference<>();

        @Override
        public void onSuccess(T value) {
            body.set(value);
        }

        @Override
        public void onError(List<ApiError> list) {
            errors.set(list);
        }

        Answer<T> await() {
            Await.until(() -> body.get() != null || errors.get() != null);
            return this;
        }
    }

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

    private LoginResponse logIn(String email) {
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setFirstName("Eve");
        register.setLastName("Test");
        register.setPassword("secret123");
        Answer<LoginResponse> signedUp = new Answer<>();
        AuthenticationApiProxy.getInstance().signUp(app, signedUp, register);
        assertNull(signedUp.await().errors.get());
        BackendStub.verifyEmail(email);
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("secret123");
        Answer<LoginResponse> loggedIn = new Answer<>();
        AuthenticationApiProxy.getInstance().login(app, loggedIn, login);
        assertNull(loggedIn.await().errors.get());
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", loggedIn.body.get().getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", loggedIn.body.get().getUser().getId());
        UsersDatabase.saveUser(app, loggedIn.body.get());
        return loggedIn.body.get();
    }

    @Test
    public void taggedAthleteRemovesThemself() throws Exception {
        LoginResponse me = logIn("eve@example.org");
        User owner = BackendStub.backend().users().create("ola@example.org");
        VideoRoutes.Video video = BackendStub.backend().area(VideoRoutes.class).published(owner, "Bowl run", "2", 12);
        video.athletes.put(me.getUser().getId(), true); // the owner tagged Eve when publishing

        FragmentActivity home = (FragmentActivity) AppStart.open(new Intent(app, HomeActivity.class).putExtra("profile_tab", true));
        AtomicReference<ProfileFragment> tab = new AtomicReference<>();
        Await.until(() -> {
            Object shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            tab.set(shown instanceof ProfileFragment ? (ProfileFragment) shown : null);
            return tab.get() != null;
        });
        Field f = ProfileFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        ProfileViewModel profile = (ProfileViewModel) f.get(tab.get());
        profile.filterTaggedVideos(me.getUser().getId()); // the "Tagged" tab
        Await.until(() -> profile.getTaggedAdapter() != null && profile.getTaggedAdapter().getItemCount() == 1);
        shadowOf(home).clearNextStartedActivities();

        profile.onTaggedItemClicked(video.id, 0); // the row's remove option (TaggedAdapter)
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(home).receiveResult(confirm, Activity.RESULT_OK, new Intent()
                .putExtra("videoId", video.id).putExtra("position", 0).putExtra("POSITIVE_BUTTON_CLICKED", true));

        Await.until(() -> profile.getTaggedAdapter().getItemCount() == 0);
        assertFalse(video.athletes.containsKey(me.getUser().getId()));
    }
}
