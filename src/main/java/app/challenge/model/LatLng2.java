/*
 * Holds a latitude and longitude pair as parsed by Gson and returns both through getters.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class LatLng2 implements Serializable {

    /**
     * These are primitive doubles, so an absent key reads as 0.0 and can't be told from a real
     * zero coordinate.
     */
    @SerializedName(value = "lat")
    @Expose
    private double lat;

    @SerializedName(value = "lng")
    @Expose
    private double lng;

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

}
