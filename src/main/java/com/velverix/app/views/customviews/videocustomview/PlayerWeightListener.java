/*
 * Callbacks for driving a player's overlay: hiding or showing controls and labels, running dismiss
 * and play timers, rotating to portrait and passing along the next video's metadata.
 */
package com.velverix.app.views.customviews.videocustomview;

import app.video.model.ChannelVideo;

public interface PlayerWeightListener {

    void hideControls();

    void dismissAllView(boolean dismissAllControls);

    void onShowLabelAndControl(Boolean show);

    void onStopTimerAndPlay();

    void onVideoComplete();

    void resetPlayingTimer();

    void rotateToPortraitMode();

    void setNextVideoData(ChannelVideo nextVideoMetaData);

    void updateRatingViewVisibility();

    void startAndDismissTimer();

    void startDismissViewController();
}
