package com.velverix.app.views.video;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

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

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.CameraBinding;
import com.velverix.app.binding.CardItemBinding4;
import com.velverix.app.views.upload.AddVideoDetailsActivity;

import app.challenge.model.Challenge;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.video.model2.VideoCreateResponse;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.CameraStandIn;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job V2: pick one of one's own profile videos for a challenge on SelectVideoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraStandIn.class)
public class SelectVideoTest {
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
        Object fragment = screen.getSupportFragmentManager().getFragments().get(0);
        Field f = fragment.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        RecyclerView videos = ((CameraBinding) f.get(fragment)).recyclerView;
        Await.until(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1
                && videos.findViewHolderForAdapterPosition(0) != null);

        CardItemBinding4 card = DataBindingUtil.getBinding(videos.findViewHolderForAdapterPosition(0).itemView);
        card.cardView.performClick();
        Await.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddVideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("UPLOAD_VIDEO_FLOW_ID", 0));
        VideoCreateResponse video = (VideoCreateResponse) next.getSerializableExtra("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA");
        assertEquals(posted.get().getId(), video.getId());
        assertEquals("challenge-1", ((Challenge) next.getSerializableExtra("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")).getId());
    }
}
