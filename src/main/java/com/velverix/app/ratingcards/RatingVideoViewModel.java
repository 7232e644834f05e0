/*
 * Holds the watch screen's state and sends the backend requests for one video at a time.
 * setVideoArgs, initializeForVideo or loadVideoForId leads to loadVideoDetailsSafe, which fetches
 * the video and resets the per-video flags from it. It can also restart the comment pages at
 * offset 0, and it records a view once per new id; loadUpNext fills the up-next list from the
 * channel. A rating, favourite, follow, comment or delete is sent through a proxy, and on success
 * it either reloads the details or updates a field. notifyChange then makes the binding read every
 * getter again. The full-screen flag also hides the avatar, divider and details views directly.
 */
package com.velverix.app.ratingcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.commentrating.CommentRatingApiProxy;
import app.database.DbPreferences;
import app.download.DownloadHelper;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.network.watch.WatchApiProxy;
import app.video.model.ChannelVideo;
import app.video.model.ChannelVideoResponse;
import app.video.model.Video;
import app.video.model.VideoComment;
import app.video.model.VideoCommentsResponse;
import app.video.model.VideoHashTag;
import app.video.model.VideoLocation;
import app.video.model.VideoRating;
import app.video.model2.VideoCreateResponse;
import app.video.model3.FollowRequest;
import app.video.rating.RatingRequest;
import app.video.request.VideoCommentRequest;
import app.videos.VideosApiProxy;

import com.velverix.app.constants.Constants;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import com.velverix.app.views.challengedetails.ChallengeJudgeAdapter;
import com.velverix.app.views.ratingcommentvideo.AthleteAdapter;
import com.velverix.app.views.ratingcommentvideo.CommentAdapter;
import com.velverix.app.views.ratingcommentvideo.CommentRatingVideoAdapter;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoListener;
import com.velverix.app.views.ratingcommentvideo.RatingCommentView;
import com.velverix.app.views.ratingcommentvideo.RatingUserAdapter;
import com.velverix.app.views.report.ReportActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import app.network.calls.Hosts;

/**
 * The watch screen's state: one video with its details, rating, favourite mark,
 * comments and up-next list. The binding reads its getters; the screen drives it through
 * setVideoArgs / loadVideoDetailsSafe and the click handlers. Ratings, favourites, comments and
 * follows go to the backend through the comment-rating, videos and watch proxies.
 */
public class RatingVideoViewModel extends BaseObservable {

    /**
     * The comment page size, and also the number of up-next videos asked for in the single request
     * made at offset 0.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Also the source of the listener, and the context for every proxy call and for starting the
     * report screen.
     */
    private final Activity context;
    /** The watch screen. */
    private final RatingCommentView screen;
    /** The rows' callbacks go to the host activity. */
    private final RatingCommentVideoListener listener;
    /** Hidden in full screen: the details under the player. */
    private final View[] detailViews;

    /**
     * Changes whenever another video is loaded. The channel fields below are set only by
     * setVideoArgs.
     */
    private String videoId;
    private String channelId;
    private String channelType;
    private String sortingType;
    private String recentVideoFlow = "";
    private Video video;
    /**
     * The last id whose view was recorded. Reloading the same video after a rating, comment or
     * delete therefore does not count a second view.
     */
    private String trackedVideoId;

    /**
     * This same list instance is handed to the up-next adapter, so it is cleared and refilled in
     * place instead of being replaced.
     */
    private final ArrayList<ChannelVideo> upNextVideos = new ArrayList<>();
    /**
     * Shared with CommentAdapter, and appended to page by page.
     */
    private final ArrayList<VideoComment> comments = new ArrayList<>();
    private CommentRatingVideoAdapter videoAdapter;
    private CommentAdapter commentAdapter;
    private AthleteAdapter athleteAdapter;
    private RatingUserAdapter cardAdapter;
    private ChallengeJudgeAdapter judgesAdapter;

    private String commentText = "";
    /**
     * The server's total comment count, compared with the loaded count to decide whether a next
     * page exists.
     */
    private int commentCount;
    /**
     * The number of comments already loaded, sent as the offset of the next page.
     */
    private int commentOffset;
    /**
     * Set while a page request is running, so showMoreComments does not start a second,
     * overlapping request.
     */
    private boolean loadingMore;
    /**
     * 0 means the user has not rated this video. Any value above 0 makes the next rating an update
     * rather than a first submit.
     */
    private int selectedRating;
    private boolean favorite;
    private boolean following;
    private boolean fullScreen;
    private Boolean fullScreenEnabled = false;
    private boolean videoExpanded;
    private boolean menuOpen;
    private boolean infoFetched;
    private boolean pendingDownload;
    private Boolean audioOn = true;
    private Boolean playbackReady = false;
    private Boolean commentsEnabled = true;
    private boolean useJudgeScore;
    private boolean autoplay;
    private boolean overlayVisible;

