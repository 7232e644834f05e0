/*
 * Gson model for one page of followed users from getFollowingPeople, holding Person items and a
 * count.
 */
package app.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.athletes.response.Pagination;

import java.util.ArrayList;

public final class PeoplePage {
    @Expose
    @SerializedName("pagination")
    private Pagination pagination;
    @Expose
    @SerializedName("data")
    private ArrayList<Person> data;
    /**
     * count is a primitive int, so it reads 0 when the JSON omits it, while an absent data list
     * stays null.
     */
    @Expose
    @SerializedName("count")
    private int count;

    public final ArrayList<Person> getData() {
        return this.data;
    }

    public final int getCount() {
        return this.count;
    }
}
