/*
 * Links a hashtag to a video as Gson reads it, holding the link's own id, the video id, the tag id
 * and the tag's display name. Only the tag id and the name have getters.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public final class VideoHashTag {
    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("hashTagId")
    private String hashTagId;
    @Expose
    @SerializedName("tagName")
    private String tagName;
    @Expose
    @SerializedName("id")
    private String id;

    public final String getHashTagId() {
        return this.hashTagId;
    }

    public final String getTagName() {
        return this.tagName;
    }
}
