/*
 * Drives the profile set-up screen under Robolectric against a local backend stub. Each test
 * creates an account, logs in through SignedIn.logIn and checks that the login hands over to
 * UpdateProfileActivity with the same user's profile before opening that screen. The tests then
 * fill or clear form fields, pick a country and a city through the picker helpers, tap Save and
 * wait for HomeActivity to start. Results are checked on the User record the stub holds, not only
 * on the screen. Every test runs between a device boot with backend start and a teardown that
 * closes opened activities and stops the backend.
 */
package com.velverix.app.views.updateprofile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.response.LoginResponse;
import app.model.response.UserProfile;
import com.velverix.app.R;
import com.velverix.app.views.home.HomeActivity;
import com.velverix.app.views.metadata.CitySelectionActivity;
import com.velverix.app.views.metadata.CountrySelectionActivity;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Pickers;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile set-up (name, bio, country and city, photo) after a login of a user without a profile photo (UpdateProfileActivity, USER_MODEL). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    /**
     * The Robolectric application used for permissions, started activities and string lookups
     * throughout the tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test in this order: device boot, backend start, then pointing the app at
     * the stub.
     */
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    /**
     * Runs after each test: activities opened through AppStart are closed before the stub shuts
     * down.
     */
    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** A returning user without a profile photo logs in on the login screen: the set-up screen it opens. */
    private FragmentActivity open(LoginResponse account) throws Exception {
        // Uses the same address and password each test registers, so the account argument must
        // have been created with these credentials; the returned Intent is the screen the login
        // would start.
        Intent setup = SignedIn.logIn(app, "pia@example.org", "snow1234");
        // Fails unless the login routes to the set-up screen.
        assertEquals(UpdateProfileActivity.class.getName(), setup.getComponent().getClassName());
        // The USER_MODEL extra must carry the registered account's user id; a profile for any
        // other user fails here.
        assertEquals(account.getUser().getId(), ((UserProfile) setup.getSerializableExtra("USER_MODEL")).getId());
        // The Intent is launched only after both checks, and the resulting activity is returned.
        return (FragmentActivity) AppStart.open(setup);
    }

    @Test
    public void savedProfileIsStoredAndHomeOpens() throws Exception {
        // Registers Pia Setup; the name fields below are found on screen by these prefilled values
        // and then overwritten.
        LoginResponse account = SignedIn.account(app, "pia@example.org", "Pia", "Setup", "snow1234");
        // Seeds a 300x300 blue picture for the photo picker to return.
        Pickers.picture(app, "north-face.png", 300, 300, Color.BLUE);
        // Storage read and write are granted before the screen opens, ahead of the photo step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity setup = open(account);
        View screen = setup.getWindow().getDecorView();
        ((EditText) Screens.withText(screen, "Pia")).setText("Piadora"); // the first name, filled in
        ((EditText) Screens.withText(screen, "Setup")).setText("Powder"); // the last name
        ((EditText) Screens.withText(screen, app.getString(R.string.bio_hint))).setText("Rides the north face");
        // Touching the country field opens CountrySelectionActivity, which pickRow answers with
        // the Canada row.
        Screens.touch(Screens.withText(screen, app.getString(R.string.country_hint)));
        Pickers.pickRow(setup, CountrySelectionActivity.class, "Canada");
        assertNotNull(Screens.withText(screen, "Canada"));
        Screens.touch(Screens.withText(screen, app.getString(R.string.city_hint)));
        // The city picker receives the chosen country's id in COUNTRY_ID, 2 for Canada; Whistler
        // then ends up stored as city 202.
        assertEquals("2", Pickers.pickRow(setup, CitySelectionActivity.class, "Whistler").getStringExtra("COUNTRY_ID"));
        Screens.tap(screen, app.getString(R.string.profile_pic_instruction));
        Pickers.photo(setup, R.string.set_new_photo);
        shadowOf(app).clearNextStartedActivities(); // the pickers the screen opened
        Screens.tap(screen, app.getString(R.string.save_label));

        // Save finishes asynchronously, so the test polls until some activity has been started.
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Reads the stub's record for this user id; every typed or picked value must have reached
        // it.
        User stored = BackendStub.backend().users().get(account.getUser().getId());
        assertEquals("Piadora", stored.firstName);
        assertEquals("Powder", stored.lastName);
        assertEquals("Rides the north face", stored.bio);
        assertEquals("2", stored.countryId);
        assertEquals("202", stored.cityId);
        // The photo is only checked to have produced a non-empty file id.
        assertFalse(stored.profileImageFileId.isEmpty());
    }

    /** A user whose profile has a city picks another country and saves: the new country is stored without the old city. */
    @Test
    public void newCountrySavedWithoutTheOldCity() throws Exception {
        LoginResponse account = SignedIn.account(app, "pia@example.org", "Pia", "Setup", "snow1234");
        // Gives the stored record a country and a city before login, so the screen opens prefilled
        // with them.
        User pia = BackendStub.backend().users().get(account.getUser().getId());
        pia.countryId = "2"; // Canada
        pia.cityId = "202"; // Whistler
        FragmentActivity setup = open(account);
        View screen = setup.getWindow().getDecorView();
        // Found by the text Canada, which appears only if the prefilled country was loaded from
        // the record.
        Screens.touch(Screens.withText(screen, "Canada"));
        Pickers.pickRow(setup, CountrySelectionActivity.class, "Australia");
        shadowOf(app).clearNextStartedActivities(); // the picker the screen opened
        Screens.tap(screen, app.getString(R.string.save_label));

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Read back through the same object pia, so these checks rely on the stub updating that
        // record in place: Australia is id 4, and the city becomes empty instead of staying 202.
        assertEquals("4", pia.countryId);
        assertEquals("", pia.cityId);
    }

    /** The form's first-name rule: with the first name cleared, Save is off and the profile keeps its name. */
    @Test
    public void clearedFirstNameTurnsSaveOff() throws Exception {
        LoginResponse account = SignedIn.account(app, "pia@example.org", "Pia", "Setup", "snow1234");
        View screen = open(account).getWindow().getDecorView();
        View save = Screens.withText(screen, app.getString(R.string.save_label));
        // The button is laid out before each isEnabled check, and again after the text changes.
        Screens.layOut(save);
        assertTrue(save.isEnabled());
        EditText firstName = (EditText) Screens.withText(screen, "Pia");
        firstName.setText("");
        Screens.layOut(save);
        // An empty first name disables Save.
        assertFalse(save.isEnabled());
        // Nothing reaches the backend while the name is empty.
        assertEquals("Pia", BackendStub.backend().users().get(account.getUser().getId()).firstName);
        // The cleared field falls back to the first-name hint.
        assertEquals(app.getString(R.string.first_name_hint), firstName.getHint().toString());

        // A name with a space is accepted: Save works and the stored first name becomes Pia Lou.
        firstName.setText("Pia Lou");
        Screens.tap(save);
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Pia Lou", BackendStub.backend().users().get(account.getUser().getId()).firstName);
    }
}
