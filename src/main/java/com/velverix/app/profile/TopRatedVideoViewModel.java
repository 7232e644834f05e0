/*
 * Turns one VideoSummary into display strings for a top-rated video card: a rating or no-rating
 * label, a ratings count with singular or plural label, a views count, the title and a thumbnail
 * URL. A hasRating flag records whether a real rating exists. Everything is set once in the
 * constructor through setters, and each setter stores its field and notifies data binding of its
 * own property id. openTopRatedList hands the video id, the list name "top-rated" and this card's
 * position to the ProfileViewModelListener.
 */
package com.velverix.app.profile;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.video.response.VideoSummary;

import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileViewModelListener;

import kotlin.jvm.internal.Intrinsics;
import app.network.calls.Hosts;

public final class TopRatedVideoViewModel extends BaseObservable {
    private Context context;
    private String title;
    private String rating;
    private String ratingText;
    /**
     * Starts false and becomes true only when the average rating is present and non-zero.
     */
    private Boolean hasRating;
    private VideoSummary videoListModel;
    private String imageUrl;
    private String viewsText;
    private ProfileViewModelListener listener;
    /**
     * Adapter position, passed back unchanged when the list is opened.
     */
    private int position;

    public TopRatedVideoViewModel(Context context, VideoSummary profileVideoListModel, ProfileViewModelListener profileViewModelListener, int position) {
        super();
        this.context = context;
        this.videoListModel = profileVideoListModel;
        this.listener = profileViewModelListener;
        this.position = position;
        this.hasRating = false;
        String thumbnailUrl = "";
        this.ratingText = "";
        this.viewsText = "";
        this.imageUrl = "";
        // A null or exactly 0.0 average counts as unrated. Example: average 4.8 with 10 ratings
        // gives rating "4.8" and ratingText "10 " plus the plural label.
        if (profileVideoListModel.getAverageRating() != null && !Intrinsics.areEqual(this.videoListModel.getAverageRating(), 0.0D)) {
            this.setRating(String.valueOf(this.videoListModel.getAverageRating()));
            Integer ratings = this.videoListModel.getRatings();
            String label;
            // Only a count of exactly 1 takes the singular label. A null count goes to the plural
            // branch and is concatenated as "null".
            if (ratings == null || ratings != 1) {
                this.setHasRating(true);
                label = this.videoListModel.getRatings() + " " + this.context.getString(R.string.ratings_label);
            } else {
                this.setHasRating(true);
                label = this.videoListModel.getRatings() + " " + this.context.getString(R.string.rating_label);
            }
            this.setRatingText(label);
            // Sends the same binding id that setHasRating already notified.
            this.notifyPropertyChanged(466);
        } else {
            // Unrated videos keep hasRating false and ratingText empty, and rating holds the
            // localized no-rating string.
            this.setRating(this.context.getString(R.string.no_rating_label));
        }

        String views;
        // Null or 0 gives "0 views", exactly 1 gives "1 view", and any other count, e.g. 250,
        // gives "250 views". The suffixes are fixed English text, not resources.
        if (this.videoListModel.getViews() != null) {
            Integer viewCount = this.videoListModel.getViews();
            if (viewCount == null || viewCount != 0) {
                Integer singleCheck = this.videoListModel.getViews();
                if (singleCheck == null || singleCheck != 1) {
                    views = this.videoListModel.getViews() + " views";
                } else {
                    views = this.videoListModel.getViews() + " view";
                }
            } else {
                views = "0 views";
            }
        } else {
            views = "0 views";
        }

        this.setViewsText(views);
        this.setTitle(this.videoListModel.getTitle());
        // A null or empty thumbnail id leaves imageUrl empty. Otherwise the id follows the
        // URL-encoded images/ path prefix on the storage host.
        if (this.videoListModel.getActiveThumbnailFileId() != null) {
            CharSequence fileId = this.videoListModel.getActiveThumbnailFileId();
            Intrinsics.checkNotNull(fileId);
            if (fileId.length() > 0) {
                String thumbnailId = this.videoListModel.getActiveThumbnailFileId();
                Intrinsics.checkNotNull(thumbnailId);
                // Thumbnail served from Firebase Storage.
                thumbnailUrl = Hosts.storage() + "o/images%2F" + thumbnailId + "?alt=media";
            }
        }

        this.setImageUrl(thumbnailUrl);
        // setImageUrl has already notified this id, and the notification is sent again here.
        this.notifyPropertyChanged(830);
    }

    public final String getRating() {
        return this.rating;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getRatingText() {
        return this.ratingText;
    }

    public final Boolean getHasRating() {
        return this.hasRating;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getViewsText() {
        return this.viewsText;
    }

    public final void openTopRatedList() {
        ProfileViewModelListener profileListener = this.listener;
        String videoId = this.videoListModel.getVideoId();
        // Throws if the summary has no video id, so the listener never receives a null id.
        Intrinsics.checkNotNull(videoId);
        profileListener.openVideoList(videoId, "top-rated", this.position);
    }

    /**
     * Each setter writes its field and then notifies its own binding id, so calling one after
     * construction also refreshes bound views.
     */
    public final void setRating(String rating) {
        this.rating = rating;
        this.notifyPropertyChanged(31);
    }

    public final void setTitle(String title) {
        this.title = title;
        this.notifyPropertyChanged(160);
    }

    public final void setRatingText(String ratingText) {
        this.ratingText = ratingText;
        this.notifyPropertyChanged(465);
    }

    public final void setHasRating(Boolean hasRating) {
        this.hasRating = hasRating;
        this.notifyPropertyChanged(466);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        this.notifyPropertyChanged(830);
    }

    public final void setViewsText(String viewsText) {
        this.viewsText = viewsText;
        this.notifyPropertyChanged(845);
    }
}
