/*
 * Drives the channel screen through data binding. The constructor fixes the channel kind, id,
 * header name and login state, and builds one adapter per list over lists this class owns; load()
 * then sends the requests for that kind. Each success handler refills its list in place, hands it
 * to its adapter and calls notifyChange(), so the bound header texts and is*Visible getters are
 * read again. Every failure goes through the shared Callback, which stops loading and shows the
 * first error message. Tab selection only changes a field and notifies; follow toggles send a
 * FollowRequest for the channel or for the row they concern.
 */
package com.velverix.app.channeldetails.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.model.folder.Folder;
import com.velverix.app.views.channeldetails.ChallengeListAdapter;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;
import com.velverix.app.views.channeldetails.ChannelsTopRatedAdapterListener;
import com.velverix.app.views.channeldetails.FollowingsRecentVideoAdapter;
import com.velverix.app.views.channeldetails.LocationsAdapter;
import com.velverix.app.views.channeldetails.PeopleAdapter;
import com.velverix.app.views.channeldetails.RecentVideoAdapter;
import com.velverix.app.views.channeldetails.TagsAdapter;
import com.velverix.app.views.channeldetails.TopRatedVideoAdapter;
import com.velverix.app.views.customviews.channeldetails.ChannelDetailsView;

import java.util.ArrayList;
import java.util.List;

import app.api.model.Hashtag;
import app.api.model.HashtagDetail;
import app.api.model.HashtagPage;
import app.api.model.Location2;
import app.api.model.LocationDetail;
import app.api.model.LocationPage;
import app.api.model.PeoplePage;
import app.api.model.Person;
import app.api.model.SportDetail;
import app.api.model.Video;
import app.api.model.VideoPage;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import app.database.DbPreferences;
import app.network.calls.DataCallback;
import app.network.channels.ChannelsApiProxy;
import app.network.errors.ApiError;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;

/**
 * The channel screen (fragment_channel_details). A channel comes as the launcher's Folder: count 1
 * is a sport (name = sport id), 2 a hashtag (name = hashtag id), 3 a location (name = location id)
 * and 4 the "Following" channel, which lists what the user follows. Sport, hashtag and location
 * channels show their details and two video lists, most recent and top rated, one at a time; the
 * Following channel shows the recent videos of followed channels and the followed tags, people,
 * locations and challenges, one tab at a time.
 */
public final class ChannelDetailsViewModel extends BaseObservable implements ChannelsTopRatedAdapterListener {
    /**
     * Channel kinds, matched against the Folder's count. Any count other than 2, 3 or 4 is loaded,
     * typed and followed as a sport.
     */
    public static final int SPORT = 1;
    public static final int HASHTAG = 2;
    public static final int LOCATION = 3;
    public static final int FOLLOWING = 4;
    /**
     * Page size is passed as a string to every list request, always together with "0" as the next
     * paging argument; no other page is requested in this class.
     */
    private static final String PAGE_SIZE = "20";

    private final Context context;
    private final ChannelDetailsView view;
    private final int channelType;
    private final String channelId;
    private String channelName;
    private String countryFlag = "";
    /**
     * Read once from the stored session token in the constructor; it picks the logged-in or the
     * public endpoint of every request for this instance's whole lifetime.
     */
    private final boolean loggedIn;

    /**
     * loading drives the spinner; loaded is set by a details reply or the followed-videos reply
     * and is never cleared, so a reload keeps the earlier content shown.
     */
    private boolean loading;
    private boolean loaded;
    /**
     * Header follow state, changed only by showDetails and handleFollowResult.
     */
    private boolean following;
    private String followersText = "";
    /**
     * Holds the channel's video count followed by the video label; both header texts are built in
     * showDetails.
     */
    private String ageText = "";
    /**
     * selectedTab serves sport, hashtag and location channels, followingTab only the Following
     * channel; both start at 0.
     */
    private int selectedTab;
    private int followingTab;

    /**
     * The lists are final and refilled in place, then handed to their adapter again, so the
     * getters always return these same instances.
     */
    private final ArrayList<Video> recentVideos = new ArrayList<>();
    private final ArrayList<Video> topRatedVideos = new ArrayList<>();
    private final ArrayList<Video> followingsVideos = new ArrayList<>();
    private final ArrayList<Hashtag> tags = new ArrayList<>();
    private final ArrayList<Person> people = new ArrayList<>();
    private final ArrayList<Location2> locations = new ArrayList<>();
    private final ArrayList<Challenge> challenges = new ArrayList<>();

