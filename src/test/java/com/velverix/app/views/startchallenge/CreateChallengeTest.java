/*
 * Drives challenge creation against a stub backend. A signed-in user picks a sport and enters a
 * name and description, optionally adding a face-to-face place and start time. The user then
 * passes through the scoring, competitor, review and success screens, and the created challenge is
 * read back through ChallengeApiProxy. Each step starts the next screen as a new activity, so the
 * tests open each started intent with AppStart and hand results back with receiveResult. bindingOf
 * and next are package-visible helpers that poll until a fragment's binding, or a started intent
 * of the expected class, appears. A Geocoder shadow that always throws covers a map tap with no
 * address.
 */
package com.velverix.app.views.startchallenge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.maps.model.LatLng;

import com.velverix.app.binding.AccountFormBinding;
import com.velverix.app.binding.CountrySelectBinding;
import com.velverix.app.binding.EditFormToolbarBinding;
import com.velverix.app.binding.EditTextFormBinding;
import com.velverix.app.views.datetime.SelectDateTimeFragment;
import com.velverix.app.binding.ItemIconBinding;
import com.velverix.app.binding.ProfileFragmentBinding5;
import com.velverix.app.binding.SettingsBinding;
import com.velverix.app.binding.ToolbarScreenBinding;
import com.velverix.app.views.athleteandfollowers.AthleteActivity;
import com.velverix.app.views.athleteandfollowers.AthleteFragment;
import com.velverix.app.views.athleteandfollowers.SearchAthleteTest;
import com.velverix.app.views.commonscreens.success.SuccessWithPositiveButtonScreenActivity;
import com.velverix.app.views.reviewchallenge.ReviewChallengeActivity;
import com.velverix.app.views.reviewchallenge.ReviewChallengeFragment;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import challenge.proxy.ChallengeApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import stub.host.MapsStandIn;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create a challenge: name and sport (and for face to face its place and time), scoring period, competitors, review, created. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CreateChallengeTest {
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
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Polls until a fragment of the given type has a view with a binding, then returns that
     * binding. If several fragments match, the last in the list wins. B is inferred from the
     * caller's variable, so a binding of another type fails with ClassCastException where the
     * result is assigned.
     */
    static <B extends ViewDataBinding> B bindingOf(FragmentActivity screen, Class<? extends Fragment> type) {
        AtomicReference<B> found = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    // getBinding gives null for a view without a binding, which keeps the loop
                    // polling.
                    found.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Takes started intents off the application's queue until one appears, then asserts that it
     * targets the expected class. Because each call consumes an intent, a stale earlier intent
     * would be taken and fail the assertion. This is why callers clear the queue before the step
     * that starts the wanted screen.
     */
    static Intent next(Application app, Class<? extends Activity> expected) {
        AtomicReference<Intent> next = new AtomicReference<>();
        Await.until(() -> {
            next.set(shadowOf(app).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(expected.getName(), next.get().getComponent().getClassName());
        return next.get();
    }

    /** Ann signed in, with Ben among her followers (the athlete search lists her followers). */
    private void annFollowedByBen() {
        // The creator signs up, then the second account signs in and follows the creator. A final
        // sign-in switches the session back to the creator, who makes the challenge.
        String ann = Athletes.logIn(app, "ann@example.org", "Ann");
        Athletes.logIn(app, "ben@example.org", "Ben");
        SearchAthleteTest.follow(app, ann);
        Athletes.logIn(app, "ann@example.org", "Ann");
    }

    /** The steps after the first screen: scoring period, Ben picked in the athlete search, review, created. */
    private void scoringCompetitorReview() throws Exception {
        FragmentActivity scoring = (FragmentActivity) AppStart.open(next(app, ScoringClosesActivity.class));
        SettingsBinding period = bindingOf(scoring, ScoringClosesFragment.class);
        // The scoring period is submitted as the screen sets it, with no changes.
        Screens.tap(period.btnSubmit);

        FragmentActivity athletes = (FragmentActivity) AppStart.open(next(app, AthleteActivity.class));
        ToolbarScreenBinding picker = bindingOf(athletes, AthleteFragment.class);
        // The right toolbar image opens the athlete search for a result. SearchAthleteTest.pick
        // chooses the named athlete there, and its result is fed back to the athlete screen.
        Screens.tap(picker.rightImage);
        Intent search = shadowOf(athletes).getNextStartedActivityForResult().intent;
        Activity searched = SearchAthleteTest.pick(search, "Ben Rider");
        shadowOf(athletes).receiveResult(search, shadowOf(searched).getResultCode(), shadowOf(searched).getResultIntent());
        // Clears earlier intents, so next() takes the review screen started by the action button.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(picker.actionButton);

        FragmentActivity review = (FragmentActivity) AppStart.open(next(app, ReviewChallengeActivity.class));
        ProfileFragmentBinding5 summary = bindingOf(review, ReviewChallengeFragment.class);
        Screens.tap(summary.actionButton);
        // Only checks that the success screen is started; it is not opened.
        next(app, SuccessWithPositiveButtonScreenActivity.class);

    }

    @Test
    public void challengeCreatedWithThePickedCompetitor() throws Exception {
        annFollowedByBen();

        FragmentActivity start = (FragmentActivity) AppStart.open(new Intent(app, StartChallengeActivity.class));
        AccountFormBinding form = bindingOf(start, StartChallengeFragment.class);
        RecyclerView sports = form.avatarList;
        // Sport rows load asynchronously. The first row is tapped, and the assertions expect it to
        // be the sport with id 1.
        Await.until(() -> sports.getChildCount() >= 1);
        ItemIconBinding surf = DataBindingUtil.getBinding(sports.getChildAt(0));
        Screens.tap(surf.rootLayout);
        form.etName.setText("Rail Jam");
        form.phoneInput.setText("Longest grind wins");
        // Cleared so that next() in the following steps sees only intents started from Proceed
        // onward.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(form.btnProceed);

        scoringCompetitorReview();

        Athletes.Answer<ChallengePage> mine = new Athletes.Answer<>();
        // Asks for the first 10 joined challenges at offset 0. The answer is collected in mine and
        // read through ok().
        ChallengeApiProxy.getInstance().getJoinedChallenges(app, mine, "", "10", "0");
        // The new challenge is expected as the first entry.
        Challenge created = mine.ok().getData().get(0);
        assertEquals("Rail Jam", created.getChallengeName());
        assertEquals("Longest grind wins", created.getDescription());
        assertEquals(1, created.getSportId().intValue());
        // Two participants: the creator and the picked competitor.
        assertEquals(2, created.getChallengeParticipants().size());
    }

    /**
     * Waits for the dialog with the given tag to be added and to have a view, then taps the
     * date-time picker's OK button. It then waits until the dialog is removed, so the next tap
     * does not land while the dialog is still up.
     */
    private static void confirmPicker(FragmentActivity activity, String tag) {
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        Await.until(() -> picker.getView() != null);
        Screens.tap(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        Await.until(() -> !picker.isAdded());
    }

    /** A face-to-face challenge: its place from the place search, its start from the date and time pickers. */
    @Test
    @Config(shadows = MapsStandIn.class)
    public void faceToFaceChallengeAtAChosenPlaceAndTime() throws Exception {
        annFollowedByBen();

        FragmentActivity start = (FragmentActivity) AppStart.open(new Intent(app, StartChallengeActivity.class));
        AccountFormBinding form = bindingOf(start, StartChallengeFragment.class);
        RecyclerView sports = form.avatarList;
        Await.until(() -> sports.getChildCount() >= 1);
        ItemIconBinding surf = DataBindingUtil.getBinding(sports.getChildAt(0));
        Screens.tap(surf.rootLayout);
        form.etName.setText("Pipeline Duel");
        form.phoneInput.setText("Heats at dawn");
        // The face-to-face option starts the location chooser for a result.
        Screens.tap(form.layoutFaceToFace);
        Intent chooseIntent = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(ChooseLocationActivity.class.getName(), chooseIntent.getComponent().getClassName());

        FragmentActivity choose = (FragmentActivity) AppStart.open(chooseIntent);
        EditTextFormBinding where = bindingOf(choose, ChooseLocationFragment.class);
        // Tapping the location input starts the place search screen for a result.
        Screens.tap(where.locationInput);
        Intent enterIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        FragmentActivity enter = (FragmentActivity) AppStart.open(enterIntent);
        CountrySelectBinding search = bindingOf(enter, EnterLocationFragment.class);
        search.searchInput.setText("Banzai");
        RecyclerView places = search.suggestionList;
        // Waits for at least one suggestion, then lays out the window so the first row exists as a
        // child view to tap.
        Await.until(() -> places.getAdapter() != null && places.getAdapter().getItemCount() >= 1);
        Screens.layOut(enter.getWindow().getDecorView());
        Screens.tap(places.getChildAt(0)); // the first suggestion's row
        Await.until(enter::isFinishing);
        // The result code is given as 2 rather than read from the search screen, together with
        // that screen's result intent.
        shadowOf(choose).receiveResult(enterIntent, 2, shadowOf(enter).getResultIntent());

        // Submitting the place starts the date and time screen for a result.
        Screens.tap(where.submitButton);
        Intent whenIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        FragmentActivity when = (FragmentActivity) AppStart.open(whenIntent);
        EditFormToolbarBinding pickers = bindingOf(when, SelectDateTimeFragment.class);
        Screens.tap(pickers.firstInput);
        // Each input opens its picker under the tag DatePickerDialog or TimePickerDialog, and each
        // is accepted with OK.
        confirmPicker(when, "DatePickerDialog");
        Screens.tap(pickers.secondInput);
        confirmPicker(when, "TimePickerDialog");
        // Save is polled until it is enabled after both pickers are confirmed.
        Await.until(() -> pickers.saveButton.isEnabled());
        Screens.tap(pickers.saveButton);
        // Results flow back up the chain with code 2: from date and time to the chooser, which
        // then finishes, and from the chooser to the start screen.
        shadowOf(choose).receiveResult(whenIntent, 2, shadowOf(when).getResultIntent());
        assertTrue(choose.isFinishing());
        shadowOf(start).receiveResult(chooseIntent, 2, shadowOf(choose).getResultIntent());

        shadowOf(app).clearNextStartedActivities();
        Screens.tap(form.btnProceed);
        scoringCompetitorReview();

        Athletes.Answer<ChallengePage> mine = new Athletes.Answer<>();
        ChallengeApiProxy.getInstance().getJoinedChallenges(app, mine, "", "10", "0");
        Challenge created = mine.ok().getData().get(0);
        assertEquals("Pipeline Duel", created.getChallengeName());
        // The stored type for this face-to-face challenge must be FF.
        assertEquals("FF", created.getChallengeType());
        assertTrue(created.getLocation().getLocationName().startsWith("Banzai Pipeline"));
        // The same latitude is tapped in the offline-geocoder test below. It is compared within
        // 0.001 because it is a double.
        assertEquals(21.665, created.getLocation().getLatitude(), 0.001);
        // The chosen start must lie after the current time.
        assertTrue(created.getStartDateTime() > System.currentTimeMillis());
    }

    /** The device's geocoder with no network: every lookup fails. */
    @Implements(Geocoder.class)
    public static class GeocoderOffline {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Throws for every reverse lookup regardless of its arguments, so no address is found
            // for a map tap.
            throw new IOException("no network");
        }
    }

    /** A tap on the map while the geocoder fails opens the place search, as for a spot with no address. */
    @Test
    @Config(shadows = {MapsStandIn.class, GeocoderOffline.class})
    public void mapTapWithTheGeocoderOfflineOpensThePlaceSearch() throws Exception {
        // Opens the chooser directly, without signing in, and waits for its fragment binding only
        // to know that the screen is up.
        FragmentActivity choose = (FragmentActivity) AppStart.open(new Intent(app, ChooseLocationActivity.class));
        bindingOf(choose, ChooseLocationFragment.class);
        // With the geocoder failing, this tap at the given point is expected to start the place
        // search for a result.
        MapsStandIn.tap(new LatLng(21.665, -158.053));
        Intent search = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(EnterLocationActivity.class.getName(), search.getComponent().getClassName());
    }
}
