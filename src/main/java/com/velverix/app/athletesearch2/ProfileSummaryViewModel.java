/*
 * Prepares the view state for a summary of one athlete profile: name, an image URL or an
 * EMPTY_IMAGE_ID marker, follower and video labels, and plus and minus drawables, all derived from
 * a User in the constructor. Setters store a value and then notify data binding with a fixed
 * property id. The static loadImage routes through the nested SummaryBindings helper, which loads
 * the image through Glide with full disk caching. selectAthlete passes the User and the follow
 * status from construction to the AthleteItemListener.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * State is set in the constructor and afterwards changes only through setName, setFollowersText
 * and setVideoText; profile is the same object as shortProfile.
 */
public final class ProfileSummaryViewModel extends BaseObservable {
    /**
     * The only SummaryBindings instance, used by the static loadImage.
     */
    public static final ProfileSummaryViewModel.SummaryBindings bindings = new ProfileSummaryViewModel.SummaryBindings();
    private Context context;
    private AthleteItemListener followListener;
    private User shortProfile;
    private String name;
    private Drawable plusIcon;
    private Drawable minusIcon;

    private User profile;
    private String followersText;
    private String videoText;
    private boolean following;
    /**
     * Kept only so selectAthlete can pass it back to the listener unchanged.
     */
    private int followStatus;
    /**
     * Ends up as either a storage URL or EMPTY_IMAGE_ID, never the empty string assigned first.
     */
    private String imageUrl;

    public ProfileSummaryViewModel(Context context, AthleteItemListener followListener, User shortProfile, boolean isFollowing, int followStatus) {
        super();

        this.context = context;
        this.followListener = followListener;
        this.shortProfile = shortProfile;
        this.following = isFollowing;
        this.followStatus = followStatus;

        this.imageUrl = "";
        this.profile = this.shortProfile;
        this.plusIcon = ContextCompat.getDrawable(this.context, R.drawable.follower_plus_icon_selector);
        this.minusIcon = ContextCompat.getDrawable(this.context, R.drawable.follower_minus_icon_selector);

        this.setName(this.shortProfile.getName());
        // A null or zero-length image id yields the EMPTY_IMAGE_ID marker, which SummaryBindings
        // turns into the default user image.
        if (this.shortProfile.getProfileImageId() != null) {
            CharSequence imageId = this.shortProfile.getProfileImageId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                String profileImageId = this.shortProfile.getProfileImageId();
                Intrinsics.checkNotNull(profileImageId);
                // For an id of abc this gives storage() + "o/images%2Fabc?alt=media"; the %2F
                // keeps the id inside one encoded path segment.
                this.imageUrl = Hosts.storage() + "o/images%2F" + profileImageId + "?alt=media";
            } else {
                this.imageUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.imageUrl = "EMPTY_IMAGE_ID";
        }

        notifyPropertyChanged(280);

        Object _followersText;

        // Null and 0 give "0 followers", and 1 gives "1 follower", all as literal English. Other
        // counts, for example 40, give "40 " plus the follower_count_postfix string resource.
        if (this.shortProfile.getFollowers() == null) {
            _followersText = "0 followers";
        } else if (this.shortProfile.getFollowers() == 1) {

            StringBuilder builder = new StringBuilder();
            builder.append(this.shortProfile.getFollowers()).append(" follower");
            _followersText = builder.toString();
        } else if (this.shortProfile.getFollowers() == 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.shortProfile.getFollowers()).append(" followers");
            _followersText = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(this.shortProfile.getFollowers()).append(' ').append(this.context.getString(R.string.follower_count_postfix));
            _followersText = builder.toString();
        }

        this.setFollowersText((String) _followersText);

        Object _videoText;

        // The count is a String parsed with Integer.parseInt, so non-numeric text throws
        // NumberFormatException from the constructor. Null gives "0 video". Values parsing to 0 or
        // 1 append " video" to the original string. Any other number, for example "3", gives "3 "
        // plus the hint_video resource.
        if (this.shortProfile.getVideos() == null) {
            _videoText = "0 video";
        } else {
            String videos = this.shortProfile.getVideos();
            Intrinsics.checkNotNull(videos);
            if (Integer.parseInt(videos) != 0) {
                videos = this.shortProfile.getVideos();
                Intrinsics.checkNotNull(videos);
                if (Integer.parseInt(videos) != 1) {
                    _videoText = this.shortProfile.getVideos() + ' ' + this.context.getString(R.string
                            .hint_video);
                } else {
                    _videoText = this.shortProfile.getVideos() + " video";
                }
            } else {
                _videoText = this.shortProfile.getVideos() + " video";
            }
        }
        this.setVideoText((String) _videoText);
    }

    /**
     * Static forwarder to the shared SummaryBindings; the URL passed in is expected to be a
     * storage URL or the EMPTY_IMAGE_ID marker.
     */
    public static final void loadImage(CircleImageView view, String imageUrl) {
        bindings.loadImage(view, imageUrl);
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

    public final Drawable getPlusIcon() {
        return this.plusIcon;
    }

    public final Drawable getMinusIcon() {
        return this.minusIcon;
    }

    public final User getProfile() {
        return this.profile;
    }

    public final String getVideoText() {
        return this.videoText;
    }

    public final boolean isFollowing() {
        return this.following;
    }


    /**
     * Throws through checkNotNull if the followed flag or the listener is null. Otherwise it
     * writes the flag back with setFollowedFlag and then gives the same User and the stored
     * followStatus to onAthleteSelected.
     */
    public final void selectAthlete() {
        Boolean followed = this.shortProfile.getFollowed();
        Intrinsics.checkNotNull(followed);
        this.shortProfile.setFollowedFlag(followed);
        AthleteItemListener listener = this.followListener;
        Intrinsics.checkNotNull(listener);
        listener.onAthleteSelected(this.shortProfile, this.followStatus);
    }


    /**
     * Storing before notifying lets observers read the updated text from the getter inside their
     * callback.
     */
    public final void setFollowersText(String followersText) {
        this.followersText = followersText;
        notifyPropertyChanged(221);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    public final void setVideoText(String videoText) {
        this.videoText = videoText;
        notifyPropertyChanged(903);
    }

    public static final class SummaryBindings {
        private SummaryBindings() {
        }

        public final void loadImage(CircleImageView view, String imageUrl) {
            // EMPTY_IMAGE_ID is matched without regard to case and shows the default user image
            // with no network load. Other URLs are circle-cropped through Glide with
            // DiskCacheStrategy.ALL, which keeps both the fetched data and the transformed result
            // on disk. The default image serves as placeholder and error image.
            if (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
                Glide.with(view.getContext()).load(imageUrl)
                        .apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image)
                        .error(R.drawable.user_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
