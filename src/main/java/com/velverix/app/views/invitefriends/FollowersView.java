package com.velverix.app.views.invitefriends;

/**
 * Callbacks from the followers list's view model and rows to its screen.
 */
public interface FollowersView {
    /** Called when a page of followers has arrived, before the list is updated. */
    void onLoadFinished();
    /** Called when a page of followers is about to be requested. */
    void onLoadStarted();
    /** Shows a request's error message. */
    void showMessage(String message);

    /** A row's follow button was tapped; isFollowing is the row's state before the tap. */
    void toggleFollow(String userId, boolean isFollowing, int position);
}
