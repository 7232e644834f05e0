package com.velverix.app.challenge.adapter;

/**
 * Told when a sponsor row is tapped; the challenge card holding the row opens its challenge.
 */
public interface SponsorClickListener {
    void openChallenge();
}
