package app.video.model3;

import g.f.c.x.a;
import i.z.d.i_2;

/**
 * One entry in FeatureVideoResponse.data, which fetchFeatureVideos returns.
 */
public final class FeatureVideo {

    @g.f.c.x.c("videoId")
    private String videoId;

    @g.f.c.x.c("title")
    private String title;

    /**
     * ratings is an int here, a long in TrendingVideo and a Long in RecentVideo.
     */
    @g.f.c.x.c("ratings")
    private int ratings;

    @g.f.c.x.c("averageRating")
    private double averageRating;

    @g.f.c.x.c("views")
    private int views;

    @g.f.c.x.c("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @g.f.c.x.c("muxVideoData")
    private MuxVideoData muxVideoData;

    @g.f.c.x.c("featureType")
    private String featureType;

    @a
    @g.f.c.x.c("videoOwner")
    private VideoOwnerProfile videoOwner;

    public final String getFeatureType() {
        return featureType;
    }

    public final MuxVideoData getMuxVideoData() {
        return muxVideoData;
    }

    public final VideoOwnerProfile getVideoOwner() {
        return videoOwner;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return videoId;
    }

    /**
     * All nine fields take part, so a changed view count or rating makes two copies of the same
     * video unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FeatureVideo))
            return false;
        FeatureVideo other = (FeatureVideo) obj;
        if (!i_2.c(videoId, other.videoId))
            return false;
        if (!i_2.c(title, other.title))
            return false;
        if (ratings != other.ratings)
            return false;
        if (!i_2.c(averageRating, other.averageRating))
            return false;
        if (views != other.views)
            return false;
        if (!i_2.c(activeThumbnailFileId, other.activeThumbnailFileId))
            return false;
        if (!i_2.c(muxVideoData, other.muxVideoData))
            return false;
        if (!i_2.c(featureType, other.featureType))
            return false;
        if (!i_2.c(videoOwner, other.videoOwner))
            return false;
        return true;
    }

    /**
     * Every field except videoOwner must be non-null here, or this throws NullPointerException.
     * Keep the field list in step with equals.
     */
    @Override
    public int hashCode() {
        int result = videoId.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + ratings;
        result = result * 31 + Double.hashCode(averageRating);
        result = result * 31 + views;
        result = result * 31 + activeThumbnailFileId.hashCode();
        result = result * 31 + muxVideoData.hashCode();
        result = result * 31 + featureType.hashCode();
        result = result * 31 + (videoOwner == null ? 0 : videoOwner.hashCode());
        return result;
    }

    /**
     * Logs label this class FeatureResponseDatav2 and label videoOwner as ownerUser, so search
     * logs by those names.
     */
    @Override
    public String toString() {
        return "FeatureResponseDatav2(videoId=" + videoId + ", title=" + title + ", ratings=" + ratings
                + ", averageRating=" + averageRating + ", views=" + views + ", activeThumbnailFileId="
                + activeThumbnailFileId + ", muxVideoData=" + muxVideoData + ", featureType=" + featureType
                + ", ownerUser=" + videoOwner + ")";
    }
}
