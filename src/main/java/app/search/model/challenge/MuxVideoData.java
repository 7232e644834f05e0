/*
 * Holds five strings read by Gson: uploadId, assetStatus, assetId, playbackId and duration. No
 * getters are declared, so the values are reached only through equals, hashCode and toString, and
 * these cover all five in the same order.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MuxVideoData {
    @SerializedName("assetId")
    private String assetId;
    /**
     * assetStatus is kept as the raw string; nothing here limits it to known values.
     */
    @SerializedName("assetStatus")
    private String assetStatus;
    /**
     * duration is text, so equality compares strings: "10" and "10.0" count as different.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("playbackId")
    private String playbackId;
    @SerializedName("uploadId")
    private String uploadId;

    /**
     * Checks uploadId first and duration last, returning false at the first mismatch; a null
     * matches only another null.
     */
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
        if (!Intrinsics.areEqual(this.duration, muxVideoData.duration)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A key missing from the JSON leaves its field null, which hashes as 0.
        return ((((((((this.uploadId == null ? 0 : this.uploadId.hashCode()) * 31) + (this.assetStatus == null ? 0 : this.assetStatus.hashCode())) * 31) + (this.assetId == null ? 0 : this.assetId.hashCode())) * 31) + (this.playbackId == null ? 0 : this.playbackId.hashCode())) * 31) + (this.duration == null ? 0 : this.duration.hashCode());
    }

    /**
     * Prints all five fields, nulls as null.
     */
    @Override
    public String toString() {
        return "MuxVideoData(uploadId=" + this.uploadId + ", assetStatus=" + this.assetStatus + ", assetId=" + this.assetId + ", playbackId=" + this.playbackId + ", duration=" + this.duration + ')';
    }
}
