/*
 * Holds the owner of a video, nested as ownerUser in VideoCreateResponse. It has no accessors, so
 * its fields can be read only through Gson or reflection.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoOwnerUser implements Serializable {
    @SerializedName("followed")
    @Expose
    private Boolean followed;
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("profileImageId")
    @Expose
    private String profileImageId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Defaults to 0 when the key is missing, as in VideoCreditUser.
     */
    @SerializedName("videos")
    @Expose
    private Long videos = 0L;
}
