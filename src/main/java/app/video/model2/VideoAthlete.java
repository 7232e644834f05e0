/*
 * Holds one athlete tagged on a video, read from the videoAthletes list of a VideoCreateResponse.
 * Gson fills the fields by their serialized names, and the class exposes them through getters
 * only.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoAthlete implements Serializable {
    /**
     * All fields are boxed, so a key missing from the JSON leaves null rather than false or zero.
     */
    @SerializedName("followed")
    @Expose
    private Boolean followed;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("primaryAthlete")
    @Expose
    private Boolean primaryAthlete;
    @SerializedName("profileImageId")
    @Expose
    private String profileImageId;
    /**
     * The blank line does not detach these annotations; they still apply to userId.
     */
    @SerializedName("userId")
    @Expose

    private String userId;
    @SerializedName("videos")
    @Expose
    private Integer videos;

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Integer getFollowers() {
        return this.followers;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean getPrimaryAthlete() {
        return this.primaryAthlete;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Integer getVideos() {
        return this.videos;
    }
}
