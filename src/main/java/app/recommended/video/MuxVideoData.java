/*
 * Holds the mux data of a recommended video: upload, asset and playback ids, an asset status and
 * an int duration, all filled by Gson. It has no getters, so its values are read only by equals,
 * hashCode and toString, including when RecommendedVideoData runs its own versions of those
 * methods.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MuxVideoData {

    @SerializedName("uploadId")
    private String uploadId;
    @SerializedName("assetStatus")
    private String assetStatus;
    @SerializedName("assetId")
    private String assetId;
    @SerializedName("playbackId")
    private String playbackId;
    @SerializedName("duration")
    private int duration;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MuxVideoData)) {
            return false;
        }
        MuxVideoData muxVideoData = (MuxVideoData) obj;
        if (!Intrinsics.areEqual(this.uploadId, muxVideoData.uploadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetStatus, muxVideoData.assetStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assetId, muxVideoData.assetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playbackId, muxVideoData.playbackId)) {
            return false;
        }
        if (this.duration != muxVideoData.duration) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null String field hashes as 0. Duration is added last as a raw int, so durations
        // 10 and 11 differ by exactly 1 in the hash when the other fields match.
        return ((((((((this.uploadId == null ? 0 : this.uploadId.hashCode()) * 31) + (this.assetStatus == null ? 0 : this.assetStatus.hashCode())) * 31) + (this.assetId == null ? 0 : this.assetId.hashCode())) * 31) + (this.playbackId == null ? 0 : this.playbackId.hashCode())) * 31) + this.duration;
    }

    @Override
    public String toString() {
        return "MuxVideoData(uploadId=" + this.uploadId + ", assetStatus=" + this.assetStatus + ", assetId=" + this.assetId + ", playbackId=" + this.playbackId + ", duration=" + this.duration + ')';
    }
}
