/*
 * Backs a profile screen through data binding. It reads the stored session from DbPreferences and
 * fetches the user's profile, a list of challenge hashtags and three paged video lists (recent
 * uploads, tagged and top-rated). It turns the results into bindable strings, flags and adapter
 * contents. Each change the layout should see is pushed with notifyPropertyChanged on a BR id, so
 * a field updated without that call stays stale on screen. A filter method restarts a list from
 * offset 0 and the loadMore methods append further pages; each of these calls makes its list the
 * single active mode. Adapter callbacks come back through the listener interfaces and are routed
 * either to network calls or to the ProfileViewModelListener, which also receives progress, errors
 * and navigation requests.
 */
package com.velverix.app.profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.adapters.profile.ItemSelectionListener;
import com.velverix.app.adapters.profile.OnBoardAdapter;
import com.velverix.app.adapters.profile.ProfileViewModelListener;
import com.velverix.app.adapters.profile.RecentUploadAdapter;
import com.velverix.app.adapters.profile.RecentUploadAdapterListener;
import com.velverix.app.adapters.profile.TaggedAdapter;
import com.velverix.app.adapters.profile.TaggedAdapterListener;
import com.velverix.app.adapters.profile.TopRatedAdapter;
import com.velverix.app.constants.Constants;
import com.velverix.app.challenges.cards.FollowListener;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.network.calls.DataCallback;
import auth.proxy.AuthenticationApiProxy;
import app.model.response.UserProfile;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import profile.proxy.ProfileApiProxy;
import app.video.response.ChannelListResponse;
import app.video.response.HashTag;
import app.video.response.VideoListResponse;
import app.video.response.VideoSummary;
import app.videos.VideosApiProxy;
import app.video.model2.VideoCreateResponse;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.currency.CurrencyFormatter;
import app.dimens.Dimens;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.google.gson.Gson;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import app.network.calls.Hosts;

/**
 * Implements the adapters' listener interfaces itself, so each adapter built in the constructor
 * gets this instance as its callback target.
 */
