/*
 * Holds the contributor of a Submission as parsed by Gson; only imageId has a getter, and userId
 * and name are bound but not readable here.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class Contributor implements Serializable {

    @SerializedName(value = "userId")
    @Expose
    private String userId;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "imageId")
    @Expose
    private String imageId;

    public final String getImageId() {
        return imageId;
    }
}
