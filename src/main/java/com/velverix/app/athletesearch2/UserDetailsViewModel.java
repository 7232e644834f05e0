/*
 * Backs one user row for data binding. The constructor stores the display name through setName and
 * builds an avatar URL from the storage host and the profile image id, or leaves the URL empty.
 * selectUser hands the stored User to the listener. The static loadAvatar draws the URL into a
 * circular view and falls back to a default drawable when the URL is empty.
 */
package com.velverix.app.athletesearch2;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;
import com.velverix.app.views.upload.AddUserDetailsListener;

import app.model.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

/**
 * Row model for a user entry. It exposes the name (getName) and a storage download URL for
 * the avatar.
 */
public final class UserDetailsViewModel extends BaseObservable {
    public static final Companion companion = new Companion(null);

    private AddUserDetailsListener listener;
    private User shortProfile;
    /**
     * Holds the display name, not an image; getName and setName read and write it.
     */
    private String profileImage;
    private String imageUrl;


    public UserDetailsViewModel(User user, AddUserDetailsListener userDetailsViewModelListener) {
        Intrinsics.checkNotNullParameter(user, "shortProfile");
        Intrinsics.checkNotNullParameter(userDetailsViewModelListener, "addUserDetailsViewModelListener");

        imageUrl = "";

        shortProfile = user;
        listener = userDetailsViewModelListener;
        setName(user.getName());

        // A null or an empty profile image id both give an empty URL, which loadImage turns into
        // the default drawable. For example, the id "abc" gives the storage host followed by
        // "o/images%2Fabc?alt=media", with the path slash encoded as %2F.
        if (user.getProfileImageId() != null) {
            String profileImageId = user.getProfileImageId();
            Intrinsics.checkNotNull(profileImageId);
            if (profileImageId.length() > 0) {
                this.imageUrl = Hosts.storage() + "o/images%2F" + user.getProfileImageId() + "?alt=media";
            } else {
                this.imageUrl = "";
            }
        } else {
            this.imageUrl = "";
        }
        // Raised once imageUrl is final, because no setter exists for it.
        notifyPropertyChanged(280);
    }

    public static final void loadAvatar(CircleImageView view, String url) {
        companion.loadImage(view, url);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.profileImage;
    }

    public final void selectUser() {
        this.listener.onUserProfileSelected(this.shortProfile);
    }


    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void loadImage(CircleImageView circleImageView, String url) {
            Intrinsics.checkNotNullParameter(circleImageView, "view");
            // A null or empty URL short-circuits to the default image, so Glide is never asked to
            // load it.
            if (url == null || url.length() == 0) {
                circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.user_default_image));
                return;
            }
            // Glide loads the image asynchronously and applies a circle crop before drawing it
            // into the view.
            Glide.with(circleImageView.getContext())
                    .load(url)
                    .apply(new RequestOptions().circleCrop())
                    .into(circleImageView);
        }
    }

    public final void setName(String name) {
        this.profileImage = name;
        notifyPropertyChanged(373);
    }
}
