package com.velverix.app.views.upload;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.athletesearch2.VideoDetailsPresenter;
import com.velverix.app.athletesearch2.VideoThumbnailPresenter;
import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoFragment;

import stub.backend.BackendStub;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job V12: the owner edits or deletes their video from its watch screen; a brand account's goes to the brand form. */
@RunWith(RobolectricTestRunner.class)
public class EditOwnVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private User me;
    private VideoRoutes videos;

    @Before
    public void signedIn() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        videos = BackendStub.backend().area(VideoRoutes.class);
        me = BackendStub.backend().users().get(SignedIn.as(app, "ola@example.org", "Ola").getUser().getId());
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    /** The watch screen of one's own video (as the profile's video tap opens it), then the player's edit. */
    private Intent editFromWatchScreen(VideoRoutes.Video video) throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        RatingCommentLauncher.Companion.openRatingCommentVideo(profile,
                new ShowChannelVideoModel(video.id, "athlete", me.id, "Ola", "most-recent", 1, ""));
        FragmentActivity watch = (FragmentActivity) AppStart.open(shadowOf(profile).getNextStartedActivity());
        RatingCommentVideoFragment fragment =
                (RatingCommentVideoFragment) watch.getSupportFragmentManager().findFragmentById(R.id.container);
        Field f = RatingCommentVideoFragment.class.getDeclaredField("presenter");
        f.setAccessible(true);
        RatingVideoViewModel vm = (RatingVideoViewModel) f.get(fragment);
        Await.until(() -> vm.getVideo() != null);
        shadowOf(watch).clearNextStartedActivities();

        fragment.editFullscreenVideoClick();
        AtomicReference<Intent> editor = new AtomicReference<>();
        Await.until(() -> {
            editor.set(shadowOf(watch).getNextStartedActivity());
            return editor.get() != null;
        });
        assertEquals(6, editor.get().getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        return editor.get();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void ownerRenamesThenDeletesTheirVideo() throws Exception {
        VideoRoutes.Video video = videos.published(me, "Bowl run", "2", 12);
        Intent edit = editFromWatchScreen(video);
        assertEquals(AddVideoDetailsActivity.class.getName(), edit.getComponent().getClassName());

        FragmentActivity editor = (FragmentActivity) AppStart.open(edit);
        Object fragment = editor.getSupportFragmentManager().findFragmentById(R.id.container);
        VideoDetailsPresenter form = (VideoDetailsPresenter) field(fragment, "mSettingsFormPresenter");
        form.setTitle("Bowl run, second try");
        form.submitUpload();
        Await.until(() -> "Bowl run, second try".equals(video.title));

        Await.until(() -> shadowOf(editor).getNextStartedActivity() != null); // the saved screen
        form.onHeaderOptionsClicked(); // the header menu's delete asks first
        Intent confirm = shadowOf(editor).getNextStartedActivity();
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(editor).receiveResult(confirm, Activity.RESULT_OK, new Intent()
                .putExtra("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED", true));
        Await.until(() -> videos.video(video.id) == null);
    }

    @Test
    public void brandAccountEditsInTheBrandForm() throws Exception {
        me.accountType = "B";
        VideoRoutes.Video video = videos.published(me, "Launch clip", "1", 20);
        Intent edit = editFromWatchScreen(video);
        assertEquals(BrandEditVideoActivity.class.getName(), edit.getComponent().getClassName());

        FragmentActivity editor = (FragmentActivity) AppStart.open(edit);
        Object fragment = editor.getSupportFragmentManager().findFragmentById(R.id.container);
        VideoThumbnailPresenter form = (VideoThumbnailPresenter) field(fragment, "presenter");
        form.setTitle("Launch clip, final cut");
        form.onSubmitClicked();
        Await.until(() -> "Launch clip, final cut".equals(video.title));

        shadowOf(editor).clearNextStartedActivities();
        form.onCancelClicked(); // the brand form's delete asks first
        Intent confirm = shadowOf(editor).getNextStartedActivity();
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(editor).receiveResult(confirm, Activity.RESULT_OK, new Intent()
                .putExtra("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED", true));
        Await.until(() -> videos.video(video.id) == null);
    }
}
