/*
 * Declares the callbacks a watch screen implements so that its state holder and its lists can
 * drive it: loading and progress, the loaded video record and details, the up-next list and
 * navigation, player state, tags, favourites, following, comments, reporting, sharing and
 * downloads, Spotify prompts, and back handling. Every member is void except ensureStorageAccess,
 * which returns a boolean.
 */
package com.velverix.app.views.ratingcommentvideo;

import app.video.model.ChannelVideo;
import app.video.model.Video;
import app.video.model2.VideoCreateResponse;

import java.util.ArrayList;

/**
 * The watch screen (RatingCommentVideoFragment) as its state (RatingVideoViewModel) and its
 * lists see it: loading, the video and its up-next list, tags, favourite, sharing, reporting,
 * navigation and the player's controls.
 */
public interface RatingCommentView {

    void activityStarted();

    void showProgress();

    void dismissProgress();

    void onLoadStarted();

    void onLoadCompleted();

    void showMessage(String msg);

    /** Opens the editor for the owner's video record, with its channel and up-next place. */
    void openVideoEditor(VideoCreateResponse videoDetailsModel, String channelId, String channelType, String sortingType,
                          String currentVideoId, Integer upnextPosition);

    void onVideoLoaded(VideoCreateResponse videoDetailsModel);

    void onVideoDetailsLoaded(Video video, boolean isOwnVideo);

    void onVideoListLoaded(ArrayList<ChannelVideo> videoModelList);

    void onVideoViewed(String videoId);

    void onChannelVideoClick(ChannelVideo channelVideoData, int pos);

    void setUpnextVideo(boolean isUpnextVideo);

    /**
     * Next and previous are enabled separately, so a caller can switch one without touching the
     * other.
     */
    void setNextEnabled(boolean enabled);

    void setPreviousEnabled(boolean enabled);

    void playVideo();

    void showPlayState();

    void showPauseState();

    void showOverlay();

    void setLandscape(boolean isLandscape);

    void setTags(String tagString);

    void clearTags();

    void setToolbarTitle(String title);

    void applyJudgeRating(int rating);

    void onFavoriteChanged(boolean favorite);

    void updateFavorite(boolean favorite);

    /**
     * isFollowed is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void followUser(String userId, Boolean isFollowed);

    void deleteComment(String commentId);

    void openReportComment(String commentId);

    void openReportVideo(String videoId);

    void openUserProfile(String ownerName, String userId, String imgProfileId);

    void openChannel(String id);

    void openChannelDetails(String channelId, String channelName, String countryFlag);

    void openChannelInfo(String name, String id);

    void onShareClick();

    void onVideoShareClickFromPlayer();

    void shareLink(String link);

    /**
     * The only member that answers the caller; the boolean reports whether storage access is
     * available.
     */
    boolean ensureStorageAccess();

    void saveToDownload();

    void showSpotifyConnect();

    void hideSpotifyConnect();

    void onToolbarBackClick();

    void handleBack();

    void onBackPressedClosing();
}
