/*
 * Models one item of a TrendingVideoResponse as Gson reads it. The getters expose the thumbnail
 * file id, channel metadata and video id. equals and hashCode are deep, delegating to
 * TrendingMuxVideoData and ChannelMetadata, so two items are equal only when every nested field
 * matches.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingVideo {

    @SerializedName("videoId")
    private String videoId;

    @SerializedName("title")
    private String title;

    /**
     * A primitive long here, an int in FeatureVideo and a Long in RecentVideo. An absent value
     * reads as 0.
     */
    @SerializedName("ratings")
    private long ratings;

    @SerializedName("averageRating")
    private double averageRating;

    /**
     * Primitive, so it reads as 0 when absent.
     */
    @SerializedName("views")
    private int views;

    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @SerializedName("muxVideoData")
    private TrendingMuxVideoData muxVideoData;

    @SerializedName("channelMetadata")
    private ChannelMetadata channelMetadata;

    public final String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    /**
     * Returns null when the JSON lacks channelMetadata.
     */
    public final ChannelMetadata getChannelMetadata() {
        return channelMetadata;
    }

    public final String getVideoId() {
        return videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TrendingVideo))
            return false;
        TrendingVideo other = (TrendingVideo) obj;
        if (!Intrinsics.areEqual(videoId, other.videoId))
            return false;
        if (!Intrinsics.areEqual(title, other.title))
            return false;
        if (ratings != other.ratings)
            return false;
        // Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(averageRating, other.averageRating) != 0)
            return false;
        if (views != other.views)
            return false;
        if (!Intrinsics.areEqual(activeThumbnailFileId, other.activeThumbnailFileId))
            return false;
        // Compares the nested asset field by field through TrendingMuxVideoData.equals.
        if (!Intrinsics.areEqual(muxVideoData, other.muxVideoData))
            return false;
        if (!Intrinsics.areEqual(channelMetadata, other.channelMetadata))
            return false;
        return true;
    }

    /**
     * A null reference field, such as a missing channelMetadata or muxVideoData, hashes
     * as 0, as in equals. Keep the field order in step with equals.
     */
    @Override
    public int hashCode() {
        int result = videoId == null ? 0 : videoId.hashCode();
        result = result * 31 + (title == null ? 0 : title.hashCode());
        // Long.hashCode folds the high 32 bits into the low ones, so ratings of 0 and -1 both add
        // 0.
        result = result * 31 + Long.hashCode(ratings);
        result = result * 31 + Double.hashCode(averageRating);
        result = result * 31 + views;
        result = result * 31 + (activeThumbnailFileId == null ? 0 : activeThumbnailFileId.hashCode());
        result = result * 31 + (muxVideoData == null ? 0 : muxVideoData.hashCode());
        result = result * 31 + (channelMetadata == null ? 0 : channelMetadata.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Printed as TrendingVideoData.
        return "TrendingVideoData(videoId=" + videoId + ", title=" + title + ", ratings=" + ratings
                + ", averageRating=" + averageRating + ", views=" + views + ", activeThumbnailFileId="
                + activeThumbnailFileId + ", muxVideoData=" + muxVideoData + ", channelMetadata="
                + channelMetadata + ")";
    }
}
