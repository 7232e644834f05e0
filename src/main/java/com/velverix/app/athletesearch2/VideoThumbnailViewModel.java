/*
 * Holds the view state for one thumbnail cell. The cell shows either a local bitmap or a remote
 * image whose storage path is built from the item's caption, and its selected state comes from the
 * PhotoItem's enabled flag. The two static bind methods pass work to the nested ThumbnailBindings
 * helper, which loads through Glide or falls back to a placeholder drawable. A tap passes the
 * PhotoItem back to the ItemSelectListener.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.upload.ItemSelectListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class VideoThumbnailViewModel extends BaseObservable {
    public static final ThumbnailBindings bindings = new ThumbnailBindings();
    private ItemSelectListener listener;
    private boolean localThumbnail;
    private PhotoItem videoThumbnailModel;
    private String imageUrl;
    private Bitmap thumbnailBitmap;
    private boolean selected;

    /**
     * The item's enabled flag must be non-null, and a local item must carry a bitmap; checkNotNull
     * throws otherwise. The Context argument is not kept.
     */
    public VideoThumbnailViewModel(Context context, ItemSelectListener thumbnailAdapterListener, PhotoItem videoThumbnailModel, boolean localThumbnail) {
        super();

        this.listener = thumbnailAdapterListener;
        this.videoThumbnailModel = videoThumbnailModel;
        this.localThumbnail = localThumbnail;
        Boolean enabled = videoThumbnailModel.getEnabled();
        Intrinsics.checkNotNull(enabled);
        this.selected = enabled.booleanValue();

        this.imageUrl = "";

        // A local thumbnail is shown from its bitmap, a remote one from its storage url
        if (this.localThumbnail) {
            Bitmap bitmap = this.videoThumbnailModel.getThumbnail();
            Intrinsics.checkNotNull(bitmap);
            this.thumbnailBitmap = bitmap;
            notifyPropertyChanged(281);
        } else {
            // A caption of abc gives storage() + "o/images%2Fabc?alt=media", while an empty
            // caption gives the EMPTY_IMAGE_ID marker that loadUrl recognises.
            this.imageUrl = this.videoThumbnailModel.getCaption().length() > 0 ? Hosts.storage() + "o/images%2F" + this.videoThumbnailModel.getCaption() + "?alt=media" : "EMPTY_IMAGE_ID";

            notifyPropertyChanged(280);
        }
    }

    /**
     * Both static methods forward to the single ThumbnailBindings instance, one for bitmap cells
     * and one for URL cells.
     */
    public static final void bindBitmap(AppCompatImageView view, Bitmap bitmap) {
        bindings.loadBitmap(view, bitmap);
    }

    public static final void bindImageUrl(AppCompatImageView view, String url) {
        bindings.loadUrl(view, url);
    }

    public final boolean isPhoto() {
        return this.localThumbnail;
    }

    public final String getThumbUrl() {
        return this.imageUrl;
    }

    public final Bitmap getBitmap() {
        return this.thumbnailBitmap;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Hands the unchanged PhotoItem to the listener. When the listener is a
     * ThumbnailUploadViewModel, it enables only this item and sets the upload state to the id plus
     * one.
     */
    public final void onThumbnailClick() {
        this.listener.onThumbnailSelected(this.videoThumbnailModel);
    }

    public static final class ThumbnailBindings {
        private ThumbnailBindings() {
        }

        public final void loadUrl(AppCompatImageView view, String url) {
            // The marker is matched ignoring case and shows the placeholder directly; any other
            // URL loads through Glide with the same placeholder while loading and on error.
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                Glide.with(view.getContext()).load(url).placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_two));
            }
        }

        public final void loadBitmap(AppCompatImageView view, Bitmap bitmap) {
            // A null bitmap shows the placeholder drawable without starting Glide.
            if (bitmap != null) {
                Glide.with(view.getContext()).load(bitmap).placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_two));
            }
        }
    }
}
