/*
 * A page of Challenge entries, returned by the feed, judge, brand and user list calls, with count
 * and pagination.
 */
package app.challenge.model;

import app.athletes.response.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ChallengePage {

    @SerializedName("count")
    @Expose
    private int count;

    /**
     * This field has no initializer, unlike the one in ChallengeList, so getData returns null when
     * the response omits data.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Challenge> data;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<Challenge> getData() {
        return this.data;
    }
}
