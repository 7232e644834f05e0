package app.video.model3;

import g.f.c.x.c;

/**
 * One entry of TrendingVideoResponse. It carries channelMetadata where FeatureVideo carries an
 * owner.
 */
public final class TrendingVideo {

    @c("videoId")
    private String videoId;

    @c("title")
    private String title;

    /**
     * A long here but an int in FeatureVideo, so moving values between the two must check the
     * range.
     */
    @c("ratings")
    private long ratings;

    @c("averageRating")
    private double averageRating;

    @c("views")
    private int views;

    @c("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @c("muxVideoData")
    private TrendingMuxVideoData muxVideoData;

    @c("channelMetadata")
    private ChannelMetadata channelMetadata;

    public final String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    public final ChannelMetadata getChannelMetadata() {
        return channelMetadata;
    }

    public final String getVideoId() {
        return videoId;
    }

    /**
     * Changes to title, ratings or views break equality, not only changes to videoId.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TrendingVideo))
            return false;
        TrendingVideo other = (TrendingVideo) obj;
        if (!i.z.d.i_2.c(videoId, other.videoId))
            return false;
        if (!i.z.d.i_2.c(title, other.title))
            return false;
        if (ratings != other.ratings)
            return false;
        if (!i.z.d.i_2.c(averageRating, other.averageRating))
            return false;
        if (views != other.views)
            return false;
        if (!i.z.d.i_2.c(activeThumbnailFileId, other.activeThumbnailFileId))
            return false;
        if (!i.z.d.i_2.c(muxVideoData, other.muxVideoData))
            return false;
        if (!i.z.d.i_2.c(channelMetadata, other.channelMetadata))
            return false;
        return true;
    }

    /**
     * No field is null-guarded here, so a missing channelMetadata or muxVideoData throws
     * NullPointerException. Keep the field order in step with equals.
     */
    @Override
    public int hashCode() {
        int result = videoId.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + Long.hashCode(ratings);
        result = result * 31 + Double.hashCode(averageRating);
        result = result * 31 + views;
        result = result * 31 + activeThumbnailFileId.hashCode();
        result = result * 31 + muxVideoData.hashCode();
        result = result * 31 + channelMetadata.hashCode();
        return result;
    }

    /**
     * Logged as TrendingVideoData.
     */
    @Override
    public String toString() {
        return "TrendingVideoData(videoId=" + videoId + ", title=" + title + ", ratings=" + ratings
                + ", averageRating=" + averageRating + ", views=" + views + ", activeThumbnailFileId="
                + activeThumbnailFileId + ", muxVideoData=" + muxVideoData + ", channelMetadata="
                + channelMetadata + ")";
    }
}
