package com.velverix.app.features.feed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velverix.app.R;

/**
 * Image binding adapter of the feed's thumbnail cards: loads a thumbnail url, with the default
 * video placeholder while loading, on failure and for an empty url.
 */
public final class FeedImageBindings {

    private FeedImageBindings() {
    }

    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.default_video_placeholder);
            return;
        }
        Glide.with(view.getContext())
                .load(url)
                .placeholder(R.drawable.default_video_placeholder)
                .error(R.drawable.default_video_placeholder)
                .into(view);
    }
}
