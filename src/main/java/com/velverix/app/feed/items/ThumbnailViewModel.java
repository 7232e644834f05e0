/*
 * Holds an image URL and a caption for a thumbnail item and provides the static bindThumbnail
 * hook, which forwards to one shared ThumbnailLoader. For a null or empty URL, the loader has
 * Glide show the default video placeholder. Otherwise it loads the URL, showing that placeholder
 * while loading and on error, and caches on disk with DiskCacheStrategy.ALL.
 */
package com.velverix.app.feed.items;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;

public final class ThumbnailViewModel extends BaseObservable {
    public static final ThumbnailLoader binder = new ThumbnailLoader();
    private String caption;
    private String imageUrl;

    public static final class ThumbnailLoader {
        private ThumbnailLoader() {
        }

        public final void loadThumbnail(AppCompatImageView appCompatImageView, String url) {
            if (url == null || url.length() == 0) {
                // The placeholder is passed as a boxed Integer resource id, so Glide loads it as a
                // drawable resource rather than as a URL string.
                Glide.with(appCompatImageView.getContext()).load(Integer.valueOf(R.drawable.default_video_placeholder))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(appCompatImageView);
            } else {
                Glide.with(appCompatImageView.getContext()).load(url).error(R.drawable.default_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_video_placeholder)
                        .into(appCompatImageView);
            }
        }
    }

    /**
     * Static binding hook. It only forwards to the shared loader, which needs no per-item state.
     */
    public static final void bindThumbnail(final AppCompatImageView appCompatImageView, final String url) {
        binder.loadThumbnail(appCompatImageView, url);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getCaption() {
        return this.caption;
    }
}
