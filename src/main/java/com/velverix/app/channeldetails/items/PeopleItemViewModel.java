/*
 * Backs one person row in a channel-details list with observable, data-bound fields. The
 * constructor turns a Person into display values (name, follower and video counts, and a storage
 * image URL or the "EMPTY_IMAGE_ID" sentinel), and each value goes through a setter that notifies
 * the binding. The static binding adapters send image loading to one shared ImageBindings, which
 * shows a fixed drawable for the sentinel and loads anything else through Glide. Taps go to the
 * ChannelDetailsViewModelListener. A follow tap must pass the login check and the connectivity
 * check, then asks the listener to toggle, flips the local flag and records an analytics event on
 * a new follow.
 */
package com.velverix.app.channeldetails.items;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.api.model.Person;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.Objects;
import app.network.calls.Hosts;

public final class PeopleItemViewModel extends BaseObservable {
    private String followersText;
    private boolean followed;
    private String username;
    private String imageUrl;
    private String videosText;
    /**
     * Holds the value written by setSponsorAccount and returned by getSponsorAccount; it starts
     * false in the constructor.
     */
    private Boolean following;
    private Context context;
    /**
     * Source record for the row; its own followed flag is what the listener receives, and nothing
     * here changes it, so only the local followed field flips on taps.
     */
    private Person peopleItem;
    /**
     * Row position handed back to the listener with each follow toggle.
     */
    private int position;
    private ChannelDetailsViewModelListener listener;


    public PeopleItemViewModel(int position, @NonNull Person peopleItem, @NonNull ChannelDetailsViewModelListener channelDetailsViewModelListener, @NonNull Context context) {
        this.position = position;
        this.peopleItem = peopleItem;
        this.listener = channelDetailsViewModelListener;
        this.context = context;
        this.following = false;

        // Objects.equals accepts a null account type, which just leaves sponsorAccount false.
        setSponsorAccount(Objects.equals(peopleItem.getAccountType(), Constants.instance.getTypeB()));
        setUsername(peopleItem.getName());
        // Null and zero both produce "0 followers"; a count of 12 produces "12 followers".
        setFollowersText(peopleItem.getFollowers() != null && peopleItem.getFollowers() != 0 ? peopleItem.getFollowers() + " followers" : "0 followers");
        setVideosText(peopleItem.getVideos() != null && peopleItem.getVideos() != 0 ? peopleItem.getVideos() + " videos" : "0 videos");
        setFollowed(peopleItem.getFollowed());
        // An id of "abc" gives Hosts.storage() + "o/images%2Fabc?alt=media"; a null or empty id
        // gives the sentinel that ImageBindings checks for.
        setImageUrl(peopleItem.getProfileImageId() != null && peopleItem.getProfileImageId().length() > 0 ?
                Hosts.storage() + "o/images%2F" + peopleItem.getProfileImageId() + "?alt=media" : "EMPTY_IMAGE_ID");
        notifyPropertyChanged(443);
    }

    /**
     * Data binding calls this for app:loadImage; the work is delegated to the shared ImageBindings
     * instance.
     */
    @BindingAdapter("app:loadImage")
    public static void loadImage(@NonNull AppCompatImageView view, String url) {
        imageBindings.loadImage(view, url);
    }

    @BindingAdapter("app:loadCircleImage")
    public static void loadCircleImage(@NonNull CircleImageView view, String url) {
        imageBindings.loadCircleImage(view, url);
    }


    /**
     * ImageBindings has a private constructor, so it can only be built from inside this class;
     * both adapters share this one instance.
     */
    public static final ImageBindings imageBindings = new ImageBindings();

    /**
     * Nothing happens when checkLoginOrSignUp returns false; the context is cast to BaseActivity,
     * so it must be one or the cast throws.
     */
    public void onFollowClick() {
        if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
                // The listener gets the Person's stored followed flag, not the local field toggled
                // on the next line.
                listener.togglePersonFollow(position, peopleItem.getId(), peopleItem.getFollowed());
                setFollowed(!followed);
                // Tracks only when the flip leaves followed true, so an unfollow sends no event.
                if (followed)
                    trackFollow();
                notifyPropertyChanged(226);
            } else {
                ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
            }
        }
    }

    public Boolean getSponsorAccount() {
        return following;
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
    public String getUsername() {
        return username;
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public String getVideosText() {
        return videosText;
    }

    /**
     * Holds the Glide loading logic for both image adapters; the literal sentinel string chooses
     * the fixed drawable over a network load.
     */
    public static final class ImageBindings {

        private ImageBindings() {
        }

        public void loadImage(AppCompatImageView view, String imageId) {
            // The match ignores case; a null url does not match and goes to Glide.
            if ("EMPTY_IMAGE_ID".equalsIgnoreCase(imageId)) {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGreyOpacityFifty));
                return;
            }
            // Placeholder and error use the same grey as the sentinel case, so loading, failure
            // and no image all look alike.
            Glide.with(view.getContext())
                    .load(imageId)
                    .apply(new RequestOptions())
                    .placeholder(R.color.lightGreyOpacityFifty)
                    .error(R.color.lightGreyOpacityFifty)
                    .into(view);

        }


        public void loadCircleImage(CircleImageView view, String imageId) {
            if ("EMPTY_IMAGE_ID".equalsIgnoreCase(imageId)) {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
                return;
            }
            Glide.with(view.getContext())
                    .load(imageId)
                    .apply(new RequestOptions().circleCrop())
                    .placeholder(R.drawable.user_default_image)
                    .error(R.drawable.user_default_image)
                    .into(view);

        }
    }

    public void trackFollow() {
        // A null follower count is sent as 0.
        int follower = peopleItem.getFollowers() != null ? peopleItem.getFollowers().intValue() : 0;
        // Payload carries the person's name and follower count, with the fixed values "None" and
        // 0.0 in the other two fields.
        MixpanelTracker.Companion.getInstance().trackForUser(context, "Follow User",
                AnalyticsPayloads.Companion.userRatingJson(peopleItem.getName(), "None", 0.0, follower));
    }


    public void openProfile() {
        listener.openPersonProfile(peopleItem);
    }


    /**
     * Stores into the following field, which getSponsorAccount returns.
     */
    public void setSponsorAccount(Boolean sponsorAccount) {
        this.following = sponsorAccount;
        notifyPropertyChanged(53);
    }

    public void setFollowersText(String followersText) {
        this.followersText = followersText;
        notifyPropertyChanged(224);
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(226);
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(373);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(443);
    }

    public void setVideosText(String videosText) {
        this.videosText = videosText;
        notifyPropertyChanged(944);
    }
}