    private final RecentVideoAdapter recentVideoAdapter;
    private final TopRatedVideoAdapter topRatedVideoAdapter;
    private final FollowingsRecentVideoAdapter followingsRecentVideoAdapter;
    private final TagsAdapter tagsAdapter;
    private final PeopleAdapter peopleAdapter;
    private final LocationsAdapter locationsAdapter;
    private final ChallengeListAdapter challengeListAdapter;

    public ChannelDetailsViewModel(Context context, Folder channel, ChannelDetailsView view, ChannelDetailsViewModelListener listener) {
        this.context = context;
        this.view = view;
        // A Folder with no count is treated as the Following channel; a null name becomes an empty
        // id.
        this.channelType = channel.getCount() == null ? FOLLOWING : channel.getCount();
        this.channelId = channel.getName() == null ? "" : channel.getName();
        // Hashtag channels come with a "#" before the name; the header shows the bare name.
        String name = channel.getThumbnail() == null ? "" : channel.getThumbnail();
        // Example: thumbnail "#surf" gives "surf"; a name without a leading "#" is kept as it is.
        this.channelName = name.startsWith("#") ? name.substring(1) : name;
        String session = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        // A null or empty token means logged out.
        this.loggedIn = session != null && session.length() > 0;

        // Two thumbnails side by side: half of (screen width - 50dp), 0.61 as high.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 3 gives (1080 - 150) / 2 = 465 px wide and 465 * 0.61 =
        // 283.65, truncated to 283 px high; only the recent list gets these sizes.
        int thumbnailWidth = (int) ((metrics.widthPixels - 50 * metrics.density) / 2);
        int thumbnailHeight = (int) (thumbnailWidth * 0.61);
        recentVideoAdapter = new RecentVideoAdapter(recentVideos, listener, context, thumbnailWidth, thumbnailHeight);
        topRatedVideoAdapter = new TopRatedVideoAdapter(this, topRatedVideos, listener, context);
        followingsRecentVideoAdapter = new FollowingsRecentVideoAdapter(followingsVideos, listener, context);
        tagsAdapter = new TagsAdapter(tags, listener, context);
        peopleAdapter = new PeopleAdapter(people, listener, context);
        locationsAdapter = new LocationsAdapter(locations, listener, context);
        challengeListAdapter = new ChallengeListAdapter(challenges, Boolean.TRUE, listener);
    }

    /** Loads (again) everything the channel shows. */
    public void load() {
        // For sport, hashtag and location channels loading is cleared by the recent list's success
        // or by any request's error, not by the details or top rated replies.
        setLoading(true);
        if (channelType == FOLLOWING) {
            loadFollowing();
        } else {
            // These three requests run independently and their replies may arrive in any order;
            // each reply writes only its own fields.
            loadDetails();
            loadRecent();
            loadTopRated();
        }
    }

    private void loadDetails() {
        ChannelsApiProxy proxy = ChannelsApiProxy.getInstance();
        // Each kind has a logged-in and a public endpoint, chosen by loggedIn.
        if (channelType == HASHTAG) {
            DataCallback<HashtagDetail> callback = new Callback<HashtagDetail>() {
                @Override
                public void onSuccess(HashtagDetail detail) {
                    showDetails(detail.getHashTagName(), detail.getFollowed(), detail.getFollowers(), detail.getVideos());
                }
            };
            if (loggedIn) {
                proxy.fetchHashtagChannel(context, callback, channelId);
            } else {
                proxy.fetchPublicHashtagChannel(context, callback, channelId);
            }
        } else if (channelType == LOCATION) {
            DataCallback<LocationDetail> callback = new Callback<LocationDetail>() {
                @Override
                public void onSuccess(LocationDetail detail) {
                    // The flag is stored before showDetails, whose notifyChange then publishes it
                    // together with the rest of the header.
                    countryFlag = detail.getFlag() == null ? "" : detail.getFlag();
                    showDetails(detail.getLocationName(), detail.getFollowed(), detail.getFollowers(), detail.getVideos());
                }
            };
            if (loggedIn) {
                proxy.fetchLocationChannel(context, callback, channelId);
            } else {
                proxy.fetchPublicLocationChannel(context, callback, channelId);
            }
        } else {
            // Any kind other than hashtag or location, including unknown counts, is fetched as a
            // sport.
            DataCallback<SportDetail> callback = new Callback<SportDetail>() {
                @Override
                public void onSuccess(SportDetail detail) {
                    // SportDetail carries no follow state or counts.
                    showDetails(detail.getSportName(), null, null, null);
                }
            };
            if (loggedIn) {
                proxy.fetchSportChannel(context, callback, channelId);
            } else {
                proxy.fetchPublicSportChannel(context, callback, channelId);
            }
        }
    }

