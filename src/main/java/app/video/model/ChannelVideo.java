/*
 * Gson model of one entry in a channel's video list: counts, the thumbnail id, Mux playback data
 * and the owner's profile. Only videoId, title and activeThumbnailFileId have getters; the other
 * fields count only toward value equality and toString. equals and hashCode walk the same eight
 * fields in the same order and delegate to MuxVideoData and UserProfile for the nested objects.
 */
package app.video.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelVideo {
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("title")
    private String title;
    @SerializedName("ratings")
    private int ratings;
    @SerializedName("averageRating")
    private double averageRating;
    @SerializedName("views")
    private int views;
    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;
    @SerializedName("muxVideoData")
    private MuxVideoData muxVideoData;
    @SerializedName("ownerUser")
    private UserProfile ownerUser;


    public final String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return videoId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChannelVideo)) {
            return false;
        } else {
            ChannelVideo that = (ChannelVideo) other;
            if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (this.ratings != that.ratings) {
                return false;
            } else if (Double.compare(this.averageRating, that.averageRating) != 0) {
                return false;
            } else if (this.views != that.views) {
                return false;
            } else if (!Intrinsics.areEqual(this.activeThumbnailFileId, that.activeThumbnailFileId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.muxVideoData, that.muxVideoData)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.ownerUser, that.ownerUser);
            }
        }
    }

    /**
     * A null videoId, title, activeThumbnailFileId, muxVideoData or ownerUser hashes as 0.
     */
    @Override
    public int hashCode() {
        int videoIdHash = this.videoId == null ? 0 : this.videoId.hashCode();
        int titleHash = this.title == null ? 0 : this.title.hashCode();
        // An int field serves as its own hash, so ratings 7 adds 7 at this step of the chain.
        int ratingsHash = this.ratings;
        // Double.hashCode hashes the bit pattern of the double, so 0.0 and -0.0 give different
        // values.
        int averageRatingHash = Double.hashCode(this.averageRating);
        return ((((((videoIdHash * 31 + titleHash) * 31 + ratingsHash) * 31 + averageRatingHash) * 31 + this.views) * 31 + (this.activeThumbnailFileId == null ? 0 : this.activeThumbnailFileId.hashCode())) * 31 + (this.muxVideoData == null ? 0 : this.muxVideoData.hashCode())) * 31 + (this.ownerUser == null ? 0 : this.ownerUser.hashCode());
    }

    /**
     * The printed label is ChannelVideoData rather than the class name, so log output shows that
     * name.
     */
    @Override
    public String toString() {
        return "ChannelVideoData(videoId=" + this.videoId + ", title=" + this.title + ", ratings=" + this.ratings + ", averageRating=" + this.averageRating + ", views=" + this.views + ", activeThumbnailFileId=" + this.activeThumbnailFileId + ", muxVideoData=" + this.muxVideoData + ", ownerUser=" + this.ownerUser + ")";
    }
}
