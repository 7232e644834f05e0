package com.velverix.app.views.video;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.databinding.DataBindingUtil;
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

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.binding.ActionCardBinding;
import com.velverix.app.binding.CameraBinding;
import com.velverix.app.binding.CardItemBinding4;
import com.velverix.app.views.editvideo.EditVideoActivity;
import com.velverix.app.views.upload.AddVideoDetailsActivity;

import app.challenge.model.Challenge;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.video.model2.VideoCreateResponse;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import app.chat.events.WebSocketManager;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import stub.host.MediaStoreStandIn;
import testsupport.Await;
import testsupport.Screens;
import testsupport.SignedIn;
import testsupport.VideoFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job V2: pick a clip from the device's gallery, or one of one's own profile videos for a challenge, on SelectVideoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class, qualifiers = "w360dp-h740dp-xhdpi")
public class SelectVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
        WebSocketManager.instance.clearClient(); // a fresh process has no chat socket yet
    }

    @After
    public void stopBackend() {
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app); // signs out as the app does: closes the chat socket Home opened
        BackendStub.shutdown();
    }

    /** From Home's centre tab, Upload: a clip on the device, tapped in the gallery and posted, goes to the editor. */
    @Test
    public void galleryClipGoesToTheEditor() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File clip = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "beach.mp4");
        Files.write(clip.toPath(), CameraStandIn.CLIP);
        MediaStoreStandIn.addVideo(app, clip);

        FragmentActivity screen = (FragmentActivity) VideoFlow.centreTab(VideoFlow.home(app), R.id.btn_upload);
        assertEquals(SelectVideoActivity.class, screen.getClass());
        RecyclerView gallery = Screens.findBinding(screen.getWindow().getDecorView(), CameraBinding.class).thumbList;
        Await.until(() -> gallery.getAdapter().getItemCount() == 1);
        Screens.layOut(gallery);
        Screens.tap(Screens.findBinding(gallery.getChildAt(0), ActionCardBinding.class).iconImage);
        Screens.tap(VideoFlow.postDialog().findViewById(R.id.btn_post));

        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), edit.getStringExtra("GALLERY_OR_RECORDED_VIDEO_PATH_DATA"));
        assertEquals(1, edit.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        assertFalse(edit.getBooleanExtra("IS_POST_WITH_CREATE_CHALLENGE", true));
    }

    @Test
    public void pickedProfileVideoOpensItsDetailsForTheChallenge() throws Exception {
        SignedIn.as(app, "ada@example.org", "Ada");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoRequest request = new VideoRequest(); // a video already on the profile
        request.setTitle("Big wave");
        request.setSportId("1");
        request.setPublic(true);
        AtomicReference<VideoCreateResponse> posted = new AtomicReference<>();
        VideosApiProxy.getInstance().uploadVideo(app, new DataCallback<VideoCreateResponse>() {
            @Override public void onSuccess(VideoCreateResponse v) { posted.set(v); }
            @Override public void onError(List<ApiError> e) { throw new AssertionError(String.valueOf(e)); }
        }, request);
        Await.until(() -> posted.get() != null);
        Challenge challenge = new Gson().fromJson("{\"id\":\"challenge-1\",\"sportId\":1,\"challengeType\":\"V\"}", Challenge.class);

        Bundle b = new Bundle(); // as VideoActivityLauncher.openVideoFlow from the challenge screen (flow 2)
        b.putInt("UPLOAD_VIDEO_FLOW_ID", 2);
        b.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challenge);
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, SelectVideoActivity.class).putExtras(b));
        CameraBinding picker = Screens.findBinding(screen.getWindow().getDecorView(), CameraBinding.class);
        RecyclerView videos = picker.recyclerView;
        Await.until(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        Screens.tap(picker.controls); // the folders
        Screens.tap(Screens.findRow(picker.filterList, app.getString(R.string.you_rip_profile_videos_label)));
        Screens.layOut(videos);

        CardItemBinding4 card = DataBindingUtil.getBinding(videos.findViewHolderForAdapterPosition(0).itemView);
        Screens.tap(card.cardView);
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddVideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        VideoCreateResponse video = (VideoCreateResponse) next.getSerializableExtra("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA");
        assertEquals(posted.get().getId(), video.getId());
        assertEquals("challenge-1", ((Challenge) next.getSerializableExtra("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")).getId());
    }
}
