package com.velverix.app.views.messagevideo;

/**
 * Controls message video playback. isFullscreen tells callers which mode is currently shown.
 */
public interface MessageVideoView {

    void pausePlayback();
    boolean isFullscreen();
    void closeVideo();
}
