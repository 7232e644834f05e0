/*
 * Binds lat and lng from JSON into primitive doubles that default to 0.0; it has no getters, so
 * only reflection such as Gson's reaches the values.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class LatLngPoint implements Serializable {

    @SerializedName(value = "lat")
    @Expose
    private double lat;

    @SerializedName(value = "lng")
    @Expose
    private double lng;

    public LatLngPoint() {

    }

}
