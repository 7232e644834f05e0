/*
 * Callbacks for a video player's user actions and playback events. These cover download, edit,
 * report, share and favourite clicks, next and previous navigation, fullscreen changes in
 * landscape or portrait, music-service connection, rating animation and playback state (play,
 * pause, resume, seek, complete, error). Implementers carry out the matching behaviour.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.view.View;

import app.video.model.ChannelVideo;

public interface VideoPlayerListener {

    void downloadFullscreenVideoClick();

    void downloadVideo();

    void editFullscreenVideoClick();

    void initiateConnectSpotifyFlow();

    void initiateResumeSpotifyMusic();

    void onCloseClick();

    void onFullScreenClick();

    void onNextVideo(ChannelVideo nextVideoData);

    void onNextVideoClick();

    void onPlayerUpDetailsClick();

    void onPreviousVideoClick();

    void onStopRatingAnimation();

    /**
     * The flag tells the implementer whether playback should move on without user input.
     */
    void onVideoComplete(boolean autoPlay);

    void onVideoFevClick(boolean isVideoFav);

    void onVideoFullScreenClick();

    void onVideoFullScreened();

    void onVideoPlayStarted();

    void onVideoShareClick();

    void reportFullscreenVideoClick(View clickedView);

    void setLandScapeFullScreen();

    void setPortraitFullScreen();

    void startArrowAnimation();

    void swipeDownExitFullscreen(Boolean portraitModeActive);

    void videoCompleted();

    void videoError();

    void videoPause();

    void videoPlay();

    void videoResume();

    /**
     * Receives the new playback position selected by seeking.
     */
    void videoSeekChanges(long position);
}
