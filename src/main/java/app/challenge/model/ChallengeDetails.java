/*
 * Gson model of a challenge as returned by createChallenge; every field is mapped by name, but
 * only getId exposes a value. It implements Serializable, and all its fields are strings, numbers
 * or booleans, so the whole object works with standard Java serialization.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChallengeDetails implements Serializable {

    @SerializedName("blocked")
    @Expose
    private boolean blocked;

    @SerializedName("blockedByUserID")
    @Expose
    private String blockedByUserId;

    @SerializedName("challengeName")
    @Expose
    private String challengeName;

    @SerializedName("challengeType")
    @Expose
    private String challengeType;

    @SerializedName("createdAt")
    @Expose
    private Long createdAt;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The start and end times are primitive doubles, while createdAt and updatedAt are nullable
     * Longs, so a missing time reads as 0.0 but a missing timestamp reads as null.
     */
    @SerializedName("endDateTime")
    @Expose
    private double endDateTime;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("locationId")
    @Expose
    private String locationId;

    @SerializedName("ownerUserId")
    @Expose
    private String ownerUserId;

    @SerializedName("sportId")
    @Expose
    private int sportId;

    @SerializedName("startDateTime")
    @Expose
    private double startDateTime;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("updatedAt")
    @Expose
    private Long updatedAt;

    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;

    public final String getId() {
        return this.id;
    }
}
