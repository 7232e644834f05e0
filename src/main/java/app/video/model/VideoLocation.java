/*
 * Holds a named place as Gson parses it, with full and short names, a flag string and coordinates.
 * latitude and longitude are boxed Doubles, so they are null rather than 0 when the JSON leaves
 * them out. Only id, locationName and flag have getters.
 */
package app.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public final class VideoLocation {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("shortLocationName")
    private String shortLocationName;
    @Expose
    @SerializedName("flag")
    private String flag;

    public final String getFlag() {
        return this.flag;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLocationName() {
        return this.locationName;
    }
}
