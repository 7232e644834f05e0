/*
 * Turns one user's short profile into bindable texts: a display name, an avatar image URL and a
 * follower count line. All values are worked out once in the constructor. Only name and follower
 * text have setters, and each notifies observers.
 */
package com.velverix.app.review;

import android.content.Context;

import com.velverix.app.R;

import app.model.user.User;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class UserProfileViewModel extends androidx.databinding.BaseObservable {
    private String avatarUrl = "";
    private String name;
    private String followerText;
    private Context context;
    /**
     * The avatar URL is built only when the profile has a non-empty image id; otherwise it stays
     * an empty string.
     */
    public UserProfileViewModel(Context context, User userShortProfile) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        this.context = context;
        setName(userShortProfile.getName());
        String url = "";
        // For image id "abc" the URL is the storage host followed by "o/images%2Fabc?alt=media",
        // where "%2F" is a URL-encoded slash, so the image path is "images/abc".
        if(userShortProfile.getProfileImageId()!=null && userShortProfile.getProfileImageId().length()>0) {
            url = new StringBuilder()
                    .append(Hosts.storage() + "o/images%2F")
                    .append(userShortProfile.getProfileImageId()).append("?alt=media").toString();
        }
        this.avatarUrl = url;
        notifyPropertyChanged(280);
        // The follower count, a space, and the localized postfix: 12 followers give "12 " followed
        // by that string.
        setFollowerText(new StringBuilder()
                .append(userShortProfile.getFollowers())
                .append(" ").append(context.getString(R.string.follower_count_postfix))
                .toString());
    }

    public final String getFollowerText() {
        return followerText;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getName() {
        return name;
    }

    public final void setFollowerText(String followerText) {
        this.followerText = followerText;
        notifyPropertyChanged(221);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }
}
