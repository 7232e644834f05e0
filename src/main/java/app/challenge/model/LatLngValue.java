/*
 * Stores lat and lng JSON values in primitive doubles that stay 0.0 when absent; with no
 * accessors, only reflection such as Gson's can read them.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class LatLngValue implements Serializable {
    @SerializedName(value = "lat")
    @Expose
    private double lat;
    @SerializedName(value = "lng")
    @Expose
    private double lng;

    public LatLngValue() {
    }
}
