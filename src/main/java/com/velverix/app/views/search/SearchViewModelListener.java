/*
 * Callbacks through which the search lists pass user choices, follow changes, and progress or
 * error display to their host.
 */
package com.velverix.app.views.search;

import app.challenge.model.Challenge;
import app.video.model3.ChannelMetadata;

public interface SearchViewModelListener {
    public void openChallenge(Challenge challenge);

    public void openProfile(String userId, String name, String profileImageId, String accountType);

    /**
     * LocationsAdapter passes the location id, the type "LF", and true for a follow or false for
     * an unfollow.
     */
    public void onFollowChanged(String followId, String followType, boolean followAction);

    public void onSportSelected(ChannelMetadata selectedChannelData);

    public void onLocationSelected(String channelId, String channelName, String countryFlag);

    /**
     * Name comes before id here, unlike onLocationSelected.
     */
    public void onHashtagSelected(String channelName, String channelId);

    public void showError(String error);

    public void hideProgress();

    /**
     * PopularVideosAdapter always passes "most-recent" as sortingType.
     */
    public void onVideoSelected(String videoId, String channelType, String channelId, String channelName, String sortingType);

    public void onVideoOwnerSelected(long userId, String name, String userType);

    public void showProgress();
}
