/*
 * Drives the data-bound profile screen for one user. bindProfile records which user is shown, then
 * starts parallel requests for the profile, winning videos, submission count and challenge list,
 * using authenticated or public endpoints depending on whether a session token and user id are
 * stored. Each callback fills fields, feeds one of the four list adapters and calls
 * notifyPropertyChanged so bound views refresh; loaders, errors and navigation go through the
 * UserProfileListener. Paging offsets, list fields, the followed flag and the blocked flag are
 * shared between these callbacks and user actions such as toggleFollow, loadMoreChallenges and
 * reportOrUnblockUser. bindProfile must run first, because several callbacks read profileUserId.
 */
package com.velverix.app.challenges.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.adapters.profile.ItemSelectionListener;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.profileblocked.ProfileBlockedActivity;
import com.velverix.app.views.userprofile.ActiveChallengeAdapter;
import com.velverix.app.adapters.profile.OnBoardAdapter;
import com.velverix.app.views.userprofile.RecentVideosAdapter;
import com.velverix.app.views.userprofile.UserProfileListener;
import com.velverix.app.views.userprofile.VictoryListAdapter;
import com.velverix.app.views.userprofile.VideoClickListener;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.analytics.events.SportLabels;
import app.database.DbPreferences;
import app.dimens.Dimens;
import app.logging.AppLogger;
import app.model.response.UserProfile;
import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.ui.toast.ToastUtils;
import app.video.model3.FollowRequest;
import app.video.response.ChannelListResponse;
import app.video.response.HashTag;
import app.video.response.VictoryVideo;
import app.video.response.VictoryVideoListResponse;
import app.video.response.VideoBrief;
import app.video.response.VideoBriefListResponse;
import app.video.response.VideoDetail;
import app.video.response.VideoDetailListResponse;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import profile.proxy.ProfileApiProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * Observable view model that also serves as the FollowListener for hashtag follow toggles and as
 * the VideoClickListener for taps on recent videos. The constructor hands itself to the matching
 * adapters as `this`, so those adapters call back into onFollowChanged and onVideoSelected.
 */
@SuppressWarnings("ALL")
public final class UserProfileViewModel extends BaseObservable implements FollowListener, VideoClickListener {

    /**
     * Holds the static cover image loader; the static loadCoverImage below forwards to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Last profile delivered by either profile callback. openChat, trackFollowUser and
     * trackProfileShare read its fields directly, so they need a profile to have arrived.
     */
    private UserProfile currentUser;
    private boolean showSponsor;
    private String coverImageUrl;
    private boolean optionsVisible;
    /**
     * Paging offset sent with every challenge list request; each non-empty page returned adds its
     * size here.
     */
    private int followersOffset;
    private int submissionOffset;
    private boolean following;
    /**
     * Offset sent by both submission requests. No method in this class changes it, so those
     * requests always send 0.
     */
    private int submissionListOffset;
    /**
     * Set to false when a recent videos page has items and to true when a page comes back empty;
     * views read it through isLoading.
     */
    private boolean isLoading;
    /**
     * Offset sent by both winning video requests. No method in this class changes it, so those
     * requests always send 0.
     */
    private int winningVideosOffset;
    /**
     * Total challenge count reported by the server. loadMoreChallenges stops requesting once
     * challengeItems holds at least this many.
     */
    private int loadedItemCount;
    private int sportType;
    private Context context;
    private UserProfileListener viewListener;
    /**
     * The constructor replaces the width it is given with the width measured from the display.
     */
    private int screenWidth;
    private CircleImageView avatarView;

    private Boolean isNotSelf = false;
    private Boolean hasWinningVideosLoaded = false;
    private Boolean isUnranked = false;
    private Boolean hasWinningVideos = false;
    private Boolean hasSubmissionsLoaded = false;
    private Boolean hasSubmissions = false;
    private Boolean hasMoreVideos = false;
    private Boolean hasMoreChallenges = false;

    /**
     * Either a full storage URL or the marker "EMPTY_IMAGE_ID". loadAvatar treats the marker as
     * having no picture.
     */
    private String imageUrl = "";
    private String displayName = "";
    private String profileType = "";
    /**
     * Starts true, so the respect text stays hidden until a profile with a nonzero respect value
     * is bound.
     */
    private boolean hasZeroRespect = true;
    private String respectText = "";
    private String fanbaseText = "";
    private String locationText = "";
    private String challengeWinsText = "";

    private String sportLabel = "";
    private String sportName = "";
    private String sportId = "";

    private String placeText = "";
    private String winningVideosCountText = "";
    private String videoCountText = "";
    private String submissionCountText = "";
    private String bio = "";
    private Boolean isPrivate = false;
    private Boolean hasLocation = false;
    private String firstName = "";
    private String lastName = "";
    private String sponsorName = "";
    private String profileImageId = "";
    private String actionLabel = "";
    private Drawable sportIcon;
    private Drawable actionIcon;
    private Boolean isSubscribed = false;
    /**
     * The adapters are built around these initial list objects. Later callbacks replace the field
     * references with response lists and push the data to the adapters explicitly through
     * addItems, setItems, replaceItems or setVictories.
     */
    private ArrayList<VideoBrief> athleteVideoItems = new ArrayList<>();
    private ArrayList<VictoryVideo> winningVideoItems = new ArrayList<>();
    private ArrayList<VideoDetail> submissionItems = new ArrayList<>();
    private ArrayList<HashTag> challengeItems = new ArrayList<>();
    private Boolean isLoggedIn = false;
    /**
     * Page size for recent video and challenge list requests.
     */
    private int pageSize = 10;
    /**
     * A limit of 1 makes the first submission request fetch a single item only to learn the total
     * count. loadSubmissionPage then uses that count as its limit.
     */
    private int submissionCountLimit = 1;
    /**
     * Same count-first scheme for winning videos: fetch one item, then request the full count in
     * loadWinningVideoPage.
     */
    private int winningVideosCountLimit = 1;
    private String profileUserId = "";
    private String fullName = "";
    /**
     * Session token, user id and email are read once in the constructor from stored preferences; a
     * missing key yields an empty string.
     */
    private String sessionToken;
    private String currentUserId;
    private String currentUserEmail;
    private final RecentVideosAdapter athleteAdapter;
    private final VictoryListAdapter winningVideosAdapter;
    private final ActiveChallengeAdapter submissionsAdapter;
    private final OnBoardAdapter challengesAdapter;

