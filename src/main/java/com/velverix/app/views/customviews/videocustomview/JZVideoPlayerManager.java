package com.velverix.app.views.customviews.videocustomview;

/**
 * The players on screen: the first floor is the inline player, the second the full-screen (or
 * tiny) copy made from it. The current player is the one on top.
 */
public final class JZVideoPlayerManager {

    private static JZVideoPlayer firstFloorJzvd;
    private static JZVideoPlayer secondFloorJzvd;

    private JZVideoPlayerManager() {
    }

    public static JZVideoPlayer getFirstFloor() {
        return firstFloorJzvd;
    }

    public static void setFirstFloor(JZVideoPlayer jzVideoPlayer) {
        firstFloorJzvd = jzVideoPlayer;
    }

    public static JZVideoPlayer getSecondFloor() {
        return secondFloorJzvd;
    }

    public static void setSecondFloor(JZVideoPlayer jzVideoPlayer) {
        secondFloorJzvd = jzVideoPlayer;
    }

    public static JZVideoPlayer getCurrentJzvd() {
        return secondFloorJzvd != null ? secondFloorJzvd : firstFloorJzvd;
    }

    /** Puts both players back to their idle state and forgets them. */
    public static void completeAll() {
        if (secondFloorJzvd != null) {
            secondFloorJzvd.onCompletion();
            secondFloorJzvd = null;
        }
        if (firstFloorJzvd != null) {
            firstFloorJzvd.onCompletion();
            firstFloorJzvd = null;
        }
    }
}
