package com.velverix.app.views.metadata;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.core.data.network.api.metadata.model.city.City;
import network.proxy.metadata.country.model.CountryModel;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A15: pick a country, then a city of it, as the edit-profile screen opens the pickers. */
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
        BackendStub.shutdown();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) findFirst(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row whose text ends with the given name. */
    private static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (containsText(row, name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().endsWith(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickCountryThenCity() throws Exception {
        SignedIn.session(app, SignedIn.account(app, "cam@example.org", "Cam"));

        Activity countries = AppStart.open(new Intent(app, CountrySelectionActivity.class));
        RecyclerView countryList = list(countries);
        Await.until(() -> countryList.getAdapter() != null && countryList.getAdapter().getItemCount() > 0);
        layOut(countryList);
        tapRow(countryList, "Canada");
        assertTrue(countries.isFinishing());
        assertEquals(2, shadowOf(countries).getResultCode());
        CountryModel country = (CountryModel) shadowOf(countries).getResultIntent().getSerializableExtra("COUNTRY_MODEL_KEY");
        assertEquals("Canada", country.getName());

        Intent cityIntent = new Intent(app, CitySelectionActivity.class).putExtra("COUNTRY_ID", country.getId());
        Activity cities = AppStart.open(cityIntent);
        RecyclerView cityList = list(cities);
        Await.until(() -> cityList.getAdapter() != null && cityList.getAdapter().getItemCount() > 0);
        layOut(cityList);
        tapRow(cityList, "Whistler");
        assertTrue(cities.isFinishing());
        assertEquals(2, shadowOf(cities).getResultCode());
        City city = (City) shadowOf(cities).getResultIntent().getSerializableExtra("CITY_MODEL_KEY");
        assertEquals("Whistler", city.getName());
    }

    /** The toolbar's text filters the loaded countries by prefix; no match shows the empty state. */
    @Test
    public void searchFiltersCountriesByPrefix() throws Exception {
        SignedIn.session(app, SignedIn.account(app, "cam@example.org", "Cam"));
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity)
                AppStart.open(new Intent(app, CountrySelectionActivity.class));
        RecyclerView countryList = list(activity);
        Await.until(() -> countryList.getAdapter() != null && countryList.getAdapter().getItemCount() == 5);
        CountryFragment fragment = (CountryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field field = CountryFragment.class.getDeclaredField("viewModel");
        field.setAccessible(true);
        com.velverix.app.location.CountrySearchViewModel viewModel = (com.velverix.app.location.CountrySearchViewModel) field.get(fragment);

        fragment.onToolbarTextChanged(android.text.Editable.Factory.getInstance().newEditable("un"));
        assertEquals(2, countryList.getAdapter().getItemCount());
        assertTrue(!viewModel.isEmpty());
        fragment.onToolbarTextChanged(android.text.Editable.Factory.getInstance().newEditable("Zz"));
        assertEquals(0, countryList.getAdapter().getItemCount());
        assertTrue(viewModel.isEmpty());
        fragment.onToolbarTextChanged(android.text.Editable.Factory.getInstance().newEditable(""));
        assertEquals(5, countryList.getAdapter().getItemCount());
    }
}
