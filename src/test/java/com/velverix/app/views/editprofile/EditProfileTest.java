package com.velverix.app.views.editprofile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import com.velverix.app.R;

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

/** Edit my profile (last name, bio, cover photo) in the editor the my-profile tab opens (EditProfileActivity, USER_MODEL). */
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
        AppStart.closeAll();
        BackendStub.shutdown();
    }

    /** The editor as the my-profile tab opens it, for a signed-in user (session, account type and user stored as the login screen stores them). */
    private FragmentActivity editor(LoginResponse me) throws Exception {
        return (FragmentActivity) AppStart.open(new Intent(app, EditProfileActivity.class).putExtra("USER_MODEL", me.getUser()));
    }

    @Test
    public void editedDetailsAndCoverAreSaved() throws Exception {
        LoginResponse me = SignedIn.as(app, "eve@example.org", "Eve");
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", me.getUser().getAccountType());
        Pickers.picture(app, "reef.png", 600, 200, Color.GREEN);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me.getUser().setProfileImageFileId("avatar-eve"); // a user with a profile photo
        FragmentActivity activity = editor(me);
        View form = activity.getWindow().getDecorView();
        assertNotNull(Screens.withText(form, "Tap to change your profile photo")); // the photo button, worded as the cover's
        ((EditText) Screens.withText(form, "Test")).setText("Tide"); // the last name
        ((EditText) Screens.withText(form, app.getString(R.string.bio_hint))).setText("Surfs the reef at dawn");
        Screens.tap(form, app.getString(R.string.change_cover_photo_label));
        Pickers.photo(activity, R.string.use_this_picture);
        Screens.tap(form, app.getString(R.string.save_label));

        Await.until(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode()); // the profile tab reloads on it
        User user = BackendStub.backend().users().get(me.getUser().getId());
        assertEquals("Tide", user.lastName);
        assertEquals("Surfs the reef at dawn", user.bio);
        Bitmap cover = Pickers.stored(user.coverImageFileId);
        assertEquals(500, cover.getWidth()); // framed at the cover size (the host draws no shader, so not its colours)
        View shown = activity.findViewById(R.id.img_custom_thumbnail); // the editor's cover, whose shape the frame has
        assertEquals(500.0 * shown.getHeight() / shown.getWidth(), cover.getHeight(), 1.0);
    }

    /** A brand account that picks a new profile photo keeps the brand checks: it saves without a last name. */
    @Test
    public void brandAccountWithNewPhotoSavesWithoutLastName() throws Exception {
        LoginResponse me = SignedIn.as(app, "bo@example.org", "Bo");
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", "B");
        Pickers.picture(app, "logo.png", 300, 300, Color.BLUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = editor(me);
        View form = activity.getWindow().getDecorView();
        ((EditText) Screens.withText(form, "Test")).setText("");
        Screens.tap(form, app.getString(R.string.profile_pic_instruction));
        Pickers.photo(activity, R.string.set_new_photo);
        Screens.tap(form, app.getString(R.string.save_label));

        Await.until(activity::isFinishing);
        assertEquals("", BackendStub.backend().users().get(me.getUser().getId()).lastName);
    }

    /** The editor's checks: a personal account needs a last name, a brand account a well-formed website; the field is marked and nothing is sent otherwise. */
    @Test
    public void missingLastNameOrBadWebsiteIsFlaggedAndNotSent() throws Exception {
        LoginResponse me = SignedIn.as(app, "ivy@example.org", "Ivy");
        String[][] cases = {{"A", "lastName"}, {"B", "website"}};
        for (String[] c : cases) {
            DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", c[0]);
            FragmentActivity activity = editor(me);
            View form = activity.getWindow().getDecorView();
            EditText field;
            if (c[1].equals("lastName")) {
                field = (EditText) Screens.withText(form, "Test");
                field.setText("");
            } else {
                field = (EditText) Screens.withText(form, app.getString(R.string.website_hint));
                field.setText("not a site");
            }
            Screens.tap(form, app.getString(R.string.save_label));
            assertEquals(c[1], R.drawable.rounded_editext_layout_error_border, shadowOf(field.getBackground()).getCreatedFromResId());
            assertFalse(c[1], activity.isFinishing());
        }
        User user = BackendStub.backend().users().get(me.getUser().getId());
        assertEquals("Test", user.lastName);
        assertEquals("", user.website);
    }
}