    /**
     * Applies a details reply to the header: keeps the constructor's name when the reply's name is
     * null or empty, and turns missing follow state or counts into not following and 0.
     */
    private void showDetails(String name, Boolean followed, Integer followers, Integer videos) {
        if (name != null && name.length() > 0) {
            channelName = name;
        }
        // A logged-out user is never shown as following, whatever the reply says.
        following = loggedIn && followed != null && followed;
        int followerCount = followers == null ? 0 : followers;
        // Example: 1 follower gives "1 " plus follower_label; 0 or null gives "0 " plus
        // followers_label. The video count below follows the same singular/plural rule.
        followersText = followerCount + " " + context.getString(followerCount == 1 ? R.string.follower_label : R.string.followers_label);
        int videoCount = videos == null ? 0 : videos;
        ageText = videoCount + " " + context.getString(videoCount == 1 ? R.string.video_label : R.string.videos_label);
        // Marks the header as loaded; this is never reset, so a later failed reload still shows
        // it.
        loaded = true;
        notifyChange();
    }

    private void loadRecent() {
        ChannelsApiProxy proxy = ChannelsApiProxy.getInstance();
        DataCallback<VideoPage> callback = new Callback<VideoPage>() {
            @Override
            public void onSuccess(VideoPage page) {
                // Clearing first makes a reload replace the list instead of appending to it; a
                // reply without videos leaves it empty.
                recentVideos.clear();
                if (page.getVideos() != null) {
                    recentVideos.addAll(page.getVideos());
                }
                recentVideoAdapter.setVideos(recentVideos);
                // This success is what ends the loading state on non-Following channels.
                setLoading(false);
            }
        };
        if (channelType == HASHTAG) {
            if (loggedIn) {
                proxy.fetchHashtagRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
            } else {
                proxy.fetchPublicHashtagRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
            }
        } else if (channelType == LOCATION) {
            if (loggedIn) {
                proxy.fetchLocationRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
            } else {
                proxy.fetchPublicLocationRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
            }
        } else if (loggedIn) {
            proxy.fetchSportRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
        } else {
            proxy.fetchPublicSportRecentVideos(context, callback, channelId, PAGE_SIZE, "0");
        }
    }

    private void loadTopRated() {
        DataCallback<VideoPage> callback = new Callback<VideoPage>() {
            @Override
            public void onSuccess(VideoPage page) {
                topRatedVideos.clear();
                if (page.getVideos() != null) {
                    topRatedVideos.addAll(page.getVideos());
                }
                // Top rated only notifies and leaves the loading flag alone.
                topRatedVideoAdapter.setVideos(topRatedVideos);
                notifyChange();
            }
        };
        ChannelsApiProxy proxy = ChannelsApiProxy.getInstance();
        if (loggedIn) {
            // Unlike the other requests, one endpoint serves every kind: typeName() tells the
            // server which, and the trailing empty string is passed as it stands.
            proxy.fetchTopRatedVideos(context, callback, channelId, PAGE_SIZE, "0", typeName(), "");
        } else {
            proxy.fetchPublicTopRatedVideos(context, callback, channelId, PAGE_SIZE, "0", typeName(), "");
        }
    }

