package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the Mux asset block nested in a TrendingVideo. It has no getters, so callers cannot read
 * it directly. It exists so that TrendingVideo.equals, hashCode and toString cover the asset data.
 * All eleven fields take part in equals and hashCode, in declaration order.
 */
public final class TrendingMuxVideoData {

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("updatedBy")
    private String updatedBy;

    /**
     * Primitive long, so absent createdAt, updatedAt, expiresAt and id all read as 0.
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
     * A long here, unlike the String id in MuxVideoData, so a non-numeric JSON id fails parsing.
     */
    @SerializedName("id")
    private long id;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Only another TrendingMuxVideoData can match; MuxVideoData never does.
        if (!(obj instanceof TrendingMuxVideoData))
            return false;
        TrendingMuxVideoData other = (TrendingMuxVideoData) obj;
        // String fields compare through the null-safe Intrinsics.areEqual, and the long fields
        // compare with !=.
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
        if (id != other.id)
            return false;
        return true;
    }

    /**
     * A null String field hashes as 0, as in equals. Long.hashCode
     * maps both id 0 and id -1 to 0.
     */
    @Override
    public int hashCode() {
        int result = createdBy == null ? 0 : createdBy.hashCode();
        result = result * 31 + (updatedBy == null ? 0 : updatedBy.hashCode());
        // Long.hashCode is (int) (v ^ (v >>> 32)). For createdAt = 5,000,000,000 this gives 1 ^
        // 705,032,704 = 705,032,705.
        result = result * 31 + Long.hashCode(createdAt);
        result = result * 31 + Long.hashCode(updatedAt);
        result = result * 31 + (uploadId == null ? 0 : uploadId.hashCode());
        result = result * 31 + (assetStatus == null ? 0 : assetStatus.hashCode());
        result = result * 31 + (assetId == null ? 0 : assetId.hashCode());
        result = result * 31 + (playbackId == null ? 0 : playbackId.hashCode());
        result = result * 31 + (videoUrl == null ? 0 : videoUrl.hashCode());
        result = result * 31 + Long.hashCode(expiresAt);
        result = result * 31 + Long.hashCode(id);
        return result;
    }

    @Override
    public String toString() {
        // Printed as TrendingVideoMuxVideoData.
        return "TrendingVideoMuxVideoData(createdBy=" + createdBy + ", updatedBy=" + updatedBy
                + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", uploadId=" + uploadId
                + ", assetStatus=" + assetStatus + ", assetId=" + assetId + ", playbackId=" + playbackId
                + ", videoUrl=" + videoUrl + ", expiresAt=" + expiresAt + ", id=" + id + ")";
    }
}
