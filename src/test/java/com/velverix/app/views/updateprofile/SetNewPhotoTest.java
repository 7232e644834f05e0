/*
 * Checks the profile-photo path from the profile editor. A blue 400x300 picture is seeded for the
 * gallery, the editor opens with the signed-in user's profile, the photo button and picker are
 * driven, and Save is tapped. After the editor finishes, the image stored under the user's new
 * profile file id is loaded and checked for size, shape and colour. Setup and teardown boot the
 * device and start and stop the backend stub around the test.
 */
package com.velverix.app.views.updateprofile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's profile-photo button opens the gallery; a tapped picture is framed (SetNewPhotoActivity) and saved as the new profile photo. */
@RunWith(RobolectricTestRunner.class)
public class SetNewPhotoTest {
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
    public void framedPhotoIsSaved() throws Exception {
        LoginResponse me = SignedIn.as(app, "bea@example.org", "Bea");
        // Copies the user's account type into preferences under ACCOUNT_TYPE before the editor
        // opens.
        DbPreferences.Companion.getInstance().putString(app, "ACCOUNT_TYPE", me.getUser().getAccountType());
        // The source is 400x300, wider than tall, so the square check below shows the stored photo
        // was framed and not just copied.
        Pickers.picture(app, "beach.png", 400, 300, Color.BLUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity editor = (FragmentActivity) AppStart.open(new Intent(app, EditProfileActivity.class).putExtra("USER_MODEL", me.getUser()));
        View form = editor.getWindow().getDecorView();
        Screens.tap(form, app.getString(R.string.profile_pic_instruction)); // the profile-photo button
        Intent gallery = Pickers.photo(editor, R.string.set_new_photo);
        // 0 is the default when the extra is absent, so a missing flag fails as well as a
        // different value.
        assertEquals(1, gallery.getIntExtra("GALLERY_FLOW_KEY", 0)); // the profile-photo flow, framed by SetNewPhotoActivity
        Screens.tap(form, app.getString(R.string.save_label));

        // Waits for the editor to finish before reading the stored photo.
        Await.until(editor::isFinishing);
        User user = BackendStub.backend().users().get(me.getUser().getId());
        Bitmap saved = Pickers.stored(user.profileImageFileId);
        // From a 400x300 source, the result may be at most 200 on its longest side.
        assertTrue(Math.max(saved.getWidth(), saved.getHeight()) <= 200); // framed and scaled down
        assertEquals(saved.getWidth(), saved.getHeight()); // the frame is square, as the photo is shown
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Thresholds of 240 and 16 leave room for lossy colour drift while still requiring blue at
        // the centre.
        assertTrue(Color.blue(middle) > 240 && Color.red(middle) < 16 && Color.green(middle) < 16); // the blue picture, stored as JPEG
    }
}
