/*
 * Holds a video's location as returned in VideoCreateResponse, with coordinates stored as boxed
 * doubles and exposed through getters only.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoLocation implements Serializable {
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    /**
     * The JSON key here is id, while LocationRequest uses locationId, so keep the two mappings
     * apart.
     */
    @SerializedName("id")
    @Expose
    private String locationId;
    /**
     * Latitude and longitude are null when their keys are absent, so check before doing arithmetic
     * with them.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Read from shortLocationName, but LocationRequest writes locationShortName, so copying
     * between the two must map the names by hand.
     */
    @SerializedName("shortLocationName")
    @Expose
    private String shortLocationName;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getShortLocationName() {
        return this.shortLocationName;
    }
}
