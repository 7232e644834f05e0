/*
 * Declares the callbacks that the channel details rows and view models use to reach the screen:
 * navigation to channels, profiles, challenges and videos, follow and favorite toggles, and load,
 * retry and refresh events. The video adapters in this package pass it to each row's view model.
 */
package com.velverix.app.views.channeldetails;

import app.api.model.Person;
import app.challenge.model.Challenge;
import app.api.model.UserSummary;

public interface ChannelDetailsViewModelListener {
    void openChannel(String channelId);

    void onRetry();

    void onRefresh();

    void onFollowToggled(String entityId, boolean followed);

    /**
     * Follow toggles for a list row take the row position along with the entity ID.
     */
    void toggleLocationFollow(int position, String locationId, boolean followed);

    void onVideoFavoriteChanged(String videoId, String thumbnailUrl, boolean favorite);

    void togglePersonFollow(int position, String userId, boolean followed);

    void toggleTagFollow(int position, String hashtagId, boolean followed);

    void openOwnerProfile(UserSummary owner);

    void openChallenge(Challenge challenge);

    void onLoadingChanged(boolean loading);

    void onDataLoaded();

    void openRecentVideo(String videoId);

    void openTopRatedVideo(String videoId);

    void openLocationChannel(String locationId, String locationName, String flag);

    /**
     * The arguments follow the same order as FavoriteVideosListener.onFavoriteVideoPlayed.
     */
    void openVideo(String videoId, String channelType, String channelId, String channelName, String sortingType);

    void openPersonProfile(Person person);

    void onChannelSelected(String channelId);

    void openHashtagChannel(String hashtagName, String hashtagId);
}