    /** The judges' list is set only once there is an adapter, so an empty list keeps its own. */
    @BindingAdapter("judgesAdapter")
    public static void bindAdapter(RecyclerView recyclerView, ChallengeJudgeAdapter adapter) {
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The screen hands over its own avatar, player, divider, overlay and details views; all but
     * the player are hidden in full screen.
     */
    public RatingVideoViewModel(Activity context, View userImage, View videoContainer, RatingCommentView screen,
                                View divider, View overlay, View detailsLayout) {
        this.context = context;
        this.screen = screen;
        // Null when the activity does not implement the listener. The adapters then receive null.
        this.listener = context instanceof RatingCommentVideoListener ? (RatingCommentVideoListener) context : null;
        // Only these three views are kept. The player container and the overlay are not touched by
        // bindFullScreenViews.
        this.detailViews = new View[]{userImage, divider, detailsLayout};
    }

    public Context getContext() {
        return context;
    }

    // ---- what the screen sets -------------------------------------------------------------

    /** The video to show and the channel whose videos come up next (type, id, sorting). */
    public void setVideoArgs(String videoId, String channelId, String channelType, String sortingType) {
        this.videoId = videoId;
        this.channelId = channelId;
        this.channelType = channelType;
        this.sortingType = sortingType;
        // The details and the up-next list are requested one after the other. Each response
        // arrives and updates the state on its own.
        loadVideoDetailsSafe(videoId, true);
        loadUpNext();
    }

    public void setRecentVideoFlow(String recentVideoFlow) {
        this.recentVideoFlow = recentVideoFlow;
    }

    public String getRecentVideoFlow() {
        return recentVideoFlow;
    }

    public void setUseJudgeScore(boolean useJudgeScore) {
        this.useJudgeScore = useJudgeScore;
        // The average shown switches between the judges' and the fans' average, so the bindings
        // must read it again.
        notifyChange();
    }

    public boolean getUseJudgeScore() {
        return useJudgeScore;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public void setOverlayVisible(boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
        notifyChange();
    }

    public void setJudgesAdapter(ChallengeJudgeAdapter judgesAdapter) {
        this.judgesAdapter = judgesAdapter;
        notifyChange();
    }

    private String sessionToken() {
        // Returns "" when nothing is stored. signedIn needs both the token and the user id to be
        // non-empty.
        return DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
    }

    private String userId() {
        return DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
    }

    private boolean signedIn() {
        return !sessionToken().isEmpty() && !userId().isEmpty();
    }

    private String deviceUuid() {
        // ANDROID_ID can be null, in which case "" is sent as the device id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private void showFirstError(List<ApiError> errors) {
        // Only the first error's message is shown. A null or empty list, or a null message, shows
        // nothing.
        if (errors != null && !errors.isEmpty() && errors.get(0).getMessage() != null) {
            screen.showMessage(errors.get(0).getMessage());
        }
    }

    // ---- loading -------------------------------------------------------------------------

    /** Loads the video (signed in: GET videos/{id}; else the public form) and its comments. */
    public void loadVideoDetailsSafe(String videoId, boolean withComments) {
        // A null id does nothing at all, and no progress is shown.
        if (videoId == null) {
            return;
        }
        // Stored before the request, so later calls such as a rating or a comment use the new id
        // even before its details arrive.
        this.videoId = videoId;
        screen.showProgress();
        DataCallback<Video> callback = new DataCallback<Video>() {
            @Override
            public void onSuccess(Video body) {
                // The progress shown above is dismissed only by this request's callbacks. The
                // comment and view requests do not touch it.
                screen.dismissProgress();
                video = body;
                // Dropped so that getAthleteAdapterSafe rebuilds it from the new video's athletes.
                athleteAdapter = null;
                // A null body clears the video and marks the info as not fetched, but leaves
                // favourite, following, rating and count as they were.
                infoFetched = body != null;
                if (body != null) {
                    // The old tags are cleared first, so that tags from the previous video do not
                    // stay next to the new ones.
                    screen.clearTags();
                    if (body.getVideoHashTags() != null) {
                        for (VideoHashTag tag : body.getVideoHashTags()) {
                            screen.setTags("#" + tag.getTagName());
                        }
                    }
                    // Boolean.TRUE.equals treats a null flag as false.
                    favorite = Boolean.TRUE.equals(body.getFavorite());
                    following = body.getOwnerUser() != null && Boolean.TRUE.equals(body.getOwnerUser().getFollowed());
                    // A null user rating becomes 0, so the next rating is submitted as new rather
                    // than updated.
                    selectedRating = body.getUserRating() == null ? 0 : body.getUserRating();
                    // The comment page response also writes this count, and whichever response
                    // arrives later keeps its value.
                    commentCount = body.getComments() == null ? 0 : body.getComments();
                }
                notifyChange();
                if (body != null) {
                    // Called after notifyChange, so the bindings already show the new video when
                    // the screen reacts to it.
                    screen.onVideoDetailsLoaded(body, getIsOwnVideo());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                screen.dismissProgress();
                showFirstError(errors);
            }
        };
        // A signed-in user gets the authenticated endpoint, and anyone else gets the public form.
        if (signedIn()) {
            CommentRatingApiProxy.getInstance().getVideo(context, callback, videoId, deviceUuid());
        } else {
            CommentRatingApiProxy.getInstance().getPublicVideo(context, callback, videoId, deviceUuid());
        }
        if (withComments) {
            // Cleared synchronously before the first page is requested. The list is therefore
            // empty until the page arrives, and the page lands at offset 0.
            comments.clear();
            commentOffset = 0;
            loadComments();
        }
        // On the first load trackedVideoId is null, so the view is recorded. Loading the same id
        // again skips it.
        if (!videoId.equals(trackedVideoId)) {
            trackedVideoId = videoId;
            trackVideoView(videoId);
        }
    }

    /** The owner's edit (player menu): the video as the details form reads it (GET videos/{id}), then the screen opens its editor. */
    public void editVideoDetails() {
        if (videoId == null) {
            return;
        }
        screen.showProgress();
        VideosApiProxy.getInstance().getVideoInfo(context, new DataCallback<VideoCreateResponse>() {
            @Override
            public void onSuccess(VideoCreateResponse body) {
                screen.dismissProgress();
                if (body != null) {
                    // Null channel values are sent as empty strings, and the final 1 is passed
                    // through unchanged.
                    screen.openVideoEditor(body, channelId == null ? "" : channelId, channelType == null ? "" : channelType,
                            sortingType == null ? "" : sortingType, videoId, 1);
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                screen.dismissProgress();
                showFirstError(errors);
            }
        }, videoId);
    }

    private void loadComments() {
        // Set before the request and cleared in both callbacks, which keeps showMoreComments from
        // overlapping requests.
        loadingMore = true;
        CommentRatingApiProxy.getInstance().getCommentsPage(context, new DataCallback<VideoCommentsResponse>() {
            @Override
            public void onSuccess(VideoCommentsResponse body) {
                loadingMore = false;
                if (body != null && body.getData() != null) {
                    // Pages are appended. After a first page of 20 the offset becomes 20, so the
                    // next request sends offset "20" with size "20".
                    comments.addAll(Arrays.asList(body.getData()));
                    commentCount = body.getCount();
                    // The offset moves forward only when the page carried data. A response without
                    // data leaves it where it was.
                    commentOffset = comments.size();
                }
                // The adapter is created with the first page and holds the shared list. Later
                // pages only notify it, and the binding gets it through getFollowersAdapter after
                // notifyChange.
                if (commentAdapter == null) {
                    commentAdapter = new CommentAdapter(context, comments, userId(), listener);
                } else {
                    commentAdapter.notifyDataSetChanged();
                }
                notifyChange();
            }

            @Override
            public void onError(List<ApiError> errors) {
                loadingMore = false;
                notifyChange();
                showFirstError(errors);
            }
        }, videoId, String.valueOf(commentOffset), String.valueOf(PAGE_SIZE));
    }

    /** The next page of comments. */
    public void showMoreComments() {
        // For example, 20 loaded of 45 allows another page, while 45 of 45 does not.
        if (!loadingMore && hasNextPageFlag()) {
            loadComments();
        }
    }

    private void loadUpNext() {
        // Without a channel no up-next request is made, and the list stays as it was.
        if (channelId == null || channelType == null) {
            return;
        }
        CommentRatingApiProxy.getInstance().getPublicChannelVideos(context, new DataCallback<ChannelVideoResponse>() {
            @Override
            public void onSuccess(ChannelVideoResponse body) {
                upNextVideos.clear();
                if (body != null && body.getData() != null) {
                    for (ChannelVideo item : body.getData()) {
                        // The video now on screen is left out of the list. The comparison uses
                        // videoId as it stands when the response arrives.
                        if (!item.getVideoId().equals(videoId)) {
                            upNextVideos.add(item);
                        }
                    }
                }
                if (videoAdapter == null) {
                    // The adapter is created once. Later responses pass the same refilled list to
                    // it.
                    videoAdapter = new CommentRatingVideoAdapter(context, upNextVideos, listener, 0, 0);
                } else {
                    videoAdapter.setVideoModelList(upNextVideos);
                }
                screen.onVideoListLoaded(upNextVideos);
                notifyChange();
            }

            @Override
            public void onError(List<ApiError> errors) {
                showFirstError(errors);
            }
        }, channelId, channelType, sortingType == null ? "most-recent" : sortingType, String.valueOf(PAGE_SIZE), "0");
    }

    /** Plays another video of the up-next list in place of this one. */
    public void showVideoAt(String nextVideoId, int offset) {
        // Loads the chosen video with its comments restarted from the first page.
        loadVideoDetailsSafe(nextVideoId, true);
    }

    /** Counts a view of the video (PUT videos/{id}/view). */
    public void trackVideoView(String videoId) {
        VideosApiProxy.getInstance().recordView(context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 body) {
                // The screen hears of the view only when it was counted.
                screen.onVideoViewed(videoId);
            }

            @Override
            public void onError(List<ApiError> errors) {
                // a view that is not counted changes nothing on screen
            }
        }, videoId);
    }

    /** Set up for the video of the screen's arguments (orientation: the screen's at the time). */
    public void initialize(Activity activity, int orientation, String videoId, Object binding, RatingCommentView view) {
        this.videoId = videoId;
        // Only the flag is set here. The detail views keep their visibility until
        // setFullScreenFlag or updateFullScreenUi2 applies it.
        this.fullScreen = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A feature video opened on its own (no channel): loads it straight away. */
    public void initializeForVideo(int orientation, String videoId, boolean feature, RatingCommentView view) {
        this.fullScreen = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        loadVideoDetailsSafe(videoId, true);
    }

    /** The toolbar's back. */
    public void onBackClick() {
        screen.handleBack();
    }

    /** Plays an up-next video in place of this one: by id, or by its place (PlaylistNavigator) when the id is empty. */
    public void loadVideoForId(int index, boolean autoplay, boolean fromList, String nextVideoId) {
        // Stored for the screen to read through isAutoplay.
        this.autoplay = autoplay;
        String id = nextVideoId;
        // For example, with 5 up-next videos, index 2 plays upNextVideos.get(1), while index 0 or
        // 6 reloads the current video.
        if (id == null || id.isEmpty()) {
            // Index 0 is the video the screen opened with; index n is the n-th up-next video.
            id = index >= 1 && index <= upNextVideos.size() ? upNextVideos.get(index - 1).getVideoId() : videoId;
        }
        loadVideoDetailsSafe(id, true);
    }

    public void updateFullScreenUi(boolean fullScreen) {
        setFullScreenFlag(fullScreen);
    }

    /** Applies the full-screen state again (after the layout changed). */
    public void updateFullScreenUi2() {
        // Applies the current flag to the three views again without notifying the binding.
        bindFullScreenViews(detailViews);
    }

    /** Full screen while the device stays upright. */
    public void applyPortraitFullScreen() {
        // Each of the two setters notifies the binding on its own.
        setVideoExpanded(true);
        setFullScreenFlag(true);
    }

    /** A tapped hashtag opens its channel. */
    public void selectHashtag(String text) {
        if (text == null || video == null || video.getVideoHashTags() == null) {
            return;
        }
        // The leading # is stripped and the name is compared without regard to case, so "#Surf"
        // matches a tag "surf". Only the first match opens a channel, and no match does nothing.
        String name = text.startsWith("#") ? text.substring(1) : text;
        for (VideoHashTag tag : video.getVideoHashTags()) {
            if (name.equalsIgnoreCase(tag.getTagName())) {
                screen.openChannel(tag.getHashTagId());
                return;
            }
        }
    }

    /** A tapped tag of the tag view: the same as tapping the hashtag. */
    public void onTagSelected(com.velverix.app.views.customviews.tagview.TagItem tagItem, int position) {
        if (tagItem != null) {
            selectHashtag(tagItem.getText());
        }
    }

    public void onShareImageClick(View view) {
        screen.onShareClick();
    }

    /** Asks for the share link of a video or challenge and hands it to the screen's share sheet. */
    public void shareChallenge(String entityType, String entityId) {
        if (entityId == null) {
            return;
        }
        screen.showProgress();
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(context, new DataCallback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse body) {
                screen.dismissProgress();
                // The progress is dismissed first. A null or empty link then shares nothing.
                if (body != null && body.getLink() != null && !body.getLink().isEmpty()) {
                    screen.shareLink(body.getLink());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                screen.dismissProgress();
                showFirstError(errors);
            }
        }, entityType, entityId);
    }

    /** The Spotify playlist of the video (its id), played with the video when the owner chose one. */
    public String getScoreDetails() {
        return video == null ? null : video.getSpotifyPlaylistId();
    }

    /** The same playlist id, checked before the soundtrack is loaded. */
    public String getSubtitle() {
        return getScoreDetails();
    }

    private String spotifyAccessToken = "";

    public void setSpotifyAccessToken(String token) {
        // A null token is stored as "", which keeps the isEmpty check in loadVideoScore free of
        // null.
        spotifyAccessToken = token == null ? "" : token;
    }

    /** Spotify connected: the video's soundtrack replaces the original audio when it has one. */
    public void loadSpotifyState() {
        // True only when the video has a non-empty playlist id. Audio then follows the video's
        // originalAudio flag; without a playlist, audioOn is left unchanged.
        commentsEnabled = getScoreDetails() != null && !getScoreDetails().isEmpty();
        if (commentsEnabled) {
            setAudioOn(video != null && Boolean.TRUE.equals(video.getOriginalAudio()));
        }
    }

    /** The soundtrack (playlist id) is ready to play with the video. */
    public void loadVideoScore(String playlistId) {
        // Needs both a playlist id and a non-empty access token.
        commentsEnabled = playlistId != null && !playlistId.isEmpty() && !spotifyAccessToken.isEmpty();
        notifyChange();
    }

    // ---- rating, favourite, follow -----------------------------------------------------

    /** Rates the video 1 to 10; a second rating updates the first. */
    public void setSelectedRating(int rating) {
        // A rating outside 1 to 10 is ignored without a request or a message.
        if (rating < 1 || rating > 10) {
            return;
        }
        // The choice depends on the rating held before this call. A first tap of 7 submits; a
        // later tap of 9 updates.
        boolean update = selectedRating > 0;
        selectedRating = rating;
        // The new rating is shown at once. On error only the message is shown, and the rating
        // stays at the new value.
        notifyChange();
        RatingRequest request = new RatingRequest();
        request.setRateByUserId(userId());
        request.setRating(rating);
        DataCallback<VideoRating> callback = new DataCallback<VideoRating>() {
            @Override
            public void onSuccess(VideoRating body) {
                // Reloads the details without touching the comments. The view is not recorded
                // again because the id has not changed.
                loadVideoDetailsSafe(videoId, false);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showFirstError(errors);
            }
        };
        if (update) {
            CommentRatingApiProxy.getInstance().updateRating(context, callback, videoId, deviceUuid(), request, true);
        } else {
            CommentRatingApiProxy.getInstance().submitRating(context, callback, videoId, deviceUuid(), request);
        }
    }

    public int getSelectedRating() {
        return selectedRating;
    }

    /** Marks or unmarks the video as a favourite (POST videos/{id}/mark-as-favorite). */
    public void setVideoFavorite(boolean favorite) {
        this.favorite = favorite;
        // The mark is shown at once and flipped back if the request fails.
        notifyChange();
        RatingRequest request = new RatingRequest();
        request.setRateByUserId(userId());
        CommentRatingApiProxy.getInstance().markAsFavorite(context, new DataCallback<VideoRating>() {
            @Override
            public void onSuccess(VideoRating body) {
                // favorite here is the captured parameter, that is, the value that was requested.
                screen.updateFavorite(favorite);
            }

            @Override
            public void onError(List<ApiError> errors) {
                // The qualified name is needed because the parameter shadows the field. The field
                // is set back to the opposite of the requested value.
                RatingVideoViewModel.this.favorite = !favorite;
                notifyChange();
                showFirstError(errors);
            }
        }, videoId, favorite, request);
    }

    /** A tap on the favourite mark (true) posts the change; false, as the player's setup sends, keeps the stored mark. */
    public void requestFavorite(boolean fromTap) {
        if (fromTap) {
            // Inverts the current mark.
            setVideoFavorite(!favorite);
        }
    }

    /** Follows or unfollows a user (entity type "UF"). */
    public void followUser(String followedUserId, String entityType, boolean followed) {
        // The request carries the signed-in user as the follower, with the entity type passed
        // through as it is.
        FollowRequest request = new FollowRequest();
        request.setUserId(userId());
        request.setEntityId(followedUserId);
        request.setEntityType(entityType);
        request.setFollowed(followed);
        WatchApiProxy.getInstance().updateFollow(context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 body) {
                // Unlike the favourite mark, the following flag changes only after the backend has
                // accepted the change.
                following = followed;
                notifyChange();
            }

            @Override
            public void onError(List<ApiError> errors) {
                showFirstError(errors);
            }
        }, request);
    }

