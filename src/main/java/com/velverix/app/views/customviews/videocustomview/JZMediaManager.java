/*
 * Holds the single engine, the saved SurfaceTexture and its Surface in a lazily created singleton
 * and in static fields shared by all players. prepare and releaseMediaPlayer queue messages on a
 * "JZVD" handler thread, whose handler posts the actual engine calls back to the main thread, so
 * engine calls and player notifications run on the main thread in queue order. The first texture
 * to become available is saved and starts preparing; later texture views reuse it. Mute state and
 * volume are static and are applied through the engine.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;

/**
 * The one engine behind every JZ player: it owns the texture the video is drawn on, prepares and
 * releases the engine off the main thread, and forwards the engine's events to the current
 * player (JZVideoPlayerManager.getCurrentJzvd) on the main thread.
 */
public class JZMediaManager implements TextureView.SurfaceTextureListener {

    private static final int HANDLER_PREPARE = 0;
    private static final int HANDLER_RELEASE = 2;

    public static JZResizeTextureView textureView;
    public static SurfaceTexture savedSurfaceTexture;
    public static Surface surface;
    private static JZMediaManager jzMediaManager;
    private static boolean muted;
    private static float volume = 1f;

    public int positionInList = -1;
    public JZMediaInterface jzMediaInterface;
    public int currentVideoWidth = 0;
    public int currentVideoHeight = 0;

    private final HandlerThread mediaHandlerThread;
    private final MediaHandler mediaHandler;
    public final Handler mainThreadHandler;

    /**
     * Starts the "JZVD" thread once per manager; instance() makes sure only one manager is
     * created.
     */
    public JZMediaManager() {
        mediaHandlerThread = new HandlerThread("JZVD");
        mediaHandlerThread.start();
        mediaHandler = new MediaHandler(mediaHandlerThread.getLooper());
        mainThreadHandler = new Handler(Looper.getMainLooper());
        if (jzMediaInterface == null) {
            jzMediaInterface = new JZExoPlayer();
        }
    }

    /**
     * Synchronized, so two threads calling at once still end up sharing one manager.
     */
    public static synchronized JZMediaManager instance() {
        if (jzMediaManager == null) {
            jzMediaManager = new JZMediaManager();
        }
        return jzMediaManager;
    }

    /**
     * These accessors read and write the engine's fields, so they always refer to the engine in
     * use.
     */
    public static Object[] getDataSource() {
        return instance().jzMediaInterface.dataSourceObjects;
    }

    public static void setDataSource(Object[] dataSourceObjects) {
        instance().jzMediaInterface.dataSourceObjects = dataSourceObjects;
    }

    public static Object getCurrentDataSource() {
        return instance().jzMediaInterface.currentDataSource;
    }

    public static void setCurrentDataSource(Object currentDataSource) {
        instance().jzMediaInterface.currentDataSource = currentDataSource;
    }

    public static Surface getSurface() {
        return surface;
    }

    public static long getCurrentPosition() {
        return instance().jzMediaInterface.getCurrentPosition();
    }

    public static long getDuration() {
        return instance().jzMediaInterface.getDuration();
    }

    public static void seekTo(long time) {
        instance().jzMediaInterface.seekTo(time);
    }

    public static void pause() {
        instance().jzMediaInterface.pause();
    }

    public static void start() {
        instance().jzMediaInterface.start();
    }

    public static boolean isPlaying() {
        return instance().jzMediaInterface.isPlaying();
    }

    /** Sets the playing volume (0 to 1); it stays in force until changed or muted. */
    public static void setVolume(float newVolume) {
        // The value is kept while muted and applied on unmute. For example, while muted at 0.6,
        // setVolume(0.8) changes nothing audible, and the next changesVolumeState plays at 0.8.
        volume = newVolume;
        if (!muted) {
            instance().jzMediaInterface.setVolume(newVolume, newVolume);
        }
    }

    /** Mutes the sound, or brings it back to the volume set last. */
    public static void changesVolumeState() {
        muted = !muted;
        float value = muted ? 0f : volume;
        instance().jzMediaInterface.setVolume(value, value);
    }

    public static boolean isMuted() {
        return muted;
    }

    public void prepare() {
        // Queues a release ahead of the prepare on the same thread, so the old engine is released
        // before the new one is built.
        releaseMediaPlayer();
        Message message = Message.obtain();
        message.what = HANDLER_PREPARE;
        mediaHandler.sendMessage(message);
    }

    public void releaseMediaPlayer() {
        // Drops any queued prepare or release, so only this release and what is queued after it
        // will run.
        mediaHandler.removeCallbacksAndMessages(null);
        Message message = Message.obtain();
        message.what = HANDLER_RELEASE;
        mediaHandler.sendMessage(message);
    }

    /** Runs on the main thread with the current player, if there is one. */
    void onCurrentPlayer(PlayerAction action) {
        mainThreadHandler.post(() -> {
            JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
            if (current != null) {
                action.run(current);
            }
        });
    }

    interface PlayerAction {
        void run(JZVideoPlayer player);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is kept and starts playback. A texture view created later is given the
        // saved texture instead of its own, so the same frames carry on.
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = surfaceTexture;
            prepare();
        } else if (textureView != null) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false tells the framework not to release the texture, so a saved texture outlives
     * its view; the framework releases it only when none has been saved.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Kept so that the video survives moving between the inline and full-screen players.
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private final class MediaHandler extends Handler {

        MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_PREPARE:
                    // Reset before preparing, so the player does not use the previous video's
                    // dimensions until onVideoSizeChanged reports new ones.
                    currentVideoWidth = 0;
                    currentVideoHeight = 0;
                    mainThreadHandler.post(() -> {
                        // The engine is prepared first so that its player exists when the surface
                        // is set. The previous Surface is released before a new one is wrapped
                        // around the saved texture.
                        jzMediaInterface.prepare();
                        if (savedSurfaceTexture != null) {
                            if (surface != null) {
                                surface.release();
                            }
                            surface = new Surface(savedSurfaceTexture);
                            jzMediaInterface.setSurface(surface);
                        }
                    });
                    break;
                case HANDLER_RELEASE:
                    // Release also runs on the main thread, after any engine calls posted before
                    // it.
                    mainThreadHandler.post(() -> jzMediaInterface.release());
                    break;
                default:
                    break;
            }
        }
    }
}
