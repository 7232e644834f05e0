/*
 * Wraps a page of Submission entries with a count and a pagination block, and only the data list
 * is readable; count is a primitive int, so a missing key leaves 0.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import app.athletes.response.Pagination;

public final class ChallengeListResponse {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private ArrayList<Submission> data;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public final ArrayList<Submission> getData() {
        return data;
    }
}
