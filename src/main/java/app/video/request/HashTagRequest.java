/*
 * Names one hashtag by id for the videoHashTags list of a VideoRequest. Unlike the VideoHashTag
 * the server returns, it carries no tag text.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class HashTagRequest implements Serializable {
    @SerializedName("hashTagId")
    @Expose
    private String hashTagId;

    public final void setHashTagId(String hashTagId) {
        this.hashTagId = hashTagId;
    }
}
