/*
 * Wraps the body returned by fetchFollowingRecentVideos. Its list of RecentVideo items is exposed
 * through getData, while pagination and count only affect equals, hashCode and toString.
 */
package app.video.model3;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FollowingRecentVideoResponse {

    @SerializedName("pagination")
    private FollowingRecentPagination pagination;

    /**
     * Primitive, so a missing count reads as 0.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private List<RecentVideo> data;

    /**
     * Returns null when the JSON has no data field.
     */
    public final List<RecentVideo> getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof FollowingRecentVideoResponse))
            return false;
        FollowingRecentVideoResponse other = (FollowingRecentVideoResponse) obj;
        if (!Intrinsics.areEqual(pagination, other.pagination))
            return false;
        if (count != other.count)
            return false;
        // List.equals compares elements in order, and RecentVideo defines no equals, so separately
        // parsed lists match only if they hold the same instances.
        if (!Intrinsics.areEqual(data, other.data))
            return false;
        return true;
    }

    /**
     * A null pagination or data hashes as 0. An empty data list is allowed and contributes 1, the
     * hash of an empty List.
     */
    @Override
    public int hashCode() {
        // Worked example: null pagination, count 3 and null data give (0 * 31 + 3) * 31 + 0 = 93.
        int result = pagination == null ? 0 : pagination.hashCode();
        result = result * 31 + count;
        result = result * 31 + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Printed as FollowingRecentVideoResponseModel.
        return "FollowingRecentVideoResponseModel(pagination=" + pagination + ", count=" + count
                + ", data=" + data + ")";
    }
}
