/*
 * Pairs a rank with a price as nullable Integers; either getter returns null when its key is
 * absent, so unboxing needs a check first.
 */
package app.challenge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RankPrice implements Serializable {
    @SerializedName("rank")
    @Expose
    private Integer rank;

    @SerializedName("price")
    @Expose
    private Integer price;

    public final Integer getRank() {
        return this.rank;
    }

    public final Integer getPrice() {
        return this.price;
    }
}
