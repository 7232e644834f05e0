package app.video.model3;

import g.f.c.x.c;
import i.z.d.i_2;

/**
 * Asset details nested in FeatureVideo. Only playbackId is read through a getter.
 */
public final class MuxVideoData {

    @c("createdBy")
    private String createdBy;

    @c("updatedBy")
    private String updatedBy;

    /**
     * createdAt, updatedAt, expiresAt and duration are primitive longs and default to 0.
     */
    @c("createdAt")
    private long createdAt;

    @c("updatedAt")
    private long updatedAt;

    @c("uploadId")
    private String uploadId;

    @c("assetStatus")
    private String assetStatus;

    @c("assetId")
    private String assetId;

    @c("playbackId")
    private String playbackId;

    @c("videoUrl")
    private String videoUrl;

    @c("expiresAt")
    private long expiresAt;

    @c("duration")
    private long duration;

    @c("id")
    private String id;

    public final String getPlaybackId() {
        return playbackId;
    }

    /**
     * Timestamps are compared too, so a refreshed expiresAt makes two otherwise identical assets
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MuxVideoData))
            return false;
        MuxVideoData other = (MuxVideoData) obj;
        if (!i_2.c(createdBy, other.createdBy))
            return false;
        if (!i_2.c(updatedBy, other.updatedBy))
            return false;
        if (createdAt != other.createdAt)
            return false;
        if (updatedAt != other.updatedAt)
            return false;
        if (!i_2.c(uploadId, other.uploadId))
            return false;
        if (!i_2.c(assetStatus, other.assetStatus))
            return false;
        if (!i_2.c(assetId, other.assetId))
            return false;
        if (!i_2.c(playbackId, other.playbackId))
            return false;
        if (!i_2.c(videoUrl, other.videoUrl))
            return false;
        if (expiresAt != other.expiresAt)
            return false;
        if (duration != other.duration)
            return false;
        if (!i_2.c(id, other.id))
            return false;
        return true;
    }

    /**
     * All eight String fields must be non-null, or this throws NullPointerException. Long.hashCode
     * folds the high half into the low half, so 1L << 32 hashes to 1, the same as 1L.
     */
    @Override
    public int hashCode() {
        int result = createdBy.hashCode();
        result = result * 31 + updatedBy.hashCode();
        result = result * 31 + Long.hashCode(createdAt);
        result = result * 31 + Long.hashCode(updatedAt);
        result = result * 31 + uploadId.hashCode();
        result = result * 31 + assetStatus.hashCode();
        result = result * 31 + assetId.hashCode();
        result = result * 31 + playbackId.hashCode();
        result = result * 31 + videoUrl.hashCode();
        result = result * 31 + Long.hashCode(expiresAt);
        result = result * 31 + Long.hashCode(duration);
        result = result * 31 + id.hashCode();
        return result;
    }

    /**
     * Logged as MuxVideoDatav2, with videoUrl and every id written in full.
     */
    @Override
    public String toString() {
        return "MuxVideoDatav2(createdBy=" + createdBy + ", updatedBy=" + updatedBy + ", createdAt="
                + createdAt + ", updatedAt=" + updatedAt + ", uploadId=" + uploadId + ", assetStatus="
                + assetStatus + ", assetId=" + assetId + ", playbackId=" + playbackId + ", videoUrl="
                + videoUrl + ", expiresAt=" + expiresAt + ", duration=" + duration + ", id=" + id + ")";
    }
}