    public void toggleFollow() {
        if (video != null && video.getOwnerUser() != null) {
            // The owner's id is turned into a string for the request, and the new state is the
            // opposite of the current one.
            followUser(String.valueOf(video.getOwnerUser().getUserId()), "UF", !following);
        }
    }

    /** Whether the video is a brand account's (the player's isBrandVideo; brand videos are edited in the brand form). */
    public boolean getFollowedFlag() {
        return video != null && video.getOwnerUser() != null && Constants.typeB.equals(video.getOwnerUser().getAccountType());
    }

    // ---- comments -------------------------------------------------------------------

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(Editable editable) {
        // A null editable leaves the text empty.
        commentText = editable == null ? "" : editable.toString();
    }

    /** Posts the typed comment (POST videos/{id}/comments); an empty one is not sent. */
    public void sendComment() {
        // A comment of only spaces is not sent. What is sent is the trimmed text.
        String text = commentText.trim();
        if (text.isEmpty() || videoId == null) {
            return;
        }
        VideoCommentRequest request = new VideoCommentRequest();
        request.setComment(text);
        request.setCommentByUserId(userId());
        VideosApiProxy.getInstance().postComment(context, new DataCallback<app.video.model2.VideoComment>() {
            @Override
            public void onSuccess(app.video.model2.VideoComment body) {
                // The text box is cleared first. The reload then restarts the comments from offset
                // 0, so the new comment appears in the list.
                commentText = "";
                notifyChange();
                loadVideoDetailsSafe(videoId, true);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showFirstError(errors);
            }
        }, videoId, request);
    }

