package com.velverix.app.views.upload;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.binding.ToolbarListBinding4;
import com.velverix.app.views.video.RecordVideoTest;

import app.challenge.model.PlacePrediction2;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V7: set the video's location on VideoLocationActivity through the places look-up. */
@RunWith(RobolectricTestRunner.class)
public class VideoLocationTest {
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
    public void pickedPlaceGoesBackToTheDetailsForm() throws Exception {
        RecordVideoTest.signedIn(app, "ada@example.org");
        // as AddVideoDetailsFragment.openLocationPicker for a new video (no place yet)
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, VideoLocationActivity.class));
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        ToolbarListBinding4 form = (ToolbarListBinding4) f.get(fragment);

        form.searchInput.setText("Banzai");
        RecyclerView list = form.recyclerView;
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Banzai Pipeline
        Await.until(() -> {
            form.submitButton.performClick();
            return screen.isFinishing();
        });

        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        PlacePrediction2 place = (PlacePrediction2) result.getSerializableExtra("LOCATION_ADDRESS_KEY");
        assertEquals("Banzai Pipeline", place.getStructuredFormatting().getMainText());
        assertEquals("Pacific/Honolulu", result.getStringExtra("TIMEZONE_ID_KEY"));
        assertEquals("US", result.getStringExtra("COUNTRY_CODE_KEY"));
        assertEquals("Haleiwa", result.getStringExtra("LOCATION_SHORT_NAME"));
        assertTrue(result.hasExtra("LATLONG_KEY"));
    }
}
