package com.velverix.app.views.updateprofile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.shadows.ShadowActivity;

import com.velverix.app.binding.PhotoOverlayBinding;
import com.velverix.app.views.gallery.image.GalleryImageActivity;
import com.velverix.app.views.gallery.image.GalleryImageFragment;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A10: a picture tapped in the profile-photo gallery is framed (SetNewPhotoActivity) and returned as the new profile photo. */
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
        BackendStub.shutdown();
    }

    @Test
    public void confirmedPhotoIsReturned() throws Exception {
        File picture = new File(app.getCacheDir(), "beach.png");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        FragmentActivity gallery = (FragmentActivity) AppStart.open(new Intent(app, GalleryImageActivity.class).putExtra("GALLERY_FLOW_KEY", 1));
        GalleryImageFragment images = (GalleryImageFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        images.onImageClicked(picture.getPath());
        ShadowActivity.IntentForResult framing = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(SetNewPhotoActivity.class.getName(), framing.intent.getComponent().getClassName());

        Activity activity = AppStart.open(framing.intent);
        Field field = SetNewPhotoActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        PhotoOverlayBinding binding = (PhotoOverlayBinding) field.get(activity);
        binding.btnChooseFromLibrary.performClick();
        assertTrue(activity.isFinishing());
        shadowOf(gallery).receiveResult(framing.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        assertTrue(gallery.isFinishing());
        assertEquals(2, shadowOf(gallery).getResultCode());
        Bitmap framed = shadowOf(gallery).getResultIntent().getParcelableExtra("PROFILE_PIC_KEY");
        assertNotNull(framed);
        assertTrue(Math.max(framed.getWidth(), framed.getHeight()) <= 200);
    }
}
