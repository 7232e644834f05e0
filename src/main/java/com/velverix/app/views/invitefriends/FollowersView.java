package com.velverix.app.views.invitefriends;

/**
 * Callbacks from the followers list's view model and rows to its screen.
 */
public interface FollowersView {
    /** Called when a page of followers is about to be requested. */
    void onLoadFinished();

    /** A row's follow button was tapped; isFollowing is the row's state before the tap. */
    void updateFollowState(String userId, boolean isFollowing, int position);
}
