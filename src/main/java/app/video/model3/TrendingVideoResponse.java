package app.video.model3;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the body returned by fetchTrendingVideos. Only the TrendingVideo list is exposed.
 * pagination and count only affect equals, hashCode and toString.
 */
public final class TrendingVideoResponse {

    @SerializedName("pagination")
    private TrendingPagination pagination;

    /**
     * Primitive, so a missing count reads as 0.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<TrendingVideo> data;

    /**
     * Returns null when the JSON has no data field.
     */
    public final List<TrendingVideo> getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TrendingVideoResponse))
            return false;
        TrendingVideoResponse other = (TrendingVideoResponse) obj;
        if (!Intrinsics.areEqual(pagination, other.pagination))
            return false;
        if (count != other.count)
            return false;
        // List.equals compares elements in order through TrendingVideo.equals, so the same videos
        // in a different order are not equal.
        if (!Intrinsics.areEqual(data, other.data))
            return false;
        return true;
    }

    /**
     * A null pagination or data hashes as 0. Integer.hashCode(count) equals count, so a count of 10
     * adds 10.
     */
    @Override
    public int hashCode() {
        // Worked example: null pagination, count 10 and null data give (0 * 31 + 10) * 31 + 0 =
        // 310.
        int result = pagination == null ? 0 : pagination.hashCode();
        result = result * 31 + Integer.hashCode(count);
        result = result * 31 + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Printed as TrendingVideoResponseModel.
        return "TrendingVideoResponseModel(pagination=" + pagination + ", count=" + count + ", data="
                + data + ")";
    }
}
