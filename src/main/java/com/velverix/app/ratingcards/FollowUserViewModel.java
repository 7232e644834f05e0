/*
 * Binds a tagged-athlete row with a name, a follower line, an avatar, a follow state and whether
 * the row is the logged-in user. The constructor fills these from the TaggedAthlete and the stored
 * USER_ID. A follow tap flips the local state, reports it to the listener, and tracks only new
 * follows. A row tap opens the athlete's profile through the same listener.
 */
package com.velverix.app.ratingcards;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.video.model.TaggedAthlete;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class FollowUserViewModel extends BaseObservable {

    private String name;
    private Context context;
    private TaggedAthlete userComment;
    private RatingCommentVideoListener listener;
    private Boolean isCurrentUser;
    private String followerText;
    private Boolean followState;

    public FollowUserViewModel(@NonNull Context context, @NonNull TaggedAthlete userComment, @NonNull CircleImageView imgUser, @NonNull RatingCommentVideoListener ratingCommentVideoViewModelListener) {
        this.context = context;
        this.userComment = userComment;
        this.listener = ratingCommentVideoViewModelListener;
        this.isCurrentUser = Boolean.FALSE;
        // This resource text is only a starting value. The constructor overwrites it a few lines
        // later.
        this.followerText = context.getString(R.string._21_followers_label_temp);
        this.followState = Boolean.FALSE;
        // name holds the athlete's name, and the follower number goes into
        // followerText.
        this.setName(this.userComment.getName());
        // For example, 21 followers gives "21 " followed by the postfix string.
        this.setFollowerText(this.userComment.getFollowers() + " " + this.context.getString(R.string.follower_count_postfix));
        this.loadImage(this.userComment.getProfileImageId(), imgUser);
        String loggedInUserId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        // The comparison ignores case, so the ids "AbC" and "abc" both mark the row as the current
        // user. With no stored id the default is "", which matches only an empty athlete id.
        if (StringsKt.equals(this.userComment.getUserId(), loggedInUserId, true)) {
            this.setIsCurrentUser(Boolean.TRUE);
        } else {
            this.setIsCurrentUser(Boolean.FALSE);
        }

        this.notifyPropertyChanged(886);
        this.setFollowState(this.userComment.isFollowed());
        this.notifyPropertyChanged(864);
        this.notifyPropertyChanged(373);
        this.notifyPropertyChanged(221);
    }

    @Nullable
    public final String getFollowerText() {
        return this.followerText;
    }

    public final void setFollowerText(@Nullable String followerText) {
        this.followerText = followerText;
        this.notifyPropertyChanged(221);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(373);
    }

    public final Boolean getFollowState() {
        return this.followState;
    }

    public final void setFollowState(Boolean followState) {
        this.followState = followState;
        this.notifyPropertyChanged(864);
    }

    public final Boolean getIsCurrentUser() {
        return this.isCurrentUser;
    }

    public final void setIsCurrentUser(Boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
        this.notifyPropertyChanged(886);
    }

    public final void onFollowClicked() {
        // A follow change needs both the login-or-sign-up check and a connection. The context is
        // cast to Activity, so it must be one.
        if (SessionGuard.Companion.checkLoginOrSignUp(this.context) && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            Boolean followed = this.followState;
            // A null followState makes checkNotNull throw before any change is made.
            Intrinsics.checkNotNull(followed);
            this.setFollowState(!followed);
            this.notifyPropertyChanged(864);
            // The listener receives the already flipped value, which is true when the tap is a
            // follow and false when it is an unfollow.
            this.listener.onFollowChanged(this.userComment.getUserId(), this.followState);
            // Tracking reads the new local follow state.
            // Only a click that results in following is tracked.
            if (this.followState && SessionGuard.Companion.isLoggedIn(this.context) && NetworkUtils.Companion.isConnected((Activity) this.context)) {
                this.trackFollow();
            }
        }

    }

    /**
     * The URL is built even from an empty or null id. If loading fails, the skull overlay drawable
     * is shown instead.
     */
    private final void loadImage(String photoURL, CircleImageView imgUser) {
        Glide.with(this.context).load(Hosts.storage() + "o/images%2F" + photoURL + "?alt=media").centerCrop().error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser);
    }

    /**
     * The follower count is the one captured in the TaggedAthlete, so it does not reflect the
     * follow that was just made.
     */
    public final void trackFollow() {
        int userFollowerCount = this.userComment.getFollowers();
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        tracker.trackForUser(this.context, "Follow User", AnalyticsPayloads.Companion.userRatingJson(this.userComment.getName(), "None", 0.0D, userFollowerCount));
    }

    public final void onUserClick() {
        this.listener.openUserProfile(this.userComment.getName(), this.userComment.getUserId(), this.userComment.getProfileImageId());
    }
}
