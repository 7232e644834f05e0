/*
 * Holds the challenger of a challenge as parsed by Gson; userId, name and imageId are readable,
 * and website is bound without a getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class Challenger implements Serializable {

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

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * The one setter among these models; it changes this instance in place, so every holder of the
     * same Challenger sees the new name.
     */
    public final void setName(String name) {
        this.name = name;
    }
}
