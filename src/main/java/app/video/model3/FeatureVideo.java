/*
 * Models one entry of a FeatureVideoResponse as Gson reads it. The getters expose the feature
 * type, Mux playback data, owner, title and id. equals and hashCode compare every field, including
 * the nested MuxVideoData and VideoOwnerProfile. ratings, averageRating and views have no getters
 * and only affect equality, hashing and toString.
 */
package app.video.model3;

import com.google.gson.annotations.Expose;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class FeatureVideo {

    @SerializedName("videoId")
    private String videoId;

    @SerializedName("title")
    private String title;

    /**
     * A primitive int, so a missing JSON field leaves 0 and cannot be told apart from a real zero.
     */
    @SerializedName("ratings")
    private int ratings;

    /**
     * Stays 0.0 when the field is absent from the JSON.
     */
    @SerializedName("averageRating")
    private double averageRating;

    @SerializedName("views")
    private int views;

    @SerializedName("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @SerializedName("muxVideoData")
    private MuxVideoData muxVideoData;

    @SerializedName("featureType")
    private String featureType;

    @Expose
    @SerializedName("videoOwner")
    private VideoOwnerProfile videoOwner;

    /**
     * Returns featureType, not a Java type.
     */
    public final String getType() {
        return featureType;
    }

    public final MuxVideoData getMuxVideoData() {
        return muxVideoData;
    }

    public final VideoOwnerProfile getOwner() {
        return videoOwner;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return videoId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FeatureVideo))
            return false;
        FeatureVideo other = (FeatureVideo) obj;
        if (!Intrinsics.areEqual(videoId, other.videoId))
            return false;
        if (!Intrinsics.areEqual(title, other.title))
            return false;
        // RecentVideo holds ratings as a Long, but here it is a primitive int.
        if (ratings != other.ratings)
            return false;
        // Double.compare is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ.
        // Double.hashCode in hashCode follows the same rule.
        if (Double.compare(averageRating, other.averageRating) != 0)
            return false;
        if (views != other.views)
            return false;
        if (!Intrinsics.areEqual(activeThumbnailFileId, other.activeThumbnailFileId))
            return false;
        // Delegates to MuxVideoData.equals, which compares all twelve of its fields.
        if (!Intrinsics.areEqual(muxVideoData, other.muxVideoData))
            return false;
        if (!Intrinsics.areEqual(featureType, other.featureType))
            return false;
        // VideoOwnerProfile defines no equals, so owners match only when they are the same
        // instance.
        if (!Intrinsics.areEqual(videoOwner, other.videoOwner))
            return false;
        return true;
    }

    /**
     * A null reference field hashes as 0, as in equals.
     * Keep the field list in step with equals.
     */
    @Override
    public int hashCode() {
        int result = videoId == null ? 0 : videoId.hashCode();
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + ratings;
        result = result * 31 + Double.hashCode(averageRating);
        result = result * 31 + views;
        result = result * 31 + (activeThumbnailFileId == null ? 0 : activeThumbnailFileId.hashCode());
        result = result * 31 + (muxVideoData == null ? 0 : muxVideoData.hashCode());
        result = result * 31 + (featureType == null ? 0 : featureType.hashCode());
        result = result * 31 + (videoOwner == null ? 0 : videoOwner.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the label FeatureResponseDatav2, and shows videoOwner under the name ownerUser.
        return "FeatureResponseDatav2(videoId=" + videoId + ", title=" + title + ", ratings=" + ratings
                + ", averageRating=" + averageRating + ", views=" + views + ", activeThumbnailFileId="
                + activeThumbnailFileId + ", muxVideoData=" + muxVideoData + ", featureType=" + featureType
                + ", ownerUser=" + videoOwner + ")";
    }
}
