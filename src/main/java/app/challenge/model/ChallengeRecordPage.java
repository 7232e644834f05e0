/*
 * A page of ChallengeJudge entries for getPublicChallengeJudges, with count and pagination; data
 * stays null if the key is missing.
 */
package app.challenge.model;

import app.athletes.response.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ChallengeRecordPage {

    @SerializedName("data")
    @Expose
    private ArrayList<ChallengeJudge> data;

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<ChallengeJudge> getData() {
        return this.data;
    }
}
