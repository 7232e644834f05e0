/*
 * Gson model for one page of followed locations from getFollowingLocations, holding Location2
 * items and a count.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.athletes.response.Pagination;

import java.util.ArrayList;

public final class LocationPage {
    @Expose
    @SerializedName("pagination")
    private Pagination pagination;
    @Expose
    @SerializedName("data")
    private ArrayList<Location2> data;
    /**
     * count is a primitive int, so it reads 0 when the JSON omits it, while an absent data list
     * stays null.
     */
    @Expose
    @SerializedName("count")
    private int count;

    public final ArrayList<Location2> getData() {
        return this.data;
    }

    public final int getCount() {
        return this.count;
    }
}
