/*
 * Wraps one MediaPlayer and adds a speed that can be set at any time but reaches the MediaPlayer
 * only once the prepared callback has fired, and again on each later setSpeed. The prepared flag,
 * set by that callback and cleared by stop and release, also gates the queries, so isPlaying,
 * getCurrentPosition and getDuration give false or 0 before preparation. Callers follow
 * MediaPlayer's order: data source, surface and listeners, then prepareAsync, then start, seek or
 * pause.
 */
package com.velverix.app.views.utils.slomovideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * The player behind the trimmer's VideoView: a MediaPlayer whose speed can be slowed down
 * (slow motion at 0.5x or 0.25x).
 */
public class SloMoPlayer {

    public interface OnPreparedListener {
        void onPlayerReady(SloMoPlayer sloMoPlayer);
    }

    public interface OnCompletionListener {
        void onPlayerStopped(SloMoPlayer sloMoPlayer);
    }

    public interface OnErrorListener {
        boolean onPlayerErrorListener(SloMoPlayer player, int what, int extra);
    }

    private static final String TAG = "SloMoPlayer";

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private float speed = 1f;
    /**
     * Set only inside the callback registered by setOnPreparedListener, so without that call it
     * stays false and the speed is never applied.
     */
    private boolean prepared;

    public SloMoPlayer() {
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        // The speed is applied before the listener hears of readiness, so a start inside
        // onPlayerReady already plays at the chosen speed.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            applySpeed();
            if (listener != null) {
                listener.onPlayerReady(this);
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onPlayerStopped(this);
            }
        });
    }

    public void setOnErrorListener(OnErrorListener listener) {
        // A null listener yields false, which MediaPlayer treats as unhandled and follows with its
        // completion callback.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> listener != null && listener.onPlayerErrorListener(this, what, extra));
    }

    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Playback speed: 1 is normal, 0.5 and 0.25 are slow motion. */
    public void setSpeed(float speed) {
        this.speed = speed;
        // Before preparation the value is only stored; the prepared callback applies it.
        if (prepared) {
            applySpeed();
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        // A nonzero speed set through PlaybackParams can start a paused player, so the state is
        // read first and a playback started only by this call is paused again below.
        boolean playing = mediaPlayer.isPlaying();
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (RuntimeException e) {
            // A rejected speed is only logged: playback keeps its previous speed while getSpeed
            // returns the new value.
            Log.e(TAG, "speed " + speed + " not applied", e);
        }
        if (!playing && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public void stop() {
        // MediaPlayer.stop is called only after preparation; before it, only the flag is reset.
        if (prepared) {
            mediaPlayer.stop();
        }
        prepared = false;
    }

    public void release() {
        // Cleared first so the queries return 0 or false instead of reaching the released player.
        prepared = false;
        mediaPlayer.release();
    }
}
