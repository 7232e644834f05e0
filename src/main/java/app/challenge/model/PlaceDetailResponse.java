/*
 * Top level of a place detail reply parsed by Gson, with snake_case keys mapped to camelCase
 * fields. Only result is exposed, and coordinates are reached as
 * getResult().getGeometry().getLocation(), where any step is null if its key was absent.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class PlaceDetailResponse implements Serializable {

    @SerializedName(value = "html_attributions")
    @Expose
    private List<? extends Object> htmlAttributions;

    @SerializedName(value = "result")
    @Expose
    private PlaceResult result;

    @SerializedName(value = "status")
    @Expose
    private String status;

    public final PlaceResult getResult() {
        return result;
    }

}
