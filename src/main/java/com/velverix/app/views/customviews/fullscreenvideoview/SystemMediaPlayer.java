/*
 * Drives an Android MediaPlayer as the playback backend. prepare builds a fresh player from the
 * tag and args, registers this object for every player callback and starts asynchronous
 * preparation. Each callback is re-posted to the manager's main handler and forwarded to the
 * active player in PlayerHolder, if one exists. Playback starts as soon as preparation ends. The
 * active player learns it is prepared right then for tags containing mp3 or wav, and otherwise
 * when the first video frame renders.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.Map;

public class SystemMediaPlayer extends VideoPlayerBackend implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer mediaPlayer;

    @Override
    public long getCurrentPosition() {
        // Returns 0 until prepare has created a player.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void pause() {
        // pause, start and setSurface assume prepare has already created the player.
        mediaPlayer.pause();
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // args must be set before prepare. Element 1, if present, is a Boolean for looping,
            // and element 2 a header map for the data source. A null args array throws here and
            // ends in onError.
            if (getArgs().length > 1) {
                mediaPlayer.setLooping((Boolean) getArgs()[1]);
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            Class<MediaPlayer> clazz = MediaPlayer.class;
            // setDataSource(String, Map) is called by reflection with the tag's string form as the
            // source. Headers are null when args has no third element.
            Method method = clazz.getDeclaredMethod("setDataSource", new Class[]{String.class, Map.class});
            if (getArgs().length > 2) {
                method.invoke(mediaPlayer, getTag().toString(), getArgs()[2]);
            } else {
                method.invoke(mediaPlayer, getTag().toString(), null);
            }
            // prepareAsync returns at once and onPrepared fires later. Any exception in this
            // block, including from reflection, is logged and reported through onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("", "" + e);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void seekTo(long time) {
        try {
            // The position is cast to int milliseconds. A seek the player rejects in its current
            // state is logged and dropped.
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            Log.e("", "" + e);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        // Callbacks arrive on the thread that created the MediaPlayer, which is the manager's
        // player thread. Each handler therefore posts to the main handler before touching the
        // active player.
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().onCompletion();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, final int what, final int extra) {
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, final int what, final int extra) {
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                // A rendering-start info counts as the prepared signal, but only while the active
                // player is still preparing. Other info codes are passed on unchanged.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (PlayerHolder.getActivePlayer().currentState == VideoPlayer.CURRENT_STATE_PREPARING
                            || PlayerHolder.getActivePlayer().currentState == VideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL) {
                        PlayerHolder.getActivePlayer().onPrepared();
                    }
                } else {
                    PlayerHolder.getActivePlayer().onInfo(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer player) {
        // Playback begins here, before the active player has been notified of anything.
        player.start();
        if (getTag().toString().toLowerCase().contains("mp3") || getTag().toString().toLowerCase().contains("wav")) {
            VideoPlayerManager.getInstance().getMainHandler().post(() -> {
                if (PlayerHolder.getActivePlayer() != null) {
                    PlayerHolder.getActivePlayer().onPrepared();
                }
            });
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().onSeekComplete();
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The size is stored on the manager right away on the callback thread. Only the
        // notification to the active player goes through the main handler.
        VideoPlayerManager.getInstance().setVideoWidth(width);
        VideoPlayerManager.getInstance().setVideoHeight(height);
        VideoPlayerManager.getInstance().getMainHandler().post(() -> {
            if (PlayerHolder.getActivePlayer() != null) {
                PlayerHolder.getActivePlayer().onVideoSizeChanged();
            }
        });
    }
}
