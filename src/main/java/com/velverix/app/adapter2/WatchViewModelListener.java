package com.velverix.app.adapter2;

import app.video.model3.ChannelMetadata;
import app.video.model3.FeatureVideo;

/**
 * Callbacks from watch-screen adapters to their host. RecommendedAdapter calls only
 * onAthleteSelected and onProfileOpened.
 */
public interface WatchViewModelListener {

    void onPageSelected(int page);
    void onError(String title, String message);
    void onItemSelected(ChannelMetadata videoData);
    void onLoadMore();
    void onVideoPlayed(int currentVideoPosition);
    void onFilterChanged(FeatureVideo filterItem, Integer position);
    void onBack();

    void onRefresh();
    void onRetry();
    void onComplete();
    void showError(String message);
    void onStart();
    void onDismiss();
    void hideDialog();

    /**
     * RecommendedAdapter fills profileId by parsing the owner's user id string.
     */
    void onProfileOpened(long profileId, String title, String profileImage);
    void onChallengeOpened(String id, String challengeType, String is_video, String videoFileId, String category, int currentVideoPosition);
    void onAthleteSelected(String videoId, String isAthlete, String id, String athleteVideoID, String category, int currentVideoPosition);
    void onShare(String title, String channelName, String videoUri);

    void onScrolled(int position);
}
