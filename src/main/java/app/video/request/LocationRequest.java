/*
 * Builds the location object sent inside a VideoRequest. It is filled through setters, and only
 * its coordinates can be read back. Its key names differ from those of VideoLocation: locationId
 * instead of id, and locationShortName instead of shortLocationName. Values taken from a fetched
 * video must therefore be copied field by field.
 */
package app.video.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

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
    @SerializedName("locationShortName")
    @Expose
    private String locationShortName;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * VideoLocation has no timezone field, so this value is not captured when a video is fetched.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;

    /**
     * Coordinates are boxed, so both getters return null until the matching setter is called.
     */
    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public final void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public final void setLocationShortName(String locationShortName) {
        this.locationShortName = locationShortName;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
