/*
 * Gson model for a sport channel's detail, returned by getSportChannel and getPublicSportChannel.
 */
package app.api.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SportDetail implements Serializable {
    /**
     * Only sportName has a getter; every other field, including iconName, flag and followed, is
     * parsed but cannot be read outside this class.
     */
    @Expose
    @SerializedName("createdBy")
    private String createdBy;
    @Expose
    @SerializedName("updatedBy")
    private String updatedBy;
    @Expose
    @SerializedName("createdAt")
    private Long createdAt;
    @Expose
    @SerializedName("updatedAt")
    private Long updatedAt;
    @Expose
    @SerializedName("sportName")
    private String sportName;
    @Expose
    @SerializedName("iconName")
    private String iconName;
    @Expose
    @SerializedName("flag")
    private String flag;
    @Expose
    @SerializedName("followed")
    private Boolean followed;

    public final String getSportName() {
        return this.sportName;
    }
}