    /** Deletes one's own comment (DELETE videos/{id}/comments/{commentId}). */
    public void deleteComment(String videoId, String commentId) {
        CommentRatingApiProxy.getInstance().deleteComment(context, new DataCallback<ApiError2>() {
            @Override
            public void onSuccess(ApiError2 body) {
                // Reloads the id passed in, which also makes it the current video id.
                loadVideoDetailsSafe(videoId, true);
            }

            @Override
            public void onError(List<ApiError> errors) {
                showFirstError(errors);
            }
        }, videoId, commentId);
    }

    // ---- share, download, report -------------------------------------------------------

    /** Opens the report screen for this video (flow 1). */
    public void reportClick() {
        Intent intent = new Intent(context, ReportActivity.class);
        // These extras tell the report screen the flow and which video is reported.
        intent.putExtra("REPORT_FEATURE_FLOW", 1);
        intent.putExtra("REPORT_VIDEO_ID", videoId);
        context.startActivity(intent);
    }

    public void flagVideoClick() {
        reportClick();
    }

    /** Asks the backend for the download (GET videos/{id}/download), then saves the video to Downloads. */
    public void downloadVideoClick() {
        // Marks a download as pending while the request runs. Both callbacks clear it.
        pendingDownload = true;
        notifyChange();
        VideosApiProxy.getInstance().downloadVideo(context, new DataCallback<app.video.model2.VideoDownloadResponse>() {
            @Override
            public void onSuccess(app.video.model2.VideoDownloadResponse body) {
                pendingDownload = false;
                notifyChange();
                // The file that gets saved comes from the loaded video's Mux playback id plus
                // Constants.lowQualityPath, not from the response body. Without Mux data nothing
                // is enqueued.
                if (video != null && video.getMuxVideoData() != null) {
                    DownloadHelper.Companion.init(context);
                    DownloadHelper.Companion.enqueueDownload(Hosts.muxStream() + video.getMuxVideoData().getPlaybackId()
                            + Constants.lowQualityPath, Constants.instance.getMp4Extension());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                pendingDownload = false;
                notifyChange();
                showFirstError(errors);
            }
        }, videoId);
    }

    public void openLocation() {
        VideoLocation location = video == null ? null : video.getLocation();
        // A location without an id opens nothing.
        if (location != null && location.getId() != null) {
            screen.openChannelDetails(location.getId(), location.getLocationName(), location.getFlag());
        }
    }

    // ---- screen state --------------------------------------------------------------------

    public void toggleFullScreen() {
        setFullScreenFlag(!fullScreen);
    }

    public void setFullScreenFlag(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // The views are hidden or shown before the binding is notified.
        bindFullScreenViews(detailViews);
        notifyChange();
    }

    public boolean isFullScreenFlag() {
        return fullScreen;
    }

    public void setFullScreenEnabled(boolean enabled) {
        this.fullScreenEnabled = enabled;
        notifyChange();
    }

    public boolean isFullScreenEnabled() {
        // A null value reads as false.
        return Boolean.TRUE.equals(fullScreenEnabled);
    }

    public Boolean getFullScreenEnabled() {
        return fullScreenEnabled;
    }

    public void setVideoExpanded(boolean expanded) {
        this.videoExpanded = expanded;
        notifyChange();
    }

    public boolean isVideoExpanded() {
        return videoExpanded;
    }

    public Boolean getAudioOn() {
        return audioOn;
    }

    public void setAudioOn(Boolean audioOn) {
        this.audioOn = audioOn;
        notifyChange();
    }

    public Boolean getPlaybackReady() {
        return playbackReady;
    }

    public void setPlaybackReady(Boolean playbackReady) {
        this.playbackReady = playbackReady;
        notifyChange();
    }

    public Boolean getCommentsEnabled() {
        return commentsEnabled;
    }

    public void setCommentsEnabled(Boolean commentsEnabled) {
        // Unlike most setters here, this one does not notify the binding.
        this.commentsEnabled = commentsEnabled;
    }

    public void onScreenPaused() {
        // Reset without notifying the binding.
        playbackReady = false;
    }

    // ---- what the bindings read ------------------------------------------------------------

    public CommentRatingVideoAdapter getVideoAdapter() {
        return videoAdapter;
    }

    public CommentAdapter getFollowersAdapter() {
        return commentAdapter;
    }

    public AthleteAdapter getAthleteAdapterSafe() {
        // Built lazily from a copy of the athletes list. Each details load sets it back to null so
        // that it is built again.
        if (athleteAdapter == null && video != null && video.getVideoAthletes() != null) {
            athleteAdapter = new AthleteAdapter(context, new ArrayList<>(video.getVideoAthletes()), listener);
        }
        return athleteAdapter;
    }

    public RatingUserAdapter getCardAdapter() {
        return cardAdapter;
    }

    public ChallengeJudgeAdapter getJudgesAdapter() {
        return judgesAdapter;
    }

    public String getTitle() {
        return video == null ? "" : video.getTitle();
    }

    public String getDescription() {
        return video == null ? "" : video.getDescription();
    }

    public String getVideoDescriptionText() {
        return getDescription();
    }

    public String getUserName() {
        return video == null || video.getOwnerUser() == null ? "" : String.valueOf(video.getOwnerUser().getName());
    }

    public String getAvatarUrl() {
        return "";
    }

    public String getFollowerCountText() {
        Integer followers = video == null || video.getOwnerUser() == null ? null : video.getOwnerUser().getFollowers();
        int count = followers == null ? 0 : followers;
        // For example, 1 gives "1 follower" and 0 gives "0 followers".
        return count == 1 ? "1 follower" : count + " followers";
    }

    public String getVideoThumbnail() {
        return "";
    }

    public String getVideoUrl() {
        // The HLS stream url: Hosts.muxStream() followed by the playback id and ".m3u8".
        return video == null || video.getMuxVideoData() == null ? "" : Hosts.muxStream() + video.getMuxVideoData().getPlaybackId() + ".m3u8";
    }

    public String getUploadDate() {
        if (video == null || video.getCreatedAt() == null) {
            return "";
        }
        // createdAt is read by new Date as milliseconds since the epoch and formatted as a medium
        // date in the device's locale.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(video.getCreatedAt()));
    }

    public String getViewCountText() {
        int views = video == null || video.getViews() == null ? 0 : video.getViews();
        return views == 1 ? "1 view" : views + " views";
    }

    public String getRatingCountText() {
        int ratings = video == null || video.getRatings() == null ? 0 : video.getRatings();
        return ratings == 1 ? "1 rating" : ratings + " ratings";
    }

    public String getRatingAverage() {
        // In judge mode the judges' average is used, and otherwise the fans' average.
        Double average = video == null ? null : (useJudgeScore ? video.getJudgeAverageRating() : video.getAverageRating());
        // Locale.US keeps the decimal point. For example, 7.46 gives "7.5", and a missing average
        // gives "-".
        return average == null ? "-" : String.format(Locale.US, "%.1f", average);
    }

    public String getAverageRatingText() {
        return getRatingAverage();
    }

    public String getScoreLabel() {
        return selectedRating > 0 ? String.valueOf(selectedRating) : "-";
    }

    public String getTotalScoreLabel() {
        // For example "7.5/10", or "-/10" when there is no average yet.
        return getRatingAverage() + "/10";
    }

    public String getJudgeScoreLabel() {
        Integer judge = video == null ? null : video.getJudgeRating();
        return judge == null ? "" : String.valueOf(judge);
    }

    public String getTagLabel() {
        if (video == null || video.getVideoHashTags() == null) {
            return "";
        }
        // Tags "surf" and "beach" give "#surf #beach", with one space between tags and no trailing
        // space.
        StringBuilder tags = new StringBuilder();
        for (VideoHashTag tag : video.getVideoHashTags()) {
            if (tags.length() > 0) {
                tags.append(' ');
            }
            tags.append('#').append(tag.getTagName());
        }
        return tags.toString();
    }

    public String getLocationName() {
        return video == null || video.getLocation() == null ? "" : video.getLocation().getLocationName();
    }

    public Boolean getLocationValid() {
        return video != null && video.getLocation() != null && video.getLocation().getId() != null;
    }

    public boolean hasLocation() {
        return !commentText.trim().isEmpty();
    }

    public Boolean getPublicFlag() {
        return video != null && Boolean.TRUE.equals(video.getPublicVideo());
    }

    public Boolean getSubscribedFlag() {
        return following;
    }

    public boolean getHasNewChallenge() {
        return video != null && video.getChallenge() != null;
    }

    public boolean hasNextPageFlag() {
        // Compares the loaded count with the server's total count.
        return comments.size() < commentCount;
    }

    public boolean hasVideoList() {
        return !upNextVideos.isEmpty();
    }

    public Boolean getListEmptyFlag() {
        return upNextVideos.isEmpty();
    }

    public boolean getHasVideosFlag() {
        return !upNextVideos.isEmpty();
    }

    public boolean isAverageShownFlag() {
        return video != null && video.getRatings() != null && video.getRatings() > 0;
    }

    public boolean isCommentsEmptyFlag() {
        return comments.isEmpty();
    }

    public boolean isJudgeScoreSet() {
        return video != null && video.getJudgeRating() != null;
    }

    public boolean isLoadingMoreFlag() {
        return loadingMore;
    }

    public boolean isScoreRequired() {
        // True in judge mode while the video has no judge rating yet.
        return useJudgeScore && !isJudgeScoreSet();
    }

    public boolean getIsOwnVideo() {
        // Compares the stored user id with the owner's id as a string. A user who is not signed in
        // has "", which does not equal the string form of the owner id.
        return video != null && video.getOwnerUser() != null && userId().equals(String.valueOf(video.getOwnerUser().getUserId()));
    }

    public boolean isOwnerVideoFlag() {
        return getIsOwnVideo();
    }

    public boolean hasSummary() {
        return video != null && video.getDescription() != null && !video.getDescription().isEmpty();
    }

    public Boolean getHiddenFlag() {
        // The inverse of overlayVisible.
        return !overlayVisible;
    }

    public boolean isFanScoringEnabled() {
        return !useJudgeScore;
    }

    public boolean isFanScoringAllowedFlag() {
        // Fans cannot rate their own video, and nobody rates as a fan in judge mode.
        return !useJudgeScore && !getIsOwnVideo();
    }

    public boolean isJudgeOnlyMode() {
        return useJudgeScore;
    }

    public boolean isScoreShownFlag() {
        return selectedRating > 0;
    }

    public boolean isFavoriteFlag() {
        return favorite;
    }

    public boolean isFollowingVideoUser() {
        return following;
    }

    public boolean isMenuOpenFlag() {
        return menuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        this.menuOpen = menuOpen;
        notifyChange();
    }

    public boolean isInfoFetched() {
        return infoFetched;
    }

    public boolean isPendingDownload() {
        return pendingDownload;
    }

    public Video getVideo() {
        return video;
    }

    public String getVideoId() {
        return videoId;
    }

    /** The views the screen hands over are kept only to hide and show them in full screen. */
    public void bindFullScreenViews(View... views) {
        for (View view : views) {
            if (view != null) {
                // GONE collapses the views' space in full screen, and VISIBLE restores it. Null
                // views are skipped.
                view.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
            }
        }
    }
}
