/*
 * Tests country and city selection on Robolectric against a stub backend started before each test
 * and shut down after it. The first test signs in and stores the account type, then opens the
 * profile editor with the user. It picks a country and then a city of it through
 * testsupport.Pickers, saves, and checks the ids on the stub's user. The second test opens the
 * country picker alone and drives its search field, checking row counts and the empty-state label.
 */
package com.velverix.app.views.metadata;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.views.editprofile.EditProfileActivity;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Pickers;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pick a country, then a city of it, from the profile editor's country and city fields. */
@RunWith(RobolectricTestRunner.class)
public class CountryCityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    @Test
    public void pickCountryThenCity() throws Exception {
        LoginResponse me = SignedIn.as(app, "cam@example.org", "Cam");
        // ACCOUNT_TYPE is copied from the signed-in user into preferences before the editor opens.
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", me.getUser().getAccountType());
        FragmentActivity editor = (FragmentActivity) AppStart.open(new Intent(app, EditProfileActivity.class).putExtra("USER_MODEL", me.getUser()));
        View form = editor.getWindow().getDecorView();
        // The fields are found by their hint text and touched; pickRow then picks the named row in
        // the picker activity the editor started.
        Screens.touch(Screens.withText(form, app.getString(R.string.country_hint)));
        Pickers.pickRow(editor, CountrySelectionActivity.class, "Canada");
        assertTrue(Screens.withText(form, "Canada") instanceof EditText); // the country's name, not its id
        Screens.touch(Screens.withText(form, app.getString(R.string.city_hint)));
        // The city picker's intent must carry the chosen country's id as COUNTRY_ID, which ties
        // the city list to the picked country.
        assertEquals("2", Pickers.pickRow(editor, CitySelectionActivity.class, "Whistler").getStringExtra("COUNTRY_ID"));
        Screens.tap(form, app.getString(R.string.save_label));

        // The stub user is read only once the editor is finishing after the save.
        Await.until(editor::isFinishing);
        User user = BackendStub.backend().users().get(me.getUser().getId());
        assertEquals("2", user.countryId);
        assertEquals("202", user.cityId);
    }

    /** The picker's search field filters the loaded countries by prefix; no match shows the empty state. */
    @Test
    public void searchFiltersCountriesByPrefix() throws Exception {
        SignedIn.as(app, "cam@example.org", "Cam");
        Activity countries = AppStart.open(new Intent(app, CountrySelectionActivity.class)); // as the editor opens it
        View screen = countries.getWindow().getDecorView();
        RecyclerView list = Screens.findList(screen, CountryAdapter.class);
        // The picker is expected to load five countries; the count is polled because the list may
        // fill after the screen opens.
        Await.until(() -> list.getAdapter().getItemCount() == 5);
        EditText search = (EditText) Screens.withText(screen, app.getString(R.string.search_for_a_country_hint));
        String noMatch = app.getString(R.string.no_location_matching_label);

        // Prefix "un" is expected to match two of the five. Each setText is followed by a layout
        // pass, because filtered rows attach only on layout and getChildCount counts attached
        // rows.
        search.setText("un");
        Screens.layOut(list);
        assertEquals(2, list.getChildCount());
        assertNull(Screens.withText(screen, noMatch));
        search.setText("Zz");
        Screens.layOut(list);
        assertEquals(0, list.getChildCount());
        assertNotNull(Screens.withText(screen, noMatch));
        // Clearing the search brings back all five. Here the adapter's item count is read rather
        // than the attached children.
        search.setText("");
        Screens.layOut(list);
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
