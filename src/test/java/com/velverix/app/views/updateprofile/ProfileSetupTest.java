package com.velverix.app.views.updateprofile;

import android.app.Application;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.binding.ContactBinding;
import app.model.response.UserProfile;
import com.velverix.app.login.social.SocialLoginPresenter;
import com.velverix.app.views.gallery.image.GalleryImageActivity;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.login.LoginActivity;
import com.velverix.app.views.login.LoginFragment;
import com.velverix.app.views.metadata.CitySelectionActivity;
import com.velverix.app.views.metadata.CountrySelectionActivity;
import com.google.gson.Gson;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.metadata.country.model.CountryModel;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A9: profile set-up (name, bio, country and city, photo) after a sign-in of a user without a profile photo (UpdateProfileActivity, USER_MODEL). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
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

    /** Signs up, verifies and logs in through the proxies, storing the session and user as the login screen does. */
    private LoginResponse signedIn(String email, String password) {
        LoginResponse response = SignedIn.session(app, SignedIn.account(app, email, "Pia", "Setup", password));
        DbPreferences.Companion.getInstance().putString(app, "USER_FIREBASE_AUTH_TOKEN", response.getFirebaseToken());
        UsersDatabase.saveUser(app, response);
        return response;
    }

    private FragmentActivity activity;

    /** A later login of a user without a profile photo, on the login screen: the set-up it opens. */
    private ContactBinding open(LoginResponse session) throws Exception {
        FragmentActivity login = (FragmentActivity) AppStart.open(new Intent(app, LoginActivity.class));
        Field presenter = LoginFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        SocialLoginPresenter form = (SocialLoginPresenter) presenter.get(login.getSupportFragmentManager().getFragments().get(0));
        form.onEmailInput("pia@example.org");
        form.onPasswordInput("snow1234");
        form.onLoginClicked();
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateProfileActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(session.getUser().getId(), ((UserProfile) setup.getSerializableExtra("USER_MODEL")).getId());
        activity = (FragmentActivity) AppStart.open(setup);
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = UpdateProfileFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (ContactBinding) field.get(fragment);
    }

    /** Answers the picker the screen started last, as the picker returns its choice (result code 2). */
    private Intent answer(Intent result) {
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, 2, result);
        shadowOf(app).getNextStartedActivity();
        return picker.intent;
    }

    @Test
    public void savedProfileIsStoredAndHomeOpens() throws Exception {
        LoginResponse session = signedIn("pia@example.org", "snow1234");
        ContactBinding binding = open(session);
        android.widget.EditText firstName = (android.widget.EditText) Screens.withText(binding.getRoot(), "Pia");
        firstName.setText("Piadora");
        binding.addressInput.setText("Powder");
        binding.nameInput.setText("Rides the north face");
        binding.sectionOne.performClick();
        CountryModel canada = new CountryModel();
        canada.setId("2");
        canada.setName("Canada");
        assertEquals(CountrySelectionActivity.class.getName(), answer(new Intent().putExtra("COUNTRY_MODEL_KEY", canada)).getComponent().getClassName());
        binding.emailInput.performClick();
        City whistler = new Gson().fromJson("{\"cityId\":\"202\",\"name\":\"Whistler\",\"stateName\":\"British Columbia\",\"countryId\":\"2\"}", City.class);
        Intent cityPicker = answer(new Intent().putExtra("CITY_MODEL_KEY", whistler));
        assertEquals(CitySelectionActivity.class.getName(), cityPicker.getComponent().getClassName());
        assertEquals("2", cityPicker.getStringExtra("COUNTRY_ID"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        binding.phoneInput.performClick();
        Intent gallery = answer(new Intent().putExtra("PROFILE_PIC_KEY", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertEquals(GalleryImageActivity.class.getName(), gallery.getComponent().getClassName());
        Screens.tap(binding.getRoot(), app.getString(R.string.save_label));

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        User stored = BackendStub.backend().users().get(session.getUser().getId());
        assertEquals("Piadora", stored.firstName); // as typed in the first-name field
        assertEquals("Powder", stored.lastName);
        assertEquals("Rides the north face", stored.bio);
        assertEquals("2", stored.countryId);
        assertEquals("202", stored.cityId);
        assertFalse(stored.profileImageFileId.isEmpty());
    }

    /** The form's first-name rule: with the first name cleared, Save is off and the profile keeps its name. */
    @Test
    public void clearedFirstNameTurnsSaveOff() throws Exception {
        LoginResponse session = signedIn("pia@example.org", "snow1234");
        ContactBinding binding = open(session);
        View save = Screens.withText(binding.getRoot(), app.getString(R.string.save_label));
        Screens.layOut(save);
        assertTrue(save.isEnabled());
        android.widget.EditText firstName = (android.widget.EditText) Screens.withText(binding.getRoot(), "Pia");
        firstName.setText("");
        binding.executePendingBindings();
        assertFalse(save.isEnabled());
        assertEquals(app.getString(R.string.first_name_hint), firstName.getHint().toString());

        firstName.setText("Pia Lou");
        binding.executePendingBindings();
        Screens.tap(save);
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pia Lou", BackendStub.backend().users().get(session.getUser().getId()).firstName);
    }
}
