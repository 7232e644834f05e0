/*
 * Represents one comment on a video as Gson parses it, including the author as a nested
 * CommentByUser object and when the comment was made. equals, hashCode and toString cover all nine
 * fields, so two comments match only if every field, timestamps included, is the same.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VideoComment {
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("updatedBy")
    private String updatedBy;
    /**
     * The timestamps and id are primitive longs, so missing keys read as 0 rather than null.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("updatedAt")
    private long updatedAt;
    @SerializedName("id")
    private long id;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("comment")
    private String comment;
    @SerializedName("commentByUser")
    private CommentByUser commentByUser;
    @SerializedName("commentedAt")
   private long commentedAt;

    public final String getComment() {
        return this.comment;
    }

    public final CommentByUser getCommentByUser() {
        return this.commentByUser;
    }

    public final long getCommentedAt() {
        return this.commentedAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoComment)) {
            return false;
        } else {
            VideoComment that = (VideoComment)other;
            // Fields are checked in declaration order and the first mismatch returns false.
            // commentByUser is compared through its own equals.
            if (!Intrinsics.areEqual(this.createdBy, that.createdBy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
                return false;
            } else if (this.createdAt != that.createdAt) {
                return false;
            } else if (this.updatedAt != that.updatedAt) {
                return false;
            } else if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.comment, that.comment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.commentByUser, that.commentByUser)) {
                return false;
            } else {
                // This returns whether the two commentedAt values are equal.
                return this.commentedAt != that.commentedAt ? false : true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null createdBy, updatedBy, comment or commentByUser hashes as 0, as equals accepts
        // nulls.
        int createdByHash = this.createdBy == null ? 0 : this.createdBy.hashCode();
        int updatedByHash = this.updatedBy == null ? 0 : this.updatedBy.hashCode();
        // Long.hashCode folds the 64-bit value into 32 bits by XORing its high and low halves. For
        // example, an id of 5 gives 5, and 4294967296 (2^32) gives 1.
        int createdAtHash = Long.hashCode(this.createdAt);
        int updatedAtHash = Long.hashCode(this.updatedAt);
        int idHash = Long.hashCode(this.id);
        // Unlike the other strings, a null videoId goes through String.valueOf and hashes as the
        // text "null". This still agrees with equals, because two null videoIds hash alike.
        int videoIdHash = String.valueOf(this.videoId).hashCode();
        return (((((((createdByHash * 31 + updatedByHash) * 31 + createdAtHash) * 31 + updatedAtHash) * 31 + idHash) * 31 + videoIdHash) * 31 + (this.comment == null ? 0 : this.comment.hashCode())) * 31 + (this.commentByUser == null ? 0 : this.commentByUser.hashCode())) * 31 + Long.hashCode(this.commentedAt);
    }

    @Override
    public String toString() {
        return "Data(createdBy=" + this.createdBy + ", updatedBy=" + this.updatedBy + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", id=" + this.id + ", videoId=" + this.videoId + ", comment=" + this.comment + ", commentByUser=" + this.commentByUser + ", commentedAt=" + this.commentedAt + ")";
    }
}
