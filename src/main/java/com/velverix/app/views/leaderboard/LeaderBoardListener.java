/*
 * Callback contract the leaderboard adapters use to report to their host. It covers entry clicks,
 * sport selection, opening videos, channels, hashtags and locations, errors, and the start and end
 * of loading.
 */
package com.velverix.app.views.leaderboard;

import app.athletes.response.TopAthlete;

import com.velverix.app.model.selection.SelectableItem;

public interface LeaderBoardListener {
    void onEntryClick(TopAthlete entry);

    void onViewAllClick();

    void openSportChannel(Integer period);

    void openVideo(final String videoId, final String sortingType, final String userId);

    /**
     * index is the 1-based position of the video in its list; VideoAdapter passes position + 1.
     */
    void openChannelVideo(final String videoId, final String channelType, final String channelId, final String channelName, final String sortingType, final int index);


    void onSportSelected(SelectableItem sports);

    void openHashtagChannel(final String hashTagName, final String hashTagId);

    void showError(String message);

    void openLocation(final String locationId, final String locationName, final String flagName);

    void onLoadingFinished();

    void onLoadingStarted();
}
