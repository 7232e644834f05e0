package com.velverix.app.views.editprofile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.model.response.LoginResponse;
import com.velverix.app.R;
import com.velverix.app.binding.ProfileEditBinding3;
import com.velverix.app.editprofile.EditProfileViewModel;
import com.velverix.app.views.metadata.CountrySelectionActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A11: edit my profile (photos, cover, country) from the my-profile tab (EditProfileActivity, USER_MODEL). */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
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
        LoginResponse response = SignedIn.session(app, SignedIn.account(app, email, "Eve", "Edit", password));
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", response.getUser().getAccountType());
        UsersDatabase.saveUser(app, response);
        return response;
    }

    /** Answers the gallery the screen opened last with a picture, as the gallery returns it. */
    private void pick(FragmentActivity activity, int width, int height) {
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Intent picked = new Intent().putExtra("PROFILE_PIC_KEY", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(gallery.intent, 2, picked);
    }

    /** The picture the storage host serves under images/<id>. */
    private static Bitmap stored(String id) throws Exception {
        String url = BackendStub.storageUrl() + "o/images%2F" + id + "?alt=media";
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            byte[] bytes = r.body().bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    @Test
    public void newPhotosAndCountryAreSaved() throws Exception {
        LoginResponse session = signedIn("eve@example.org", "surf1234");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = (FragmentActivity) AppStart.open(
                new Intent(app, EditProfileActivity.class).putExtra("USER_MODEL", session.getUser()));
        View form = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        Screens.tap(form, app.getString(R.string.cover_pic_instruction)); // the photo button (the code words it with the cover instruction)
        pick(activity, 120, 120);
        Screens.tap(form, app.getString(R.string.change_cover_photo_label));
        pick(activity, 300, 100);
        Screens.tap(Screens.withText(form, app.getString(R.string.country_hint)));
        ShadowActivity.IntentForResult countryPicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CountrySelectionActivity.class.getName(), countryPicker.intent.getComponent().getClassName());
        FragmentActivity countries = (FragmentActivity) AppStart.open(countryPicker.intent);
        Await.until(() -> Screens.withText(countries.getWindow().getDecorView(), "Canada") != null);
        Screens.tap(countries.getWindow().getDecorView(), "Canada");
        assertTrue(countries.isFinishing());
        shadowOf(activity).receiveResult(countryPicker.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View country = Screens.withText(form, "Canada"); // the country's name, not its id
        assertNotNull(country);
        assertTrue(country instanceof android.widget.EditText);
        Screens.tap(form, app.getString(R.string.save_label));

        Await.until(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        User user = BackendStub.backend().users().get(session.getUser().getId());
        assertEquals(120, stored(user.profileImageFileId).getWidth());
        assertEquals(300, stored(user.coverImageFileId).getWidth());
        assertEquals("2", user.countryId);
    }

    /** The editor's checks: a personal account needs a last name, a brand account a well-formed website; nothing is sent otherwise. */
    @Test
    public void missingLastNameOrBadWebsiteIsFlaggedAndNotSent() throws Exception {
        LoginResponse session = signedIn("ivy@example.org", "surf1234");
        String[][] cases = {{"A", "lastName"}, {"B", "website"}};
        for (String[] c : cases) {
            DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", c[0]);
            FragmentActivity activity = (FragmentActivity) AppStart.open(
                    new Intent(app, EditProfileActivity.class).putExtra("USER_MODEL", session.getUser()));
            Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
            Field bindingField = EditProfileFragment.class.getDeclaredField("binding");
            bindingField.setAccessible(true);
            ProfileEditBinding3 binding = (ProfileEditBinding3) bindingField.get(fragment);
            Field presenterField = EditProfileFragment.class.getDeclaredField("presenter");
            presenterField.setAccessible(true);
            EditProfileViewModel model = (EditProfileViewModel) presenterField.get(fragment);
            if (c[1].equals("lastName")) {
                binding.zipInput.setText("");
            } else {
                binding.phoneInput.setText("not a site");
            }
            binding.submitButton.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(c[1], model.getNameError());
            assertFalse(c[1], activity.isFinishing());
        }
        User user = BackendStub.backend().users().get(session.getUser().getId());
        assertEquals("Edit", user.lastName);
        assertEquals("", user.website);
    }
}
