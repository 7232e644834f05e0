package com.velverix.app.views.customviews.videocustomview;

import app.video.model.ChannelVideo;

public interface PlayerWeightListener {

    void cancelTimerView();

    void dismissAllView(boolean dismissAllControls);

    /**
     * The parameter is a boxed Boolean, so implementations must handle null as well as true and
     * false.
     */
    void onShowLabelAndControl(Boolean isLocked);

    void onStopTimerAndPlay();

    void onVideoComplete();

    void resetPlayingTimer();

    void rotateToPortraitMode();

    void setNextVideoData(ChannelVideo nextVideoMetaData);

    void showRatingView();

    void startAndDismissTimer();

    void startDismissViewController();
}
