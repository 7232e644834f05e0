package com.velverix.app.views.leaderboard;

import app.athletes.response.TopAthlete;

import com.velverix.app.model.selection.SelectableItem;

public interface LeaderBoardListener {
    void onEntryClick(TopAthlete entry);

    void onViewAllClick();

    void onStatusChanged(Integer newStatus);

    void openVideo(final String videoId, final String videoName, final String videoUrl);

    /**
     * index is 1-based; VideoAdapter passes position + 1.
     */
    void trackItemClick(final String videoId, final String screenName, final String hashTagId, final String hashTagName, final String screenType, final int index);


    /**
     * Called after the item's selected flag has been set.
     */
    void onSportSelected(SelectableItem sports);

    void openArea(final String screenName, final String videoId);

    void onHashtagSelected(String hashtagId);

    void openLocation(final String screenName, final String videoId, final String screenType);

    void onBackClick();

    void onRefresh();
}
