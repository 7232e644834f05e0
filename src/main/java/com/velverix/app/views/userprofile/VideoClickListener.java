package com.velverix.app.views.userprofile;

/**
 * Told when a video of a profile's recent-videos row is tapped: the video and the channel it is
 * played in (up-next list and its sorting).
 */
public interface VideoClickListener {
    void onVideoSelected(String videoId, String channelType, String channelId, String channelName, String sortingType);
}
