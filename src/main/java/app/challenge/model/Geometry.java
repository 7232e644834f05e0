/*
 * Holds a place's geometry as parsed by Gson; getLocation gives the LatLng2 point, and the
 * viewport is bound but has no getter.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Geometry {

    @SerializedName(value = "location")
    @Expose
    private LatLng2 location;

    @SerializedName(value = "viewport")
    @Expose
    private ViewportBounds viewport;

    public final LatLng2 getLocation() {
        return location;
    }

}
