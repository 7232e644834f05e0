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

import com.velverix.app.binding.PhotoOverlayBinding;

import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A10: a picture picked in the gallery (IMAGE_URI) is framed and returned as the new profile photo. */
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

        Activity activity = AppStart.open(new Intent(app, SetNewPhotoActivity.class).putExtra("IMAGE_URI", picture.getPath()));
        Field field = SetNewPhotoActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        PhotoOverlayBinding binding = (PhotoOverlayBinding) field.get(activity);
        binding.btnChooseFromLibrary.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Bitmap framed = shadowOf(activity).getResultIntent().getParcelableExtra("PROFILE_PIC_KEY");
        assertNotNull(framed);
        assertTrue(Math.max(framed.getWidth(), framed.getHeight()) <= 200);
    }
}
