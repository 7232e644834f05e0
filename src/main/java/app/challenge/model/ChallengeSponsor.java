/*
 * Holds one sponsor of a challenge as parsed by Gson, with a getter for each of its six fields,
 * any of which returns null when its key is absent.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class ChallengeSponsor implements Serializable {

    @SerializedName(value = "userId")
    @Expose
    private String userId;

    @SerializedName(value = "name")
    @Expose
    private String name;

    @SerializedName(value = "imageId")
    @Expose
    private String imageId;

    /**
     * Both prices here are Strings, unlike the Long prices on Challenge, so callers get text and
     * must parse it before doing arithmetic.
     */
    @SerializedName(value = "totalPrice")
    @Expose
    private String totalPrice;

    @SerializedName(value = "rankOnePrice")
    @Expose
    private String rankOnePrice;

    @SerializedName(value = "website")
    @Expose
    private String website;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }

    public final String getRankOnePrice() {
        return rankOnePrice;
    }

    public final String getTotalPrice() {
        return totalPrice;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getWebsite() {
        return website;
    }
}
