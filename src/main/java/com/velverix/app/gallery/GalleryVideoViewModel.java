/*
 * Binds one gallery video entry to its row: it loads the preview into the given image view and
 * works out a duration label. Names ending in ".mp4" (case-sensitive) get their length read on a
 * new background thread. Every other name, and a missing name, gets an empty label straight away.
 * Each way of setting the label raises change 169, and the bound view reads the label through
 * getDuration; clicks pass the entry's name to the adapter listener.
 */
package com.velverix.app.gallery;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import app.image.GlideImageLoader;
import app.logging.AppLogger;

import com.velverix.app.model.RecordsItem;
import com.velverix.app.views.gallery.video.GalleryVideoAdapterListener;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class GalleryVideoViewModel extends BaseObservable {
    private Context context;
    private String duration;
    private GalleryVideoAdapterListener listener;
    private RecordsItem recordsItem;

    public GalleryVideoViewModel(Context context, GalleryVideoAdapterListener galleryVideoAdapterListener, ImageView imageView, RecordsItem recordsItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(galleryVideoAdapterListener, "galleryVideoAdapterListener");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(recordsItem, "recordsItem");
        this.context = context;
        this.listener = galleryVideoAdapterListener;
        this.recordsItem = recordsItem;
        // This placeholder label is shown until the background read ends, and only for ".mp4"
        // names; every other case overwrites it at once.
        this.duration = "-:-";
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        CharSequence name = recordsItem.getName();
        boolean nameMissing = true;
        // nameMissing stays true for a null or empty name, which skips any duration lookup.
        if (name != null && name.length() != 0) {
            nameMissing = false;
        }
        if (nameMissing) {
            this.duration = "";
            notifyPropertyChanged(169);
        } else {
            String name2 = this.recordsItem.getName();
            Intrinsics.checkNotNull(name2);
            // The third argument false makes the suffix test case-sensitive, so a name ending in
            // ".MP4" gets an empty label.
            if (StringsKt.endsWith(name2, ".mp4", false)) {
                // Reads the video length off the UI thread
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        loadDuration(GalleryVideoViewModel.this);
                    }
                }).start();
            } else {
                this.duration = "";
                notifyPropertyChanged(169);
            }
        }
        // The preview is loaded from the same name string that the duration read parses as a Uri.
        glideImageLoader.load(imageView, String.valueOf(this.recordsItem.getName()));
    }

    /**
     * Runs on the worker thread started by the constructor. It opens the name as a media Uri to
     * read the length in milliseconds, then frees the player before formatting. Any exception
     * raised here, including one from a player that fails to open, sets an empty label instead.
     */
    private static final void loadDuration(GalleryVideoViewModel galleryVideoViewModel) {
        Intrinsics.checkNotNullParameter(galleryVideoViewModel, "this$0");
        try {
            if (Uri.parse(galleryVideoViewModel.recordsItem.getName()) != null) {
                MediaPlayer create = MediaPlayer.create(galleryVideoViewModel.context, Uri.parse(galleryVideoViewModel.recordsItem.getName()));
                Intrinsics.checkNotNullExpressionValue(create, "create(context, Uri.parse(recordsItem.name))");
                long durationMs = (long) create.getDuration();
                create.release();
                // Minutes are the whole minutes in the length, and seconds are what is left over.
                // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so the label
                // is "2:05 " with a trailing space.
                String format = String.format("%d:%02d ", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMs)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)))}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                galleryVideoViewModel.setDuration(format);
                galleryVideoViewModel.notifyPropertyChanged(169);
            }
        } catch (Exception e) {
            // The failure is logged with its message, and the label is cleared so the placeholder
            // does not stay on screen.
            AppLogger.Companion.log(Intrinsics.stringPlus("Gallery Exception", e.getMessage()));
            galleryVideoViewModel.setDuration("");
            galleryVideoViewModel.notifyPropertyChanged(169);
        }
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void onVideoClick() {
        this.listener.onVideoPathClicked(String.valueOf(this.recordsItem.getName()));
    }

    /**
     * This only stores the value, so each caller raises change 169 itself after setting it.
     */
    public final void setDuration(String duration) {
        Intrinsics.checkNotNullParameter(duration, "<set-?>");
        this.duration = duration;
    }
}
