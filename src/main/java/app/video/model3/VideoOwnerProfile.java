/*
 * Holds the owner block of a FeatureVideo. Gson reads all four exposed fields, but only imageId
 * and name have getters. It has no equals, so FeatureVideo.equals compares owners by identity.
 */
package app.video.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideoOwnerProfile {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("imageId")
    private String imageId;

    /**
     * Parsed from the JSON but not readable, since it has no getter.
     */
    @Expose
    @SerializedName("email")
    private String email;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }
}
