/*
 * Wraps one video record for a bound list cell. The constructor loads its preview into the image
 * view and starts a background thread that reads the video's length and stores it as
 * minutes:seconds text. The duration reads "-:-" until that thread sets it, or "0:0" if reading
 * fails, and each result is followed by a property change so bindings refresh. A click passes the
 * record's name, used as the video path, to the listener.
 */
package com.velverix.app.gallery.binding;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;
import app.logging.AppLogger;
import com.velverix.app.model.RecordsItem;
import com.velverix.app.views.gallery.video.GalleryVideoAdapterListener;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class GalleryVideoItemViewModel extends BaseObservable {
    private Context context;
    private GalleryVideoAdapterListener listener;
    private RecordsItem recordsItem;
    private String duration;

    public GalleryVideoItemViewModel(Context context, GalleryVideoAdapterListener galleryVideoAdapterListener, ImageView imageView, RecordsItem recordsItem) {
        this.context = context;
        this.listener = galleryVideoAdapterListener;
        this.recordsItem = recordsItem;
        this.duration = "-:-";
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        // Reading the video duration is slow, so it runs off the calling thread
        java.lang.Thread thread = new java.lang.Thread(new Runnable() {
            @Override
            public final void run() {
                loadDuration(GalleryVideoItemViewModel.this);
            }
        });
        thread.start();
        glideImageLoader.load(imageView, String.valueOf(this.recordsItem.getName()));
    }

    private static final void loadDuration(GalleryVideoItemViewModel galleryVideoItemViewModel) {
        try {
            if (Uri.parse(galleryVideoItemViewModel.recordsItem.getName()) != null) {
                // MediaPlayer.create returns null when the URI cannot be opened, so getDuration
                // then throws and the catch below sets "0:0".
                MediaPlayer player = MediaPlayer.create(galleryVideoItemViewModel.context, Uri.parse(galleryVideoItemViewModel.recordsItem.getName()));
                long duration = player.getDuration();
                // The player is released right after reading the length, since it is needed only
                // for that value.
                player.release();
                Object[] args = new Object[2];
                args[0] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration));
                // Seconds are the remainder after whole minutes: 125000 ms gives 2 minutes and 125
                // − 120 = 5 seconds.
                args[1] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                // With %02d that example prints "2:05 ", including the trailing space in the
                // pattern.
                String formatted = String.format("%d:%02d ", Arrays.copyOf(args, 2));
                galleryVideoItemViewModel.setDuration(formatted);
                galleryVideoItemViewModel.notifyPropertyChanged(169);
            }
        } catch (Exception e) {
            AppLogger.Companion.log("Gallery Exception" + e.getMessage());
            galleryVideoItemViewModel.setDuration("0:0");
            galleryVideoItemViewModel.notifyPropertyChanged(169);
        }
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void onClick() {
        this.listener.onVideoPathClicked(String.valueOf(this.recordsItem.getName()));
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

}
