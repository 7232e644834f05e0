/*
 * Binds one channel video card: it shows the video's title and loads its thumbnail into the image
 * view passed to the constructor. A tap is passed to the listener with the card's position, so the
 * host can tell which item was opened.
 */
package com.velverix.app.ratingcards;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BaseObservable;

import app.video.model.ChannelVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoListener;
import app.network.calls.Hosts;

public final class ChannelVideoViewModel extends BaseObservable {
    private ChannelVideo channelVideo;
    private RatingCommentVideoListener listener;
    private int position;
    private String title;

    public ChannelVideoViewModel(@NonNull ChannelVideo channelVideoData, @NonNull Context context, @NonNull AppCompatImageView imgSportChallenge, @NonNull RatingCommentVideoListener ratingCommentVideoViewModelListener, int position) {
        this.channelVideo = channelVideoData;
        this.listener = ratingCommentVideoViewModelListener;
        this.position = position;
        this.title = "";
        this.setTitle(channelVideoData.getTitle());
        this.notifyPropertyChanged(901);
        this.loadImage(this.channelVideo.getActiveThumbnailFileId(), imgSportChallenge, context);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
        this.notifyPropertyChanged(901);
    }

    /**
     * A non-empty id becomes a storage URL. For example, "abc" gives Hosts.storage() +
     * "o/images%2Fabc?alt=media", with the placeholder shown while loading and on error. An empty
     * id loads the placeholder drawable directly. Both paths cache everything on disk. A null id
     * throws at length().
     */
    private final void loadImage(String photoURL, AppCompatImageView imgSportChallenge, Context context) {
        RequestBuilder<Drawable> request;
        if (photoURL.length() > 0) {
            request = Glide.with(context).load(Hosts.storage() + "o/images%2F" + photoURL + "?alt=media").centerCrop().error(R.drawable.default_video_placeholder).placeholder(R.drawable.default_video_placeholder);
        } else {
            request = Glide.with(context).load(Integer.valueOf(R.drawable.default_video_placeholder)).centerCrop();
        }

        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgSportChallenge);
    }

    public final void openVideo() {
        this.listener.onVideoClicked(this.channelVideo, this.position);
    }
}
