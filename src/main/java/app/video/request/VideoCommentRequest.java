/*
 * Holds the body that postComment sends: the comment text and the id of the commenting user. Both
 * are set through setters and stay null until set.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoCommentRequest implements Serializable {
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("commentByUserId")
    @Expose
    private String commentByUserId;

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setCommentByUserId(String commentByUserId) {
        this.commentByUserId = commentByUserId;
    }
}
