/*
 * Builds the display state for one athlete row from a User: a name, a storage image URL or an
 * EMPTY_IMAGE_ID marker, follower and video count labels, and plus and minus drawables. All of it
 * is computed once in the constructor. Each setter stores its value and then notifies data binding
 * with a fixed property id. The static loadImage passes the view and URL to the shared
 * ProfileBindings helper, which draws the image. selectAthlete hands the User and the follow
 * status given at construction to the AthleteItemListener.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * After construction only the three setters change the view state; profile and shortProfile point
 * to the same User instance.
 */
public final class ProfileItemViewModel extends BaseObservable {
    /**
     * A single shared helper that the static loadImage delegates to; its constructor is private,
     * so this class creates the only instance.
     */
    public static final ProfileBindings bindings = new ProfileBindings();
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
     * Stored only to be passed unchanged to onAthleteSelected; nothing else in the class reads it.
     */
    private int followStatus;
    /**
     * Holds either a full storage download URL or the literal EMPTY_IMAGE_ID marker that
     * ProfileBindings.loadImage checks for; the constructor always replaces the initial empty
     * string.
     */
    private String imageUrl;

    public ProfileItemViewModel(Context context, AthleteItemListener followListener, User shortProfile, boolean isFollowing, int followStatus, String source) {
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

        // Setting the name through the setter keeps the value and its notification on one path.
        // With no callbacks registered yet, the notification has nothing to reach.
        this.setName(this.shortProfile.getName());
        // A null id and an empty id both lead to EMPTY_IMAGE_ID; only a non-empty id builds a URL.
        if (this.shortProfile.getProfileImageId() != null) {
            CharSequence imageId = this.shortProfile.getProfileImageId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                String profileImageId = this.shortProfile.getProfileImageId();
                Intrinsics.checkNotNull(profileImageId);
                // The id is placed after the percent-encoded slash, so it stays inside one path
                // segment. For example, an id of abc gives storage() + "o/images%2Fabc?alt=media".
                this.imageUrl = Hosts.storage() + "o/images%2F" + profileImageId + "?alt=media";
            } else {
                this.imageUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            this.imageUrl = "EMPTY_IMAGE_ID";
        }

        notifyPropertyChanged(280);
        Object text;
        // Null and 0 both give "0 follower", and 1 gives "1 follower", as literal English text.
        // Any other count, for example 12, gives "12 " followed by the follower_count_postfix
        // string resource.
        if (this.shortProfile.getFollowers() == null) {
            text = "0 follower";
        } else {
            StringBuilder builder;
            if (this.shortProfile.getFollowers() == 1) {
                builder = new StringBuilder();
                builder.append(this.shortProfile.getFollowers()).append(" follower");
                text = builder.toString();
            } else if (this.shortProfile.getFollowers() == 0) {
                builder = new StringBuilder();
                builder.append(this.shortProfile.getFollowers()).append(" follower");
                text = builder.toString();
            } else {
                builder = new StringBuilder();
                builder.append(this.shortProfile.getFollowers()).append(' ').append(this.context.getString(R.string.follower_count_postfix));
                text = builder.toString();
            }
        }

        this.setFollowersText((String) text);
        // The video count arrives as a String and goes through Integer.parseInt, so a non-numeric
        // value throws NumberFormatException out of the constructor. Null gives "0 video". Values
        // parsing to 0 or 1 keep the original string plus " video". Any other number, for example
        // "7", gives "7 " plus the hint_video resource.
        if (this.shortProfile.getVideos() == null) {
            text = "0 video";
        } else {
            String videos = this.shortProfile.getVideos();
            Intrinsics.checkNotNull(videos);
            if (Integer.parseInt(videos) != 0) {
                videos = this.shortProfile.getVideos();
                Intrinsics.checkNotNull(videos);
                if (Integer.parseInt(videos) != 1) {
                    text = this.shortProfile.getVideos() + ' ' + this.context.getString(R.string.hint_video);
                } else {
                    text = this.shortProfile.getVideos() + " video";
                }
            } else {
                text = this.shortProfile.getVideos() + " video";
            }
        }

        this.setVideoText((String) text);
    }

    /**
     * Static entry point that forwards to the shared ProfileBindings instance; callers supply the
     * target view and a URL such as the one from getImageUrl.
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
     * Both the followed flag and followListener must be non-null, or checkNotNull throws. The flag
     * is written back through setFollowedFlag before the listener receives the same User instance
     * along with the stored followStatus.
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
     * The value is stored before the notification fires, so an observer that reads the getter
     * during the callback sees the new text.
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

    public static final class ProfileBindings {
        private ProfileBindings() {
        }

        public final void loadImage(CircleImageView view, String imageUrl) {
            // The comparison ignores case, so any casing of EMPTY_IMAGE_ID shows the bundled
            // default image directly, with no Glide request. Other URLs load through Glide cropped
            // to a circle, with the default image shown while loading and on failure.
            if (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
                Glide.with(view.getContext()).load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            }
        }
    }
}
