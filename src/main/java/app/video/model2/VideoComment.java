/*
 * Holds a comment as returned by postComment in VideoApi. Gson fills its fields by serialized
 * name. It has no accessors, so the values can be read only through Gson or reflection.
 */
package app.video.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class VideoComment implements Serializable {
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("commentByUserId")
    @Expose
    private String commentByUserId;
    /**
     * commentedAt is a String, while createdAt and updatedAt are Long, so they need different
     * handling when read.
     */
    @SerializedName("commentedAt")
    @Expose
    private String commentedAt;
    @SerializedName("createdAt")
    @Expose
    private Long createdAt;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("updatedAt")
    @Expose
    private Long updatedAt;
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("videoId")
    @Expose
    private String videoId;
}
