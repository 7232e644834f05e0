/*
 * Request body for the rating and favorite calls, holding the rating user's id and the score. With
 * Gson's default settings a null field is left out of the JSON.
 */
package app.video.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RatingRequest implements Serializable {
    @SerializedName("rateByUserId")
    @Expose
    private String rateByUserId;
    @SerializedName("rating")
    @Expose
    private Integer rating;

    public final void setRateByUserId(String userId) {
        this.rateByUserId = userId;
    }

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final Integer getRating() {
        return this.rating;
    }
}
