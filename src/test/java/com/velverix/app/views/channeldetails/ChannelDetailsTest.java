/*
 * Checks that a hashtag channel opened the way the app opens it lists its tagged video and that
 * its follow button follows the tag. postTaggedVideo, also callable from other tests, creates a
 * hashtag through the API proxy, then creates a video that carries that hashtag's id and returns
 * the id. The test posts that video as one account, switches to another, sends the launcher's
 * intent through a bare host activity, starts the captured intent, waits for the video list, taps
 * follow in the header, and waits until the backend's followed-tag list names the tag.
 * findBindingRoot and followedTags read the screen binding and the backend state that those checks
 * need.
 */
package com.velverix.app.views.channeldetails;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.ChannelDetailsBinding2;
import com.velverix.app.binding.ProfileTabsBinding2;

import app.api.model.Hashtag;
import app.api.model.HashtagPage;
import app.hashtag.request.HashtagRequest;
import app.network.channels.ChannelsApiProxy;
import app.uploadvideo.HashtagApiProxy;
import app.video.request.HashTagRequest;
import app.video.request.VideoRequest;
import app.video.model2.VideoCreateResponse;
import app.videos.VideosApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A hashtag channel opened as the app opens it lists its videos, and its header follows it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailsTest {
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

    /** Posts a public video tagged with the hashtag of that name; gives the hashtag's id. */
    static String postTaggedVideo(Application app, String title, String tag) {
        HashtagRequest name = new HashtagRequest();
        name.setHashTagName(tag);
        Athletes.Answer<Hashtag> hashtag = new Athletes.Answer<>();
        HashtagApiProxy.getInstance().addHashTag(app, hashtag, name);
        // The video below can only be tagged once the hashtag exists, because it refers to the id
        // read from this answer.
        String hashtagId = hashtag.ok().getId();
        HashTagRequest tagged = new HashTagRequest();
        tagged.setHashTagId(hashtagId);
        // The video carries a one-element tag list that refers to the hashtag by id, not by name.
        ArrayList<HashTagRequest> tags = new ArrayList<>();
        tags.add(tagged);
        VideoRequest video = new VideoRequest();
        video.setTitle(title);
        video.setVideoHashTags(tags);
        Athletes.Answer<VideoCreateResponse> created = new Athletes.Answer<>();
        VideosApiProxy.getInstance().createVideo(app, created, video);
        created.ok();
        return hashtagId;
    }

    @Test
    public void hashtagChannelListsItsVideosAndFollows() throws Exception {
        Athletes.logIn(app, "kai@example.org", "Kai");
        String hashtagId = postTaggedVideo(app, "Barrel at dawn", "pipeline");
        Athletes.logIn(app, "lou@example.org", "Lou");

        // As a followed tag row opens it: ChannelDetailsLauncher from a running screen.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelDetailsLauncher.Companion.startChannelById(caller, hashtagId, "pipeline");
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), next.getComponent().getClassName());
        // AppStart.open starts the captured intent, so the channel screen receives exactly the
        // extras the launcher set.
        Activity channel = AppStart.open(next);

        ChannelDetailsBinding2 screen = DataBindingUtil.getBinding(findBindingRoot(channel));
        // One item is expected, the single video that postTaggedVideo tagged.
        Await.until(() -> screen.videosList.getAdapter() != null && screen.videosList.getAdapter().getItemCount() == 1);

        ViewGroup header = (ViewGroup) channel.findViewById(R.id.custom_channel_header_view);
        // The header's first child is the view that carries the follow button's binding.
        ProfileTabsBinding2 headerBinding = DataBindingUtil.getBinding(header.getChildAt(0));
        headerBinding.followButton.performClick();
        // Follow is confirmed by polling the backend, not by the button's state, so the request
        // must actually reach the server.
        Await.until(() -> followedTags().contains("pipeline"));
    }

    /**
     * Walks up from the header view to the first ancestor whose binding is ChannelDetailsBinding2;
     * the header must lie inside that binding's view tree.
     */
    private static android.view.View findBindingRoot(Activity activity) {
        android.view.View v = activity.findViewById(R.id.custom_channel_header_view);
        while (DataBindingUtil.getBinding(v) == null || !(DataBindingUtil.getBinding(v) instanceof ChannelDetailsBinding2)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /**
     * Lists the names of the followed hashtags on the page that the arguments "10" and "0" select,
     * as the current account sees them.
     */
    private List<String> followedTags() {
        Athletes.Answer<HashtagPage> page = new Athletes.Answer<>();
        ChannelsApiProxy.getInstance().fetchFollowedHashtags(app, page, "10", "0");
        List<String> names = new ArrayList<>();
        for (Hashtag h : page.ok().getData()) {
            names.add(h.getHashTagName());
        }
        return names;
    }
}
