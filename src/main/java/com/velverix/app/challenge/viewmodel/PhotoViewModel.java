/*
 * Exposes an image URL and display flags for a photo viewer to data binding, and forwards close
 * and back taps to a BasicActionListener. loadImage is static so bindings can call it without an
 * instance. It delegates to Companion.loadInto, which either draws a grey fill or loads the URL
 * with Glide.
 */
package com.velverix.app.challenge.viewmodel;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.R;
import com.velverix.app.views.startchallenge.BasicActionListener;

import app.logging.AppLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class PhotoViewModel extends BaseObservable {


    private String imageUrl;
    private Boolean isVisible;
    private Boolean isEditable;
    private Boolean isReady;
    private BasicActionListener listener;
    private Boolean isPrivate;

    public static final Companion companion = new Companion(null);

    /**
     * Static entry point that forwards to the shared companion instance.
     */
    public static final void loadImage(PhotoView view, String url) {
        companion.loadInto(view, url);
    }


    public Boolean getEditable() {
        return isEditable;
    }

    public Boolean getPrivate() {
        return this.isPrivate;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Boolean getVisible() {
        return this.isVisible;
    }


    public Boolean getReady() {
        return this.isReady;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Forwards to the private constructor. This is how the static companion field is built,
         * passing null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The marker "EMPTY_IMAGE_ID" matches ignoring case and shows the light grey color with no
         * network load. Any other value goes to Glide, with the same grey as placeholder while
         * loading and as the error image.
         */
        public final void loadInto(PhotoView view, String url) {
            if (StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey));
            } else {
                ((RequestBuilder) ((RequestBuilder) Glide.with(view.getContext()).load(url)
                        .placeholder(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey)))
                        .error(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey))).into(view);
            }
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    public void onCloseClicked() {
        if (listener != null) {
            listener.onClose();
        }

    }

    /**
     * Only logs the tap.
     */
    public void onDownloadClicked() {
        AppLogger.log("Download Click");
    }

    public void onBackClicked() {
        // A null isReady counts as not ready, as the binding's safeUnbox reads it; with no
        // listener the tap does nothing, as in onCloseClicked.
        if (!Boolean.TRUE.equals(this.isReady) && listener != null) {
            listener.onBack();
        }
    }
}
