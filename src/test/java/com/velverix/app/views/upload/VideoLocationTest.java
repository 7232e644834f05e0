/*
 * Runs the upload details form's location picker end to end against a stub backend, and checks
 * that the place picked there is stored on the published video. The test taps the form's location
 * picker, then opens the recorded picker intent itself. It types a query offline and then online,
 * picks a row, and taps submit until the picker finishes. Robolectric does not pass the picker's
 * result back, so the test hands it to the form, fills in the rest and publishes. It then reads
 * the location fields the stub kept for the video. Setup boots the device and starts the stub
 * before any screen opens, and teardown closes every activity before stopping the stub.
 */
package com.velverix.app.views.upload;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.ToolbarListBinding4;

import app.challenge.model.PlacePrediction2;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Set the video's location from the details form, through VideoLocationActivity's places look-up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class VideoLocationTest {
    /**
     * The application Robolectric provides for this test; every helper gets it, so they all act on
     * the same process state.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        // This comes after start(), so the app is pointed at a stub that is already running.
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        // The backend stops only after every activity is closed, so no screen is still calling it.
        BackendStub.shutdown();
    }


    @Test
    public void pickedPlaceIsTheLocationOfThePublishedVideo() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        // VideoFlow.details returns the details-form activity, already open for the signed-in
        // user.
        FragmentActivity details = VideoFlow.details(app);
        SettingsFormBinding form = Screens.findBinding(details.getWindow().getDecorView(), SettingsFormBinding.class);
        Screens.tap(form.ivTitleAction); // the location field's picker
        // Robolectric records an activity started for result instead of launching it, so the test
        // reads the intent here and opens the picker itself.
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(VideoLocationActivity.class.getName(), open.getComponent().getClassName());

        FragmentActivity screen = (FragmentActivity) AppStart.open(open);
        ToolbarListBinding4 picker = Screens.findBinding(screen.getWindow().getDecorView(), ToolbarListBinding4.class);
        // Keeps the current network so it can be put back after the offline typing.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // typed while offline: no places are listed yet
        picker.searchInput.setText("Banzai");
        Screens.tap(picker.icon); // the clear icon empties the field
        assertEquals("", picker.searchInput.getText().toString());
        // Back online, the same query is typed again, and the row tapped next depends on the
        // places it lists.
        shadowOf(cm).setActiveNetworkInfo(online);
        picker.searchInput.setText("Banzai");
        RecyclerView list = picker.recyclerView;
        // Screens.row finds the list row whose text is the place name, and the tap picks that
        // place.
        Screens.tap(Screens.row(list, "Banzai Pipeline"));
        Await.until(picker.submitButton::isEnabled); // once the place is picked
        Await.until(() -> { // a tap before the place's time zone is in does nothing, so the user taps again
            Screens.tap(picker.submitButton);
            return screen.isFinishing();
        });
        // The picker finishes with result code 2, and that code and intent are later handed
        // unchanged to the form.
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The picked place comes back as a serialized PlacePrediction2 under this key, and its
        // short name comes back as a separate string extra.
        PlacePrediction2 place = (PlacePrediction2) result.getSerializableExtra("LOCATION_ADDRESS_KEY");
        assertEquals("Banzai Pipeline", place.getStructuredFormatting().getMainText());
        assertEquals("Haleiwa", result.getStringExtra("LOCATION_SHORT_NAME"));

        // The picker's result reaches the form only through this call, made with the same request
        // intent the form started.
        shadowOf(details).receiveResult(open, 2, result);
        // startsWith accepts any text the field shows after the place name.
        Await.until(() -> form.tvLocation.getText().toString().startsWith("Banzai Pipeline"));
        AddVideoDetailsTest.describe(form, "Big wave");
        VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        Screens.tap(form.btnPrimary);
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        JsonObject location = videos.videos().get(0).location;
        // The latitude is compared within 0.001, so any stored value from 21.664 to 21.666 passes.
        assertTrue(location.get("locationName").getAsString().startsWith("Banzai Pipeline"));
        // This is the time zone the picker waited for before its submit would finish the screen.
        assertEquals("Pacific/Honolulu", location.get("timezone").getAsString());
        assertEquals("US", location.get("countryCode").getAsString());
        assertEquals(21.665, location.get("latitude").getAsDouble(), 0.001);
    }
}
