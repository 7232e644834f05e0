package com.velverix.app.views.watch.dummy;

import java.util.List;

import app.highlight.reel.HighlightReelsVideo;

/**
 * Callbacks of the reels section at the top of the watch screen (WatchViewModel calls these; the
 * watch fragment implements them).
 *
 * The fragment owns the player and the progress bars, so list loading and the per-reel actions
 * that need the current reel land there. The four button actions and {@link #openVideo} have
 * empty defaults: an implementer that does not override them ignores the tap.
 */
public interface ReelsListener {

    /** A non-empty list of highlight reels arrived; the implementer (re)starts the reels player. */
    void onReelsLoaded(List<HighlightReelsVideo> reels);

    /** Opens the system share sheet with the given link. */
    void shareLink(String shareLink);

    void onToggleMute();

    /** Opens the current reel's rating/comment screen for its owner. */
    void openCurrentReelVideo();

    void onFollowingClicked();

    void onStatusChanged();

    /** Reports the current reel, if there is one. */
    void onReportReel();

    /** Opens the current reel owner's profile. */
    void onProfileClicked();

    void onBackClicked();

    void onHelpDismissed();

    /** A search answered with a link to a video. */
    default void openVideo(String link) {
    }

    default void onReelsNext() {
    }

    default void onReelsPrevious() {
    }

    default void onReelsLike() {
    }

    default void onReelsShare() {
    }
}
