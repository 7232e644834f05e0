package com.velverix.app.viewmodel.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

/**
 * Image binding adapters of the binding classes: a user's avatar (circle-cropped) and a plain image
 * url. A null url or the "EMPTY_IMAGE_ID" sentinel shows the default user image.
 */
public final class ImageBindings {

    private ImageBindings() {
    }

    public static void loadAvatar(ImageView view, String url) {
        if (url == null || "EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            return;
        }
        Glide.with(view.getContext())
                .load(url)
                .apply(new RequestOptions().circleCrop())
                .placeholder(R.drawable.user_default_image)
                .error(R.drawable.user_default_image)
                .into(view);
    }

    public static void setImageUrl(ImageView view, String url) {
        if (url == null || "EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
            view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
            return;
        }
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.user_default_image)
                .error(R.drawable.user_default_image)
                .into(view);
    }
}
