package com.velverix.app.ui.common;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velverix.app.R;

/**
 * Image binding adapter of the brand profile: loads the cover image url, falling back to the
 * profile background for an empty url or a failed load.
 */
public final class ImageBindingAdapters {

    private ImageBindingAdapters() {
    }

    public static void loadCoverImage(ImageView view, String url) {
        if (url == null || url.isEmpty() || "EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
            view.setImageResource(R.drawable.user_profile_bg);
            return;
        }
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.user_profile_bg)
                .error(R.drawable.user_profile_bg)
                .into(view);
    }
}
