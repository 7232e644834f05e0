/*
 * Gson model for one followed location inside a LocationPage, with counts, coordinates, a nested
 * Country and a settable follow flag.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Location2 implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("videos")
    private Long videos;
    @Expose
    @SerializedName("followers")
    private Long followers;
    @Expose
    @SerializedName("followed")
    private Boolean followed;
    /**
     * latitude and longitude have no getters, so they are parsed but cannot be read outside this
     * class.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * A location's flag is reached through getCountry().getFlag(); country is null when the JSON
     * omits it.
     */
    @Expose
    @SerializedName("country")
    private Country country;

    public final Country getCountry() {
        return this.country;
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

    public final String getLocationName() {
        return this.locationName;
    }

    public final Long getVideos() {
        return this.videos;
    }

    /**
     * followed is the only field with a setter, and setting it changes just this object.
     */
    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }
}
