package com.velverix.app.views.messagevideo;

/**
 * Controls message video playback. ensureStorageAccess answers whether storage access is granted, and
 * asks for it when it is not.
 */
public interface MessageVideoView {

    void pausePlayback();
    boolean ensureStorageAccess();
    void closeVideo();
}
