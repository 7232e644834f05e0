/*
 * Holds the Mux asset data nested in a FeatureVideo. Only the playback id is exposed; the other
 * fields exist for equals, hashCode and toString. FeatureVideo.equals delegates to this equals, so
 * every field here takes part in comparing feature videos.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MuxVideoData {

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("updatedBy")
    private String updatedBy;

    /**
     * Primitive long, so an absent value is 0. The same holds for updatedAt, expiresAt and
     * duration.
     */
    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("updatedAt")
    private long updatedAt;

    @SerializedName("uploadId")
    private String uploadId;

    @SerializedName("assetStatus")
    private String assetStatus;

    @SerializedName("assetId")
    private String assetId;

    @SerializedName("playbackId")
    private String playbackId;

    @SerializedName("videoUrl")
    private String videoUrl;

    @SerializedName("expiresAt")
    private long expiresAt;

    /**
     * Gson's long reading rejects a fractional value such as 12.5 rather than truncating it.
     */
    @SerializedName("duration")
    private long duration;

    /**
     * A String here, while TrendingMuxVideoData has a long id and no duration, so the two classes
     * are not interchangeable.
     */
    @SerializedName("id")
    private String id;

    /**
     * May be null when the JSON omits playbackId.
     */
    public final String getPlaybackId() {
        return playbackId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MuxVideoData))
            return false;
        MuxVideoData other = (MuxVideoData) obj;
        // Each String comparison is null-safe through Intrinsics.areEqual, while the long fields
        // use ==.
        if (!Intrinsics.areEqual(createdBy, other.createdBy))
            return false;
        if (!Intrinsics.areEqual(updatedBy, other.updatedBy))
            return false;
        if (createdAt != other.createdAt)
            return false;
        if (updatedAt != other.updatedAt)
            return false;
        if (!Intrinsics.areEqual(uploadId, other.uploadId))
            return false;
        if (!Intrinsics.areEqual(assetStatus, other.assetStatus))
            return false;
        if (!Intrinsics.areEqual(assetId, other.assetId))
            return false;
        if (!Intrinsics.areEqual(playbackId, other.playbackId))
            return false;
        if (!Intrinsics.areEqual(videoUrl, other.videoUrl))
            return false;
        if (expiresAt != other.expiresAt)
            return false;
        if (duration != other.duration)
            return false;
        if (!Intrinsics.areEqual(id, other.id))
            return false;
        return true;
    }

    /**
     * A null String field hashes as 0, as in equals. Long.hashCode
     * folds the high half into the low half, so 1L << 32 hashes to 1, the same as 1L.
     */
    @Override
    public int hashCode() {
        int result = createdBy == null ? 0 : createdBy.hashCode();
        result = result * 31 + (updatedBy == null ? 0 : updatedBy.hashCode());
        // Long.hashCode is (int) (v ^ (v >>> 32)). For createdAt = 5,000,000,000 the high half is
        // 1 and the low half 705,032,704, giving 705,032,705.
        result = result * 31 + Long.hashCode(createdAt);
        result = result * 31 + Long.hashCode(updatedAt);
        result = result * 31 + (uploadId == null ? 0 : uploadId.hashCode());
        result = result * 31 + (assetStatus == null ? 0 : assetStatus.hashCode());
        result = result * 31 + (assetId == null ? 0 : assetId.hashCode());
        result = result * 31 + (playbackId == null ? 0 : playbackId.hashCode());
        result = result * 31 + (videoUrl == null ? 0 : videoUrl.hashCode());
        result = result * 31 + Long.hashCode(expiresAt);
        result = result * 31 + Long.hashCode(duration);
        result = result * 31 + (id == null ? 0 : id.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Printed as MuxVideoDatav2.
        return "MuxVideoDatav2(createdBy=" + createdBy + ", updatedBy=" + updatedBy + ", createdAt="
                + createdAt + ", updatedAt=" + updatedAt + ", uploadId=" + uploadId + ", assetStatus="
                + assetStatus + ", assetId=" + assetId + ", playbackId=" + playbackId + ", videoUrl="
                + videoUrl + ", expiresAt=" + expiresAt + ", duration=" + duration + ", id=" + id + ")";
    }
}
