package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nested as VideoRequest.location. Latitude and longitude are boxed Doubles, so an unset position
 * stays null rather than 0.0, which is a real coordinate.
 */
public final class LocationRequest implements Serializable {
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
    /**
     * Sent as locationShortName and locationId, but VideoLocation reads these back as
     * shortLocationName and "id".
     */
    @SerializedName("locationShortName")
    @Expose
    private String locationShortName;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("timezone")
    @Expose
    private String timezone;

    /**
     * Returns null when no latitude was set.
     */
    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setCountryCode(String str) {
        this.countryCode = str;
    }

    public final void setLatitude(Double d) {
        this.latitude = d;
    }

    public final void setLocationId(String str) {
        this.locationId = str;
    }

    public final void setLocationName(String str) {
        this.locationName = str;
    }

    public final void setLocationShortName(String str) {
        this.locationShortName = str;
    }

    public final void setLongitude(Double d) {
        this.longitude = d;
    }

    public final void setTimezone(String str) {
        this.timezone = str;
    }
}
