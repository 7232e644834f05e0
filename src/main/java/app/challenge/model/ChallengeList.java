/*
 * A page of challenge participants with a total count and a pagination block; only count and data
 * have getters.
 */
package app.challenge.model;

import app.athletes.response.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ChallengeList {

    @SerializedName("count")
    @Expose
    private int count;

    /**
     * The list starts empty, so a response without a data key yields an empty list rather than
     * null; an explicit JSON null still replaces it.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ChallengeParticipant> data = new ArrayList<>();

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<ChallengeParticipant> getData() {
        return this.data;
    }
}
