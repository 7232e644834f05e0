/*
 * Gson model of a video's Mux upload and playback record, used inside ChannelVideo. It has no
 * getters or setters: Gson fills the twelve fields from their JSON keys, and the class is read
 * only through equals, hashCode and toString. Its main role is in ChannelVideo's value equality,
 * where two entries match only if every field here matches too.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MuxVideoData {
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("updatedBy")
    private String updatedBy;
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
    /**
     * expiresAt is an int, unlike the long createdAt and updatedAt, so Gson rejects a JSON value
     * outside the int range for this field.
     */
    @SerializedName("expiresAt")
    private int expiresAt;
    @SerializedName("id")
    private String id;
    @SerializedName("duration")
    private long duration;

    /**
     * All twelve fields are compared in declared order, strings through the null-safe
     * Intrinsics.areEqual and numbers with !=, returning false at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MuxVideoData)) {
            return false;
        } else {
            MuxVideoData that = (MuxVideoData) other;
            if (!Intrinsics.areEqual(this.createdBy, that.createdBy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.updatedBy, that.updatedBy)) {
                return false;
            } else if (this.createdAt != that.createdAt) {
                return false;
            } else if (this.updatedAt != that.updatedAt) {
                return false;
            } else if (!Intrinsics.areEqual(this.uploadId, that.uploadId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.assetStatus, that.assetStatus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.assetId, that.assetId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.playbackId, that.playbackId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoUrl, that.videoUrl)) {
                return false;
            } else if (this.expiresAt != that.expiresAt) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else {
                return this.duration == that.duration;
            }
        }
    }

    /**
     * A null String field hashes as 0, as in equals.
     */
    @Override
    public int hashCode() {
        int createdByHash = this.createdBy == null ? 0 : this.createdBy.hashCode();
        int updatedByHash = this.updatedBy == null ? 0 : this.updatedBy.hashCode();
        int createdAtHash = Long.hashCode(this.createdAt);
        int updatedAtHash = Long.hashCode(this.updatedAt);
        int uploadIdHash = this.uploadId == null ? 0 : this.uploadId.hashCode();
        int assetStatusHash = this.assetStatus == null ? 0 : this.assetStatus.hashCode();
        int assetIdHash = this.assetId == null ? 0 : this.assetId.hashCode();
        int playbackIdHash = this.playbackId == null ? 0 : this.playbackId.hashCode();
        int videoUrlHash = this.videoUrl == null ? 0 : this.videoUrl.hashCode();
        // Integer.hashCode returns the value itself, so expiresAt 100 contributes 100.
        int expiresAtHash = Integer.hashCode(this.expiresAt);
        int idHash = this.id == null ? 0 : this.id.hashCode();
        int durationHash = Long.hashCode(this.duration);
        // Each step multiplies the running hash by 31 and adds the next field; int overflow wraps,
        // so the result can be negative.
        return ((((((((((createdByHash * 31 + updatedByHash) * 31 + createdAtHash) * 31 + updatedAtHash) * 31 + uploadIdHash) * 31 + assetStatusHash) * 31 + assetIdHash) * 31 + playbackIdHash) * 31 + videoUrlHash) * 31 + expiresAtHash) * 31 + idHash) * 31 + durationHash;
    }

    @Override
    public String toString() {
        // The printed label is ChannelVideoMuxVideoData rather than the class name.
        return "ChannelVideoMuxVideoData(createdBy=" + this.createdBy + ", updatedBy=" + this.updatedBy + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", uploadId=" + this.uploadId + ", assetStatus=" + this.assetStatus + ", assetId=" + this.assetId + ", playbackId=" + this.playbackId + ", videoUrl=" + this.videoUrl + ", expiresAt=" + this.expiresAt + ", id=" + this.id + ", duration=" + this.duration + ")";
    }

}
