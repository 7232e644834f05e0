package app.video.model3;

import java.io.Serializable;

import g.f.c.x.c;
import com.app.core.data.remote.video.model.response.VideoAsset;

/**
 * The numeric fields are boxed and start as null, not zero. muxVideoData is a VideoAsset, not a
 * MuxVideoData.
 */
public final class RecentVideo implements Serializable {
    @c("videoId")
    private String videoId;

    @c("title")
    private String title;

    @c("ratings")
    private Long ratings;

    @c("averageRating")
    private Double averageRating;

    @c("views")
    private Integer views;

    @c("activeThumbnailFileId")
    private String activeThumbnailFileId;

    @c("muxVideoData")
    private VideoAsset muxVideoData;

    @c("ownerUser")
    private RecentVideoOwner ownerUser;

    public final String getActiveThumbnailFileId() {
        return activeThumbnailFileId;
    }

    public final RecentVideoOwner getOwnerUser() {
        return ownerUser;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return videoId;
    }
}
