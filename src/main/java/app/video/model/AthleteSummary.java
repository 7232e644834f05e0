/*
 * Holds one athlete's summary as Gson reads it from JSON, with each field filled by reflection
 * under its serialized key and read back through getters.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public final class AthleteSummary {
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profileImageId")
    private String profileImageId;
    /**
     * The counts and the follow flag are boxed, so a key missing from the JSON leaves them null,
     * and callers must check before unboxing.
     */
    @Expose
    @SerializedName("followers")
    private Long followers;
    @Expose
    @SerializedName("followed")
    private Boolean followed;
    @Expose
    @SerializedName("videos")
    private Long videos;

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Long getFollowers() {
        return this.followers;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final String getUserId() {
        return this.userId;
    }
}
