/*
 * Represents one recommended video as Gson reads it: id, title and thumbnail file id Strings, plus
 * a nested OwnerUser, MuxVideoData and ChannelMetadata. Callers reach owner and channel details
 * through the getters, for example getChannelMetadata().getChallenge().getSportId(), checking each
 * step for null. The mux data has no getter and is read only by equals, hashCode and toString.
 * Those three methods walk the whole nested tree, so comparing or hashing one video also compares
 * or hashes its owner, mux data, channel and challenge.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the recommended-video list. Any key absent from the JSON stays null here. equals
 * tolerates that through Intrinsics.areEqual, and hashCode hashes it as 0.
 */
public final class RecommendedVideoData {

    @SerializedName("videoId")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;
    @SerializedName("ownerUser")
    private OwnerUser ownerUser;
    /**
     * This is the app.recommended.video MuxVideoData, with an int duration.
     */
    @SerializedName("muxVideoData")
    private MuxVideoData muxVideoData;
    @SerializedName("channelMetadata")
    private ChannelMetadata channelMetadata;

    public final String getActiveThumbnailFileId() {
        return this.activeThumbnailFileId;
    }

    public final ChannelMetadata getChannelMetadata() {
        return this.channelMetadata;
    }

    public final OwnerUser getOwnerUser() {
        return this.ownerUser;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendedVideoData)) {
            return false;
        }
        RecommendedVideoData recommendedVideoData = (RecommendedVideoData) obj;
        if (!Intrinsics.areEqual(this.videoId, recommendedVideoData.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, recommendedVideoData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeThumbnailFileId, recommendedVideoData.activeThumbnailFileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ownerUser, recommendedVideoData.ownerUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.muxVideoData, recommendedVideoData.muxVideoData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelMetadata, recommendedVideoData.channelMetadata)) {
            return false;
        }
        return true;
    }

    /**
     * Worked example: with only videoId set, to "a" (hash 97), the result is 97 times 31 to the
     * fifth, 2777027647, which wraps in int arithmetic to -1517939649. The overflow does not
     * throw.
     */
    @Override
    public int hashCode() {
        // This recurses into the nested hashCodes. A null field hashes as 0.
        return ((((((((((this.videoId == null ? 0 : this.videoId.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.activeThumbnailFileId == null ? 0 : this.activeThumbnailFileId.hashCode())) * 31) + (this.ownerUser == null ? 0 : this.ownerUser.hashCode())) * 31) + (this.muxVideoData == null ? 0 : this.muxVideoData.hashCode())) * 31) + (this.channelMetadata == null ? 0 : this.channelMetadata.hashCode());
    }

    @Override
    public String toString() {
        return "RecommendedVideoData(videoId=" + this.videoId + ", title=" + this.title + ", activeThumbnailFileId=" + this.activeThumbnailFileId + ", ownerUser=" + this.ownerUser + ", muxVideoData=" + this.muxVideoData + ", channelMetadata=" + this.channelMetadata + ')';
    }
}
