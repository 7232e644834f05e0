/*
 * Describes one thumbnail of a video in VideoCreateResponse. Only thumbnailFileId has a getter,
 * and the JSON id is held separately as thumbnailId.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoThumbnail implements Serializable {
    @SerializedName("id")
    @Expose
    private String thumbnailId;
    @SerializedName("thumbnailFileId")
    @Expose
    private String thumbnailFileId;
    @SerializedName("videoId")
    @Expose
    private String videoId;

    public final String getThumbnailFileId() {
        return this.thumbnailFileId;
    }
}
