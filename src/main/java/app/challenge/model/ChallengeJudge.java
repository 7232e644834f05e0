/*
 * Holds one judge of a challenge as parsed by Gson; name, image id and score are readable, while
 * userId, website and invitationStatus are bound but have no getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class ChallengeJudge implements Serializable {

    @SerializedName(value = "userId")
    @Expose
    private String userId;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "imageId")
    @Expose
    private String imageId;

    @SerializedName(value = "website")
    @Expose
    private String website;

    @SerializedName(value = "invitationStatus")
    @Expose
    private String invitationStatus;

    @SerializedName(value = "videoScore")
    @Expose
    private Integer videoScore;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the videoScore field, null when that key is absent.
     */
    public final Integer getScore() {
        return videoScore;
    }

}
