/*
 * Backs a hashtag row. The constructor derives the "#" label, the rank label, the top-ranked flag
 * and the initial follow state from a HashTag. toggleFollow flips the local follow state only
 * after a login check passes and the device is connected, reports the id and new state to the
 * FollowListener, and logs an analytics event only on a follow. openHashtag hands the name and id
 * to the ItemSelectionListener. The connectivity checks cast the Context to Activity and
 * BaseActivity.
 */
package com.velverix.app.challenges.cards;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.adapters.profile.ItemSelectionListener;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.video.response.HashTag;
import app.net.connectivity.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HashtagViewModel extends BaseObservable {
    /**
     * Follow state shown by the row; it starts from the model and changes only in toggleFollow.
     */
    private boolean followed;

    private Context context;
    private FollowListener adapterListener;
    private HashTag onBoardModel;
    private ItemSelectionListener viewModelListener;
    private String hashtagLabel;
    /**
     * Holds the rank label text that getRankLabel returns.
     */
    private String followersLabel;
    /**
     * Holds the flag that getTopRanked returns; it starts FALSE.
     */
    private Boolean following;

    public HashtagViewModel(Context context, FollowListener onBoardAdapterListener, HashTag onBoardModel, ItemSelectionListener onBoardViewModelListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onBoardAdapterListener, "onBoardAdapterListener");
        Intrinsics.checkNotNullParameter(onBoardModel, "onBoardModel");
        Intrinsics.checkNotNullParameter(onBoardViewModelListener, "onBoardViewModelListener");
        this.following = Boolean.FALSE;
        this.context = context;
        this.adapterListener = onBoardAdapterListener;
        this.onBoardModel = onBoardModel;
        this.viewModelListener = onBoardViewModelListener;
        // For a name "travel" the label is "#travel"; a null name gives "#null", because
        // stringPlus concatenates like Java string concatenation.
        setHashtagLabel(Intrinsics.stringPlus("#", onBoardModel.getHashTagName()));
        // The rank label shows the rank, and a null rank prints as "null".
        setRankLabel(String.valueOf(this.onBoardModel.getRank()));
        Integer rank = this.onBoardModel.getRank();
        // Only a rank of exactly 1 sets topRanked; any other rank leaves the default FALSE.
        if (rank != null && rank == 1) {
            setTopRanked(true);
        }
        // A missing followed value counts as not followed.
        if (this.onBoardModel.getFollowed() != null) {
            Boolean followed = this.onBoardModel.getFollowed();
            Intrinsics.checkNotNull(followed);
            this.followed = (boolean) followed;
        } else {
            this.followed = false;
        }
    }

    /**
     * Builds the "Follow Hashtag" payload from id, name, video count and follower count; a null
     * count is sent as 0, while a null id or name throws before anything is sent.
     */
    private final void trackFollow(HashTag hashTag) {
        MixpanelTracker.Companion companion = MixpanelTracker.Companion;
        MixpanelTracker mixpanelTracker = companion.getInstance();
        Intrinsics.checkNotNull(mixpanelTracker);
        Context applicationContext = this.context;
        AnalyticsPayloads.Companion builder = AnalyticsPayloads.Companion;
        String id = hashTag.getId();
        Intrinsics.checkNotNull(id);
        String hashTagName = hashTag.getHashTagName();
        Intrinsics.checkNotNull(hashTagName);
        Integer videos = hashTag.getVideos();
        int videoCount = videos == null ? 0 : videos.intValue();
        Integer followers = hashTag.getFollowers();
        mixpanelTracker.trackForUser(applicationContext, "Follow Hashtag", builder.hashtagChannelJson(id, hashTagName, videoCount, followers == null ? 0 : followers.intValue()));
    }

    public final void toggleFollow() {
        // When the login check fails or the device is offline, nothing changes and the listener is
        // not called.
        if (SessionGuard.Companion.checkLoginOrSignUp(this.context)) {
            NetworkUtils.Companion companion = NetworkUtils.Companion;
            if (companion.isConnected((Activity) this.context)) {
                // The flip happens before the listener call, so the adapter gets the new state:
                // true means the user just followed.
                this.followed = !this.followed;
                notifyPropertyChanged(864);
                FollowListener followListener = this.adapterListener;
                String id = this.onBoardModel.getId();
                Intrinsics.checkNotNull(id);
                followListener.onFollowChanged(id, this.followed);
                // Unfollows send no analytics event; a follow is tracked only if the user is still
                // logged in and connected.
                if (this.followed && SessionGuard.Companion.isLoggedIn(this.context)
                        && companion.isConnected((BaseActivity) this.context)) {
                    trackFollow(this.onBoardModel);
                }
            }
        }
    }

    public final String getHashtagLabel() {
        return this.hashtagLabel;
    }

    public final String getRankLabel() {
        return this.followersLabel;
    }

    public final Boolean getTopRanked() {
        return this.following;
    }

    public final boolean isFollowed() {
        return followed;
    }

    /**
     * Hands the hashtag name, then its id, to the listener; a null in either throws first.
     */
    public final void openHashtag() {
        ItemSelectionListener itemSelectionListener = this.viewModelListener;
        String hashTagName = this.onBoardModel.getHashTagName();
        Intrinsics.checkNotNull(hashTagName);
        String id = this.onBoardModel.getId();
        Intrinsics.checkNotNull(id);
        itemSelectionListener.onItemSelected(hashTagName, id);
    }

    public final void setHashtagLabel(String value) {
        hashtagLabel = value;
        notifyPropertyChanged(373);
    }

    public final void setRankLabel(String value) {
        followersLabel = value;
        notifyPropertyChanged(459);
    }

    public final void setTopRanked(Boolean topRanked) {
        following = topRanked;
        notifyPropertyChanged(647);
    }
}
