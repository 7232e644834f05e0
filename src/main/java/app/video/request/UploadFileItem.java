/*
 * Describes one thumbnail file in the videoThumbnails list sent by VideoRequest and
 * VideoCreateRequest. Both values stay null until their setters are called.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UploadFileItem implements Serializable {
    @SerializedName("custom")
    @Expose
    private Boolean custom;
    @SerializedName("thumbnailFileId")
    @Expose
    private String thumbnailFileId;

    public final void setCustom(Boolean custom) {
        this.custom = custom;
    }

    public final void setThumbnailFileId(String thumbnailFileId) {
        this.thumbnailFileId = thumbnailFileId;
    }
}
