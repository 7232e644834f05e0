/*
 * Represents one hashtag attached to a video, parsed from the videoHashTags list of
 * VideoCreateResponse.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoHashTag implements Serializable {
    @SerializedName("hashTagId")
    @Expose
    private String hashTagId;
    /**
     * The JSON id is stored in recordId, a separate value from hashTagId. Only hashTagId and
     * tagName have getters.
     */
    @SerializedName("id")
    @Expose
    private String recordId;
    @SerializedName("tagName")
    @Expose
    private String tagName;
    @SerializedName("videoId")
    @Expose
    private String videoId;

    public final String getHashTagId() {
        return this.hashTagId;
    }

    public final String getTagName() {
        return this.tagName;
    }
}
