/*
 * Wraps the body returned by fetchFeatureVideos. Only the FeatureVideo list is readable.
 * pagination and count are parsed but have no getters.
 */
package app.video.model3;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FeatureVideoResponse implements Serializable {

    @SerializedName("pagination")
    private Pagination pagination;

    /**
     * Boxed, so an absent count stays null.
     */
    @SerializedName("count")
    private Integer count;

    @SerializedName("data")
    private List<FeatureVideo> data;

    /**
     * Returns null when the JSON has no data field.
     */
    public final List<FeatureVideo> getData() {
        return data;
    }
}
