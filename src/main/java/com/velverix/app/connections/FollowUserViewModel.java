/*
 * Holds the display state for one user row in a follower list and handles its follow button. The
 * constructor copies the name, the initial follow flag and an image URL from the given user, then
 * notifies data binding. A click hands the user id, followed flag and row position to the
 * FollowersView listener. When the user is then followed, the viewer is logged in and the device
 * is online, it also records a follow event with the analytics tracker.
 */
package com.velverix.app.connections;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.model.user.User;
import app.net.connectivity.NetworkUtils;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.views.invitefriends.FollowersView;
import app.network.calls.Hosts;

public final class FollowUserViewModel extends BaseObservable {

    private User profile;

    private Context context;
    private String imageUrl;
    private int position;
    private FollowersView listener;
    private String displayName;
    private boolean following;
    private User shortProfile;

    public FollowUserViewModel(Context context, User shortProfile, boolean following, int position, FollowersView listener) {
        this.context = context;
        this.profile = shortProfile;
        this.position = position;
        this.listener = listener;
        imageUrl = "";
        this.shortProfile = shortProfile;
        setDisplayName(shortProfile.getName());
        // Captured once here, and isFollowing returns this value, while onFollowClick reads the
        // live flag from the user object.
        this.following = profile.getFollowed();
        // Falls back to a marker value when the profile has no image
        imageUrl = (profile.getProfileImageId() != null && profile.getProfileImageId().length() > 0) ?
                Hosts.storage() + "o/images%2F" + profile.getProfileImageId() + "?alt=media" :
                "EMPTY_IMAGE_ID";
        notifyPropertyChanged(280);
        notifyPropertyChanged(863);
    }

    public boolean isFollowing() {
        return following;
    }

    public void followUser() {
        // A missing follower count is reported as 0, and the name and count go into the event
        // payload alongside the fixed values "None" and 0.0.
        int followers = shortProfile.getFollowers() != null ? shortProfile.getFollowers() : 0;

        String name = shortProfile.getName();

        MixpanelTracker.Companion.getInstance().trackForUser(context, "Follow User", AnalyticsPayloads.Companion.userRatingJson(name, "None", 0.0, followers));
    }

    public void onFollowClick() {
        listener.toggleFollow(shortProfile.getUserId(), shortProfile.getFollowed(), position);
        // The followed flag is read again after the listener call, and the cast requires the
        // context to be a BaseActivity, otherwise it throws ClassCastException.
        if (shortProfile.getFollowed() && SessionGuard.Companion.isLoggedIn(context) &&
                NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            followUser();
        }
    }

    public String getName() {
        return displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        notifyPropertyChanged(373);
    }
}
