/*
 * Holds one user's rating of a video as Gson parses it, with audit fields, the rater's user id,
 * the score and when it was given. It has no getters. equals, hashCode and toString cover all nine
 * fields, so ratings are compared field by field.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

 public final class VideoRating {
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("updatedBy")
    private String updatedBy;
    /**
     * The timestamps and rating are primitives that read as 0 when their key is missing, so a zero
     * rating cannot be told apart from an absent one.
     */
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("updatedAt")
    private long updatedAt;
    @SerializedName("id")
    private String id;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("rateByUserId")
    private String rateByUserId;
    @SerializedName("rating")
    private int rating;
    @SerializedName("ratedAt")
    private long ratedAt;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoRating)) {
            return false;
        } else {
            VideoRating that = (VideoRating)other;
            // The checks run in declaration order and return false at the first mismatch, and
            // Intrinsics.areEqual accepts nulls on both sides.
            if (!Intrinsics.areEqual(this.createdBy, that.createdBy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
                return false;
            } else if (this.createdAt != that.createdAt) {
                return false;
            } else if (this.updatedAt != that.updatedAt) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rateByUserId, that.rateByUserId)) {
                return false;
            } else if (this.rating != that.rating) {
                return false;
            } else {
                return this.ratedAt == that.ratedAt;
            }
        }
    }

    @Override
    public int hashCode() {
        // A null createdBy, updatedBy, id, videoId or rateByUserId hashes as 0, as equals accepts
        // nulls.
        int createdByHash = this.createdBy == null ? 0 : this.createdBy.hashCode();
        int updatedByHash = this.updatedBy == null ? 0 : this.updatedBy.hashCode();
        // Long.hashCode XORs the high and low halves, so a createdAt of -1 hashes to 0.
        int createdAtHash = Long.hashCode(this.createdAt);
        int updatedAtHash = Long.hashCode(this.updatedAt);
        int idHash = this.id == null ? 0 : this.id.hashCode();
        int videoIdHash = this.videoId == null ? 0 : this.videoId.hashCode();
        // Each field is folded in with a multiplier of 31, and int overflow simply wraps, because
        // the hash only has to agree with equals.
        return (((((((createdByHash * 31 + updatedByHash) * 31 + createdAtHash) * 31 + updatedAtHash) * 31 + idHash) * 31 + videoIdHash) * 31 + (this.rateByUserId == null ? 0 : this.rateByUserId.hashCode())) * 31 + this.rating) * 31 + Long.hashCode(this.ratedAt);
    }

    @Override
    public String toString() {
        return "RatingResponseModel(createdBy=" + this.createdBy + ", updatedBy=" + this.updatedBy + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", id=" + this.id + ", videoId=" + this.videoId + ", rateByUserId=" + this.rateByUserId + ", rating=" + this.rating + ", ratedAt=" + this.ratedAt + ")";
    }
}
