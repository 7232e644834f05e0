/*
 * Wraps one video directory for a bound list row, exposing its name as the title and its item
 * count as the subtitle. The constructor also fills the given image view: a directory whose name
 * matches the profile videos label gets a bundled logo, and any other directory gets its own
 * thumbnail through the shared loader. A click hands the directory to the listener.
 */
package com.velverix.app.gallery.binding;

import android.content.Context;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;
import com.velverix.app.R;
import com.velverix.app.model.DirectoryItem;
import com.velverix.app.views.gallery.video.GalleryVideoListener;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;

public final class GalleryDirVideoViewModel extends BaseObservable {
    private Context context;
    private DirectoryItem directoryItem;
    private GalleryVideoListener listener;
    private String subtitle;
    private String title;

    public GalleryDirVideoViewModel(Context context, ImageView imageView, DirectoryItem directoryItem, GalleryVideoListener galleryVideoListener) {
        this.context = context;
        this.directoryItem = directoryItem;
        this.listener = galleryVideoListener;
        this.subtitle = "";
        this.title = "'";
        this.title = String.valueOf(directoryItem.getName());
        this.subtitle = String.valueOf(this.directoryItem.getCount());
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        // The profile videos folder shows a fixed logo instead of a thumbnail
        if (StringsKt.equals(this.title, this.context.getString(R.string.you_rip_profile_videos_label), false)) {
            // Glide loads the drawable resource, and the default user image stands in while
            // loading and on failure.
            Glide.with(imageView.getContext()).load(R.drawable.profile_video_logo).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(imageView);
        }else {
             glideImageLoader.load(imageView, String.valueOf(this.directoryItem.getThumbnail()));
        }
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void onClick() {
        this.listener.onDirectorySelected(this.directoryItem);
    }

}