public final class ProfileViewModel extends BaseObservable implements TaggedAdapterListener,
        RecentUploadAdapterListener, FollowListener {
    /**
     * Must be a BaseActivity: the connectivity checks and the display-metrics lookup cast it to
     * one, and any other Context type fails there with ClassCastException.
     */
    private final Context appContext;
    private final ProfileViewModelListener view;
    /**
     * Exactly one of these three mode flags is true after any load or filter method has run; until
     * then all three are false.
     */
    private boolean isRecentMode;
    private boolean isTaggedMode;
    private boolean isTopRatedMode;
    private boolean isUserLoaded;
    private boolean hasSession;
    /**
     * Totals come only from response counts in the filter methods, and the append-page loads leave
     * them untouched. The loadMore methods compare them with the list sizes.
     */
    private int recentTotal;
    private int taggedTotal;
    private int topRatedTotal;
    /**
     * Has-more flags are set in two ways. After an appended page, a flag is true only when that
     * page held exactly 10 items. After a filter, it is true when the reported total exceeds 10.
     * Starting any mode clears the other two lists' flags.
     */
    private boolean hasMoreRecent;
    private boolean hasMoreTagged;
    private boolean hasMoreTopRated;
    /**
     * Offsets count the items received so far in each list and are sent as the next request's
     * offset; e.g. after two pages of 10 the next request starts at 20.
     */
    private int recentOffset;
    private int taggedOffset;
    private int topRatedOffset;
    private Boolean hasRecentPosts;
    /**
     * Shared empty-state text; whichever filter succeeded last, or a tagged removal, decides its
     * wording.
     */
    private String emptyMessage;
    private String prizeMoneyText;
    private String prizeMoneyValue;
    private boolean hasPrizeMoney;
    private String locationText;
    private String userName;
    /**
     * Null until the first successful profile fetch; shareProfile dereferences it and
     * openEditProfile passes it on as it stands.
     */
    private UserProfile athleteProfile;
    private Boolean hasProfileLink;
    private Drawable sportIcon;
    private String recordContent;
    private String recordLabel;
    private String recordEmptyText;
    private Boolean hasRecordContent;
    private String sportName;
    private String sportLevel;
    private Boolean hasRating;
    private String fanbaseText;
    private String coverImageUrl;
    private String profileImageUrl;
    private Boolean hasBio;
    private String bio;
    private String ratingText;
    private String displayName;
    private String userId;
    private String sessionToken;
    private String userEmail;
    private String sponsorEmail;
    private boolean showSponsor;
    /**
     * Reset to 0 at the start of each challenge load and advanced by the number of items received.
     */
    private int followersOffset;
    private int screenWidth;
    private final RecentUploadAdapter recentAdapter;
    private ArrayList<VideoSummary> recentVideos;
    private final TopRatedAdapter topRatedAdapter;
    private ArrayList<VideoSummary> topRatedVideos;
    private final TaggedAdapter taggedAdapter;
    private ArrayList<VideoSummary> taggedVideos;
    private final OnBoardAdapter challengeAdapter;
    /**
     * Page limits: recentLimit is 10 from construction, while taggedLimit and topRatedLimit keep
     * the int default 0 until filterTaggedVideos or filterTopRatedVideos set them to 10.
     */
    private int recentLimit;
    private int taggedLimit;
    private int topRatedLimit;
    private boolean hasNoData;
    private Boolean hasTaggedSection;
    private Boolean hasTopRatedSection;
    /**
     * Challenge page size, set to 100 in the constructor and sent with every challenge request.
     */
    private int challengePageSize;
    private ArrayList<HashTag> challengeItems;

    /**
     * The screenWidth argument is stored and then replaced by the width read from the activity's
     * display metrics. view and itemSelectionListener are checked with checkNotNull before the
     * adapters are built, and construction throws if either is null.
     */
    public ProfileViewModel(Context context,
                            ProfileViewModelListener view,
                            ItemSelectionListener itemSelectionListener,
                            final AppCompatImageView imgCustomThumbnail, int screenWidth) {
        this.appContext = context;
        this.view = view;
        this.screenWidth = screenWidth;
        prizeMoneyText = "";
        prizeMoneyValue = "";
        emptyMessage = "";
        // Sentinel image id used until a profile supplies an image file id; bindProfileImage falls
        // back to it again for a null or empty id.
        profileImageUrl = "EMPTY_IMAGE_ID";
        displayName = "";
        ratingText = "";
        fanbaseText = "";
        locationText = "";
        recordContent = "";
        sportName = "";
        sportLevel = "";
        hasProfileLink = false;
        hasRating = false;
        hasRecordContent = false;
        bio = "";
        hasBio = false;
        hasRecentPosts = false;
        // The surf drawable is the default sport icon. checkNotNull throws if the resource cannot
        // be loaded, and bindSport replaces the icon only for sport ids 1 to 4.
        sportIcon = ContextCompat.getDrawable(context, R.drawable.surf_selected);
        Intrinsics.checkNotNull(sportIcon);
        recentVideos = new ArrayList<>();
        topRatedVideos = new ArrayList<>();
        taggedVideos = new ArrayList<>();
        sessionToken = "";
        userId = "";
        userEmail = "";
        challengeItems = new ArrayList<>();
        challengePageSize = 100;
        recentLimit = 10;
        hasTaggedSection = false;
        hasTopRatedSection = false;
        sponsorEmail = "";

        // Window width in pixels from the activity's default display; it overwrites the value
        // passed to the constructor.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;

        int itemWidth = 0;
        int itemHeight = 0;

        // Tile size for the three video adapters is half of the width left after a 50dp margin,
        // with a height of 0.61 of that. E.g. a width of 1080 px where 50dp is 150 px gives (1080
        // - 150) / 2 = 465 wide and 283 high. A width of 0 leaves both sizes at 0.
        if (this.screenWidth != 0) {
            float halfWidth = (this.screenWidth - Dimens.companion.dpToPx(context, 50)) / 2;
            itemWidth = (int) halfWidth;
            itemHeight = (int) (halfWidth * .61);
        }

        // Session values stored earlier in DbPreferences; each falls back to an empty string when
        // absent.
        sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        userEmail = DbPreferences.Companion.getInstance().getString(context, "USER_EMAIL", "");
        userName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");

        // Both the token and the user id must be non-empty for the profile to load. These requests
        // start before the adapter fields below are assigned, and their success callbacks use
        // those adapters. hasSession is set only on this branch and otherwise keeps its default
        // false.
        if (sessionToken.length() > 0 && userId.length() > 0) {

            loadProfile(userId);
            loadChallengeItems(userId);
            hasSession = true;
            isUserLoaded = true;

        } else {
            isUserLoaded = false;
        }

        Intrinsics.checkNotNull(view);
        // Adapters receive the current list objects. The filter methods later replace these fields
        // with response lists and hand the new lists to the adapters through updateItems or
        // replaceItems.
        recentAdapter = new RecentUploadAdapter(this.recentVideos, context, view,
                this, itemWidth, itemHeight);
        topRatedAdapter = new TopRatedAdapter(this.topRatedVideos, context, view,
                this, itemWidth, itemHeight);
        taggedAdapter = new TaggedAdapter(this.taggedVideos, context,
                this, view, itemWidth, itemHeight);
        Intrinsics.checkNotNull(itemSelectionListener);
        challengeAdapter = new OnBoardAdapter(challengeItems, context, this, itemSelectionListener);
        // Pushes the screenWidth and showChallenges bindings once the width and adapters are in
        // place.
        this.notifyPropertyChanged(BR.screenWidth);
        this.notifyPropertyChanged(BR.showChallenges);
        // The string returned by refreshFirebaseToken is stored under the auth-token key. A failure is
        // only logged, and the stored value stays as it was.
        fetchAuthToken();
    }

    /**
     * Fetches the profile for the given id and, on success, derives every header binding from it.
     * The progress started by loadProfile is hidden in both outcomes. A null profile on success
     * changes nothing else.
     */
    private void loadUserProfile(String loggedInUserId) {

      ProfileApiProxy.Companion.getInstance().getUser(appContext, new DataCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {

                Log.e("callGetUserProfileAPI", "-->" + new Gson().toJson(userProfile));

                view.hideProgress();

                if (userProfile != null) {

                    // Recent posts count as present when the count is missing or non-zero; only an
                    // explicit 0 hides them.
                    setHasRecentPosts(userProfile.getRecentPostsCount() == null
                            || userProfile.getRecentPostsCount() != 0);
                    bindProfile(userProfile);
                    notifyPropertyChanged(BR.hasRecentPosts);
                    // Analytics runs after binding; saveProfileShare requires a non-null profile
                    // id and throws otherwise.
                    saveProfileShare(userProfile);
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();
                // When the list or its first entry is null, String.valueOf receives a null String
                // and the view is given the text null.
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }
        }, loggedInUserId);
    }

    /**
     * Fetches one video's details for onUploadSelected and hands them to the view to show. An
     * error is displayed only when the first entry carries a non-null message; otherwise the
     * progress is just hidden.
     */
    private void loadVideo(String id) {
        VideosApiProxy.Companion.getInstance().getVideoInfo(appContext, new DataCallback<VideoCreateResponse>() {
            @Override
            public void onSuccess(VideoCreateResponse response) {
                view.hideProgress();
                view.showVideo(response);
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();
                if (errors != null && errors.get(0) != null) {
                    if (errors.get(0).getMessage() != null) {
                        view.showError(String.valueOf(errors.get(0).getMessage()));
                    }
                }
            }
        }, id);
    }

    /**
     * Copies a loaded profile into the header bindings. It first stores the full name in
     * DbPreferences under USER_NAME, which the constructor reads on the next start. It then fills
     * sponsor, prize money, images and location before the text fields, and finally pushes each
     * changed binding id.
     */
    private void bindProfile(UserProfile athleteProfile) {
        Intrinsics.checkNotNull(athleteProfile);
        userName = athleteProfile.getFirstName() + " " + athleteProfile.getLastName();
        this.athleteProfile = athleteProfile;
        DbPreferences.Companion.getInstance().putString(appContext, "USER_NAME", String.valueOf(userName));
        setSponsorEmail(athleteProfile.getPaypalAccountEmail());
        bindPrizeMoney(athleteProfile);
        bindProfileImage(athleteProfile);
        bindCoverImage(athleteProfile);

        displayName = athleteProfile.getAccountType();
        // The account type must be non-null; checkNotNull throws before the comparison otherwise.
        Intrinsics.checkNotNull(displayName);

        // Account types for which StringsKt.equals returns true against the A or V type from Constants are
        // replaced by a localized title. Any other account type is shown as its raw value.
        if (StringsKt.equals(displayName, Constants.instance.getTypeA(), false)) {
            displayName = appContext.getString(R.string.my_athlete_profile);
        } else if (StringsKt.equals(displayName, Constants.instance.getTypeV(), false)) {
            displayName = appContext.getString(R.string.my_videographer_profile);
        }

        // A null bio is treated as empty, and hasBio is true only for a non-empty bio.
        bio = athleteProfile.getBio() != null ? athleteProfile.getBio() : "";
        hasBio = !Intrinsics.areEqual(bio, "");

        // Only an average rating equal to 0.0 counts as unrated. Any other value is shown followed
        // by the respect label; e.g. 4.5 gives 4.5, a space, then that string.
        if (!Intrinsics.areEqual(athleteProfile.getAverageRating(), 0.0)) {
            hasRating = true;
            ratingText = athleteProfile.getAverageRating() + " " +
                    appContext.getString(R.string.respect_dummy_value);
        } else {
            hasRating = false;
            ratingText = appContext.getString(R.string.no_rating_label);
        }
        // Follower wording: exactly 1 takes the singular label and more than 1 the plural one.
        // Null, 0 or negative counts take the zero-followers label; e.g. 12 gives 12 followed by
        // the plural label.
        if (athleteProfile.getFollowers() != null && athleteProfile.getFollowers() == 1) {
            fanbaseText = athleteProfile.getFollowers() + " " + appContext.getString(R.string.fanbase_dummy_value_single);
        } else if (athleteProfile.getFollowers() != null && athleteProfile.getFollowers() > 1) {
            fanbaseText = athleteProfile.getFollowers() + " " + appContext.getString(R.string.fanbase_dummy_value);
        } else {
            fanbaseText = appContext.getString(R.string.zero_followers_label);
        }

        // Challenge wins follow the same singular, plural or none split as followers; recordLabel
        // gets the same string in all three branches.
        if (athleteProfile.getWinChallengs() != null && athleteProfile.getWinChallengs() == 1) {
            recordLabel = appContext.getString(R.string.record_content);
            recordContent = athleteProfile.getWinChallengs() + " " +
                    appContext.getString(R.string.challenge_wins_single);
        } else if (athleteProfile.getWinChallengs() != null && athleteProfile.getWinChallengs() > 1) {
            recordLabel = appContext.getString(R.string.record_content);
            recordContent = athleteProfile.getWinChallengs() + " " +
                    appContext.getString(R.string.challenge_wins);
        } else {
            recordLabel = appContext.getString(R.string.record_content);
            recordContent = appContext.getString(R.string.no_challenge_wins);
        }

        // A sport id marks the record as present and fills the sport name, icon and level through
        // bindSport; recordEmptyText is the same in both branches.
        if (athleteProfile.getSportId() != null) {
            hasRecordContent = true;
            recordEmptyText = appContext.getString(R.string.record_no_content);
            bindSport(athleteProfile);
        } else {
            hasRecordContent = false;
            recordEmptyText = appContext.getString(R.string.record_no_content);
        }

        // The sponsor section shows only for a non-null, non-empty PayPal email.
        showSponsor = !(athleteProfile.getPaypalAccountEmail() == null ||
                athleteProfile.getPaypalAccountEmail().length() == 0);

        notifyPropertyChanged(BR.showSponsor);
        notifyPropertyChanged(BR.ratingText);
        notifyPropertyChanged(BR.bio);
        notifyPropertyChanged(BR.displayName);
        notifyPropertyChanged(BR.fanbaseText);
        notifyPropertyChanged(BR.hasBio);
        notifyPropertyChanged(BR.hasRating);
        notifyPropertyChanged(BR.recordContent);
        notifyPropertyChanged(BR.hasRecordContent);
        notifyPropertyChanged(BR.recordLabel);
        notifyPropertyChanged(BR.userName);
        notifyPropertyChanged(BR.recordEmptyText);
        notifyPropertyChanged(BR.sponsorEmail);
    }

    /**
     * Shares a challenge only when online: progress is shown and the entity lookup is started.
     * Offline, a toast is shown and nothing is requested.
     */
    private void startChallengeShare(String challengeShareEntityType, String EntityId) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            view.showProgress();
            fetchChallengeShare(challengeShareEntityType, EntityId);
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Looks up the entity by type and id and passes the returned link to the view's share action;
     * the progress from startChallengeShare is hidden in both outcomes.
     */
    private void fetchChallengeShare(String entityType, String entityId) {
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(appContext, new DataCallback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse response) {
                view.hideProgress();

                // Whenever a profile has been loaded, a successful fetch also tracks a profile
                // share. The link is shared only when it is non-empty.
                if (athleteProfile != null) {
                    shareProfile();
                }

                if (response != null && response.getLink().length() > 0) {
                    view.shareLink(response.getLink());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();

                // An error list that is null or empty is ignored apart from hiding the progress.
                if (!(errors == null ? true : errors.isEmpty())) {
                    view.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

        }, entityType, entityId);
    }

    /**
     * Appends the next page of recent uploads, starting at recentOffset with recentLimit items.
     * The mode flags below are set as soon as the request starts, not when it returns. The other
     * two lists' has-more flags are cleared so that only this list offers another page.
     */
    private void loadRecentUploads() {
        showLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {

                showLoading(false);
                view.hideProgress();

                // The offset advances by the number of items actually returned, and the page is
                // appended to the existing list. With 23 videos, pages of 10, 10 and 3 leave
                // offsets of 10, 20 and 23, with has-more true, true, then false.
                recentOffset = recentOffset + response.getData().size();
                recentVideos.addAll(response.getData());
                recentAdapter.updateItems(recentVideos);
                hasMoreRecent = response.getData().size() == 10;
                notifyPropertyChanged(BR.hasMoreRecent);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showLoading(false);
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }

        }, String.valueOf(recentLimit), String.valueOf(recentOffset), "recent-uploads");

        isRecentMode = true;
        isTaggedMode = false;
        isTopRatedMode = false;
        hasMoreTagged = false;
        hasMoreTopRated = false;
        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreTagged);
        this.notifyPropertyChanged(BR.hasMoreTopRated);
    }

    /**
     * Same append-page flow as loadRecentUploads for the tagged list, using taggedOffset and
     * taggedLimit and sending tagged as the list name.
     */
    private void loadTaggedVideos() {
        showLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {
                showLoading(false);
                view.hideProgress();

                taggedOffset = taggedOffset + response.getData().size();

                taggedVideos.addAll(response.getData());
                taggedAdapter.updateItems(taggedVideos);
                hasMoreTagged = response.getData().size() == 10;
                notifyPropertyChanged(BR.hasMoreTagged);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showLoading(false);
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }

        }, String.valueOf(taggedLimit), String.valueOf(taggedOffset), "tagged");

        isRecentMode = false;
        isTaggedMode = true;
        isTopRatedMode = false;
        hasMoreTopRated = false;
        hasMoreRecent = false;

        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreTopRated);
        this.notifyPropertyChanged(BR.hasMoreRecent);
    }

    /**
     * Same append-page flow for the top-rated list, except that the adapter is refreshed with
     * replaceItems rather than updateItems.
     */
    private void loadTopRatedVideos() {
        showLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {
                showLoading(false);
                view.hideProgress();

                topRatedOffset = topRatedOffset + response.getData().size();

                topRatedVideos.addAll(response.getData());
                topRatedAdapter.replaceItems(topRatedVideos);
                hasMoreTopRated = response.getData().size() == 10;
                notifyPropertyChanged(BR.hasMoreTopRated);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showLoading(false);
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }

        }, String.valueOf(topRatedLimit), String.valueOf(topRatedOffset), "top-rated");

        isRecentMode = false;
        isTaggedMode = false;
        isTopRatedMode = true;
        hasMoreTagged = false;
        hasMoreRecent = false;
        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreTagged);
        this.notifyPropertyChanged(BR.hasMoreRecent);
    }

    /**
     * Sends a follow or unfollow for a hashtag entity on behalf of the stored user id. Success is
     * only logged. A failure is logged and shown when the first error has a message. Offline, a
     * toast replaces the request.
     */
    private void followHashTag(String entityId, boolean isFollowed) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            FollowRequest followRequest = new FollowRequest();
            followRequest.setEntityType("HF");
            followRequest.setEntityId(entityId);
            followRequest.setUserId(userId);
            followRequest.setFollowed(isFollowed);

            WatchApiProxy.Companion.getInstance().updateFollow(appContext, new DataCallback<ApiError2>() {
                        @Override
                        public void onSuccess(ApiError2 response) {
                            AppLogger.Companion.log("" + response);
                        }

                        @Override
                        public void onError(List<ApiError> errors) {
                            AppLogger.Companion.log("" + errors);
                            if (errors != null && errors.get(0) != null) {
                                if (errors.get(0).getMessage() != null) {
                                    view.showError(String.valueOf(errors.get(0).getMessage()));
                                }
                            }
                        }

                    },
                    followRequest);
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Maps sport ids 1 to 4 to a localized name and icon. Any other id leaves the previous name
     * and icon in place, which before any match are the empty name and the surf icon from the
     * constructor. The id must be numeric, or parseInt throws.
     */
    private void bindSport(UserProfile athleteProfile) {
        switch (Integer.parseInt(athleteProfile.getSportId())) {
            case 1:
                sportName = appContext.getString(R.string.surf_label);
                sportIcon = ContextCompat.getDrawable(appContext, R.drawable.surf_selected);
                break;
            case 2:
                sportName = appContext.getString(R.string.skate_label);
                sportIcon = ContextCompat.getDrawable(appContext, R.drawable.skate_selected);
                break;
            case 3:
                sportName = appContext.getString(R.string.snow_label);
                sportIcon = ContextCompat.getDrawable(appContext, R.drawable.snow_selected);
                break;
            case 4:
                sportName = appContext.getString(R.string.extreme_label);
                sportIcon = ContextCompat.getDrawable(appContext, R.drawable.extreme_selected);
                break;
        }

        // The rank string must parse as an integer above zero. A non-numeric string makes parseInt
        // throw NumberFormatException, and 0 or less makes toOrdinal throw.
        sportLevel = toOrdinal(Integer.parseInt(athleteProfile.getSportRank()));

        notifyPropertyChanged(BR.sportName);
        notifyPropertyChanged(BR.sportLevel);
        notifyPropertyChanged(BR.sportIcon);
    }

    /**
     * Builds the profile image URL from the storage host, a fixed path prefix, the file id and a
     * fixed query suffix. A null or empty id gives the EMPTY_IMAGE_ID sentinel. The location
     * bindings are derived here too, via bindProfileLinks.
     */
    private void bindProfileImage(UserProfile athleteProfile) {
        profileImageUrl = athleteProfile.getProfileImageFileId();
        profileImageUrl = athleteProfile.getProfileImageFileId() != null
                ? athleteProfile.getProfileImageFileId().length() > 0 ?
                Hosts.storage() + "o/images%2F" +
                        (athleteProfile.getProfileImageFileId()) + "?alt=media" : "EMPTY_IMAGE_ID" : "EMPTY_IMAGE_ID";

        this.notifyPropertyChanged(BR.profileImageUrl);
        Log.e("setUserProfileImage", "-->" + profileImageUrl);
        bindProfileLinks(athleteProfile);
        notifyPropertyChanged(BR.hasProfileLink);
        notifyPropertyChanged(BR.locationText);
    }

    /**
     * Same URL construction as the profile image; a null or empty cover id yields
     * EMPTY_COVER_IMAGE_ID. Only the coverImageUrl binding is notified.
     */
    private void bindCoverImage(UserProfile athleteProfile) {
        Intrinsics.checkNotNull(athleteProfile);
        coverImageUrl = athleteProfile.getCoverImageFileId();
        coverImageUrl = athleteProfile.getCoverImageFileId() != null
                ? athleteProfile.getCoverImageFileId().length() > 0 ? Hosts.storage() +
                "o/images%2F" + (athleteProfile.getCoverImageFileId()) + "?alt=media"
                : "EMPTY_COVER_IMAGE_ID" : "EMPTY_COVER_IMAGE_ID";
        notifyPropertyChanged(BR.coverImageUrl);
    }

    /**
     * Chooses the location to show. A city with both a name and a state name goes through
     * bindLocationText, and its name is sent to the view. Failing that, a city with a country name
     * shows the country and passes the city name on if present. With no city, or a city lacking
     * these, the link flag is false and locationText keeps its previous value.
     */
    private void bindProfileLinks(UserProfile athleteProfile) {
        if (athleteProfile.getCity() != null && athleteProfile.getCity().getName() != null
                && athleteProfile.getCity().getStateName() != null) {
            hasProfileLink = true;
            bindLocationText(athleteProfile);
            view.showLocation(athleteProfile.getCity().getName());
        } else if (athleteProfile.getCity() != null && athleteProfile.getCity().getCountryName() != null) {
            hasProfileLink = true;
            locationText = String.valueOf(athleteProfile.getCity().getCountryName());
            if (athleteProfile.getCity().getName() != null) {
                view.showLocation(athleteProfile.getCity().getName());
            }
        } else if (athleteProfile.getCity() == null) {
            hasProfileLink = false;
        } else {
            hasProfileLink = false;
        }
    }

    /**
     * Builds the location from the zip code and state name. The loop rewrites locationText for
     * every character, so the last character decides the result. A state name ending in a letter,
     * e.g. CA, gives the zip, a comma and CA, while one ending in a digit gives the zip alone. A
     * null zip code throws from requireNonNull, and an empty state name leaves locationText
     * unchanged.
     */
    private void bindLocationText(UserProfile athleteProfile) {
        City city = athleteProfile.getCity();
        if (city.getStateName() != null
                && city.getStateName().length() > 0) {

            for (char c : Objects.requireNonNull(city.getStateName()).toCharArray()) {
                if (Character.isDigit(c)) {
                    locationText = Objects.requireNonNull(city.getZipCode());
                } else {
                    locationText = Objects.requireNonNull(city.getZipCode()) + ", " + city.getStateName();

                }
            }
        }
    }

    /**
     * A prize amount of zero or more counts as having prize money, so 0 still shows the formatted
     * amount. The label text embeds the challenge-win count, not the amount. A null or negative
     * amount shows a formatted 0.0 and the no-prize label.
     */
    private void bindPrizeMoney(UserProfile athleteProfile) {
        if (athleteProfile.getPriceMoney() != null && athleteProfile.getPriceMoney() >= 0) {
            setPrizeMoneyText(appContext.getString(R.string.prize_money_value_label_one) + " "
                    + athleteProfile.getWinChallengs() + " " +
                    appContext.getString(R.string.prize_money_value_label_two));
            setHasPrizeMoney(true);
            setPrizeMoneyValue(CurrencyFormatter.Companion.format(athleteProfile.getPriceMoney()));

        } else {
            setHasPrizeMoney(false);
            setPrizeMoneyValue(CurrencyFormatter.Companion.format(0.0));
            setPrizeMoneyText(appContext.getString(R.string.no_prize_money_value_label));
        }
    }

    /**
     * Sends the user's follower count to analytics as people properties.
     */
    private void saveProfileShare(UserProfile athleteProfile) {
        // A null follower count is sent as 0; a null profile id throws from requireNonNull.
        MixpanelTracker.Companion.getInstance().setPeopleProperties(
                appContext, Objects.requireNonNull(athleteProfile.getId()), AnalyticsPayloads.Companion
                        .fanbaseJson(athleteProfile.getFollowers() == null ? 0 : athleteProfile.getFollowers()));
    }

    /**
     * Appends an English ordinal suffix. A tens-and-ones value from 10 to 20, or a ones digit
     * above 3, gives TH; otherwise ones digits 1, 2 and 3 give ST, ND and RD, and 0 falls through
     * to TH. E.g. 1ST, 2ND, 3RD, 11TH, 12TH, 20TH, 21ST, 22ND, 112TH.
     */
    private String toOrdinal(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException("Number must be > 0");
        } else {
            int ones = n % 10;
            int tens = n % 100;
            return (10 <= tens) && (tens <= 20) || ones > 3 ? n + "TH" :
                    ones == 1 ? n + "ST" :
                            ones == 2 ? n + "ND" :
                                    ones == 3 ? n + "RD" : n + "TH";
        }
    }

    /**
     * Follow toggles reported through FollowListener go straight to followHashTag.
     */
    @Override
    public void onFollowChanged(String entityId, boolean isFollowed) {
        followHashTag(entityId, isFollowed);
    }

    /**
     * Tagged item clicks are passed to the view unchanged, with no session or network check.
     */
    @Override
    public void onTaggedItemClicked(String id, int position) {
        view.openTaggedItem(id, position);
    }

    /**
     * Opens an upload only for a session that SessionGuard reports as logged in, and only when
     * online. A logged-out user gets no feedback, while an offline one gets a toast.
     */
    @Override
    public void onUploadSelected(String id) {
        if (SessionGuard.Companion.isLoggedIn(appContext)) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
                view.showProgress();
                loadVideo(id);
            } else {
                ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Overrides the sponsor flag and email from outside the profile fetch and refreshes both
     * bindings.
     */
    public final void updateSponsor(boolean hasSponsor, String sponsorEmail) {
        this.showSponsor = hasSponsor;
        setSponsorEmail(sponsorEmail);
        notifyPropertyChanged(BR.sponsorEmail);
        notifyPropertyChanged(BR.showSponsor);
    }

    /**
     * Passes the current sponsor email and user id to the view's email composer; the email stays
     * empty until a profile or updateSponsor sets it.
     */
    public final void openSponsorEmail() {
        view.composeSponsorEmail(sponsorEmail, userId);
    }

    public final void onRecentTotalChanged(int totalItems) {
        /*NO-OP*/
    }

    /**
     * Reloads the logged-in user's profile and challenge items.
     */
    public final void reloadProfile() {
        // Uses the user id read at construction, so with no stored id the requests are still
        // attempted with an empty id.
        loadProfile(userId);
        loadChallengeItems(userId);
    }

    /**
     * Tracks a Share Profile event with the name, user type label, sport label, average rating and
     * follower count. It needs a loaded profile: a null athleteProfile or a null follower count
     * throws. A null sport id is sent as sport 0.
     */
    public final void shareProfile() {
        String name = String.valueOf(athleteProfile.getFirstName()) + " " + athleteProfile.getLastName();
        MixpanelTracker.Companion.getInstance().trackForUser(appContext, "Share Profile",
                AnalyticsPayloads.Companion
                        .userSummaryJson(name, SportLabels.Companion.userTypeLabel(athleteProfile.getAccountType()),
                                SportLabels.Companion.sportLabel(athleteProfile.getSportId() == null ?
                                        0 : Integer.parseInt(athleteProfile.getSportId())),
                                athleteProfile.getAverageRating(), Objects.requireNonNull(athleteProfile.getFollowers())));
    }

    /**
     * Composes an email using the user email read from DbPreferences, which is empty if none was
     * saved.
     */
    public final void sendEmail() {
        view.composeUserEmail(userEmail, userId);
    }

    public final void openFollowers() {
        view.showFollowers(userId);
    }

    /**
     * Hands the view the loaded profile object, which is null before the first successful fetch.
     */
    public final void openEditProfile() {
        view.showEditProfile(athleteProfile);
    }

    public final void openEditFollowers() {
        view.showEditFollowers(userId);
    }

    /**
     * This is the only view call guarded against null; the constructor's checkNotNull already
     * rejects a null listener.
     */
    public final void dismissDialog() {
        if (view != null) {
            view.hideDialog();
        }
    }

    public final void hideSponsorView() {
        view.hideSponsor();
    }

    /**
     * Restarts the recent list at offset 0 with a limit of 10, sending the given string where the
     * paged loads send recent-uploads. The list is cleared at once, so the old items leave the
     * model before the response arrives.
     */
    public final void filterRecentVideos(String entityId) {
        recentOffset = 0;
        recentLimit = 10;
        recentTotal = 0;
        recentVideos.clear();
        showLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {

                // The response count becomes the total, and the list field is replaced by the
                // response's list, so later appended pages grow that list. Here has-more depends
                // on the total: 23 gives true, and 10 gives false.
                setRecentTotal(response.getCount());
                showLoading(false);
                view.hideProgress();

                recentOffset = recentOffset + response.getData().size();

                setRecentVideos(response.getData());
                recentAdapter.updateItems(recentVideos);
                hasMoreRecent = getRecentTotal() > 10;
                notifyPropertyChanged(BR.hasMoreRecent);

                // The empty-state text and flag follow this list; a later filter of another list
                // overwrites them.
                setEmptyMessage(appContext.getString(R.string.no_recent_video_data));
                setHasNoData(recentVideos.size() == 0);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showLoading(false);
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }

        }, String.valueOf(recentLimit), String.valueOf(recentOffset), entityId);

        isRecentMode = true;
        isTaggedMode = false;
        isTopRatedMode = false;
        hasMoreTopRated = false;
        hasMoreTagged = false;

        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreTopRated);
        this.notifyPropertyChanged(BR.hasMoreTagged);
    }

    /**
     * Restarts the top-rated list at offset 0 with a limit of 10. Unlike the recent filter, it
     * neither clears the list before the request nor raises the loading binding. On success the
     * list field is replaced by the response data.
     */
    public final void filterTopRatedVideos(String entityId) {
        topRatedOffset = 0;
        topRatedLimit = 10;
        topRatedTotal = 0;

        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {
                setTopRatedTotal(response.getCount());

                view.hideProgress();


                topRatedOffset = topRatedOffset + response.getData().size();

                setTopRatedVideos(response.getData());
                topRatedAdapter.replaceItems(topRatedVideos);
                hasMoreTopRated = getTopRatedTotal() > 10;
                notifyPropertyChanged(BR.hasMoreTopRated);

                setEmptyMessage(appContext.getString(R.string.no_top_rated_data));
                setHasNoData(topRatedVideos.size() == 0);
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }
        }, String.valueOf(topRatedLimit), String.valueOf(topRatedOffset), entityId);

        isRecentMode = false;
        isTaggedMode = false;
        isTopRatedMode = true;
        hasMoreTagged = false;
        hasMoreRecent = false;
        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreRecent);
        this.notifyPropertyChanged(BR.hasMoreTagged);
    }

    /**
     * Restarts the tagged list at offset 0 with a limit of 10. On success it replaces the list
     * field with the response data and sets the tagged empty state.
     */
    public final void filterTaggedVideos(String entityId) {
        taggedOffset = 0;
        taggedLimit = 10;
        taggedTotal = 0;

        ProfileApiProxy.Companion.getInstance().getVideos(appContext, new DataCallback<VideoListResponse>() {
            @Override
            public void onSuccess(VideoListResponse response) {
                setTaggedTotal(response.getCount());

                view.hideProgress();

                taggedOffset = taggedOffset + response.getData().size();

                setTaggedVideos(response.getData());
                taggedAdapter.updateItems(taggedVideos);
                hasMoreTagged = getTaggedTotal() > 10;
                notifyPropertyChanged(BR.hasMoreTagged);

                setEmptyMessage(appContext.getString(R.string.no_tagged_data));
                setHasNoData(taggedVideos.size() == 0);
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }

        }, String.valueOf(taggedLimit), String.valueOf(taggedOffset), "tagged"); // the projection, as loadMoreTagged's pages send it

        isRecentMode = false;
        isTaggedMode = true;
        isTopRatedMode = false;
        hasMoreRecent = false;
        hasMoreTopRated = false;

        this.notifyPropertyChanged(BR.taggedMode);
        this.notifyPropertyChanged(BR.recentMode);
        this.notifyPropertyChanged(BR.topRatedMode);
        this.notifyPropertyChanged(BR.hasMoreRecent);
        this.notifyPropertyChanged(BR.hasMoreTopRated);
    }

    /**
     * Untags a video on the server. Only after success is the item at the given position removed
     * from the adapter and the empty state recomputed from taggedVideos. videoId must be non-null.
     * No progress is shown here, but it is hidden in both outcomes.
     */
    public final void removeTaggedVideo(String videoId, int position) {
        DataCallback<ApiError2> callback = new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 response) {
                view.hideProgress();
                taggedAdapter.removeItem(position);
                setEmptyMessage(appContext.getString(R.string.no_tagged_data));
                setHasNoData(taggedVideos.size() <= 0);
            }

            @Override
            public void onError(List<ApiError> errors) {
                view.hideProgress();
                view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
            }
        };
        Intrinsics.checkNotNull(videoId);
        ProfileApiProxy.Companion.getInstance().untagVideo(appContext, callback, videoId);
    }

    /**
     * Requests the next tagged page when online. It returns without a request only when the list
     * holds exactly one more item than taggedTotal, e.g. 24 items against a total of 23; any other
     * size fetches.
     */
    public final void loadMoreTagged() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            if (taggedVideos.size() - 1 == taggedTotal) {
                return;
            }

            loadTaggedVideos();
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Same stop rule for the top-rated list, checked against topRatedTotal.
     */
    public final void loadMoreTopRated() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            if (topRatedVideos.size() - 1 == topRatedTotal) {
                return;
            }
            loadTopRatedVideos();
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Same stop rule for the recent list, checked against recentTotal.
     */
    public final void loadMoreRecent() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            if (recentVideos.size() - 1 == recentTotal) {
                return;
            }
            loadRecentUploads();
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * When online, shows progress and starts the profile fetch and a fresh recent-uploads list one
     * after the other without waiting for either. Offline, only a toast is shown.
     */
    public final void loadProfile(String loggedInUserId) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            view.showProgress();
            loadUserProfile(loggedInUserId);
            filterRecentVideos("recent-uploads");
        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Loads up to 100 challenge hashtags for the user from offset 0, because followersOffset is
     * reset before the request arguments are built. A non-empty result turns on both section flags
     * and replaces the adapter items. An empty or missing result turns them off and leaves the
     * previous items in place.
     */
    public final void loadChallengeItems(String loggedInUserId) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) appContext)) {
            view.showProgress();
            followersOffset = 0;

            ProfileApiProxy.Companion.getInstance().getOnBoardList(appContext, new DataCallback<ChannelListResponse>() {
                @Override
                public void onSuccess(ChannelListResponse hashTagResponse) {

                    view.hideProgress();

                    if ((hashTagResponse == null ? null : hashTagResponse.getData()) != null && hashTagResponse.getData() != null && !hashTagResponse.getData().isEmpty()) {

                        setHasTaggedSection(true);
                        setHasTopRatedSection(true);
                        onRecentTotalChanged(hashTagResponse.getCount());

                        followersOffset = followersOffset + hashTagResponse.getData().size();

                        setChallengeItems(hashTagResponse.getData());
                        challengeAdapter.replaceItems(challengeItems);
                        notifyPropertyChanged(BR.hasTaggedSection);
                        notifyPropertyChanged(BR.hasTaggedAdapter);
                    } else {
                        setHasTaggedSection(false);
                        setHasTopRatedSection(false);

                        notifyPropertyChanged(BR.hasTaggedSection);
                        notifyPropertyChanged(BR.hasTaggedAdapter);
                    }
                }

                @Override
                public void onError(List<ApiError> errors) {
                    view.hideProgress();
                    view.showError(String.valueOf(errors == null || errors.get(0) == null ? null : errors.get(0).getMessage()));
                }

            }, loggedInUserId, String.valueOf(challengePageSize), String.valueOf(followersOffset));

        } else {
            ToastUtils.Companion.showShortToast(appContext, appContext.getString(R.string.no_internet_connection));
        }
    }

    /**
     * entityId must be non-null; the model string serves as the entity type for the lookup.
     */
    public final void shareChallenge(String model, String entityId) {
        Intrinsics.checkNotNull(entityId);
        startChallengeShare(model, entityId);
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final ProfileViewModelListener getView() {
        return view;
    }

    public final boolean getIsRecentMode() {
        return isRecentMode;
    }

    public final boolean getIsTaggedMode() {
        return isTaggedMode;
    }

    public final boolean getIsTopRatedMode() {
        return isTopRatedMode;
    }

    public final int getRecentTotal() {
        return recentTotal;
    }

    public final int getTaggedTotal() {
        return taggedTotal;
    }

    public final int getTopRatedTotal() {
        return topRatedTotal;
    }

    /**
     * The total setters store the value without notifying any binding.
     */
    public final void setRecentTotal(int recentTotal) {
        this.recentTotal = recentTotal;
    }

    public final void setTaggedTotal(int taggedTotal) {
        this.taggedTotal = taggedTotal;
    }

    public final void setTopRatedTotal(int topRatedTotal) {
        this.topRatedTotal = topRatedTotal;
    }

    public final Boolean getHasTaggedSection() {
        return hasTaggedSection;
    }

    /**
     * The section setters do not notify; loadChallengeItems notifies afterwards itself.
     */
    public final void setHasTaggedSection(Boolean hasTaggedSection) {
        this.hasTaggedSection = hasTaggedSection;
    }

    public final Boolean getHasTopRatedSection() {
        return hasTopRatedSection;
    }

    public final Boolean getHasRecentPosts() {
        return hasRecentPosts;
    }

    public final void setHasTopRatedSection(Boolean hasTopRatedSection) {
        this.hasTopRatedSection = hasTopRatedSection;
    }

    public final void setHasRecentPosts(Boolean hasRecentPosts) {
        this.hasRecentPosts = hasRecentPosts;
    }

    public final boolean getHasMoreRecent() {
        return hasMoreRecent;
    }

    /**
     * The public has-more setters change the flag but do not notify; the load methods notify the
     * BR ids themselves.
     */
    public final void setHasMoreRecent(boolean hasMoreRecent) {
        this.hasMoreRecent = hasMoreRecent;
    }

    public final boolean getHasMoreTagged() {
        return hasMoreTagged;
    }

    public final void setHasMoreTagged(boolean hasMoreTagged) {
        this.hasMoreTagged = hasMoreTagged;
    }

    public final boolean getHasMoreTopRated() {
        return hasMoreTopRated;
    }

    public final void setHasMoreTopRated(boolean hasMoreTopRated) {
        this.hasMoreTopRated = hasMoreTopRated;
    }

    /**
     * True only when a session token and a user id were found at construction.
     */
    public final boolean getUserLoaded() {
        return isUserLoaded;
    }

    public final boolean getHasSession() {
        return hasSession;
    }

    public final int getFollowersOffset() {
        return followersOffset;
    }

    public final void setFollowersOffset(int followersOffset) {
        this.followersOffset = followersOffset;
    }

    public final int getRecentOffset() {
        return recentOffset;
    }

    public final int getTaggedOffset() {
        return taggedOffset;
    }

    public final int getTopRatedOffset() {
        return topRatedOffset;
    }

    public final void setRecentOffset(int recentOffset) {
        this.recentOffset = recentOffset;
    }

    public final void setTaggedOffset(int taggedOffset) {
        this.taggedOffset = taggedOffset;
    }

    public final void setTopRatedOffset(int topRatedOffset) {
        this.topRatedOffset = topRatedOffset;
    }

    public final String getEmptyMessage() {
        return emptyMessage;
    }

    public final String getRecordEmptyText() {
        return recordEmptyText;
    }

    /**
     * Rejects null through checkNotNullParameter and notifies the emptyMessage binding.
     */
    public final void setEmptyMessage(String emptyMessage) {
        Intrinsics.checkNotNullParameter(emptyMessage, "value");
        this.emptyMessage = emptyMessage;
        this.notifyPropertyChanged(BR.emptyMessage);
    }

    public final boolean getShowSponsor() {
        return showSponsor;
    }

    public final String getPrizeMoneyText() {
        return prizeMoneyText;
    }

    public final String getPrizeMoneyValue() {
        return prizeMoneyValue;
    }

    /**
     * The prize setters each reject null and notify their own binding.
     */
    public final void setPrizeMoneyText(String prizeMoneyText) {
        Intrinsics.checkNotNullParameter(prizeMoneyText, "value");
        this.prizeMoneyText = prizeMoneyText;
        notifyPropertyChanged(BR.prizeMoneyText);
    }

    public final boolean getHasPrizeMoney() {
        return hasPrizeMoney;
    }

    public final void setPrizeMoneyValue(String prizeMoneyValue) {
        Intrinsics.checkNotNullParameter(prizeMoneyValue, "value");
        this.prizeMoneyValue = prizeMoneyValue;
        notifyPropertyChanged(BR.prizeMoneyValue);
    }

    public final void setHasPrizeMoney(boolean hasPrizeMoney) {
        this.hasPrizeMoney = hasPrizeMoney;
        notifyPropertyChanged(BR.hasPrizeMoney);
    }

    /**
     * Exposed to bindings as noDataVisible; setHasNoData notifies under that id.
     */
    public final boolean getNoDataVisible() {
        return hasNoData;
    }

    public final void setHasNoData(boolean hasNoData) {
        this.hasNoData = hasNoData;
        notifyPropertyChanged(BR.noDataVisible);
    }

    public final boolean getHasBio() {
        return hasBio;
    }

    public final String getBio() {
        return bio;
    }

    public final String getRecordContent() {
        return recordContent;
    }

    public final String getRatingText() {
        return ratingText;
    }

    public final Boolean getHasRating() {
        return hasRating;
    }

    public final String getRecordLabel() {
        return recordLabel;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getSportLevel() {
        return sportLevel;
    }

    public final Drawable getSportIcon() {
        return sportIcon;
    }

    public final String getSportName() {
        return sportName;
    }

    public final String getFanbaseText() {
        return fanbaseText;
    }

    public final Boolean getHasRecordContent() {
        return hasRecordContent;
    }

    public final Boolean getHasProfileLink() {
        return hasProfileLink;
    }

    public final String getLocationText() {
        return locationText;
    }

    public final String getProfileImageUrl() {
        return profileImageUrl;
    }

    public final String getCoverImageUrl() {
        return coverImageUrl;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getUserId() {
        return userId;
    }

    public final UserProfile getAthleteProfile() {
        return athleteProfile;
    }

    public final RecentUploadAdapter getRecentAdapter() {
        return recentAdapter;
    }

    public final ArrayList<VideoSummary> getRecentVideos() {
        return recentVideos;
    }

    /**
     * Replaces the list reference without telling the adapter; the filter methods pass the new
     * list on to the adapter themselves. Null is rejected.
     */
    public final void setRecentVideos(ArrayList<VideoSummary> recentVideos) {
        Intrinsics.checkNotNullParameter(recentVideos, "<set-?>");
        this.recentVideos = recentVideos;
    }

    public final void setTopRatedVideos(ArrayList<VideoSummary> topRatedVideos) {
        Intrinsics.checkNotNullParameter(topRatedVideos, "<set-?>");
        this.topRatedVideos = topRatedVideos;
    }

    public final void setTaggedVideos(ArrayList<VideoSummary> taggedVideos) {
        Intrinsics.checkNotNullParameter(taggedVideos, "<set-?>");
        this.taggedVideos = taggedVideos;
    }

    public final ArrayList<VideoSummary> getTopRatedVideos() {
        return topRatedVideos;
    }

    public final TopRatedAdapter getTopRatedAdapter() {
        return topRatedAdapter;
    }

    public final ArrayList<VideoSummary> getTaggedVideos() {
        return taggedVideos;
    }

    public final TaggedAdapter getTaggedAdapter() {
        return taggedAdapter;
    }

    public final ArrayList<HashTag> getChallengeItems() {
        return challengeItems;
    }

    /**
     * Replaces the reference in the same way; loadChallengeItems hands the new list to the adapter
     * with replaceItems.
     */
    public final void setChallengeItems(ArrayList<HashTag> challengeItems) {
        Intrinsics.checkNotNullParameter(challengeItems, "<set-?>");
        this.challengeItems = challengeItems;
    }

    public final OnBoardAdapter getChallengeAdapter() {
        return challengeAdapter;
    }

    /**
     * Accepts null, unlike the checked string setters; bindProfile passes the PayPal email through
     * as it stands.
     */
    public final void setSponsorEmail(String sponsorEmail) {
        this.sponsorEmail = sponsorEmail;
        notifyPropertyChanged(BR.sponsorEmail);
    }

    /**
     * Starts for every instance at the end of construction, whether or not a stored session was
     * found.
     */
    private void fetchAuthToken() {
        AuthenticationApiProxy.Companion.getInstance().refreshFirebaseToken(appContext,
                new DataCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                       DbPreferences.Companion.getInstance().putString(getAppContext(), "USER_FIREBASE_AUTH_TOKEN", response);
                    }

                    @Override
                    public void onError(List<ApiError> errors) {
                        AppLogger.Companion.log("" + errors);
                    }
                });
    }

    public final void showLoading(boolean isLoading) {
        this.notifyPropertyChanged(BR.showLoading);
    }
}
