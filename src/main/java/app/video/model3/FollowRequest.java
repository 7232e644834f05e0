/*
 * Request body for VideoService.updateFollow. The caller fills it through the setters, and Gson
 * writes the four exposed fields.
 */
package app.video.model3;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FollowRequest implements Serializable {

    @Expose
    @SerializedName("entityType")
    private String entityType;

    @Expose
    @SerializedName("entityId")
    private String entityId;

    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Defaults to false, so a request without setFollowed sends false. Setting null leaves the
     * field null, and Gson omits null fields unless serializeNulls is enabled.
     */
    @Expose
    @SerializedName("followed")
    private Boolean followed = false;

    public final String getEntityType() {
        return entityType;
    }

    public final Boolean getFollowed() {
        return followed;
    }

    /**
     * No getter exists for entityId or userId; they are only written out.
     */
    public final void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public final void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
