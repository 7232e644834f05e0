package com.velverix.app.views.upload;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.google.gson.JsonObject;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.ToolbarListBinding4;

import app.challenge.model.PlacePrediction2;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job V7: set the video's location from the details form, through VideoLocationActivity's places look-up. */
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

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void pickedPlaceIsTheLocationOfThePublishedVideo() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        Bundle b = new Bundle(); // the details form as SelectThumbnailFragment.openAddVideoDetails opens it
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        FragmentActivity details = (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
        AddVideoDetailsFragment form = (AddVideoDetailsFragment) details.getSupportFragmentManager().getFragments().get(0);
        ((VideoDetailsPresenter) field(form, "mSettingsFormPresenter")).onTitleActionClick(); // the location field
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(VideoLocationActivity.class.getName(), open.getComponent().getClassName());

        FragmentActivity screen = (FragmentActivity) AppStart.open(open);
        ToolbarListBinding4 picker = (ToolbarListBinding4) field(screen.getSupportFragmentManager().getFragments().get(0), "binding");
        picker.searchInput.setText("Banzai");
        RecyclerView list = picker.recyclerView;
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // Banzai Pipeline
        Await.until(() -> {
            picker.submitButton.performClick(); // enabled once the place's details and time zone are in
            return screen.isFinishing();
        });
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        PlacePrediction2 place = (PlacePrediction2) result.getSerializableExtra("LOCATION_ADDRESS_KEY");
        assertEquals("Banzai Pipeline", place.getStructuredFormatting().getMainText());
        assertEquals("Haleiwa", result.getStringExtra("LOCATION_SHORT_NAME"));

        shadowOf(details).receiveResult(open, 2, result);
        SettingsFormBinding fields = (SettingsFormBinding) field(form, "fragmentAddVideoDetailsBinding");
        fields.etTitle.setText("Big wave");
        ((SportsAdapter.SportViewHolder) fields.rvSports.findViewHolderForAdapterPosition(0))
                .getBinding().containerLayout.performClick();
        testsupport.VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        fields.btnPrimary.performClick();
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        JsonObject location = videos.videos().get(0).location;
        assertTrue(location.get("locationName").getAsString().startsWith("Banzai Pipeline"));
        assertEquals("Pacific/Honolulu", location.get("timezone").getAsString());
        assertEquals("US", location.get("countryCode").getAsString());
        assertEquals(21.665, location.get("latitude").getAsDouble(), 0.001);
    }
}
