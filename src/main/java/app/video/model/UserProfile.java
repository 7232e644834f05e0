/*
 * Holds a user's profile as Gson parses it, adding an accountType string that the athlete summary
 * lacks. The boxed counts and flag stay null when their keys are missing, so callers must check
 * before unboxing.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public final class UserProfile {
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
     * followers is an Integer while videos is a Long, so the two counts unbox to different
     * primitive types.
     */
    @Expose
    @SerializedName("followers")
    private Integer followers;
    @Expose
    @SerializedName("followed")
    private Boolean followed;
    @Expose
    @SerializedName("videos")
    private Long videos;
    @Expose
    @SerializedName("accountType")
    private String accountType;

    public final String getAccountType() {
        return this.accountType;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final Integer getFollowers() {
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
