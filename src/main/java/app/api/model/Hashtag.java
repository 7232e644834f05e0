/*
 * Gson model for one hashtag entry inside a HashtagPage, with counts and a follow flag that
 * callers can change in place through the setters.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Hashtag implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("hashTagName")
    private String hashTagName;

    /**
     * followers and videos are boxed Long, so they stay null when the JSON omits them, and
     * unboxing a null then throws NullPointerException.
     */
    @Expose
    @SerializedName("followers")
    private Long followers;

    @Expose
    @SerializedName("videos")
    private Long videos;

    /**
     * followed is Boolean rather than boolean, so a missing key leaves it null instead of false.
     */
    @Expose
    @SerializedName("followed")
    private Boolean followed;

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Long getFollowers() {
        return this.followers;
    }

    public final String getHashTagName() {
        return this.hashTagName;
    }

    public final String getId() {
        return this.id;
    }

    public final Long getVideos() {
        return this.videos;
    }

    /**
     * The setters change only this object; nothing here sends the change to the server.
     */
    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public final void setFollowers(Long followers) {
        this.followers = followers;
    }

    public final void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setVideos(Long videos) {
        this.videos = videos;
    }
}
