package com.velverix.app.views.customviews.fullscreenvideoview;

/**
 * Generic player event: an event code, the player, an extra code and optional arguments.
 */
public interface PlayerEventListener {
    void onEvent(int what, Object player, int extra, Object... args);
}
