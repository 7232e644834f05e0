/*
 * Viewport box with northeast and southwest corners, which use two different point types; it has
 * no accessors.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ViewportBounds {

    @SerializedName("northeast")
    @Expose
    private LatLngPoint northeast;

    @SerializedName("southwest")
    @Expose
    private LatLngValue southwest;
}
