/*
 * Gson target for one hashtag entry with an id, a name, a followed flag, and counts for videos,
 * rank and followers. The numbers and the flag use boxed types, so any missing key yields null,
 * and callers must check for null before unboxing.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class HashTag implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("hashTagName")
    @Expose
    private String hashTagName;

    @SerializedName("followed")
    @Expose
    private Boolean followed;

    @SerializedName("videos")
    @Expose
    private Integer videos;

    @SerializedName("rank")
    @Expose
    private Integer rank;

    @SerializedName("followers")
    @Expose
    private Integer followers;

    public Boolean getFollowed() {
        return followed;
    }

    public Integer getFollowers() {
        return followers;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public String getId() {
        return id;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getVideos() {
        return videos;
    }
}
