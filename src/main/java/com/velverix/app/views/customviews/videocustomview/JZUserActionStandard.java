package com.velverix.app.views.customviews.videocustomview;

/**
 * What the player reports to the app's event listener (JZVideoPlayer.jzUserEvent): the event
 * type, the url playing, the screen mode and the setUp extras.
 */
public interface JZUserActionStandard {

    /** The thumbnail's start was tapped. */
    int ON_CLICK_START_THUMB = 101;

    /** The player's empty area was tapped. */
    int ON_CLICK_BLANK = 102;

    void onEvent(int type, Object url, int screen, Object... objects);
}
