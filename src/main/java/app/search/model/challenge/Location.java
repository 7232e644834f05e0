/*
 * Holds a place with coordinates and timezone as Gson reads it, with value equality so
 * ChallengeData can tell whether two challenges carry the same location.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Location {
    /**
     * latitude and longitude are primitive doubles, so a missing key reads as 0.0 and cannot be
     * told apart from a real 0.0.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("locationName")
    private String locationName;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("timezone")
    private String timezone;

    /**
     * locationName is the only field with a getter; the rest are read just by equals, hashCode and
     * toString.
     */
    public final String getLocationName() {
        return this.locationName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        if (!Intrinsics.areEqual(this.locationId, location.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, location.locationName)) {
            return false;
        }
        // Boxed comparison uses Double.equals: NaN matches NaN and 0.0 does not match -0.0, in
        // step with Double.hashCode in hashCode.
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.latitude), (Object) Double.valueOf(location.latitude))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.longitude), (Object) Double.valueOf(location.longitude))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, location.timezone)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null locationId, locationName or timezone hashes as 0, as in equals.
        return ((((((((this.locationId == null ? 0 : this.locationId.hashCode()) * 31) + (this.locationName == null ? 0 : this.locationName.hashCode())) * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude)) * 31) + (this.timezone == null ? 0 : this.timezone.hashCode());
    }

    /**
     * Prints every field, nulls as null.
     */
    @Override
    public String toString() {
        return "Location(locationId=" + this.locationId + ", locationName=" + this.locationName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", timezone=" + this.timezone + ')';
    }
}
