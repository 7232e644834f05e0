package com.spotify.protocol.types;

/** Stand-in for the Spotify App Remote SDK's PlayerState (spotify-app-remote, not served): track and pause state. */
public class PlayerState {
    public final Track track;
    public final boolean isPaused;

    public PlayerState(Track track, boolean isPaused) {
        this.track = track;
        this.isPaused = isPaused;
    }
}
