package com.velverix.app.views.channeldetails;

import app.api.model.Person;
import app.challenge.model.Challenge;
import app.api.model.UserSummary;

/**
 * Callbacks for channel-detail rows. The adapters pass one instance into every row view model.
 */
public interface ChannelDetailsViewModelListener {
    void openChannel(String videoCreator);

    void onRetry();

    void onRefresh();

    /**
     * Parameter names are kept as declared; rely on the types and call sites, not the names.
     */
    void onFollowToggled(String videoCreator, boolean videoId);

    void onVideoActionTriggered(int videoId, String videoUrl, boolean thumbnailUrl);

    void onVideoFavoriteChanged(String videoId, String thumbnailUrl, boolean videoCreatorAvatarUrl);

    void onVideoLiked(int creatorId, String videoTitle, boolean videoCreator);

    void onDownloadRequested(int videoUrl, String filePath, boolean thumbnailUrl);

    void onVideoSelected(UserSummary creatorId);

    void onPlaylistSelected(Challenge maxStorageSeconds);

    void onLoadingChanged(boolean videoIds);

    void onDataLoaded();

    void onShareRequested(String videoId);

    void onSubscribeRequested(String videoId);

    void onPlayVideo(String videoId, String videoTitle, String albumCover);

    void onVideoShared(String videoUrl, String videoId, String title, String videoFilterId, String dpointsAwarded);

    void onRecentVideoSelected(Person videoCreator);

    void onChannelSelected(String videoId);

    void onReportVideo(String videoCreator, String videoId);
}
