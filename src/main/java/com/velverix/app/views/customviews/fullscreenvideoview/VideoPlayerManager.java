/*
 * Single shared owner of the playback backend and the video surface. Prepare and release run as
 * messages on a dedicated HandlerThread, while backend callbacks come back through mainHandler.
 * The first SurfaceTexture offered by the texture view is kept in a static field. A re-created
 * view is reattached to that kept texture instead of triggering a new prepare. The static start,
 * pause, seekTo and getter helpers all delegate to the one backend.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class VideoPlayerManager implements TextureView.SurfaceTextureListener {
    private static VideoPlayerManager instance = null;
    /**
     * Static and shared by every caller: the view, the kept texture and the Surface built from it.
     */
    private static AspectRatioTextureView videoView = null;

    private static SurfaceTexture surfaceTexture = null;
    private static Surface surface = null;
    private int videoWidth = 0;
    private int videoHeight = 0;

    private PlayerHandler playerHandler;
    private Handler mainHandler;
    private VideoPlayerBackend player;

    private VideoPlayerManager() {
        HandlerThread playerThread = new HandlerThread("JiaoZiVideoPlayer");
        playerThread.start();
        playerHandler = new PlayerHandler(playerThread.getLooper());
        // new Handler() binds to the looper of the thread that first calls getInstance. That first
        // call has to come from the main thread for mainHandler to post there.
        mainHandler = new Handler();

        if (getPlayer() == null) {
            player = new SystemMediaPlayer();
        }
    }

    static void setVideoView(AspectRatioTextureView videoView) {
        VideoPlayerManager.videoView = videoView;
    }

    public static void start() {
        getInstance().getPlayer().start();
    }

    static Object getPlayerTag() {
        return getInstance().getPlayer().getTag();
    }

    public static long getCurrentPosition() {
        return getInstance().getPlayer().getCurrentPosition();
    }

    public static long getDuration() {
        return getInstance().getPlayer().getDuration();
    }

    private VideoPlayerBackend getPlayer() {
        return player;
    }

    private static VideoPlayerManager getExistingInstance() {
        return instance;
    }

    static SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public static Surface getSurface() {
        return surface;
    }

    static AspectRatioTextureView getVideoView() {
        return videoView;
    }

    public static VideoPlayerManager getInstance() {
        if (getExistingInstance() == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public static void pause() {
        getInstance().getPlayer().pause();
    }

    public static void seekTo(long time) {
        getInstance().getPlayer().seekTo(time);
    }

    static void setPlayerTag(Object tag) {
        getInstance().getPlayer().setTag(tag);
    }

    public static void setPlayerArgs(Object[] args) {
        getInstance().getPlayer().setArgs(args);
    }

    static void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        VideoPlayerManager.surfaceTexture = surfaceTexture;
    }

    int getVideoHeight() {
        return videoHeight;
    }

    int getVideoWidth() {
        return videoWidth;
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Nothing is prepared or reattached while no player is active.
        if (PlayerHolder.getActivePlayer() == null) {
            return;
        }

        // Only the first texture starts playback. Later views are handed the kept texture instead.
        if (getSurfaceTexture() == null) {
            setSurfaceTexture(surface);
            preparePlayback();
        } else {
            videoView.setSurfaceTexture(getSurfaceTexture());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is kept tells TextureView not to release it, which lets
        // a later view reuse it.
        return getSurfaceTexture() == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.e("", "Empty imple");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Log.e("", "Empty imple");
    }

    public void preparePlayback() {
        // The queue is cleared and a release message is queued before the prepare message. On the
        // player thread the old backend is therefore released before the new one is prepared.
        stopPlayback();
        Message msg = new Message();
        msg.what = 0;
        playerHandler.sendMessage(msg);
    }

    void stopPlayback() {
        // Dropping queued messages first means a pending prepare never runs after this release.
        playerHandler.removeCallbacksAndMessages(null);
        Message msg = new Message();
        msg.what = 2;
        playerHandler.sendMessage(msg);
    }

    void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public class PlayerHandler extends Handler {
        PlayerHandler(Looper playerLooper) {
            super(playerLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://prepare
                    // The size is reset before preparing, and onVideoSizeChanged fills it in
                    // again.
                    videoWidth = 0;
                    videoHeight = 0;
                    getPlayer().prepare();
                    // A new Surface is built from the kept texture on every prepare, after the
                    // previous one is released. With no texture yet, no surface is attached, and
                    // onSurfaceTextureAvailable later calls preparePlayback.
                    if (getSurfaceTexture() != null) {
                        if (getSurface() != null) {
                            getSurface().release();
                        }
                        surface = new Surface(getSurfaceTexture());
                        getPlayer().setSurface(surface);
                    }
                    break;

                case 2://release
                    getPlayer().release();
                    break;

                default:
                    break;
            }
        }
    }
}