    /** The Following channel needs a session; each followed kind is one request. */
    private void loadFollowing() {
        // Without a session the screen is marked loaded and loading stops, with every Following
        // list left empty.
        if (!loggedIn) {
            loaded = true;
            setLoading(false);
            return;
        }
        ChannelsApiProxy proxy = ChannelsApiProxy.getInstance();
        // Five requests are sent at once. Only this recent-videos reply marks the channel loaded
        // and stops loading; the tabs fill in as their own replies arrive.
        proxy.fetchFollowingRecentVideos(context, new Callback<VideoPage>() {
            @Override
            public void onSuccess(VideoPage page) {
                followingsVideos.clear();
                if (page.getVideos() != null) {
                    followingsVideos.addAll(page.getVideos());
                }
                followingsRecentVideoAdapter.setVideos(followingsVideos);
                loaded = true;
                setLoading(false);
            }
        }, PAGE_SIZE, "0");
        proxy.fetchFollowedHashtags(context, new Callback<HashtagPage>() {
            @Override
            public void onSuccess(HashtagPage page) {
                // replace() clears and then copies, so each reload shows the current reply; the
                // update calls after it only notify the binding.
                replace(tags, page.getData());
                tagsAdapter.setTagsList(tags);
                updateTagsEmpty();
            }
        }, PAGE_SIZE, "0");
        proxy.fetchFollowedPeople(context, new Callback<PeoplePage>() {
            @Override
            public void onSuccess(PeoplePage page) {
                replace(people, page.getData());
                peopleAdapter.setPeopleList(people);
                updatePeopleEmpty();
            }
        }, PAGE_SIZE, "0");
        proxy.fetchFollowedLocations(context, new Callback<LocationPage>() {
            @Override
            public void onSuccess(LocationPage page) {
                replace(locations, page.getData());
                locationsAdapter.setLocationsList(locations);
                updateLocationsEmpty();
            }
        }, PAGE_SIZE, "0");
        proxy.fetchFollowedChallenges(context, new Callback<ChallengePage>() {
            @Override
            public void onSuccess(ChallengePage page) {
                replace(challenges, page.getData());
                challengeListAdapter.setChallengeList(challenges);
                notifyChange();
            }
        }, PAGE_SIZE, "0");
    }

