/*
 * Gson model of a challenge location with country code, coordinates, id, name and timezone. The
 * coordinates are boxed Doubles, so a missing latitude or longitude reads as null rather than 0.0,
 * unlike in ChallengeLocationBody, which defaults them to 0.0.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LocationInfo implements Serializable {
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("locationId")
    @Expose
    private String locationId;

    @SerializedName("locationName")
    @Expose
    private String locationName;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    /**
     * No getter reads timezone; only deserialization sets it.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final Double getLongitude() {
        return this.longitude;
    }
}
