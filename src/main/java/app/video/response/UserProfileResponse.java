/*
 * Gson target for a user profile record: identifiers, audit fields, names, linked social ids,
 * flags, stats, image file ids, a bio and a nested City object. Only six fields have getters (bio,
 * city, cover image id, id, PayPal email and profile image id); the rest are filled from JSON but
 * not read by this class.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import common.core.data.network.api.metadata.model.city.City;

public final class UserProfileResponse {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;

    /**
     * Creation and update times arrive as boxed Long values and stay null when their keys are
     * absent.
     */
    @SerializedName("createdAt")
    @Expose
    private Long createdAt;

    @SerializedName("updatedAt")
    @Expose
    private Long updatedAt;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("facebookId")
    @Expose
    private String facebookId;

    @SerializedName("googleId")
    @Expose
    private String googleId;

    /**
     * Typed as String, unlike the Boolean used in UserSettingsRequest; Gson's String adapter turns
     * a JSON true into the text "true".
     */
    @SerializedName("openToSponsor")
    @Expose
    private String openToSponsor;

    @SerializedName("paypalAccountEmail")
    @Expose
    private String paypalAccountEmail;

    /**
     * Defaults to false when the key is missing, but an explicit JSON null overwrites it with
     * null.
     */
    @SerializedName("emailVerified")
    @Expose
    private Boolean emailVerified = Boolean.FALSE;

    @SerializedName("videoAutoEligible")
    @Expose
    private String videoAutoEligible;

    @SerializedName("followers")
    @Expose
    private Long followers;

    @SerializedName("challengesWin")
    @Expose
    private Long challengesWin;

    /**
     * A boxed Float, so it is null when absent; the video classes here use Double for their
     * average rating instead.
     */
    @SerializedName("averageRatings")
    @Expose
    private Float averageRatings;

    @SerializedName("countryId")
    @Expose
    private String countryId;

    @SerializedName("profileImageFileId")
    @Expose
    private String profileImageFileId;

    @SerializedName("coverImageFileId")
    @Expose
    private String coverImageFileId;

    @SerializedName("bio")
    @Expose
    private String bio;

    @SerializedName("city")
    @Expose
    private City city;

    public String getBio() {
        return bio;
    }

    public City getCity() {
        return city;
    }

    public String getCoverImageFileId() {
        return coverImageFileId;
    }

    public String getId() {
        return id;
    }

    public String getPaypalAccountEmail() {
        return paypalAccountEmail;
    }

    public String getProfileImageFileId() {
        return profileImageFileId;
    }
}
