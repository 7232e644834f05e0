/*
 * Gson model for a location channel's detail, returned by getLocationChannel and
 * getPublicLocationChannel and read only through its getters.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationDetail implements Serializable {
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
    /**
     * locationShortName has no getter, so only locationName can be read.
     */
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("locationShortName")
    private String locationShortName;
    @Expose
    @SerializedName("followed")
    private Boolean followed;
    /**
     * Unlike Location2, this type carries the flag string directly rather than in a nested
     * Country.
     */
    @Expose
    @SerializedName("flag")
    private String flag;
    /**
     * The counts are boxed Integer, so they are null when the JSON omits them, and a value beyond
     * int range fails to parse.
     */
    @Expose
    @SerializedName("videos")
    private Integer videos;
    @Expose
    @SerializedName("followers")
    private Integer followers;

    public final String getFlag() {
        return this.flag;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Integer getFollowers() {
        return this.followers;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final Integer getVideos() {
        return this.videos;
    }
}
