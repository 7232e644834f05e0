/*
 * Gson model for the owner of a video, nested in Video as ownerUser, with a follow flag the caller
 * can change through setFollowed.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserSummary implements Serializable {

    /**
     * The user key is userId here but id in Person, so the two JSON shapes for a user do not share
     * field names.
     */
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
     * followed is Boolean rather than boolean, so a missing key leaves it null instead of false.
     */
    @Expose
    @SerializedName("followed")
    private Boolean followed;

    @Expose
    @SerializedName("accountType")
    private String accountType;

    public final String getAccountType() {
        return this.accountType;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final String getImageId() {
        return this.imageId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }
}
