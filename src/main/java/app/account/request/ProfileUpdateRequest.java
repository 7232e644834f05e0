/*
 * Mutable profile edit body with nine string fields, each written by Gson under its own name and
 * marked @Expose so it is kept when Gson serializes only exposed fields. Every field has a setter,
 * but cityId and timezone have no getter, so they can be sent yet not read back from this object.
 * All fields start null, and by default Gson omits null fields, so anything left unset is left out
 * of the JSON.
 */
package app.account.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileUpdateRequest {
    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("countryId")
    @Expose
    private String countryId;

    /**
     * Write-only in this class: it is set through setCityId and has no getter.
     */
    @SerializedName("cityId")
    @Expose
    private String cityId;

    @SerializedName("bio")
    @Expose
    private String bio;

    @SerializedName("profileImageFileId")
    @Expose
    private String profileImageFileId;

    /**
     * Write-only as well: setTimezone fills it, and nothing here reads it back.
     */
    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("coverImageFileId")
    @Expose
    private String coverImageFileId;

    @SerializedName("website")
    @Expose
    private String website;

    public String getBio() {
        return bio;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCoverImageFileId() {
        return coverImageFileId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImageFileId() {
        return profileImageFileId;
    }

    public String getWebsite() {
        return website;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCoverImageFileId(String coverImageFileId) {
        this.coverImageFileId = coverImageFileId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfileImageFileId(String profileImageFileId) {
        this.profileImageFileId = profileImageFileId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
