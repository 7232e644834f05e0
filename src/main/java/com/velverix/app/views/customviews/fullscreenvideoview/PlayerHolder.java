/*
 * Keeps a main and a pending video player in static fields shared across the package; the active
 * player is the pending one when set, else the main one.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

public class PlayerHolder {
    private static VideoPlayer mainPlayer;
    private static VideoPlayer pendingPlayer;

    static void setPendingPlayer(VideoPlayer player) {
        pendingPlayer = player;
    }

    static void setMainPlayer(VideoPlayer player) {
        mainPlayer = player;
    }

    static VideoPlayer getMainPlayer() {
        return mainPlayer;
    }

    static VideoPlayer getPendingPlayer() {
        return pendingPlayer;
    }

    static VideoPlayer getActivePlayer() {
        return getPendingPlayer() == null ? getMainPlayer() : getPendingPlayer();
    }

    /**
     * Releases the pending player before the main one, and clears each field so the getters return
     * null afterwards.
     */
    static void releaseAll() {
        if (pendingPlayer != null) {
            pendingPlayer.release();
            pendingPlayer = null;
        }
        if (mainPlayer != null) {
            mainPlayer.release();
            mainPlayer = null;
        }
    }
}
