package app.common.utils.video;

import app.common.utils.playlist.PlaylistNavigator;

import com.velverix.app.views.customviews.videocustomview.JZVideoPlayer;

/**
 * The watch session: leaving the watch screen stops every player and forgets the place in the
 * up-next list.
 */
public final class VideoSessionManager {

    private VideoSessionManager() {
    }

    public static void release() {
        JZVideoPlayer.releaseAllVideos();
        PlaylistNavigator.reset();
    }
}
