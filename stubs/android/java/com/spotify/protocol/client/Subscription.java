package com.spotify.protocol.client;

/**
 * Stand-in for the Spotify App Remote SDK's Subscription (spotify-app-remote, not served): events
 * of one kind (player states) handed to the callback set on it.
 */
public class Subscription<T> {
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private EventCallback<T> callback;

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** Delivers one event to the callback (what the Spotify app does when its player changes). */
    public void deliver(T data) {
        if (callback != null) {
            callback.onEvent(data);
        }
    }
}
