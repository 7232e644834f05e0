package com.velverix.app.views.messagevideo;

/**
 * Controls message video playback. isFullscreen answers whether storage access is granted, and
 * asks for it when it is not.
 */
public interface MessageVideoView {

    void pausePlayback();
    boolean isFullscreen();
    void closeVideo();
}
