/*
 * Binds the credited user of a video: name, follower line, avatar and follow state, all taken from
 * an AthleteSummary. A follow tap flips the local state, reports it to the listener, and sends an
 * analytics event only for new follows. A profile tap sends the name, id and image id to the
 * listener, and a null name or id throws first.
 */
package com.velverix.app.ratingcards;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.video.model.AthleteSummary;
import app.net.connectivity.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class VideoCreditUserViewModel extends BaseObservable {
    private String name;
    private Context context;
    private AthleteSummary videoCreditUser;
    private RatingCommentVideoListener listener;
    private String followerText;
    private Boolean followState;

    public VideoCreditUserViewModel(@NonNull Context context, @NonNull AthleteSummary videoCreditUser, @NonNull CircleImageView imgUser, @NonNull RatingCommentVideoListener ratingCommentVideoViewModelListener) {
        this.context = context;
        this.videoCreditUser = videoCreditUser;
        this.listener = ratingCommentVideoViewModelListener;
        this.followerText = "";
        this.followState = Boolean.FALSE;
        this.setName(videoCreditUser.getName());
        this.setFollowerText(String.valueOf(this.videoCreditUser.getFollowers()));
        this.setName(this.videoCreditUser.getName());
        // The last value wins. A null follower count becomes 0, giving "0 " followed by the
        // postfix, and 1500 gives "1500 " followed by the postfix.
        this.setFollowerText((this.videoCreditUser.getFollowers() != null ? this.videoCreditUser.getFollowers() : 0L) + " " + this.context.getString(R.string.follower_count_postfix));
        // String.valueOf turns a null image id into "null", which then goes into the URL. A failed
        // load shows the skull overlay.
        this.loadImage(String.valueOf(this.videoCreditUser.getProfileImageId()), imgUser);
        // getFollowed may give null. That value is kept, and onFollowClick would then throw at
        // checkNotNull.
        this.setFollowState(this.videoCreditUser.getFollowed());
        this.notifyPropertyChanged(864);
        this.notifyPropertyChanged(373);
        this.notifyPropertyChanged(221);
    }

    @Nullable
    public final String getDetailText() {
        return this.followerText;
    }

    public final void setFollowerText(@Nullable String followerText) {
        this.followerText = followerText;
        this.notifyPropertyChanged(221);
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
        this.notifyPropertyChanged(373);
    }

    /**
     * Returns the stored Boolean, which may be null if the summary had no follow value.
     */
    public final Boolean isFollowing() {
        return this.followState;
    }

    public final void setFollowState(Boolean followState) {
        this.followState = followState;
        this.notifyPropertyChanged(864);
    }

    public final void onFollowClick() {
        // As in the other follow rows, this requires login or sign-up, a connection, and an
        // Activity context because of the cast.
        if (SessionGuard.Companion.checkLoginOrSignUp(this.context) && NetworkUtils.Companion.isConnected((Activity) this.context)) {
            Boolean followed = this.followState;
            Intrinsics.checkNotNull(followed);
            this.setFollowState(!followed);
            this.notifyPropertyChanged(864);
            this.listener.onFollowChanged(this.videoCreditUser.getUserId(), this.followState);
            // The value is read again after the flip, so only a tap that ends in following is
            // tracked.
            followed = this.followState;
            Intrinsics.checkNotNull(followed);
            if (followed && SessionGuard.Companion.isLoggedIn(this.context) && NetworkUtils.Companion.isConnected((Activity) this.context)) {
                this.trackFollow();
            }
        }

    }

    private final void loadImage(String photoURL, CircleImageView imgUser) {
        Glide.with(this.context).load(Hosts.storage() + "o/images%2F" + photoURL + "?alt=media").centerCrop().error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser);
    }

    public final void trackFollow() {
        int userFollowerCount;
        if (this.videoCreditUser.getFollowers() != null) {
            Long followers = this.videoCreditUser.getFollowers();
            Intrinsics.checkNotNull(followers);
            // The long is narrowed to int, so a count above Integer.MAX_VALUE wraps. For example,
            // 3,000,000,000 becomes -1,294,967,296.
            userFollowerCount = (int) followers.longValue();
        } else {
            userFollowerCount = 0;
        }

        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(tracker);
        Context trackerContext = this.context;
        AnalyticsPayloads.Companion payloads = AnalyticsPayloads.Companion;
        String userName = this.videoCreditUser.getName();
        // A null name throws here, so no event is sent without one.
        Intrinsics.checkNotNull(userName);
        tracker.trackForUser(trackerContext, "Follow User", payloads.userRatingJson(userName, "None", 0.0D, userFollowerCount));
    }

    public final void onProfileClick() {
        // Name and user id must be non-null. Each checkNotNull throws before the
        // listener is called. A missing image id is passed as an empty id.
        RatingCommentVideoListener profileListener = this.listener;
        String userName = this.videoCreditUser.getName();
        Intrinsics.checkNotNull(userName);
        String creditUserId = this.videoCreditUser.getUserId();
        Intrinsics.checkNotNull(creditUserId);
        String profileImageId = this.videoCreditUser.getProfileImageId() != null ? this.videoCreditUser.getProfileImageId() : "";
        Intrinsics.checkNotNull(profileImageId);
        profileListener.openUserProfile(userName, creditUserId, profileImageId);
    }
}
