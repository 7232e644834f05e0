/*
 * Holds the user credited for a video, nested as videoCreditUser in VideoCreateResponse, with
 * getters for the profile fields and counts that Gson parses.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoCreditUser implements Serializable {
    @SerializedName("followed")
    @Expose
    private Boolean followed;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profileImageId")
    @Expose
    private String profileImageId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Starts at 0, so a response without this key reads as zero. Gson keeps the initializer
     * because it runs the default constructor, but an explicit JSON null still overwrites it with
     * null.
     */
    @SerializedName("videos")
    @Expose
    private Long videos = 0L;

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Integer getFollowers() {
        return this.followers;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Long getVideos() {
        return this.videos;
    }
}
