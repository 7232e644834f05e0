package com.velverix.app.connections;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.model.user.User;
import app.net.connectivity.NetworkUtils;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.views.invitefriends.FollowingListener;
import app.network.calls.Hosts;

/**
 * Binds one user row: the name, the follow flag, the profile image url, and the handling of follow
 * clicks.
 */
public final class UserItemViewModel extends BaseObservable {

    private String userId;

    private boolean following;

    /**
     * context for manipulating values
     *
     * @see  Context
     */
    private Context context;

    /**
     * listener notified when the follow state changes
     *
     * @see  FollowingListener
     */
    private FollowingListener listener;

    private int position;

    /**
     * User whose follow state is shown
     *
     * @see  User
     */
    private User profileData;

    /**
     * short profile passed in
     *
     * @see  User
     */
    private User shortProfile;

    /**
     * String reference
     * url for the profile image
     */
    private String imageUrl;


    /**
     * ViewModel initialization
     * set up initial values
     */
    public UserItemViewModel(Context context, User shortProfile, boolean following, int position,FollowingListener listener) {
        super();
        imageUrl            = "";
        this.context        = context;
        this.shortProfile   = shortProfile;
        this.profileData    = shortProfile;
        this.position       = position;
        this.listener       = listener;
        // The userId field holds the name, read back by getName.
        this.setName(shortProfile.getName());
        this.following      = shortProfile.getFollowed();

        String url = "";


        // if has profile image and not null
        if (shortProfile.getProfileImageId() != null && shortProfile.getProfileImageId().length() > 0) {
            String imageId = shortProfile.getProfileImageId();

            // if has profile image
            url = Hosts.storage() + "o/images%2F" + imageId + "?alt=media";
        } else {
            url = "EMPTY_IMAGE_ID";
        }

        // set observable value
        this.imageUrl = url;

        // notify observers
        this.notifyPropertyChanged(280);
        this.notifyPropertyChanged(863);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.userId;
    }

    public final void setName(String name) {
        this.userId = name;
        this.notifyPropertyChanged(373);
    }

    public final boolean getFollowing() {
        return this.following;
    }

    /**
     * Logs the follow event to analytics
     */
    public final void logFollowEvent() {
        // followerCount stays 0 when the profile has no follower count, which avoids unboxing a
        // null Integer.
        int followerCount = 0;
        if (profileData.getFollowers() != null) {
            User user = profileData;
            Integer followers = user.getFollowers();
            followerCount = followers;
        }

        MixpanelTracker ma = MixpanelTracker.Companion.getInstance();
        // Sends the profile name with a fixed "None" label, a 0.0 rating and the follower count.
        ma.trackForUser(this.context, "Follow User", AnalyticsPayloads.Companion.userRatingJson(this.profileData.getName(), "None", 0.0D, followerCount));
    }

    /**
     * Handles a click on the follow button
     */
    public final void onFollowClick() {
        // The listener is told first, with the current follow state and row position. The check
        // below reads getFollowed() afterwards, so it sees any change the listener made to this
        // same User.
        this.listener.toggleFollow(profileData.getUserId(),profileData.getFollowed(),position);
        if(this.profileData.getFollowed()) {

            // The follow event is logged only for a followed profile, with an active session and a
            // connection. The context must be a BaseActivity.
            if (SessionGuard.Companion.isLoggedIn(this.context)) {
                if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                    this.logFollowEvent();
                }
            }
        }

    }

}
