/*
 * Callbacks for errors, progress and follow toggles by row position; FollowingFragment implements
 * them.
 */
package com.velverix.app.views.invitefriends;

public interface FollowingListener {
    public abstract void showError(String message);

    public abstract void hideProgress();

    public abstract void showProgress();

    public abstract void toggleFollow(String userId, boolean isFollowing, int position);


}
