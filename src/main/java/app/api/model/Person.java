/*
 * Gson model for one followed user inside a PeoplePage, exposing name, image id, counts and
 * account type through getters, with a settable follow flag.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Person implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profileImageId")
    private String profileImageId;
    /**
     * followers and videos are boxed Long, so they stay null when the JSON omits them, and
     * unboxing a null throws NullPointerException.
     */
    @Expose
    @SerializedName("followers")
    private Long followers;
    @Expose
    @SerializedName("followed")
    private Boolean followed;
    @Expose
    @SerializedName("videos")
    private Long videos;
    /**
     * accountType is a plain string, and nothing in this class limits its values.
     */
    @Expose
    @SerializedName("accountType")
    private String accountType;

    public final String getAccountType() {
        return this.accountType;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Long getFollowers() {
        return this.followers;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final Long getVideos() {
        return this.videos;
    }

    /**
     * setFollowed changes only this object; nothing here sends the change to the server.
     */
    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }
}
