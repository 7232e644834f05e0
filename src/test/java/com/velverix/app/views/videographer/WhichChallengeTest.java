/*
 * Checks the challenge picker that follows a video post, driving it end to end against a stub
 * backend. Each test signs in, creates challenges through the API proxy, reads back the joined
 * list and opens the picker once per case through the pick helper. The helper waits for the
 * picker's fragment and rows, taps the named row and then Post. The test then reads either the
 * picker's result intent or the activity it starts. Setup and teardown boot the device, start the
 * backend and sign out, so every test begins from empty stores.
 */
package com.velverix.app.views.videographer;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.CardListBinding4;
import com.velverix.app.binding.ConfirmDialogBinding;
import com.velverix.app.binding.ToolbarLayoutBinding;
import com.velverix.app.views.commonscreens.error.ffchallenge.FaceToFaceVideoSubmitScreenActivity;
import com.velverix.app.views.commonscreens.error.ffchallenge.FfVideoSubmitFragment;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeDetails;
import app.challenge.model.ChallengePage;
import app.challenge.model.LatLng2;
import app.challenge.model.request.ChallengeLocationBody;
import app.challenge.model.request.CreateChallengeBody;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checks of the challenge picker after a profile post: a virtual challenge takes the
 * video as it is; a face-to-face one only where the video was shot, else the face-to-face screen,
 * whose confirmation submits it to that challenge all the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WhichChallengeTest {
    /**
     * One day in milliseconds, as a long: 24 * 60 * 60 * 1000 = 86,400,000. Because it is long, 30
     * * DAY (2,592,000,000) does not overflow int arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Boots the device first, then starts the stub and points the app at it, so the app's
        // network calls reach the stub and not a real host.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        // Sign-out runs before shutdown, while the stub is still up.
        BackendStub.shutdown();
    }

    /**
     * Creates one challenge for the signed-in athlete that runs from now for thirty days, with
     * sport "1" and no participants. A null location is passed through unchanged, as the virtual
     * challenge does.
     */
    private void create(String name, String type, ChallengeLocationBody location) {
        CreateChallengeBody body = new CreateChallengeBody();
        body.setChallengeName(name);
        body.setChallengeType(type);
        body.setSportId("1");
        long now = System.currentTimeMillis();
        body.setStartDate(now);
        body.setEndDate(now + 30 * DAY);
        body.setParticipants(new ArrayList<>());
        body.setLocation(location);
        // The created details are not read. The answer is only used so that ok() is called on it
        // before the test goes on.
        Athletes.Answer<ChallengeDetails> created = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().startChallenge(app, created, body);
        created.ok();
    }

    /** Opens the picker as AddVideoDetailsFragment.openWhichChallenge does, picks the named challenge and taps Post. */
    private FragmentActivity pick(ArrayList<Challenge> active, String lat, String lng, String name) throws Exception {
        // Builds the shot location from JSON with the numbers spliced in unquoted, so lat and lng
        // must be valid JSON numbers. For example "21.66" and "-158.05" give
        // {"lat":21.66,"lng":-158.05}.
        LatLng2 shotAt = new Gson().fromJson("{\"lat\":" + lat + ",\"lng\":" + lng + "}", LatLng2.class);
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, WhichChallengeActivity.class)
                .putExtra("UPLOAD_VIDEO_FLOW_ID", 1)
                .putExtra("UPLOAD_VIDEO_LOCATION_DATA", shotAt)
                .putExtra("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA", active));
        AtomicReference<ToolbarLayoutBinding> picker = new AtomicReference<>();
        // Polls the fragment list until the challenge selection fragment has a view, then takes
        // its data binding as the picker.
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChallengeSelectionFragment && f.getView() != null) {
                    picker.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return picker.get() != null;
        });
        RecyclerView rows = picker.get().recyclerView;
        // Waits until the adapter holds exactly one row per active challenge, so every row index
        // below has a row.
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == active.size());
        // Lays the window out so the rows exist as children. getChildAt(i) assumes row i is child
        // i, which holds while all rows fit the configured screen.
        Screens.layOut(screen.getWindow().getDecorView());
        for (int i = 0; i < active.size(); i++) {
            // Taps every row whose name matches. With duplicate names, each of them is tapped.
            if (active.get(i).getChallengeName().equals(name)) {
                CardListBinding4 row = DataBindingUtil.getBinding(rows.getChildAt(i));
                Screens.tap(row.containerLayout);
            }
        }
        // Empties the queue of started activities, so after Post the caller sees only what the
        // Post tap started.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(picker.get().actionButton);
        return screen;
    }

    @Test
    public void virtualTakesTheVideoFaceToFaceOnlyWhereItWasShot() throws Exception {
        Athletes.logIn(app, "ben@example.org", "Ben");
        // "V" with no location is the virtual challenge. "FF" with the beach coordinates is the
        // face-to-face one.
        create("Anywhere Cup", "V", null);
        ChallengeLocationBody beach = new ChallengeLocationBody();
        beach.setLocationName("Pipeline, Oahu");
        beach.setLatitude(21.66);
        beach.setLongitude(-158.05);
        create("Pipeline Duel", "FF", beach);
        Athletes.Answer<ChallengePage> mine = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getJoinedChallenges(app, mine, "", "10", "0");
        ArrayList<Challenge> active = mine.ok().getData();
        // Both created challenges must come back as joined; pick relies on this list for its row
        // count.
        assertEquals(2, active.size());

        // Shot at 0,0, far from any challenge, the virtual challenge is still taken. The picker
        // finishes with the add-details location flag set.
        FragmentActivity virtual = pick(active, "0", "0", "Anywhere Cup");
        assertTrue(virtual.isFinishing());
        Intent taken = shadowOf(virtual).getResultIntent();
        assertTrue(taken.getBooleanExtra("WHICH_CHALLENGE_SCREEN_POST_WITH_ADD_DETAILS_SCREEN_LOCATION_DATA", false));
        assertEquals("Anywhere Cup", ((Challenge) taken.getSerializableExtra("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA")).getChallengeName());

        // Shot at exactly the challenge's coordinates, the face-to-face pick finishes with the
        // selected-challenge location flag.
        FragmentActivity there = pick(active, "21.66", "-158.05", "Pipeline Duel");
        assertTrue(there.isFinishing());
        Intent atBeach = shadowOf(there).getResultIntent();
        assertTrue(atBeach.getBooleanExtra("WHICH_CHALLENGE_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA", false));
        assertEquals("Pipeline Duel", ((Challenge) atBeach.getSerializableExtra("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA")).getChallengeName());

        // Shot at 34.0,-118.5, well away from 21.66,-158.05, the picker does not finish. Instead
        // it starts the face-to-face screen, once and nothing more.
        FragmentActivity elsewhere = pick(active, "34.0", "-118.5", "Pipeline Duel");
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceToFaceVideoSubmitScreenActivity.class.getName(), check.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!elsewhere.isFinishing());

        // The face-to-face screen asks to submit anyway (or not now); submitting hands the challenge back to the picker.
        FragmentActivity faceToFace = (FragmentActivity) AppStart.open(check);
        AtomicReference<ConfirmDialogBinding> ask = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : faceToFace.getSupportFragmentManager().getFragments()) {
                if (f instanceof FfVideoSubmitFragment && f.getView() != null) {
                    ask.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return ask.get() != null;
        });
        Screens.layOut(faceToFace.getWindow().getDecorView());
        // The dialog shows the submit, not-now and title strings from resources.
        assertEquals(app.getString(R.string.challenge_video_upload_submit_screen_postive_label), ask.get().confirmButton.getText().toString());
        assertEquals(app.getString(R.string.challenge_video_upload_submit_screen_negative_label), ask.get().cancelButton.getText().toString());
        assertEquals(app.getString(R.string.challenge_video_upload_submit_screen_title), ask.get().titleText.getText().toString());
        // Confirming finishes the face-to-face screen with its own flag and the same challenge.
        // That result is what the picker receives.
        Screens.tap(ask.get().confirmButton);
        assertTrue(faceToFace.isFinishing());
        Intent submit = shadowOf(faceToFace).getResultIntent();
        assertTrue(submit.getBooleanExtra("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA", false));
        assertEquals("Pipeline Duel", ((Challenge) submit.getSerializableExtra("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA")).getChallengeName());
    }
}
