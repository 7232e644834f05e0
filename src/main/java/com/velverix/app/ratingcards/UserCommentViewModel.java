/*
 * Binds one comment row. The constructor fills the commenter's name, the comment text and a
 * relative time from the VideoComment, and loads the commenter's avatar into the image view passed
 * in. A selection flag can be set from outside. A tap on the user sends the commenter's name, id
 * and image id to the listener.
 */
package com.velverix.app.ratingcards;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import app.video.model.VideoComment;
import app.time.TimeFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;
import com.velverix.app.views.ratingcommentvideo.RatingCommentVideoListener;

import de.hdodenhof.circleimageview.CircleImageView;
import app.network.calls.Hosts;

public final class UserCommentViewModel extends BaseObservable {
    private String userName;
    private String comment;
    private String commentedAt;
    private Context context;
    private VideoComment videoComment;
    private RatingCommentVideoListener listener;
    private Boolean selected;

    public UserCommentViewModel(@NonNull Context context, @NonNull VideoComment userComment, @NonNull CircleImageView imgUser, @NonNull RatingCommentVideoListener ratingCommentVideoViewModelListener) {
        this.context = context;
        this.videoComment = userComment;
        this.listener = ratingCommentVideoViewModelListener;
        this.selected = Boolean.FALSE;
        // String.valueOf turns a null name into the text "null" instead of throwing.
        this.setUserName(String.valueOf(userComment.getCommentByUser().getName()));
        this.setComment(this.videoComment.getComment());
        // The comment time is stored as formatted text through TimeFormatter.formatTimeAgo, not as
        // the raw value.
        this.setCommentedAt(TimeFormatter.companion.formatTimeAgo(this.context, this.videoComment.getCommentedAt()));
        CharSequence imageId = this.videoComment.getCommentByUser().getProfileImageId();
        // A null or empty image id skips the URL and loads the skull overlay drawable directly.
        if (imageId != null && imageId.length() != 0) {
            this.loadImage(this.videoComment.getCommentByUser().getProfileImageId(), imgUser);
        } else {
            Glide.with(this.context).load(R.drawable.skull_overlay).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser);
        }

        this.notifyPropertyChanged(373);
        this.notifyPropertyChanged(160);
        this.notifyPropertyChanged(832);
    }

    public final String getComment() {
        return this.comment;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getCommentedAt() {
        return this.commentedAt;
    }

    /**
     * A non-empty id becomes Hosts.storage() + "o/images%2F" + id + "?alt=media". An empty id
     * falls back to the overlay drawable. Either way, the overlay is used as the placeholder and
     * on error.
     */
    private final void loadImage(String photoURL, CircleImageView imgUser) {
        RequestBuilder<Drawable> request;
        if (photoURL.length() > 0) {
            request = Glide.with(this.context).load(Hosts.storage() + "o/images%2F" + photoURL + "?alt=media");
        } else {
            request = Glide.with(this.context).load(Integer.valueOf(R.drawable.skull_overlay));
        }

        request.centerCrop().error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser);
    }

    /**
     * Takes a primitive boolean, so callers cannot set null through this path. setSelectedFlag
     * accepts null.
     */
    public final void setSelected(boolean selected) {
        this.setSelectedFlag(selected);
        this.notifyPropertyChanged(276);
    }

    public final void onUserClick() {
        String userImageId;
        CharSequence imageId = this.videoComment.getCommentByUser().getProfileImageId();
        // A null or empty image id is sent to the listener as "".
        if (imageId == null || imageId.length() == 0) {
            userImageId = "";
        } else {
            userImageId = this.videoComment.getCommentByUser().getProfileImageId();
        }

        // String.valueOf turns a null name into "null".
        this.listener.openUserProfile(String.valueOf(this.videoComment.getCommentByUser().getName()), String.valueOf(this.videoComment.getCommentByUser().getUserId()), userImageId);
    }

    public final void setComment(String comment) {
        this.comment = comment;
        this.notifyPropertyChanged(160);
    }

    public final void setSelectedFlag(Boolean selected) {
        this.selected = selected;
        this.notifyPropertyChanged(276);
    }

    public final void setUserName(String userName) {
        this.userName = userName;
        this.notifyPropertyChanged(373);
    }

    public final void setCommentedAt(String commentedAt) {
        this.commentedAt = commentedAt;
        this.notifyPropertyChanged(832);
    }
}
