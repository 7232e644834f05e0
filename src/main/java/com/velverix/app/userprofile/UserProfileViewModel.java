package com.velverix.app.userprofile;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.bumptech.glide.RequestBuilder;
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

/**
 * Profile header model: the user's name and an image URL, or the EMPTY_IMAGE_ID marker when there
 * is no image.
 */
public final class UserProfileViewModel extends BaseObservable {
    public static final UserProfileBindingAdapters Companion = new UserProfileBindingAdapters(null);
    private String imageUrl;
    private String userId;

    public static final class UserProfileBindingAdapters {
        private UserProfileBindingAdapters() {
        }

        public UserProfileBindingAdapters(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(CircleImageView circleImageView, String str) {
            Intrinsics.checkNotNullParameter(circleImageView, "view");
            // Values matching the EMPTY_IMAGE_ID marker get the default drawable directly and no
            // request is made.
            if (!StringsKt.equals(str, "EMPTY_IMAGE_ID", true)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(circleImageView.getContext()).load(str).apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.user_default_image)).error(R.drawable.user_default_image))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(circleImageView);
            } else {
                circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.user_default_image));
            }
        }
    }

    public UserProfileViewModel(Context context, User user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "userShortProfile");
        this.imageUrl = "";
        // userId holds the user's name, and setting it raises 373.
        setUserId(user.getName());
        String str;
        // A null or empty profile image id yields the marker, and only a non-empty id builds a
        // URL.
        if (user.getProfileImageId() != null) {
            CharSequence profileImageId = user.getProfileImageId();
            Intrinsics.checkNotNull(profileImageId);
            if (profileImageId.length() > 0) {
                String imageId = user.getProfileImageId();
                Intrinsics.checkNotNull(imageId);
                // "%2F" is the URL-encoded slash, so an id of "abc" becomes the object
                // "images/abc", fetched through "?alt=media".
                str = Hosts.storage() + "o/images%2F" + imageId
                        + "?alt=media";
            } else {
                str = "EMPTY_IMAGE_ID";
            }
        } else {
            str = "EMPTY_IMAGE_ID";
        }
        this.imageUrl = str;
        notifyPropertyChanged(280);
    }

    /**
     * Static entry point that delegates to Companion.loadImage.
     */
    public static final void loadImageStatic(CircleImageView circleImageView, String str) {
        Companion.loadImage(circleImageView, str);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String str) {
        this.userId = str;
        notifyPropertyChanged(373);
    }
}
