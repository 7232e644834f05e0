package com.velverix.app.views.search;

import app.challenge.model.Challenge;
import app.video.model3.ChannelMetadata;

/**
 * Callbacks from the search lists. onFollowChanged's followAction is the new state, true meaning
 * follow. LocationsAdapter sends "LF" as the type.
 */
public interface SearchViewModelListener {
    public void onVideoMenuClicked(Challenge challenge);

    public void onRecentSearchSelected(String name, String title, String assetId, String type);

    public void onFollowChanged(String followId, String followType, boolean followAction);

    public void onSportSelected(ChannelMetadata selectedChannelData);

    public void onLocationSelected(String channelId, String channelName, String countryFlag);

    public void onHashtagSelected(String channelName, String channelId);

    public void onQuerySubmitted(String query);

    public void onSearchCleared();

    /**
     * PopularVideosAdapter always passes "most-recent" as challengeRankType.
     */
    public void onVideoSelected(String videoId, String challengeId, String profileId, String sportId, String challengeRankType);

    public void onLiveEventSelected(long matchNumber, String title, String subtitle);

    public void onRetry();
}
