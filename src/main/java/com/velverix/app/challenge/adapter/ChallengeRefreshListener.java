package com.velverix.app.challenge.adapter;

/**
 * Callback for asking the listener to reload challenge data.
 */
public interface ChallengeRefreshListener {
    void refresh();
}
