/*
 * Declares the callbacks that a host gives to adapters for opening channels, leaderboards, videos
 * and profiles, and for reporting upload progress, errors, start and completion. Channels are
 * opened either by name and id or through fixed per-channel methods, and leaderboards by an int
 * channel type.
 */
package com.velverix.app.adapter2;

import app.video.model3.ChannelMetadata;
import app.video.model3.FeatureVideo;

/**
 * Callbacks from watch-screen adapters to their host. RecommendedAdapter calls only
 * openRecommendedVideo and openProfile.
 */
public interface WatchViewModelListener {

    void openHashtagLeaderboard(int channelType);
    void openHashtagChannel(String channelName, String channelId);
    void onItemSelected(ChannelMetadata videoData);
    void openSurfChannel();
    void showUploadProgress(int progress);
    void openFeatureVideo(FeatureVideo video, Integer position);
    void openExtremeChannel();

    void openSnowChannel();
    void openSkateChannel();
    void onComplete();
    void showError(String message);
    void onStart();
    void openChallengesTab();
    void hideDialog();

    /**
     * RecommendedAdapter fills userId by parsing the owner's user id string.
     */
    void openProfile(long userId, String name, String imageId);
    void openChannelVideo(String videoId, String channelType, String channelId, String channelName, String sortingType, int position);
    /**
     * RecommendedAdapter passes the owner's user id as channelId, the owner's name as channelName,
     * and the card's adapter position.
     */
    void openRecommendedVideo(String videoId, String channelType, String channelId, String channelName, String sortingType, int position);
    void openLocationChannel(String channelId, String channelName, String countryFlag);

    void openLocationLeaderboard(int channelType);
}