    /**
     * Builds the adapters with card sizes derived from the display width and reads the stored
     * session. The context must be a BaseActivity: the constructor casts it to that type, and
     * later connectivity checks cast it to BaseActivity or Activity.
     */
    public UserProfileViewModel(Context context,
                                UserProfileListener userProfileViewModelListener,
                                ItemSelectionListener onBoardViewModelListener,
                                int screenWidth,
                                CircleImageView imgPeople) {
        this.context = context;
        viewListener = userProfileViewModelListener;
        this.screenWidth = screenWidth;
        avatarView = imgPeople;
        // Default sport and action icons. requireNonNull throws if a drawable cannot be resolved.
        sportIcon = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.surf_selected));
        actionIcon = Objects.requireNonNull(ContextCompat.getDrawable(this.context, R.drawable.report_flag_icon));
        // Measures the real display through the activity's window manager. This overrides the
        // screenWidth argument assigned just above.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        this.screenWidth = widthPixels;

        int cardWidth = 0;
        int coverHeight = 0;

        // If the measured width is 0, card and cover sizes stay 0. Otherwise the two-column card
        // width is half of the width left after 50dp is removed. For example, 1080px at a density
        // giving 150px for 50dp yields (1080 − 150) / 2 = 465 and a cover height of (int)(465 ×
        // 0.61) = 283.
        if (widthPixels != 0) {
            float halfWidth = (widthPixels - Dimens.companion.dpToPx(this.context, 50)) / 2;
            cardWidth = (int) halfWidth;
            coverHeight = (int) (halfWidth * 0.61);
        }
        sessionToken = DbPreferences.Companion.getInstance().getString(this.context,
                "SESSION_TOKEN", "");

        currentUserId = DbPreferences.Companion.getInstance().getString(this.context,
                "USER_ID", "");

        // Counts as logged in only when both the stored token and the stored user id are
        // non-empty. This flag picks the endpoint set in bindProfile and gates the follow request
        // in toggleFollow.
        isLoggedIn = ((sessionToken.length() > 0 && currentUserId.length() > 0) ? true : false);

        currentUserEmail = DbPreferences.Companion.getInstance().getString(this.context,
                "USER_EMAIL", "");
        // The recent videos adapter and the challenges adapter get this view model as their
        // listener; the winning videos and submissions adapters talk straight to the screen
        // listener.
        athleteAdapter = new RecentVideosAdapter(athleteVideoItems, this.context, this, cardWidth, coverHeight);
        // sportName and sportId are still empty here. loadWinningVideoPage later pushes the bound
        // values through setChannel.
        winningVideosAdapter = new VictoryListAdapter(winningVideoItems, this.context, this.viewListener, sportName, sportId, cardWidth, coverHeight);
        submissionsAdapter = new ActiveChallengeAdapter(submissionItems, this.context, this.viewListener, cardWidth, coverHeight);
        challengesAdapter = new OnBoardAdapter(challengeItems, this.context, this, onBoardViewModelListener);
        notifyPropertyChanged(35);
    }

    /**
     * Chooses singular or plural wording by the count: 1 gives "1 video", while 0 gives "0 videos"
     * and 12 gives "12 videos". The parameter hides the field of the same name, so the
     * loadedItemCount field is left unchanged.
     */
    private void updateVideoCount(int loadedItemCount) {
        if (loadedItemCount == 1) {
            videoCountText = loadedItemCount + " video";
        } else {
            videoCountText = loadedItemCount + " videos";
        }
        notifyPropertyChanged(477);
    }

    /**
     * Pages of pageSize videos; both profile callbacks call it. submissionOffset is the paging
     * offset here and advances only when a page has items.
     */
    private void loadAthleteVideos(String profileUserId) {
        ProfileApiProxy.Companion.getInstance().getRecentVideos(context, new DataCallback<VideoBriefListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                viewListener.hideLoader();
                // An error callback with no error list only hides the loader.
                if (errors == null || errors.isEmpty()) {
                } else {
                    viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(VideoBriefListResponse response) {
                viewListener.hideLoader();
                // Example: with submissionOffset 0 and a page of 10 items, the offset becomes 10
                // and a later request would ask from offset 10.
                if (response.getData().size() > 0) {
                    setLoading(false);
                    setSubmissionOffset(getSubmissionOffset() + response.getData().size());
                    // The field is replaced by the latest page, and that page is then appended to
                    // the adapter. The adapter therefore accumulates pages while the field holds
                    // only the most recent one.
                    setAthleteVideoItems(response.getData());
                    athleteAdapter.addItems(getAthleteVideoItems());
                    // Passes the server's total count, not the page size, so the label shows the
                    // total number of videos.
                    updateVideoCount(response.getCount());
                } else {
                    // An empty page leaves the offset and items as they were and only flips the
                    // loading flag.
                    setLoading(true);
                }

                notifyPropertyChanged(379);
            }
        }, profileUserId, String.valueOf(pageSize), String.valueOf(submissionOffset));
    }

    /**
     * sportId must parse as an int, otherwise Integer.parseInt throws. Ids other than 1 to 4 leave
     * label, name, id and icon at their previous values.
     */
    private void applySportType(UserProfile currentUser) {
        sportType = Integer.parseInt(currentUser.getSportId());
        switch (Integer.parseInt(currentUser.getSportId())) {
            case 1:
                sportLabel = context.getString(R.string.surf_label);
                sportName = "Surf";
                sportId = "1";
                sportIcon = ContextCompat.getDrawable(context, R.drawable.surf_selected);
                break;
            case 2:
                sportLabel = context.getString(R.string.skate_label);
                sportName = "Skate";
                sportId = "2";
                sportIcon = ContextCompat.getDrawable(context, R.drawable.skate_selected);
                break;
            case 3:
                sportLabel = context.getString(R.string.snow_label);
                sportName = "Snow";
                sportId = "3";
                sportIcon = ContextCompat.getDrawable(context, R.drawable.snow_selected);
                break;
            case 4:
                sportLabel = context.getString(R.string.extreme_label);
                sportName = "Extreme";
                sportId = "4";
                sportIcon = ContextCompat.getDrawable(context, R.drawable.extreme_selected);
                break;
        }
        // Turns the sport rank into an ordinal label, for example "3" becomes "3RD". The rank must
        // parse and be above 0, or ordinalSuffix throws.
        placeText = ordinalSuffix(Integer.parseInt(currentUser.getSportRank()));
        notifyPropertyChanged(800);
        notifyPropertyChanged(799);
        notifyPropertyChanged(792);
        notifyPropertyChanged(93);
        notifyPropertyChanged(92);
    }

    /**
     * Turns stored file ids into download URLs under the images path of the storage host. %2F is
     * an encoded slash, so an id "abc" becomes host + "o/images%2Fabc?alt=media". A null or empty
     * id becomes the marker value instead.
     */
    private void bindImages(UserProfile currentUser) {
        imageUrl = currentUser.getProfileImageFileId();
        if (currentUser.getProfileImageFileId() != null) {
            if (currentUser.getProfileImageFileId().length() > 0) {
                imageUrl = Hosts.storage() + "o/images%2F"
                        + currentUser.getProfileImageFileId() + "?alt=media";
            } else {
                imageUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            imageUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(280);
        if (currentUser.getCity() != null) {
            if (currentUser.getCity().getCountryCode() != null && currentUser.getCity().getCountryCode().length() > 0) {
                String countryFlagURl = Hosts.storage() + "o/images%2F"
                        + currentUser.getCity().getCountryCode() + "?alt=media";
            }
        }
        notifyPropertyChanged(137);

        // The cover uses the same URL pattern. A null or empty cover id stores "EMPTY_IMAGE_ID".
        if (currentUser.getCoverImageFileId() == null || currentUser.getCoverImageFileId().length() == 0) {
            coverImageUrl = "EMPTY_IMAGE_ID";
        } else {
            coverImageUrl = Hosts.storage() + "o/images%2F"
                    + currentUser.getCoverImageFileId() + "?alt=media";
        }
        notifyPropertyChanged(BR.coverImageUrl);
        // The avatar is pushed straight into the CircleImageView passed to the constructor rather
        // than through a bound property.
        loadAvatar(avatarView, imageUrl);
        notifyPropertyChanged(137);
    }

    /**
     * Authenticated profile request. The success path binds header, location, body and sponsor
     * state in order, then starts the recent videos request and records an analytics view.
     */
    private void loadUserProfile(final String profileUserId, final AppCompatImageView ivBellButton) {
        ProfileApiProxy.Companion.getInstance().getUser(context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> errors) {
                viewListener.hideLoader();
                if (errors == null || errors.isEmpty()) {
                } else {
                    // requireNonNull throws if the first error has no code. A not-found code,
                    // matched case-insensitively, shows the deleted-user message and closes the
                    // screen.
                    String code = Objects.requireNonNull(errors.get(0).getCode());
                    if (StringsKt.equals(code, "error.notFound.user", true)) {
                        viewListener.showError(getContext().getString(
                                R.string.this_user_has_been_deleted_error));
                        viewListener.closeScreen();
                    } else {
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile currentUser) {
                viewListener.hideLoader();
                // A profile whose owner has blocked the viewer opens the blocked-profile notice in
                // its place.
                String blockedBy = currentUser.getBlockedByUserID();
                if (blockedBy != null && !blockedBy.isEmpty() && !blockedBy.equals(currentUserId)) {
                    context.startActivity(new Intent(context, ProfileBlockedActivity.class));
                    viewListener.closeScreen();
                    return;
                }
                // isSubscribed holds the profile's blocked flag; reportOrUnblockUser reads it to
                // choose between unblocking and reporting.
                setIsSubscribed(currentUser.getBlocked());
                // currentUser is stored before binding so that later analytics and chat calls can
                // read it.
                setCurrentUser(currentUser);
                bindProfileHeader(currentUser, ivBellButton);
                applyLocation(currentUser);
                bindUserProfile(currentUser);
                notifyPropertyChanged(306);
                // Sponsor visibility compares against profileUserId, which bindProfile set before
                // this request started.
                applySponsorVisibility(currentUser);
                // Recent videos are requested only after the profile arrives, so a failed profile
                // request leaves that list empty.
                loadAthleteVideos(Objects.requireNonNull(getProfileUserId()));
                // trackProfileView requires respect and follower values; requireNonNull inside it
                // throws after the screen has already been bound.
                trackProfileView(currentUser);
            }
        }, profileUserId);
    }

    /**
     * Authenticated first page of the challenge list, sent at the current followersOffset.
     */
    private void loadChallenges(String profileUserId) {
        ProfileApiProxy.Companion.getInstance()
                .getOnBoardList(context, new DataCallback<ChannelListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        viewListener.hideLoader();
                        String message = null;
                        if (errors != null && !errors.isEmpty()) {
                            ApiError apiError = errors.get(0);
                            if (apiError != null) {
                                message = apiError.getMessage();
                            }
                        }
                        viewListener.showError(String.valueOf(message));
                    }

                    @Override
                    public void onSuccess(ChannelListResponse response) {
                        viewListener.hideLoader();
                        // A non-empty page replaces the adapter contents instead of appending,
                        // sets both "more" flags and stores the server total that
                        // loadMoreChallenges compares against.
                        if (response.getData() != null && response.getData().size() > 0) {
                            setHasMoreVideos(true);
                            setHasMoreChallenges(true);
                            setLoadedItemCount(response.getCount());
                            setFollowersOffset(getFollowersOffset() + response.getData().size());
                            setChallengeItems(response.getData());
                            challengesAdapter.replaceItems(getChallengeItems());
                            notifyPropertyChanged(752);
                            notifyPropertyChanged(674);
                        } else {
                            setHasMoreVideos(false);
                            setHasMoreChallenges(false);
                            notifyPropertyChanged(752);
                            notifyPropertyChanged(674);
                        }
                    }
                }, profileUserId, String.valueOf(pageSize),
                        String.valueOf(followersOffset));
    }

    /**
     * Guest counterpart of loadChallenges through getPublicOnBoardList, with the same paging,
     * replacement and flag rules.
     */
    private void loadMoreSubmissions(String profileUserId) {
        // Public challenge endpoint used for guests.
        ProfileApiProxy.Companion.getInstance()
                .getPublicOnBoardList(context, new DataCallback<ChannelListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        viewListener.hideLoader();
                        String message = null;
                        if (errors != null) {
                            ApiError apiError = errors.get(0);
                            if (apiError != null) {
                                message = apiError.getMessage();
                            }
                        }
                        viewListener.showError(String.valueOf(message));
                    }

                    @Override
                    public void onSuccess(ChannelListResponse response) {
                        viewListener.hideLoader();
                        // Same state changes as loadChallenges; here the two notifications sit
                        // after the branch so that both outcomes trigger them.
                        if (response.getData().size() > 0) {
                            setHasMoreVideos(true);
                            setHasMoreChallenges(true);
                            setLoadedItemCount(response.getCount());
                            setFollowersOffset(getFollowersOffset() + response.getData().size());
                            setChallengeItems(response.getData());
                            challengesAdapter.replaceItems(getChallengeItems());
                        } else {
                            setHasMoreVideos(false);
                            setHasMoreChallenges(false);
                        }
                        notifyPropertyChanged(752);
                        notifyPropertyChanged(674);
                    }
                }, profileUserId, String.valueOf(pageSize), String.valueOf(followersOffset));
    }

    /**
     * Checks connectivity first: online shows the loader and requests the entity details, offline
     * shows a toast and sends nothing.
     */
    private void startChallengeShare(String entityId, String entityType) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            viewListener.showLoader();
            loadEntityDetails(entityId, entityType);
        } else {
            ToastUtils.Companion.showShortToast(context,
                    context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests shareable details for the given entity. The API call receives the type before the
     * id.
     */
    private void loadEntityDetails(String entityId, String entityType) {
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(context, new DataCallback<SearchResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                viewListener.hideLoader();
                if (errors == null || errors.isEmpty()) {
                } else {
                    viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(SearchResponse response) {
                viewListener.hideLoader();
                // The share is tracked only when a profile has already been loaded.
                if (getCurrentUser() != null) {
                    trackProfileShare();
                }
                // The listener shares the link only when the response carries a non-empty link;
                // otherwise nothing is shared.
                if (response != null && response.getLink().length() > 0) {
                    viewListener.shareLink(response.getLink());
                }
            }
        }, entityType, entityId);
    }

    /**
     * Guest profile path. It binds through bindUserProfile and skips applyLocation and
     * applySponsorVisibility, so location and sponsor keep their current values (initially
     * hasLocation false and showSponsor false).
     */
    private void loadProfileAsGuest(final String profileUserId,
                                    final AppCompatImageView bellButton) {
        // Unlike the authenticated path, this callback has no blocked-by redirect, so the profile
        // binds whatever getBlockedByUserID holds.
        ProfileApiProxy.Companion.getInstance().getUserProfile(context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> errors) {
                viewListener.hideLoader();
                if (errors == null || errors.isEmpty()) {
                } else {
                    String code = Objects.requireNonNull(errors.get(0).getCode());
                    if (StringsKt.equals(code, "error.notFound.user", true)) {
                        viewListener.showError(getContext().getString(
                                R.string.this_user_has_been_deleted_error));
                        viewListener.closeScreen();
                    } else {
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile currentUser) {
                viewListener.hideLoader();
                setCurrentUser(currentUser);
                // Same blocked-flag meaning as in loadUserProfile; reportOrUnblockUser reads it
                // later.
                setIsSubscribed(currentUser.getBlocked());
                bindProfileHeader(currentUser, bellButton);
                bindUserProfile(currentUser);
                notifyPropertyChanged(306);
                notifyPropertyChanged(884);
                loadAthleteVideos(Objects.requireNonNull(getProfileUserId()));
                trackProfileView(currentUser);
            }
        }, profileUserId);
    }

    /**
     * Sends a hashtag follow change with entity type "HF", the viewer's id and the new followed
     * state. The follower argument is only logged. No local state is rolled back on error, unlike
     * toggleFollow.
     */
    private void sendHashTagFollow(String hashTagId, boolean isFollowing, boolean follower) {
        AppLogger.Companion.log(String.valueOf(follower));
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            FollowRequest followRequest = new FollowRequest();
            followRequest.setEntityType("HF");
            followRequest.setEntityId(hashTagId);
            followRequest.setUserId(currentUserId);
            followRequest.setFollowed(isFollowing);
            WatchApiProxy.Companion.getInstance()
                    .updateFollow(context, new DataCallback<ApiError2>() {
                        @Override
                        public void onError(List<ApiError> errors) {
                            AppLogger.Companion.log("" + errors);
                            if (errors != null) {
                                ApiError apiError = errors.get(0);
                                if (apiError != null) {
                                    if (errors.get(0).getMessage() != null) {
                                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSuccess(ApiError2 response) {
                            AppLogger.Companion.log("" + response);
                        }
                    }, followRequest);
        } else {
            // Offline, only a toast is shown and no request is sent.
            ToastUtils.Companion.showShortToast(context,
                    context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * First step of the submissions load. With submissionCountLimit 1 this fetches one item only
     * to read the total count.
     */
    private void loadSubmissionCount(String profileUserId) {
        ProfileApiProxy.Companion.getInstance()
                .getSubmissions(context, new DataCallback<VideoDetailListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        viewListener.hideLoader();
                        if (errors == null || errors.isEmpty()) {
                            return;
                        } else {
                            viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                        }
                    }

                    @Override
                    public void onSuccess(VideoDetailListResponse response) {
                        viewListener.hideLoader();
                        if (response.getData() != null && response.getData().size() > 0) {
                            setHasSubmissions(true);
                            setHasSubmissionsLoaded(true);
                            // Wording by total: 1 gives "1 submission", while 7 gives "7
                            // submissions".
                            if (response.getCount() == 1) {
                                setSubmissionCountText(response.getCount() + " submission");
                            } else {
                                setSubmissionCountText(response.getCount() + " submissions");
                            }
                            notifyPropertyChanged(813);
                            // The second request uses the total as its limit, so a count of 7
                            // fetches all 7 submissions at once.
                            loadSubmissionPage(profileUserId, response.getCount());
                            notifyPropertyChanged(570);
                            notifyPropertyChanged(571);
                        } else {
                            setHasSubmissions(false);
                            setHasSubmissionsLoaded(false);
                            notifyPropertyChanged(570);
                            notifyPropertyChanged(571);
                        }
                    }
                }, profileUserId, String.valueOf(submissionCountLimit), String.valueOf(submissionListOffset));
    }

    /**
     * First step of the winning videos load, with limit 1 to read the total count.
     */
    private void loadWinningVideos(String profileUserId) {
        ProfileApiProxy.Companion.getInstance()
                .getWinningVideos(context, new DataCallback<VictoryVideoListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        viewListener.hideLoader();
                        if (errors == null || errors.isEmpty()) {
                            return;
                        }
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }

                    @Override
                    public void onSuccess(VictoryVideoListResponse response) {
                        viewListener.hideLoader();
                        if (response.getData().size() > 0) {
                            setHasWinningVideos(true);
                            setHasWinningVideosLoaded(true);
                            // Wording by total: 1 gives "1 winning video", while 3 gives "3
                            // winning videos".
                            if (response.getCount() == 1) {
                                setWinningVideosCountText(response.getCount() + " winning video");
                            } else {
                                setWinningVideosCountText(response.getCount() + " winning videos");
                            }
                            notifyPropertyChanged(964);
                            // Fetches every winning video in one request by using the total as the
                            // limit.
                            loadWinningVideoPage(profileUserId, response.getCount());
                        } else {
                            setHasWinningVideos(false);
                            setHasWinningVideosLoaded(false);
                        }
                        notifyPropertyChanged(741);
                        notifyPropertyChanged(742);
                    }
                }, profileUserId, String.valueOf(winningVideosCountLimit), String.valueOf(winningVideosOffset));
    }

    /**
     * Static entry point for loading a cover image; the work is done in the Companion.
     */
    public static void loadCoverImage(AppCompatImageView view, String imageUrl) {
        Companion.loadCoverImage(view, imageUrl);
    }

    /**
     * Second step of the submissions load. It does not touch the loader, and an empty result keeps
     * whatever the adapter already shows.
     */
    private void loadSubmissionPage(String profileUserId, int limit) {
        ProfileApiProxy.Companion.getInstance()
                .getSubmissions(context, new DataCallback<VideoDetailListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        if (errors == null || errors.isEmpty()) {
                            return;
                        }
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }

                    @Override
                    public void onSuccess(VideoDetailListResponse response) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            // The response list replaces the field and the adapter contents as a
                            // whole.
                            setSubmissionItems(response.getData());
                            submissionsAdapter.setItems(getSubmissionItems());
                        }
                    }
                }, profileUserId, String.valueOf(limit), String.valueOf(submissionListOffset));
    }

    /**
     * Next page of challenges for both guests and logged-in viewers, always through the public
     * endpoint. requireNonNull throws for a null user id before the request is sent.
     */
    private void fetchMoreChallenges(String profileUserId) {
        ProfileApiProxy.Companion.getInstance()
                .getPublicOnBoardList(context, new DataCallback<ChannelListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        viewListener.hideLoader();
                        if (errors == null || errors.isEmpty()) {
                            return;
                        }
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }

                    @Override
                    public void onSuccess(ChannelListResponse response) {
                        viewListener.hideLoader();
                        // The offset grows by the page size and the page is appended, unlike the
                        // first-page loaders, which replace the adapter contents.
                        setFollowersOffset(getFollowersOffset() + response.getData().size());
                        challengesAdapter.addItems(response.getData());
                    }
                }, Objects.requireNonNull(profileUserId), String.valueOf(pageSize), String.valueOf(followersOffset));
    }

    /**
     * Second step of the winning videos load; the full list replaces the adapter contents.
     */
    private void loadWinningVideoPage(String profileUserId, int limit) {
        ProfileApiProxy.Companion.getInstance()
                .getWinningVideos(context, new DataCallback<VictoryVideoListResponse>() {
                    @Override
                    public void onError(List<ApiError> errors) {
                        if (errors == null || errors.isEmpty()) {
                            return;
                        }
                        viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                    }

                    @Override
                    public void onSuccess(VictoryVideoListResponse response) {
                        if (response.getData().size() > 0) {
                            setWinningVideoItems(response.getData());
                            winningVideosAdapter.setVictories(getWinningVideoItems());
                            // Reads sportName and sportId when this response arrives, so the
                            // adapter gets whatever applySportType last set, or empty strings if
                            // the profile has not been bound yet.
                            winningVideosAdapter.setChannel(getSportName(), getSportId());
                        }
                    }
                }, profileUserId, String.valueOf(limit), String.valueOf(winningVideosOffset));
    }

    /**
     * Used when the city has a country code and a state name. It builds "City, State" text and
     * asks the view to load the flag for the country code.
     */
    private void applyCityLocation(UserProfile currentUser) {
        hasLocation = true;
        if (currentUser.getCity().getStateName() != null) {
            if (currentUser.getCity().getStateName().length() > 0) {
                // every character overwrites the text, so the last one decides the format
                for (char character : currentUser.getCity().getStateName().toCharArray()) {
                    if (Character.isDigit(character)) {
                        // Example: state "CA" ends in a letter, giving "Name, CA", while a state
                        // value ending in a digit gives the bare city name. requireNonNull throws
                        // if the city has no name.
                        locationText = Objects.requireNonNull(currentUser.getCity().getName());
                    } else {
                        locationText = Objects.requireNonNull(currentUser.getCity().getName()) + ", "
                                + currentUser.getCity().getStateName();
                    }
                }
            }
        }
        viewListener.loadCountryFlag(Objects.requireNonNull(currentUser.getCity().getCountryCode()));
    }

    /**
     * A complete city record goes through applyCityLocation. A city with only a name shows that
     * name and, when a country code exists, the flag.
     */
    private void applyLocation(UserProfile currentUser) {
        if (currentUser.getCity() != null
                && currentUser.getCity().getCountryCode() != null
                && currentUser.getCity().getStateName() != null) {
            applyCityLocation(currentUser);
            notifyPropertyChanged(604);
            notifyPropertyChanged(BR.locationText);
            return;
        }
        if (currentUser.getCity() != null) {
            if (currentUser.getCity().getName() != null) {
                hasLocation = true;
                locationText = currentUser.getCity().getName();
                if (currentUser.getCity().getCountryCode() != null) {
                    viewListener.loadCountryFlag(currentUser.getCity().getCountryCode());
                }
            } else {
                // Without a city, or without a city name, the location is hidden; locationText
                // keeps its previous value.
                hasLocation = false;
            }
        } else {
            hasLocation = false;
        }
        notifyPropertyChanged(604);
        notifyPropertyChanged(BR.locationText);
    }

    /**
     * Returns the number followed by an upper-case ordinal suffix and throws for 0 or below.
     * Examples: 1 gives "1ST", 22 gives "22ND", 103 gives "103RD", and 11 gives "11TH".
     */
    private String ordinalSuffix(int number) {
        if (number <= 0) {
            throw new IllegalArgumentException("Number must be > 0");
        }
        int lastDigit = number % 10;
        int lastTwoDigits = number % 100;
        // Endings 10 to 20 always take TH, so 12 gives "12TH" and 112 gives "112TH" even though
        // the last digit is 2.
        if (10 <= lastTwoDigits && lastTwoDigits <= 20) {
            return number + "TH";
        }
        switch (lastDigit) {
            case 1:
                return number + "ST";
            case 2:
                return number + "ND";
            case 3:
                return number + "RD";
            default:
                return number + "TH";
        }
    }

    /**
     * The sponsor option shows only when the user is open to sponsorship and has sponsorship text.
     * The viewer's own profile never shows it; that comparison is case-sensitive against the
     * stored user id.
     */
    private void applySponsorVisibility(UserProfile currentUser) {
        boolean visible = true;
        if (currentUser.getOpenToSponsor()) {
            if (currentUser.getSponsorshipInfo().length() == 0) {
                visible = false;
            }
        } else {
            visible = false;
        }
        setShowSponsor(visible);
        if (showSponsor && StringsKt.equals(profileUserId, currentUserId, false)) {
            setShowSponsor(false);
        }
        notifyPropertyChanged(401);
    }

    /**
     * Binds the profile as seen by another viewer: images, follow state, type label, bio, respect,
     * follower and win wording, and sport data. requireNonNull throws if the account type is
     * missing.
     */
    private void bindUserProfile(UserProfile currentUser) {
        bindImages(currentUser);
        setFollowing(currentUser.getFollowed());
        String userType = Objects.requireNonNull(currentUser.getAccountType());
        profileType = userType;
        // Account types are matched case-insensitively against the two constants. Any other value
        // is shown as received.
        if (StringsKt.equals(userType, Constants.instance.getTypeA(), true)) {
            profileType = context.getString(R.string.label_athlete);
        } else if (StringsKt.equals(profileType, Constants.instance.getTypeV(), true)) {
            profileType = context.getString(R.string.label_videographer);
        }
        if (currentUser.getBio() != null) {
            bio = currentUser.getBio();
        } else {
            bio = "";
        }
        if (isPrivate) {
            // comparison result is not used
            Intrinsics.areEqual(bio, "");
        }
        // Respect must parse as a number. "0" and "0.0" both count as zero and hide the text,
        // while "12.5" gives "12.5 " followed by the respect label.
        if (Double.parseDouble(currentUser.getRespect()) != 0.0) {
            hasZeroRespect = false;
            respectText = currentUser.getRespect() + " " + context.getString(R.string.respect_dummy_value);
        } else {
            hasZeroRespect = true;
        }
        Integer followerCount = currentUser.getFollowers();
        // Follower wording: exactly 1 uses the singular string, 0 or below (or no count) uses the
        // zero label, and above 1 uses the count with the plural string, so 5 gives "5 " plus the
        // plural label.
        if (followerCount == null || followerCount != 1) {
            if (followerCount == null || followerCount <= 1) {
                fanbaseText = context.getString(R.string.zero_followers_label);
            } else {
                fanbaseText = currentUser.getFollowers() + " " + context.getString(R.string.fanbase_dummy_value);
            }
        } else {
            fanbaseText = currentUser.getFollowers() + " " + context.getString(R.string.fanbase_dummy_value_single);
        }
        Integer challengeWins = currentUser.getWinChallengs();
        // Challenge wins use the same split as followers: exactly 1, 1 or below (or none), and
        // above 1.
        if (challengeWins == null || challengeWins != 1) {
            if (challengeWins == null || challengeWins <= 1) {
                challengeWinsText = context.getString(R.string.no_challenge_wins);
            } else {
                challengeWinsText = currentUser.getWinChallengs() + " " + context.getString(R.string.challenge_wins);
            }
        } else {
            challengeWinsText = currentUser.getWinChallengs() + " " + context.getString(R.string.challenge_wins_single);
        }
        // With no sport id the user is marked unranked, and the sport fields keep their previous
        // values.
        if (currentUser.getSportId() != null) {
            isUnranked = false;
            applySportType(currentUser);
        } else {
            isUnranked = true;
        }
        sponsorName = currentUser.getSponsorName();
        notifyPropertyChanged(86);
        notifyPropertyChanged(224);
        notifyPropertyChanged(670);
        notifyPropertyChanged(30);
        notifyPropertyChanged(259);
        notifyPropertyChanged(25);
        notifyPropertyChanged(32);
        notifyPropertyChanged(722);
        notifyPropertyChanged(781);
    }

    /**
     * Same binding as bindUserProfile, but with "my profile" labels and different count wording.
     */
    private void bindOwnProfile(UserProfile currentUser) {
        bindImages(currentUser);
        setFollowing(currentUser.getFollowed());
        String userType = Objects.requireNonNull(currentUser.getAccountType());
        profileType = userType;
        if (StringsKt.equals(userType, Constants.instance.getTypeA(), true)) {
            profileType = context.getString(R.string.my_athlete_profile);
        } else if (StringsKt.equals(profileType, Constants.instance.getTypeV(), true)) {
            profileType = context.getString(R.string.my_videographer_profile);
        }
        if (currentUser.getBio() != null) {
            bio = currentUser.getBio();
        } else {
            bio = "";
        }
        if (isPrivate) {
            // comparison result is not used
            Intrinsics.areEqual(bio, "");
        }
        if (!Intrinsics.areEqual(currentUser.getRespect(), 0.0)) {
            hasZeroRespect = false;
            respectText = currentUser.getRespect() + " " + context.getString(R.string.respect_dummy_value);
        } else {
            hasZeroRespect = true;
        }
        Integer followerCount = currentUser.getFollowers();
        // Only a count of exactly 0 uses the zero label here. Every other count takes the plural
        // string, so 1 gives "1 " plus the plural label.
        if (followerCount == null || followerCount != 0) {
            fanbaseText = currentUser.getFollowers() + " " + context.getString(R.string.fanbase_dummy_value);
        } else {
            fanbaseText = context.getString(R.string.zero_followers_label);
        }
        Integer challengeWins = currentUser.getWinChallengs();
        // Wins follow the same rule: exactly 0 gives the no-wins label, and any other count takes
        // the plural string.
        if (challengeWins == null || challengeWins != 0) {
            challengeWinsText = currentUser.getWinChallengs() + " " + context.getString(R.string.challenge_wins);
        } else {
            challengeWinsText = context.getString(R.string.no_challenge_wins);
        }
        if (currentUser.getSportId() != null) {
            isUnranked = false;
            applySportType(currentUser);
        } else {
            isUnranked = true;
        }
        sponsorName = currentUser.getSponsorName();
        notifyPropertyChanged(722);
        notifyPropertyChanged(86);
        notifyPropertyChanged(224);
        notifyPropertyChanged(670);
        notifyPropertyChanged(30);
        notifyPropertyChanged(259);
        notifyPropertyChanged(25);
        notifyPropertyChanged(32);
        notifyPropertyChanged(781);
    }

    public RecentVideosAdapter getAthleteAdapter() {
        return athleteAdapter;
    }

    /** Whether the athlete's recent videos list has loaded any video. */
    public boolean getHasRecentVideos() {
        return !athleteVideoItems.isEmpty();
    }

    public ArrayList<VideoBrief> getAthleteVideoItems() {
        return athleteVideoItems;
    }

    public void setHasSubmissions(Boolean hasSubmissions) {
        this.hasSubmissions = hasSubmissions;
    }

    public String getVideoCountText() {
        return videoCountText;
    }

    public void setHasSubmissionsLoaded(Boolean hasSubmissionsLoaded) {
        this.hasSubmissionsLoaded = hasSubmissionsLoaded;
    }

    public void setHasMoreChallenges(Boolean hasMoreChallenges) {
        this.hasMoreChallenges = hasMoreChallenges;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public void setHasWinningVideos(Boolean hasWinningVideos) {
        this.hasWinningVideos = hasWinningVideos;
    }

    public void shareEntity(String entityId, String entityType) {
        startChallengeShare(entityId, Objects.requireNonNull(entityType));
    }

    public void setHasWinningVideosLoaded(Boolean hasWinningVideosLoaded) {
        this.hasWinningVideosLoaded = hasWinningVideosLoaded;
    }

    public Boolean getHasSubmissions() {
        return hasSubmissions;
    }

    public void setHasMoreVideos(Boolean hasMoreVideos) {
        this.hasMoreVideos = hasMoreVideos;
    }

    public Boolean getHasSubmissionsLoaded() {
        return hasSubmissionsLoaded;
    }

    public Boolean getHasLocation() {
        return hasLocation;
    }

    public void setSubmissionCountText(String submissionCountText) {
        this.submissionCountText = submissionCountText;
    }

    public Boolean getNotSelf() {
        return isNotSelf;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public boolean getHasZeroRespect() {
        return hasZeroRespect;
    }

    /**
     * Every change fires a notification, so the follow button tracks both optimistic flips and
     * rollbacks.
     */
    public void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(864);
    }

    public Boolean getHasMoreChallenges() {
        return hasMoreChallenges;
    }

    public Boolean getIsUnranked() {
        return isUnranked;
    }

    public void setCurrentUser(UserProfile currentUser) {
        this.currentUser = currentUser;
    }

    public Boolean getHasWinningVideos() {
        return hasWinningVideos;
    }

    /**
     * Requires profileUserId to be set, which bindProfile does first; a null id or name throws in
     * setUser. fullName and displayName hold the same "first last" text.
     */
    public void bindProfileHeader(UserProfile currentUser, AppCompatImageView ivBellButton) {
        AppLogger.Companion.log(String.valueOf(ivBellButton));
        fullName = currentUser.getFirstName() + " " + currentUser.getLastName();
        firstName = currentUser.getFirstName();
        lastName = currentUser.getLastName();
        profileImageId = currentUser.getProfileImageFileId();
        displayName = currentUser.getFirstName() + " " + currentUser.getLastName();
        athleteAdapter.setUser(Objects.requireNonNull(profileUserId), Objects.requireNonNull(fullName));
        // Applies the profile's blocked flag to the options menu label and icon.
        applyBlockedState(currentUser.getBlocked());
        notifyPropertyChanged(342);
        notifyPropertyChanged(872);
        notifyPropertyChanged(331);
        notifyPropertyChanged(878);
    }

    /**
     * fetchMoreChallenges reads followersOffset when it builds the request, and its callback
     * advances it.
     */
    public void loadMoreChallenges(String profileUserId) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            // Example: with 10 challenges held and a total of 25 another page is requested; with a
            // total of 10 the method returns without showing the loader.
            if (challengeItems.size() >= loadedItemCount) {
                return;
            }
            viewListener.showLoader();
            fetchMoreChallenges(profileUserId);
        } else {
            ToastUtils.Companion.showShortToast(context,
                    context.getString(R.string.no_internet_connection));
        }
    }

    public Boolean getHasWinningVideosLoaded() {
        return hasWinningVideosLoaded;
    }

    public void setWinningVideoItems(ArrayList<VictoryVideo> winningVideoItems) {
        this.winningVideoItems = winningVideoItems;
    }

    public Boolean getHasMoreVideos() {
        return hasMoreVideos;
    }

    public void setWinningVideosCountText(String winningVideosCountText) {
        this.winningVideosCountText = winningVideosCountText;
    }

    public Drawable getSportIcon() {
        return sportIcon;
    }

    public void setOptionsVisible(Boolean visible) {
        optionsVisible = visible;
        notifyPropertyChanged(429);
    }

    public String getSportLabel() {
        return sportLabel;
    }

    /**
     * Runs only when checkLoginOrSignUp returns true. A null image id is passed on as "". A
     * missing sponsor name shows an error instead of opening the sponsor screen, and
     * requireNonNull throws if the viewer's email or the profile's names are null.
     */
    public void sendSponsorMessage() {
        if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
            if (profileImageId == null) {
                profileImageId = "";
            }
            if (sponsorName == null || sponsorName.length() == 0) {
                // Show error message
                viewListener.showError(context.getString(R.string.sponsor_user_not_found_label));
            } else {
                viewListener.openSponsor(profileUserId, Objects.requireNonNull(currentUserEmail),
                        Objects.requireNonNull(firstName), Objects.requireNonNull(lastName), profileImageId);
            }
        }
    }

    public String getPlaceText() {
        return placeText;
    }

    /**
     * A blocked profile shows the options with an unblock label and icon; otherwise the options
     * are hidden and the report label and flag icon are used.
     */
    public void applyBlockedState(boolean isBlocked) {
        if (isBlocked) {
            this.optionsVisible = true;
            actionLabel = context.getString(R.string.unblock_user);
            actionIcon = Objects.requireNonNull(ContextCompat.getDrawable(this.context,
                    R.drawable.ic_unblock));
        } else {
            this.optionsVisible = false;
            actionLabel = context.getString(R.string.report_this_user_label);
            actionIcon = Objects.requireNonNull(ContextCompat.getDrawable(this.context,
                    R.drawable.report_flag_icon));
        }
        notifyPropertyChanged(429);
        notifyPropertyChanged(488);
        notifyPropertyChanged(35);
    }

    /**
     * Flips the follow state optimistically and then sends a user follow change with entity type
     * "UF" and the new state. Example: not following becomes following, and the request carries
     * followed=true. If the request fails, the callback flips the state back.
     */
    public void toggleFollow() {
        if (SessionGuard.Companion.checkLoginOrSignUp(this.context)) {
            if (NetworkUtils.Companion.isConnected((Activity) context)) {
                setFollowing(!following);
                notifyPropertyChanged(864);
                FollowRequest followRequest = new FollowRequest();
                followRequest.setEntityType("UF");
                followRequest.setEntityId(Objects.requireNonNull(profileUserId));
                followRequest.setUserId(currentUserId);
                followRequest.setFollowed(following);
                if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
                    // The request is sent only for a stored session that is online. Without it,
                    // the local flip made above stays in place.
                    if (isLoggedIn && NetworkUtils.Companion.isConnected(
                            (Activity) context)) {
                        WatchApiProxy.Companion.getInstance()
                                .updateFollow(context, new DataCallback<ApiError2>() {
                                    @Override
                                    public void onError(List<ApiError> errors) {
                                        AppLogger.Companion.log("" + errors);
                                        // The rollback inverts the value held when the error
                                        // arrives, which reverses the optimistic flip.
                                        setFollowing(!isFollowing());
                                        notifyPropertyChanged(864);
                                        if (errors == null || errors.isEmpty()) {

                                        } else {
                                            viewListener.showError(String.valueOf(errors.get(0).getMessage()));
                                        }
                                    }

                                    @Override
                                    public void onSuccess(ApiError2 response) {
                                        AppLogger.Companion.log("" + response);
                                        // Only a successful follow is tracked; a successful
                                        // unfollow is not.
                                        if (isFollowing()) {
                                            trackFollowUser();
                                        }
                                    }
                                }, followRequest);
                    }
                }
                AppLogger.Companion.log("follow");
            }
        }
    }

    public String getSubmissionCountText() {
        return submissionCountText;
    }

    public int getSportType() {
        return sportType;
    }

    public ActiveChallengeAdapter getSubmissionsAdapter() {
        return submissionsAdapter;
    }

    public boolean isFollowing() {
        return following;
    }

    public ArrayList<VideoDetail> getSubmissionItems() {
        return submissionItems;
    }

    public UserProfileListener getViewListener() {
        return viewListener;
    }

    public String getProfileType() {
        return profileType;
    }

    public UserProfile getCurrentUser() {
        return currentUser;
    }

    public String getRespectText() {
        return respectText;
    }

    public VictoryListAdapter getWinningVideosAdapter() {
        return winningVideosAdapter;
    }

    public ArrayList<VictoryVideo> getWinningVideoItems() {
        return winningVideoItems;
    }

    public String getBio() {
        return bio;
    }

    public Drawable getActionIcon() {
        return actionIcon;
    }

    public String getChallengeWinsText() {
        return challengeWinsText;
    }

    public String getWinningVideosCountText() {
        return winningVideosCountText;
    }

    public String getSportId() {
        return sportId;
    }

    public String getSportName() {
        return sportName;
    }

    /**
     * The marker (case-insensitive) sets the default picture directly without Glide. Any other
     * value loads through Glide, circle-cropped, with the default picture as placeholder and error
     * image and with disk caching for all data.
     */
    public void loadAvatar(CircleImageView view, String imageUrl) {
        if (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext())
                    .load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image))
                    .error(R.drawable.user_default_image)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Missing followers count as 0 and missing respect as 0.0, and a missing or empty sport id is
     * sent as "None". requireNonNull throws if the first name is missing.
     */
    public void trackFollowUser() {
        int followerCount;
        if (currentUser.getFollowers() != null) {
            followerCount = currentUser.getFollowers();
        } else {
            followerCount = 0;
        }
        double respect;
        if (currentUser.getRespect() != null) {
            respect = Double.parseDouble(currentUser.getRespect());
        } else {
            respect = 0.0;
        }
        String userSportType = currentUser.getSportId();
        String sport;
        if (userSportType == null || userSportType.length() == 0) {
            sport = "None";
        } else {
            sport = SportLabels.Companion.sportLabel(Integer.parseInt(currentUser.getSportId()));
        }
        MixpanelTracker tracker = Objects.requireNonNull(MixpanelTracker.Companion.getInstance());
        String userFirstName = Objects.requireNonNull(currentUser.getFirstName());
        tracker.trackForUser(context, "Follow User", AnalyticsPayloads.Companion.userRatingJson(
                userFirstName + " " + currentUser.getLastName(), sport, respect, followerCount));
    }

    public String getLocationText() {
        return locationText;
    }

    /**
     * A null sport id is passed as 0 to the sport label lookup. requireNonNull throws if respect
     * or followers are missing, and respect must parse as a number.
     */
    public void trackProfileShare() {
        String name = String.valueOf(currentUser.getFirstName()) + " " + currentUser.getLastName();
        MixpanelTracker tracker = Objects.requireNonNull(MixpanelTracker.Companion.getInstance());
        String userType = SportLabels.Companion.userTypeLabel(Objects.requireNonNull(currentUser.getAccountType()));
        String userSportType = currentUser.getSportId();
        String sport = SportLabels.Companion.sportLabel(userSportType == null ? 0 : Integer.parseInt(userSportType));
        double respect = Double.parseDouble(Objects.requireNonNull(currentUser.getRespect()));
        Integer followerCount = Objects.requireNonNull(currentUser.getFollowers());
        tracker.trackForUser(context, "Share Profile",
                AnalyticsPayloads.Companion.shareProfileProperties(name, userType, sport, respect, followerCount));
    }

    public String getFanbaseText() {
        return fanbaseText;
    }

    /**
     * Same field handling as trackProfileShare, recorded as a profile view.
     */
    public void trackProfileView(UserProfile user) {
        String name = user.getFirstName() + " " + user.getLastName();
        MixpanelTracker tracker = Objects.requireNonNull(MixpanelTracker.Companion.getInstance());
        String userSportType = user.getSportId();
        String sport = SportLabels.Companion.sportLabel(userSportType == null ? 0 : Integer.parseInt(userSportType));
        double respect = Double.parseDouble(Objects.requireNonNull(user.getRespect()));
        Integer followerCount = Objects.requireNonNull(user.getFollowers());
        tracker.trackForUser(context, "View User Profile",
                AnalyticsPayloads.Companion.viewProfileProperties(name, sport, respect, followerCount));
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    /**
     * Requires login and connectivity. requireNonNull throws if no profile has been loaded yet.
     */
    public void openChat() {
        if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
            if (NetworkUtils.Companion.isConnected((Activity) context))
                viewListener.openChatWith(Objects.requireNonNull(currentUser));
            else {
                ToastUtils.Companion.showShortToast(context,
                        context.getString(R.string.no_internet_connection));
            }
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Blocked profiles take the unblock action. Otherwise the report label is restored, the
     * options hidden and the report action started.
     */
    public void reportOrUnblockUser() {
        if (isSubscribed) {
            viewListener.onUnblockUser();
        } else {
            actionLabel = context.getString(R.string.report_this_user_label);
            optionsVisible = false;
            notifyPropertyChanged(429);
            viewListener.onReportUser();
            notifyPropertyChanged(488);
        }
    }

    public void shareProfile() {
        viewListener.shareProfile();
    }

    /**
     * Called by the challenges adapter when a hashtag follow is toggled; nothing happens unless
     * the login check passes.
     */
    @Override
    public void onFollowChanged(String hashTagId, boolean isFollowing) {
        if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
            sendHashTagFollow(hashTagId, isFollowing, !isFollowing);
        }
    }

    /**
     * Opens the first video of the current page in the "athlete" channel with "most-recent"
     * sorting. Nothing happens while the list is empty.
     */
    public void openAthleteVideos() {
        if (athleteVideoItems.size() > 0) {
            viewListener.openVideo(
                    Objects.requireNonNull(athleteVideoItems.get(0).getVideoId()),
                    "athlete",
                    Objects.requireNonNull(profileUserId),
                    Objects.requireNonNull(fullName),
                    "most-recent"
            );
        }
    }

    public void setSubmissionItems(ArrayList<VideoDetail> submissionItems) {
        this.submissionItems = submissionItems;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoadedItemCount(int loadedItemCount) {
        this.loadedItemCount = loadedItemCount;
    }

    /**
     * Forwards adapter taps to the screen unchanged.
     */
    @Override
    public void onVideoSelected(String videoId, String channelType, String channelId, String channelName, String sortingType) {
        viewListener.openVideo(videoId, channelType, channelId, channelName, sortingType);
    }

    public int getFollowersOffset() {
        return followersOffset;
    }

    public int getSubmissionOffset() {
        return submissionOffset;
    }

    /**
     * Notifies on every change so the bound loading state refreshes.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(379);
    }

    public OnBoardAdapter getChallengesAdapter() {
        return challengesAdapter;
    }

    public void setFollowersOffset(int followersOffset) {
        this.followersOffset = followersOffset;
    }

    public ArrayList<HashTag> getChallengeItems() {
        return challengeItems;
    }

    public void setSubmissionOffset(int submissionOffset) {
        this.submissionOffset = submissionOffset;
    }

    public boolean isShowSponsor() {
        return showSponsor;
    }

    public void setChallengeItems(ArrayList<HashTag> challengeItems) {
        this.challengeItems = challengeItems;
    }

    public boolean isOptionsVisible() {
        return optionsVisible;
    }

    public void setShowSponsor(boolean showSponsor) {
        this.showSponsor = showSponsor;
        notifyPropertyChanged(401);
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    /**
     * Entry point for the screen and the call that must come first. It stores the user id, sets
     * the bell and report label, and starts the loaders. The own-profile check is case-sensitive.
     * When offline it only shows a toast, but the id, bell visibility and notifications are still
     * applied.
     */
    public void bindProfile(String userId, AppCompatImageView ivBellButton) {
        profileUserId = userId;
        if (StringsKt.equals(userId, currentUserId, false)) {
            ivBellButton.setVisibility(View.GONE);
            isNotSelf = false;
        } else {
            ivBellButton.setVisibility(View.VISIBLE);
            isNotSelf = true;
            actionLabel = context.getString(R.string.report_this_user_label);
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            viewListener.showLoader();
            // The four requests run concurrently and their callbacks may arrive in any order.
            // Winning videos and submissions use the same calls on both paths, while profile and
            // challenge requests switch to public endpoints for guests.
            if (isLoggedIn) {
                Objects.requireNonNull(userId);
                loadUserProfile(userId, ivBellButton);
                loadWinningVideos(userId);
                loadSubmissionCount(userId);
                loadChallenges(userId);
            } else {
                // Guests never see the bell, even on another user's profile.
                ivBellButton.setVisibility(View.GONE);
                Objects.requireNonNull(userId);
                loadProfileAsGuest(userId, ivBellButton);
                loadWinningVideos(userId);
                loadSubmissionCount(userId);
                loadMoreSubmissions(userId);
            }
        } else {
            ToastUtils.Companion.showShortToast(context,
                    context.getString(R.string.no_internet_connection));
        }
        notifyPropertyChanged(626);
        notifyPropertyChanged(488);
    }

    public String getProfileUserId() {
        return profileUserId;
    }

    public void setAthleteVideoItems(ArrayList<VideoBrief> athleteVideoItems) {
        this.athleteVideoItems = athleteVideoItems;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * "EMPTY_COVER_IMAGE_ID", matched case-insensitively, loads the default background
         * drawable. Any other value loads the URL with that drawable as placeholder and error
         * image. Both branches apply full disk caching before loading into the view.
         */
        public void loadCoverImage(AppCompatImageView view, String imageUrl) {
            DiskCacheStrategy strategy;
            BaseRequestOptions request;
            if (!StringsKt.equals(imageUrl, "EMPTY_COVER_IMAGE_ID", true)) {
                BaseRequestOptions options = (RequestBuilder) Glide.with(view.getContext()).load(imageUrl)
                        .apply(new RequestOptions()).placeholder(R.drawable.user_profile_bg);
                strategy = DiskCacheStrategy.ALL;
                request = (RequestBuilder) ((RequestBuilder) options.diskCacheStrategy(strategy))
                        .error(R.drawable.user_profile_bg);
            } else {
                request = Glide.with(view.getContext()).load(R.drawable.user_profile_bg);
                strategy = DiskCacheStrategy.ALL;
            }
            ((RequestBuilder) request.diskCacheStrategy(strategy)).into(view);
        }
    }
}
