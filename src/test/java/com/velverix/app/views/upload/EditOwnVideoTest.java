package com.velverix.app.views.upload;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.velverix.app.R;
import com.velverix.app.binding.SettingsFormBinding;
import com.velverix.app.binding.ToolbarSearchBinding;
import com.velverix.app.views.commonscreens.error.common.ErrorWithPositiveNegativeButtonScreenActivity;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

import app.db.UsersDatabase;
import stub.backend.BackendStub;
import stub.backend.UploadRoutes;
import stub.backend.User;
import stub.backend.VideoRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.ProfileTab;
import testsupport.Screens;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the profile tab's recent row the owner opens their video, takes "Edit video
 * details" from the player's options, renames it and deletes it; a brand account's goes to the
 * brand form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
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
        UsersDatabase.getInstance(app).deleteAll(); // the device holds no earlier account (the store outlives a test)
        me = BackendStub.backend().users().get(SignedIn.as(app, "ola@example.org", "Ola").getUser().getId());
    }

    @After
    public void stopBackend() {
        AppStart.closeAll(); // Home and its socket-failure receiver go before the next test
        BackendStub.shutdown();
    }

    /** Home's profile tab, the recent row's "Open video", then the player's options and "Edit video details". */
    private Intent editFromProfile(Class<?> profileTab, String title) throws Exception {
        FragmentActivity watch = ProfileTab.openRecentVideo(app, profileTab, title);
        shadowOf(watch).clearNextStartedActivities();
        Screens.tap(watch.findViewById(R.id.bottom_img_more)); // the player's options
        Screens.tap(watch.findViewById(R.id.txt_edit_video_details_label)); // "Edit video details"
        Intent editor = ProfileTab.started(watch);
        assertEquals(6, editor.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        return editor;
    }

    /** Taps the confirm screen's "Delete" and hands its answer back to the editor. */
    private static void confirmDelete(FragmentActivity editor) throws Exception {
        Intent ask = ProfileTab.started(editor);
        assertEquals(ErrorWithPositiveNegativeButtonScreenActivity.class.getName(), ask.getComponent().getClassName());
        Activity confirm = AppStart.open(ask);
        Screens.tap(confirm.getWindow().getDecorView(), "Delete");
        shadowOf(editor).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    @Test
    public void ownerRenamesThenDeletesTheirVideo() throws Exception {
        VideoRoutes.Video video = videos.published(me, "Bowl run", "2", 12);
        Intent edit = editFromProfile(com.velverix.app.adapters.profile.ProfileFragment.class, "Bowl run");
        assertEquals(AddVideoDetailsActivity.class.getName(), edit.getComponent().getClassName());

        FragmentActivity editor = (FragmentActivity) AppStart.open(edit);
        SettingsFormBinding form = Screens.findBinding(editor.getWindow().getDecorView(), SettingsFormBinding.class);
        Await.until(() -> "Bowl run".contentEquals(form.etTitle.getText()));
        form.etTitle.setText("Bowl run, second try");
        Screens.tap(form.btnPrimary); // save
        Await.until(() -> "Bowl run, second try".equals(video.title));

        Await.until(() -> shadowOf(editor).getNextStartedActivity() != null); // the saved screen
        assertNotNull(BackendStub.backend().area(UploadRoutes.class).upload(video.videoFileId)); // the video keeps its file
        ToolbarView header = editor.findViewById(R.id.header_toolbar_container);
        Screens.tap(header.getContentToolbarViewBinding().micIcon); // the header's options: delete, asked first
        confirmDelete(editor);
        Await.until(() -> videos.video(video.id) == null);
    }

    @Test
    public void brandAccountEditsInTheBrandForm() throws Exception {
        me.accountType = "B";
        UsersDatabase.getInstance(app).deleteAll(); // logged out, then in again: the device keeps the brand account
        SignedIn.as(app, "ola@example.org", "Ola");
        VideoRoutes.Video video = videos.published(me, "Launch clip", "1", 20);
        Intent edit = editFromProfile(com.velverix.app.brand.BrandFragment.class, "Launch clip");
        assertEquals(BrandEditVideoActivity.class.getName(), edit.getComponent().getClassName());

        FragmentActivity editor = (FragmentActivity) AppStart.open(edit);
        ToolbarSearchBinding form = Screens.findBinding(editor.getWindow().getDecorView(), ToolbarSearchBinding.class);
        EditText title = form.searchInput;
        title.setText("Launch clip, final cut");
        shadowOf(editor).clearNextStartedActivities();
        Screens.tap(form.confirmButton); // "Save changes"
        Await.until(() -> "Launch clip, final cut".equals(video.title));
        ProfileTab.started(editor); // the saved screen, started once the app has the server's answer

        Screens.tap(form.cancelButton); // "Delete video", asked first
        confirmDelete(editor);
        Await.until(() -> videos.video(video.id) == null);
    }
}
