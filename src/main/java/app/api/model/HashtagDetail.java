/*
 * Gson model for a hashtag channel's detail, returned by getHashtagChannel and
 * getPublicHashtagChannel and read only through its getters.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class HashtagDetail implements Serializable {

    /**
     * The created and updated fields have no getters, so they are parsed but cannot be read
     * outside this class.
     */
    @Expose
    @SerializedName("createdBy")
    private String createdBy;

    @Expose
    @SerializedName("updatedBy")
    private String updatedBy;

    @Expose
    @SerializedName("createdAt")
    private Long createdAt;

    @Expose
    @SerializedName("updatedAt")
    private Long updatedAt;

    @Expose
    @SerializedName("hashTagName")
    private String hashTagName;

    @Expose
    @SerializedName("followed")
    private Boolean followed;

    /**
     * videos and followers are Integer here but Long in Hashtag, so a JSON number beyond int range
     * fails to parse into this type.
     */
    @Expose
    @SerializedName("videos")
    private Integer videos;

    @Expose
    @SerializedName("followers")
    private Integer followers;

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Integer getFollowers() {
        return this.followers;
    }

    public final String getHashTagName() {
        return this.hashTagName;
    }

    public final Integer getVideos() {
        return this.videos;
    }
}
