/*
 * Location part of a create-challenge request, filled through setters and serialized into the
 * location object of CreateChallengeBody.
 */
package app.challenge.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChallengeLocationBody implements Serializable {

    /**
     * Country code, short name and coordinates start as an empty string and 0.0, so they are
     * written unless a setter stores null. locationName and timezone start null, and Gson's
     * default null handling drops them until they are set.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode = "";

    @SerializedName("latitude")
    @Expose
    private Double latitude = Double.valueOf(0.0d);

    @SerializedName("locationName")
    @Expose
    private String locationName;

    @SerializedName("locationShortName")
    @Expose
    private String locationShortName = "";

    @SerializedName("longitude")
    @Expose
    private Double longitude = Double.valueOf(0.0d);

    @SerializedName("timezone")
    @Expose
    private String timezone;

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Takes a boxed Double; passing null removes the key from the output under Gson's defaults
     * instead of sending 0.0.
     */
    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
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
