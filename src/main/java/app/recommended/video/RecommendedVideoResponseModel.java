/*
 * Wraps one page of recommended videos: this package's Pagination, a count, and an ArrayList of
 * RecommendedVideoData under "data". getData returns the list field itself, so a caller that
 * changes that list changes this model too. equals, hashCode and toString cover all three fields.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecommendedVideoResponseModel {

    @SerializedName("pagination")
    private Pagination pagination;
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private ArrayList<RecommendedVideoData> data;

    public final int getCount() {
        return this.count;
    }

    public final ArrayList<RecommendedVideoData> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendedVideoResponseModel)) {
            return false;
        }
        RecommendedVideoResponseModel recommendedVideoResponseModel = (RecommendedVideoResponseModel) obj;
        if (!Intrinsics.areEqual(this.pagination, recommendedVideoResponseModel.pagination)) {
            return false;
        }
        if (this.count != recommendedVideoResponseModel.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, recommendedVideoResponseModel.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null pagination or data hashes as 0. Hashing data hashes every video in it.
        return ((((this.pagination == null ? 0 : this.pagination.hashCode()) * 31) + this.count) * 31) + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public String toString() {
        return "RecommendedVideoResponseModel(pagination=" + this.pagination + ", count=" + this.count + ", data=" + this.data + ')';
    }
}
