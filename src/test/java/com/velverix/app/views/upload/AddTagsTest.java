package com.velverix.app.views.upload;

import android.Manifest;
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
import org.robolectric.annotation.Config;

import java.util.List;

import com.telrilio.services.UploadThumbnailService;
import com.velverix.app.R;
import com.velverix.app.binding.FormBinding2;
import com.velverix.app.binding.ItemHeaderBinding;
import com.velverix.app.binding.ProfileHeaderBinding9;
import com.velverix.app.binding.SearchBinding;
import com.velverix.app.binding.SearchFragmentBinding;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.views.videographer.TagsVideoGraphsActivity;

import app.model.user.User;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.GpuImageStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tag the video: a new hashtag (AddTagsActivity), the primary athlete (TagsPrimaryAthletesActivity), the others (TagsSecondaryAthletesActivity) and the videographer (TagsVideoGraphsActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GpuImageStandIn.class, CameraStandIn.class}, qualifiers = "w360dp-h740dp-xhdpi")
public class AddTagsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // Device boot, backend start and pointing the app at the stub run in this order before
        // each test.
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        // The stub stops only after sign-out, so the logout above still has a backend to reach.
        BackendStub.shutdown();
    }

    /**
     * From Home's centre tab to the details form: its videographer field, tapped before any athlete
     * is chosen, credits the videographer; its athlete field picks the primary athlete, the chosen
     * athlete's row then tags the other athletes (TagsSecondaryAthletesActivity); all are on the
     * published video.
     */
    @Test
    public void videographerAndAthletesAreTaggedOnThePublishedVideo() throws Exception {
        // Bo, Cy and Di are kept only by id: Bo becomes the primary athlete, Cy a secondary one
        // and Di the videographer.
        String bo = SignedIn.as(app, "bo@example.org", "Bo").getUser().getId();
        String cy = SignedIn.as(app, "cy@example.org", "Cy").getUser().getId();
        String di = SignedIn.as(app, "di@example.org", "Di").getUser().getId();
        // Ada is created last and keeps no id; the three others are the people searched for below.
        SignedIn.as(app, "ada@example.org", "Ada");
        // Camera, audio and storage permissions are granted before the record flow starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Goes through Home, its centre tab via btn_record, recording and posting, and the
        // thumbnail step, then reaches the details form with frame 0 chosen.
        FragmentActivity screen = VideoFlow.toDetails(VideoFlow.toThumbnailStep(
                VideoFlow.recordAndPost(VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_record))), 0);
        // Runs the first started thumbnail upload service by hand so its work happens inside the
        // test.
        VideoFlow.run(UploadThumbnailService.class, VideoFlow.startedServices(app, UploadThumbnailService.class)[0]);
        SettingsFormBinding form = Screens.findBinding(screen.getWindow().getDecorView(), SettingsFormBinding.class);

        // The more arrow is tapped before the videographer, athlete or tags fields in every test
        // here.
        Screens.tap(form.ivMoreArrow);
        Screens.tap(form.etVideographer);
        // The form starts its pickers for a result; the Intent is taken from the shadow, not
        // launched.
        Intent credit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TagsVideoGraphsActivity.class.getName(), credit.getComponent().getClassName());
        FragmentActivity videographers = (FragmentActivity) AppStart.open(credit);
        RecyclerView people = Screens.findList(videographers.getWindow().getDecorView(), SearchAthleteAdapter.class);
        // The list fills asynchronously, so the test polls until Di's row appears before tapping
        // its icon.
        Await.until(() -> Screens.findRow(people, "Di") != null);
        Screens.tap(Screens.findBinding(Screens.findRow(people, "Di"), ItemHeaderBinding.class).icon);
        // Hands the picker's result code and Intent back to the form as if the picker had
        // returned.
        shadowOf(screen).receiveResult(credit, shadowOf(videographers).getResultCode(), shadowOf(videographers).getResultIntent());
        // Laid out so the credited row's width shows whether it is actually displayed.
        Screens.layOut(form.getRoot());
        android.view.View name = Screens.withText(form.getRoot(), "Di Test"); // the chosen videographer's row
        // A null or zero-width view means the credit did not show.
        assertTrue(name != null && name.getWidth() > 0);

        Screens.tap(form.etAthlete);
        Intent primary = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TagsPrimaryAthletesActivity.class.getName(), primary.getComponent().getClassName());
        FragmentActivity picker = (FragmentActivity) AppStart.open(primary);
        // Primary athletes are listed by UploadAdapter, while the videographer picker above uses
        // SearchAthleteAdapter.
        RecyclerView athletes = Screens.findList(picker.getWindow().getDecorView(), UploadAdapter.class);
        Await.until(() -> Screens.findRow(athletes, "Bo") != null);
        Screens.tap(Screens.findBinding(Screens.findRow(athletes, "Bo"), ItemHeaderBinding.class).icon);
        shadowOf(screen).receiveResult(primary, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling the main looper runs work the result posted, so the athlete row is in place
        // before it is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Screens.tap(form.layoutAthlete); // "Tag other athletes" under the chosen one
        Intent others = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TagsSecondaryAthletesActivity.class.getName(), others.getComponent().getClassName());
        // The secondary picker receives Bo as PRIMARY_ATHLETE_MODEL, so the primary choice carries
        // into it.
        assertEquals(bo, ((User) others.getSerializableExtra("PRIMARY_ATHLETE_MODEL")).getUserId());
        FragmentActivity second = (FragmentActivity) AppStart.open(others);
        SearchBinding search = Screens.findBinding(second.getWindow().getDecorView(), SearchBinding.class);
        Await.until(() -> Screens.findRow(search.resultsList, "Cy") != null);
        // Cy is selected with the row's action button, then the search button submits the
        // selection.
        Screens.tap(Screens.findBinding(Screens.findRow(search.resultsList, "Cy"), ProfileHeaderBinding9.class).actionButton);
        Screens.tap(search.searchButton);
        // The picker must end with result code 2, which is passed on to the form unchanged.
        assertEquals(2, shadowOf(second).getResultCode());
        shadowOf(screen).receiveResult(others, 2, shadowOf(second).getResultIntent());

        // Sets a title and the first sport, which Submit requires.
        AddVideoDetailsTest.describe(form, "Big wave");
        Screens.tap(form.btnPrimary);
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        // Posting is asynchronous, so the stub is polled until exactly one video exists.
        Await.until(() -> videos.videos().size() == 1);
        // The athletes map marks the primary with TRUE and each secondary with FALSE; Di appears
        // only as the video credit.
        assertEquals(Boolean.TRUE, videos.videos().get(0).athletes.get(bo));
        assertEquals(Boolean.FALSE, videos.videos().get(0).athletes.get(cy));
        assertEquals(di, videos.videos().get(0).videoCreditUserId);
    }

    /**
     * The videographer field's search: when more than a page (10) of people match, "Show more
     * athletes" shows under the list; tapping it loads the rest, and the row goes once a short page
     * has come back.
     */
    @Test
    public void showMoreAthletesShowsWhenMoreThanAPageMatch() throws Exception {
        // Twelve names, all starting with Di, so typing Di matches twelve people: a full page of
        // 10 and a short second page of 2.
        for (String name : new String[] {"Dina", "Dion", "Diego", "Dilan", "Dimitri", "Dinah",
                "Dixie", "Diane", "Dirk", "Diva", "Dita", "Dido"}) {
            // Each name is registered with an address made from its lower-cased form.
            SignedIn.account(app, name.toLowerCase() + "@example.org", name);
        }
        SignedIn.as(app, "ada@example.org", "Ada");
        // Goes straight to the details form, skipping the record flow.
        FragmentActivity details = VideoFlow.details(app);
        SettingsFormBinding form = Screens.findBinding(details.getWindow().getDecorView(), SettingsFormBinding.class);
        Screens.tap(form.ivMoreArrow);
        Screens.tap(form.etVideographer);
        Intent credit = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(TagsVideoGraphsActivity.class.getName(), credit.getComponent().getClassName());

        FragmentActivity videographers = (FragmentActivity) AppStart.open(credit);
        android.view.View screen = videographers.getWindow().getDecorView();
        SearchFragmentBinding search = Screens.findBinding(screen, SearchFragmentBinding.class);
        search.searchInput.setText("Di");
        // The first page stops at 10 even though 12 match.
        Await.until(() -> search.recyclerView.getAdapter().getItemCount() == 10);
        String showMore = app.getString(R.string.show_more_athletes);
        Screens.tap(screen, showMore); // fails ("no control shows ...") while the row stays hidden
        // Tapping loads the remaining 2, bringing the total to 12.
        Await.until(() -> search.recyclerView.getAdapter().getItemCount() == 12);
        // The second page came back short, 2 of 10, so the show-more row disappears.
        Await.until(() -> Screens.withText(screen, showMore) == null);
    }

    /** The details form's tags field: a typed name is made a hashtag, returned to the form and posted with the video. */
    @Test
    public void typedHashtagIsMadeAndReturnedToTheForm() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        FragmentActivity details = VideoFlow.details(app);
        SettingsFormBinding form = Screens.findBinding(details.getWindow().getDecorView(), SettingsFormBinding.class);
        Screens.tap(form.ivMoreArrow);
        Screens.tap(form.etTags);
        Intent open = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(AddTagsActivity.class.getName(), open.getComponent().getClassName());
        // No tags are chosen yet, so the picker is told 0; the -1 default catches a missing extra.
        assertEquals(0, open.getIntExtra("SELECT_TAG_SCREEN_ALREADY_SELECTED_TAGS_SIZE", -1));

        FragmentActivity screen = (FragmentActivity) AppStart.open(open);
        FormBinding2 picker = Screens.findBinding(screen.getWindow().getDecorView(), FormBinding2.class);
        // The name is only typed, not submitted; the offered row is looked up by this same text.
        picker.labelInput.setText("pipeline");
        android.view.View row = Screens.row(picker.list, "pipeline"); // the typed name, offered as a new tag
        assertEquals(Screens.withText(row, app.getString(R.string.hash_label)).getRight(),
                Screens.withText(row, "pipeline").getLeft()); // the name follows the "#", the count sits at the end
        // Tapping the offered row adds it to the picker's tag group, which must then hold exactly
        // one label.
        Screens.tap(row, "pipeline");
        Await.until(() -> picker.tagGroup.getLabels().size() == 1);
        // Submit must end the picker with result code 2; its result Intent is what the form
        // receives.
        Screens.tap(picker.submitButton);
        assertEquals(2, shadowOf(screen).getResultCode());
        // The result is fed back by hand, and the form's own tag group is then expected to show
        // the one tag.
        shadowOf(details).receiveResult(open, 2, shadowOf(screen).getResultIntent());
        Await.until(() -> form.tagGroup.getLabels().size() == 1);

        AddVideoDetailsTest.describe(form, "Big wave");
        VideoFlow.thumbnailsUploaded(app); // the thumbnail step's service is done
        Screens.tap(form.btnPrimary);
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        // The video stores hashtag ids, not names; the stub resolves the single id back to
        // pipeline.
        List<String> tags = videos.videos().get(0).hashTagIds;
        assertEquals(1, tags.size());
        assertEquals("pipeline", videos.hashtagName(tags.get(0)));
    }
}
