/*
 * Callbacks for the favorite videos screen, covering navigation, retry and refresh, and loading
 * and error display; FavoriteVideosAdapter uses it to report played videos.
 */
package com.velverix.app.views.channeldetails;

import app.api.model.UserSummary;

public interface FavoriteVideosListener {
    void onRetry();

    void onRefresh();

    void openChannel(String videoId);

    void onFavoriteVideoPlayed(String videoId, String channelType, String channelId, String channelName, String sortingType);

    void openOwnerProfile(UserSummary owner);

    void showLoading();

    void hideLoading();

    void showError(String message);
}
