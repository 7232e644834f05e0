/*
 * Prepares a user's name and profile picture address for a bound layout. The constructor builds a
 * storage download address from the profile image id, or the marker "EMPTY_IMAGE_ID" when the id
 * is null or empty. The shared loader then draws either the circle-cropped remote image or the
 * default user picture.
 */
package com.velverix.app.userprofile;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.network.calls.Hosts;

public final class UserProfileViewModel extends BaseObservable {
    /**
     * One shared loader instance, also used by the static loadImageStatic.
     */
    public static final UserProfileBindingAdapters Companion = new UserProfileBindingAdapters(null);
    private String imageUrl;
    private String userName;

    public static final class UserProfileBindingAdapters {
        private UserProfileBindingAdapters() {
        }

        public UserProfileBindingAdapters(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(CircleImageView circleImageView, String imageUrl) {
            Intrinsics.checkNotNullParameter(circleImageView, "view");
            // The marker is compared ignoring case. Any other value goes to Glide, which caches
            // both the original and the transformed image on disk and shows the default picture
            // while loading and on failure.
            if (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
                Glide.with(circleImageView.getContext()).load(imageUrl).apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImageView);
            } else {
                // For the marker, the default picture is set directly and no request is made.
                circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.user_default_image));
            }
        }
    }

    public UserProfileViewModel(Context context, User user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "userShortProfile");
        this.imageUrl = "";
        // setUserName stores the user's name, and raises 373.
        setUserName(user.getName());
        String url;
        // A null id and an empty id both lead to the marker, so the view never asks for an address
        // without an image id.
        if (user.getProfileImageId() != null) {
            CharSequence profileImageId = user.getProfileImageId();
            Intrinsics.checkNotNull(profileImageId);
            if (profileImageId.length() > 0) {
                String imageId = user.getProfileImageId();
                Intrinsics.checkNotNull(imageId);
                // The "%2F" is an encoded slash, so the image id is addressed as a path inside the
                // images folder. For example, the id "abc" gives storage host +
                // "o/images%2Fabc?alt=media".
                url = Hosts.storage() + "o/images%2F" + imageId
                        + "?alt=media";
            } else {
                url = "EMPTY_IMAGE_ID";
            }
        } else {
            url = "EMPTY_IMAGE_ID";
        }
        this.imageUrl = url;
        notifyPropertyChanged(280);
    }

    /**
     * Static form that delegates to the shared Companion loader with the same arguments.
     */
    public static final void loadImageStatic(CircleImageView circleImageView, String imageUrl) {
        Companion.loadImage(circleImageView, imageUrl);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Raises change 373 whenever the name is set, including the call from the constructor.
     */
    public final void setUserName(String name) {
        this.userName = name;
        notifyPropertyChanged(373);
    }
}
