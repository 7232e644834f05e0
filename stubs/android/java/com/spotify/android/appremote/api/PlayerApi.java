package com.spotify.android.appremote.api;

import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerState;

/**
 * Stand-in for the Spotify App Remote SDK's PlayerApi (spotify-app-remote, not served): the
 * playback commands the app sends to the Spotify app; this one only keeps the last state.
 */
public class PlayerApi {
    private final Subscription<PlayerState> playerState = new Subscription<>();
    private String playingUri;
    private boolean paused = true;
    private long position;
    private int repeatMode;

    public void play(String uri) {
        playingUri = uri;
        paused = false;
        position = 0;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void setRepeat(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        return playerState;
    }
}
