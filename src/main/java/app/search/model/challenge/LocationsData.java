/*
 * Holds a location entry with a nested Country, video and follower counts and a follow flag, as
 * read by Gson. Unlike the other models in this package it has setters, for followed and
 * followers, so the follow state can be updated in place. Both setters change the result of equals
 * and hashCode, so an instance stored in a HashSet or as a HashMap key must be taken out before
 * either setter runs and put back afterwards.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LocationsData {
    @SerializedName("country")
    private Country country;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("followers")
    private int followers;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("locationName")
    private String locationName;
    @SerializedName("videos")
    private int videos;

    public final Country getCountry() {
        return this.country;
    }

    public final boolean isFollowed() {
        return this.followed;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    public final String getLocationName() {
        return this.locationName;
    }

    public final int getVideos() {
        return this.videos;
    }

    /**
     * Changes only the flag; followers is left as it was, so a caller updating both must also call
     * setFollowers.
     */
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Takes any int, including negatives; nothing here ties the count to followed.
     */
    public final void setFollowers(int followers) {
        this.followers = followers;
    }

    /**
     * Compares all six fields, stopping at the first mismatch; two nulls in a reference field
     * match, so entries parsed from identical JSON are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationsData)) {
            return false;
        }
        LocationsData locationsData = (LocationsData) obj;
        if (!Intrinsics.areEqual(this.locationId, locationsData.locationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locationName, locationsData.locationName)) {
            return false;
        }
        if (this.videos != locationsData.videos) {
            return false;
        }
        if (this.followers != locationsData.followers) {
            return false;
        }
        if (this.followed != locationsData.followed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, locationsData.country)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // followed adds 1 when true and 0 when false. A null locationId, locationName or country
        // hashes as 0.
        return ((((((((((this.locationId == null ? 0 : this.locationId.hashCode()) * 31) + (this.locationName == null ? 0 : this.locationName.hashCode())) * 31) + this.videos) * 31) + this.followers) * 31) + (this.followed ? 1 : 0)) * 31) + (this.country == null ? 0 : this.country.hashCode());
    }

    /**
     * Prints every field, the country through Country.toString.
     */
    @Override
    public String toString() {
        return "LocationsData(locationId=" + this.locationId + ", locationName=" + this.locationName + ", videos=" + this.videos + ", followers=" + this.followers + ", followed=" + this.followed + ", country=" + this.country + ')';
    }
}
