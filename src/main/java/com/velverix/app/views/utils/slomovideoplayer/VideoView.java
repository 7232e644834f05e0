/*
 * Plays one video on this surface through a SloMoPlayer, and accepts start, pause and seek calls
 * before the player has finished preparing. setVideoURI builds a fresh player, gives it the
 * current surface if there is one, and prepares it asynchronously. The SurfaceHolder callbacks
 * attach or detach the surface whenever it appears or goes, so the surface and the player can be
 * ready in either order. Seeks and starts that arrive early are kept in pendingSeek and
 * startWhenPrepared. The prepared callback then applies them in a fixed order: the seek, then the
 * caller's listener, then playback.
 */
package com.velverix.app.views.utils.slomovideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The trimmer's video surface, played by a SloMoPlayer so that slow motion can be previewed.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "SloMoVideoView";

    private SloMoPlayer player;
    private Uri videoUri;
    private SloMoPlayer.OnPreparedListener onPreparedListener;
    private SloMoPlayer.OnCompletionListener onCompletionListener;
    private SloMoPlayer.OnErrorListener onErrorListener;
    private SurfaceHolder surfaceHolder;
    /**
     * Milliseconds to seek to once the player is prepared; -1 means no seek is waiting.
     */
    private int pendingSeek = -1;
    private boolean startWhenPrepared;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers for surface creation and destruction so the player can be given the surface
        // whenever it exists.
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setOnPreparedListener(SloMoPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(SloMoPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(SloMoPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        // A seek stored for the previous video must not carry over to the new one.
        pendingSeek = -1;
        openVideo();
    }

    private void openVideo() {
        if (videoUri == null) {
            return;
        }
        // Each uri gets a new player, and the old one is stopped and released first, so two
        // players never share the surface.
        releasePlayer();
        player = new SloMoPlayer();
        player.setOnPreparedListener(p -> {
            if (pendingSeek >= 0) {
                p.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPlayerReady(p);
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                p.start();
            }
        });
        player.setOnCompletionListener(p -> {
            if (onCompletionListener != null) {
                onCompletionListener.onPlayerStopped(p);
            }
        });
        // Returns false, leaving the error unhandled, when no error listener is set.
        player.setOnErrorListener((p, what, extra) -> onErrorListener != null && onErrorListener.onPlayerErrorListener(p, what, extra));
        try {
            player.setDataSource(getContext(), videoUri);
            // The surface may not exist yet; surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                player.setSurface(surfaceHolder.getSurface());
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + videoUri, e);
            if (onErrorListener != null) {
                // A failure to open goes to the same error listener as player errors, with what 1
                // and extra 0.
                onErrorListener.onPlayerErrorListener(player, 1, 0);
            }
        }
    }

    public void start() {
        if (player != null && player.isPrepared()) {
            player.start();
        } else {
            // With no prepared player yet, the prepared callback starts playback instead.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Also cancels a start that was requested before preparation finished.
        startWhenPrepared = false;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int msec) {
        if (player != null && player.isPrepared()) {
            player.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public void stopPlayback() {
        // Cleared so that a later setVideoURI does not start playing on its own.
        startWhenPrepared = false;
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            // The player must stop drawing to a surface that no longer exists; surfaceCreated
            // hands it the next one.
            player.setSurface(null);
        }
    }
}
