/*
 * Exercises the search screen under Robolectric against a stub backend. One account creates a
 * hashtag and a video tagged with it through the app's API proxies, and a second account then
 * searches. The screen's result tabs are child fragments of the first fragment. Each tab's list is
 * located by its adapter type and polled until it fills. Rows are driven through their bindings,
 * and each opened screen is checked by its class and extras.
 */
package com.velverix.app.views.search;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import com.velverix.app.binding.ActionHeaderBinding;
import com.velverix.app.binding.ViewPagerBinding;
import com.velverix.app.model.folder.Folder;
import com.velverix.app.views.brandprofile.BrandProfileActivity;
import com.velverix.app.views.channeldetails.ChannelDetailsActivity;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;
import testsupport.Athletes;

import app.api.model.Hashtag;
import app.api.model.HashtagPage;
import app.hashtag.request.HashtagRequest;
import app.network.channels.ChannelsApiProxy;
import app.uploadvideo.HashtagApiProxy;
import app.video.model2.VideoCreateResponse;
import app.video.request.HashTagRequest;
import app.video.request.VideoRequest;
import app.videos.VideosApiProxy;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.findList;
import static org.robolectric.Shadows.shadowOf;

/**
 * Typing in the search screen finds a video and its hashtag; the hashtag is followed from
 * its result row, and the row opens the hashtag's channel. A person's row opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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
        BackendStub.shutdown();
    }

    /**
     * Returns -1 while the tab is absent, has no view yet or holds no list with that adapter, so
     * "not loaded" differs from an empty list's 0.
     */
    private static int count(Fragment tab, Class<?> adapterType) {
        RecyclerView list = tab == null || tab.getView() == null ? null : findList(tab.getView(), adapterType);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Gives the first child fragment of the given type, or null if none is attached yet.
     */
    private static <T extends Fragment> T tab(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Reads the signed-in account's followed hashtags through the channels proxy, with the paging
     * arguments as given. It returns their names in the order the page lists them.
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

    @Test
    public void searchFindsVideoAndHashtagFollowsAndOpensIt() throws Exception {
        // Kai creates the hashtag and the tagged video, so the later search as Lou runs as a
        // different user.
        Athletes.logIn(app, "kai@example.org", "Kai");
        HashtagRequest name = new HashtagRequest();
        name.setHashTagName("pipeline");
        Athletes.Answer<Hashtag> hashtag = new Athletes.Answer<>();
        HashtagApiProxy.getInstance().addHashTag(app, hashtag, name);
        // The new hashtag's id links the video to it and is later compared with what the channel
        // screen receives.
        String hashtagId = hashtag.ok().getId();
        HashTagRequest tagged = new HashTagRequest();
        tagged.setHashTagId(hashtagId);
        ArrayList<HashTagRequest> tags = new ArrayList<>();
        tags.add(tagged);
        VideoRequest video = new VideoRequest();
        video.setTitle("Pipeline at dawn");
        video.setActiveThumbnailId("thumb-pipeline");
        video.setVideoHashTags(tags);
        Athletes.Answer<VideoCreateResponse> created = new Athletes.Answer<>();
        VideosApiProxy.getInstance().createVideo(app, created, video);
        // Calling ok() on the answer before switching accounts lets the video's creation come back
        // first.
        created.ok();
        Athletes.logIn(app, "lou@example.org", "Lou");

        // As the toolbar's search button opens it.
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, SearchActivity.class));
        SearchArgs search = (SearchArgs) screen.getSupportFragmentManager().getFragments().get(0);
        ViewPagerBinding binding = DataBindingUtil.getBinding(search.requireView());
        // "pipe" is a prefix of both the hashtag name and the video title, so each tab should show
        // one match.
        binding.searchInput.setText("pipe");

        // Both counts are polled together, since each tab fills from its own request.
        Await.until(() -> count(tab(search, SearchVideoFragment.class), SearchVideoAdapter.class) == 1
                && count(tab(search, SearchTagFragment.class), SearchTagsAdapter.class) == 1);

        RecyclerView tagList = findList(tab(search, SearchTagFragment.class).requireView(), SearchTagsAdapter.class);
        // The list is measured and laid out at a fixed 1080 by 1920 size so it binds its rows.
        // Without layout, findViewHolderForAdapterPosition returns null.
        tagList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tagList.layout(0, 0, 1080, 1920);
        SearchTagsAdapter.SearchTagsViewHolder row = (SearchTagsAdapter.SearchTagsViewHolder) tagList.findViewHolderForAdapterPosition(0);
        // The row's confirmButton follows the hashtag. The follow is then polled through the API
        // until the name appears.
        row.getBinding().confirmButton.performClick();
        Await.until(() -> followedTags().contains("pipeline"));

        // Tapping the row's messageText opens the hashtag's channel from the search screen itself.
        row.getBinding().messageText.performClick();
        Intent channel = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChannelDetailsActivity.class.getName(), channel.getComponent().getClassName());
        Folder folder = (Folder) channel.getSerializableExtra("CHANNEL_INTENT_MODEL");
        // The channel's Folder carries the hashtag's id as its name.
        assertEquals(hashtagId, folder.getName());
    }

    @Test
    public void personRowOpensTheirProfile() throws Exception {
        // Two users are created directly in the stub, both with "Brenner" in their names, so the
        // lower-case query matches each.
        stub.backend.User ana = BackendStub.backend().users().create("ana@example.org");
        ana.firstName = "Ana";
        ana.lastName = "Brenner";
        stub.backend.User brand = BackendStub.backend().users().create("boards@example.org");
        brand.firstName = "Brenner";
        brand.lastName = "Boards";
        // This account is given accountType "B" and is expected to open BrandProfileActivity,
        // while the other opens CompetitorProfileActivity.
        brand.accountType = "B";
        Athletes.logIn(app, "lou@example.org", "Lou");
        FragmentActivity screen = (FragmentActivity) AppStart.open(new Intent(app, SearchActivity.class));
        SearchArgs search = (SearchArgs) screen.getSupportFragmentManager().getFragments().get(0);
        ViewPagerBinding binding = DataBindingUtil.getBinding(search.requireView());
        binding.searchInput.setText("brenner");
        // The people results appear only after the profiles tab is touched, found by its label in
        // the tab layout.
        Screens.touch(Screens.withText(binding.tabLayout, app.getString(com.velverix.app.R.string.tab_profiles)));
        RecyclerView people = findList(tab(search, SearchPeopleFragment.class).requireView(), SearchPeopleAdapter.class);

        // Each row gives the name shown, the screen it must open, the extra key that screen reads
        // and the expected user id. The two screens use different keys.
        String[][] rows = {{"Ana Brenner", CompetitorProfileActivity.class.getName(), "USER_ID", ana.id},
                {"Brenner Boards", BrandProfileActivity.class.getName(), "PROFILE_USER_ID", brand.id}};
        for (String[] row : rows) {
            // Screens.row finds the row view by its shown name, and its binding exposes the
            // subtitle to tap.
            ActionHeaderBinding person = DataBindingUtil.getBinding(Screens.row(people, row[0]));
            Screens.tapInPart(person.subtitleText); // its "0 Videos"
            // Each pass consumes its own started intent, so the second row's check cannot read the
            // first row's start.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(row[1], opened.getComponent().getClassName());
            assertEquals(row[3], opened.getStringExtra(row[2]));
        }
    }
}
