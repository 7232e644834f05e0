/*
 * Response of the invitation calls: a page of ChallengeSummary entries plus count, pagination and
 * separate totals of active and past challenges. The three counters are primitive ints, so each
 * reads 0 when absent, while data reads null.
 */
package app.challenge.model;

import app.athletes.response.Pagination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class UserChallengesResponse implements Serializable {

    @SerializedName("activeChallenges")
    @Expose
    private int activeChallenges;

    /**
     * count is stored apart from the active and past totals; nothing here checks it against their
     * sum or the list size.
     */
    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private ArrayList<ChallengeSummary> data;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    @SerializedName("pastChallenges")
    @Expose
    private int pastChallenges;

    public final int getActiveChallenges() {
        return this.activeChallenges;
    }

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<ChallengeSummary> getData() {
        return this.data;
    }

    public final int getPastChallenges() {
        return this.pastChallenges;
    }
}
