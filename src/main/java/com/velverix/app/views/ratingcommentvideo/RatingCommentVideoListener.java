/*
 * Callbacks that the screen's rows and view models send to their host; RatingCommentVideoActivity
 * implements them. AthleteAdapter and CommentAdapter give the listener to each row's view model.
 * CommentAdapter itself calls onDeleteComment and onReportComment with the comment id as a string.
 */
package com.velverix.app.views.ratingcommentvideo;

import app.video.model.ChannelVideo;
import app.video.model.Video;
import app.video.model2.VideoCreateResponse;

import java.util.ArrayList;

public interface RatingCommentVideoListener {
    void onVideoDestroyed(String videoId);

    void hideEmptyState();

    void showProgress(String id, Boolean progressBar);

    void hideLoading();

    void setRefreshing(boolean isRefreshing);

    void onCommentPosted(VideoCreateResponse videoResponseModel);

    void onTagsSelected(String tags);

    /**
     * CommentAdapter calls this only for the logged-in user's own comment, and only when the id
     * string is non-empty.
     */
    void onDeleteComment(String id);

    void openUserProfile(String ownerName, String userId, String imgProfileId);

    void setPlayerVisible(boolean visible);

    void openChannel(String channelId);

    /**
     * adapterPosition is the tapped row's index in its adapter.
     */
    void onVideoClicked(ChannelVideo video, int adapterPosition);

    void loadVideoDetails(VideoCreateResponse videoResponseModel, String channelId, String channelType,
                          String sortingType, String currentVideoId, Integer maxDuration);

    void showError(String message);

    void showLoader();

    void setFollowEnabled(boolean isSelected);

    /** A credited user was followed or unfollowed from the video's details. */
    void onFollowChanged(String userId, Boolean followed);

    void hideLoader();

    void goBack();

    void onVideosLoaded(ArrayList<ChannelVideo> videoModelList);

    void openChannelInfo(String channelId, String channelName, String countryFlag);

    void onVideoViewed(String videoId);

    void onChannelSelected(String channelName, String channelId);

    void openLink(String link);

    void setLikeEnabled(boolean isSelected);

    boolean canPlayVideo();

    void onPlayerReady();

    void onRetry();

    void onNameClicked(String name);

    void showNotImplemented();

    void setLoading(boolean loading);

    void onCommentLiked(Video video, boolean liked);

    void onShareClicked();

    /**
     * CommentAdapter calls this only for another user's comment, and only with a logged-in session
     * and a connection.
     */
    void onReportComment(String commentId);

    void onVideoCompleted();

    void onSubscribeClicked();

    void onPositionChanged(int position);
}
