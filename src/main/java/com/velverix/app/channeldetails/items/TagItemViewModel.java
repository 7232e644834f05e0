/*
 * Backs one hashtag row in a channel-details list with observable, data-bound fields. The
 * constructor builds a "#"-prefixed tag name and follower and video count strings from a Hashtag,
 * and each value goes through a setter that notifies the binding. A follow tap must pass the login
 * check and the connectivity check, then asks the ChannelDetailsViewModelListener to toggle, flips
 * the local followed flag and may send a "Follow Hashtag" analytics event. Opening the tag passes
 * its name and id to the same listener.
 */
package com.velverix.app.channeldetails.items;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.api.model.Hashtag;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

public final class TagItemViewModel extends BaseObservable {
    private String followersText;
    private boolean followed;
    private String tagName;
    private String videosText;
    private Context context;
    private Hashtag tagItem;
    /**
     * Row position handed back to the listener with each follow toggle.
     */
    private int position;
    private ChannelDetailsViewModelListener listener;


    public TagItemViewModel(int position, @NonNull Hashtag tagItem, @NonNull ChannelDetailsViewModelListener channelDetailsViewModelListener, @NonNull Context context) {
        this.position = position;
        this.tagItem = tagItem;
        this.listener = channelDetailsViewModelListener;
        this.context = context;

        // A name of "music" shows as "#music"; Java string concatenation turns a null name into
        // "#null".
        setTagName("#" + tagItem.getHashTagName());
        // Null and zero both produce "0 followers"; a count of 7 produces "7 followers".
        setFollowersText(tagItem.getFollowers() != null && tagItem.getFollowers() != 0 ? tagItem.getFollowers() + " followers" : "0 followers");
        setVideosText(tagItem.getVideos() != null && tagItem.getVideos() != 0 ? tagItem.getVideos() + " videos" : "0 videos");
        setFollowed(tagItem.getFollowed());
    }


    /**
     * Null videos or followers counts are sent as 0.
     */
    private void trackFollowHashtag(Hashtag hashtag) {
        // Sends the raw tag name without the "#" prefix, together with the id and both counts.
        MixpanelTracker.Companion.getInstance().trackForUser(context, "Follow Hashtag",
                AnalyticsPayloads.Companion.hashtagChannelJson(hashtag.getId(), hashtag.getHashTagName(), hashtag.getVideos() != null ? hashtag.getVideos().intValue() : 0,
                        hashtag.getFollowers() != null ? hashtag.getFollowers().intValue() : 0));
    }

    public void onFollowClick() {
        if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
            // The context must be a BaseActivity for this cast to succeed.
            if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                // The listener gets the Hashtag's stored followed flag, which this method never
                // changes.
                listener.toggleTagFollow(position, tagItem.getId(), tagItem.getFollowed());
                setFollowed(!followed);
                // Reads the Hashtag's stored flag, not the toggled local field, so the event fires
                // when the tag was recorded as unfollowed; login and connectivity are checked
                // again before tracking.
                if (!tagItem.getFollowed() && SessionGuard.Companion.isLoggedIn(context) && NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                    trackFollowHashtag(tagItem);
                }
                notifyPropertyChanged(226);
            } else {
                ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        }
    }

    @Bindable
    public String getFollowersText() {
        return followersText;
    }

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    @Bindable
    public String getTagName() {
        return tagName;
    }

    @Bindable
    public String getVideosText() {
        return videosText;
    }


    /**
     * Passes the name without the "#" display prefix.
     */
    public void openTag() {
        listener.openHashtagChannel(tagItem.getHashTagName(), tagItem.getId());
    }


    public void setFollowersText(String followersText) {
        this.followersText = followersText;
        notifyPropertyChanged(224);
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(226);
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
        notifyPropertyChanged(820);
    }

    public void setVideosText(String videosText) {
        this.videosText = videosText;
        notifyPropertyChanged(944);
    }
}
