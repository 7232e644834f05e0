/*
 * Wraps one SimpleExoPlayer at a time: prepare builds a fresh player for currentDataSource, the
 * control methods act on it when it exists and return 0 or false when it doesn't, and release
 * drops it. Player callbacks become calls on the current JZVideoPlayer through
 * JZMediaManager.onCurrentPlayer, which runs them on the main thread and skips them when no player
 * is current. The volume and the active player are static, so a volume change reaches the playing
 * engine from any instance.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The ExoPlayer engine of the JZ players (the watch screen sets it with
 * JZVideoPlayer.setMediaInterface). It plays the current url and reports preparing, buffering,
 * completion, errors and the video size to the current player through JZMediaManager.
 */
public class JZExoPlayer extends JZMediaInterface implements Player.Listener {

    /**
     * The player built most recently by any instance; release clears it only while it still points
     * at that instance's own player.
     */
    private static SimpleExoPlayer activePlayer;
    private static float volume = 1f;

    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Set on the first STATE_READY after prepare. ExoPlayer reports READY again after seeks and
     * rebuffering, and this flag limits onPrepared to once per prepare.
     */
    private boolean prepared;
    private long previousSeek;

    /** The volume of whichever ExoPlayer is playing now, and of the next one. */
    public static void setVolume(float newVolume) {
        volume = newVolume;
        if (activePlayer != null) {
            activePlayer.setVolume(newVolume);
        }
    }

    @Override
    public void prepare() {
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        // Needs both a current player and a url; without either, nothing is built and no event is
        // sent.
        if (current == null || currentDataSource == null) {
            return;
        }
        // The application context keeps the engine from holding on to the player view's activity.
        Context context = current.getContext().getApplicationContext();
        // Any earlier engine is released first, so each instance holds at most one.
        release();
        simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
        activePlayer = simpleExoPlayer;
        simpleExoPlayer.setVolume(volume);
        simpleExoPlayer.addListener(this);
        try {
            simpleExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(currentDataSource.toString())));
            simpleExoPlayer.prepare();
            simpleExoPlayer.setPlayWhenReady(true);
        } catch (RuntimeException e) {
            // A failure while setting up the media is reported to the current player as an error
            // with both codes set to 1000.
            JZMediaManager.instance().onCurrentPlayer(player -> player.onError(1000, 1000));
        }
    }

    @Override
    public void start() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reflects the wish to play, so it is also true while buffering or before the player is
        // ready.
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo(time);
            previousSeek = time;
            JZMediaManager.instance().onCurrentPlayer(JZVideoPlayer::onSeekComplete);
        }
    }

    @Override
    public void release() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);
            simpleExoPlayer.release();
            if (activePlayer == simpleExoPlayer) {
                activePlayer = null;
            }
            simpleExoPlayer = null;
        }
        prepared = false;
        previousSeek = 0;
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (simpleExoPlayer == null) {
            return 0;
        }
        long duration = simpleExoPlayer.getDuration();
        // ExoPlayer returns a negative duration while it is unknown; 0 is returned instead.
        return duration < 0 ? 0 : duration;
    }

    @Override
    public void setSurface(Surface surface) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Only the left value is applied and stored, both for this player and for the next one
        // built.
        volume = leftVolume;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVolume(leftVolume);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // The buffered percentage is read only when the posted action runs, by which time
                // the engine may have been released; hence the null check.
                JZMediaManager.instance().onCurrentPlayer(player -> player.setBufferProgress(simpleExoPlayer == null ? 0 : simpleExoPlayer.getBufferedPercentage()));
                break;
            case Player.STATE_READY:
                if (!prepared) {
                    prepared = true;
                    JZMediaManager.instance().onCurrentPlayer(JZVideoPlayer::onPrepared);
                }
                break;
            case Player.STATE_ENDED:
                JZMediaManager.instance().onCurrentPlayer(JZVideoPlayer::onAutoCompletion);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        JZMediaManager.instance().onCurrentPlayer(player -> player.onError(1000, error.type));
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The size is stored on the manager before the player is told, so the player can read it
        // in onVideoSizeChanged.
        JZMediaManager.instance().currentVideoWidth = videoSize.width;
        JZMediaManager.instance().currentVideoHeight = videoSize.height;
        JZMediaManager.instance().onCurrentPlayer(JZVideoPlayer::onVideoSizeChanged);
    }
}
