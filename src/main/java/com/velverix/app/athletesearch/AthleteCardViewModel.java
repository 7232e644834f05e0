/*
 * Backs one athlete card for data binding. The constructor takes a user and derives every
 * displayed value once: the display name, a profile image URL, a follower-count caption and a
 * video-count caption. It sends a binding notification as it sets each one. Icons for both
 * selection states are loaded from resources up front. Nothing is recomputed later, so a card must
 * be rebuilt to reflect a changed user. toggleSelection hands the stored user and its list
 * position to the listener.
 */
package com.velverix.app.athletesearch;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.velverix.app.R;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class AthleteCardViewModel extends BaseObservable {
    private AthleteItemListener listener;
    private Context context;
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    /**
     * The user that the display values are computed from and that is passed to the listener. The
     * constructor also stores the same reference in cardProfile, which is what getProfile returns.
     */
    private User profile;
    private boolean followed;
    private int position;
    private String name;
    private String imageUrl;
    private String followersText;
    private User cardProfile;

    /**
     * Context and user must be non-null. The listener may be null here, but toggleSelection then
     * throws.
     */
    public AthleteCardViewModel(Context context, AthleteItemListener athleteItemListener, User user, boolean isFollowed, int position) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "shortProfile");

        this.context = context;
        listener = athleteItemListener;
        profile = user;
        followed = isFollowed;
        this.position = position;
        imageUrl = "";
        cardProfile = user;
        unselectedIcon = ContextCompat.getDrawable(this.context, R.drawable.user_unselected);
        selectedIcon = ContextCompat.getDrawable(this.context, R.drawable.user_selected);
        setName(this.profile.getName());

        String url;
        // A null or empty id yields the "EMPTY_IMAGE_ID" marker instead of a URL. Otherwise the id
        // goes after the storage host and path prefix, followed by "?alt=media": id abc gives
        // Hosts.storage() + "o/images%2Fabc?alt=media".
        if (this.profile.getProfileImageId() != null) {
            CharSequence imageId = this.profile.getProfileImageId();
            Intrinsics.checkNotNull(imageId);
            if (!(imageId.length() > 0)) {
                url = "EMPTY_IMAGE_ID";
            } else {
                String profileImageId = this.profile.getProfileImageId();
                Intrinsics.checkNotNull(profileImageId);
                url = Hosts.storage() + "o/images%2F" + profileImageId + "?alt=media";
            }
        } else {
            url = "EMPTY_IMAGE_ID";
        }
        imageUrl = url;
        notifyPropertyChanged(280);

        String followersText;
        Integer followers = this.profile.getFollowers();
        // A null count is shown as zero with the plural postfix, and only exactly 1 uses the
        // singular postfix: 12 gives "12 " followed by follower_count_postfix.
        if (followers == null) {
            followersText = "0 " + context.getString(R.string.follower_count_postfix);
        } else if (followers == 1) {
            followersText = new StringBuilder().append(this.profile.getFollowers()).append(' ').append(context.getString(R.string.follower_count_postfix_single)).toString();
        } else if (followers == 0) {
            followersText = new StringBuilder().append(this.profile.getFollowers()).append(' ').append(context.getString(R.string.follower_count_postfix)).toString();
        } else {
            followersText = new StringBuilder().append(this.profile.getFollowers()).append(' ').append(context.getString(R.string.follower_count_postfix)).toString();
        }
        setFollowersText(followersText);

        String videoText;
        // Videos is a numeric string. Null shows "0 video", "0" and "1" keep the literal word
        // video, and any other count such as "5" gets the hint_video resource. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException out of the constructor.
        if (this.profile.getVideos() == null) {
            videoText = "0 video";
        } else {
            String videos = this.profile.getVideos();
            Intrinsics.checkNotNull(videos);
            if (Integer.parseInt(videos) == 0) {
                videoText = this.profile.getVideos() + " video";
            } else {
                String videos2 = this.profile.getVideos();
                Intrinsics.checkNotNull(videos2);
                if (Integer.parseInt(videos2) == 1) {
                    videoText = this.profile.getVideos() + " video";
                } else {
                    videoText = this.profile.getVideos() + ' ' + context.getString(R.string.hint_video);
                }
            }
        }
        setVideoText(videoText);
    }

    public final String getFollowersText() {
        return this.followersText;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final Drawable getUnselectedIcon() {
        return this.unselectedIcon;
    }

    public final Drawable getSelectedIcon() {
        return this.selectedIcon;
    }

    public final User getProfile() {
        return this.cardProfile;
    }

    public final boolean isFollowed() {
        return this.followed;
    }

    /**
     * Requires a non-null followed flag on the user and a non-null listener, and throws if either
     * is missing. It then reports the user and the position given at construction.
     */
    public final void toggleSelection() {
        User user = this.profile;
        Boolean followedFlag = user.getFollowedFlag();
        Intrinsics.checkNotNull(followedFlag);
        user.setFollowedFlag(followedFlag);
        AthleteItemListener athleteItemListener = this.listener;
        Intrinsics.checkNotNull(athleteItemListener);
        athleteItemListener.onAthleteSelected(this.profile, this.position);
    }

    public final void setFollowersText(String followersText) {

        this.followersText = followersText;
        notifyPropertyChanged(221);
    }

    public final void setName(String name) {

        this.name = name;
        notifyPropertyChanged(373);
    }

    // Only signals the binding; the text itself is not stored.
    public final void setVideoText(String videoText) {
        notifyPropertyChanged(903);
    }
}
