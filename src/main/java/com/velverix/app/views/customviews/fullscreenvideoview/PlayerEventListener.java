package com.velverix.app.views.customviews.fullscreenvideoview;

/**
 * Player event: the user action (ON_CLICK_*), the player, its screen mode and optional arguments.
 */
public interface PlayerEventListener {
    void onEvent(int action, Object player, int screen, Object... args);
}