    /**
     * Clears list and copies items into it; null items leaves the list empty instead of failing.
     */
    private static <T> void replace(ArrayList<T> list, List<T> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    private String typeName() {
        // Every kind other than hashtag and location, FOLLOWING included, maps to "sport".
        return channelType == HASHTAG ? "hashtag" : channelType == LOCATION ? "location" : "sport";
    }

    private String followType() {
        // Follow codes sent in a FollowRequest: HF for hashtags, LF for locations, CF for every
        // other kind.
        return channelType == HASHTAG ? "HF" : channelType == LOCATION ? "LF" : "CF";
    }

    /**
     * Each loading change notifies all bindings, not just the spinner.
     */
    private void setLoading(boolean loading) {
        this.loading = loading;
        notifyChange();
    }

    /** The header's follow button: follows or unfollows this channel. */
    public void onFollowClicked() {
        // When the session check returns false nothing is sent and the follow state stays as it
        // is.
        if (!SessionGuard.Companion.checkLoginOrSignUp(context)) {
            return;
        }
        // Asks for the opposite of the current header state; position -1 marks the request as the
        // header's own rather than a row's.
        sendFollow(followType(), channelId, !following, -1);
    }

    /** Follow toggles of the followed tags (HF), people (UF) and locations (LF) rows. */
    public void toggleTagFollow(int position, String id, boolean followed) {
        // followed is the row's current state; the request asks for its inverse.
        sendFollow("HF", id, !followed, position);
    }

    public void togglePersonFollow(int position, String id, boolean followed) {
        sendFollow("UF", id, !followed, position);
    }

    public void toggleLocationFollow(int position, String id, boolean followed) {
        sendFollow("LF", id, !followed, position);
    }

    /**
     * Builds one FollowRequest with the entity id in both the entity and the user field, and sends
     * it through updateFollow with a ChatToggleCallback that gets this view model and the flags
     * below.
     */
    private void sendFollow(String entityType, String entityId, boolean followed, int position) {
        FollowRequest request = new FollowRequest();
        request.setEntityType(entityType);
        request.setEntityId(entityId);
        request.setUserId(entityId);
        request.setFollowed(followed);
        // Flags in order: header follow (position < 0), tag row, the row position, people (UF,
        // with or without a row), location row. Example: toggleTagFollow(3, id, true) gives false,
        // true, 3, false, false and a request with followed false.
        WatchApiProxy.Companion.getInstance().updateFollow(context, new ChatToggleCallback(position < 0, this, request, entityId, followed,
                "HF".equals(entityType) && position >= 0, position, "UF".equals(entityType), "LF".equals(entityType) && position >= 0), request);
    }

    /** The channel's own follow went through. */
    public void handleFollowResult(FollowRequest request, String entityId, boolean followed) {
        // The requested state becomes the new header state.
        following = followed;
        notifyChange();
    }

    /**
     * These only notify, so the empty-note getters below are read again against the refilled
     * lists.
     */
    public void updateTagsEmpty() {
        notifyChange();
    }

    public void updatePeopleEmpty() {
        notifyChange();
    }

    public void updateLocationsEmpty() {
        notifyChange();
    }

    /** The share button: asks for the channel's share link. */
    public void onShareClicked() {
        // The reply comes through the shared Callback, so a failure here also clears loading and
        // shows its message.
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(context, new Callback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse response) {
                // A null, missing or empty link shows nothing; otherwise the link itself is shown
                // as the message.
                if (response != null && response.getLink() != null && response.getLink().length() > 0) {
                    view.showMessage(response.getLink(), 0);
                }
            }
        }, typeName(), channelId);
    }

    /** Tab 0 is the most recent list, 1 the top rated (or, on the Following channel, the two header texts). */
    public void selectTab(int tab) {
        // There is no range check; any value other than 0 or 1 hides both video lists.
        selectedTab = tab;
        notifyChange();
    }

    /** The Following channel's tabs: 0 tags, 1 profiles, 2 locations, 3 challenges. */
    public void selectFollowingTab(int tab) {
        // The getters below react to tabs 0, 2 and 3; any value outside 0 to 3 makes all of them
        // false.
        followingTab = tab;
        notifyChange();
    }

    /**
     * Static binding helper: sets the adapter and leaves the layout manager as it is.
     */
    public static void setRecentVideoAdapter(RecyclerView recyclerView, RecentVideoAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public ChannelDetailsView getView() {
        return view;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public boolean isFollowing() {
        return following;
    }

    public ArrayList<Hashtag> getTags() {
        return tags;
    }

    public ArrayList<Person> getPeople() {
        return people;
    }

    public ArrayList<Location2> getLocations() {
        return locations;
    }

    public String getFollowersText() {
        return followersText;
    }

    public String getAgeText() {
        return ageText;
    }

    public RecentVideoAdapter getRecentVideoAdapter() {
        return recentVideoAdapter;
    }

    public TopRatedVideoAdapter getTopRatedVideoAdapter() {
        return topRatedVideoAdapter;
    }

    public FollowingsRecentVideoAdapter getFollowingsRecentVideoAdapter() {
        return followingsRecentVideoAdapter;
    }

    public TagsAdapter getTagsAdapter() {
        return tagsAdapter;
    }

    public PeopleAdapter getPeopleAdapter() {
        return peopleAdapter;
    }

    public LocationsAdapter getLocationsAdapter() {
        return locationsAdapter;
    }

    public ChallengeListAdapter getChallengeListAdapter() {
        return challengeListAdapter;
    }

    /** Sport, hashtag and location content, as opposed to the Following channel's. */
    public boolean isContentShown() {
        return channelType != FOLLOWING;
    }

    /** The header, follow button and followed channels' videos once the channel has loaded. */
    public boolean isChannelContentVisible() {
        // Stays true once set, across reloads as well.
        return loaded;
    }

    public boolean isLoadingVisible() {
        return loading;
    }

    public boolean isFirstTabSelected() {
        return selectedTab == 0;
    }

    public boolean isVideosVisible() {
        // Video lists exist only on non-Following channels: tab 0 shows the recent list, tab 1 the
        // top rated one.
        return channelType != FOLLOWING && selectedTab == 0;
    }

    public boolean isClipsVisible() {
        return channelType != FOLLOWING && selectedTab == 1;
    }

    public boolean isFollowersVisible() {
        // On non-Following channels loaded is set only by showDetails, so the counts show only
        // after a details reply.
        return channelType != FOLLOWING && loaded;
    }

    public boolean isPlaylistsVisible() {
        return channelType == FOLLOWING && followingTab == 0;
    }

    public boolean isAboutVisible() {
        return channelType == FOLLOWING && followingTab == 2;
    }

    public boolean isFeedVisible() {
        return channelType == FOLLOWING && followingTab == 3;
    }

    /** Empty-list notes of the Following tabs: tags, locations, challenges. */
    public boolean isNameVisible() {
        // Each note shows only on its own tab and only while its list is empty, which includes the
        // time before the first reply and the logged-out case.
        return channelType == FOLLOWING && followingTab == 0 && tags.isEmpty();
    }

    public boolean isViewsVisible() {
        return channelType == FOLLOWING && followingTab == 2 && locations.isEmpty();
    }

    public boolean isCountVisible() {
        return channelType == FOLLOWING && followingTab == 3 && challenges.isEmpty();
    }

    /** Every request reports its first error through the screen; loading stops. */
    private abstract class Callback<T> implements DataCallback<T> {
        @Override
        public void onError(List<ApiError> errors) {
            // Every failing request, details and top rated included, ends loading, so one failure
            // hides the spinner while other requests may still be pending.
            setLoading(false);
            // Only the first error is shown, and only when it has a message.
            if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
                view.showMessage(String.valueOf(errors.get(0).getMessage()), 0);
            }
        }
    }
}
