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
import java.util.ArrayList;
import java.util.List;

import com.velverix.app.athletesearch2.ProfileItemViewModel;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.binding.FormBinding2;
import com.velverix.app.binding.ItemHeaderBinding;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.UploadBinding;

import app.api.model.Hashtag;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job V6: tag the video: a new hashtag (AddTagsActivity) and the primary athlete (TagsPrimaryAthletesActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddTagsTest {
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

    /** The primary-athlete picker, opened from the details form: the athlete is on the published video. */
    @Test
    public void pickedPrimaryAthleteIsTaggedOnThePublishedVideo() throws Exception {
        String bo = SignedIn.as(app, "bo@example.org", "Ada").getUser().getId();
        SignedIn.as(app, "ada@example.org", "Ada");
        Bundle b = new Bundle(); // as SelectThumbnailFragment.openAddVideoDetails
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 1);
        b.putBoolean("MUX_UPLOAD_COMPLETED", false);
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, AddVideoDetailsActivity.class).putExtras(b));
        AddVideoDetailsFragment details = (AddVideoDetailsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        VideoDetailsPresenter presenter = (VideoDetailsPresenter) field(details, "mSettingsFormPresenter");
        SettingsFormBinding form = (SettingsFormBinding) field(details, "fragmentAddVideoDetailsBinding");

        presenter.onAthleteClick(); // the athlete field
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TagsPrimaryAthletesActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity picker = (FragmentActivity) AppStart.open(open);
        RecyclerView athletes = ((UploadBinding) field(picker.getSupportFragmentManager().getFragments().get(0), "binding")).resultList;
        Await.until(() -> athletes.getAdapter() != null && athletes.getAdapter().getItemCount() > 0
                && athletes.findViewHolderForAdapterPosition(0) != null);
        Field rowModel = ItemHeaderBinding.class.getDeclaredField("viewModel");
        rowModel.setAccessible(true);
        int row = -1;
        for (int i = 0; i < athletes.getAdapter().getItemCount(); i++) {
            UploadAdapter.AthleteViewHolder holder = (UploadAdapter.AthleteViewHolder) athletes.findViewHolderForAdapterPosition(i);
            if (holder != null && bo.equals(((ProfileItemViewModel) rowModel.get(holder.binding)).getProfile().getUserId())) {
                row = i;
            }
        }
        ((UploadAdapter.AthleteViewHolder) athletes.findViewHolderForAdapterPosition(row)).binding.icon.performClick();
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(open, 2, shadowOf(picker).getResultIntent());

        form.etTitle.setText("Big wave");
        ((SportsAdapter.SportViewHolder) form.rvSports.findViewHolderForAdapterPosition(0))
                .getBinding().containerLayout.performClick();
        form.btnPrimary.performClick();
        VideoRoutes videos = BackendStub.backend().area(VideoRoutes.class);
        Await.until(() -> videos.videos().size() == 1);
        assertEquals(Boolean.TRUE, videos.videos().get(0).athletes.get(bo));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void typedHashtagIsMadeAndReturnedToTheForm() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        Intent open = new Intent(app, AddTagsActivity.class) // as AddVideoDetailsFragment.openTagsPicker, no tags yet
                .putExtra("SELECT_TAG_SCREEN_ALREADY_SELECTED_TAGS_SIZE", 0)
                .putExtra("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST", new ArrayList<Hashtag>());
        FragmentActivity screen = (FragmentActivity) AppStart.open(open);
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        FormBinding2 form = (FormBinding2) f.get(fragment);

        form.labelInput.setText("pipeline");
        RecyclerView suggestions = form.list;
        Await.until(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() == 1
                && suggestions.findViewHolderForAdapterPosition(0) != null);
        ((HashTagsAdapter.HashTagViewHolder) suggestions.findViewHolderForAdapterPosition(0))
                .getBinding().rootLayout.performClick(); // the typed name, offered as a new tag
        Await.until(() -> form.tagGroup.getLabels().size() == 1);
        form.submitButton.performClick();

        assertEquals(2, shadowOf(screen).getResultCode());
        List<Hashtag> tags = (List<Hashtag>) shadowOf(screen).getResultIntent()
                .getSerializableExtra("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST");
        assertEquals(1, tags.size());
        assertEquals("pipeline", tags.get(0).getHashTagName());
        assertEquals("pipeline", BackendStub.backend().area(VideoRoutes.class).hashtagName(tags.get(0).getId()));
    }
}
