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
import java.util.ArrayList;
import java.util.List;

import com.velverix.app.binding.FormBinding2;
import com.velverix.app.views.video.RecordVideoTest;

import app.api.model.Hashtag;
import stub.backend.BackendStub;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job V6: tag the video with a new hashtag on AddTagsActivity; it is made on the backend and goes back to the form. */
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

    @SuppressWarnings("unchecked")
    @Test
    public void typedHashtagIsMadeAndReturnedToTheForm() throws Exception {
        RecordVideoTest.signedIn(app, "ada@example.org");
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
